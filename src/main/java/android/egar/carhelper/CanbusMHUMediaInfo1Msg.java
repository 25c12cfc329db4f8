/*
 * Builds the outgoing MHUMediaInfo1 frame with id 0x08. init() registers three signals in
 * mCanbusSignals, and each setter writes its value into the message's single CanbusData buffer
 * through that signal's setValue. isSend() returns true to mark this as a message this side
 * transmits. Both constructors call init(), so CanbusMsg's initData, mask and toString loops
 * always find the signals.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message MHUMediaInfo1
 */
public class CanbusMHUMediaInfo1Msg extends CanbusMsg {
    static final int MSG_ID = 0x08;

    CanbusIntSignal mMediaInfoNum = new CanbusIntSignal("MediaInfoNum", 3, 4, 0, 1);
    CanbusIntSignal mMediaInfoInd = new CanbusIntSignal("MediaInfoInd", 7, 4, 0, 1);
    /**
     * This is a long signal because its 56 bits do not fit in an int. initSignal fills it with
     * 2^56 - 1 = 72057594037927935.
     */
    CanbusLongSignal mMediaInfoContent = new CanbusLongSignal("MediaInfoContent", 15, 56, 0, 1);

    public CanbusMHUMediaInfo1Msg() {
        super("MHUMediaInfo1", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusMHUMediaInfo1Msg(CanbusData canbusData) {
        super("MHUMediaInfo1", MSG_ID);
        // A null buffer is rejected here, before init(), so the object is never left holding null
        // data.
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mMediaInfoNum);
        mCanbusSignals.add(mMediaInfoInd);
        mCanbusSignals.add(mMediaInfoContent);
    }

    public boolean setMediaInfoNum(int val){
        return mMediaInfoNum.setValue(mCanbusData,val);
    }

    public boolean setMediaInfoInd(int val){
        return mMediaInfoInd.setValue(mCanbusData,val);
    }

    public boolean setMediaInfoContent(long val){
        return mMediaInfoContent.setValue(mCanbusData,val);
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
