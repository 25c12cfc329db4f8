/*
 * Builds the outgoing MHUTimeSet frame with id 0x03, packing a full date and time into six
 * signals. setTime writes all six into one mCanbusData buffer in a single call. isSend() returns
 * true.
 */
package android.egar.carhelper;

import android.egar.CanbusData;

/**
 * CAN message MHUTimeSet
 */
public class CanbusMHUTimeSetMsg extends CanbusMsg {
    static final int MSG_ID = 0x03;

    CanbusIntSignal mSec = new CanbusIntSignal("Sec", 45, 6, 0, 1);
    CanbusIntSignal mMin = new CanbusIntSignal("Min", 37, 6, 0, 1);
    CanbusIntSignal mHour = new CanbusIntSignal("Hour", 28, 5, 0, 1);
    CanbusIntSignal mDay = new CanbusIntSignal("Day", 20, 5, 0, 1);
    CanbusIntSignal mMonth = new CanbusIntSignal("Month", 11, 4, 0, 1);
    /**
     * Year is 8 bits with offset 2000, the only non-zero offset in this message. The other fields
     * have offset 0 and widths from 4 to 6 bits.
     */
    CanbusIntSignal mYear = new CanbusIntSignal("Year", 7, 8, 2000, 1);

    public CanbusMHUTimeSetMsg() {
        super("MHUTimeSet", MSG_ID);
        init();
        mCanbusData = new CanbusData(MSG_ID);
    }

    public CanbusMHUTimeSetMsg(CanbusData canbusData) {
        super("MHUTimeSet", MSG_ID);
        if(canbusData == null) throw new NullPointerException();
        init();
        mCanbusData = canbusData;
    }

    void init(){
        mCanbusSignals.add(mSec);
        mCanbusSignals.add(mMin);
        mCanbusSignals.add(mHour);
        mCanbusSignals.add(mDay);
        mCanbusSignals.add(mMonth);
        mCanbusSignals.add(mYear);
    }

    /**
     * Writes seconds first and year last, ignoring every setValue result. The method therefore
     * returns true even when a field's own setValue reported false.
     */
    public boolean setTime(int year, int month, int day, int hour, int min, int sec){
        mSec.setValue(mCanbusData,sec);
        mMin.setValue(mCanbusData,min);
        mHour.setValue(mCanbusData,hour);
        mDay.setValue(mCanbusData,day);
        mMonth.setValue(mCanbusData,month);
        mYear.setValue(mCanbusData,year);
        return true;
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
