/*
 * Scales a bit field of a CanbusData buffer to and from a float. Reading computes raw × resolution
 * + offset, and writing inverts that and passes the raw count back to the buffer.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusFloatSignal extends CanbusSignal<Float> {
	public CanbusFloatSignal(String name, int startBit, int length, float offset, float resolution) {
		super(name, startBit, length, offset, resolution);
	}
	public float getValue(CanbusData data) {
		long v = data.getSignalValue(mStartBit, mLength);
		return v * mResolution + mOffset;
	}
	public boolean setValue(CanbusData data, float v) {
		// Truncates toward zero: with the steering angle's offset −780 and resolution 0.0238,
		// writing 0 gives 780 / 0.0238 ≈ 32773.1, stored as 32773.
		long value = (long)((v - mOffset) / mResolution);
		return data.setSignalValue(mStartBit, mLength, value);
	}
	
	@Override
	public boolean setMask(CanbusData data, boolean mask) {
		return data.setInterestedSignal(mStartBit, mLength, mask);
	}
}
