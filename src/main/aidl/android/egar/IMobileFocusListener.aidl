package android.egar;

interface IMobileFocusListener {
    void onMobileFocus(boolean focus);
}
