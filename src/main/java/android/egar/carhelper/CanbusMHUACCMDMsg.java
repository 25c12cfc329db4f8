/*
 * Builds the outgoing climate command frame with id 0x01. init registers eight integer signals,
 * and each setter writes its value into the held CanbusData buffer and returns the boolean from
 * CanbusData.setSignalValue. Values are stored unscaled because every signal has offset 0 and
 * resolution 1. The layout differs from the CCU status frame: the on/off fields here are 2 bits
 * wide instead of 1 and sit at other start bits, so a raw frame from that message does not line up
 * with this one.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusMHUACCMDMsg extends CanbusMsg {
	/**
	 * CanbusIPCTimeMsg uses the same id; this class differs by returning true from isSend.
	 */
	final static int MSG_ID = 0x01;
	
	CanbusIntSignal mTemperatureGear = new CanbusIntSignal("TemperatureGear", 21, 6, 0, 1);
	CanbusIntSignal mBlowMode = new CanbusIntSignal("BlowMode", 6, 3, 0, 1);
	CanbusIntSignal mCycleMode = new CanbusIntSignal("CycleMode", 25, 2, 0, 1);
	CanbusIntSignal mACState = new CanbusIntSignal("ACState", 3, 2, 0, 1);
	CanbusIntSignal mBlowLevel = new CanbusIntSignal("BlowLevel", 12, 5, 0, 1);
	CanbusIntSignal mAutoStatus = new CanbusIntSignal("AutoStatus", 1, 2, 0, 1);
	CanbusIntSignal mDefrostStatus = new CanbusIntSignal("DefrostStatus", 23, 2, 0, 1);
	CanbusIntSignal mPTCStatus = new CanbusIntSignal("PTCStatus", 27, 2, 0, 1);
	
	public CanbusMHUACCMDMsg() {
		super("MHUACCMD", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusMHUACCMDMsg(CanbusData canbusData) {
		super("MHUACCMD", MSG_ID);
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
	
	/**
	 * The 6-bit field takes raw 0–63. Whether a larger value is rejected depends on
	 * CanbusData.setSignalValue, whose result is returned unchanged.
	 */
	public boolean setTemperatureGear(int temperature) {
		return mTemperatureGear.setValue(mCanbusData, temperature);
	}
	
	public boolean setBlowMode(int mode) {
		return mBlowMode.setValue(mCanbusData, mode);
	}
	
	public boolean setCycleMode(int mode) {
		return mCycleMode.setValue(mCanbusData, mode);
	}
	
	public boolean setACState(int status) {
		return mACState.setValue(mCanbusData, status);
	}
	
	public boolean setBlowLevel(int level) {
		return mBlowLevel.setValue(mCanbusData, level);
	}
	
	public boolean setAutoStatus(int status) {
		return mAutoStatus.setValue(mCanbusData, status);
	}
	
	public boolean setDefrostStatus(int status) {
		return mDefrostStatus.setValue(mCanbusData, status);
	}
	
	public boolean setPTCStatus(int status) {
		return mPTCStatus.setValue(mCanbusData, status);
	}
	
	/**
	 * Returns true unconditionally, unlike the status-frame classes, which keep the inherited
	 * isSend.
	 */
	@Override
	public boolean isSend() {
		return true;
	}
}
