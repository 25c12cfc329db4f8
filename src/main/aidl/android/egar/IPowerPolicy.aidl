package android.egar;

interface IPowerPolicy {
    boolean registerSystemStatus(ISystemStatus listener);
    void unregisterSystemStatus(ISystemStatus listener);
    int getLastSystemStatus();
    boolean registerUserConfirmStatus(IUserConfirmStatus listener);
    void unregisterUserConfirmStatus(IUserConfirmStatus listener);
    boolean getLastUserConfirmStatus();
    void setUserConfirmed();
    boolean enterLowPower(int level);
}
