/*
 * Reads battery data from the CAN message with id 0x0b: a temperature-sensor count as an int, and
 * AC and DC maximum charge power as floats through CanbusFloatSignal. The constructors register
 * the three signals and attach either a new CanbusData or the given one, and the getters decode
 * from it.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusBMSInfo1Msg extends CanbusMsg {
    static final int MSG_ID = 0x0b;

    CanbusIntSignal mSumOfTSnsrNum = new CanbusIntSignal("SumOfTSnsrNum", 7, 4, 0, 1);
    CanbusFloatSignal mACChargeMaxPower = new CanbusFloatSignal("ACChargeMaxPower", 15, 16, 0, 0.1f);
    CanbusFloatSignal mDCChargeMaxPower = new CanbusFloatSignal("DCChargeMaxPower", 31, 16, 0, 0.1f);

    public CanbusBMSInfo1Msg() {
        super("BMSInfo1", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusBMSInfo1Msg(CanbusData in) {
        super("BMSInfo1", MSG_ID);
        if (null == in) {
            throw new NullPointerException();
        }
        init();
        mCanbusData = in;
    }

    void init() {
        mCanbusSignals.add(mSumOfTSnsrNum);
        mCanbusSignals.add(mACChargeMaxPower);
        mCanbusSignals.add(mDCChargeMaxPower);
    }

    public int getSumOfTSnsrNum() {
        return mSumOfTSnsrNum.getValue(mCanbusData);
    }

    public float getACChargeMaxPower() {
        return mACChargeMaxPower.getValue(mCanbusData);
    }

    public float getDCChargeMaxPower() {
        return mDCChargeMaxPower.getValue(mCanbusData);
    }
}
