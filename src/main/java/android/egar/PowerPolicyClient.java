/*
 * Wraps the remote IPowerPolicy service obtained from an ICarService so callers can register
 * system-status and user-confirm listeners, query the last reported values, mark the user as
 * confirmed and request low power without handling RemoteException. getInstance fetches the proxy
 * into a static field shared by all instances and returns null while it cannot be had. Every other
 * method checks that field, forwards the call, prints any RemoteException and falls back to a
 * default result.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

public class PowerPolicyClient {
    Context mContext;
    /**
     * Shared by every PowerPolicyClient; once set, it is kept for the life of the process and
     * later getInstance calls no longer ask iCarService.
     */
    static IPowerPolicy sIPowerPolicy = null;

    /**
     * Returns a new wrapper on every successful call rather than one shared object. While the
     * cached proxy is null the fetch is retried, and a RemoteException or a null reply makes this
     * return null, so callers must check. iCarService is only used while the cache is empty.
     */
    public static PowerPolicyClient getInstance(Context context, ICarService iCarService) {
        if (null == sIPowerPolicy) {
            try {
                sIPowerPolicy = iCarService.getPowerPolicy();
            }
            catch(RemoteException e) {
                e.printStackTrace();
            }
        }

        if (null == sIPowerPolicy) {
            return null;
        }

        return new PowerPolicyClient(context);
    }

    /**
     * Private, so objects come only from getInstance, after the proxy is known to be non-null.
     */
    private PowerPolicyClient(Context context) {
        mContext = context;
    }

    /**
     * Returns false both when the service refuses and when the call fails or no proxy exists.
     */
    public boolean registerSystemStatus(ISystemStatus obj) {
        boolean bReg = false;
        if (null != sIPowerPolicy) {
            try {
                bReg = sIPowerPolicy.registerSystemStatus(obj);
            }
            catch(RemoteException e) {
                e.printStackTrace();
            }
        }

        return bReg;
    }

    /**
     * A failure is printed and otherwise ignored; the caller gets no sign that the unregister did
     * not reach the service.
     */
    public void unregisterSystemStatus(ISystemStatus obj) {
        if (null != sIPowerPolicy) {
            try {
                sIPowerPolicy.unregisterSystemStatus(obj);
            }
            catch(RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public int getLastSystemStatus() {
        // SYSTEM_STATUS_ACTIVE is returned when the status cannot be obtained
        int result = CarManager.SYSTEM_STATUS_ACTIVE;
        if (null != sIPowerPolicy) {
            try {
                result = sIPowerPolicy.getLastSystemStatus();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public boolean registerUserConfirmStatus(IUserConfirmStatus obj) {
        boolean bReg = false;
        if (null != sIPowerPolicy) {
            try {
                bReg = sIPowerPolicy.registerUserConfirmStatus(obj);
            }
            catch(RemoteException e) {
                e.printStackTrace();
            }
        }

        return bReg;
    }

    public void unregisterUserConfirmStatus(IUserConfirmStatus obj) {
        if (null != sIPowerPolicy) {
            try {
                sIPowerPolicy.unregisterUserConfirmStatus(obj);
            }
            catch(RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to false, so a failed call cannot be told apart from a false reply.
     */
    public boolean getLastUserConfirmStatus() {
        boolean result = false;
        if (null != sIPowerPolicy) {
            try {
                result = sIPowerPolicy.getLastUserConfirmStatus();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Like the unregister calls, gives no result, and a failed call goes unnoticed by the caller.
     */
    public void setUserConfirmed() {
        if (null != sIPowerPolicy) {
            try {
                sIPowerPolicy.setUserConfirmed();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * level is passed through unchecked; false means either the service refused or the call did
     * not complete.
     */
    public boolean enterLowPower(int level) {
        boolean bResult = false;
        if (null != sIPowerPolicy) {
            try {
                bResult = sIPowerPolicy.enterLowPower(level);
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return bResult;
    }
}
