package android.egar;

interface IEmergencyStatus {
    void onEmergencyStatus(int status);
}
