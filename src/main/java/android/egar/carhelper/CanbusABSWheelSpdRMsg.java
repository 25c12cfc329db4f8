/*
 * Reads the vehicle speed, as a float, and its validity flag, as an int, from the CAN message with
 * id 0x08. Both constructors register the two signals in the inherited mCanbusSignals and attach a
 * CanbusData, and each getter hands that data to its signal's getValue.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusABSWheelSpdRMsg extends CanbusMsg {
    static final int MSG_ID = 0x08;

    CanbusFloatSignal mVehSpd = new CanbusFloatSignal("VehSpd", 38, 15, 0, 0.01f);
    CanbusIntSignal mVehSpdValid = new CanbusIntSignal("VehSpdValid", 39, 1, 0, 1);

    public CanbusABSWheelSpdRMsg() {
        super("ABSWheelSpd", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusABSWheelSpdRMsg(CanbusData in) {
        super("ABSWheelSpd", MSG_ID);
        if (null == in) {
            throw new NullPointerException();
        }
        init();
        mCanbusData = in;
    }

    void init() {
        mCanbusSignals.add(mVehSpd);
        mCanbusSignals.add(mVehSpdValid);
    }

    public float getVehSpd() {
        return mVehSpd.getValue(mCanbusData);
    }

    public int getVehSpdValid() {
        return mVehSpdValid.getValue(mCanbusData);
    }
}
