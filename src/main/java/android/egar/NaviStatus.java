/*
 * Snapshot of navigation state: navigation source, active or idle status, next turn and its
 * distance, distance to destination, heading and road name, parceled for transfer between
 * processes. It keeps the same seven fields and parcel order as NaviInfo, but the classes are
 * separate types, and equals uses instanceof, so an instance of one never equals an instance of
 * the other. The copy constructor and set copy all fields, and the writer and CREATOR must keep
 * the same order.
 */
package android.egar;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviStatus implements Parcelable {

    public static final int NAVI_TYPE_LOCAL = 0x0; /** local Navi */
    public static final int NAVI_TYPE_CARPLAY = 0x1; /** Apple CarPlay */
    public static final int NAVI_TYPE_CARLIFE = 0x2; /** Baidu CarLife */
    public static final int NAVI_TYPE_ANDROIDAUTO = 0x3; /** Android Auto */
    /**
     * Holds one of the NAVI_TYPE_* source values; nothing checks the range.
     */
    public int mNaviType;

    public static final int NAVI_STATUS_IDLE = 0x0; /** ready to navi */
    public static final int NAVI_STATUS_NAVIING = 0x1; /** navi active */
    /**
     * Holds one of the NAVI_STATUS_* values.
     */
    public int mNaviStatus;

    public static final int TURN_TYPE_INVALID = 0x0; /** Invalid */
    public static final int TURN_TYPE_GO_AHEAD = 0x1; /** go ahead */
    public static final int TURN_TYPE_LEFTAHEAD = 0x2; /** left ahead */
    public static final int TURN_TYPE_RIGHTAHEAD = 0x3; /** right ahead */
    public static final int TURN_TYPE_LEFT = 0x4; /** left */
    public static final int TURN_TYPE_RIGHT = 0x5; /** right */
    public static final int TURN_TYPE_LEFTBACK = 0x6; /** left back */
    public static final int TURN_TYPE_RIGHTBACK = 0x7; /** right back */
    public static final int TURN_TYPE_LEFT_UTURN = 0x8; /** left u-turn */
    public static final int TURN_TYPE_RIGHT_UTURN = 0x9; /** right u-turn */
    /**
     * Holds one of the TURN_TYPE_* values; 0 means no valid turn.
     */
    public int mTurnType;

    /**
     * Distance to the next turn; no unit is fixed by this class.
     */
    public int mTurnDistance;

    /**
     * Distance to the destination, also unitless here.
     */
    public int mDestDistance;

    public static final int DIR_INVALID = 0x0; /** Invalid */
    public static final int DIR_NORTH = 0x1; /** north */
    public static final int DIR_NORTH_EAST = 0x2; /** north east */
    public static final int DIR_EAST = 0x3; /** east */
    public static final int DIR_SOUTH_EAST = 0x4; /** south east */
    public static final int DIR_SOUTH = 0x5; /** south */
    public static final int DIR_SOUTH_WEST = 0x6; /** south west */
    public static final int DIR_WEST = 0x7; /** west */
    public static final int DIR_NORTH_WEST = 0x8; /** north west */

    /**
     * Holds one of the DIR_* values, with 0 as invalid.
     */
    public int mDirection;
    public String mRoad;

    /**
     *  Constructor
     */
    public NaviStatus() {
        // Defaults to local navigation, idle, no turn, zero distances and an empty road, so equals
        // never meets a null road.
        mNaviType = NAVI_TYPE_LOCAL;
        mNaviStatus = NAVI_STATUS_IDLE;
        mTurnType = TURN_TYPE_INVALID;
        mTurnDistance = 0;
        mDestDistance = 0;
        mDirection = DIR_INVALID;
        mRoad = "";
    }

    /**
     *  Constructor
     */
    public NaviStatus(NaviStatus c) {
        set(c);
    }

    /**
     * Copies all seven fields from c, which must be non-null; the road string is shared by
     * reference.
     */
    public void set(NaviStatus c) {
        mNaviType = c.mNaviType;
        mNaviStatus = c.mNaviStatus;
        mTurnType = c.mTurnType;
        mTurnDistance = c.mTurnDistance;
        mDestDistance = c.mDestDistance;
        mDirection = c.mDirection;
        mRoad = c.mRoad;
    }

    public static final Parcelable.Creator<NaviStatus> CREATOR = new Parcelable.Creator<NaviStatus>() {
        public NaviStatus createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote: source, status, turn type, turn distance,
            // destination distance, direction, then road.
            NaviStatus c = new NaviStatus();
            c.mNaviType = in.readInt();
            c.mNaviStatus = in.readInt();
            c.mTurnType = in.readInt();
            c.mTurnDistance = in.readInt();
            c.mDestDistance = in.readInt();
            c.mDirection = in.readInt();
            c.mRoad = in.readString();
            return c;
        }

        public NaviStatus[] newArray(int size) {
            return new NaviStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here defines the parcel layout; changing it without changing CREATOR would
        // shift every later field.
        parcel.writeInt(mNaviType);
        parcel.writeInt(mNaviStatus);
        parcel.writeInt(mTurnType);
        parcel.writeInt(mTurnDistance);
        parcel.writeInt(mDestDistance);
        parcel.writeInt(mDirection);
        parcel.writeString(mRoad);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof NaviStatus) {
            NaviStatus c = (NaviStatus) object;
            // Compares all seven fields; the road string is compared by content, the ints by
            // value.
            return mNaviType == c.mNaviType
                    && mNaviStatus == c.mNaviStatus
                    && mTurnType == c.mTurnType
                    && mTurnDistance == c.mTurnDistance
                    && mDestDistance == c.mDestDistance
                    && mDirection == c.mDirection
                    && mRoad.equals(c.mRoad);
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints the raw int codes, not the constant names.
        return "NaviStatus {mNaviType=" + mNaviType
                + ", mNaviStatus=" + mNaviStatus
                + ", mTurnType=" + mTurnType
                + ", mTurnDistance=" + mTurnDistance
                + ", mDestDistance=" + mDestDistance
                + ", mDirection=" + mDirection
                + ", mRoad=" + mRoad + "}";
    }
}
