/*
 * Client for a remote mic-focus policy fetched from the car service. getInstance caches the policy
 * in a static field shared by every instance and returns null if none could be fetched; request
 * and abandon forward the listener and swallow remote errors.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

/** Policy that handles Mic Focus */
public class MicPolicyClient {
    Context mContext;
    static IMicPolicy sIMicPolicy;

    /**
     * carService is only used while the cached policy is null; a failed fetch leaves it null so a
     * later call retries.
     */
    public static MicPolicyClient getInstance(Context context, ICarService carService) {
        if (sIMicPolicy == null) {
            try {
                sIMicPolicy = carService.getMicPolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return (sIMicPolicy == null) ? null : new MicPolicyClient(context);
    }

    /**
     * constructor
     */
    private MicPolicyClient(Context context) {
        mContext = context;
    }

    /**
     * Request mic focus
     * @para: mic focus listener
     */
    public boolean requestMicFocus(IMicFocusListener listener) {
        // false covers a refused request, a missing policy and a remote exception alike.
        if (sIMicPolicy != null) {
            try {
                return sIMicPolicy.requestMicFocus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Abandon the mic focus
     * @param: listener
     */
    public void abandonMicFocus(IMicFocusListener listener) {
        // With no policy or on a remote error the abandon request is dropped, and the caller is
        // not told.
        if (sIMicPolicy != null) {
            try {
                sIMicPolicy.abandonMicFocus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
