package android.egar;

interface IPhoneStatus {
    void onPhoneStatus(in PhoneStatus status);
}
