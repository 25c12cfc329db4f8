package android.egar;

interface IMicFocusListener {
    void onMicFocus(boolean focus);
}
