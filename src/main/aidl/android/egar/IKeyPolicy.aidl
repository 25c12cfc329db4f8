package android.egar;

interface IKeyPolicy {
    boolean registerKeyEvent(in int[] masks, IKeyEventStatus listener);
    void unregisterKeyEvent(IKeyEventStatus listener);
}
