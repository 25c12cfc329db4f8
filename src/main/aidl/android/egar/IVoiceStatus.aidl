package android.egar;

interface IVoiceStatus {
    void onVoiceStatus(in VoiceStatus status);
}
