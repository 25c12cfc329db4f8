/*
 * Builds the outgoing MHURadio frame with id 0x05. It combines radio frequencies, a source mode,
 * route distance and call information in one eight-signal message. Each setter writes into the
 * single mCanbusData buffer through its signal. isSend() returns true.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message MHURadio
 */
public class CanbusMHURadioMsg extends CanbusMsg {
    static final int MSG_ID = 0x05;

    /**
     * AM uses 14 bits with offset 520 and resolution 0.1. FM, on the next line, uses 10 bits with
     * offset 87.5 and the same resolution, so both setters take floats rather than raw counts.
     */
    CanbusFloatSignal mAMRadioFrequance = new CanbusFloatSignal("AMRadioFrequance", 7, 14, 520, 0.1f);
    CanbusFloatSignal mFMRadioFrequance = new CanbusFloatSignal("FMRadioFrequance", 9, 10, 87.5f, 0.1f);
    CanbusIntSignal mSourceStationMode = new CanbusIntSignal("SourceStationMode", 55, 4, 0, 1);
    CanbusIntSignal mRoute = new CanbusIntSignal("Route", 59, 1, 0, 1);
    /**
     * Distance is 24 bits at resolution 0.001, the same layout as NextTurnDistance in MHUNaviInfo.
     * initSignal fills it with 16777215.
     */
    CanbusFloatSignal mDistance = new CanbusFloatSignal("Distance", 31, 24, 0, 0.001f);
    CanbusIntSignal mPhone = new CanbusIntSignal("Phone", 58, 3, 0, 1);
    CanbusIntSignal mCallLogNum = new CanbusIntSignal("CallLogNum", 61, 2, 0, 1);
    CanbusIntSignal mCallInfo = new CanbusIntSignal("CallInfo", 63, 2, 0, 1);

    /**
     * init() only populates the signal list, so calling it before the buffer is assigned is
     * harmless.
     */
    public CanbusMHURadioMsg() {
        super("MHURadio", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusMHURadioMsg(CanbusData canbusData) {
        super("MHURadio", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mAMRadioFrequance);
        mCanbusSignals.add(mFMRadioFrequance);
        mCanbusSignals.add(mSourceStationMode);
        mCanbusSignals.add(mRoute);
        mCanbusSignals.add(mDistance);
        mCanbusSignals.add(mPhone);
        mCanbusSignals.add(mCallLogNum);
        mCanbusSignals.add(mCallInfo);
    }

    /**
     * Returns the AM signal's setValue result unchanged. The FM setter is separate, so a caller
     * sets whichever band applies.
     */
    public boolean setAMRadioFrequance(float val){
        return mAMRadioFrequance.setValue(mCanbusData,val);
    }

    public boolean setFMRadioFrequance(float val){
        return mFMRadioFrequance.setValue(mCanbusData,val);
    }

    public boolean setSourceStationMode(int val){
        return mSourceStationMode.setValue(mCanbusData,val);
    }

    public boolean setRoute(int val){
        return mRoute.setValue(mCanbusData,val);
    }

    public boolean setDistance(float val){
        return mDistance.setValue(mCanbusData,val);
    }

    public boolean setPhone(int val){
        return mPhone.setValue(mCanbusData,val);
    }

    public boolean setCallLogNum(int val){
        return mCallLogNum.setValue(mCanbusData,val);
    }

    public boolean setCallInfo(int val){
        return mCallInfo.setValue(mCanbusData,val);
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
