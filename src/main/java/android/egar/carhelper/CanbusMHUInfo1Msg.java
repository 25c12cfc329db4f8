/*
 * Builds the outgoing frame with id 0x07, which describes media, phone and navigation state in
 * nine unscaled integer signals. init registers them in the inherited list. Each setter writes one
 * field of the held CanbusData buffer and returns that buffer's result, so a caller can fill
 * several fields of one buffer in any order.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusMHUInfo1Msg extends CanbusMsg {
	final static int MSG_ID = 0x07;
	
	/**
	 * Start bits here are not in field order (3, 15, 13, 31, 33, 7, 44, 47, 45); CanbusData places
	 * each field by its own start bit and length.
	 */
	CanbusIntSignal mMediaType = new CanbusIntSignal("MediaType", 3, 4, 0, 1);
	CanbusIntSignal mMediaStatus = new CanbusIntSignal("MediaStatus", 15, 2, 0, 1);
	/**
	 * Progress and duration are 14 bits each, so both take raw 0–16383. They are written unscaled,
	 * so any unit conversion must happen before the setter.
	 */
	CanbusIntSignal mMediaProgress = new CanbusIntSignal("MediaProgress", 13, 14, 0, 1);
	CanbusIntSignal mMediaDuration = new CanbusIntSignal("MediaDuration", 31, 14, 0, 1);
	CanbusIntSignal mPhoneType = new CanbusIntSignal("PhoneType", 33, 2, 0, 1);
	CanbusIntSignal mPhoneStatus = new CanbusIntSignal("PhoneStatus", 7, 4, 0, 1);
	/**
	 * The 12-bit phone time takes raw 0–4095.
	 */
	CanbusIntSignal mPhoneTime = new CanbusIntSignal("PhoneTime", 44, 12, 0, 1);
	CanbusIntSignal mNaviType = new CanbusIntSignal("NaviType", 47, 2, 0, 1);
	CanbusIntSignal mNaviStatus = new CanbusIntSignal("NaviStatus", 45, 1, 0, 1);
	
	public CanbusMHUInfo1Msg() {
		super("MHUInfo1", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusMHUInfo1Msg(CanbusData canbusData) {
		super("MHUInfo1", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mMediaType);
		mCanbusSignals.add(mMediaStatus);
		mCanbusSignals.add(mMediaProgress);
		mCanbusSignals.add(mMediaDuration);
		mCanbusSignals.add(mPhoneType);
		mCanbusSignals.add(mPhoneStatus);
		mCanbusSignals.add(mPhoneTime);
		mCanbusSignals.add(mNaviType);
		mCanbusSignals.add(mNaviStatus);
	}
	
	public boolean setMediaType(int type) {
		return mMediaType.setValue(mCanbusData, type);
	}
	
	public boolean setMediaStatus(int status) {
		return mMediaStatus.setValue(mCanbusData, status);
	}
	
	public boolean setMediaProgress(int progress) {
		return mMediaProgress.setValue(mCanbusData, progress);
	}
	
	public boolean setMediaDuration(int duration) {
		return mMediaDuration.setValue(mCanbusData, duration);
	}
	
	public boolean setPhoneType(int type) {
		return mPhoneType.setValue(mCanbusData, type);
	}
	
	public boolean setPhoneStatus(int status) {
		return mPhoneStatus.setValue(mCanbusData, status);
	}
	
	public boolean setPhoneTime(int time) {
		return mPhoneTime.setValue(mCanbusData, time);
	}
	
	public boolean setNaviType(int type) {
		return mNaviType.setValue(mCanbusData, type);
	}
	
	/**
	 * The navigation status is a single bit, so only raw 0 and 1 are distinct values.
	 */
	public boolean setNaviStatus(int status) {
		return mNaviStatus.setValue(mCanbusData, status);
	}
	
	@Override
	public boolean isSend() {
		return true;
	}
}
