package android.egar;

import android.app.Activity;
import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;

/** @hide */
public class ActivityPolicyClient {

    /**
     * @hide
     */
    Context mContext;
    /**
     * Shared by every instance in the process. After the first successful fetch, getInstance does
     * not query the service again.
     */
    static IActivityPolicy sIActivityPolicy;

    /**
     * @hide
     */
    public static ActivityPolicyClient getInstance(Context context, ICarService carService) {
        // The policy is fetched lazily. A failed or null fetch leaves this null, so the next
        // getInstance call tries again.
        if (sIActivityPolicy == null) {
            try {
                sIActivityPolicy = carService.getActivityPolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Callers must handle null: no instance is created while the service exposes no activity
        // policy.
        return sIActivityPolicy == null ? null : new ActivityPolicyClient(context);
    }

    private ActivityPolicyClient(Context context) {
        mContext = context;
    }

    /** register for activity status callback
     */
    public boolean registerActivityCallback(IActivityStatus listener) {
        if (sIActivityPolicy != null) {
            try {
                return sIActivityPolicy.registerActivityCallback(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /** unregister for activity status callback
     */
    public void unregisterActivityCallback(IActivityStatus listener) {
        if (sIActivityPolicy != null) {
            try {
                sIActivityPolicy.unregisterActivityCallback(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /** get last top activity
     */
    public ComponentName getLastTopActivity() {
        if (sIActivityPolicy != null) {
            try {
                return sIActivityPolicy.getLastTopActivity();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**@hide get activity stack bounds
     * */
    public Rect getStackBounds(Activity activity) {
        // Unlike the other methods, this one goes straight to the activity manager and does not
        // need sIActivityPolicy. It returns null when the remote call fails or the activity
        // manager has no bounds for the activity's task.
        Rect bounds = null;
        IActivityManager am = ActivityManagerNative.getDefault();
        try {
            Rect taskBounds = am.getTaskBounds(
                    getStackId(activity));
            // The bounds are copied into a new Rect, so callers can change the result without
            // touching taskBounds.
            if (taskBounds != null) {
                bounds = new Rect(taskBounds);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return bounds;
    }

    /**@hide switch full screen layout
     */
    public void switchLayout(Activity activity, boolean full) {
        if (sIActivityPolicy != null) {
            try {
                // The id may be -1 when the stack lookup failed. It is passed on unchanged.
                int id = getStackId(activity);
                sIActivityPolicy.switchLayout(id, full);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**@hide get the layout position of the activity's stack
     */
    public  int getActivityPosition(Activity activity) {
        if (sIActivityPolicy != null) {
            try {
                int id = getStackId(activity);
                return sIActivityPolicy.getActivityPosition(id);
            } catch (RemoteException e) {
                e.printStackTrace();
                // 0 is returned both on failure and when no policy is available, so it cannot be
                // told apart from a real position 0.
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns -1 (invalid task id) when the activity's task id cannot be read.
     */
    int getStackId(Activity activity) {
        int id = -1; // INVALID_TASK_ID
        try {
            id = ActivityManagerNative.getDefault().getTaskForActivity(activity.getActivityToken(), false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return id;
    }
}
