/*
 * Decodes the climate-control status frame with id 0x04 into eight integer readings. init
 * registers each signal, a bit field at a fixed start bit and width, in the inherited signal list.
 * Each getter reads its field from the one CanbusData buffer the instance holds. The no-argument
 * constructor allocates an empty buffer for id 0x04, while the other wraps a buffer supplied by
 * the caller. Every signal has offset 0 and resolution 1, so each getter returns its raw field
 * unchanged.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusCCUMsg extends CanbusMsg {
	final static int MSG_ID = 0x04;
	
	/**
	 * TemperatureGear is 6 bits wide, so its field holds 64 distinct raw values; the 1-bit flags
	 * below hold only 0 or 1.
	 */
	CanbusIntSignal mTemperatureGear = new CanbusIntSignal("TemperatureGear", 5, 6, 0, 1);
	CanbusIntSignal mBlowMode = new CanbusIntSignal("BlowMode", 11, 4, 0, 1);
	CanbusIntSignal mCycleMode = new CanbusIntSignal("CycleMode", 15, 1, 0, 1);
	CanbusIntSignal mACState = new CanbusIntSignal("ACState", 14, 1, 0, 1);
	CanbusIntSignal mBlowLevel = new CanbusIntSignal("BlowLevel", 18, 5, 0, 1);
	CanbusIntSignal mAutoStatus = new CanbusIntSignal("AutoStatus", 19, 1, 0, 1);
	CanbusIntSignal mDefrostStatus = new CanbusIntSignal("DefrostStatus", 20, 1, 0, 1);
	CanbusIntSignal mPTCStatus = new CanbusIntSignal("PTCStatus", 21, 1, 0, 1);
	
	public CanbusCCUMsg() {
		super("CCU", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusCCUMsg(CanbusData canbusData) {
		super("CCU", MSG_ID);
		// A null buffer is rejected before init runs, so no instance exists without data for the
		// getters to read.
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mTemperatureGear);
		mCanbusSignals.add(mBlowMode);
		mCanbusSignals.add(mCycleMode);
		mCanbusSignals.add(mACState);
		mCanbusSignals.add(mBlowLevel);
		mCanbusSignals.add(mAutoStatus);
		mCanbusSignals.add(mDefrostStatus);
		mCanbusSignals.add(mPTCStatus);
	}
	
	public int getTemperatureGear() {
		return mTemperatureGear.getValue(mCanbusData);
	}
	
	public int getBlowMode() {
		return mBlowMode.getValue(mCanbusData);
	}
	
	public int getCycleMode() {
		return mCycleMode.getValue(mCanbusData);
	}
	
	public int getACState() {
		return mACState.getValue(mCanbusData);
	}
	
	public int getBlowLevel() {
		return mBlowLevel.getValue(mCanbusData);
	}
	
	public int getAutoStatus() {
		return mAutoStatus.getValue(mCanbusData);
	}
	
	public int getDefrostStatus() {
		return mDefrostStatus.getValue(mCanbusData);
	}
	
	public int getPTCStatus() {
		return mPTCStatus.getValue(mCanbusData);
	}
}
