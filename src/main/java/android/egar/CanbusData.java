/*
 * Holds one CAN frame: an id, its data bytes and a same-length bit mask marking the bits a
 * subscriber cares about, and parcels all three across binder. getValue and setValue read and
 * write a bit field by start bit and length, packing the bytes into one long in either Intel order
 * (byte 0 least significant) or Motorola order (byte 0 most significant), chosen by the static
 * mode. The mask helpers build, compare, merge and clear masks, and getDiff together with
 * maskChanged lets a caller test whether a new frame changed any masked bit.
 */
package android.egar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/** @hide */
public class CanbusData implements Parcelable {
    static String TAG = "CanbusData";
    public static final int MODE_INTEL = 0x00;
    public static final int MODE_MOTOROLA = 0x01;
    /**
     * The static mode is process-wide: changing it alters how every instance's getValue and
     * setValue lay out bits.
     * @hide
     */
    public static int mode = MODE_MOTOROLA;
    /**
     * In Motorola mode with this set, startBit names the signal's most significant bit.
     * @hide
     */
    public static boolean MOTOROLA_MSB = true;
    public static final int INVALID_BIT_VALUE = 0x01;
    public static final int UNUSED_BIT_VALUE = 0x00;
    /**
     * @hide
     */
    public int mId;
    /**
     * @hide
     */
    public byte[] mData;

    /**
     * @hide canbus instersted signals, bit mask
     */
    public byte[] mBitMask;
    /**
     * Used only by CREATOR, which fills every field from the parcel.
     */
    private CanbusData() {

    }
    public CanbusData(int id) {
        mId = id;
        mData = new byte[8]; //8 bytes default
        mBitMask = new byte[8]; //8 bytes default
    }

    public CanbusData(int id, int len) {
        mId = id;
        mData = new byte[len];
        mBitMask = new byte[len];
    }

    /**
     * data is kept by reference, not copied, so later writes through setSignalValue change the
     * caller's array; a null data throws NullPointerException on mData.length.
     */
    public CanbusData(int id, byte[] data) {
        mId = id;
        mData = data;
        mBitMask = new byte[mData.length];
    }

    public CanbusData(CanbusData other) {
        set(other);
    }

    /**
     * Unlike the byte array constructor, this clones both arrays, so the copy shares no storage
     * with other.
     */
    public void set(CanbusData other) {
        mId = other.mId;
        mData = other.mData.clone();
        mBitMask = other.mBitMask.clone();
    }

