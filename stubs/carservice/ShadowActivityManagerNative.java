/*
 * Stand-in for the platform's activity manager, for ActivityPolicyClient's task lookups under
 * Robolectric (which answers null from ActivityManagerNative.getDefault()): a Robolectric shadow
 * for the tests and the example, taken in with @Config(shadows = ...), no part of the library.
 */
package carservice;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.graphics.Rect;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
public class ShadowActivityManagerNative {

    public static final StandInActivityManager sActivityManager = new StandInActivityManager();

    @Implementation
    protected static IActivityManager getDefault() {
        return sActivityManager;
    }

    /** Answers the task id and bounds that its device side was given; -1 and null otherwise. */
    public static class StandInActivityManager extends IActivityManager.Default {
        final Map<IBinder, Integer> mTaskIds = new HashMap<>();
        final Map<Integer, Rect> mTaskBounds = new HashMap<>();

        @Override
        public synchronized int getTaskForActivity(IBinder token, boolean onlyRoot) {
            Integer id = mTaskIds.get(token);
            return id == null ? -1 : id;
        }

        @Override
        public synchronized Rect getTaskBounds(int taskId) {
            Rect bounds = mTaskBounds.get(taskId);
            return bounds == null ? null : new Rect(bounds);
        }

        // Device side.
        public synchronized void setTask(IBinder token, int taskId, Rect bounds) {
            mTaskIds.put(token, taskId);
            mTaskBounds.put(taskId, new Rect(bounds));
        }
    }
}
