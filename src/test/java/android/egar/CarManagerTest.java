/*
 * Checks how CarManager finds the "carservice" binder and hands out its clients. No client is
 * handed out when the service is absent or a policy getter returns null. Because the binder is
 * kept in a static field, a later CarManager's lookup also serves an older one. The file also
 * checks the protected-broadcast prefix match and the FTM flag file.
 */
package android.egar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import carservice.StandInCarService;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowServiceManager;

public class CarManagerTest extends CarServiceTestCase {

    @Test
    public void handsOutEveryClientOnceCarServiceIsRegistered() {
        // With no service registered, the getters answer null instead of throwing.
        CarManager none = connect(null);
        assertNull(none.getMcuProxy(mContext));
        assertNull(none.getCanbusProxy(mContext));

        CarManager carManager = connect(mService);
        assertNotNull(carManager.getMcuProxy(mContext));
        assertNotNull(carManager.getAudioPolicy(mContext));
        assertNotNull(carManager.getKeyPolicy(mContext));
        assertNotNull(carManager.getPowerPolicy(mContext));
        assertNotNull(carManager.getBlockPolicy(mContext));
        assertNotNull(carManager.getActivityPolicy(mContext));
        assertNotNull(carManager.getMicPolicy(mContext));
        assertNotNull(carManager.getCameraPolicy(mContext));
        assertNotNull(carManager.getAlarmPolicy(mContext));
        assertNotNull(carManager.getEventProxy(mContext));
        assertNotNull(carManager.getMobilePolicy(mContext));
        assertNotNull(carManager.getCanbusProxy(mContext));
    }

    @Test
    public void aServiceWithoutAPolicyHandsOutNoClientForIt() {
        // Only the two overridden getters return null; the other clients are still handed out.
        CarManager carManager = connect(new StandInCarService() {
            public IMcuProxy getMcuProxy() {
                return null;
            }
            public IAlarmPolicy getAlarmPolicy() {
                return null;
            }
        });
        assertNull(carManager.getMcuProxy(mContext));
        assertNull(carManager.getAlarmPolicy(mContext));
        assertNotNull(carManager.getAudioPolicy(mContext));
    }

    @Test
    public void aNewCarManagerLooksAgainAndSharesWhatItFinds() {
        CarManager early = connect(null);
        // connect(null) only marked the service unavailable, and the binder added before the test
        // is still there, so this line makes it reachable again. The old CarManager does not look
        // again on its own. Building a new one stores the binder in the static sICarService, which
        // the old one then uses.
        ShadowServiceManager.setServiceAvailability("carservice", true);
        assertNull(early.getMcuProxy(mContext));
        new CarManager(mContext);
        assertNotNull(early.getMcuProxy(mContext));
    }

    @Test
    public void protectedBroadcastsArePrefixMatchesOfTheEgarActions() {
        assertTrue(CarManager.isProtectedBroadcast(CarManager.ACTION_ACC_ON));
        assertTrue(CarManager.isProtectedBroadcast(CarManager.ACTION_SYSTEM_STATE_CHANGED));
        assertTrue(CarManager.isProtectedBroadcast(CarManager.ACTION_FTM_KEY_EVENT));
        assertTrue(CarManager.isProtectedBroadcast(CarManager.ACTION_FTM_ILL_ON));
        assertNotEquals(CarManager.ACTION_FTM_ACC_ON, CarManager.ACTION_FTM_ILL_ON);
        assertNotEquals(CarManager.ACTION_FTM_ACC_OFF, CarManager.ACTION_FTM_ILL_OFF);
        // Matching is by prefix from the first character: an added suffix still matches, while a
        // leading character, an unrelated egar action or null does not.
        assertTrue(CarManager.isProtectedBroadcast(CarManager.ACTION_SLEEP + "_LATER"));
        assertFalse(CarManager.isProtectedBroadcast("egar.intent.action.OTHER"));
        assertFalse(CarManager.isProtectedBroadcast("android.intent.action.BOOT_COMPLETED"));
        assertFalse(CarManager.isProtectedBroadcast("x" + CarManager.ACTION_ACC_ON));
        assertFalse(CarManager.isProtectedBroadcast(null));
    }

    @Test
    public void ftmModeFollowsTheFlagFile() throws Exception {
        // isFtmMode follows whether /data/ftm_flag exists. In finally, /data and the flag are
        // removed only if this test created them. madeFlag is cleared after the explicit delete,
        // so finally does not delete the flag again.
        File dir = new File("/data");
        boolean madeDir = dir.mkdir();
        File flag = new File(dir, "ftm_flag");
        boolean madeFlag = false;
        try {
            assertFalse(CarManager.isFtmMode());
            madeFlag = flag.createNewFile();
            assertTrue(CarManager.isFtmMode());
            flag.delete();
            madeFlag = false;
            assertFalse(CarManager.isFtmMode());
        } finally {
            if (madeFlag) {
                flag.delete();
            }
            if (madeDir) {
                dir.delete();
            }
        }
    }
}
