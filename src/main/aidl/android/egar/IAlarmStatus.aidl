package android.egar;

interface IAlarmStatus {
    void onAlarmStatus(in AlarmStatus status);
}
