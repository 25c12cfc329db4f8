package android.egar;

interface ICanbusProxy {
    boolean registerCanbusData(in CanbusData mask, ICanbusData listener);
    void unregisterCanbusData(int id, ICanbusData listener);
    CanbusData getLastCanbusData(int id);
    boolean sendCanbusData(in CanbusData data);
    boolean registerCarSpeed(ICarSpeed listener);
    void unregisterCarSpeed(ICarSpeed listener);
    float getCarSpeed();
}
