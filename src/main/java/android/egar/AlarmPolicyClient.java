/*
 * Wraps the alarm policy binder obtained from the car service, forwarding listener registration,
 * status queries and alarm status changes to it. getInstance fetches the binder once into a static
 * field shared by every instance and returns null while it cannot be obtained, so a later call
 * tries again. Each forwarding method catches RemoteException, prints it and falls back to false,
 * null or nothing.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

/** @hide */
public class AlarmPolicyClient {
    Context mContext;
    /**
     * Cached across all instances; only getInstance assigns it, and only while it is still null.
     */
    static IAlarmPolicy sIAlarmPolicy;

    public static AlarmPolicyClient getInstance(Context context, ICarService carService) {
        if (sIAlarmPolicy == null) {
            try {
                sIAlarmPolicy = carService.getAlarmPolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return sIAlarmPolicy == null ? null : new AlarmPolicyClient(context);
    }

    private AlarmPolicyClient(Context context) {
        mContext = context;
    }

    public boolean registerAlarmStatus(IAlarmStatus listener) {
        if (sIAlarmPolicy != null) {
            try {
                return sIAlarmPolicy.registerAlarmStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void unregisterAlarmStatus(IAlarmStatus listener) {
        if (sIAlarmPolicy != null) {
            try {
                sIAlarmPolicy.unregisterAlarmStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public AlarmStatus getLastAlarmStatus() {
        if (sIAlarmPolicy != null) {
            try {
                return sIAlarmPolicy.getLastAlarmStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // null here also stands for a missing policy or a failed remote call, not only for an
        // absent status.
        return null;
    }

    public boolean addAlarmStatus(AlarmStatus alarmStatus) {
        if (sIAlarmPolicy != null) {
            try {
                return sIAlarmPolicy.addAlarmStatus(alarmStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // false covers both a refused add and a call that never reached the service.
        return false;
    }

    public void removeAlarmStatus(int type) {
        if (sIAlarmPolicy != null) {
            try {
                sIAlarmPolicy.removeAlarmStatus(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
