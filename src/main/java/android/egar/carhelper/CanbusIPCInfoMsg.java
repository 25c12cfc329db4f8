/*
 * Decodes frame id 0x02, exposing only the 24-bit mileage field that starts at bit 47, read
 * unscaled from the held buffer. The same id is used by CanbusMHUBodyCMDMsg, which writes rather
 * than reads.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusIPCInfoMsg extends CanbusMsg {
	final static int MSG_ID = 0x02;
	
	/**
	 * A 24-bit field reaches at most 16,777,215, which fits in the int that
	 * CanbusIntSignal.getValue returns.
	 */
	CanbusIntSignal mKilometerMileage = new CanbusIntSignal("KilometerMileage", 47, 24, 0, 1);
	
	public CanbusIPCInfoMsg() {
		super("IPCInfo", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusIPCInfoMsg(CanbusData canbusData) {
		super("IPCInfo", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mKilometerMileage);
	}
	
	public int getKilometerMileage() {
		return mKilometerMileage.getValue(mCanbusData);
	}
}
