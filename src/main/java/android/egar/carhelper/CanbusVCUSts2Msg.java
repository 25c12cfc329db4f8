/*
 * Reads the incoming VCUSts2 frame with id 0x0a and exposes only one 7-bit integer signal. Its
 * getter decodes that signal from mCanbusData. isSend() stays false.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message VCUSts2
 */
public class CanbusVCUSts2Msg extends CanbusMsg {
    static final int MSG_ID = 0x0a;
    /**
     * The 7-bit width at start bit 62 limits raw values to the range 0 to 127. initSignal writes
     * 127.
     */
    CanbusIntSignal mSocDisplayEST = new CanbusIntSignal("SocDisplayEST", 62, 7, 0, 1);

    public CanbusVCUSts2Msg() {
        super("VCUSts2", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusVCUSts2Msg(CanbusData canbusData) {
        super("VCUSts2", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mSocDisplayEST);
    }

    public int getSocDisplayEST(){
        return mSocDisplayEST.getValue(mCanbusData);
    }

}
