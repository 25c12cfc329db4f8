package android.egar;

interface IEventProxy {
    boolean registerPhoneStatus(IPhoneStatus listener);
    void unregisterPhoneStatus(IPhoneStatus listener);
    PhoneStatus getLastPhoneStatus();
    boolean setPhoneStatus(in PhoneStatus info, IEventSource source);
    List<PhoneStatus> getPhoneStatuses();
    boolean registerNaviStatus(INaviStatus listener);
    void unregisterNaviStatus(INaviStatus listener);
    NaviStatus getLastNaviStatus();
    boolean setNaviStatus(in NaviStatus info, IEventSource source);
    List<NaviStatus> getNaviStatuses();
    boolean registerVoiceStatus(IVoiceStatus listener);
    void unregisterVoiceStatus(IVoiceStatus listener);
    VoiceStatus getLastVoiceStatus();
    boolean setVoiceStatus(in VoiceStatus info, IEventSource source);
    List<VoiceStatus> getVoiceStatuses();
    boolean registerMediaStatus(IMediaStatus listener);
    void unregisterMediaStatus(IMediaStatus listener);
    MediaStatus getLastMediaStatus();
    boolean setMediaStatus(in MediaStatus info, IEventSource source);
    List<MediaStatus> getMediaStatuses();
    boolean registerReverseStatus(IReverseStatus listener);
    void unregisterReverseStatus(IReverseStatus listener);
    boolean getLastReverseStatus();
}
