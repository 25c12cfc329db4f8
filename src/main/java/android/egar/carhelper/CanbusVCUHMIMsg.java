/*
 * Reads the incoming VCUHMI frame with id 0x0e, which holds four consumption values, each stored
 * as 9 bits at resolution 0.1. It wraps either a fresh buffer or caller-supplied CanbusData, and
 * each getter reads a float from it through the matching signal. isSend() is not overridden, so it
 * returns false and the class only offers getters.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message VCUHMI
 */
public class CanbusVCUHMIMsg extends CanbusMsg {
    static final int MSG_ID = 0x0e;

    /**
     * All four signals share length 9, offset 0.0 and resolution 0.1 and differ only in start bit:
     * 15, 16, 32 and 48. initSignal fills each with 511.
     */
    CanbusFloatSignal mMCUConsumepower = new CanbusFloatSignal("MCUConsumepower", 15, 9, 0.0f, 0.1f);
    CanbusFloatSignal mEACConsumepower = new CanbusFloatSignal("EACConsumepower", 16, 9, 0.0f, 0.1f);
    CanbusFloatSignal mDCDCConsumepower = new CanbusFloatSignal("DCDCConsumepower", 32, 9, 0.0f, 0.1f);
    CanbusFloatSignal mPTCConsumepower = new CanbusFloatSignal("PTCConsumepower", 48, 9, 0.0f, 0.1f);

    public CanbusVCUHMIMsg() {
        super("VCUHMI", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusVCUHMIMsg(CanbusData canbusData) {
        super("VCUHMI", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mMCUConsumepower);
        mCanbusSignals.add(mEACConsumepower);
        mCanbusSignals.add(mDCDCConsumepower);
        mCanbusSignals.add(mPTCConsumepower);
    }

    /**
     * Returns the signal's getValue decoding of the current buffer. The buffer is read as it is at
     * the time of the call.
     */
    public float getMCUConsumepower(){
        return mMCUConsumepower.getValue(mCanbusData);
    }

    public float getEACConsumepower(){
        return mEACConsumepower.getValue(mCanbusData);
    }

    public float getDCDCConsumepower(){
        return mDCDCConsumepower.getValue(mCanbusData);
    }

    public float getPTCConsumepower(){
        return mPTCConsumepower.getValue(mCanbusData);
    }
}
