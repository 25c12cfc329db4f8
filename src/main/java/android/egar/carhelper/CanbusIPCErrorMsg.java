/*
 * Decodes frame id 0x0e, of which only a 1-bit AVAS status at bit 9 is mapped. The getter reads it
 * from the buffer the caller supplied, or from an empty one allocated by the no-argument
 * constructor.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusIPCErrorMsg extends CanbusMsg {
	final static int MSG_ID = 0x0e;
	
	/**
	 * This status is 1 bit wide here, while CanbusMHUControlMsg writes a 2-bit AVASStatus starting
	 * at bit 7.
	 */
	CanbusIntSignal mAVASStatus = new CanbusIntSignal("AVASStatus", 9, 1, 0, 1);
	
	public CanbusIPCErrorMsg() {
		super("IPCError", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusIPCErrorMsg(CanbusData canbusData) {
		super("IPCError", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mAVASStatus);
	}
	
	public int getAVASStatus() {
		return mAVASStatus.getValue(mCanbusData);
	}
}
