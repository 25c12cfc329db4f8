/*
 * Reads the incoming VCUMileage frame with id 0x10, which holds a single 32-bit remaining-mileage
 * signal. getRemainingMileage decodes it from mCanbusData. isSend() stays false.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message VCUMileage
 */
public class CanbusVCUMileageMsg extends CanbusMsg {
    static final int MSG_ID = 0x10;

    /**
     * Uses the full 32 bits from start bit 7 at resolution 0.1. initSignal fills it with
     * 4294967295.
     */
    CanbusFloatSignal mRemainingMileage = new CanbusFloatSignal("RemainingMileage", 7, 32, 0.0f, 0.1f);

    public CanbusVCUMileageMsg() {
        super("VCUMileage", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusVCUMileageMsg(CanbusData canbusData) {
        super("VCUMileage", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mRemainingMileage);
    }

    public float getRemainingMileage(){
        return mRemainingMileage.getValue(mCanbusData);
    }
}
