package android.egar;

interface ISystemStatus {
    void onSystemStatus(int status);
}
