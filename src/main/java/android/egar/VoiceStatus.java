/*
 * Carries the type and status of a voice session between processes as a Parcelable. It follows the
 * same pattern as PhoneStatus: defaults in the no-argument constructor, a field copy in set, and a
 * write order in writeToParcel that CREATOR must read back identically. equals compares both ints.
 */
package android.egar;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceStatus implements Parcelable {
    /**
     * Type constants are meant for mVoiceType and status constants for mVoiceStatus; no value is
     * checked on set or when read back from a parcel.
     */
    static public final int VOICE_TYPE_LOCAL = 0;
    static public final int VOICE_TYPE_CARPLAY = 1;
    static public final int VOICE_TYPE_CARLIFE = 2;
    static public final int VOICE_TYPE_ANDROIDAUTO = 3;

    static public final int VOICE_STATUS_IDLE = 0;
    static public final int VOICE_STATUS_LISTENING = 1;
    static public final int VOICE_STATUS_ACTIVE = 2;

    public int mVoiceType;
    public int mVoiceStatus;

    public VoiceStatus() {
        mVoiceType = VOICE_TYPE_LOCAL;
        mVoiceStatus = VOICE_STATUS_IDLE;
    }

    public VoiceStatus(VoiceStatus inputData) {
        set(inputData);
    }

    /**
     * Throws NullPointerException if inputData is null.
     */
    public void set(VoiceStatus inputData) {
        mVoiceType = inputData.mVoiceType;
        mVoiceStatus = inputData.mVoiceStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Type is written first, then status; createFromParcel reads them in that order, so
        // swapping either side swaps the two fields.
        parcel.writeInt(mVoiceType);
        parcel.writeInt(mVoiceStatus);
    }

    public static final Parcelable.Creator<VoiceStatus> CREATOR =
            new Parcelable.Creator<VoiceStatus>() {
                public VoiceStatus createFromParcel(Parcel in) {
                    VoiceStatus inst = new VoiceStatus();
                    inst.mVoiceType = in.readInt();
                    inst.mVoiceStatus = in.readInt();
                    return inst;
                }

                public VoiceStatus[] newArray(int size) {
                    return new VoiceStatus[size];
                }
            };

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        if(object instanceof VoiceStatus) {
            VoiceStatus c = (VoiceStatus)object;
            return  (mVoiceType == c.mVoiceType) &&
                    (mVoiceStatus == c.mVoiceStatus);
        }
        return false;
    }

    @Override
    public String toString() {
        return "VoiceStatus {"
                + "mVoiceType=" + mVoiceType
                + ", mVoiceStatus=" + mVoiceStatus
                + "}";
    }
}
