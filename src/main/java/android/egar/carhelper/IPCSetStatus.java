/*
 * Holds the user's IPC settings as three integers, each starting at the sentinel
 * IPCSET_STATUS_INIT. toString prints all three for logging.
 */
package android.egar.carhelper;

/**
 * Status of IPC Set by user
 */
public class IPCSetStatus {
    //IPC set status.
    public static final int IPCSET_STATUS_ACTIVE = 0x0;
    public static final int IPCSET_STATUS_INACTIVE = 0x7;
    /**
     * A field still at -1 has not been assigned, which is distinct from the 0x0 active and 0x7
     * inactive codes.
     */
    public static final int IPCSET_STATUS_INIT = -1;

    //IPC setting
    int mDimmingIPCLevel = IPCSET_STATUS_INIT;
    int mLanguage = IPCSET_STATUS_INIT;
    int mTimeFormat = IPCSET_STATUS_INIT;

    @Override
    public String toString() {
        return "IPCSetStatus{" +
                " mDimmingIPCLevel=" + mDimmingIPCLevel +
                " mLanguage=" + mLanguage +
                " mTimeFormat=" + mTimeFormat +
                " }";
    }
}
