/*
 * Checks the parcelable status types and CanbusData. Each comes back from a Parcel as written, and
 * copy constructors and set() give equal objects, while one changed field breaks equality.
 * toString must name every field. The phone, navi and media fixtures are also used by
 * EventProxyClientTest, and each call builds a new object, so a test may change it freely.
 */
package android.egar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableStatusTest {

    /**
     * Writes the value, then rewinds to position 0 so the creator reads from the first byte rather
     * than the end. The parcel is recycled in finally even when reading throws.
     */
    static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Sets all six fields that toString lists, so each of them takes part in the round-trip and
     * copy checks.
     */
    static PhoneStatus phone() {
        PhoneStatus phone = new PhoneStatus();
        phone.mCallType = PhoneStatus.CALL_TYPE_BT;
        phone.mCallId = 3;
        phone.mCallStatus = PhoneStatus.CALL_STATUS_ACTIVE;
        phone.mCallNum = "10086";
        phone.mCallName = "Service";
        phone.mCallStartTime = 1234567890123L;
        return phone;
    }

    /**
     * Sets all seven navigation fields; mTurnType and mDirection use NaviInfo's constants, which
     * the toString test pins at 4 and 6.
     */
    static NaviStatus navi() {
        NaviStatus navi = new NaviStatus();
        navi.mNaviType = 1;
        navi.mNaviStatus = 1;
        navi.mTurnType = NaviInfo.TURN_TYPE_LEFT;
        navi.mTurnDistance = 150;
        navi.mDestDistance = 4200;
        navi.mDirection = NaviInfo.DIR_SOUTH_WEST;
        navi.mRoad = "Ring Road";
        return navi;
    }

    /**
     * Sets all eight media fields; the copy test later changes only mProgress, from 61 to 62.
     */
    static MediaStatus media() {
        MediaStatus media = new MediaStatus();
        media.mMediaType = 2;
        media.mMediaStatus = 1;
        media.mTitle = "Title";
        media.mFriendTitle = "Friendly";
        media.mAlbum = "Album";
        media.mArtist = "Artist";
        media.mDuration = 240;
        media.mProgress = 61;
        return media;
    }

    @Test
    public void everyStatusComesBackFromAParcelAsItWasWritten() {
        AlarmStatus alarm = new AlarmStatus();
        alarm.mAlarmType = 4;
        alarm.mAlarmStep = 2;
        assertEquals(alarm, throughParcel(alarm, AlarmStatus.CREATOR));

        McuVerInfo version = new McuVerInfo();
        version.mBootVersion = "B1";
        version.mAppVersion = "A2";
        version.mHardVersion = "H3";
        assertEquals(version, throughParcel(version, McuVerInfo.CREATOR));

        NaviInfo info = new NaviInfo();
        info.mTurnType = NaviInfo.TURN_TYPE_RIGHT_UTURN;
        info.mDestDistance = 99;
        info.mRoad = "Main Street";
        assertEquals(info, throughParcel(info, NaviInfo.CREATOR));

        assertEquals(phone(), throughParcel(phone(), PhoneStatus.CREATOR));
        assertEquals(navi(), throughParcel(navi(), NaviStatus.CREATOR));
        assertEquals(media(), throughParcel(media(), MediaStatus.CREATOR));

        VoiceStatus voice = new VoiceStatus();
        voice.mVoiceType = VoiceStatus.VOICE_TYPE_CARPLAY;
        voice.mVoiceStatus = VoiceStatus.VOICE_STATUS_LISTENING;
        assertEquals(voice, throughParcel(voice, VoiceStatus.CREATOR));

        // CanbusData has no value equality, only identity, as the copy test shows. So its id, data
        // and mask are compared one by one, and the mask with bits set on a four-byte frame must
        // survive too.
        CanbusData frame = new CanbusData(0x0C, new byte[] {1, 2, 3, (byte) 0xFF});
        frame.setInterestedSignal(7, 8, true);
        CanbusData read = throughParcel(frame, CanbusData.CREATOR);
        assertEquals(frame.mId, read.mId);
        assertArrayEquals(frame.mData, read.mData);
        assertArrayEquals(frame.mBitMask, read.mBitMask);
    }

    @Test
    public void copiesAreEqualAndOneChangedFieldMakesThemUnequal() {
        // The copy constructor, and then set(), each give an object equal to phone(). Bumping
        // mCallStartTime alone makes them unequal, so equals reads that field.
        PhoneStatus phone = new PhoneStatus(phone());
        assertEquals(phone(), phone);
        phone.mCallStartTime++;
        assertNotEquals(phone(), phone);
        phone.set(phone());
        assertEquals(phone(), phone);

        NaviStatus navi = new NaviStatus(navi());
        assertEquals(navi(), navi);
        navi.mTurnDistance = 0;
        assertNotEquals(navi(), navi);

        MediaStatus media = new MediaStatus(media());
        assertEquals(media(), media);
        media.mProgress = 62;
        assertNotEquals(media(), media);

        AlarmStatus alarm = new AlarmStatus();
        alarm.mAlarmStep = 1;
        assertNotEquals(new AlarmStatus(), alarm);
        assertEquals(alarm, new AlarmStatus(alarm));
        // equals answers false for an object of another type rather than throwing.
        assertFalse(alarm.equals("AlarmStatus"));

        VoiceStatus voice = new VoiceStatus();
        voice.mVoiceStatus = VoiceStatus.VOICE_STATUS_ACTIVE;
        assertNotEquals(new VoiceStatus(), voice);
        assertEquals(voice, new VoiceStatus(voice));

        McuVerInfo version = new McuVerInfo();
        version.mHardVersion = "H4";
        assertNotEquals(new McuVerInfo(), version);
        assertEquals(version, new McuVerInfo(version));

        NaviInfo info = new NaviInfo();
        info.mRoad = "Side Road";
        assertNotEquals(new NaviInfo(), info);
        assertEquals(info, new NaviInfo(info));
    }

    @Test
    public void aCanbusFrameCopyIsDeepAndEqualOnlyToItself() {
        CanbusData frame = new CanbusData(5, new byte[] {1, 2});
        CanbusData copy = new CanbusData(frame);
        // The copy owns new data and mask arrays, so writing copy.mData[0] leaves the frame's byte
        // at 1.
        assertNotSame(frame.mData, copy.mData);
        assertNotSame(frame.mBitMask, copy.mBitMask);
        copy.mData[0] = 9;
        assertEquals(1, frame.mData[0]);
        // Equality is identity: a field-for-field copy is not equal, while the frame itself is.
        assertFalse(frame.equals(new CanbusData(frame)));
        assertTrue(frame.equals(frame));
        // set copies the other frame's bytes back, undoing the 9 written above.
        copy.set(frame);
        assertArrayEquals(frame.mData, copy.mData);
    }

    @Test
    public void toStringNamesEveryField() {
        assertEquals("AlarmStatus {mAlarmType=0, mAlarmStep=0}", new AlarmStatus().toString());
        assertEquals("VoiceStatus {mVoiceType=0, mVoiceStatus=0}", new VoiceStatus().toString());
        // Unset string fields print nothing after the equals sign.
        assertEquals("McuVerInfo {mBootVersion=, mAppVersion=, mHardVersion=}",
                new McuVerInfo().toString());
        // Constants show as their numbers: CALL_TYPE_BT as 1 and CALL_STATUS_ACTIVE as 4.
        assertEquals("PhoneStatus {mCallType=1, mCallId=3, mCallStatus=4, mCallNum=10086,"
                + " mCallName=Service, mCallStartTime=1234567890123}", phone().toString());
        assertEquals("NaviStatus {mNaviType=1, mNaviStatus=1, mTurnType=4, mTurnDistance=150,"
                + " mDestDistance=4200, mDirection=6, mRoad=Ring Road}", navi().toString());
        assertEquals("NaviInfo {mNaviType=0, mNaviStatus=0, mTurnType=0, mTurnDistance=0,"
                + " mDestDistance=0, mDirection=0, mRoad=}", new NaviInfo().toString());
        assertEquals("MediaStatus {mMediaType=2, mMediaStatus=1, mTitle=Title, mFriendTitle=Friendly,"
                + " mAlbum=Album, mArtist=Artist, mDuration=240, mProgress=61}", media().toString());
        // CanbusData uses its own form: no commas, the id in decimal, and data and mask in hex,
        // with the mask as long as the data, here two zero bytes.
        assertEquals("CanbusData {mId=5 mData=0AFF mBitMask=0000}",
                new CanbusData(5, new byte[] {0x0A, (byte) 0xFF}).toString());
    }
}
