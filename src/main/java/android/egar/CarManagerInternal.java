/*
 * Declares the hooks a system-side implementation must supply for key and switch events, stream
 * mute and volume, user activity, shutdown, auto-brightness and activity-change reporting. The
 * only nested type is the IAudioServiceClient callback, which registerAudioService hands to the
 * implementation and which exposes updateVolume by id.
 */
package android.egar;

import android.os.IBinder;
import android.view.KeyEvent;

public abstract class CarManagerInternal {

    public static interface IAudioServiceClient {
        public void updateVolume(int id);
    }

    public abstract void registerAudioService(IAudioServiceClient client);


    public abstract long handleKeyEvent(KeyEvent event, int policyFlags);
    public abstract void handleSwitchEvent(int whichSwitch, boolean switchOn);

    public abstract void setStreamMute(int streamType, boolean state, IBinder cb);
    public abstract boolean isAdjustAllow(int streamType, int direction); 
    public abstract int getActiveStreamType(); 
    public abstract int getCarStreamVolume( int streamType, int direction, int index, int[] mask);

    public abstract void onUserActivity(long eventTime, int type, int value);

    public abstract void shutdown(boolean alarm, boolean sleep);

    public abstract boolean isCustomAutoBrightness();

    public abstract void reportActivityChange(String pkgName, String clsName);
}
