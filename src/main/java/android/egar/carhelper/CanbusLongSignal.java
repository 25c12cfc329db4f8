/*
 * Scales a bit field of a CanbusData buffer to and from a long using raw × resolution + offset.
 * Setting uses integer division, so the result is truncated.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusLongSignal extends CanbusSignal<Long> {
	public CanbusLongSignal(String name, int startBit, int length, long offset, long resolution) {
		super(name, startBit, length, offset, resolution);
	}
	public long getValue(CanbusData data) {
		long v = data.getSignalValue(mStartBit, mLength);
		// Stays in long throughout, so fields wider than 32 bits, such as the 56-bit call log, are
		// scaled without narrowing.
		return v * mResolution + mOffset;
	}
	public boolean setValue(CanbusData data, long v) {
		long value = (v - mOffset) / mResolution;
		return data.setSignalValue(mStartBit, mLength, value);
	}
	
	@Override
	public boolean setMask(CanbusData data, boolean mask) {
		return data.setInterestedSignal(mStartBit, mLength, mask);
	}
}
