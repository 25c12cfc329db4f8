/*
 * Holds one snapshot of parking-distance state: an overall status, an alarm type, and a status and
 * distance for each of four sensors named ROL, RML, RMR and ROR. Its fields are package-private,
 * so code in this package sets and reads them directly.
 */
package android.egar.carhelper;

public class PDCStatus {

    /* active status */
    public static final int PDC_STATUS_INACTIVE = 0;
    public static final int PDC_STATUS_ACTIVE   = 1;
    public static final int PDC_STATUS_ERROR    = 2;

    /* alarm type */
    public static final int ALARM_TYPE_OFF         = 0;
    /**
     * ALARM_TYPE_LONG is Integer.MAX_VALUE, which keeps it apart from the 2, 4 and 8 values that
     * match the numbers in their names.
     */
    public static final int ALARM_TYPE_LONG        = 0x7fffffff;
    public static final int ALARM_TYPE_2HZ         = 2;
    public static final int ALARM_TYPE_4HZ         = 4;
    public static final int ALARM_TYPE_8HZ         = 8;

    /* sensor status */
    public static final int SENSOR_STATUS_NORMAL  = 0;
    public static final int SENSOR_STATUS_FAULT       = 1;
    public static final int SENSOR_STATUS_NOT_SUPPORT = 2;

    /* distance invalid */
    public static final int DISTANCE_INVALID = -1;

    int mStatus;
    int mAlarmType;

    /**
     * Each sensor pairs a SENSOR_STATUS_* value with a distance.
     */
    int mROLStatus;
    int mROLDistance;

    int mRMLStatus;
    int mRMLDistance;

    int mRMRStatus;
    int mRMRDistance;

    int mRORStatus;
    int mRORDistance;

    /**
     * A new object is inactive, with the alarm off and every sensor normal but with no distance,
     * so nothing has been measured yet.
     */
    public PDCStatus() {

        mStatus = PDC_STATUS_INACTIVE;
        mAlarmType = ALARM_TYPE_OFF;

        mROLStatus = SENSOR_STATUS_NORMAL;
        mROLDistance = DISTANCE_INVALID;

        mRMLStatus = SENSOR_STATUS_NORMAL;
        mRMLDistance = DISTANCE_INVALID;

        mRMRStatus = SENSOR_STATUS_NORMAL;
        mRMRDistance = DISTANCE_INVALID;

        mRORStatus = SENSOR_STATUS_NORMAL;
        mRORDistance = DISTANCE_INVALID;
    }

    /**
     * Prints raw ints rather than constant names; a new object shows mStatus=0 and every distance
     * as -1.
     */
    public String toString() {

        return "PDCStatus{" +
                " mStatus=" + mStatus +
                " mAlarmType=" + mAlarmType +
                " mROLStatus=" + mROLStatus +
                " mROLDistance=" + mROLDistance +
                " mRMLStatus=" + mRMLStatus +
                " mRMLDistance=" + mRMLDistance +
                " mRMRStatus=" + mRMRStatus +
                " mRMRDistance=" + mRMRDistance +
                " mRORStatus=" + mRORStatus +
                " mRORDistance=" + mRORDistance +
                " }";
    }
}
