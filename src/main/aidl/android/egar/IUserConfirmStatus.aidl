package android.egar;

interface IUserConfirmStatus {
    void onUserConfirmStatus(boolean confirmed);
}
