/*
 * Reads a single int AVASStatus signal from the CAN message with id 0x0f. The constructors
 * register the signal and attach either a new CanbusData or the given one, and the getter decodes
 * from it.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusAVASStatusMsg extends CanbusMsg {
    static final int MSG_ID = 0x0f;

    CanbusIntSignal mAVASStatus = new CanbusIntSignal("AVASStatus", 7, 2, 0, 1);

    public CanbusAVASStatusMsg() {
        super("AVASStatus", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusAVASStatusMsg(CanbusData in) {
        super("AVASStatus", MSG_ID);
        if (null == in) {
            throw new NullPointerException();
        }
        init();
        mCanbusData = in;
    }

    void init() {
        mCanbusSignals.add(mAVASStatus);
    }

    public int getAVASStatus() {
        return mAVASStatus.getValue(mCanbusData);
    }
}
