/*
 * Scales a bit field of a CanbusData buffer to and from an int using raw × resolution + offset.
 * All message classes in this package use it with offset 0 and resolution 1, except for the year.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusIntSignal extends CanbusSignal<Integer> {
	public CanbusIntSignal(String name, int startBit, int length, int offset, int resolution) {
		super(name, startBit, length, offset, resolution);
	}
	public int getValue(CanbusData data) {
		long v = data.getSignalValue(mStartBit, mLength);
		// The cast applies to the raw long before scaling, so the multiply and add are done in
		// int.
		return (int)v * mResolution + mOffset;
	}
	public boolean setValue(CanbusData data, int v) {
		// Uses integer division: with offset 0 and resolution 2, writing 7 stores 3.
		long value = (v - mOffset) / mResolution;
		return data.setSignalValue(mStartBit, mLength, value);
	}
	
	@Override
	public boolean setMask(CanbusData data, boolean mask) {
		return data.setInterestedSignal(mStartBit, mLength, mask);
	}
}
