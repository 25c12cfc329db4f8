package android.egar;

interface IMicPolicy {
    boolean requestMicFocus(IMicFocusListener listener);
    void abandonMicFocus(IMicFocusListener listener);
}
