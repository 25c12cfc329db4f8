/*
 * Client for a remote mobile-focus policy fetched from the car service. getInstance caches the
 * policy in a static field shared by every instance and returns null when it is unavailable. Focus
 * requests pass a package name and listener through; remote errors are printed, not thrown.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

/** Policy that handles Mobile Focus */
public class MobilePolicyClient {
    Context mContext;
    static IMobilePolicy sIMobilePolicy;

    /**
     * carService is only used while the cached policy is null; a failed fetch leaves it null so a
     * later call retries.
     */
    public static MobilePolicyClient getInstance(Context context, ICarService carService) {
        if (sIMobilePolicy == null) {
            try {
                sIMobilePolicy = carService.getMobilePolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return (sIMobilePolicy == null) ? null : new MobilePolicyClient(context);
    }

    /**
     * constructor
     */
    private MobilePolicyClient(Context context) {
        mContext = context;
    }

    /**
     * Request mobile focus
     * @para: mobile focus listener
     */
    public boolean requestMobileFocus(String packageName, IMobileFocusListener listener) {
        // packageName and listener are passed through unchanged; false means refusal, no policy,
        // or a remote exception.
        if (sIMobilePolicy != null) {
            try {
                return sIMobilePolicy.requestMobileFocus(packageName, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Abandon the mobile focus
     * @param: listener
     */
    public void abandonMobileFocus(IMobileFocusListener listener) {
        // Abandoning takes only the listener, not the package name used in the request.
        if (sIMobilePolicy != null) {
            try {
                sIMobilePolicy.abandonMobileFocus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
