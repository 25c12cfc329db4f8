/*
 * Stand-in for the head unit's car service ("carservice", which drives the MCU, the audio, the
 * power states and the CAN bus): a plain in-memory replacement for the tests and the example,
 * no part of the library. The host registers it with ServiceManager; its public methods that no
 * binder interface names are its device side, where the car's own events come in and where what
 * the apps set can be read.
 */
package carservice;

import android.content.ComponentName;
import android.egar.AlarmStatus;
import android.egar.CanbusData;
import android.egar.CarManager;
import android.egar.IAccStatus;
import android.egar.IActivityPolicy;
import android.egar.IActivityStatus;
import android.egar.IAlarmPolicy;
import android.egar.IAlarmStatus;
import android.egar.IAudioPolicy;
import android.egar.IBlockKeeper;
import android.egar.IBlockPolicy;
import android.egar.IBlockStatus;
import android.egar.ICameraListener;
import android.egar.ICameraPolicy;
import android.egar.ICanbusData;
import android.egar.ICanbusProxy;
import android.egar.ICarService;
import android.egar.ICarSpeed;
import android.egar.IEmergencyStatus;
import android.egar.IEventProxy;
import android.egar.IEventSource;
import android.egar.IFtmData;
import android.egar.IIllStatus;
import android.egar.IKeyEventStatus;
import android.egar.IKeyPolicy;
import android.egar.IMcuProxy;
import android.egar.IMediaStatus;
import android.egar.IMicFocusListener;
import android.egar.IMicPolicy;
import android.egar.IMobileFocusListener;
import android.egar.IMobilePolicy;
import android.egar.IMuteStatus;
import android.egar.INaviStatus;
import android.egar.IParkStatus;
import android.egar.IPhoneStatus;
import android.egar.IPowerPolicy;
import android.egar.IReverseStatus;
import android.egar.ISystemStatus;
import android.egar.IUserConfirmStatus;
import android.egar.IVoiceStatus;
import android.egar.McuVerInfo;
import android.egar.MediaStatus;
import android.egar.NaviStatus;
import android.egar.PhoneStatus;
import android.egar.VoiceStatus;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Keeps all of the car's state in memory and hands out one fixed sub-object for each area from its
 * getters, so every getter call returns the same instance and callers share its state. App-facing
 * setters store what they are given, cloning byte arrays. Some of them, like the device-side
 * setters, call their registered listeners at once on the caller's thread. Listeners are held in
 * Listeners sets keyed by binder, so a client whose callback throws RemoteException is dropped,
 * and key and CAN listeners are first matched against the mask stored with them. The sound setters
 * check ranges: they return false and keep the old value when an argument falls outside its
 * CarManager bounds.
 */
public class StandInCarService extends ICarService.Stub {

    public final McuProxy mMcuProxy = new McuProxy();
    public final AudioPolicy mAudioPolicy = new AudioPolicy();
    public final KeyPolicy mKeyPolicy = new KeyPolicy();
    public final PowerPolicy mPowerPolicy = new PowerPolicy();
    public final BlockPolicy mBlockPolicy = new BlockPolicy();
    public final ActivityPolicy mActivityPolicy = new ActivityPolicy();
    public final MicPolicy mMicPolicy = new MicPolicy();
    public final CameraPolicy mCameraPolicy = new CameraPolicy();
    public final AlarmPolicy mAlarmPolicy = new AlarmPolicy();
    public final EventProxy mEventProxy = new EventProxy();
    public final MobilePolicy mMobilePolicy = new MobilePolicy();
    public final CanbusProxy mCanbusProxy = new CanbusProxy();

    public IMcuProxy getMcuProxy() { return mMcuProxy; }
    public IAudioPolicy getAudioPolicy() { return mAudioPolicy; }
    public IKeyPolicy getKeyPolicy() { return mKeyPolicy; }
    public IPowerPolicy getPowerPolicy() { return mPowerPolicy; }
    public IBlockPolicy getBlockPolicy() { return mBlockPolicy; }
    public IActivityPolicy getActivityPolicy() { return mActivityPolicy; }
    public IMicPolicy getMicPolicy() { return mMicPolicy; }
    public ICameraPolicy getCameraPolicy() { return mCameraPolicy; }
    public IAlarmPolicy getAlarmPolicy() { return mAlarmPolicy; }
    public IEventProxy getEventProxy() { return mEventProxy; }
    public IMobilePolicy getMobilePolicy() { return mMobilePolicy; }
    public ICanbusProxy getCanbusProxy() { return mCanbusProxy; }

