package android.egar;

interface IAlarmPolicy {
    boolean registerAlarmStatus(IAlarmStatus listener);
    void unregisterAlarmStatus(IAlarmStatus listener);
    AlarmStatus getLastAlarmStatus();
    boolean addAlarmStatus(in AlarmStatus status);
    void removeAlarmStatus(int type);
}
