package android.egar;

interface IAudioPolicy {
    boolean registerMuteStatus(IMuteStatus listener);
    void unregisterMuteStatus(IMuteStatus listener);
    boolean setMute(boolean enable);
    boolean isMute();
    boolean enableRadioChannel(boolean enable, IBinder cb);
    boolean enableDuck(boolean enable, int volume, IEventSource source);
    void enableAlarmSound(boolean enable);
    boolean setSoundField(int xPos, int yPos);
    void setStreamMute(int stream, boolean turnOn, IBinder cb);
    boolean setSoundBass(int value);
    boolean setSoundMiddle(int value);
    boolean setSoundTrble(int value);
    boolean setSoundPresetEq(int value);
    boolean setSoundBand(int band, int value);
}