    static boolean inRange(int value, int min, int max) {
        return value >= min && value <= max;
    }

    public static class McuProxy extends IMcuProxy.Stub {
        final Listeners<IAccStatus, Void> mAccListeners = new Listeners<>();
        final Listeners<IIllStatus, Void> mIllListeners = new Listeners<>();
        final Listeners<IEmergencyStatus, Void> mEmergencyListeners = new Listeners<>();
        final Listeners<IParkStatus, Void> mParkListeners = new Listeners<>();
        final Listeners<IFtmData, Void> mFtmListeners = new Listeners<>();
        int mAccStatus = CarManager.ACC_STATUS_OFF;
        boolean mIllStatus;
        int mEmergencyStatus;
        boolean mParkStatus = true;
        McuVerInfo mMcuVersion = new McuVerInfo();
        /** What the apps sent or set, for the device side. */
        public final List<byte[]> mSentFtmData = new ArrayList<>();
        public int mAmpState = CarManager.AMP_STATE_NORMAL;
        public byte[] mParameters;

        public boolean registerAccStatus(IAccStatus l) { return mAccListeners.add(l); }
        public void unregisterAccStatus(IAccStatus l) { mAccListeners.remove(l); }
        public int getLastAccStatus() { return mAccStatus; }
        public boolean registerIllStatus(IIllStatus l) { return mIllListeners.add(l); }
        public void unregisterIllStatus(IIllStatus l) { mIllListeners.remove(l); }
        public boolean getLastIllStatus() { return mIllStatus; }
        public boolean registerEmergencyStatus(IEmergencyStatus l) { return mEmergencyListeners.add(l); }
        public void unregisterEmergencyStatus(IEmergencyStatus l) { mEmergencyListeners.remove(l); }
        public int getLastEmergencyStatus() { return mEmergencyStatus; }
        public boolean registerParkStatus(IParkStatus l) { return mParkListeners.add(l); }
        public void unregisterParkStatus(IParkStatus l) { mParkListeners.remove(l); }
        public boolean getLastParkStatus() { return mParkStatus; }
        public boolean registerFtmData(IFtmData l) { return mFtmListeners.add(l); }
        public void unregisterFtmData(IFtmData l) { mFtmListeners.remove(l); }
        public McuVerInfo getMcuVersion() { return new McuVerInfo(mMcuVersion); }

        public boolean sendFtmData(byte[] data) {
            mSentFtmData.add(data.clone());
            return true;
        }

        public boolean setAmpState(int state) {
            mAmpState = state;
            return true;
        }

        public boolean setParameters(byte[] para) {
            mParameters = para.clone();
            return true;
        }

        // Device side.
        public void setAccStatus(int status) {
            mAccStatus = status;
            mAccListeners.each(l -> l.onAccStatus(status));
        }

        public void setIllStatus(boolean on) {
            mIllStatus = on;
            mIllListeners.each(l -> l.onIllStatus(on));
        }

        public void setEmergencyStatus(int status) {
            mEmergencyStatus = status;
            mEmergencyListeners.each(l -> l.onEmergencyStatus(status));
        }

        public void setParkStatus(boolean park) {
            mParkStatus = park;
            mParkListeners.each(l -> l.onParkStatus(park));
        }

        public void setMcuVersion(McuVerInfo version) {
            mMcuVersion = new McuVerInfo(version);
        }

        public void receiveFtmData(byte[] data) {
            mFtmListeners.each(l -> l.onFtmData(data.clone()));
        }
    }

    public static class AudioPolicy extends IAudioPolicy.Stub {
        final Listeners<IMuteStatus, Void> mMuteListeners = new Listeners<>();
        /** What the apps set, for the device side. */
        public boolean mMute;
        public boolean mRadioChannel;
        public boolean mDuck;
        public int mDuckVolume;
        public boolean mAlarmSound;
        public final Map<Integer, Boolean> mStreamMute = new HashMap<>();
        public int mSoundFieldX;
        public int mSoundFieldY;
        public int mSoundBass;
        public int mSoundMiddle;
        public int mSoundTreble;
        public int mSoundPresetEq = CarManager.SOUND_PRESETEQ_NONE;
        public final int[] mSoundBands = new int[CarManager.SOUND_BAND_KEY_MAX + 1];

