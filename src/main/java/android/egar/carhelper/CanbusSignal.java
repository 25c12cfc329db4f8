/*
 * Describes one signal's placement inside a CanbusData buffer: name, start bit, bit length, offset
 * and resolution. Bit-level work is delegated to CanbusData by passing mStartBit and mLength.
 * initSignal writes an all-ones value, setMask toggles interest in those bits, and isMaskEmpty
 * reads the mask back. Typed subclasses supply getValue and setValue.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN signal
 */
public abstract class CanbusSignal<E extends Number> {
    final String mName;
    final int mStartBit;
    final int mLength;
    /**
     * Offset and resolution are typed by E, so int, long and float signals can each hold scale
     * values of their own number type.
     */
    E mOffset;
    E mResolution;

    public CanbusSignal(String name, int startBit, int length, E offset, E resolution) {
        mName = name;
        mStartBit = startBit;
        mLength = length;
        mOffset = offset;
        mResolution = resolution;
    }

    /**
     * Set all bits in signal position to 1.
     */
    public void initSignal(CanbusData data){
        // The mask is 2^mLength - 1, for example 2^4 - 1 = 15 for a 4-bit signal and 2^32 - 1 =
        // 4294967295 for a 32-bit one.
        long mask = (long)Math.pow(2,mLength) - 1;
        data.setSignalValue(mStartBit, mLength, mask);
    }

    /**
     * Returns CanbusData's setInterestedSignal result. CanbusMsg.isMsgValid treats false as a
     * reason to stop.
     */
    public boolean setMask(CanbusData data, boolean enable) {
        return data.setInterestedSignal(mStartBit, mLength, enable);
    }

    /**
     * A signal counts as empty only when every mask bit across its length reads 0.
     */
    public boolean isMaskEmpty(CanbusData data){
        long value = data.getMaskValue(mStartBit, mLength);
        return (value == 0);
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(mName);
        str.append("[")
            .append(" mName=")
            .append(mName)
            .append(" mStartBit=")
            .append(mStartBit)
            .append(" mLength=")
            .append(mLength)
            .append(" mOffset=")
            .append(mOffset)
            .append(" mResolution=")
            .append(mResolution)
            .append("]");
        return str.toString();
    }
}
