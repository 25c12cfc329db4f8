package android.egar;

import android.content.Context;
import android.os.DeadObjectException;
import carservice.ShadowActivityManagerNative;
import carservice.StandInCarService;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers a new stand-in car service as "carservice" before each test, as the host does, and
 * forgets the binders that CarManager and the clients keep in static fields, so that no test
 * depends on another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityManagerNative.class)
public abstract class CarServiceTestCase {
    protected Context mContext;
    protected StandInCarService mService;
    protected CarManager mCarManager;
    /** What the test's listeners heard, in order. */
    protected final List<Object> mHeard = new ArrayList<>();

    @Before
    public void registerCarService() {
        mContext = RuntimeEnvironment.getApplication();
        mService = new StandInCarService();
        mCarManager = connect(mService);
    }

    /** Registers the service (none when null) and connects a new CarManager to it. */
    protected CarManager connect(ICarService service) {
        forgetService();
        ShadowServiceManager.setServiceAvailability("carservice", service != null);
        if (service != null) {
            ShadowServiceManager.addBinderService("carservice", ICarService.class, service);
        }
        return new CarManager(mContext);
    }

    static void forgetService() {
        CarManager.sICarService = null;
        McuProxyClient.sIMcuProxy = null;
        AudioPolicyClient.sIAudioPolicy = null;
        KeyPolicyClient.sIKeyPolicy = null;
        PowerPolicyClient.sIPowerPolicy = null;
        BlockPolicyClient.sIBlockPolicy = null;
        ActivityPolicyClient.sIActivityPolicy = null;
        MicPolicyClient.sIMicPolicy = null;
        CameraPolicyClient.sICameraPolicy = null;
        AlarmPolicyClient.sIAlarmPolicy = null;
        EventProxyClient.sIEventProxy = null;
        MobilePolicyClient.sIMobilePolicy = null;
        CanbusProxyClient.sICanbusProxy = null;
    }

    /** A binder interface whose every call fails, as a dead service's do. */
    @SuppressWarnings("unchecked")
    protected static <T> T failing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    throw new DeadObjectException();
                });
    }
}
