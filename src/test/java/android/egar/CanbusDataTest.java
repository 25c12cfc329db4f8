/*
 * Checks how CanbusData packs signals into a frame's bytes in both byte orders, its mask of
 * watched bits, the diff between two frames and its text form. The order comes from the static
 * fields mode and MOTOROLA_MSB, which every frame reads. Tests that change them rely on the @After
 * method to put Motorola, MSB-first order back.
 */
package android.egar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanbusDataTest {

    /**
     * Takes ints so that bytes above 0x7F can be written unsigned; the cast keeps the low eight
     * bits, so 0xFF becomes -1.
     */
    static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @After
    public void restoreMotorolaOrder() {
        CanbusData.mode = CanbusData.MODE_MOTOROLA;
        CanbusData.MOTOROLA_MSB = true;
    }

    @Test
    public void packsSignalsInMotorolaAndIntelOrder() {
        CanbusData motorola = new CanbusData(1);
        // In Motorola, MSB-first order the start bit is the signal's top bit, and lower bits run
        // down the byte, then on from bit 7 of the next byte. So 0xAB at bit 7 fills byte 0. 0x5C
        // (01011100) at bit 12 puts 01011 into bits 4..0 of byte 1 (0x0B) and 100 into bits 7..5
        // of byte 2 (0x80).
        assertTrue(motorola.setSignalValue(7, 8, 0xAB));
        assertTrue(motorola.setSignalValue(12, 8, 0x5C));
        assertArrayEquals(bytes(0xAB, 0x0B, 0x80, 0, 0, 0, 0, 0), motorola.mData);
        assertEquals(0xAB, motorola.getSignalValue(7, 8));
        assertEquals(0x5C, motorola.getSignalValue(12, 8));

        // With the start bit as the lowest bit, 0x5C at bit 12 puts its low nibble C in bits 7..4
        // of byte 1 and its high nibble 5 in the byte before.
        CanbusData.MOTOROLA_MSB = false;
        CanbusData lsb = new CanbusData(1);
        lsb.setSignalValue(12, 8, 0x5C);
        assertArrayEquals(bytes(0x05, 0xC0, 0, 0, 0, 0, 0, 0), lsb.mData);
        assertEquals(0x5C, lsb.getSignalValue(12, 8));

        // Intel order fills upward: the low nibble C goes in bits 7..4 of byte 1 and the high
        // nibble 5 in bits 3..0 of byte 2.
        CanbusData.mode = CanbusData.MODE_INTEL;
        CanbusData intel = new CanbusData(1);
        intel.setSignalValue(12, 8, 0x5C);
        assertArrayEquals(bytes(0, 0xC0, 0x05, 0, 0, 0, 0, 0), intel.mData);
        assertEquals(0x5C, intel.getSignalValue(12, 8));
    }

    @Test
    public void aWriteKeepsTheOtherBitsAndDropsWhatDoesNotFit() {
        CanbusData frame = new CanbusData(1, bytes(0xFF, 0xFF));
        // Bits 3..0 of byte 1 take only the low four bits of 0x30, which are zero; byte 0 and the
        // upper half of byte 1 keep their ones.
        frame.setSignalValue(11, 4, 0x30);
        assertArrayEquals(bytes(0xFF, 0xF0), frame.mData);
        frame.setSignalValue(11, 4, 0x6);
        assertArrayEquals(bytes(0xFF, 0xF6), frame.mData);
        assertEquals(0x6, frame.getSignalValue(11, 4));
    }

    @Test
    public void badArgumentsAndAnUnknownModeAreRefused() {
        CanbusData frame = new CanbusData(1);
        assertEquals(-1, frame.getSignalValue(-1, 8));
        assertEquals(-1, frame.getSignalValue(0, 0));
        assertFalse(frame.setSignalValue(-1, 8, 1));
        assertFalse(frame.setSignalValue(0, 0, 1));
        assertEquals(-1, frame.getValue(null, 0, 8));
        CanbusData.mode = 7;
        assertEquals(-1, frame.getSignalValue(7, 8));
        assertFalse(frame.setSignalValue(7, 8, 1));
    }

    @Test
    public void masksMarkTheSignalsOfInterest() {
        CanbusData mask = new CanbusData(2);
        assertTrue(mask.isMaskCleared());
        // Four watched bits from start bit 12 are bits 4..1 of byte 1, giving 0x1E; the mask is
        // eight bytes though no data was given.
        mask.setInterestedSignal(12, 4, true);
        assertEquals(0xF, mask.getMaskValue(12, 4));
        assertArrayEquals(bytes(0, 0x1E, 0, 0, 0, 0, 0, 0), mask.mBitMask);
        assertFalse(mask.isMaskCleared());

        CanbusData other = new CanbusData(2);
        other.setInterestedSignal(7, 1, true);
        // mergeMask ORs the other frame's mask in, so start bit 7, length 1 adds 0x80 to byte 0.
        assertTrue(mask.mergeMask(other));
        assertArrayEquals(bytes(0x80, 0x1E, 0, 0, 0, 0, 0, 0), mask.mBitMask);
        assertFalse(mask.mergeMask(new CanbusData(2, 4)));

        mask.setInterestedSignal(12, 4, false);
        assertArrayEquals(bytes(0x80, 0, 0, 0, 0, 0, 0, 0), mask.mBitMask);
        assertTrue(mask.setAllMask(true));
        assertArrayEquals(bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF), mask.mBitMask);
        mask.setAllMask(false);
        assertTrue(mask.isMaskCleared());
    }

    @Test
    public void theDiffOfTwoFramesMeetsTheMaskOnlyWhereAWatchedBitChanged() {
        CanbusData before = new CanbusData(3, bytes(1, 2, 3));
        CanbusData after = new CanbusData(3, bytes(1, 6, 3));
        assertNull(after.getDiff(new CanbusData(3, bytes(1, 6, 3))));
        // Each diff byte is the XOR of the two frames: 2 ^ 6 = 4. Identical frames give null
        // rather than zeros.
        byte[] diff = after.getDiff(before);
        assertArrayEquals(bytes(0, 4, 0), diff);

        CanbusData watcher = new CanbusData(3, 3);
        watcher.setInterestedSignal(7, 8, true);
        assertFalse(watcher.maskChanged(diff));
        // Byte 0 is watched but did not change; bit 10 is bit 2 of byte 1, the 0x04 that did.
        watcher.setInterestedSignal(10, 1, true);
        assertTrue(watcher.maskChanged(diff));
        assertFalse(watcher.maskChanged(null));

        byte[] all = bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF);
        // With no other frame, or with the frame from CanbusData(3, 2), every bit counts as
        // changed: eight 0xFF bytes, though this frame holds three.
        assertArrayEquals(all, after.getDiff(null));
        assertArrayEquals(all, after.getDiff(new CanbusData(3, 2)));
    }

    @Test
    public void toStringShowsTheBytesInHex() {
        CanbusData frame = new CanbusData(0x0B, bytes(0x00, 0x7F, 0x80, 0xFF));
        // Bits 7..4 of byte 0 give F0, and the mask is four bytes like the data.
        frame.setInterestedSignal(7, 4, true);
        assertEquals("CanbusData {mId=11 mData=007F80FF mBitMask=F0000000}", frame.toString());
    }
}
