package android.egar.carhelper;

/**
 * AC status listener
 */
public interface CarACStatusListener {
    /**
     * Call back when new AC status available
     * @param status - AC status refer to ACStatus
     */
    void onACStatus(ACStatus status);
}
