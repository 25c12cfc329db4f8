package android.egar;

interface IAccStatus {
    void onAccStatus(int status);
}
