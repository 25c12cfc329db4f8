/*
 * Scales a bit field of a CanbusData buffer to and from a double. Reading computes raw ×
 * resolution + offset, and writing inverts that and passes the raw count back to the buffer.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusDoubleSignal extends CanbusSignal<Double> {
	public CanbusDoubleSignal(String name, int startBit, int length, double offset, double resolution) {
		super(name, startBit, length, offset, resolution);
	}
	public double getValue(CanbusData data) {
		long v = data.getSignalValue(mStartBit, mLength);
		return v * mResolution + mOffset;
	}
	public boolean setValue(CanbusData data, double v) {
		// The cast to long truncates toward zero: with offset 0 and resolution 0.5, writing 1.9
		// gives 3.8, stored as 3.
		long value = (long)((v - mOffset) / mResolution);
		return data.setSignalValue(mStartBit, mLength, value);
	}
	
	@Override
	public boolean setMask(CanbusData data, boolean mask) {
		return data.setInterestedSignal(mStartBit, mLength, mask);
	}
}
