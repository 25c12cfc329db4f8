/*
 * Holds body-control status values as package-private ints, so only code in this package can read
 * or set them, and prints them in toString.
 */
package android.egar.carhelper;

public class BCMStatus {
    static public final int BCM_STATUS_INACTIVE = 0x0;
    static public final int BCM_STATUS_ACTIVE = 0x1;
    static public final int BCM_STATUS_ERROR = 0x2;

    /**
     * -1 marks a field that has not been set, distinct from the codes 0, 1 and 2 above.
     */
    static public final int BCM_STATUS_INIT =  -1;

    int mAntiSetStatus = BCM_STATUS_INIT;

    int mFortificationFeedbackStatus = BCM_STATUS_INIT;

    int mMirrorAutoFoldStatus = BCM_STATUS_INIT;

    int mFMHStatus = BCM_STATUS_INIT;

    int mDRLStatus = BCM_STATUS_INIT;

    int mSpeedLockStatus = BCM_STATUS_INIT;

    int mWelCome = BCM_STATUS_INIT;

    int mBGLStatus = BCM_STATUS_INIT;

    public String toString() {
        return "BCMStatus{ mAntiSetStatus=" + mAntiSetStatus +
                " mFortificationFeedbackStatus=" + mFortificationFeedbackStatus +
                " mMirrorAutoFoldStatus=" + mMirrorAutoFoldStatus +
                " mFMHStatus=" + mFMHStatus +
                " mDRLStatus=" + mDRLStatus +
                " mSpeedLockStatus=" + mSpeedLockStatus +
                " mWelCome=" + mWelCome +
                " mBGLStatus=" + mBGLStatus + " }";
    }
}