        public boolean registerMuteStatus(IMuteStatus l) { return mMuteListeners.add(l); }
        public void unregisterMuteStatus(IMuteStatus l) { mMuteListeners.remove(l); }
        public boolean isMute() { return mMute; }

        public boolean setMute(boolean enable) {
            mMute = enable;
            mMuteListeners.each(l -> l.onMuteStatus(enable));
            return true;
        }

        public boolean enableRadioChannel(boolean enable, IBinder cb) {
            mRadioChannel = enable;
            return true;
        }

        public boolean enableDuck(boolean enable, int volume, IEventSource source) {
            mDuck = enable;
            mDuckVolume = volume;
            return true;
        }

        public void enableAlarmSound(boolean enable) {
            mAlarmSound = enable;
        }

        public void setStreamMute(int stream, boolean turnOn, IBinder cb) {
            mStreamMute.put(stream, turnOn);
        }

        public boolean setSoundField(int xPos, int yPos) {
            if (!inRange(xPos, CarManager.SOUND_FILED_X_MIN, CarManager.SOUND_FILED_X_MAX)
                    || !inRange(yPos, CarManager.SOUND_FILED_Y_MIN, CarManager.SOUND_FILED_Y_MAX)) {
                return false;
            }
            mSoundFieldX = xPos;
            mSoundFieldY = yPos;
            return true;
        }

        static boolean isFreq(int value) {
            return inRange(value, CarManager.SOUND_FREQ_MIN, CarManager.SOUND_FREQ_MAX);
        }

        public boolean setSoundBass(int value) {
            if (!isFreq(value)) {
                return false;
            }
            mSoundBass = value;
            return true;
        }

        public boolean setSoundMiddle(int value) {
            if (!isFreq(value)) {
                return false;
            }
            mSoundMiddle = value;
            return true;
        }

        public boolean setSoundTrble(int value) {
            if (!isFreq(value)) {
                return false;
            }
            mSoundTreble = value;
            return true;
        }

        public boolean setSoundPresetEq(int value) {
            if (!inRange(value, CarManager.SOUND_PRESETEQ_MIN, CarManager.SOUND_PRESETEQ_MAX)) {
                return false;
            }
            mSoundPresetEq = value;
            return true;
        }

        public boolean setSoundBand(int band, int value) {
            if (!inRange(band, CarManager.SOUND_BAND_KEY_MIN, CarManager.SOUND_BAND_KEY_MAX)
                    || !inRange(value, CarManager.SOUND_BAND_VAL_MIN, CarManager.SOUND_BAND_VAL_MAX)) {
                return false;
            }
            mSoundBands[band] = value;
            return true;
        }
    }

    public static class KeyPolicy extends IKeyPolicy.Stub {
        final Listeners<IKeyEventStatus, int[]> mKeyListeners = new Listeners<>();

        public boolean registerKeyEvent(int[] masks, IKeyEventStatus l) {
            return mKeyListeners.add(l, masks.clone());
        }

        public void unregisterKeyEvent(IKeyEventStatus l) { mKeyListeners.remove(l); }

        // Device side: a key reaches only the listeners whose masks hold its code.
        public void pressKey(int keyCode, int action) {
            for (IKeyEventStatus l : mKeyListeners.all()) {
                for (int mask : mKeyListeners.get(l)) {
                    if (mask == keyCode) {
                        mKeyListeners.call(l, k -> k.onKeyEvent(keyCode, action));
                        break;
                    }
                }
            }
        }
    }

    public static class PowerPolicy extends IPowerPolicy.Stub {
        final Listeners<ISystemStatus, Void> mSystemListeners = new Listeners<>();
        final Listeners<IUserConfirmStatus, Void> mConfirmListeners = new Listeners<>();
        int mSystemStatus = CarManager.SYSTEM_STATUS_BOOTING;
        /** What the apps set, for the device side. */
        public boolean mUserConfirmed;
        public int mLowPowerLevel = -1;

        public boolean registerSystemStatus(ISystemStatus l) { return mSystemListeners.add(l); }
        public void unregisterSystemStatus(ISystemStatus l) { mSystemListeners.remove(l); }
        public int getLastSystemStatus() { return mSystemStatus; }
        public boolean registerUserConfirmStatus(IUserConfirmStatus l) { return mConfirmListeners.add(l); }
        public void unregisterUserConfirmStatus(IUserConfirmStatus l) { mConfirmListeners.remove(l); }
        public boolean getLastUserConfirmStatus() { return mUserConfirmed; }

