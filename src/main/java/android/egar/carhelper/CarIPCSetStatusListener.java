package android.egar.carhelper;

/**
 * IPC Setting status listener
 */
public interface CarIPCSetStatusListener {

    /**
     * Call back when new IPC Setting status available
     * @param status - IPC Set status refer to IPCSetStatus
     */
    void onIPCSetStatus(IPCSetStatus status);
}
