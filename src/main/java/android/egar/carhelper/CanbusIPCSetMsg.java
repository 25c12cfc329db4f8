/*
 * Decodes the instrument-cluster settings frame with id 0x03 into three readings: a 4-bit dimming
 * level, a 3-bit language code and a 1-bit time-format flag. Each is read unscaled from the held
 * buffer after init registers it.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusIPCSetMsg extends CanbusMsg {
	final static int MSG_ID = 0x03;
	
	CanbusIntSignal mDimmingIPCLevel = new CanbusIntSignal("DimmingIPCLevel", 7, 4, 0, 1);
	/**
	 * The 3-bit language field allows 8 raw codes, and with offset 0 the getter passes them
	 * through, so turning codes into languages is left to the caller.
	 */
	CanbusIntSignal mIPCLanguage = new CanbusIntSignal("IPCLanguage", 58, 3, 0, 1);
	CanbusIntSignal mTimeFormat = new CanbusIntSignal("TimeFormat", 63, 1, 0, 1);
	
	public CanbusIPCSetMsg() {
		super("IPCSet", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusIPCSetMsg(CanbusData canbusData) {
		super("IPCSet", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mDimmingIPCLevel);
		mCanbusSignals.add(mIPCLanguage);
		mCanbusSignals.add(mTimeFormat);
	}
	
	public int getDimmingIPCLevel() {
		return mDimmingIPCLevel.getValue(mCanbusData);
	}
	
	public int getIPCLanguage() {
		return mIPCLanguage.getValue(mCanbusData);
	}
	
	public int getTimeFormat() {
		return mTimeFormat.getValue(mCanbusData);
	}
}
