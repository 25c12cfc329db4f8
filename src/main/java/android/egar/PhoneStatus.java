/*
 * Carries the state of one phone call between processes as an Android Parcelable: source type, id,
 * status, number, name and start time. Objects start from defaults, are copied field by field
 * through set, are flattened by writeToParcel and are rebuilt by CREATOR. CREATOR must read the
 * fields in exactly the order they were written. equals compares all six fields, so two snapshots
 * of the same call differ as soon as any one field changes.
 */
package android.egar;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneStatus implements Parcelable {
    /**
     * CALL_TYPE_* values are meant for mCallType and CALL_STATUS_* values for mCallStatus; nothing
     * in this class checks that a field holds one of them.
     */
    static public final int CALL_TYPE_LOCAL = 0;
    static public final int CALL_TYPE_BT = 1;
    static public final int CALL_TYPE_CARPLAY = 2;

    static public final int CALL_STATUS_IDLE = 0;
    static public final int CALL_STATUS_DIALING = 1;
    static public final int CALL_STATUS_ALERTING = 2;
    static public final int CALL_STATUS_INCOMING = 3;
    static public final int CALL_STATUS_ACTIVE = 4;

    public int mCallType;
    public int mCallId;
    public int mCallStatus;
    public String mCallNum;
    public String mCallName;
    public long mCallStartTime;

    /**
     * Number and name start as empty strings rather than null, so a freshly built object has
     * non-null strings in every field.
     */
    public PhoneStatus() {
        mCallType = CALL_TYPE_LOCAL;
        mCallId = 0;
        mCallStatus = CALL_STATUS_IDLE;
        mCallNum = "";
        mCallName = "";
        mCallStartTime = 0;
    }

    public PhoneStatus(PhoneStatus inputData) {
        set(inputData);
    }

    /**
     * Copies every field from inputData and throws NullPointerException if it is null; the strings
     * are shared by reference, which cannot change them since String is immutable. A new field has
     * to be added here, in writeToParcel, createFromParcel, equals and toString together.
     */
    public void set(PhoneStatus inputData) {
        mCallType = inputData.mCallType;
        mCallId = inputData.mCallId;
        mCallStatus = inputData.mCallStatus;
        mCallNum = inputData.mCallNum;
        mCallName = inputData.mCallName;
        mCallStartTime = inputData.mCallStartTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mCallType);
        parcel.writeInt(mCallId);
        parcel.writeInt(mCallStatus);
        parcel.writeString(mCallNum);
        parcel.writeString(mCallName);
        parcel.writeLong(mCallStartTime);
    }

    public static final Parcelable.Creator<PhoneStatus> CREATOR =
            new Parcelable.Creator<PhoneStatus>() {
                public PhoneStatus createFromParcel(Parcel in) {
                    // Starts from the default object and overwrites each field with the next value
                    // in the parcel.
                    PhoneStatus inst = new PhoneStatus();
                    inst.mCallType = in.readInt();
                    inst.mCallId = in.readInt();
                    inst.mCallStatus = in.readInt();
                    inst.mCallNum = in.readString();
                    inst.mCallName = in.readString();
                    inst.mCallStartTime = in.readLong();
                    return inst;
                }

                public PhoneStatus[] newArray(int size) {
                    return new PhoneStatus[size];
                }
            };

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        if(object instanceof PhoneStatus) {
            PhoneStatus c = (PhoneStatus)object;
            return  (mCallType == c.mCallType) &&
                    (mCallId == c.mCallId) &&
                    (mCallStatus == c.mCallStatus) &&
                    mCallNum.equals(c.mCallNum) &&
                    mCallName.equals(c.mCallName) &&
                    (mCallStartTime == c.mCallStartTime);
        }
        return false;
    }

    @Override
    public String toString() {
        return "PhoneStatus {"
                + "mCallType=" + mCallType
                + ", mCallId=" + mCallId
                + ", mCallStatus=" + mCallStatus
                + ", mCallNum=" + mCallNum
                + ", mCallName=" + mCallName
                + ", mCallStartTime=" + mCallStartTime
                + "}";
    }
}
