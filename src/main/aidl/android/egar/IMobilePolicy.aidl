package android.egar;

interface IMobilePolicy {
    boolean requestMobileFocus(String packageName, IMobileFocusListener listener);
    void abandonMobileFocus(IMobileFocusListener listener);
}
