package android.egar;

import android.content.ComponentName;

interface IActivityPolicy {
    boolean registerActivityCallback(IActivityStatus listener);
    void unregisterActivityCallback(IActivityStatus listener);
    ComponentName getLastTopActivity();
    void switchLayout(int id, boolean full);
    int getActivityPosition(int id);
}
