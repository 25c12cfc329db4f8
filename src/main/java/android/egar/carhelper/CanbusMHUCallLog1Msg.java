/*
 * Builds the outgoing frame with id 0x0a, which carries a call-log entry: a 4-bit count, a 4-bit
 * index and a 56-bit payload. Each setter writes its field into the held buffer and returns the
 * buffer's result.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusMHUCallLog1Msg extends CanbusMsg {
	final static int MSG_ID = 0x0a;
	
	CanbusIntSignal mCallLogNum = new CanbusIntSignal("CallLogNum", 3, 4, 0, 1);
	CanbusIntSignal mCallLogInd = new CanbusIntSignal("CallLogInd", 7, 4, 0, 1);
	/**
	 * The 56-bit payload needs CanbusLongSignal, because an int signal would narrow the raw value
	 * to 32 bits before scaling.
	 */
	CanbusLongSignal mCallLog = new CanbusLongSignal("CallLog", 15, 56, 0, 1);
	
	public CanbusMHUCallLog1Msg() {
		super("MHUCallLog1", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusMHUCallLog1Msg(CanbusData canbusData) {
		super("MHUCallLog1", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mCallLogNum);
		mCanbusSignals.add(mCallLogInd);
		mCanbusSignals.add(mCallLog);
	}
	
	public boolean setCallLogNum(int num) {
		return mCallLogNum.setValue(mCanbusData, num);
	}
	
	public boolean setCallLogInd(int ind) {
		return mCallLogInd.setValue(mCanbusData, ind);
	}
	
	/**
	 * Takes a long so all 56 bits can be supplied; with offset 0 and resolution 1 the value goes
	 * to setSignalValue unchanged.
	 */
	public boolean setCallLog(long log) {
		return mCallLog.setValue(mCanbusData, log);
	}
	
	@Override
	public boolean isSend() {
		return true;
	}
}
