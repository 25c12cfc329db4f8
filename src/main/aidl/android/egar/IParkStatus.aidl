package android.egar;

interface IParkStatus {
    void onParkStatus(boolean park);
}
