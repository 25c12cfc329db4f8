package android.egar;

interface IEventSource {
    void onTopClient(boolean top);
}
