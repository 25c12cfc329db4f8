/*
 * Reads the rear defrost status and background light level as ints from the CAN message with id
 * 0x05. The constructors register both signals and attach either a new CanbusData or the given
 * one, and each getter decodes from it.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusBCMLightDoorMsg extends CanbusMsg {
    static final int MSG_ID = 0x05;

    CanbusIntSignal mRearDefostStatus = new CanbusIntSignal("RearDefostStatus", 24, 1, 0, 1);
    CanbusIntSignal mBackgroundLightLevel = new CanbusIntSignal("BackgroundLightLevel", 31, 3, 0, 1);

    public CanbusBCMLightDoorMsg() {
        super("BCMLightDoor", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    /**
     * A null argument throws before init runs, so no signals are registered for it.
     */
    public CanbusBCMLightDoorMsg(CanbusData in) {
        super("BCMLightDoor", MSG_ID);
        if (null == in) {
            throw new NullPointerException();
        }
        init();
        mCanbusData = in;
    }

    void init() {
        mCanbusSignals.add(mRearDefostStatus);
        mCanbusSignals.add(mBackgroundLightLevel);
    }

    public int getRearDefostStatus() {
        return mRearDefostStatus.getValue(mCanbusData);
    }

    public int getBackgroundLightLevel() {
        return mBackgroundLightLevel.getValue(mCanbusData);
    }
}
