/*
 * Client for the canbus proxy binder from the car service: subscribing to and reading CAN frames
 * by id, sending frames, and subscribing to and reading car speed. getInstance caches the binder
 * in a static field shared by all instances and returns null until it can be fetched. Each method
 * catches RemoteException, prints it and returns a fallback of false, null or zero.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

/** @hide */
public class CanbusProxyClient {
    Context mContext;
    /**
     * Static and shared; only getInstance sets it, while it is still null.
     */
    static ICanbusProxy sICanbusProxy;

    public static CanbusProxyClient getInstance(Context context, ICarService carService) {
        if (sICanbusProxy == null) {
            try {
                sICanbusProxy = carService.getCanbusProxy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return sICanbusProxy == null ? null : new CanbusProxyClient(context);
    }

    private CanbusProxyClient(Context context) {
        mContext = context;
    }

    public boolean registerCanbusData(CanbusData canbusData, ICanbusData listener) {
        if (sICanbusProxy != null) {
            try {
                // canbusData supplies the frame id and, in mBitMask, the interested signal bits as
                // built by setInterestedSignal.
                return sICanbusProxy.registerCanbusData(canbusData, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void unregisterCanbusData(int id, ICanbusData listener) {
        if (sICanbusProxy != null) {
            try {
                // Unregisters by id and listener rather than by a CanbusData.
                sICanbusProxy.unregisterCanbusData(id, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @hide return latest saved data
     * @return latest data
     */
    public CanbusData getLastCanbusData(int id) {
        if (sICanbusProxy != null) {
            try {
                return sICanbusProxy.getLastCanbusData(id);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // null also covers a missing proxy or a failed call.
        return null;
    }

    public boolean sendCanbusData(CanbusData canbusData) {
        if (sICanbusProxy != null) {
            try {
                // false covers both a send the service refused and one that never reached it.
                return sICanbusProxy.sendCanbusData(canbusData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean registerCarSpeed(ICarSpeed listener) {
        if (sICanbusProxy != null) {
            try {
                return sICanbusProxy.registerCarSpeed(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void unregisterCarSpeed(ICarSpeed listener) {
        if (sICanbusProxy != null) {
            try {
                sICanbusProxy.unregisterCarSpeed(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public float getCarSpeed() {
        if (sICanbusProxy != null) {
            try {
                return sICanbusProxy.getCarSpeed();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // 0 is returned on failure or without a proxy, so it can't be told apart from a real speed
        // of 0.
        return 0;
    }
}
