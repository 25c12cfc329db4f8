/*
 * Reads parking-distance data from the CAN message with id 0x07: a work status, an audible alarm
 * value, four detection values and four sensor fault flags, all as ints. Each constructor calls
 * super, registers all ten signals through init and then attaches a CanbusData. Each getter passes
 * that data to its own signal's getValue, so every call reads whatever the data object currently
 * holds.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusBCMPDCMsg extends CanbusMsg {
    static final int MSG_ID = 0x07;

    /**
     * These field initialisers run after super returns and before the constructor body, so every
     * signal exists by the time init adds it to mCanbusSignals.
     */
    CanbusIntSignal mWorkSts = new CanbusIntSignal("WorkSts", 0, 1, 0, 1);
    CanbusIntSignal mAudibleAlarm = new CanbusIntSignal("AudibleAlarm", 3, 3, 0, 1);
    CanbusIntSignal mDetectionROL = new CanbusIntSignal("DetectionROL", 15, 8, 0, 1);
    CanbusIntSignal mDetectionRML = new CanbusIntSignal("DetectionRML", 23, 8, 0, 1);
    CanbusIntSignal mDetectionRMR = new CanbusIntSignal("DetectionRMR", 31, 8, 0, 1);
    CanbusIntSignal mDetectionROR = new CanbusIntSignal("DetectionROR", 39, 8, 0, 1);
    CanbusIntSignal mSensorFaultStsROL = new CanbusIntSignal("SensorFaultStsROL", 4, 1, 0, 1);
    CanbusIntSignal mSensorFaultStsRML = new CanbusIntSignal("SensorFaultStsRML", 5, 1, 0, 1);
    CanbusIntSignal mSensorFaultStsRMR = new CanbusIntSignal("SensorFaultStsRMR", 6, 1, 0, 1);
    CanbusIntSignal mSensorFaultStsROR = new CanbusIntSignal("SensorFaultStsROR", 7, 1, 0, 1);

    /**
     * Builds an empty message, creating its own CanbusData for id 0x07.
     */
    public CanbusBCMPDCMsg() {
        super("BCMPDC", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    /**
     * The given CanbusData is kept by reference, not copied, so later changes to that object show
     * up in every getter. A null argument throws before init, leaving no signals registered.
     */
    public CanbusBCMPDCMsg(CanbusData in) {
        super("BCMPDC", MSG_ID);
        if (null == in) {
            throw new NullPointerException();
        }
        init();
        mCanbusData = in;
    }

    /**
     * Registers the signals in declaration order; a new signal needs both a field and a line here
     * to appear in mCanbusSignals.
     */
    void init() {
        mCanbusSignals.add(mWorkSts);
        mCanbusSignals.add(mAudibleAlarm);
        mCanbusSignals.add(mDetectionROL);
        mCanbusSignals.add(mDetectionRML);
        mCanbusSignals.add(mDetectionRMR);
        mCanbusSignals.add(mDetectionROR);
        mCanbusSignals.add(mSensorFaultStsROL);
        mCanbusSignals.add(mSensorFaultStsRML);
        mCanbusSignals.add(mSensorFaultStsRMR);
        mCanbusSignals.add(mSensorFaultStsROR);
    }

    public int getWorkSts() {
        return mWorkSts.getValue(mCanbusData);
    }

    public int getAudibleAlarm() {
        return mAudibleAlarm.getValue(mCanbusData);
    }

    public int getDetectionROL() {
        return mDetectionROL.getValue(mCanbusData);
    }

    public int getDetectionRML() {
        return mDetectionRML.getValue(mCanbusData);
    }

    public int getDetectionRMR() {
        return mDetectionRMR.getValue(mCanbusData);
    }

    public int getDetectionROR() {
        return mDetectionROR.getValue(mCanbusData);
    }

    public int getSensorFaultStsROL() {
        return mSensorFaultStsROL.getValue(mCanbusData);
    }

    public int getSensorFaultStsRML() {
        return mSensorFaultStsRML.getValue(mCanbusData);
    }

    public int getSensorFaultStsRMR() {
        return mSensorFaultStsRMR.getValue(mCanbusData);
    }

    public int getSensorFaultStsROR() {
        return mSensorFaultStsROR.getValue(mCanbusData);
    }
}
