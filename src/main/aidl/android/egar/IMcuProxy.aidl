package android.egar;

interface IMcuProxy {
    boolean registerAccStatus(IAccStatus listener);
    void unregisterAccStatus(IAccStatus listener);
    int getLastAccStatus();
    boolean registerIllStatus(IIllStatus listener);
    void unregisterIllStatus(IIllStatus listener);
    boolean getLastIllStatus();
    boolean registerEmergencyStatus(IEmergencyStatus listener);
    void unregisterEmergencyStatus(IEmergencyStatus listener);
    int getLastEmergencyStatus();
    McuVerInfo getMcuVersion();
    boolean registerFtmData(IFtmData listener);
    void unregisterFtmData(IFtmData listener);
    boolean sendFtmData(in byte[] data);
    boolean registerParkStatus(IParkStatus listener);
    void unregisterParkStatus(IParkStatus listener);
    boolean getLastParkStatus();
    boolean setAmpState(int state);
    boolean setParameters(in byte[] para);
}
