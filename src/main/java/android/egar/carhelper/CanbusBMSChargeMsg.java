/*
 * Reads charging data from the CAN message with id 0x0c: a charge status and three remaining-time
 * values, all as ints. The constructors register the four signals and attach either a new
 * CanbusData or the given one, and each getter decodes from it on every call.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusBMSChargeMsg extends CanbusMsg {
    static final int MSG_ID = 0x0c;

    CanbusIntSignal mChgSTS = new CanbusIntSignal("ChgSTS", 7, 2, 0, 1);
    CanbusIntSignal mRemainChargeTime = new CanbusIntSignal("RemainChargeTime", 17, 10, 0, 1);
    CanbusIntSignal mACChargeRemainTime = new CanbusIntSignal("ACChargeRemainTime", 33, 10, 0, 1);
    CanbusIntSignal mDCChargeRemainTime = new CanbusIntSignal("DCChargeRemainTime", 49, 10, 0, 1);

    public CanbusBMSChargeMsg() {
        super("BMSCharge", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    /**
     * Throws on null before registering signals; a non-null argument is stored by reference, not
     * copied.
     */
    public CanbusBMSChargeMsg(CanbusData in) {
        super("BMSCharge", MSG_ID);
        if (null == in) {
            throw new NullPointerException();
        }
        init();
        mCanbusData = in;
    }

    void init() {
        mCanbusSignals.add(mChgSTS);
        mCanbusSignals.add(mRemainChargeTime);
        mCanbusSignals.add(mACChargeRemainTime);
        mCanbusSignals.add(mDCChargeRemainTime);
    }

    public int getChgSTS() {
        return mChgSTS.getValue(mCanbusData);
    }

    public int getRemainChargeTime() {
        return mRemainChargeTime.getValue(mCanbusData);
    }

    public int getACChargeRemainTime() {
        return mACChargeRemainTime.getValue(mCanbusData);
    }

    public int getDCChargeRemainTime() {
        return mDCChargeRemainTime.getValue(mCanbusData);
    }
}
