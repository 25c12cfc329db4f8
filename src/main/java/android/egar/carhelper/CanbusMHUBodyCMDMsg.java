/*
 * Builds the outgoing body-control command frame with id 0x02 from eight unscaled integer signals.
 * init registers them, and each setter writes one field of the held CanbusData buffer and returns
 * that buffer's result. Fields range from 2 to 4 bits wide, so a 2-bit setting takes raw 0–3 and
 * the 4-bit level takes 0–15.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusMHUBodyCMDMsg extends CanbusMsg {
	/**
	 * CanbusIPCInfoMsg uses the same id and reads it rather than writing it.
	 */
	final static int MSG_ID = 0x02;
	
	/**
	 * Start bits are not in field order (15, 7, 2, 37, 5, 30, 11, 17). Each signal passes its own
	 * position to CanbusData, so the declaration order does not set the layout.
	 */
	CanbusIntSignal mAntiThef = new CanbusIntSignal("AntiThef", 15, 2, 0, 1);
	CanbusIntSignal mMirrorAutoFold = new CanbusIntSignal("MirrorAutoFold", 7, 2, 0, 1);
	CanbusIntSignal mFMH = new CanbusIntSignal("FMH", 2, 3, 0, 1);
	CanbusIntSignal mDRL = new CanbusIntSignal("DRL", 37, 2, 0, 1);
	CanbusIntSignal mSpeedLock = new CanbusIntSignal("SpeedLock", 5, 2, 0, 1);
	CanbusIntSignal mWelcome = new CanbusIntSignal("Welcome", 30, 3, 0, 1);
	CanbusIntSignal mBGLLumLvl = new CanbusIntSignal("BGLLumLvl", 11, 4, 0, 1);
	/**
	 * FortificationFeedback is 2 bits starting at bit 17, and AntiThef is 2 bits starting at bit
	 * 15.
	 */
	CanbusIntSignal mFortificationFeedback = new CanbusIntSignal("FortificationFeedback", 17, 2, 0, 1);
	
	public CanbusMHUBodyCMDMsg() {
		super("MHUBodyCMD", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusMHUBodyCMDMsg(CanbusData canbusData) {
		super("MHUBodyCMD", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mAntiThef);
		mCanbusSignals.add(mMirrorAutoFold);
		mCanbusSignals.add(mFMH);
		mCanbusSignals.add(mDRL);
		mCanbusSignals.add(mSpeedLock);
		mCanbusSignals.add(mWelcome);
		mCanbusSignals.add(mBGLLumLvl);
		mCanbusSignals.add(mFortificationFeedback);
	}
	
	public boolean setAntiThef(int state) {
		return mAntiThef.setValue(mCanbusData, state);
	}
	
	public boolean setMirrorAutoFold(int state) {
		return mMirrorAutoFold.setValue(mCanbusData, state);
	}
	
	public boolean setFMH(int light) {
		return mFMH.setValue(mCanbusData, light);
	}
	
	public boolean setDRL(int state) {
		return mDRL.setValue(mCanbusData, state);
	}
	
	public boolean setSpeedLock(int state) {
		return mSpeedLock.setValue(mCanbusData, state);
	}
	
	public boolean setWelcome(int state) {
		return mWelcome.setValue(mCanbusData, state);
	}
	
	public boolean setmBGLLumLvl(int level) {
		return mBGLLumLvl.setValue(mCanbusData, level);
	}
	
	public boolean setFortificationFeedback(int state) {
		return mFortificationFeedback.setValue(mCanbusData, state);
	}
	
	/**
	 * Returns true, as the other command frames in this package do.
	 */
	@Override
	public boolean isSend() {
		return true;
	}
}
