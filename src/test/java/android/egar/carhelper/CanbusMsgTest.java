/*
 * Reads and writes CAN frames through the message classes: each message decodes its signals from a
 * CanbusData's id and eight data bytes, scales them by resolution and offset, and writes values
 * back into the same bytes for command frames. Frames are built from raw byte values and the
 * decoded fields compared with hand-worked numbers. Further checks cover signals of one frame
 * keeping to their own bits, toString naming every signal, and a null frame being rejected.
 */
package android.egar.carhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.egar.CanbusData;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanbusMsgTest {

    /**
     * Builds an eight-byte payload with the given values in the leading bytes and zeros after; the
     * byte cast keeps the low eight bits, so 0xC3 becomes a negative byte with the same bits.
     */
    static CanbusData frame(int id, int... values) {
        byte[] data = new byte[8];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return new CanbusData(id, data);
    }

    @Test
    public void readsAReceivedFrameAndWritesACommandFrame() {
        CanbusCCUMsg ccu = new CanbusCCUMsg(frame(4, 0x14, 0xC3, 0x29, 0x40));
        // 0x14 is decimal 20, the temperature gear read back.
        assertEquals(20, ccu.getTemperatureGear());
        assertEquals(3, ccu.getBlowMode());
        assertEquals(1, ccu.getCycleMode());
        assertEquals(1, ccu.getACState());
        assertEquals(5, ccu.getBlowLevel());
        assertEquals(1, ccu.getAutoStatus());
        assertEquals(0, ccu.getDefrostStatus());
        assertEquals(1, ccu.getPTCStatus());

        CanbusMHUACCMDMsg command = new CanbusMHUACCMDMsg();
        assertTrue(command.setTemperatureGear(20));
        assertTrue(command.setBlowMode(5));
        // Blow mode 5 sets byte 0 of the command to 0x50, five shifted up four bits, while gear 20
        // lands whole in byte 2; the command frame carries id 1.
        assertEquals(0x14, command.getCanbusData().mData[2]);
        assertEquals(0x50, command.getCanbusData().mData[0]);
        assertEquals(1, command.getCanbusData().mId);
    }

    @Test
    public void scalesFloatSignalsByResolutionAndOffset() {
        CanbusEPSStatusMsg eps = new CanbusEPSStatusMsg(frame(9, 0x80, 0x00, 0x01));
        // The angle is a 16-bit raw value, byte 0 high, times 0.0238 minus 780: raw 0x8000 is
        // 32768, giving 779.8784 - 780 = -0.1216; raw 0 gives -780, and raw 0xFFFF gives 1559.733
        // - 780 = 779.733.
        assertEquals(-0.1216f, eps.getSteerWheelAngle(), 0.0001f);
        assertEquals(1, eps.getSteeringAngleValid());
        assertEquals(-780f, new CanbusEPSStatusMsg(frame(9)).getSteerWheelAngle(), 0f);
        assertEquals(779.733f, new CanbusEPSStatusMsg(frame(9, 0xFF, 0xFF)).getSteerWheelAngle(), 0.001f);

        // A written float is truncated to the step below: 101.7 MHz is stored as 101.6.
        CanbusMHURadioMsg radio = new CanbusMHURadioMsg();
        radio.setFMRadioFrequance(107.5f);
        // The frequency is stored as (MHz - 87.5) / 0.1: 107.5 gives 200, and 101.7 gives just
        // under 142 in float, which truncates to 141.
        assertEquals(200, radio.getCanbusData().getSignalValue(9, 10));
        radio.setFMRadioFrequance(101.7f);
        assertEquals(141, radio.getCanbusData().getSignalValue(9, 10));
    }

    @Test
    public void intAndLongSignalsApplyTheirOffsetBothWays() {
        // The year carries an offset of 2000 both ways: raw 26 reads as 2026, and writing 2026
        // stores 26 in byte 0.
        assertEquals(2026, new CanbusIPCTimeMsg(frame(1, 26)).getYear());
        CanbusMHUTimeSetMsg time = new CanbusMHUTimeSetMsg();
        assertTrue(time.setTime(2026, 12, 16, 17, 30, 5));
        assertEquals(26, time.getCanbusData().mData[0]);
        assertEquals(12, time.getCanbusData().getSignalValue(11, 4));

        CanbusMHUCallLog1Msg callLog = new CanbusMHUCallLog1Msg();
        // The 56-bit call log fills bytes 1 to 7, most significant byte first, and the indicator
        // 0xA lands in the high four bits of byte 0, giving 0xA0.
        callLog.setCallLog(0x02030405060708L);
        callLog.setCallLogInd(0xA);
        byte[] expected = {(byte) 0xA0, 2, 3, 4, 5, 6, 7, 8};
        assertArrayEquals(expected, callLog.getCanbusData().mData);
    }

    @Test
    public void signalsOfOneFrameKeepToTheirOwnBits() {
        CanbusBCMStatusMsg bcm = new CanbusBCMStatusMsg(frame(6, 0, 0x40));
        // The only set bit, 0x40 in byte 1, reads as welcome 1 while the light level stays 0.
        assertEquals(1, bcm.getWelcome());
        assertEquals(0, bcm.getBGLLumLvl());

        CanbusMHUNaviInfoMsg navi = new CanbusMHUNaviInfoMsg();
        navi.setFavoriteFlag(1);
        navi.setCompass(9);
        navi.setRoundabout(6);
        navi.setUSBConnect(1);
        navi.setVolumeStatus(21);
        navi.setSystemState(0);
        navi.setWarningLeft(0);
        navi.setWarningRight(0);
        navi.setRCTAWarningLeft(0);
        navi.setRCTAWarningRight(0);
        // The later setters write zeros into other fields; the five values reading back unchanged
        // show no write disturbed a neighbour's bits.
        CanbusData data = navi.getCanbusData();
        assertEquals(List.of(1, 9, 6, 1, 21), List.of(navi.mFavoriteFlag.getValue(data),
                navi.mCompass.getValue(data), navi.mRoundabout.getValue(data),
                navi.mUSBConnect.getValue(data), navi.mVolumeStatus.getValue(data)));
    }

    @Test
    public void toStringNamesEverySignalOnce() {
        // A null proxy is enough because only initAllMsg is called, which fills mMsgList.
        CarHelper helper = new CarHelper(null);
        helper.initAllMsg();
        helper.mMsgList.add(new CanbusIPCErrorMsg());
        for (CanbusMsg msg : helper.mMsgList) {
            String text = msg.toString();
            Set<String> names = new HashSet<>();
            for (Object signal : msg.mCanbusSignals) {
                String name = ((CanbusSignal<?>) signal).mName;
                // Each signal name must be unique within its message and appear as name= in
                // toString, which starts with the message name and an opening bracket.
                assertTrue(msg.mName + " repeats " + name, names.add(name));
                assertTrue(text, text.contains(name + "="));
            }
            assertTrue(text.startsWith(msg.mName + "["));
        }
        CanbusMHUInfo1Msg info = new CanbusMHUInfo1Msg();
        info.setMediaType(3);
        info.setMediaDuration(300);
        String text = info.toString();
        // Signals print as name=value followed by a semicolon.
        assertTrue(text, text.contains("MediaType=3;") && text.contains("MediaDuration=300;"));
    }

    @Test(expected = NullPointerException.class)
    public void aMessageNeedsAFrame() {
        // The constructor needs a frame; passing null throws NullPointerException.
        new CanbusBCMPDCMsg(null);
    }
}
