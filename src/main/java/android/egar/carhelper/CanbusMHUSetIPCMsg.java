/*
 * Builds the outgoing MHUSetIPC frame with id 0x04, carrying dimming level, language and time
 * format. init() registers the three signals, and the setters write them into the shared
 * mCanbusData buffer. isSend() returns true.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message MHUSetIPC
 */
public class CanbusMHUSetIPCMsg extends CanbusMsg {
    static final int MSG_ID = 0x04;

    /**
     * The dimming level is 4 bits starting at bit 7, so initSignal fills it with 15. The language
     * field is 3 bits (fill value 7), and the time format is 2 bits (fill value 3).
     */
    CanbusIntSignal mDimmingIPCLevel = new CanbusIntSignal("DimmingIPCLevel", 7, 4, 0, 1);
    CanbusIntSignal mIPCLanguage = new CanbusIntSignal("IPCLanguage", 2, 3, 0, 1);
    CanbusIntSignal mTimeFormat = new CanbusIntSignal("TimeFormat", 17, 2, 0, 1);

    public CanbusMHUSetIPCMsg() {
        super("MHUSetIPC", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusMHUSetIPCMsg(CanbusData canbusData) {
        super("MHUSetIPC", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mDimmingIPCLevel);
        mCanbusSignals.add(mIPCLanguage);
        mCanbusSignals.add(mTimeFormat);
    }

    /**
     * The method name omits "Level", but it writes the mDimmingIPCLevel signal.
     */
    public boolean setDimmingIPC(int val){
        return mDimmingIPCLevel.setValue(mCanbusData,val);
    }

    public boolean setIPCLanguage(int val){
        return mIPCLanguage.setValue(mCanbusData,val);
    }

    public boolean setTimeFormat(int val){
        return mTimeFormat.setValue(mCanbusData,val);
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
