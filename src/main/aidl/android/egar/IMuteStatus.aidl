package android.egar;

interface IMuteStatus {
    void onMuteStatus(boolean mute);
}
