package android.egar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import carservice.StandInCarService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class AudioPolicyClientTest extends CarServiceTestCase {
    AudioPolicyClient mAudio;
    StandInCarService.AudioPolicy mDevice;

    @Before
    public void getClient() {
        mAudio = mCarManager.getAudioPolicy(mContext);
        mDevice = mService.mAudioPolicy;
    }

    @Test
    public void muteIsSetReadAndHeardUntilTheListenerUnregisters() {
        IMuteStatus listener = new IMuteStatus.Stub() {
            public void onMuteStatus(boolean mute) {
                mHeard.add(mute);
            }
        };
        assertTrue(mAudio.registerMuteStatus(listener));
        assertTrue(mAudio.setMute(true));
        assertTrue(mAudio.isMute());
        // Unregistering before the next setMute is why only the first change, true, appears in
        // mHeard.
        mAudio.unregisterMuteStatus(listener);
        assertTrue(mAudio.setMute(false));
        assertFalse(mAudio.isMute());
        assertEquals(List.of(true), mHeard);
    }

    @Test
    public void switchesTheChannelsAndMutesAStream() {
        assertTrue(mAudio.enableRadioChannel(true));
        assertTrue(mAudio.enableDuck(true, 5));
        mAudio.enableAlarmSound(true);
        mAudio.setStreamMute(CarManager.CUSTOM_STREAM_MUSIC, true);
        assertTrue(mDevice.mRadioChannel);
        assertTrue(mDevice.mDuck);
        assertEquals(5, mDevice.mDuckVolume);
        assertTrue(mDevice.mAlarmSound);
        assertEquals(true, mDevice.mStreamMute.get(CarManager.CUSTOM_STREAM_MUSIC));
    }

    @Test
    public void tunesTheSound() {
        // The sound field takes two signed values, X then Y, so -3 and 7 land in mSoundFieldX and
        // mSoundFieldY; below, band 5 gets level 12 in mSoundBands[5].
        assertTrue(mAudio.setSoundField(-3, 7));
        assertTrue(mAudio.setSoundBass(12));
        assertTrue(mAudio.setSoundMiddle(-12));
        assertTrue(mAudio.setSoundTrble(4));
        assertTrue(mAudio.setSoundPresetEq(CarManager.SOUND_PRESETEQ_JAZZ));
        assertTrue(mAudio.setSoundBand(5, 12));
        assertEquals(-3, mDevice.mSoundFieldX);
        assertEquals(7, mDevice.mSoundFieldY);
        assertEquals(12, mDevice.mSoundBass);
        assertEquals(-12, mDevice.mSoundMiddle);
        assertEquals(4, mDevice.mSoundTreble);
        assertEquals(CarManager.SOUND_PRESETEQ_JAZZ, mDevice.mSoundPresetEq);
        assertEquals(12, mDevice.mSoundBands[5]);
    }

    @Test
    public void aFailingServiceAnswersFalse() {
        // Every call on this policy throws DeadObjectException, so each boolean method must answer
        // false instead of throwing.
        AudioPolicyClient audio = connect(new StandInCarService() {
            public IAudioPolicy getAudioPolicy() {
                return failing(IAudioPolicy.class);
            }
        }).getAudioPolicy(mContext);
        assertFalse(audio.setMute(true));
        assertFalse(audio.isMute());
        assertFalse(audio.enableDuck(true, 3));
        assertFalse(audio.setSoundBand(1, 1));
        // setStreamMute returns nothing, so reaching the end without an exception is the whole
        // check.
        audio.setStreamMute(CarManager.CUSTOM_STREAM_PHONE, true);
    }
}
