/*
 * Builds the outgoing MHUPhoneInfo1 frame with id 0x09. init() registers a 4-bit number signal, a
 * 4-bit index signal and a 56-bit contact payload. The setters write each value into the shared
 * mCanbusData through the signal's setValue and pass its boolean result back. isSend() returns
 * true, so the message is treated as transmitted by this side.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message MHUPhoneInfo1
 */
public class CanbusMHUPhoneInfo1Msg extends CanbusMsg {
    static final int MSG_ID = 0x09;

    CanbusIntSignal mPhoneInfoNum = new CanbusIntSignal("PhoneInfoNum", 3, 4, 0, 1);
    CanbusIntSignal mPhoneInfoInd = new CanbusIntSignal("PhoneInfoInd", 7, 4, 0, 1);
    /**
     * The 56 bits need a long signal. This leaves the first byte for the two 4-bit fields, which
     * start at bits 3 and 7.
     */
    CanbusLongSignal mPhoneInfoContact = new CanbusLongSignal("PhoneInfoContact", 15, 56, 0, 1);

    public CanbusMHUPhoneInfo1Msg() {
        super("MHUPhoneInfo1", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusMHUPhoneInfo1Msg(CanbusData canbusData) {
        super("MHUPhoneInfo1", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mPhoneInfoNum);
        mCanbusSignals.add(mPhoneInfoInd);
        mCanbusSignals.add(mPhoneInfoContact);
    }

    public boolean setPhoneInfoNum(int val){
        return mPhoneInfoNum.setValue(mCanbusData,val);
    }

    public boolean setPhoneInfoInd(int val){
        return mPhoneInfoInd.setValue(mCanbusData,val);
    }

    public boolean setPhoneInfoContact(long val){
        return mPhoneInfoContact.setValue(mCanbusData,val);
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
