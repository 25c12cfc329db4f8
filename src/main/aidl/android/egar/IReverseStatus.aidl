package android.egar;

interface IReverseStatus {
    void onReverseStatus(boolean reverse);
}
