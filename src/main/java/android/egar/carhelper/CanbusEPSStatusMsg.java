/*
 * Decodes the steering status frame with id 0x09 into a scaled steering-wheel angle and a 1-bit
 * validity flag. Both are read from the held CanbusData buffer after init has registered them.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusEPSStatusMsg extends CanbusMsg {
	final static int MSG_ID = 0x09;
	
	/**
	 * The angle is raw × 0.0238 − 780, so raw 0 reads as −780 and raw 32773 as about −0.003.
	 */
	CanbusFloatSignal mSteerWheelAngle = new CanbusFloatSignal("SteerWheelAngle", 7, 16, -780, 0.0238f);
	CanbusIntSignal mSteeringAngleValid = new CanbusIntSignal("SteeringAngleValid", 16, 1, 0, 1);
	
	public CanbusEPSStatusMsg() {
		super("EPSStatus", MSG_ID);
		init();
		mCanbusData = new CanbusData(MSG_ID);
	}
	
	public CanbusEPSStatusMsg(CanbusData canbusData) {
		super("EPSStatus", MSG_ID);
		if (canbusData == null) {
    		throw new NullPointerException();
    	} else {
    		init();
    		mCanbusData = canbusData;
    	}
	}
	
	void init() {
		mCanbusSignals.add(mSteerWheelAngle);
		mCanbusSignals.add(mSteeringAngleValid);
	}
	
	public float getSteerWheelAngle() {
		return mSteerWheelAngle.getValue(mCanbusData);
	}
	
	public int getSteeringAngleValid() {
		return mSteeringAngleValid.getValue(mCanbusData);
	}
}
