/*
 * Client for the audio policy binder from the car service, covering mute, radio channel, ducking,
 * alarm sound, sound field and equalizer settings. getInstance caches the binder in a static field
 * shared by all instances and returns null until it can be fetched, trying again on each call.
 * Each instance owns two binder objects, a plain Binder and an IEventSource stub, which it hands
 * to the service with some calls. Every method catches RemoteException, prints it and returns
 * false or nothing.
 */
package android.egar;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/** @hide */
public class AudioPolicyClient {
    /**
     * @hide
     */
    Context mContext;
    /**
     * Static, so one binder serves every instance; getInstance only fills it while it is null.
     */
    static IAudioPolicy sIAudioPolicy;

    /**
     * @hide
     */
    public static AudioPolicyClient getInstance(Context context, ICarService carService) {
        if (sIAudioPolicy == null) {
            try {
                sIAudioPolicy = carService.getAudioPolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return sIAudioPolicy == null ? null : new AudioPolicyClient(context);
    }

    /**
     * Sent with enableRadioChannel and setStreamMute; being final and per instance, the same token
     * goes with every such call from this client, while another client instance sends a different
     * one.
     */
    private final IBinder mICallBack = new Binder();
    /**
     * Passed to enableDuck; its onTopClient callback does nothing, so any call the service makes
     * on it has no effect here.
     */
    private final IEventSource mIEventSource = new IEventSource.Stub() {
        public void onTopClient(boolean top) throws RemoteException {
        }
    };
    private AudioPolicyClient(Context context) {
        mContext = context;
    }

    public boolean registerMuteStatus(IMuteStatus listener) {
        if (sIAudioPolicy != null) {
            try {
                return sIAudioPolicy.registerMuteStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void unregisterMuteStatus(IMuteStatus listener) {
        if (sIAudioPolicy != null) {
            try {
                sIAudioPolicy.unregisterMuteStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @hide
     */
    public boolean setMute(boolean enable) {
        if (sIAudioPolicy != null) {
            try {
                return sIAudioPolicy.setMute(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * @hide
     */
    public boolean isMute() {
        if (sIAudioPolicy != null) {
            try {
                return sIAudioPolicy.isMute();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // false also results when the policy is missing or the call fails, so it can't be told
        // apart from an unmuted state.
        return false;
    }

    /**
     * @hide
     */
    public boolean enableRadioChannel(boolean enable) {
        if (sIAudioPolicy != null) {
            try {
                // Unlike setMute, this sends mICallBack along with the flag.
                return sIAudioPolicy.enableRadioChannel(enable, mICallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * @hide
     */
    public boolean enableDuck(boolean enable, int volume) {
        if (sIAudioPolicy != null) {
            try {
                // volume is passed through unchanged; no range check is done here.
                return sIAudioPolicy.enableDuck(enable, volume, mIEventSource);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * @hide
     */
    public void enableAlarmSound(boolean enable) {
        if (sIAudioPolicy != null) {
            try {
                sIAudioPolicy.enableAlarmSound(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @hide
     */
    public boolean setSoundField(int xPos, int yPos) {
        if (sIAudioPolicy != null) {
            try {
                // xPos and yPos pass through as given; the result is the service's answer, or
                // false on any failure.
                return sIAudioPolicy.setSoundField(xPos, yPos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * @hide
     */
    public void setStreamMute(int stream, boolean turnOn) {
        if (sIAudioPolicy != null) {
            try {
                // No value comes back, so a failed call is only visible in the printed stack
                // trace.
                sIAudioPolicy.setStreamMute(stream, turnOn, mICallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * @hide
     */
    public boolean setSoundBass(int value) {
        // This and the other equalizer setters below forward their value unchanged and return
        // false when the policy is missing or the call throws.
        if (sIAudioPolicy != null) {
            try {
                return sIAudioPolicy.setSoundBass( value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * @hide
     */
    public boolean setSoundMiddle(int value) {
        if (sIAudioPolicy != null) {
            try {
                return sIAudioPolicy.setSoundMiddle( value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * @hide
     */
    public boolean setSoundTrble(int value) {
        if (sIAudioPolicy != null) {
            try {
                return sIAudioPolicy.setSoundTrble(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * @hide
     */
    public boolean setSoundPresetEq(int value) {
        if (sIAudioPolicy != null) {
            try {
                return sIAudioPolicy.setSoundPresetEq(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * @hide
     */
    public boolean setSoundBand(int band, int value) {
        if (sIAudioPolicy != null) {
            try {
                // band selects which band the value applies to; neither is checked here.
                return sIAudioPolicy.setSoundBand(band,  value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
