/*
 * Holds the state shared by every CAN message class: an id, a name, one CanbusData buffer and the
 * ordered list of its CanbusSignal fields. Subclasses fill the list and assign the buffer in their
 * constructors. The methods here then walk that list to preset signal bits (initData), toggle the
 * per-signal masks (enableAllReport, isMsgValid) and print values (toString). Each bulk method
 * returns false when no buffer has been assigned.
 */
package android.egar.carhelper;

import android.egar.CanbusData;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * CAN message
 */
public abstract class CanbusMsg {
    static final String TAG = "CanbusMsg";
    final int mId;
    final String mName;
    /**
     * Package-private and assigned by the subclass constructor after super(). It is null only for
     * a subclass that never sets it.
     */
    CanbusData mCanbusData;
    /**
     * Created empty here and filled by each subclass's init(). Its order drives every loop below.
     */
    List<CanbusSignal> mCanbusSignals;

    public CanbusMsg(String name, int id) {
        mCanbusSignals = new ArrayList<CanbusSignal>();
        mId = id;
        mName = name;
    }

    public CanbusData getCanbusData() {
        return mCanbusData;
    }

    int getId() {
        return mId;
    }

    /**
     * Calls initSignal on each signal, which sets every bit of each signal to 1 in the buffer.
     */
    boolean initData() {
        if (mCanbusData == null)
            return false;
        for (CanbusSignal s : mCanbusSignals) {
            s.initSignal(mCanbusData);
        }
        return true;
    }

    /**
     * Applies the same enable flag to every signal's mask. The signals' own setMask results are
     * not checked, so true only means a buffer was present.
     */
    boolean enableAllReport(boolean enable) {
        if (mCanbusData == null)
            return false;
        for(CanbusSignal s: mCanbusSignals) {
            s.setMask(mCanbusData, enable);
        }
        return true;
    }

    // Set mask to false first and check if signals/messages have error
    // Then set mask to true and keep enable signals only.
    boolean isMsgValid() {
        // A message with no buffer or no signals is reported invalid without touching any mask.
        if(mCanbusData == null)
            return false;
        if(mCanbusSignals.size() == 0)
            return false;
        // If clearing a mask fails, the method returns at once. Any signals cleared before it stay
        // cleared.
        for(CanbusSignal s : mCanbusSignals) {
            // set mask to false
            if(!s.setMask(mCanbusData, false)) {
                return false;
            }
        }
        boolean retVal = true;
        for(CanbusSignal s : mCanbusSignals) {
            // check value and set mask to true
            if(!s.isMaskEmpty(mCanbusData)) {
                retVal = false;
                Log.d(TAG, "Signal " + s + " has error " + mCanbusData);
            }
            s.setMask(mCanbusData, true);
        }
        return retVal;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(mName);
        str.append("[");
        for (CanbusSignal s : mCanbusSignals) {
            str.append(s.mName);
            str.append("=");
            // Picks the getter by concrete signal type. A signal of any other subclass is printed
            // as "name=" with no value.
            if (s instanceof CanbusIntSignal) {
                str.append(((CanbusIntSignal) s).getValue(mCanbusData));
            } else if (s instanceof CanbusLongSignal) {
                str.append(((CanbusLongSignal) s).getValue(mCanbusData));
            } else if (s instanceof CanbusFloatSignal) {
                str.append(((CanbusFloatSignal) s).getValue(mCanbusData));
            } else if (s instanceof CanbusDoubleSignal) {
                str.append(((CanbusDoubleSignal) s).getValue(mCanbusData));
            }
            str.append(";");
        }
        str.append("]");
        return str.toString();
    }

    /**
     * Defaults to false. Only the message classes that override this report themselves as sent.
     */
    public boolean isSend() {
        return false;
    }
}
