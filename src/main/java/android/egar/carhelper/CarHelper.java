/*
 * Connects a CAN bus proxy client to app-facing status objects and command setters for AC, BCM
 * body state, IPC settings, PDC parking sensors and EPS steering angle. Incoming frames arrive
 * through the mICanbusData stub, which decodes each by id, folds it into a shared status object
 * (mACStatus, mBCMStatus, mIPCSetStatus, mPDCStatus or mSWAStatus) and passes that value to the
 * matching listener list. Registering a first-time listener enables a report mask and registers
 * the stub for that group's ids; removing the last listener of a group unregisters them. The
 * getLast* methods fill a status from the proxy's cached frame until a frame of that kind has been
 * handled once. Setters copy the last cached status frame into an outgoing command, change one
 * field and send it, so the other fields keep their current values.
 */
package android.egar.carhelper;

import android.egar.CanbusData;
import android.egar.CanbusProxyClient;
import android.egar.ICanbusData;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarHelper {
	/**
	 * Used only by the Log.d calls in the message-list methods near the end; the status and setter
	 * paths log under "devtrace" instead.
	 */
	static final String TAG = "CarHelper";
	/**
	 * DBG is a compile-time true constant, so every if (DBG) block runs, including the toString()
	 * calls on frames and commands in each callback and setter.
	 */
	static final boolean DBG = true;

	/**
	 * Set only in the constructor. Every registration, cached-frame read and send below goes
	 * through this one client.
	 */
	CanbusProxyClient mCanbusProxyClient;
	
	/**
	 * Listener lists are copy-on-write, so frames reported on the binder thread never meet a list
	 * being changed; membership is checked with indexOf, so duplicates are decided by equals().
	 */
	List<CarACStatusListener> mCarACStatusListeners = new CopyOnWriteArrayList<CarACStatusListener>();
	List<CarPDCStatusListener> mCarPDCStatusListeners = new CopyOnWriteArrayList<CarPDCStatusListener>();
	List<CarSWAStatusListener> mCarSWAStatusListeners = new CopyOnWriteArrayList<CarSWAStatusListener>();
	
	/**
	 * Only stores the client. Nothing is registered with the proxy until a register* method or
	 * registerAllMsg is called.
	 */
	public CarHelper(CanbusProxyClient canbusProxyClient) {
		mCanbusProxyClient = canbusProxyClient;
	}

	/**
	 * The mask objects are kept and reused: each registration calls enableAllReport(true) on the
	 * same instance and hands its getCanbusData() to the proxy. The light-door mask is shared by
	 * the AC and BCM registration paths.
	 */
	CanbusCCUMsg mCanbusCCUMask = new CanbusCCUMsg();
	CanbusBCMLightDoorMsg mCanbusBCMLightDoorMask = new CanbusBCMLightDoorMsg();

	/**
	 * One long-lived object that combines the CCU fields with the rear defrost field from
	 * light-door frames. Listeners and getLastACStatus callers all receive this same instance, and
	 * later frames overwrite it in place.
	 */
	ACStatus mACStatus = new ACStatus();
	/**
	 * Each Inited flag turns true the first time its frame is handled, from either a callback or a
	 * getLast* call. After that, getLast* no longer reads the proxy cache for that id.
	 */
	boolean mCCUMsgInited = false;
	boolean mBCMLightDoorMsgInited = false;

	/**
	 * Throws on null and otherwise always returns true, even for a listener that is already
	 * present. A new listener enables both the CCU and light-door masks and registers the stub for
	 * both, because the AC status also takes its rear defrost value from light-door frames. A
	 * listener that is already present makes no proxy call.
	 */
	public boolean registerACStatus(CarACStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		if (mCarACStatusListeners.indexOf(cb) < 0) {
			mCarACStatusListeners.add(cb);

			mCanbusCCUMask.enableAllReport(true);
			mCanbusBCMLightDoorMask.enableAllReport(true);
			mCanbusProxyClient.registerCanbusData(mCanbusCCUMask.getCanbusData(), mICanbusData);
			mCanbusProxyClient.registerCanbusData(mCanbusBCMLightDoorMask.getCanbusData(), mICanbusData);
		}

		return true;
	}

	/**
	 * Removing an unknown listener does nothing. Id 4 is unregistered when the last AC listener
	 * leaves, and id 5 too unless BCM listeners still take their light level from it.
	 */
	public void unregisterACStatus(CarACStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		// The emptiness check below runs on every call, not only when remove actually found the
		// listener.
		mCarACStatusListeners.remove(cb);
		if (mCarACStatusListeners.size() == 0) {
			mCanbusProxyClient.unregisterCanbusData(CanbusCCUMsg.MSG_ID,
					mICanbusData);
			if (mCarBCMStatusListeners.size() == 0) {
				mCanbusProxyClient.unregisterCanbusData(CanbusBCMLightDoorMsg.MSG_ID,
						mICanbusData);
			}
		}
	}

	/**
	 * Fills mACStatus from the cached CCU and light-door frames when neither has been handled yet.
	 * A missing frame leaves the matching fields at their defaults. Handling the light-door frame
	 * here also writes mBCMStatus.mBGLStatus and sets mBCMLightDoorMsgInited, so a later
	 * getLastBCMStatus will not read that frame again.
	 */
	public ACStatus getLastACStatus() {
		if (!mCCUMsgInited) {
			CanbusData ccuData = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
			if (ccuData != null) {
				if (DBG) Log.i("devtrace", "getLastACStatus" + "  data.toString() = " +ccuData.toString());
				CanbusCCUMsg carACStatus = new CanbusCCUMsg(ccuData);
				handleCCUMsg(carACStatus);
			}
		}
		if (!mBCMLightDoorMsgInited) {
			CanbusData lightDoorData = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
			if (lightDoorData != null) {
				CanbusBCMLightDoorMsg carBCMLightDoor = new CanbusBCMLightDoorMsg(lightDoorData);
				handleBCMLightDoorMsg(carBCMLightDoor);
			}
		}
		return mACStatus;
	}


	/**
	 * Maps a raw CCU frame onto mACStatus. Temperature gear and blow level are copied without a
	 * range check. Blow mode is clamped, and cycle mode falls back to inner for unknown values.
	 * For AC state, auto, defrost and PTC, any raw value other than 0 or 1 leaves the previous
	 * value untouched.
	 */
	public void handleCCUMsg(CanbusCCUMsg carACStatus) {
		int tmp;
			
		mACStatus.mTemperature = carACStatus.getTemperatureGear();
		
		tmp = carACStatus.getBlowMode();
		// Out-of-range blow modes are clamped rather than ignored: raw 3 is stored as 3, while raw
		// 9 or -1 is stored as 7.
		if(tmp >= 0 && tmp <= 7 ){
			mACStatus.mBlowMode = tmp;
		}else{
			mACStatus.mBlowMode = 7;
		}
		
		tmp = carACStatus.getCycleMode();
		switch(tmp){
		case 0:
			mACStatus.mCycleMode = ACStatus.CYCLE_MODE_INNER;
			break;
		case 1:
			mACStatus.mCycleMode = ACStatus.CYCLE_MODE_OUTER;
			break;
		// Unlike the switches below, an unknown raw cycle mode overwrites the field with inner
		// instead of keeping the previous value.
		default:
			mACStatus.mCycleMode = ACStatus.CYCLE_MODE_INNER;
			break;
		}
				
		tmp = carACStatus.getACState();
		switch(tmp){
		case 0:
			mACStatus.mACState = ACStatus.AC_STATE_OFF;
			break;
		case 1:
			mACStatus.mACState = ACStatus.AC_STATE_ON;
			break;
		// Raw values other than 0 and 1 leave mACState as it was, for example the value from the
		// previous frame.
		default:
			break;
		}
		
		mACStatus.mBlowLevel = carACStatus.getBlowLevel();
		
		tmp = carACStatus.getAutoStatus();
		switch(tmp){
		case 0:
			mACStatus.mAutoStatus = ACStatus.AUTO_STATUS_OFF;
			break;
		case 1:
			mACStatus.mAutoStatus = ACStatus.AUTO_STATUS_ON;
			break;
		default:
			break;
		}
		
		tmp = carACStatus.getDefrostStatus();
		switch(tmp){
		case 0:
			mACStatus.mDefrostStatus = ACStatus.DEFORST_STATUS_OFF;
			break;
		case 1:
			mACStatus.mDefrostStatus = ACStatus.DEFORST_STATUS_ON;
			break;
		default:
			break;
		}
	
		tmp = carACStatus.getPTCStatus();
		switch(tmp){
		case 0:
			mACStatus.mPTCStatus = ACStatus.PTC_STATUS_OFF;
			break;
		case 1:
			mACStatus.mPTCStatus = ACStatus.PTC_STATUS_ON;
			break;
		default:
			break;
		}
		
		// Set even when some fields were skipped as out of range, so the frame still counts as
		// handled for getLastACStatus.
		mCCUMsgInited = true;
	}

	/**
	 * One light-door frame feeds two status objects: rear defrost goes into mACStatus and the
	 * background light level goes into mBCMStatus.
	 */
	public void handleBCMLightDoorMsg(CanbusBCMLightDoorMsg carLightDoor) {
		int tmp;
		
		//Rear Defrost  
		tmp = carLightDoor.getRearDefostStatus();
		switch(tmp){
			case 0:
				mACStatus.mRearDefrostStatus = ACStatus.DEFORST_STATUS_OFF;
				break;
			case 1:
				mACStatus.mRearDefrostStatus = ACStatus.DEFORST_STATUS_ON;
				break;
			default:
				break;
		}
				
		tmp = carLightDoor.getBackgroundLightLevel();
		// Only 0 to 7 is stored. A raw 12, for example, keeps the previous level, even though
		// setmBGLLumLvl accepts up to 15.
		if(tmp >= 0 && tmp <= 7){
			mBCMStatus.mBGLStatus = tmp;  //Background Light Level
		}
		
		mBCMLightDoorMsgInited = true;
	}

	/**
	 * The for-each loop walks a snapshot of the copy-on-write list, so a listener added during the
	 * loop is not called this round. Each listener runs on the caller's thread, which is the
	 * binder thread when called from onCanbusData. An exception thrown by one listener stops the
	 * listeners after it.
	 */
	void reportACStatus(ACStatus status) {
		for (CarACStatusListener callback : mCarACStatusListeners) {
			callback.onACStatus(status);
		}
	}

	/**
	 * Copies all eight CCU fields into a fresh command. A setter can then change one field and
	 * resend the rest unchanged.
	 */
	private CanbusMHUACCMDMsg getCanbusMHUACCMDMsgStatus(CanbusCCUMsg ccuStatus) {
		if (DBG) Log.i("devtrace", "ccuStatus.toString() = " +ccuStatus.toString());
		CanbusMHUACCMDMsg status = new CanbusMHUACCMDMsg();
		status.setTemperatureGear(ccuStatus.getTemperatureGear());
		status.setBlowMode(ccuStatus.getBlowMode());
		status.setCycleMode(ccuStatus.getCycleMode());
		status.setACState(ccuStatus.getACState());
		status.setBlowLevel(ccuStatus.getBlowLevel());
		status.setAutoStatus(ccuStatus.getAutoStatus());
		status.setDefrostStatus(ccuStatus.getDefrostStatus());	
		status.setPTCStatus(ccuStatus.getPTCStatus());	
		if (DBG) Log.i("devtrace", "CanbusMHUACCMDMsg.toString() = " + status.toString());
		return status;
	}
	
	/**
	 * No range check is made on temp. With no cached CCU frame, a fresh command carrying only the
	 * temperature is sent, so every other field keeps the command's default. Returns the proxy's
	 * send result.
	 */
	public boolean setTemp(int temp) {
		CanbusMHUACCMDMsg status;
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setTemp"+ "  data.toString() = " +data);
		}
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			status = getCanbusMHUACCMDMsgStatus(ccuStatus);
			if (DBG) Log.i("devtrace", "setTemp CanbusMHUACCMDMsg 11 = " + status.toString());
			status.setTemperatureGear(temp);
		}else{
			status = new CanbusMHUACCMDMsg();
			status.setTemperatureGear(temp);
		}			
		if (DBG) Log.i("devtrace", "setTemp CanbusMHUACCMDMsg 22 = " + status.toString());
		return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
	}
	
	/**
	 * Accepts 0 to 7, matching the range handleCCUMsg keeps without clamping. Like the other AC
	 * setters, it falls back to a default command when no CCU frame is cached.
	 */
	public boolean setBlowMode(int mode) {
		CanbusMHUACCMDMsg status;
		if(mode < 0 || mode > 7)
			return false;
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			status = getCanbusMHUACCMDMsgStatus(ccuStatus);
		}else{
			status = new CanbusMHUACCMDMsg();
		}
		status.setBlowMode(mode);
		return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
	}
	
	public boolean setACState(int state) {
		CanbusMHUACCMDMsg status;
		
		// The switch only validates: 0 and 1 pass through unchanged, and any other value returns
		// false before the proxy is touched.
		switch(state){
		case 0:
			state = 0;
			break;
		case 1:
			state = 1;
			break;
		default:
			return false;
		}
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			status = getCanbusMHUACCMDMsgStatus(ccuStatus);
		}else{
			status = new CanbusMHUACCMDMsg();
		}
		status.setACState(state);
		return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
	}
	
	public boolean setCycleMode(int mode) {
		CanbusMHUACCMDMsg status;
		
		// The value is inverted before sending: setCycleMode(0) sends raw 1 and setCycleMode(1)
		// sends raw 0. handleCCUMsg maps a reported raw 0 to CYCLE_MODE_INNER and raw 1 to
		// CYCLE_MODE_OUTER.
		switch(mode){
		case 0:
			mode = 1;
			break;
		case 1:
			mode = 0;
			break;
		default:
			return false;
		}
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			status = getCanbusMHUACCMDMsgStatus(ccuStatus);
		}else{
			status = new CanbusMHUACCMDMsg();
		}
		status.setCycleMode(mode);
		return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
	}
	
	/**
	 * Accepts 0 to 7, although handleCCUMsg copies a reported blow level without any range check.
	 */
	public boolean setBlowLevel(int level) {
		CanbusMHUACCMDMsg status;
		
		if(level < 0 || level > 7)
			return false;
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			status = getCanbusMHUACCMDMsgStatus(ccuStatus);
		}else{
			status = new CanbusMHUACCMDMsg();
		}
		status.setBlowLevel(level);
		return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
	}
	
	public boolean setAutoState(int state) {
		CanbusMHUACCMDMsg status;
		
		// Only 0 and 1 reach the proxy; the assignments leave the value as it is.
		switch(state){
		case 0:
			state = 0;
			break;
		case 1:
			state = 1;
			break;
		default:
			return false;
		}
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			status = getCanbusMHUACCMDMsgStatus(ccuStatus);
		}else{
			status = new CanbusMHUACCMDMsg();
		}
		status.setAutoStatus(state);
		return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
	}
	
	public boolean setDefrostState(int state) {
		CanbusMHUACCMDMsg status;
		
		// Same pass-through validation as setACState: 0 and 1 continue, and anything else returns
		// false with nothing sent.
		switch(state){
		case 0:
			state = 0;
			break;
		case 1:
			state = 1;
			break;
		default:
			return false;
		}
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			status = getCanbusMHUACCMDMsgStatus(ccuStatus);
		}else{
			status = new CanbusMHUACCMDMsg();
		}
		status.setDefrostStatus(state);
		return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
	}
	
	/**
	 * The parameter named status is the requested PTC value, and command is the outgoing message
	 * built from the cached CCU frame.
	 */
	public boolean setPTCStatus(int status) {
		CanbusMHUACCMDMsg command;
		
		switch(status){
		case 0:
			status = 0;
			break;
		case 1:
			status = 1;
			break;
		default:
			return false;
		}
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusCCUMsg.MSG_ID);
		if (data != null) {
			CanbusCCUMsg ccuStatus = new CanbusCCUMsg(data);
			command = getCanbusMHUACCMDMsgStatus(ccuStatus);
		}else{
			command = new CanbusMHUACCMDMsg();
		}
		command.setPTCStatus(status);
		return mCanbusProxyClient.sendCanbusData(command.getCanbusData());
	}
	
	/**
	 * Always returns false and sends nothing, whatever state is passed.
	 */
	public boolean setRearDefrostState(int state){
		//not realize
		return false;
	}
	
	/**
	 * Also read by unregisterACStatus to decide whether the shared light-door id can be dropped.
	 */
	List<CarBCMStatusListener> mCarBCMStatusListeners = new CopyOnWriteArrayList<CarBCMStatusListener>();
	CanbusBCMStatusMsg mCanbusBCMStatusMask = new CanbusBCMStatusMsg();

	/**
	 * Gets its BCM fields from BCM status frames and its mBGLStatus from light-door frames.
	 * Listeners receive this same instance.
	 */
	BCMStatus mBCMStatus = new BCMStatus();
	boolean mBCMStatusMsgInited = false;

	/**
	 * Like registerACStatus, a new listener re-enables the shared light-door mask and registers it
	 * again alongside the BCM status mask. The return value is always true.
	 */
	public boolean registerBCMStatus(CarBCMStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		if (mCarBCMStatusListeners.indexOf(cb) < 0) {
			mCarBCMStatusListeners.add(cb);

			mCanbusBCMStatusMask.enableAllReport(true);
			mCanbusBCMLightDoorMask.enableAllReport(true);
			mCanbusProxyClient.registerCanbusData(mCanbusBCMStatusMask.getCanbusData(), mICanbusData);
			mCanbusProxyClient.registerCanbusData(mCanbusBCMLightDoorMask.getCanbusData(), mICanbusData);
		}

		return true;
	}
	

	/**
	 * Despite its name, this overload removes a BCM status listener. When none remain, it
	 * unregisters only the BCM status id and does not touch the light-door id.
	 */
	public void unregisterPDCStatus(CarBCMStatusListener cb){
		if (cb == null) {
			throw new NullPointerException();
		}

		mCarBCMStatusListeners.remove(cb);
		if (mCarBCMStatusListeners.size() == 0) {
			mCanbusProxyClient.unregisterCanbusData(CanbusBCMStatusMsg.MSG_ID,
					mICanbusData);
		}
	}

	/**
	 * Fills mBCMStatus from the cached BCM status and light-door frames until each has been
	 * handled once. Handling the light-door frame here also updates mACStatus's rear defrost
	 * field.
	 */
	public BCMStatus getLastBCMStatus() {
		if (!mBCMStatusMsgInited) {
			CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
			if (data != null) {
				CanbusBCMStatusMsg carBCM = new CanbusBCMStatusMsg(data);
				handleBCMStatusMsg(carBCM);
			}
		}
		if (!mBCMLightDoorMsgInited) {
			CanbusData lightDoorData = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
			if (lightDoorData != null) {
				CanbusBCMLightDoorMsg carBCMLightDoor = new CanbusBCMLightDoorMsg(lightDoorData);
				handleBCMLightDoorMsg(carBCMLightDoor);
			}
		}
		return mBCMStatus;
	}

	/**
	 * Each field is stored only when it is inside its accepted range; otherwise the previous value
	 * stays. Anti-theft, fortification feedback and FMH accept 0 to 3, while mirror fold, DRL and
	 * speed lock accept 0 or 1.
	 */
	public void handleBCMStatusMsg(CanbusBCMStatusMsg carBCM) {
		int tmp;

		tmp = carBCM.getAntiThef();
		if(tmp >= 0 && tmp <= 3)
			mBCMStatus.mAntiSetStatus = tmp;
		
		tmp = carBCM.getFortificationFeedback();
		if (tmp >= 0 && tmp <= 3) {
			mBCMStatus.mFortificationFeedbackStatus = tmp;
		}
	
		tmp = carBCM.getMirrorAutoFold();
		if(tmp >= 0 && tmp <= 1)
			mBCMStatus.mMirrorAutoFoldStatus = tmp;
	
		tmp = carBCM.getFMH();
		if(tmp >= 0 && tmp <= 3)
			mBCMStatus.mFMHStatus = tmp;

		tmp = carBCM.getDRL();
		if(tmp >= 0 && tmp <= 1)
			mBCMStatus.mDRLStatus = tmp;
	
		tmp = carBCM.getSpeedLock();
		if(tmp >= 0 && tmp <= 1)
			mBCMStatus.mSpeedLockStatus = tmp;

		// Because && binds tighter than ||, the accepted values are 1, 2, 3 or 7. A reported 0 is
		// skipped, as are 4 to 6.
		tmp = carBCM.getWelcome();
		//error 4,5,6
		if(tmp >= 1 && tmp <= 3 || tmp == 7 )
			mBCMStatus.mWelCome = tmp;
				
		// Marked handled even if every field was out of range.
		mBCMStatusMsgInited = true;
	}

	void reportBCMStatus(BCMStatus status) {
		for (CarBCMStatusListener callback : mCarBCMStatusListeners) {
			callback.onBCMStatus(status);
		}
	}
	
	/**
	 * Builds a body command from both frames: the BCM status fields come from bcmStatus and the
	 * background light level from bcmLightStatus. That is why every body setter needs both frames
	 * cached.
	 */
	private CanbusMHUBodyCMDMsg getCanbusMHUBodyCMDMsgStatus(CanbusBCMStatusMsg bcmStatus, CanbusBCMLightDoorMsg bcmLightStatus) {
		if (DBG){
			Log.i("devtrace", "bcmStatus.toString() = " +bcmStatus.toString());
			Log.i("devtrace", "bcmLightStatus.toString() = " +bcmLightStatus.toString());
		}
		
		CanbusMHUBodyCMDMsg status = new CanbusMHUBodyCMDMsg();
		status.setAntiThef(bcmStatus.getAntiThef());
		status.setMirrorAutoFold(bcmStatus.getMirrorAutoFold());
		status.setFMH(bcmStatus.getFMH());
		status.setDRL(bcmStatus.getDRL());
		status.setSpeedLock(bcmStatus.getSpeedLock());
		status.setWelcome(bcmStatus.getWelcome());
		status.setFortificationFeedback(bcmStatus.getFortificationFeedback());
		status.setmBGLLumLvl(bcmLightStatus.getBackgroundLightLevel());			
		if (DBG) Log.i("devtrace", "CanbusMHUBodyCMDMsg.toString() = " + status.toString());
		return status;
	}
	
	/**
	 * Accepts 0 to 3. Unlike the AC setters, it returns false without sending when either cached
	 * frame is missing, rather than falling back to a default command.
	 */
	public boolean setAntiThef(int set){
		CanbusMHUBodyCMDMsg status;
	
		if(set < 0 || set > 3)
			return false;
	
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setAntiThef CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setAntiThef CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		// Both frames are needed because the outgoing command carries fields from each; if either
		// is absent, nothing is sent.
		if (dataBCM != null && dataBCMLight != null) {		
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			status = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setAntiThef CanbusMHUBodyCMDMsg 11 = " + status.toString());
			status.setAntiThef(set);
			if (DBG) Log.i("devtrace", "setAntiThef CanbusMHUBodyCMDMsg 22 = " + status.toString());
			return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
		}else{
			return false;
		}
	}
		
	/**
	 * Accepts 0 to 3, although handleBCMStatusMsg stores only 0 or 1 for mirror fold.
	 */
	public boolean setMirrorAutoFold(int set){
		CanbusMHUBodyCMDMsg status;
		
		if(set < 0 || set > 3)
			return false;
		
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setMirrorAutoFold CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setMirrorAutoFold CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		if (dataBCM != null && dataBCMLight != null) {
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			status = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setMirrorAutoFold CanbusMHUBodyCMDMsg 11 = " + status.toString());
			status.setMirrorAutoFold(set);
			if (DBG) Log.i("devtrace", "setMirrorAutoFold CanbusMHUBodyCMDMsg 22 = " + status.toString());
			return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
		}else{
			return false;
		}
	}

	public boolean setFMH(int set){
		CanbusMHUBodyCMDMsg status;
		
		// Accepts 0 to 4 or 7. For example, 5 makes both sides true and is rejected, while 7 makes
		// the right side false and proceeds.
		if((set < 0 || set > 4) && (set != 7))
			return false;
		
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setFMH CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setFMH CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		if (dataBCM != null && dataBCMLight != null) {
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			status = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setFMH CanbusMHUBodyCMDMsg 11 = " + status.toString());
			status.setFMH(set);
			if (DBG) Log.i("devtrace", "setFMH CanbusMHUBodyCMDMsg 22 = " + status.toString());
			return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
		}else{
			return false;
		}
	}

	/**
	 * Accepts 0 to 3; handleBCMStatusMsg stores only 0 or 1 for DRL.
	 */
	public boolean setDRL(int set){
		CanbusMHUBodyCMDMsg status;
		
		if(set < 0 || set > 3)
			return false;
		
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setDRL CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setDRL CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		if (dataBCM != null && dataBCMLight != null) {
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			status = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setDRL CanbusMHUBodyCMDMsg 11 = " + status.toString());
			status.setDRL(set);
			if (DBG) Log.i("devtrace", "setDRL CanbusMHUBodyCMDMsg 22 = " + status.toString());
			return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
		}else{
			return false;
		}
	}

	/**
	 * Accepts 0 to 3; handleBCMStatusMsg stores only 0 or 1 for speed lock.
	 */
	public boolean setSpeedLock(int set){
		CanbusMHUBodyCMDMsg status;
		
		if(set < 0 || set > 3)
			return false;
		
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setSpeedLock CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setSpeedLock CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		if (dataBCM != null && dataBCMLight != null) {
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			status = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setSpeedLock CanbusMHUBodyCMDMsg 11 = " + status.toString());
			status.setSpeedLock(set);
			if (DBG) Log.i("devtrace", "setSpeedLock CanbusMHUBodyCMDMsg 22 = " + status.toString());
			return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
		}else{
			return false;
		}
	}

	public boolean setWelcome(int set){
		CanbusMHUBodyCMDMsg status;
		
		// Accepts 0, 1, 2, 3 or 7. A 0 is sent, but handleBCMStatusMsg does not store a reported
		// 0.
		if((set < 0 || set > 3) && (set != 7))
			return false;
		
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setWelcome CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setWelcome CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		if (dataBCM != null && dataBCMLight != null) {
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			status = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setWelcome CanbusMHUBodyCMDMsg 11 = " + status.toString());
			status.setWelcome(set);
			if (DBG) Log.i("devtrace", "setWelcome CanbusMHUBodyCMDMsg 22 = " + status.toString());
			return mCanbusProxyClient.sendCanbusData(status.getCanbusData());
		}else{
			return false;
		}
	}
	
	/**
	 * Accepts 0 to 3. The parameter is the new value, and command is built from the two cached
	 * frames.
	 */
	public boolean setFortificationFeedback(int status){
		CanbusMHUBodyCMDMsg command;
		
		if(status < 0 || status > 3 )
			return false;
		
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setFortificationFeedback CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setFortificationFeedback CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		if (dataBCM != null && dataBCMLight != null) {
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			command = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setFortificationFeedback CanbusMHUBodyCMDMsg 11 = " + command.toString());
			command.setFortificationFeedback(status);
			if (DBG) Log.i("devtrace", "setFortificationFeedback CanbusMHUBodyCMDMsg 22 = " + command.toString());
			return mCanbusProxyClient.sendCanbusData(command.getCanbusData());
		}else{
			return false;
		}
	}
	
	/**
	 * Accepts 0 to 15, while handleBCMLightDoorMsg stores only 0 to 7 as mBGLStatus.
	 */
	public boolean setmBGLLumLvl(int status){
		CanbusMHUBodyCMDMsg command;
		
		if(status < 0 || status > 15 )
			return false;
		
		CanbusData dataBCM = mCanbusProxyClient.getLastCanbusData(CanbusBCMStatusMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setmBGLLumLvl CanbusBCMStatusMsg" + "  data.toString() = " +dataBCM);
		}
		
		CanbusData dataBCMLight = mCanbusProxyClient.getLastCanbusData(CanbusBCMLightDoorMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setmBGLLumLvl CanbusBCMLightDoorMsg" + "  data.toString() = " +dataBCMLight);
		}
		
		if (dataBCM != null && dataBCMLight != null) {
			CanbusBCMStatusMsg bcmStatus = new CanbusBCMStatusMsg(dataBCM);
			CanbusBCMLightDoorMsg bcmLightStatus = new CanbusBCMLightDoorMsg(dataBCMLight);
			command = getCanbusMHUBodyCMDMsgStatus(bcmStatus, bcmLightStatus);
			if (DBG) Log.i("devtrace", "setmBGLLumLvl CanbusMHUBodyCMDMsg 11 = " + command.toString());
			command.setmBGLLumLvl(status);
			if (DBG) Log.i("devtrace", "setmBGLLumLvl CanbusMHUBodyCMDMsg 22 = " + command.toString());
			return mCanbusProxyClient.sendCanbusData(command.getCanbusData());
		}else{
			return false;
		}
	}
	
	/**
	 * IPC set listeners, the mask and the status, following the same pattern as the AC group.
	 */
	List<CarIPCSetStatusListener> mCarIPCSetStatusListeners = new CopyOnWriteArrayList<CarIPCSetStatusListener>();
	CanbusIPCSetMsg mCanbusIPCSetStatusMask = new CanbusIPCSetMsg();

	IPCSetStatus mIPCSetStatus = new IPCSetStatus();
	boolean mIPCSetStatusMsgInited = false;

	/**
	 * Registers only the IPC set id, with the mask re-enabled on each new listener. Always returns
	 * true.
	 */
	public boolean registerIPCSetStatus(CarIPCSetStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		if (mCarIPCSetStatusListeners.indexOf(cb) < 0) {
			mCarIPCSetStatusListeners.add(cb);

			mCanbusIPCSetStatusMask.enableAllReport(true);
			mCanbusProxyClient.registerCanbusData(mCanbusIPCSetStatusMask.getCanbusData(), mICanbusData);
		}

		return true;
	}
	
	
	/**
	 * The stub is unregistered for the IPC set id once the list is empty after removal.
	 */
	public void unregisterIPCSetStatus(CarIPCSetStatusListener cb){
		if (cb == null) {
			throw new NullPointerException();
		}

		mCarIPCSetStatusListeners.remove(cb);
		if (mCarIPCSetStatusListeners.size() == 0) {
			mCanbusProxyClient.unregisterCanbusData(CanbusIPCSetMsg.MSG_ID,
					mICanbusData);
		}
	}

	/**
	 * Reads the cached IPC set frame only until one has been handled; otherwise it returns the
	 * stored status, which keeps its defaults if no frame exists.
	 */
	public IPCSetStatus getLastIPCSetStatus() {
		if (!mIPCSetStatusMsgInited) {
			CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusIPCSetMsg.MSG_ID);
			if (data != null) {	
				CanbusIPCSetMsg carIPCSet = new CanbusIPCSetMsg(data);
				handleIPCSetStatusMsg(carIPCSet);
			}
		}
		return mIPCSetStatus;
	}

	/**
	 * Dimming level is kept only within 0 to 15, language within 0 to 7 and time format within 0
	 * or 1. Out-of-range values keep the previous field.
	 */
	public void handleIPCSetStatusMsg(CanbusIPCSetMsg carIPCSet) {
		int tmp;

		tmp = carIPCSet.getDimmingIPCLevel();  //IPC Dimming
		if(tmp >= 0 && tmp <= 15)
			mIPCSetStatus.mDimmingIPCLevel = tmp;
	
		tmp = carIPCSet.getIPCLanguage();
		if(tmp >= 0 && tmp <= 7)
			mIPCSetStatus.mLanguage  = tmp;
	
		tmp = carIPCSet.getTimeFormat();
		if(tmp >= 0  && tmp <= 1) 
			mIPCSetStatus.mTimeFormat  = tmp;
	
		mIPCSetStatusMsgInited = true;
	}

	void reportIPCSetStatus(IPCSetStatus status) {
		for (CarIPCSetStatusListener callback : mCarIPCSetStatusListeners) {
			callback.onIPCSetStatus(status);
		}
	}
	
	/**
	 * Copies the three IPC setting fields into a fresh set command, so a setter can change one and
	 * resend the other two as reported.
	 */
	private CanbusMHUSetIPCMsg getCanbusMHUSetIPCMsgStatus(CanbusIPCSetMsg ipcSetStatus) {
		if (DBG) Log.i("devtrace", "ipcSetStatus.toString() = " +ipcSetStatus.toString());
		CanbusMHUSetIPCMsg status = new CanbusMHUSetIPCMsg();
		status.setDimmingIPC(ipcSetStatus.getDimmingIPCLevel());
		status.setIPCLanguage(ipcSetStatus.getIPCLanguage());
		status.setTimeFormat(ipcSetStatus.getTimeFormat());			
		if (DBG) Log.i("devtrace", "CanbusMHUSetIPCMsg.toString() = " + status.toString());
		return status;
	}
	
	/**
	 * Rejects input outside 0 to 15, and returns false without sending when no IPC set frame is
	 * cached.
	 */
	public boolean setDimmingIPC(int status){
		if(status < 0 || status > 15)
			return false;
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusIPCSetMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setDimmingIPC CanbusIPCSetMsg" + "  data.toString() = " +data);
		}
		if (data != null) {
			CanbusIPCSetMsg ipcSetStatus = new CanbusIPCSetMsg(data);
			CanbusMHUSetIPCMsg command = getCanbusMHUSetIPCMsgStatus(ipcSetStatus);
			if (DBG) Log.i("devtrace", "setDimmingIPC CanbusMHUSetIPCMsg 11 = " + command.toString());
			command.setDimmingIPC(status);
			if (DBG) Log.i("devtrace", "setDimmingIPC CanbusMHUSetIPCMsg 22 = " + command.toString());
			return mCanbusProxyClient.sendCanbusData(command.getCanbusData());
		}else{
			return false;
		}
	}
		
	/**
	 * Accepts 0 to 7 and needs a cached IPC set frame, otherwise it returns false without sending.
	 */
	public boolean setIPCLanguage(int status){
		if(status < 0 || status > 7)
			return false;
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusIPCSetMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setIPCLanguage CanbusIPCSetMsg" + "  data.toString() = " +data);
		}
		if (data != null) {
			CanbusIPCSetMsg ipcSetStatus = new CanbusIPCSetMsg(data);
			CanbusMHUSetIPCMsg command = getCanbusMHUSetIPCMsgStatus(ipcSetStatus);
			if (DBG) Log.i("devtrace", "setIPCLanguage CanbusMHUSetIPCMsg 11 = " + command.toString());
			command.setIPCLanguage(status);
			if (DBG) Log.i("devtrace", "setIPCLanguage CanbusMHUSetIPCMsg 22 = " + command.toString());
			return mCanbusProxyClient.sendCanbusData(command.getCanbusData());
		}else{
			return false;
		}
	}
	
	/**
	 * Accepts 0 to 3, while handleIPCSetStatusMsg stores only 0 or 1. A reported 2, for example,
	 * is not stored in mTimeFormat.
	 */
	public boolean setTimeFormat(int status){
		if(status < 0 || status > 3)
			return false;
		
		CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusIPCSetMsg.MSG_ID);
		if (DBG) {
			Log.i("devtrace", "setTimeFormat CanbusIPCSetMsg" + "  data.toString() = " +data);
		}
		if (data != null) {
			CanbusIPCSetMsg ipcSetStatus = new CanbusIPCSetMsg(data);
			CanbusMHUSetIPCMsg command = getCanbusMHUSetIPCMsgStatus(ipcSetStatus);
			if (DBG) Log.i("devtrace", "setTimeFormat CanbusMHUSetIPCMsg 11 = " + command.toString());
			command.setTimeFormat(status);
			if (DBG) Log.i("devtrace", "setTimeFormat CanbusMHUSetIPCMsg 22 = " + command.toString());
			return mCanbusProxyClient.sendCanbusData(command.getCanbusData());
		}else{
			return false;
		}
	}

	/**
	 * PDC fields. The listener list is declared with the others near the top of the class.
	 */
	CanbusBCMPDCMsg mCanbusBCMPDCMask = new CanbusBCMPDCMsg();

	PDCStatus mPDCStatus = new PDCStatus();
	boolean mBCMPDCMsgInited = false;

	/**
	 * Registers only the PDC id, the first time a given listener is added. Always returns true.
	 */
	public boolean registerPDCStatus(CarPDCStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		if (mCarPDCStatusListeners.indexOf(cb) < 0) {
			mCarPDCStatusListeners.add(cb);

			mCanbusBCMPDCMask.enableAllReport(true);
			mCanbusProxyClient.registerCanbusData(mCanbusBCMPDCMask.getCanbusData(), mICanbusData);
		}

		return true;
	}

	/**
	 * Unregisters the PDC id when no PDC listener remains after removal.
	 */
	public void unregisterPDCStatus(CarPDCStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		mCarPDCStatusListeners.remove(cb);
		if (mCarPDCStatusListeners.size() == 0) {
			mCanbusProxyClient.unregisterCanbusData(CanbusBCMPDCMsg.MSG_ID,
					mICanbusData);
		}
	}

	/**
	 * Reads the cached PDC frame only until one has been handled.
	 */
	public PDCStatus getLastPDCStatus() {
		if (!mBCMPDCMsgInited) {
			CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusBCMPDCMsg.MSG_ID);
			if (data != null) {		
				CanbusBCMPDCMsg carBCMPDC = new CanbusBCMPDCMsg(data);
				handleBCMPDCMsg(carBCMPDC);
			}
		}
		return mPDCStatus;
	}

	/**
	 * Work status and each sensor fault flag accept only 0 or 1. The alarm type accepts 0 to 4,
	 * and other raw values keep the previous field.
	 */
	public void handleBCMPDCMsg(CanbusBCMPDCMsg carBCMPDC) {
		int tmp; 

		tmp = carBCMPDC.getWorkSts();
		switch (tmp) {
		case 0:
			mPDCStatus.mStatus = PDCStatus.PDC_STATUS_INACTIVE;
			break;
		case 1:
			mPDCStatus.mStatus = PDCStatus.PDC_STATUS_ACTIVE;
			break;
		default:
			break;
		}

		tmp = carBCMPDC.getAudibleAlarm();
		switch (tmp) {
		case 0:
			mPDCStatus.mAlarmType = PDCStatus.ALARM_TYPE_OFF;
			break;
		case 1:
			mPDCStatus.mAlarmType = PDCStatus.ALARM_TYPE_LONG;
			break;
		case 2:
			mPDCStatus.mAlarmType = PDCStatus.ALARM_TYPE_2HZ;
			break;
		case 3:
			mPDCStatus.mAlarmType = PDCStatus.ALARM_TYPE_4HZ;
			break;
		case 4:
			mPDCStatus.mAlarmType = PDCStatus.ALARM_TYPE_8HZ;
			break;
		default:
			break;
		}

		// The four distances are copied as reported, with no range check.
		mPDCStatus.mROLDistance = carBCMPDC.getDetectionROL();

		mPDCStatus.mRMLDistance = carBCMPDC.getDetectionRML();

		mPDCStatus.mRMRDistance = carBCMPDC.getDetectionRMR();

		mPDCStatus.mRORDistance = carBCMPDC.getDetectionROR();
		
		tmp = carBCMPDC.getSensorFaultStsROL();
		switch (tmp) {
		case 0:
			mPDCStatus.mROLStatus = PDCStatus.SENSOR_STATUS_NORMAL;
			break;
		case 1:
			mPDCStatus.mROLStatus = PDCStatus.SENSOR_STATUS_FAULT;
			break;
		default:
			break;
		}

		tmp = carBCMPDC.getSensorFaultStsRML();
		switch (tmp) {
		case 0:
			mPDCStatus.mRMLStatus = PDCStatus.SENSOR_STATUS_NORMAL;
			break;
		case 1:
			mPDCStatus.mRMLStatus = PDCStatus.SENSOR_STATUS_FAULT;
			break;
		default:
			break;
		}

		tmp = carBCMPDC.getSensorFaultStsRMR();
		switch (tmp) {
		case 0:
			mPDCStatus.mRMRStatus = PDCStatus.SENSOR_STATUS_NORMAL;
			break;
		case 1:
			mPDCStatus.mRMRStatus = PDCStatus.SENSOR_STATUS_FAULT;
			break;
		default:
			break;
		}

		tmp = carBCMPDC.getSensorFaultStsROR();
		switch (tmp) {
		case 0:
			mPDCStatus.mRORStatus = PDCStatus.SENSOR_STATUS_NORMAL;
			break;
		case 1:
			mPDCStatus.mRORStatus = PDCStatus.SENSOR_STATUS_FAULT;
			break;
		default:
			break;
		}
		
		mBCMPDCMsgInited = true;
	}

	void reportPDCStatus(PDCStatus status) {
		for (CarPDCStatusListener callback : mCarPDCStatusListeners) {
			callback.onPDCStatus(status);
		}
	}
	
	CanbusEPSStatusMsg mCanbusEPSStatusMask = new CanbusEPSStatusMsg();

	/**
	 * Float default 0. Unlike the status objects, it is passed to listeners and returned by value.
	 */
	float mSWAStatus = 0;
	boolean mEPSStatusMsgInited = false;

	/**
	 * Registers the EPS id the first time a given listener is added, and always returns true.
	 */
	public boolean registerSWAStatus(CarSWAStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		if (mCarSWAStatusListeners.indexOf(cb) < 0) {
			mCarSWAStatusListeners.add(cb);

			mCanbusEPSStatusMask.enableAllReport(true);
			mCanbusProxyClient.registerCanbusData(mCanbusEPSStatusMask.getCanbusData(), mICanbusData);
		}

		return true;
	}

	public void unregisterSWAStatus(CarSWAStatusListener cb) {
		if (cb == null) {
			throw new NullPointerException();
		}

		mCarSWAStatusListeners.remove(cb);
		if (mCarSWAStatusListeners.size() == 0) {
			mCanbusProxyClient.unregisterCanbusData(CanbusEPSStatusMsg.MSG_ID,
					mICanbusData);
		}
	}

	/**
	 * Returns 0 until a frame with a valid steering angle has been handled.
	 */
	public float getLastSWAStatus() {
		if (!mEPSStatusMsgInited) {
			CanbusData data = mCanbusProxyClient.getLastCanbusData(CanbusEPSStatusMsg.MSG_ID);
			if (data != null) {		
				CanbusEPSStatusMsg carEPSStatus = new CanbusEPSStatusMsg(data);
				handleEPSStatusMsg(carEPSStatus);
			}
		}
		return mSWAStatus;
	}

	public void handleEPSStatusMsg(CanbusEPSStatusMsg carEPSStatus) {
		int tmp;

		tmp = carEPSStatus.getSteeringAngleValid();
		// The angle is taken only when the valid flag is 1; otherwise the previous angle stays.
		// The Inited flag is still set below, so an invalid first frame stops getLastSWAStatus
		// from reading the cache again. onCanbusData still reports the old angle in that case.
		if (tmp == 1) {
			mSWAStatus = carEPSStatus.getSteerWheelAngle();
		}

		mEPSStatusMsgInited = true;
	}

	void reportSWAStatus(float status) {
		for (CarSWAStatusListener callback : mCarSWAStatusListeners) {
			callback.onSWAStatus(status);
		}
	}

	/**
	 * An empty list until initAllMsg runs, and read by handleCanbusData on the callback thread.
	 */
	List<CanbusMsg> mMsgList = new ArrayList<CanbusMsg>();

	/**
	 * Appends one instance per message type on each call. Calling it twice puts every type in the
	 * list twice, so registerAllMsg would register each id twice.
	 */
	public void initAllMsg() {
		mMsgList.add(new CanbusBCMPDCMsg());
		mMsgList.add(new CanbusMHUBodyCMDMsg());
		mMsgList.add(new CanbusIPCTimeMsg());
		mMsgList.add(new CanbusBCMStatusMsg());
		mMsgList.add(new CanbusMHUACCMDMsg());
		mMsgList.add(new CanbusIPCSetMsg());
		mMsgList.add(new CanbusIPCInfoMsg());
		mMsgList.add(new CanbusMHUSetIPCMsg());
		mMsgList.add(new CanbusEPSStatusMsg());
		mMsgList.add(new CanbusCCUMsg());
		mMsgList.add(new CanbusABSWheelSpdRMsg());
		mMsgList.add(new CanbusBCMLightDoorMsg());
		mMsgList.add(new CanbusMHUTimeSetMsg());
		mMsgList.add(new CanbusMHURadioMsg());
		mMsgList.add(new CanbusVCUSts2Msg());
		mMsgList.add(new CanbusBMSInfo1Msg());
		mMsgList.add(new CanbusBMSChargeMsg());
		mMsgList.add(new CanbusAVASStatusMsg());
		mMsgList.add(new CanbusMHUCallLog1Msg());
		mMsgList.add(new CanbusMHUControlMsg());
		mMsgList.add(new CanbusMHUInfo1Msg());
		mMsgList.add(new CanbusMHUMediaInfo1Msg());
		mMsgList.add(new CanbusMHUPhoneInfo1Msg());
		mMsgList.add(new CanbusVCUHMIMsg());
		mMsgList.add(new CanbusVCUMileageMsg());
		mMsgList.add(new CanbusMHUNaviInfoMsg());
	}

	/**
	 * Checks every message instead of stopping at the first bad one, logging each invalid one
	 * under TAG. Returns false if any are invalid, and true for an empty list.
	 */
	public boolean checkCanbusMsg() {
		boolean ret = true;
		for (CanbusMsg msg : mMsgList) {
			if (!msg.isMsgValid()) {
				ret = false;
				Log.d(TAG, "checkCanbusMsg:" + msg.getClass().getSimpleName()
						+ " has error");
			}
		}
		return ret;
	}

	/**
	 * Stores the frame on the first entry whose id matches, skipping entries where isSend() is
	 * true. Without initAllMsg, this does nothing. The frame object itself is stored in
	 * mCanbusData.
	 */
	public void handleCanbusData(CanbusData data) {
		for (CanbusMsg msg : mMsgList) {
			if (!msg.isSend()) {
				if (msg.mId == data.mId) {
					msg.mCanbusData = data;
					if (DBG) {
						Log.d(TAG, "handleCanbusData:" + msg);
					}
					break;
				}
			}
		}
	}

	/**
	 * Registers the stub with each entry's getCanbusData(). Unlike the register* methods, no
	 * enableAllReport call is made first. Always returns true.
	 */
	public boolean registerAllMsg() {
		for (CanbusMsg msg : mMsgList) {
			if (DBG) {
				Log.d(TAG, "registerAllMsg:" + msg);
			}
			if (!msg.isSend()) {
				mCanbusProxyClient.registerCanbusData(msg.getCanbusData(),
						mICanbusData);
			}
		}
		return true;
	}

	/**
	 * Unregisters by id through the same stub, so it also drops ids that listener groups
	 * registered, whether or not those groups still have listeners.
	 */
	public void unregisterAllMsg() {
		for (CanbusMsg msg : mMsgList) {
			if (!msg.isSend()) {
				mCanbusProxyClient.unregisterCanbusData(msg.mId,
						mICanbusData);
			}
		}
	}

	/**
	 * The binder callback the proxy invokes for every registered id. Each frame is first recorded
	 * in mMsgList, then decoded by id into its status object, and that group's listeners are
	 * notified.
	 */
	ICanbusData mICanbusData = new ICanbusData.Stub() {

		@Override
		public void onCanbusData(CanbusData data) {
			// data must not be null: handleCanbusData reads data.mId before the switch.
			handleCanbusData(data);
			if (DBG)	Log.i("devtrace", "onCanbusData" + "  data.toString() = " +data.toString());
			switch (data.mId) {
			case CanbusIPCSetMsg.MSG_ID: {
				CanbusIPCSetMsg carIPCSet = new CanbusIPCSetMsg(data);
				handleIPCSetStatusMsg(carIPCSet);
				reportIPCSetStatus(mIPCSetStatus);
				break;
			}
			case CanbusCCUMsg.MSG_ID: {
				CanbusCCUMsg carACStatus = new CanbusCCUMsg(data);
				handleCCUMsg(carACStatus);
				reportACStatus(mACStatus);
				break;
			}
			case CanbusBCMStatusMsg.MSG_ID: {
				CanbusBCMStatusMsg carBCM = new CanbusBCMStatusMsg(data);
				handleBCMStatusMsg(carBCM);
				reportBCMStatus(mBCMStatus);
				break;
			}
			case CanbusBCMPDCMsg.MSG_ID: {
				CanbusBCMPDCMsg carBCMPDC = new CanbusBCMPDCMsg(data);
				handleBCMPDCMsg(carBCMPDC);
				reportPDCStatus(mPDCStatus);
				break;
			}
			case CanbusEPSStatusMsg.MSG_ID: {
				CanbusEPSStatusMsg carEPSStatus = new CanbusEPSStatusMsg(data);
				handleEPSStatusMsg(carEPSStatus);
				reportSWAStatus(mSWAStatus);
				break;
			}
			// A light-door frame changes fields in both mACStatus and mBCMStatus, so both listener
			// groups are notified.
			case CanbusBCMLightDoorMsg.MSG_ID: {
				CanbusBCMLightDoorMsg carBCMLightDoor = new CanbusBCMLightDoorMsg(data);
				handleBCMLightDoorMsg(carBCMLightDoor);
				reportACStatus(mACStatus);
				reportBCMStatus(mBCMStatus);
				break;
			}
			// Any other id is only recorded in mMsgList by handleCanbusData.
			default:
				break;
			}
		}
	};
}
