/*
 * Wraps a remote MCU proxy fetched from the car service and forwards listener registration, status
 * queries and commands to it. getInstance fetches the proxy once into a static field that every
 * client instance shares, and returns null when no proxy could be obtained. Each forwarding method
 * first checks that shared proxy and catches RemoteException, printing the stack trace and
 * returning a fixed fallback value instead of throwing. Callers therefore never see remote errors
 * and must read the documented fallback of each method as "unknown" as well as its normal meaning.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

public class McuProxyClient {
    Context mContext;
    /**
     * Static, so it is shared by all instances whatever Context they hold; nothing in this class
     * resets it, so once set, later getInstance calls reuse it without asking the car service
     * again.
     */
    static IMcuProxy sIMcuProxy;

    /**
     * carService is only dereferenced while the shared proxy is still null, so it may be null
     * after a first successful call but must be non-null before that. If getMcuProxy throws, the
     * field stays null and the next call tries again.
     */
    public static McuProxyClient getInstance(Context context, ICarService carService) {
        if (sIMcuProxy == null) {
            try {
                sIMcuProxy = carService.getMcuProxy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Returns null rather than a client with no proxy so callers can detect the failure. Each
        // call builds a new client; only the proxy is shared, not the Context.
        return (sIMcuProxy == null) ? null : new McuProxyClient(context);
    }

    /**
     * constructor
     */
    private McuProxyClient(Context context) {
        mContext = context;
    }

    /**
     * Returns the remote result, but false also covers "no proxy" and "remote call threw", so
     * false alone does not tell a refusal from a failure.
     */
    public boolean registerAccStatus(IAccStatus listener) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.registerAccStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * With no proxy this does nothing, and remote errors are only printed, so the caller cannot
     * learn whether the listener was removed.
     */
    public void unregisterAccStatus(IAccStatus listener) {
        if (sIMcuProxy != null) {
            try {
                sIMcuProxy.unregisterAccStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Return current Acc status
     * @return int: one of <code>ACC_STATUS_ON</code>,
     * <code>ACC_STATUS_OFF</code>
     **/
    public int getLastAccStatus() {
        // Returns ACC_STATUS_OFF when there is no proxy and also when the remote call fails.
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.getLastAccStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return CarManager.ACC_STATUS_OFF;
            }
        }
        return CarManager.ACC_STATUS_OFF;
    }

    public boolean registerIllStatus(IIllStatus listener) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.registerIllStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void unregisterIllStatus(IIllStatus listener) {
        if (sIMcuProxy != null) {
            try {
                sIMcuProxy.unregisterIllStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Return current Illumination status
     * @return boolean: true if Illumination is ON, false is OFF
     **/
    public boolean getLastIllStatus() {
        // The false fallback is the same value as "illumination off", so a failed query reads as
        // off.
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.getLastIllStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean registerEmergencyStatus(IEmergencyStatus listener) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.registerEmergencyStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void unregisterEmergencyStatus(IEmergencyStatus listener) {
        if (sIMcuProxy != null) {
            try {
                sIMcuProxy.unregisterEmergencyStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Return current Emergency status
     * @return int: <code>EMERGENCY_MASK_*</code> bits combined with OR,
     * 0 when none is set
     **/
    public int getLastEmergencyStatus() {
        // The 0 fallback is the same as "no bits set", so a failed query reads as no emergency
        // state.
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.getLastEmergencyStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns null both when there is no proxy and when the call throws; callers must null-check
     * before reading the version fields.
     */
    public McuVerInfo getMcuVersion() {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.getMcuVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public boolean registerFtmData(IFtmData listener) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.registerFtmData(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void unregisterFtmData(IFtmData listener) {
        if (sIMcuProxy != null) {
            try {
                sIMcuProxy.unregisterFtmData(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The byte array is passed through unchanged; false means no proxy, a remote exception, or a
     * false result from the remote side.
     */
    public boolean sendFtmData(byte[] data) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.sendFtmData(data);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean registerParkStatus(IParkStatus listener) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.registerParkStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void unregisterParkStatus(IParkStatus listener) {
        if (sIMcuProxy != null) {
            try {
                sIMcuProxy.unregisterParkStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Return current Park status
     * @return boolean: true if Parking, false if not parking
     **/
    public boolean getLastParkStatus() {
        // Unlike the other getters, the fallback here is true, so without a working proxy the
        // client reports that the vehicle is parking.
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.getLastParkStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    /**
     * The state value is forwarded unchanged with no range check here; its meaning is decided by
     * the remote side.
     */
    public boolean setAmpState(int state) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.setAmpState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The parameter bytes are forwarded unchanged; false has the same three causes as in
     * sendFtmData.
     */
    public boolean setParameters(byte[] para) {
        if (sIMcuProxy != null) {
            try {
                return sIMcuProxy.setParameters(para);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
