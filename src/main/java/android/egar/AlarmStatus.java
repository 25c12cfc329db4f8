/*
 * Parcelable value holding an alarm type and step, passed across the alarm policy binder.
 * writeToParcel and CREATOR must keep the same field order, type then step, or the two fields swap
 * on the receiving side; equals compares both fields.
 */
package android.egar;

import android.os.Parcel;
import android.os.Parcelable;

/** @hide */
public class AlarmStatus implements Parcelable {
    public int mAlarmType;
    public int mAlarmStep;
    public AlarmStatus() {
        mAlarmType = 0;
        mAlarmStep = 0;
    }
    public AlarmStatus(AlarmStatus other) {
        set(other);
    }
    /**
     * Copies field by field; a null other throws NullPointerException.
     */
    public void set(AlarmStatus other) {
        mAlarmType = other.mAlarmType;
        mAlarmStep = other.mAlarmStep;
    }
    public static final Parcelable.Creator<AlarmStatus> CREATOR =
            new Parcelable.Creator<AlarmStatus>() {
                public AlarmStatus createFromParcel(Parcel in) {
                    AlarmStatus alarm = new AlarmStatus();
                    alarm.mAlarmType = in.readInt();
                    alarm.mAlarmStep = in.readInt();
                    return alarm;
                }
                public AlarmStatus[] newArray(int size) {
                    return new AlarmStatus[size];
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror createFromParcel: type first, then step.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mAlarmType);
        out.writeInt(mAlarmStep);
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof AlarmStatus) {
            AlarmStatus alarmStatus = (AlarmStatus) obj;
            return (mAlarmType == alarmStatus.mAlarmType) &&
                    (mAlarmStep == alarmStatus.mAlarmStep);
        }
        return false;
    }
    @Override
    public String toString() {
        return "AlarmStatus {"
               + "mAlarmType=" + mAlarmType + ", mAlarmStep=" + mAlarmStep + "}";
    }
}
