package android.egar.carhelper;

/**
 * PDC status listener
 */
public interface CarPDCStatusListener {
    /**
     * Call back when new PDC status available
     * @param status - PDC status refer to PDCStatus
     */
    void onPDCStatus(PDCStatus status);
}