        public void setUserConfirmed() {
            mUserConfirmed = true;
            mConfirmListeners.each(l -> l.onUserConfirmStatus(true));
        }

        public boolean enterLowPower(int level) {
            mLowPowerLevel = level;
            return true;
        }

        // Device side.
        public void setSystemStatus(int status) {
            mSystemStatus = status;
            mSystemListeners.each(l -> l.onSystemStatus(status));
        }
    }

    public static class BlockPolicy extends IBlockPolicy.Stub {
        final Listeners<IBlockStatus, Void> mBlockListeners = new Listeners<>();
        /** What the apps set, for the device side. */
        public int mBlockStatus = CarManager.BLOCK_UNLOCKED;
        public boolean mKeepBlockOff;

        public boolean registerBlockStatus(IBlockStatus l) { return mBlockListeners.add(l); }
        public void unregisterBlockStatus(IBlockStatus l) { mBlockListeners.remove(l); }
        public int getLastBlockStatus() { return mBlockStatus; }

        public void setBlockStatus(int status) {
            mBlockStatus = status;
            mBlockListeners.each(l -> l.onBlockStatus(status));
        }

        public void keepBlockOff(boolean off, IBlockKeeper keeper) {
            mKeepBlockOff = off;
        }
    }

    public static class ActivityPolicy extends IActivityPolicy.Stub {
        final Listeners<IActivityStatus, Void> mActivityListeners = new Listeners<>();
        ComponentName mTopActivity;
        /** Split-screen position of each stack id, as the device laid it out. */
        final Map<Integer, Integer> mPositions = new HashMap<>();
        /** Stack ids that an app switched to full screen. */
        public final Map<Integer, Boolean> mFullLayout = new HashMap<>();

        public boolean registerActivityCallback(IActivityStatus l) { return mActivityListeners.add(l); }
        public void unregisterActivityCallback(IActivityStatus l) { mActivityListeners.remove(l); }
        public ComponentName getLastTopActivity() { return mTopActivity; }

        public void switchLayout(int id, boolean full) {
            mFullLayout.put(id, full);
        }

        public int getActivityPosition(int id) {
            if (Boolean.TRUE.equals(mFullLayout.get(id))) {
                return CarManager.ACTIVITY_POS_FULL;
            }
            Integer position = mPositions.get(id);
            return position == null ? CarManager.ACTIVITY_POS_UNKNOWN : position;
        }

        // Device side.
        public void setTopActivity(ComponentName top) {
            mTopActivity = top;
            mActivityListeners.each(l -> l.onActivityStatus(top));
        }

        public void setActivityPosition(int id, int position) {
            mPositions.put(id, position);
        }
    }

    /** Focus goes to the latest requester; the one that loses it is told. */
    public static class Focus<L extends IInterface> {
        final Listeners.Call<L> mLose;
        public L mHolder;

        Focus(Listeners.Call<L> lose) {
            mLose = lose;
        }

        boolean request(L l) {
            L lost;
            synchronized (this) {
                lost = mHolder;
                mHolder = l;
            }
            if (lost != null && lost.asBinder() != l.asBinder()) {
                try {
                    mLose.on(lost);
                } catch (RemoteException e) {
                    // The client that lost the focus is gone.
                }
            }
            return true;
        }

        synchronized boolean abandon(L l) {
            if (mHolder == null || mHolder.asBinder() != l.asBinder()) {
                return false;
            }
            mHolder = null;
            return true;
        }
    }

    public static class MicPolicy extends IMicPolicy.Stub {
        public final Focus<IMicFocusListener> mFocus = new Focus<>(l -> l.onMicFocus(false));

        public boolean requestMicFocus(IMicFocusListener l) { return mFocus.request(l); }
        public void abandonMicFocus(IMicFocusListener l) { mFocus.abandon(l); }
    }

    public static class MobilePolicy extends IMobilePolicy.Stub {
        public final Focus<IMobileFocusListener> mFocus = new Focus<>(l -> l.onMobileFocus(false));
        public String mFocusPackage;

        public boolean requestMobileFocus(String packageName, IMobileFocusListener l) {
            mFocusPackage = packageName;
            return mFocus.request(l);
        }

        public void abandonMobileFocus(IMobileFocusListener l) {
            if (mFocus.abandon(l)) {
                mFocusPackage = null;
            }
        }
    }

