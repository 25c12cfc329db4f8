/*
 * Builds the outgoing frame with id 0x06, which holds three unscaled command fields: AVAS status,
 * BT pairing status and arrow status. Each is written into the held CanbusData buffer by its
 * setter, which returns the buffer's result.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusMHUControlMsg extends CanbusMsg {
	final static int MSG_ID = 0x06;
	
	/**
	 * The 2-bit AVAS command takes raw 0–3, while the status read back in CanbusIPCErrorMsg is a
	 * single bit starting at bit 9.
	 */
	CanbusIntSignal mAVASStatus = new CanbusIntSignal("AVASStatus", 7, 2, 0, 1);
	CanbusIntSignal mBTPairingStatus = new CanbusIntSignal("BTPairingStatus", 21, 2, 0, 1);
	/**
	 * ArrowStatus is 5 bits wide, so it takes raw 0–31.
	 */
	CanbusIntSignal mArrowStatus = new CanbusIntSignal("ArrowStatus", 15, 5, 0, 1);
	
	public CanbusMHUControlMsg() {
		super("MHUControl", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusMHUControlMsg(CanbusData canbusData) {
		super("MHUControl", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mAVASStatus);
		mCanbusSignals.add(mBTPairingStatus);
		mCanbusSignals.add(mArrowStatus);
	}
	
	public boolean setAVASStatus(int avas) {
		return mAVASStatus.setValue(mCanbusData, avas);
	}
	
	public boolean setBTPairingStatus(int btStatus) {
		return mBTPairingStatus.setValue(mCanbusData, btStatus);
	}
	
	public boolean setArrowStatus(int arrow) {
		return mArrowStatus.setValue(mCanbusData, arrow);
	}
	
	@Override
	public boolean isSend() {
		return true;
	}
}
