package android.egar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import carservice.StandInCarService;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class McuProxyClientTest extends CarServiceTestCase {
    McuProxyClient mMcu;
    StandInCarService.McuProxy mDevice;

    @Before
    public void getClient() {
        mMcu = mCarManager.getMcuProxy(mContext);
        mDevice = mService.mMcuProxy;
    }

    @Test
    public void accListenersHearTheChangesUntilTheyUnregister() {
        IAccStatus listener = new IAccStatus.Stub() {
            public void onAccStatus(int status) {
                mHeard.add(status);
            }
        };
        assertTrue(mMcu.registerAccStatus(listener));
        mDevice.setAccStatus(CarManager.ACC_STATUS_ON);
        assertEquals(CarManager.ACC_STATUS_ON, mMcu.getLastAccStatus());
        mMcu.unregisterAccStatus(listener);
        // No one hears this change, but the getter still reads the new value, OFF.
        mDevice.setAccStatus(CarManager.ACC_STATUS_OFF);
        assertEquals(CarManager.ACC_STATUS_OFF, mMcu.getLastAccStatus());
        assertEquals(List.of(CarManager.ACC_STATUS_ON), mHeard);
    }

    @Test
    public void illuminationListenersHearTheChangesUntilTheyUnregister() {
        IIllStatus listener = new IIllStatus.Stub() {
            public void onIllStatus(boolean on) {
                mHeard.add(on);
            }
        };
        assertTrue(mMcu.registerIllStatus(listener));
        mDevice.setIllStatus(true);
        assertTrue(mMcu.getLastIllStatus());
        mMcu.unregisterIllStatus(listener);
        mDevice.setIllStatus(false);
        assertFalse(mMcu.getLastIllStatus());
        assertEquals(List.of(true), mHeard);
    }

    @Test
    public void emergencyListenersHearTheMaskBitsUntilTheyUnregister() {
        IEmergencyStatus listener = new IEmergencyStatus.Stub() {
            public void onEmergencyStatus(int status) {
                mHeard.add(status);
            }
        };
        int volAndTemp = CarManager.EMERGENCY_MASK_VOL | CarManager.EMERGENCY_MASK_TEMP;
        assertTrue(mMcu.registerEmergencyStatus(listener));
        mDevice.setEmergencyStatus(volAndTemp);
        assertEquals(volAndTemp, mMcu.getLastEmergencyStatus());
        mMcu.unregisterEmergencyStatus(listener);
        mDevice.setEmergencyStatus(0);
        // The assertion fixes EMERGENCY_MASK_VOL | EMERGENCY_MASK_TEMP at 0x0003; the 0 set after
        // unregistering is not heard.
        assertEquals(List.of(0x0003), mHeard);
    }

    @Test
    public void parkListenersHearTheChangesUntilTheyUnregister() {
        IParkStatus listener = new IParkStatus.Stub() {
            public void onParkStatus(boolean park) {
                mHeard.add(park);
            }
        };
        // Before any change, the park status reads true, as parked.
        assertTrue(mMcu.getLastParkStatus());
        assertTrue(mMcu.registerParkStatus(listener));
        mDevice.setParkStatus(false);
        assertFalse(mMcu.getLastParkStatus());
        mMcu.unregisterParkStatus(listener);
        mDevice.setParkStatus(true);
        assertEquals(List.of(false), mHeard);
    }

    @Test
    public void answersTheMcuVersion() {
        McuVerInfo version = new McuVerInfo();
        version.mBootVersion = "boot-1.0";
        version.mAppVersion = "app-2.3";
        version.mHardVersion = "hw-B";
        mDevice.setMcuVersion(version);
        // McuVerInfo compares by field values, as ParcelableStatusTest checks, so this holds
        // whether the client returns a copy or the same object.
        assertEquals(version, mMcu.getMcuVersion());
    }

    @Test
    public void factoryTestDataGoesOutAndRepliesComeBack() {
        IFtmData listener = new IFtmData.Stub() {
            public void onFtmData(byte[] data) {
                mHeard.add(Arrays.toString(data));
            }
        };
        assertTrue(mMcu.registerFtmData(listener));
        // The bytes sent are recorded on the device side. The reply then comes back through the
        // listener, printed by Arrays.toString as "[16, 0]".
        assertTrue(mMcu.sendFtmData(new byte[] {0x10, 0x01}));
        assertArrayEquals(new byte[] {0x10, 0x01}, mDevice.mSentFtmData.get(0));
        mDevice.receiveFtmData(new byte[] {0x10, 0x00});
        mMcu.unregisterFtmData(listener);
        // This arrives after unregistering, so {0x11} is not heard.
        mDevice.receiveFtmData(new byte[] {0x11});
        assertEquals(List.of("[16, 0]"), mHeard);
    }

    @Test
    public void setsTheAmpStateAndTheParameters() {
        assertTrue(mMcu.setAmpState(CarManager.AMP_STATE_STANDBY));
        assertEquals(CarManager.AMP_STATE_STANDBY, mDevice.mAmpState);
        assertTrue(mMcu.setParameters(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, mDevice.mParameters);
    }

    @Test
    public void aFailingServiceGivesTheFallbacksAndParkReadsAsParked() {
        McuProxyClient mcu = connect(new StandInCarService() {
            public IMcuProxy getMcuProxy() {
                return failing(IMcuProxy.class);
            }
        }).getMcuProxy(mContext);
        // The proxy throws whatever the arguments are, so a null listener is enough here.
        assertFalse(mcu.registerAccStatus(null));
        assertEquals(0, mcu.getLastAccStatus());
        assertFalse(mcu.getLastIllStatus());
        assertEquals(0, mcu.getLastEmergencyStatus());
        // Park falls back to true, parked, while the other flags fall back to false or 0.
        assertTrue(mcu.getLastParkStatus());
        assertNull(mcu.getMcuVersion());
        assertFalse(mcu.sendFtmData(new byte[] {1}));
        assertFalse(mcu.setAmpState(CarManager.AMP_STATE_MUTE));
        // Unregistering on a dead service returns nothing and must not throw.
        mcu.unregisterAccStatus(null);
    }
}