    public static class CameraPolicy extends ICameraPolicy.Stub {
        /** The camera id each listener holds. */
        public final Listeners<ICameraListener, Integer> mCameraUsers = new Listeners<>();

        public int requestCamera(int id, ICameraListener l) {
            if (id != CarManager.CAMERA_ID_REVERSE) {
                return CarManager.CAMERA_STATE_FAILED;
            }
            mCameraUsers.add(l, id);
            return CarManager.CAMERA_STATE_READY;
        }

        public void releaseCamera(ICameraListener l) { mCameraUsers.remove(l); }
    }

    public static class AlarmPolicy extends IAlarmPolicy.Stub {
        final Listeners<IAlarmStatus, Void> mAlarmListeners = new Listeners<>();
        /** The alarms that are on, one for each type, the latest last. */
        public final LinkedHashMap<Integer, AlarmStatus> mAlarms = new LinkedHashMap<>();

        public boolean registerAlarmStatus(IAlarmStatus l) { return mAlarmListeners.add(l); }
        public void unregisterAlarmStatus(IAlarmStatus l) { mAlarmListeners.remove(l); }

        public synchronized AlarmStatus getLastAlarmStatus() {
            AlarmStatus last = null;
            for (AlarmStatus alarm : mAlarms.values()) {
                last = alarm;
            }
            return last == null ? null : new AlarmStatus(last);
        }

        public boolean addAlarmStatus(AlarmStatus status) {
            AlarmStatus alarm = new AlarmStatus(status);
            synchronized (this) {
                mAlarms.remove(alarm.mAlarmType);
                mAlarms.put(alarm.mAlarmType, alarm);
            }
            mAlarmListeners.each(l -> l.onAlarmStatus(new AlarmStatus(alarm)));
            return true;
        }

        public synchronized void removeAlarmStatus(int type) {
            mAlarms.remove(type);
        }
    }

    /** The statuses of one kind: the last of each source, and the last of all. */
    public static class StatusBoard<S, L extends IInterface> {
        interface Report<L, S> {
            void on(L listener, S status) throws RemoteException;
        }

        final Listeners<L, Void> mListeners = new Listeners<>();
        final Map<IBinder, S> mBySource = new LinkedHashMap<>();
        final UnaryOperator<S> mCopy;
        final Report<L, S> mReport;
        S mLast;

        StatusBoard(UnaryOperator<S> copy, Report<L, S> report) {
            mCopy = copy;
            mReport = report;
        }

        synchronized S last() {
            return mLast == null ? null : mCopy.apply(mLast);
        }

        boolean set(S status, IEventSource source) {
            S copy = mCopy.apply(status);
            synchronized (this) {
                mLast = copy;
                mBySource.put(source.asBinder(), copy);
            }
            mListeners.each(l -> mReport.on(l, mCopy.apply(copy)));
            return true;
        }

        synchronized List<S> all() {
            List<S> list = new ArrayList<>();
            for (S status : mBySource.values()) {
                list.add(mCopy.apply(status));
            }
            return list;
        }
    }

    public static class EventProxy extends IEventProxy.Stub {
        public final StatusBoard<PhoneStatus, IPhoneStatus> mPhone =
                new StatusBoard<>(PhoneStatus::new, IPhoneStatus::onPhoneStatus);
        public final StatusBoard<NaviStatus, INaviStatus> mNavi =
                new StatusBoard<>(NaviStatus::new, INaviStatus::onNaviStatus);
        public final StatusBoard<VoiceStatus, IVoiceStatus> mVoice =
                new StatusBoard<>(VoiceStatus::new, IVoiceStatus::onVoiceStatus);
        public final StatusBoard<MediaStatus, IMediaStatus> mMedia =
                new StatusBoard<>(MediaStatus::new, IMediaStatus::onMediaStatus);
        final Listeners<IReverseStatus, Void> mReverseListeners = new Listeners<>();
        boolean mReverse;

        public boolean registerPhoneStatus(IPhoneStatus l) { return mPhone.mListeners.add(l); }
        public void unregisterPhoneStatus(IPhoneStatus l) { mPhone.mListeners.remove(l); }
        public PhoneStatus getLastPhoneStatus() { return mPhone.last(); }
        public boolean setPhoneStatus(PhoneStatus info, IEventSource source) { return mPhone.set(info, source); }
        public List<PhoneStatus> getPhoneStatuses() { return mPhone.all(); }

