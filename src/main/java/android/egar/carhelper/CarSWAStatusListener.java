package android.egar.carhelper;

/**
 * SWA status listener
 */
public interface CarSWAStatusListener {
    /**
     * Call back when new SWA status available
     * @param value - new SWA status
     */
    void onSWAStatus(float value);
}
