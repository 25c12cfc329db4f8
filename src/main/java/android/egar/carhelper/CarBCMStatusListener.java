package android.egar.carhelper;

/**
 * BCM status listener
 */
public interface CarBCMStatusListener {
    /**
     * Call back when new BCM status available
     * @param status BCM status BCMStatus
     */
    void onBCMStatus(BCMStatus status);
}