        public boolean registerNaviStatus(INaviStatus l) { return mNavi.mListeners.add(l); }
        public void unregisterNaviStatus(INaviStatus l) { mNavi.mListeners.remove(l); }
        public NaviStatus getLastNaviStatus() { return mNavi.last(); }
        public boolean setNaviStatus(NaviStatus info, IEventSource source) { return mNavi.set(info, source); }
        public List<NaviStatus> getNaviStatuses() { return mNavi.all(); }

        public boolean registerVoiceStatus(IVoiceStatus l) { return mVoice.mListeners.add(l); }
        public void unregisterVoiceStatus(IVoiceStatus l) { mVoice.mListeners.remove(l); }
        public VoiceStatus getLastVoiceStatus() { return mVoice.last(); }
        public boolean setVoiceStatus(VoiceStatus info, IEventSource source) { return mVoice.set(info, source); }
        public List<VoiceStatus> getVoiceStatuses() { return mVoice.all(); }

        public boolean registerMediaStatus(IMediaStatus l) { return mMedia.mListeners.add(l); }
        public void unregisterMediaStatus(IMediaStatus l) { mMedia.mListeners.remove(l); }
        public MediaStatus getLastMediaStatus() { return mMedia.last(); }
        public boolean setMediaStatus(MediaStatus info, IEventSource source) { return mMedia.set(info, source); }
        public List<MediaStatus> getMediaStatuses() { return mMedia.all(); }

        public boolean registerReverseStatus(IReverseStatus l) { return mReverseListeners.add(l); }
        public void unregisterReverseStatus(IReverseStatus l) { mReverseListeners.remove(l); }
        public boolean getLastReverseStatus() { return mReverse; }

        // Device side.
        public void setReverseStatus(boolean reverse) {
            mReverse = reverse;
            mReverseListeners.each(l -> l.onReverseStatus(reverse));
        }
    }

    public static class CanbusProxy extends ICanbusProxy.Stub {
        /** For each CAN id, its listeners with the bits each of them watches. */
        final Map<Integer, Listeners<ICanbusData, CanbusData>> mCanbusListeners = new HashMap<>();
        final Map<Integer, CanbusData> mLastFrames = new HashMap<>();
        final Listeners<ICarSpeed, Void> mSpeedListeners = new Listeners<>();
        float mCarSpeed;
        /** The frames the apps sent, for the device side. */
        public final List<CanbusData> mSentFrames = new ArrayList<>();

        synchronized Listeners<ICanbusData, CanbusData> listeners(int id) {
            return mCanbusListeners.computeIfAbsent(id, k -> new Listeners<>());
        }

        public boolean registerCanbusData(CanbusData mask, ICanbusData l) {
            Listeners<ICanbusData, CanbusData> listeners = listeners(mask.mId);
            synchronized (listeners) {
                CanbusData watched = listeners.get(l);
                if (watched == null) {
                    return listeners.add(l, new CanbusData(mask));
                }
                return watched.mergeMask(mask);
            }
        }

        public void unregisterCanbusData(int id, ICanbusData l) {
            listeners(id).remove(l);
        }

        public synchronized CanbusData getLastCanbusData(int id) {
            CanbusData frame = mLastFrames.get(id);
            return frame == null ? null : new CanbusData(frame);
        }

        public synchronized boolean sendCanbusData(CanbusData data) {
            mSentFrames.add(new CanbusData(data));
            return true;
        }

        public boolean registerCarSpeed(ICarSpeed l) { return mSpeedListeners.add(l); }
        public void unregisterCarSpeed(ICarSpeed l) { mSpeedListeners.remove(l); }
        public float getCarSpeed() { return mCarSpeed; }

        // Device side: a frame from the bus reaches each listener that watches a changed bit.
        public void receiveCanbusData(CanbusData frame) {
            CanbusData received = new CanbusData(frame);
            byte[] diff;
            synchronized (this) {
                diff = received.getDiff(mLastFrames.put(received.mId, received));
            }
            Listeners<ICanbusData, CanbusData> listeners = listeners(received.mId);
            for (ICanbusData l : listeners.all()) {
                CanbusData watched = listeners.get(l);
                if (watched != null && watched.maskChanged(diff)) {
                    listeners.call(l, c -> c.onCanbusData(new CanbusData(received)));
                }
            }
        }

        public void setCarSpeed(float speed) {
            mCarSpeed = speed;
            mSpeedListeners.each(l -> l.onCarSpeed(speed));
        }
    }
}
