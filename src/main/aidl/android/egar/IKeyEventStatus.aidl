package android.egar;

interface IKeyEventStatus {
    void onKeyEvent(int keyCode, int action);
}
