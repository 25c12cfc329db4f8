package android.egar.carhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.egar.CanbusData;
import android.egar.CarServiceTestCase;
import carservice.StandInCarService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class CarHelperTest extends CarServiceTestCase {
    /**
     * Rebuilt before each test from the manager's canbus proxy, so registrations do not carry
     * between tests.
     */
    CarHelper mHelper;

    @Before
    public void buildHelper() {
        mHelper = new CarHelper(mCarManager.getCanbusProxy(mContext));
    }

    /** The car sends the message's frame on the bus. */
    void receive(CanbusMsg msg) {
        // Passes the message's own frame object, so a message changed through with and received
        // again carries the new value.
        mService.mCanbusProxy.receiveCanbusData(msg.getCanbusData());
    }

    static CanbusMsg with(CanbusMsg msg, CanbusIntSignal signal, int value) {
        // Writes the raw value into the message's own frame and returns the same message, so calls
        // chain and feed straight into receive.
        signal.setValue(msg.getCanbusData(), value);
        return msg;
    }

    /** The value of a signal in the last frame that the helper sent. */
    int sent(CanbusIntSignal signal) {
        List<CanbusData> frames = mService.mCanbusProxy.mSentFrames;
        // With nothing sent, get(-1) throws IndexOutOfBoundsException, so read only after a setter
        // answered true.
        return signal.getValue(frames.get(frames.size() - 1));
    }

    CanbusCCUMsg ccu() {
        // Baseline climate frame: gear 22, blow mode 3, cycle mode raw 0, AC on, blow level 4;
        // other signals stay zero.
        CanbusCCUMsg ccu = new CanbusCCUMsg();
        with(ccu, ccu.mTemperatureGear, 22);
        with(ccu, ccu.mBlowMode, 3);
        with(ccu, ccu.mCycleMode, 0);
        with(ccu, ccu.mACState, 1);
        with(ccu, ccu.mBlowLevel, 4);
        return ccu;
    }

    @Test
    public void acListenersHearTheClimateAndTheRearDefrostFrames() {
        // Hears twice, once for the climate frame and once for the light and door frame, since the
        // AC status takes its rear defrost from the latter.
        CarACStatusListener listener = status -> mHeard.add(status.toString());
        assertTrue(mHelper.registerACStatus(listener));
        receive(ccu());
        CanbusBCMLightDoorMsg lightDoor = new CanbusBCMLightDoorMsg();
        receive(with(lightDoor, lightDoor.mRearDefostStatus, 1));
        ACStatus status = mHelper.getLastACStatus();
        assertEquals(22, status.mTemperature);
        assertEquals(3, status.mBlowMode);
        // Raw cycle mode 0 reads as CYCLE_MODE_INNER.
        assertEquals(ACStatus.CYCLE_MODE_INNER, status.mCycleMode);
        assertEquals(1, status.mRearDefrostStatus);
        assertEquals(2, mHeard.size());
        assertTrue(mHeard.get(0).toString().contains("mTemperature=22"));
        mHelper.unregisterACStatus(listener);
        CanbusCCUMsg colder = ccu();
        receive(with(colder, colder.mTemperatureGear, 18));
        // The colder frame arrives after unregistering, so the count stays at two.
        assertEquals(2, mHeard.size());
    }

    @Test
    public void getLastACStatusReadsTheFramesTheServiceKept() {
        receive(ccu());
        // A helper built after the frame arrived still reads gear 22, so getLastACStatus asks the
        // service for the frames it kept rather than relying on callbacks this helper heard.
        assertEquals(22, new CarHelper(mCarManager.getCanbusProxy(mContext)).getLastACStatus().mTemperature);
    }

    @Test
    public void acCommandsStartFromTheLastClimateFrame() {
        receive(ccu());
        CanbusMHUACCMDMsg cmd = new CanbusMHUACCMDMsg();
        // Each setter sends one command that copies the last climate frame and changes one field:
        // setTemp(25) keeps blow mode 3.
        assertTrue(mHelper.setTemp(25));
        assertEquals(25, sent(cmd.mTemperatureGear));
        assertEquals(3, sent(cmd.mBlowMode));
        assertTrue(mHelper.setBlowMode(ACStatus.BLOW_MODE_FOOT));
        assertEquals(ACStatus.BLOW_MODE_FOOT, sent(cmd.mBlowMode));
        // The next command starts again from the received frame, so the gear is back to 22, not
        // the 25 sent before.
        assertEquals(22, sent(cmd.mTemperatureGear));
        assertTrue(mHelper.setACState(0));
        assertEquals(0, sent(cmd.mACState));
        assertTrue(mHelper.setCycleMode(ACStatus.CYCLE_MODE_OUTER));
        // CYCLE_MODE_OUTER goes out as raw 1, the raw value that reads back as OUTER when handled.
        assertEquals(1, sent(cmd.mCycleMode));
        assertTrue(mHelper.setBlowLevel(7));
        assertEquals(7, sent(cmd.mBlowLevel));
        assertTrue(mHelper.setAutoState(1));
        assertEquals(1, sent(cmd.mAutoStatus));
        assertTrue(mHelper.setDefrostState(1));
        assertEquals(1, sent(cmd.mDefrostStatus));
        assertTrue(mHelper.setPTCStatus(1));
        assertEquals(1, sent(cmd.mPTCStatus));
        assertEquals(1, mService.mCanbusProxy.mSentFrames.get(0).mId);
        assertFalse(mHelper.setRearDefrostState(1));
        // Rear defrost is refused and sends nothing, so the eight accepted setters account for
        // exactly eight frames.
        assertEquals(8, mService.mCanbusProxy.mSentFrames.size());
    }

    @Test
    public void acCommandsRefuseValuesOutOfRangeAndGoOutWithoutAClimateFrame() {
        // Each value is outside its setter's range and is refused before any frame is built.
        assertFalse(mHelper.setBlowMode(8));
        assertFalse(mHelper.setBlowLevel(-1));
        assertFalse(mHelper.setACState(2));
        assertFalse(mHelper.setCycleMode(2));
        assertFalse(mHelper.setAutoState(-1));
        assertFalse(mHelper.setDefrostState(2));
        assertFalse(mHelper.setPTCStatus(2));
        assertTrue(mService.mCanbusProxy.mSentFrames.isEmpty());
        assertTrue(mHelper.setACState(1));
        CanbusMHUACCMDMsg cmd = new CanbusMHUACCMDMsg();
        assertEquals(1, sent(cmd.mACState));
        // With no climate frame received, the accepted command still goes out, its other fields
        // left at zero, so the gear is 0.
        assertEquals(0, sent(cmd.mTemperatureGear));
    }

    @Test
    public void handleCCUMsgInvertsTheCycleModeCapsTheBlowModeAndKeepsFlagsOutOfRange() {
        CanbusCCUMsg ccu = ccu();
        with(ccu, ccu.mBlowMode, 9);
        mHelper.handleCCUMsg(ccu);
        // Blow mode 9 is capped to 7, and raw cycle mode 0 is stored inverted as 1.
        assertEquals(7, mHelper.mACStatus.mBlowMode);
        assertEquals(1, mHelper.mACStatus.mCycleMode);
        // The overriding getters feed odd values: cycle 1 is taken as OUTER, while AC state 2 and
        // PTC 3 are ignored, leaving the 1 and 0 stored by the previous call.
        mHelper.handleCCUMsg(new CanbusCCUMsg(ccu.getCanbusData()) {
            public int getCycleMode() {
                return 1;
            }
            public int getACState() {
                return 2;
            }
            public int getPTCStatus() {
                return 3;
            }
        });
        assertEquals(ACStatus.CYCLE_MODE_OUTER, mHelper.mACStatus.mCycleMode);
        assertEquals(1, mHelper.mACStatus.mACState);
        assertEquals(0, mHelper.mACStatus.mPTCStatus);
    }

    CanbusBCMStatusMsg bcm() {
        // Baseline body frame: anti-theft 2, FMH 1, fortification feedback 3.
        CanbusBCMStatusMsg bcm = new CanbusBCMStatusMsg();
        with(bcm, bcm.mAntiThef, 2);
        with(bcm, bcm.mFMH, 1);
        with(bcm, bcm.mFortificationFeedback, 3);
        return bcm;
    }

    CanbusBCMLightDoorMsg lightLevel(int level) {
        CanbusBCMLightDoorMsg lightDoor = new CanbusBCMLightDoorMsg();
        with(lightDoor, lightDoor.mBackgroundLightLevel, level);
        return lightDoor;
    }

    @Test
    public void bcmListenersHearTheBodyAndTheLightFrames() {
        CarBCMStatusListener listener = status -> mHeard.add(status.toString());
        assertTrue(mHelper.registerBCMStatus(listener));
        receive(bcm());
        receive(lightLevel(5));
        // One notification per frame: both the body frame and the light frame feed the BCM status,
        // whose mBGLStatus comes from the light frame's background light level.
        BCMStatus status = mHelper.getLastBCMStatus();
        assertEquals(2, status.mAntiSetStatus);
        assertEquals(3, status.mFortificationFeedbackStatus);
        assertEquals(5, status.mBGLStatus);
        assertEquals(2, mHeard.size());
        mHelper.unregisterPDCStatus(listener);
        CanbusBCMStatusMsg drlOn = bcm();
        receive(with(drlOn, drlOn.mDRL, 1));
        assertEquals(2, mHeard.size());
    }

    @Test
    public void handleBCMStatusMsgKeepsTheWelcomeOutside1To3And7() {
        CanbusBCMStatusMsg bcm = bcm();
        with(bcm, bcm.mWelcome, 1);
        mHelper.handleBCMStatusMsg(bcm);
        assertEquals(1, mHelper.mBCMStatus.mWelCome);
        // Welcome 1 is kept; 0, 4 and 6 leave it at 1, while 7 replaces it, giving 1, 1, 1, 7.
        for (int welcome : new int[] {0, 4, 6, 7}) {
            mHelper.handleBCMStatusMsg(new CanbusBCMStatusMsg(bcm.getCanbusData()) {
                public int getWelcome() {
                    return welcome;
                }
            });
            mHeard.add(mHelper.mBCMStatus.mWelCome);
        }
        assertEquals(List.of(1, 1, 1, 7), mHeard);
    }

    @Test
    public void bodyCommandsResendTheBodyStateWithOneChange() {
        receive(bcm());
        receive(lightLevel(5));
        CanbusMHUBodyCMDMsg cmd = new CanbusMHUBodyCMDMsg();
        // setAntiThef(1) sends anti-theft 1 with FMH 1 copied from the body frame and light level
        // 5 from the light frame.
        assertTrue(mHelper.setAntiThef(1));
        assertEquals(1, sent(cmd.mAntiThef));
        assertEquals(1, sent(cmd.mFMH));
        assertEquals(5, sent(cmd.mBGLLumLvl));
        assertTrue(mHelper.setMirrorAutoFold(1));
        assertEquals(1, sent(cmd.mMirrorAutoFold));
        // The mirror command starts from the received body frame again, so anti-theft is back to
        // 2.
        assertEquals(2, sent(cmd.mAntiThef));
        assertTrue(mHelper.setFMH(7));
        assertEquals(7, sent(cmd.mFMH));
        assertTrue(mHelper.setDRL(1));
        assertEquals(1, sent(cmd.mDRL));
        assertTrue(mHelper.setSpeedLock(1));
        assertEquals(1, sent(cmd.mSpeedLock));
        assertTrue(mHelper.setWelcome(3));
        assertEquals(3, sent(cmd.mWelcome));
        assertTrue(mHelper.setFortificationFeedback(1));
        assertEquals(1, sent(cmd.mFortificationFeedback));
        assertTrue(mHelper.setmBGLLumLvl(15));
        assertEquals(15, sent(cmd.mBGLLumLvl));
        // Body commands go out with id 2.
        assertEquals(2, mService.mCanbusProxy.mSentFrames.get(0).mId);
    }

    @Test
    public void bodyCommandsNeedBothBodyFramesAndValuesInRange() {
        receive(bcm());
        // Only the body frame has arrived, so the command is refused.
        assertFalse(mHelper.setAntiThef(1));
        receive(lightLevel(1));
        // With both frames present, each value below is outside what its setter accepts, for
        // example light level 16 where 15 was accepted.
        assertFalse(mHelper.setAntiThef(4));
        assertFalse(mHelper.setMirrorAutoFold(-1));
        assertFalse(mHelper.setFMH(5));
        assertFalse(mHelper.setDRL(4));
        assertFalse(mHelper.setSpeedLock(4));
        assertFalse(mHelper.setWelcome(4));
        assertFalse(mHelper.setFortificationFeedback(4));
        assertFalse(mHelper.setmBGLLumLvl(16));
        assertTrue(mService.mCanbusProxy.mSentFrames.isEmpty());

        StandInCarService lightOnly = new StandInCarService();
        CarHelper helper = new CarHelper(connect(lightOnly).getCanbusProxy(mContext));
        lightOnly.mCanbusProxy.receiveCanbusData(lightLevel(1).getCanbusData());
        assertFalse(helper.setWelcome(1));
        assertTrue(lightOnly.mCanbusProxy.mSentFrames.isEmpty());
    }

    CanbusIPCSetMsg ipcSet() {
        CanbusIPCSetMsg ipc = new CanbusIPCSetMsg();
        // Baseline settings: dimming level 9, language 2, time format 1.
        with(ipc, ipc.mDimmingIPCLevel, 9);
        with(ipc, ipc.mIPCLanguage, 2);
        with(ipc, ipc.mTimeFormat, 1);
        return ipc;
    }

    @Test
    public void ipcSettingListenersHearTheIpcFrame() {
        CarIPCSetStatusListener listener = status -> mHeard.add(status.toString());
        assertTrue(mHelper.registerIPCSetStatus(listener));
        receive(ipcSet());
        IPCSetStatus status = mHelper.getLastIPCSetStatus();
        assertEquals(9, status.mDimmingIPCLevel);
        assertEquals(2, status.mLanguage);
        assertEquals(1, status.mTimeFormat);
        assertEquals(List.of(status.toString()), mHeard);
        mHelper.unregisterIPCSetStatus(listener);
        CanbusIPCSetMsg hours12 = ipcSet();
        receive(with(hours12, hours12.mTimeFormat, 0));
        assertEquals(1, mHeard.size());
    }

    @Test
    public void ipcCommandsResendTheSettingsWithOneChangeWithinTheSignalsWidths() {
        // Refused because no IPC frame has arrived yet.
        assertFalse(mHelper.setDimmingIPC(3));
        receive(ipcSet());
        CanbusMHUSetIPCMsg cmd = new CanbusMHUSetIPCMsg();
        // Each IPC command copies the received settings and changes one: dimming 12 keeps language
        // 2, and language 7 keeps dimming 9, not the 12 sent before.
        assertTrue(mHelper.setDimmingIPC(12));
        assertEquals(12, sent(cmd.mDimmingIPCLevel));
        assertEquals(2, sent(cmd.mIPCLanguage));
        assertTrue(mHelper.setIPCLanguage(7));
        assertEquals(7, sent(cmd.mIPCLanguage));
        assertEquals(9, sent(cmd.mDimmingIPCLevel));
        assertTrue(mHelper.setTimeFormat(0));
        assertEquals(0, sent(cmd.mTimeFormat));
        // IPC commands go out with id 4.
        assertEquals(4, mService.mCanbusProxy.mSentFrames.get(0).mId);
        // 16, 8 and 4 are out of range for dimming, language and time format, so they are refused
        // and the count stays at the three accepted frames.
        assertFalse(mHelper.setDimmingIPC(16));
        assertFalse(mHelper.setIPCLanguage(8));
        assertFalse(mHelper.setTimeFormat(4));
        assertEquals(3, mService.mCanbusProxy.mSentFrames.size());
    }

    @Test
    public void pdcListenersHearTheParkingSensors() {
        CarPDCStatusListener listener = status -> mHeard.add(status.toString());
        assertTrue(mHelper.registerPDCStatus(listener));
        CanbusBCMPDCMsg pdc = new CanbusBCMPDCMsg();
        // Work status 1 maps to PDC_STATUS_ACTIVE, alarm code 3 to ALARM_TYPE_4HZ, RML distance 45
        // passes as is, and sensor fault 1 to SENSOR_STATUS_FAULT.
        with(pdc, pdc.mWorkSts, 1);
        with(pdc, pdc.mAudibleAlarm, 3);
        with(pdc, pdc.mDetectionRML, 45);
        with(pdc, pdc.mSensorFaultStsROR, 1);
        receive(pdc);
        PDCStatus status = mHelper.getLastPDCStatus();
        assertEquals(PDCStatus.PDC_STATUS_ACTIVE, status.mStatus);
        assertEquals(PDCStatus.ALARM_TYPE_4HZ, status.mAlarmType);
        assertEquals(45, status.mRMLDistance);
        assertEquals(PDCStatus.SENSOR_STATUS_FAULT, status.mRORStatus);
        assertEquals(List.of(status.toString()), mHeard);
        mHelper.unregisterPDCStatus(listener);
        // The same message, changed in place, is received again after unregistering and is not
        // heard.
        receive(with(pdc, pdc.mWorkSts, 0));
        assertEquals(1, mHeard.size());
    }

    @Test
    public void handleBCMPDCMsgMapsTheAlarmCodesAndKeepsUnknownOnes() {
        CanbusBCMPDCMsg pdc = new CanbusBCMPDCMsg();
        for (int code = 0; code <= 5; code++) {
            // Codes 0 to 4 map to OFF, LONG, 2HZ, 4HZ and 8HZ; code 5 has no mapping, so the 8HZ
            // from code 4 stays.
            mHelper.handleBCMPDCMsg((CanbusBCMPDCMsg) with(pdc, pdc.mAudibleAlarm, code));
            mHeard.add(mHelper.mPDCStatus.mAlarmType);
        }
        assertEquals(List.of(PDCStatus.ALARM_TYPE_OFF, PDCStatus.ALARM_TYPE_LONG, PDCStatus.ALARM_TYPE_2HZ,
                PDCStatus.ALARM_TYPE_4HZ, PDCStatus.ALARM_TYPE_8HZ, PDCStatus.ALARM_TYPE_8HZ), mHeard);
    }

    CanbusEPSStatusMsg eps(float angle, int valid) {
        CanbusEPSStatusMsg eps = new CanbusEPSStatusMsg();
        // The float setter stores the angle in steps of 0.0238, so -45 reads back within the 0.03
        // tolerance used below.
        eps.mSteerWheelAngle.setValue(eps.getCanbusData(), angle);
        return (CanbusEPSStatusMsg) with(eps, eps.mSteeringAngleValid, valid);
    }

    @Test
    public void steeringAngleListenersHearOnlyValidAngles() {
        CarSWAStatusListener listener = angle -> mHeard.add(Math.round(angle));
        assertTrue(mHelper.registerSWAStatus(listener));
        receive(eps(-45f, 1));
        assertEquals(-45f, mHelper.getLastSWAStatus(), 0.03f);
        // The invalid frame leaves the angle at -45 but still notifies, so the listener hears -45
        // a second time and 200 never appears.
        receive(eps(200f, 0));
        assertEquals(-45f, mHelper.getLastSWAStatus(), 0.03f);
        mHelper.unregisterSWAStatus(listener);
        receive(eps(10f, 1));
        // The frame with 10 arrives after unregistering and is not heard.
        assertEquals(List.of(-45, -45), mHeard);
    }

    @Test
    public void allMessagesAreCheckedRegisteredAndFilled() {
        // initAllMsg fills mMsgList, checkCanbusMsg finds no overlapping signals, and
        // registerAllMsg subscribes the messages so received frames fill them.
        mHelper.initAllMsg();
        assertTrue(mHelper.checkCanbusMsg());
        assertTrue(mHelper.registerAllMsg());
        CanbusBMSInfo1Msg bms = new CanbusBMSInfo1Msg();
        receive(with(bms, bms.mSumOfTSnsrNum, 6));
        CanbusBMSInfo1Msg kept = null;
        for (CanbusMsg msg : mHelper.mMsgList) {
            if (msg instanceof CanbusBMSInfo1Msg) {
                kept = (CanbusBMSInfo1Msg) msg;
            }
        }
        // The helper's own BMSInfo1 instance from mMsgList, not the local bms, took the 6 from the
        // received frame; were no such message listed, kept would stay null and this line would
        // throw.
        assertEquals(6, kept.getSumOfTSnsrNum());
        mHelper.unregisterAllMsg();
        receive(with(bms, bms.mSumOfTSnsrNum, 7));
        // After unregisterAllMsg the frame with 7 no longer reaches the kept message.
        assertEquals(6, kept.getSumOfTSnsrNum());
    }

    @Test
    public void checkCanbusMsgReportsOnlyMessagesWhoseSignalsOverlap() {
        mHelper.mMsgList.add(new CanbusCCUMsg());
        mHelper.mMsgList.add(new CanbusMHUACCMDMsg());
        // Neither message has two signals sharing a bit, so the check passes.
        assertTrue(mHelper.checkCanbusMsg());
        CanbusBCMStatusMsg overlapping = new CanbusBCMStatusMsg();
        // The added one-bit signal lands on a bit another signal of the body frame already uses,
        // so checkCanbusMsg answers false.
        overlapping.mCanbusSignals.add(new CanbusIntSignal("Overlap", 14, 1, 0, 1));
        mHelper.mMsgList.add(overlapping);
        assertFalse(mHelper.checkCanbusMsg());
    }

    @Test
    public void aFrameIsKeptOnlyByTheFirstReceivedMessageOfItsId() {
        mHelper.initAllMsg();
        CanbusData frame = new CanbusData(2);
        // MHUBodyCMD and IPCInfo both have id 2; handleCanbusData gives this frame object only to
        // IPCInfo, while MHUBodyCMD, listed first, keeps its own frame.
        mHelper.handleCanbusData(frame);
        for (CanbusMsg msg : mHelper.mMsgList) {
            if (msg.getId() == 2) {
                mHeard.add(msg.mName + (msg.getCanbusData() == frame));
            }
        }
        assertEquals(List.of("MHUBodyCMDfalse", "IPCInfotrue"), mHeard);
    }
}
