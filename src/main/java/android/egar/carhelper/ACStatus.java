/*
 * Holds one snapshot of climate-control state as plain public int fields, with named constants for
 * the coded values and no behaviour beyond toString.
 */
package android.egar.carhelper;

public class ACStatus {

    /**
     * Every field starts at -1, which none of the named constants uses, so a reader can tell a
     * field that was never filled in from a real OFF value of 0.
     */
    static public final int INVALIDE_STATUS = -1;

    /**
     * The blow modes form a bit set: FACE is 1, FOOT 2 and DEFROST 4, and each combined mode is
     * their OR. For example, FACE_FOOT_DEFROST is 1|2|4 = 7, so a single bit can be tested with a
     * bitwise AND.
     */
    static public final int BLOW_MODE_OFF = 0x0;
    static public final int BLOW_MODE_FACE = 0x1;
    static public final int BLOW_MODE_FOOT = 0x2;
    static public final int BLOW_MODE_FACE_FOOT = 0x3;
    static public final int BLOW_MODE_DEFROST = 0x4;
    static public final int BLOW_MODE_FACE_DEFROST = 0x5;
    static public final int BLOW_MODE_FOOT_DEFROST = 0x6;
    static public final int BLOW_MODE_FACE_FOOT_DEFROST = 0x7;

    static public final int CYCLE_MODE_OUTER = 0x0;
    static public final int CYCLE_MODE_INNER = 0x1;
    static public final int CYCLE_MODE_AUTO = 0x2;

    static public final int AUTO_STATUS_OFF = 0x0;
    static public final int AUTO_STATUS_ON = 0x1;

    static public final int AC_STATE_OFF = 0x0;
    static public final int AC_STATE_ON = 0x1;

    static public final int DEFORST_STATUS_OFF=0x0;
    static public final int DEFORST_STATUS_ON=0x1;

    static public final int PTC_STATUS_OFF = 0x0;
    static public final int PTC_STATUS_ON = 0x1;

    /**
     * mTemperature and mBlowLevel have no named constants here, and their values are stored as
     * given.
     */
    public int mTemperature = INVALIDE_STATUS;
    public int mBlowMode = INVALIDE_STATUS;
    public int mCycleMode = INVALIDE_STATUS;
    public int mBlowLevel = INVALIDE_STATUS;
    public int mACState = INVALIDE_STATUS;
    public int mAutoStatus = INVALIDE_STATUS;
    public int mDefrostStatus = INVALIDE_STATUS;
    public int mRearDefrostStatus = INVALIDE_STATUS;
    public int mPTCStatus = INVALIDE_STATUS;

    public String toString() {
        return "ACStatus{ mTemperature=" + mTemperature + " mBlowMode=" + mBlowMode +
                " mCycleMode=" + mCycleMode +
                " mBlowLevel=" + mBlowLevel +
                " mACState=" + mACState +
                " mAutoStatus=" + mAutoStatus +
                " mDefrostStatus=" + mDefrostStatus +
                " mRearDefrostStatus=" + mRearDefrostStatus +
                " mPTCStatus=" + mPTCStatus + " }";
    }
}
