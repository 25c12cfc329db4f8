/*
 * Reads body-control settings from the CAN message with id 0x06: anti-theft, mirror auto-fold,
 * FMH, DRL, speed lock, welcome, background light level and fortification feedback, all as ints.
 * Each constructor calls super, registers the eight signals through init and then attaches either
 * a new CanbusData for this id or the given one. Each getter decodes its signal from that data on
 * every call.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

public class CanbusBCMStatusMsg extends CanbusMsg {
    static final int MSG_ID = 0x06;

    CanbusIntSignal mAntiThef = new CanbusIntSignal("AntiThef", 9, 2, 0, 1);
    CanbusIntSignal mMirrorAutoFold = new CanbusIntSignal("MirrorAutoFold", 40, 1, 0, 1);
    CanbusIntSignal mFMH = new CanbusIntSignal("FMH", 11, 2, 0, 1);
    CanbusIntSignal mDRL = new CanbusIntSignal("DRL", 12, 1, 0, 1);
    CanbusIntSignal mSpeedLock = new CanbusIntSignal("SpeedLock", 13, 1, 0, 1);
    CanbusIntSignal mWelcome = new CanbusIntSignal("Welcome", 14, 1, 0, 1);
    CanbusIntSignal mBGLLumLvl = new CanbusIntSignal("BGLLumLvl", 15, 1, 0, 1);
    CanbusIntSignal mFortificationFeedback = new CanbusIntSignal("FortificationFeedback", 42, 2, 0, 1);

    public CanbusBCMStatusMsg() {
        super("BCMStatus", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    /**
     * A null argument throws before init, so nothing is registered. Otherwise the given object is
     * stored by reference, and its later changes are seen by the getters.
     */
    public CanbusBCMStatusMsg(CanbusData in) {
        super("BCMStatus", MSG_ID);
        if (null == in) {
            throw new NullPointerException();
        }

        init();
        mCanbusData = in;
    }

    /**
     * The order of the adds follows the field declarations, not the order of the getters below.
     */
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

    public int getWelcome() {
        return mWelcome.getValue(mCanbusData);
    }

    public int getBGLLumLvl() {
        return mBGLLumLvl.getValue(mCanbusData);
    }

    public int getFortificationFeedback() {
        return mFortificationFeedback.getValue(mCanbusData);
    }

    public int getAntiThef() {
        return mAntiThef.getValue(mCanbusData);
    }

    public int getMirrorAutoFold() {
        return mMirrorAutoFold.getValue(mCanbusData);
    }

    public int getFMH() {
        return mFMH.getValue(mCanbusData);
    }

    public int getDRL() {
        return mDRL.getValue(mCanbusData);
    }

    public int getSpeedLock() {
        return mSpeedLock.getValue(mCanbusData);
    }
}