    public static final Parcelable.Creator<CanbusData> CREATOR = new Parcelable.Creator<CanbusData>() {
        // Reads id, data and mask in the same order writeToParcel writes them.
        public CanbusData createFromParcel(Parcel in) {
            CanbusData canbusData = new CanbusData();
            canbusData.mId = in.readInt();
            canbusData.mData = in.createByteArray();
            canbusData.mBitMask = in.createByteArray();
            return canbusData;
        }

        public CanbusData[] newArray(int size) {
            return new CanbusData[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mId);
        out.writeByteArray(mData);
        out.writeByteArray(mBitMask);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "CanbusData {"
              + "mId=" + mId
              + " mData=" + CarUtils.byte2hex(mData)
              + " mBitMask=" + CarUtils.byte2hex(mBitMask) + "}";
    }

    public long getSignalValue(int startBit, int length) {
        return getValue(mData, startBit, length);
    }

    public long getMaskValue(int startBit, int length) {
        return getValue(mBitMask, startBit, length);
    }

    public boolean setSignalValue(int startBit, int length, long value) {
        return setValue(mData, startBit, length, value);
    }

    /**@hide
     */
    public boolean setInterestedSignal(int startBit, int length, boolean enable) {
        long bitmask;
        if (enable) { /* addMaskBit: signal interested */
            // For length 3 this gives 2^3 - 1 = 7, binary 111, so setValue turns on all three mask
            // bits of the field.
            bitmask = (long)Math.pow(2, length) -1;
            return setValue(mBitMask, startBit, length, bitmask);
        } else { /* removeMaskBit: signal uninterested */
            return setValue(mBitMask, startBit, length, 0);
        }
    }

    public long getValue(byte[] data, int startBit, int length) {
        long ret = 0;
        long content = 0;
        long bitMask = 0;

        // -1 marks bad input or an unknown mode; a field shorter than 64 bits is masked to a
        // non-negative value, so it never reads as -1.
        if (data == null || startBit < 0 || length <= 0) {
            Log.d(TAG, "data:" +data +" startBit:" + startBit + " length:" + length);
            return -1;
        }
        if (mode == MODE_INTEL) {
            // Intel order: the loop runs from the last byte down, so byte 0 ends in the lowest 8
            // bits; masking with 0xFF stops a negative byte from sign-extending over the bytes
            // already shifted in.
            for (int i = data.length-1 ; i >= 0 ; i--) {
                content <<= 8;
                content |= (0xFF & (long)data[i]);
            }
            // Builds length low one-bits, e.g. length 4 gives 0xF.
            for (int i = 0; i < length ; i++) {
                bitMask <<= 1;
                bitMask |= 0x01;
            }
            // Example: bytes {0x34, 0x12, 0, 0, 0, 0, 0, 0}, startBit 4, length 8: content is
            // 0x1234, shifted right by 4 it is 0x123, masked to 0x23.
            ret = (content >> startBit) & bitMask;
        } else if (mode == MODE_MOTOROLA) {
            // Motorola order: byte 0 ends up in the most significant position.
            for (int i = 0; i < data.length; i++) {
                content <<= 8;
                content |= (0xFF & (long)data[i]);
            }
            for (int i = 0; i < length ; i++) {
                bitMask <<= 1;
                bitMask |= 0x01;
            }
            /**@hide
             * For DBC file in motorola format, startbit meaning the MSB index of the signal **/
            int octet = startBit / 8;
            // startBit is remapped to a bit index in content by reversing the byte position.
            // Example with 8 bytes, startBit 7, length 8: octet 0, offset 7, index (8-0-1)*8+7 =
            // 63; with MOTOROLA_MSB it becomes 63-8+1 = 56, and the result is byte 0.
            int bitOffet = startBit - (octet*8);
            startBit = (data.length - octet - 1) * 8 + bitOffet;
            // When MOTOROLA_MSB is false the remapped index is used directly as the field's lowest
            // bit.
            if (MOTOROLA_MSB) {
                startBit = (startBit - length) + 1;
            }
            ret = (content >> startBit) & bitMask;
        } else {
            Log.d(TAG, "unknown mode");
            return -1;
        }

        return ret;
    }
    /**
     * Packs the bytes the same way getValue does, clears the field, writes the low length bits of
     * value into it, then unpacks back into data in the same byte order, changing data in place.
     */
    private boolean setValue(byte[] data, int startBit, int length, long value) {
        long ret = 0;
        long content = 0;
        long bitMask = 0;

        if (data == null || startBit < 0 || length <= 0) {
            return false;
        }
        if (mode == MODE_INTEL) {
            for (int i = data.length-1 ; i >= 0 ; i--) {
                content <<= 8;
                content |= (0xFF & (long)data[i]);
            }
            for (int i = 0; i < length ; i++) {
                bitMask <<= 1;
                bitMask |= 0x01;
            }
            // bitMask now covers the field's position, so the clear and set below leave every
            // other bit untouched, and bits of value above length are dropped.
            bitMask <<= startBit;
            content &= ~bitMask; //clear bit
            content |= ((value << startBit) & bitMask);//set bit
            // Byte i takes bits 8*i to 8*i+7, the reverse of the packing loop above.
            for (int i = 0; i < data.length ; i++) {
                data[i] = (byte)(content >> (8 * i));
            }
        } else if (mode == MODE_MOTOROLA) {
            for (int i = 0; i < data.length;i++) {
                content <<= 8;
                content |= (0xFF & (long)data[i]);
            }
            for (int i = 0; i < length ; i++) {
                bitMask <<= 1;
                bitMask |= 0x01;
            }
            /**@hide
             * For DBC file in motorola format, startbit meaning the MSB index of the signal **/
            int octet = startBit / 8;
            int bitOffet = startBit - (octet*8);
            startBit = (data.length - octet - 1) * 8 + bitOffet;
            if (MOTOROLA_MSB) {
                startBit = (startBit - length) + 1;
            }
            bitMask <<= startBit;
            content &= ~bitMask;
            content |= ((value << startBit) & bitMask);
            for (int i = 0; i < data.length ; i++) {
                // Byte i takes the bits from 8*(data.length-i-1) upward, so byte 0 again gets the
                // highest byte.
                data[i] = (byte)(content >> (8 * (data.length - i - 1)));
            }
        } else {
            return false;
        }

        return true;
    }

    /**@hide check diff data and return diff data bit mask
     *
     */
    public byte[] getDiff(CanbusData indata) {

        // Returns the XOR of the two data arrays, null when nothing differs, or eight 0xFF bytes
        // when the frames can't be compared.
        byte[] diff = null;
        boolean diffFound = false;

        if (indata == null || indata.mData == null || mData == null ||
                 mData.length != indata.mData.length) {
            /* not comparable: report every bit as changed */
            diff = new byte[8];
            // The all-ones result is 8 bytes long whatever the length of mData.
            diff[0] = (byte)0xFF;
            diff[1] = (byte)0xFF;
            diff[2] = (byte)0xFF;
            diff[3] = (byte)0xFF;
            diff[4] = (byte)0xFF;
            diff[5] = (byte)0xFF;
            diff[6] = (byte)0xFF;
            diff[7] = (byte)0xFF;

            return diff;
        }

        diff = new byte[mData.length];

        for (int i = 0; i < mData.length; i++) {
            // Example: 0x0F ^ 0x0C = 0x03, marking the two low bits that changed.
            diff[i] = (byte)(mData[i] ^ indata.mData[i]);
            if (diff[i] != 0) {
                diffFound = true;
            }
        }

        // null means identical; maskChanged treats a null diff as no change.
        return diffFound ? diff : null;
    }

    /**@hide check the diff byte array has significant bit in current mask
     *
     */
    public boolean maskChanged(byte[] maskdiff) {
        if (mBitMask == null || maskdiff == null) {
            return false;
        }
        // Only up to the shorter length is compared, so extra bytes in either array are ignored;
        // e.g. mask 0x04 and diff 0x06 share bit 2 and return true.
        for (int i =0; i < mBitMask.length && i < maskdiff.length ; i++) {
            if ((mBitMask[i]&maskdiff[i]) != 0) {
                return true;
            }
        }
        return false;
    }

    /**@hide check this subscription is without interest on any bit, can unsubscribe this canbus id
     *
     */
    public boolean isMaskCleared() {
        // A missing mask counts as cleared.
        if (mBitMask == null) {
            return true;
        }
        for (int i =0; i < mBitMask.length; i++) {
            if (mBitMask[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**@hide combine mask this->mask or CanbusData::mask
     *
     */
    public boolean mergeMask(CanbusData indata) {
        // Masks of different length are not merged and false is returned, leaving this mask
        // unchanged; a null indata throws NullPointerException.
        if (mBitMask == null || indata.mBitMask == null ||
                mBitMask.length != indata.mBitMask.length) {
            return false;
        }
        for (int i =0; i < mBitMask.length; i++) {
            mBitMask[i] |= indata.mBitMask[i];
        }
        return true;
    }

    /**@hide set all mask to a certain value
     *
     */
    public boolean setAllMask(boolean enable) {
        if (mBitMask == null) {
            return false;
        }
        for (int i =0; i < mBitMask.length; i++) {
            // Each bit is set the same way, so either every signal in the frame becomes interested
            // or none does.
            mBitMask[i] = enable ? (byte)0xFF : (byte)0x00;
        }
        return true;
    }
}
