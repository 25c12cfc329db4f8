/*
 * Decodes the clock frame with id 0x01 into six integer fields, from seconds up to year, read from
 * the held CanbusData buffer once init has registered them. Only the year is shifted; the other
 * getters return their raw field.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusIPCTimeMsg extends CanbusMsg {
	/**
	 * CanbusMHUACCMDMsg uses this same id but returns true from isSend, which this class does not
	 * override.
	 */
	final static int MSG_ID = 0x01;
	
	/**
	 * Seconds and minutes use 6 bits (raw 0–63), hour and day 5 bits (0–31) and month 4 bits
	 * (0–15); the getters do no range check.
	 */
	CanbusIntSignal mSec = new CanbusIntSignal("Sec", 45, 6, 0, 1);
	CanbusIntSignal mMin = new CanbusIntSignal("Min", 37, 6, 0, 1);
	CanbusIntSignal mHour = new CanbusIntSignal("Hour", 28, 5, 0, 1);
	CanbusIntSignal mDay = new CanbusIntSignal("Day", 20, 5, 0, 1);
	CanbusIntSignal mMonth = new CanbusIntSignal("Month", 11, 4, 0, 1);
	/**
	 * The year is raw + 2000, so the 8-bit field covers 256 consecutive years starting at the
	 * offset.
	 */
	CanbusIntSignal mYear = new CanbusIntSignal("Year", 7, 8, 2000, 1);
	
	public CanbusIPCTimeMsg() {
		super("IPCTime", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusIPCTimeMsg(CanbusData canbusData) {
		super("IPCTime", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mSec);
		mCanbusSignals.add(mMin);
		mCanbusSignals.add(mHour);
		mCanbusSignals.add(mDay);
		mCanbusSignals.add(mMonth);
		mCanbusSignals.add(mYear);
	}
	
	public int getSec() {
		return mSec.getValue(mCanbusData);
	}
	
	public int getMin() {
		return mMin.getValue(mCanbusData);
	}
	
	public int getHour() {
		return mHour.getValue(mCanbusData);
	}
	
	public int getDay() {
		return mDay.getValue(mCanbusData);
	}
	
	public int getMonth() {
		return mMonth.getValue(mCanbusData);
	}
	
	public int getYear() {
		return mYear.getValue(mCanbusData);
	}
}
