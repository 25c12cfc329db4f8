/*
 * Client for the camera policy binder from the car service, letting callers request a camera by id
 * with a listener and release it again. getInstance caches the binder statically for all instances
 * and returns null until it is available; each call catches RemoteException and prints it.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

/** @hide */
public class CameraPolicyClient {

    /**
     * @hide
     */
    Context mContext;
    static ICameraPolicy sICameraPolicy;

    /**
     * @hide
     */
    public static CameraPolicyClient getInstance(Context context, ICarService carService) {
        if (sICameraPolicy == null) {
            try {
                sICameraPolicy = carService.getCameraPolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return sICameraPolicy == null ? null : new CameraPolicyClient(context);
    }

    private CameraPolicyClient(Context context) {
        mContext = context;
    }

    public int requestCamera(int id, ICameraListener listener) {
        // status stays CAMERA_STATE_FAILED when the policy is missing or the call throws, so it
        // also means the request did not reach the service.
        int status = CarManager.CAMERA_STATE_FAILED;
        if (sICameraPolicy != null) {
            try {
                status = sICameraPolicy.requestCamera(id, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return status;
    }

    public void releaseCamera(ICameraListener listener) {
        if (sICameraPolicy != null) {
            try {
                // Only the listener is sent, no camera id.
                sICameraPolicy.releaseCamera(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
