/*
 * Holds the boot, application and hardware version strings and carries them between processes as a
 * Parcelable. The parcel writer and CREATOR must keep the same field order.
 */
package android.egar;

import android.os.Parcel;
import android.os.Parcelable;

public class McuVerInfo implements Parcelable {
     public String mBootVersion;
    public String mAppVersion;
    public String mHardVersion;

        /**
     *  Constructor
     */
     public McuVerInfo() {
        mBootVersion = "";
        mAppVersion = "";
        mHardVersion = "";
    }

    /**
     *  Constructor
     */
    public McuVerInfo(McuVerInfo c) {
        set(c);
    }

    /**
     * Copies the three string references from c, which must be non-null; the copy constructor
     * relies on this method.
     */
    public void set(McuVerInfo c) {
        mBootVersion = c.mBootVersion;
        mAppVersion = c.mAppVersion;
        mHardVersion = c.mHardVersion;
    }

    public static final Parcelable.Creator<McuVerInfo> CREATOR = new Parcelable.Creator<McuVerInfo>() {
        public McuVerInfo createFromParcel(Parcel in) {
            // Starts from the default constructor so every field has a value, then overwrites each
            // in the order writeToParcel wrote them: boot, app, hardware.
            McuVerInfo c = new McuVerInfo();
            c.mBootVersion = in.readString();
            c.mAppVersion = in.readString();
            c.mHardVersion = in.readString();
            return c;
        }

        public McuVerInfo[] newArray(int size) {
            return new McuVerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mBootVersion);
        parcel.writeString(mAppVersion);
        parcel.writeString(mHardVersion);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof McuVerInfo) {
            McuVerInfo c = (McuVerInfo) object;
            // Compares all three strings; the empty-string defaults from the no-argument
            // constructor keep these calls from running on null fields.
            return mBootVersion.equals(c.mBootVersion)
                    && mAppVersion.equals(c.mAppVersion)
                    && mHardVersion.equals(c.mHardVersion);
        }
        return false;
    }

    @Override
    public String toString() {
        return "McuVerInfo {mBootVersion=" + mBootVersion
                + ", mAppVersion=" + mAppVersion
                + ", mHardVersion=" + mHardVersion + "}";
    }
}
