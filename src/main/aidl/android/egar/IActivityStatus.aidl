package android.egar;

import android.content.ComponentName;

interface IActivityStatus {
    void onActivityStatus(in ComponentName topActivity);
}
