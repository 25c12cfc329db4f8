/*
 * Checks the CAN bus client. Frame listeners are registered with a mask of watched bits, and the
 * client keeps the last frame per id. The tests also cover frames sent out, car-speed listeners
 * and the answers of a dead service.
 */
package android.egar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import carservice.StandInCarService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class CanbusProxyClientTest extends CarServiceTestCase {
    CanbusProxyClient mCanbus;

    @Before
    public void getClient() {
        mCanbus = mCarManager.getCanbusProxy(mContext);
    }

    ICanbusData frameListener() {
        return new ICanbusData.Stub() {
            public void onCanbusData(CanbusData data) {
                mHeard.add(CarUtils.byte2hex(data.mData));
            }
        };
    }

    @Test
    public void framesReachTheListenersThatWatchAChangedBit() {
        CanbusData mask = new CanbusData(0x20);
        // The mask watches all of byte 0 (start bit 7, 8 bits) of frames with id 0x20.
        mask.setInterestedSignal(7, 8, true);
        ICanbusData listener = frameListener();
        assertTrue(mCanbus.registerCanbusData(mask, listener));

        CanbusData frame = new CanbusData(0x20);
        frame.setSignalValue(7, 8, 0x11);
        mService.mCanbusProxy.receiveCanbusData(frame);
        // This send changes only byte 1, outside the mask, so the listener stays silent, yet the
        // last frame for the id still carries 0x22.
        frame.setSignalValue(15, 8, 0x22);
        mService.mCanbusProxy.receiveCanbusData(frame);
        assertEquals(0x22, mCanbus.getLastCanbusData(0x20).getSignalValue(15, 8));
        // Byte 0 changes again, so this frame is heard with both bytes set, as 3322 followed by
        // zeros.
        frame.setSignalValue(7, 8, 0x33);
        mService.mCanbusProxy.receiveCanbusData(frame);
        // After this, the 0x44 frame reaches no listener, so mHeard ends with two entries.
        mCanbus.unregisterCanbusData(0x20, listener);
        frame.setSignalValue(7, 8, 0x44);
        mService.mCanbusProxy.receiveCanbusData(frame);
        assertEquals(List.of("1100000000000000", "3322000000000000"), mHeard);

        assertTrue(mCanbus.sendCanbusData(frame));
        assertArrayEquals(frame.mData, mService.mCanbusProxy.mSentFrames.get(0).mData);
        // No frame with id 0x21 has come in, so there is no last frame to return.
        assertNull(mCanbus.getLastCanbusData(0x21));
    }

    @Test
    public void carSpeedListenersHearTheSpeedUntilTheyUnregister() {
        ICarSpeed listener = new ICarSpeed.Stub() {
            public void onCarSpeed(float speed) {
                mHeard.add(speed);
            }
        };
        assertTrue(mCanbus.registerCarSpeed(listener));
        mService.mCanbusProxy.setCarSpeed(42.5f);
        assertEquals(42.5f, mCanbus.getCarSpeed(), 0f);
        mCanbus.unregisterCarSpeed(listener);
        mService.mCanbusProxy.setCarSpeed(0f);
        assertEquals(List.of(42.5f), mHeard);
    }

    @Test
    public void aFailingServiceAnswersNothing() {
        CanbusProxyClient canbus = connect(new StandInCarService() {
            public ICanbusProxy getCanbusProxy() {
                return failing(ICanbusProxy.class);
            }
        }).getCanbusProxy(mContext);
        // A dead service gives false, null and zero speed instead of exceptions.
        assertFalse(canbus.registerCanbusData(new CanbusData(1), null));
        assertNull(canbus.getLastCanbusData(1));
        assertFalse(canbus.sendCanbusData(new CanbusData(1)));
        assertEquals(0f, canbus.getCarSpeed(), 0f);
    }
}
