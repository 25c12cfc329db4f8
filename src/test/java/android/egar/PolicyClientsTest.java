package android.egar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Rect;
import carservice.ShadowActivityManagerNative;
import carservice.StandInCarService;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PolicyClientsTest extends CarServiceTestCase {

    /**
     * Tags each heard key with the listener's name, so one shared mHeard shows who heard what; a
     * power press with action 0 heard by "power:" is recorded as "power:134/0", as the assertion
     * below expects.
     */
    IKeyEventStatus keyListener(String name) {
        return new IKeyEventStatus.Stub() {
            public void onKeyEvent(int keyCode, int action) {
                mHeard.add(name + keyCode + "/" + action);
            }
        };
    }

    @Test
    public void keysReachOnlyTheListenersWhoseMasksHoldThem() {
        KeyPolicyClient keys = mCarManager.getKeyPolicy(mContext);
        IKeyEventStatus phone = keyListener("phone:");
        // Each listener registers with an array of key codes, and only presses whose code is in
        // its array reach it, so the power listener ignores the phone press and the phone listener
        // ignores the power press.
        assertTrue(keys.registerKeyEvent(new int[] {CarManager.KEYCODE_CAR_PHONE}, phone));
        assertTrue(keys.registerKeyEvent(new int[] {CarManager.KEYCODE_CAR_SOURCE,
                CarManager.KEYCODE_CAR_POWER}, keyListener("power:")));
        mService.mKeyPolicy.pressKey(CarManager.KEYCODE_CAR_POWER, 0);
        mService.mKeyPolicy.pressKey(CarManager.KEYCODE_CAR_PHONE, 1);
        keys.unregisterKeyEvent(phone);
        // The phone listener is unregistered by now and the power listener's array lacks the phone
        // key, so this press adds nothing.
        mService.mKeyPolicy.pressKey(CarManager.KEYCODE_CAR_PHONE, 0);
        // Entries appear in press order, one for each press that had a listener.
        assertEquals(List.of("power:134/0", "phone:131/1"), mHeard);
    }

    @Test
    public void systemStatusListenersHearTheChangesUntilTheyUnregister() {
        PowerPolicyClient power = mCarManager.getPowerPolicy(mContext);
        ISystemStatus listener = new ISystemStatus.Stub() {
            public void onSystemStatus(int status) {
                mHeard.add(status);
            }
        };
        assertTrue(power.registerSystemStatus(listener));
        // Setting the status on the service side both notifies the listener and updates what
        // getLastSystemStatus reads back through the client.
        mService.mPowerPolicy.setSystemStatus(CarManager.SYSTEM_STATUS_SLEEP_PENDING);
        assertEquals(CarManager.SYSTEM_STATUS_SLEEP_PENDING, power.getLastSystemStatus());
        power.unregisterSystemStatus(listener);
        mService.mPowerPolicy.setSystemStatus(CarManager.SYSTEM_STATUS_SLEEP);
        // SLEEP was set after unregisterSystemStatus, so only SLEEP_PENDING was heard.
        assertEquals(List.of(CarManager.SYSTEM_STATUS_SLEEP_PENDING), mHeard);
    }

    @Test
    public void theUserConfirmationIsSetReadAndHeard() {
        PowerPolicyClient power = mCarManager.getPowerPolicy(mContext);
        assertTrue(power.registerUserConfirmStatus(new IUserConfirmStatus.Stub() {
            public void onUserConfirmStatus(boolean confirmed) {
                mHeard.add(confirmed);
            }
        }));
        // Before any confirmation the last status reads false; setUserConfirmed then turns it true
        // and notifies the listener exactly once, with true.
        assertFalse(power.getLastUserConfirmStatus());
        power.setUserConfirmed();
        assertTrue(power.getLastUserConfirmStatus());
        assertEquals(List.of(true), mHeard);
    }

    @Test
    public void entersLowPower() {
        // The level given to enterLowPower reaches the service unchanged, where mLowPowerLevel
        // records it.
        assertTrue(mCarManager.getPowerPolicy(mContext).enterLowPower(2));
        assertEquals(2, mService.mPowerPolicy.mLowPowerLevel);
    }

    @Test
    public void aFailingPowerPolicyReadsAsActive() {
        PowerPolicyClient power = connect(new StandInCarService() {
            public IPowerPolicy getPowerPolicy() {
                return failing(IPowerPolicy.class);
            }
        }).getPowerPolicy(mContext);
        // With the policy failing, each call falls back: status reads ACTIVE, registration and low
        // power answer false, and user confirmation reads false; a null listener suffices since
        // only the false answer is checked.
        assertEquals(CarManager.SYSTEM_STATUS_ACTIVE, power.getLastSystemStatus());
        assertFalse(power.registerSystemStatus(null));
        assertFalse(power.getLastUserConfirmStatus());
        assertFalse(power.enterLowPower(1));
    }

    @Test
    public void blockStatusIsSetReadAndHeardUntilTheListenerUnregisters() {
        BlockPolicyClient block = mCarManager.getBlockPolicy(mContext);
        IBlockStatus listener = new IBlockStatus.Stub() {
            public void onBlockStatus(int status) {
                mHeard.add(status);
            }
        };
        assertTrue(block.registerBlockStatus(listener));
        // Block status is set through the client itself, and the same call notifies the registered
        // listener.
        block.setBlockStatus(CarManager.BLOCK_EXPLICIT_BLOCK);
        assertEquals(CarManager.BLOCK_EXPLICIT_BLOCK, block.getLastBlockStatus());
        block.unregisterBlockStatus(listener);
        // BLOCK_UNLOCKED is set after unregistering, so mHeard keeps only BLOCK_EXPLICIT_BLOCK.
        block.setBlockStatus(CarManager.BLOCK_UNLOCKED);
        assertEquals(List.of(CarManager.BLOCK_EXPLICIT_BLOCK), mHeard);
    }

    @Test
    public void keepsTheBlockOff() {
        BlockPolicyClient block = mCarManager.getBlockPolicy(mContext);
        // The flag passes straight to the service's mKeepBlockOff in both directions, so a false
        // call clears an earlier true.
        block.keepBlockOff(true);
        assertTrue(mService.mBlockPolicy.mKeepBlockOff);
        block.keepBlockOff(false);
        assertFalse(mService.mBlockPolicy.mKeepBlockOff);
    }

    @Test
    public void topActivityListenersHearTheChangesUntilTheyUnregister() {
        ActivityPolicyClient activities = mCarManager.getActivityPolicy(mContext);
        IActivityStatus listener = new IActivityStatus.Stub() {
            public void onActivityStatus(ComponentName top) {
                // Only the class name is recorded; the equality check on getLastTopActivity covers
                // the full component.
                mHeard.add(top.getClassName());
            }
        };
        ComponentName navi = new ComponentName("egar.navi", "egar.navi.MapActivity");
        assertTrue(activities.registerActivityCallback(listener));
        mService.mActivityPolicy.setTopActivity(navi);
        assertEquals(navi, activities.getLastTopActivity());
        activities.unregisterActivityCallback(listener);
        mService.mActivityPolicy.setTopActivity(new ComponentName("egar.radio", "egar.radio.Tuner"));
        assertEquals(List.of("egar.navi.MapActivity"), mHeard);
    }

    /**
     * Builds a Robolectric activity and records its token with the shadow activity manager as
     * belonging to taskId with the given bounds, so client calls taking the activity find that
     * task.
     */
    Activity activityInTask(int taskId, Rect bounds) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ShadowActivityManagerNative.sActivityManager.setTask(activity.getActivityToken(), taskId, bounds);
        return activity;
    }

    @Test
    public void switchesTheLayoutOfTheActivitysStack() {
        ActivityPolicyClient activities = mCarManager.getActivityPolicy(mContext);
        Activity activity = activityInTask(7, new Rect(0, 0, 1280, 360));
        // The position is set on the service by task id, and the client reads it back for the
        // activity because its token maps to task 7.
        mService.mActivityPolicy.setActivityPosition(7, CarManager.ACTIVITY_POS_UP);
        assertEquals(CarManager.ACTIVITY_POS_UP, activities.getActivityPosition(activity));
        activities.switchLayout(activity, true);
        assertEquals(CarManager.ACTIVITY_POS_FULL, activities.getActivityPosition(activity));
        // Switching back with false restores the UP position set before, not a default.
        activities.switchLayout(activity, false);
        assertEquals(CarManager.ACTIVITY_POS_UP, activities.getActivityPosition(activity));
    }

    @Test
    public void answersACopyOfTheStackBounds() {
        ActivityPolicyClient activities = mCarManager.getActivityPolicy(mContext);
        Activity activity = activityInTask(8, new Rect(0, 360, 1280, 720));
        Rect bounds = activities.getStackBounds(activity);
        assertEquals(new Rect(0, 360, 1280, 720), bounds);
        // Offsetting the returned rectangle by (5, 5) must not change the next answer, so
        // getStackBounds hands out a copy of the stored bounds.
        bounds.offset(5, 5);
        assertEquals(new Rect(0, 360, 1280, 720), activities.getStackBounds(activity));
        // An activity never given a task through activityInTask has no bounds, and the answer is
        // null.
        assertNull(activities.getStackBounds(Robolectric.buildActivity(Activity.class).create().get()));
    }

    @Test
    public void micFocusGoesToTheLatestRequester() {
        MicPolicyClient mic = mCarManager.getMicPolicy(mContext);
        IMicFocusListener first = new IMicFocusListener.Stub() {
            public void onMicFocus(boolean focus) {
                mHeard.add("first:" + focus);
            }
        };
        IMicFocusListener second = new IMicFocusListener.Stub() {
            public void onMicFocus(boolean focus) {
                mHeard.add("second:" + focus);
            }
        };
        assertTrue(mic.requestMicFocus(first));
        assertTrue(mic.requestMicFocus(second));
        // The second request takes focus from the first, which is told false, while the new holder
        // is not called on being granted it, so only "first:false" is heard.
        assertEquals(List.of("first:false"), mHeard);
        mic.abandonMicFocus(second);
        // When the holder abandons, focus is cleared rather than handed back to the earlier
        // requester.
        assertNull(mService.mMicPolicy.mFocus.mHolder);
    }

    @Test
    public void mobileFocusGoesToTheLatestRequester() {
        MobilePolicyClient mobile = mCarManager.getMobilePolicy(mContext);
        IMobileFocusListener carplay = new IMobileFocusListener.Stub() {
            public void onMobileFocus(boolean focus) {
                mHeard.add("carplay:" + focus);
            }
        };
        assertTrue(mobile.requestMobileFocus("egar.carplay", carplay));
        assertTrue(mobile.requestMobileFocus("egar.carlife", new IMobileFocusListener.Stub() {
            public void onMobileFocus(boolean focus) {
                mHeard.add("carlife:" + focus);
            }
        }));
        // The latest requester's package becomes mFocusPackage, and the displaced listener hears
        // false.
        assertEquals("egar.carlife", mService.mMobilePolicy.mFocusPackage);
        assertEquals(List.of("carplay:false"), mHeard);
        mobile.abandonMobileFocus(carplay);
        // carplay no longer holds focus, so its abandon leaves carlife's focus in place.
        assertEquals("egar.carlife", mService.mMobilePolicy.mFocusPackage);
    }

    @Test
    public void theReverseCameraIsReadyAndIsReleased() {
        CameraPolicyClient camera = mCarManager.getCameraPolicy(mContext);
        ICameraListener listener = new ICameraListener.Stub() {
            public void onCameraStatus(int id, int status) {
            }
        };
        assertEquals(CarManager.CAMERA_STATE_READY, camera.requestCamera(CarManager.CAMERA_ID_REVERSE, listener));
        // Only the reverse camera id answers READY here; id 3 answers FAILED for the same
        // listener.
        assertEquals(CarManager.CAMERA_STATE_FAILED, camera.requestCamera(3, listener));
        camera.releaseCamera(listener);
        // One release for the listener leaves the service with no camera users at all.
        assertTrue(mService.mCameraPolicy.mCameraUsers.all().isEmpty());
    }

    @Test
    public void alarmsAreAddedHeardAndRemoved() {
        AlarmPolicyClient alarms = mCarManager.getAlarmPolicy(mContext);
        assertTrue(alarms.registerAlarmStatus(new IAlarmStatus.Stub() {
            public void onAlarmStatus(AlarmStatus status) {
                mHeard.add(status.toString());
            }
        }));
        AlarmStatus door = new AlarmStatus();
        door.mAlarmType = 1;
        AlarmStatus seatBelt = new AlarmStatus();
        seatBelt.mAlarmType = 2;
        // The two alarms differ in mAlarmType; removal below goes by that type, so
        // removeAlarmStatus(2) takes out seatBelt.
        seatBelt.mAlarmStep = 1;
        assertTrue(alarms.addAlarmStatus(door));
        assertTrue(alarms.addAlarmStatus(seatBelt));
        assertEquals(seatBelt, alarms.getLastAlarmStatus());
        alarms.removeAlarmStatus(2);
        // getLastAlarmStatus answers the most recently added alarm still present: seatBelt after
        // both adds, door once type 2 is removed.
        assertEquals(door, alarms.getLastAlarmStatus());
        // Only the two additions were heard; the removal sent this listener nothing.
        assertEquals(List.of(door.toString(), seatBelt.toString()), mHeard);
    }

    @Test
    public void failingPoliciesAnswerTheirFallbacks() {
        CarManager carManager = connect(new StandInCarService() {
            public IBlockPolicy getBlockPolicy() {
                return failing(IBlockPolicy.class);
            }
            public IActivityPolicy getActivityPolicy() {
                return failing(IActivityPolicy.class);
            }
            public ICameraPolicy getCameraPolicy() {
                return failing(ICameraPolicy.class);
            }
            public IAlarmPolicy getAlarmPolicy() {
                return failing(IAlarmPolicy.class);
            }
            public IMicPolicy getMicPolicy() {
                return failing(IMicPolicy.class);
            }
        });
        // Each client answers its fallback: block reads UNLOCKED, no top activity, position 0 even
        // for an activity with a task, camera FAILED, no alarm, and mic focus refused.
        assertEquals(CarManager.BLOCK_UNLOCKED, carManager.getBlockPolicy(mContext).getLastBlockStatus());
        ActivityPolicyClient activities = carManager.getActivityPolicy(mContext);
        assertNull(activities.getLastTopActivity());
        assertEquals(0, activities.getActivityPosition(activityInTask(9, new Rect())));
        assertEquals(CarManager.CAMERA_STATE_FAILED, carManager.getCameraPolicy(mContext).requestCamera(0, null));
        assertNull(carManager.getAlarmPolicy(mContext).getLastAlarmStatus());
        assertFalse(carManager.getMicPolicy(mContext).requestMicFocus(null));
    }
}
