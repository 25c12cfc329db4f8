package android.egar;

interface IIllStatus {
    void onIllStatus(boolean on);
}
