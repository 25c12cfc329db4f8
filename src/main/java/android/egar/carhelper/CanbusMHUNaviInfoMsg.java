/*
 * Builds the outgoing MHUNaviInfo frame with id 0x0b from eleven signals. Each signal is declared
 * as a field, and init() adds it to the inherited mCanbusSignals list. Every setter writes into
 * the one mCanbusData buffer, so successive calls build up a single frame. isSend() returns true,
 * marking the message for transmission rather than reception.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message MHUNaviInfo
 */
public class CanbusMHUNaviInfoMsg extends CanbusMsg {
    static final int MSG_ID = 0x0b;

    /**
     * The arguments follow the CanbusSignal constructor order: name, start bit, length, offset and
     * resolution. For example, FavoriteFlag is one bit starting at bit 7 with offset 0 and
     * resolution 1.
     */
    CanbusIntSignal mFavoriteFlag = new CanbusIntSignal("FavoriteFlag", 7, 1, 0, 1);
    CanbusIntSignal mCompass = new CanbusIntSignal("Compass", 15, 4, 0, 1);
    CanbusIntSignal mRoundabout = new CanbusIntSignal("Roundabout", 11, 4, 0, 1);
    CanbusIntSignal mUSBConnect = new CanbusIntSignal("USBConnect", 3, 1, 0, 1);
    CanbusIntSignal mVolumeStatus = new CanbusIntSignal("VolumeStatus", 23, 5, 0, 1);
    /**
     * This is the only float signal in the message: 24 bits at resolution 0.001. Its setter
     * therefore takes a float, and initSignal fills it with 2^24 - 1 = 16777215.
     */
    CanbusFloatSignal mNextTurnDistance = new CanbusFloatSignal("NextTurnDistance", 31, 24, 0, 0.001f);
    CanbusIntSignal mSystemState = new CanbusIntSignal("SystemState", 55, 1, 0, 1);
    CanbusIntSignal mWarningLeft = new CanbusIntSignal("WarningLeft", 63, 4, 0, 1);
    CanbusIntSignal mWarningRight = new CanbusIntSignal("WarningRight", 59, 4, 0, 1);
    CanbusIntSignal mRCTAWarningLeft = new CanbusIntSignal("RCTAWarningLeft", 54, 1, 0, 1);
    CanbusIntSignal mRCTAWarningRight = new CanbusIntSignal("RCTAWarningRight", 53, 5, 0, 1);

    /**
     * Allocates a fresh CanbusData tagged with MSG_ID. init() runs first, but it only fills the
     * signal list, so the buffer does not need to exist yet.
     */
    public CanbusMHUNaviInfoMsg() {
        super("MHUNaviInfo", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    /**
     * Wraps caller-supplied data, throwing NullPointerException before any signal is registered if
     * that data is null.
     */
    public CanbusMHUNaviInfoMsg(CanbusData canbusData) {
        super("MHUNaviInfo", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    /**
     * The order of registration sets the order of fields in toString output and the order in which
     * CanbusMsg's mask loops visit the signals.
     */
    void init(){
        mCanbusSignals.add(mFavoriteFlag);
        mCanbusSignals.add(mCompass);
        mCanbusSignals.add(mRoundabout);
        mCanbusSignals.add(mUSBConnect);
        mCanbusSignals.add(mVolumeStatus);
        mCanbusSignals.add(mNextTurnDistance);
        mCanbusSignals.add(mSystemState);
        mCanbusSignals.add(mWarningLeft);
        mCanbusSignals.add(mWarningRight);
        mCanbusSignals.add(mRCTAWarningLeft);
        mCanbusSignals.add(mRCTAWarningRight);
    }

    /**
     * Each setter forwards to its signal's setValue on the shared buffer and returns that call's
     * boolean unchanged.
     */
    public boolean setFavoriteFlag(int val){
        return mFavoriteFlag.setValue(mCanbusData,val);
    }

    public boolean setCompass(int val){
        return mCompass.setValue(mCanbusData,val);
    }

    public boolean setRoundabout(int val){
        return mRoundabout.setValue(mCanbusData,val);
    }

    public boolean setUSBConnect(int val){
        return mUSBConnect.setValue(mCanbusData,val);
    }

    public boolean setVolumeStatus(int val){
        return mVolumeStatus.setValue(mCanbusData,val);
    }

    public boolean setNextTurnDistance(float val){
        return mNextTurnDistance.setValue(mCanbusData,val);
    }

    public boolean setSystemState(int val){
        return mSystemState.setValue(mCanbusData,val);
    }

    public boolean setWarningLeft(int val){
        return mWarningLeft.setValue(mCanbusData,val);
    }

    public boolean setWarningRight(int val){
        return mWarningRight.setValue(mCanbusData,val);
    }

    public boolean setRCTAWarningLeft(int val){
        return mRCTAWarningLeft.setValue(mCanbusData,val);
    }

    public boolean setRCTAWarningRight(int val){
        return mRCTAWarningRight.setValue(mCanbusData,val);
    }

    /**
     * Overrides the CanbusMsg default of false, so callers treat this as a message to send.
     */
    @Override
    public boolean isSend() {
        return true;
    }
}
