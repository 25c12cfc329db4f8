package android.egar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import carservice.StandInCarService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class EventProxyClientTest extends CarServiceTestCase {
    EventProxyClient mEvents;
    /** A second app, another source of statuses. */
    EventProxyClient mOtherApp;

    @Before
    public void getClients() {
        mEvents = mCarManager.getEventProxy(mContext);
        mOtherApp = new CarManager(mContext).getEventProxy(mContext);
    }

    @Test
    public void phoneStatusesAreSetReadAndHeardOnePerSource() {
        IPhoneStatus listener = new IPhoneStatus.Stub() {
            public void onPhoneStatus(PhoneStatus status) {
                mHeard.add(status);
            }
        };
        PhoneStatus bt = ParcelableStatusTest.phone();
        PhoneStatus local = new PhoneStatus();
        local.mCallStatus = PhoneStatus.CALL_STATUS_INCOMING;
        assertTrue(mEvents.registerPhoneStatus(listener));
        assertTrue(mEvents.setPhoneStatus(bt));
        assertTrue(mOtherApp.setPhoneStatus(local));
        // The newest status from any source is the last one, here the other app's.
        assertEquals(local, mEvents.getLastPhoneStatus());
        mEvents.unregisterPhoneStatus(listener);
        // bt is changed and set again by the same client, so it replaces that client's first
        // entry; the list still holds two items, with bt, now idle, first.
        bt.mCallStatus = PhoneStatus.CALL_STATUS_IDLE;
        assertTrue(mEvents.setPhoneStatus(bt));
        assertEquals(List.of(bt, local), mEvents.getPhoneStatuses());
        // The heard status still equals phone(), which is active, although bt was changed to idle
        // afterwards. So the listener got a separate object, not bt itself.
        assertEquals(List.of(ParcelableStatusTest.phone(), local), mHeard);
    }

    @Test
    public void naviStatusesAreSetReadAndHeardOnePerSource() {
        INaviStatus listener = new INaviStatus.Stub() {
            public void onNaviStatus(NaviStatus status) {
                mHeard.add(status);
            }
        };
        NaviStatus navi = ParcelableStatusTest.navi();
        assertTrue(mEvents.registerNaviStatus(listener));
        assertTrue(mEvents.setNaviStatus(navi));
        mEvents.unregisterNaviStatus(listener);
        // This is set after unregistering, so the listener hears only navi.
        assertTrue(mOtherApp.setNaviStatus(new NaviStatus()));
        assertEquals(new NaviStatus(), mEvents.getLastNaviStatus());
        assertEquals(List.of(navi, new NaviStatus()), mEvents.getNaviStatuses());
        assertEquals(List.of(navi), mHeard);
    }

    @Test
    public void voiceStatusesAreSetReadAndHeardOnePerSource() {
        IVoiceStatus listener = new IVoiceStatus.Stub() {
            public void onVoiceStatus(VoiceStatus status) {
                mHeard.add(status);
            }
        };
        VoiceStatus listening = new VoiceStatus();
        listening.mVoiceStatus = VoiceStatus.VOICE_STATUS_LISTENING;
        assertTrue(mEvents.registerVoiceStatus(listener));
        assertTrue(mEvents.setVoiceStatus(listening));
        assertEquals(listening, mEvents.getLastVoiceStatus());
        mEvents.unregisterVoiceStatus(listener);
        assertTrue(mEvents.setVoiceStatus(new VoiceStatus()));
        // Both voice statuses came from mEvents, so the list holds only the second.
        assertEquals(List.of(new VoiceStatus()), mEvents.getVoiceStatuses());
        assertEquals(List.of(listening), mHeard);
    }

    @Test
    public void mediaStatusesAreSetReadAndHeardOnePerSource() {
        IMediaStatus listener = new IMediaStatus.Stub() {
            public void onMediaStatus(MediaStatus status) {
                mHeard.add(status);
            }
        };
        MediaStatus song = ParcelableStatusTest.media();
        assertTrue(mEvents.registerMediaStatus(listener));
        // A status set by the other app reaches this client's listener too.
        assertTrue(mOtherApp.setMediaStatus(song));
        assertEquals(song, mEvents.getLastMediaStatus());
        mEvents.unregisterMediaStatus(listener);
        assertTrue(mEvents.setMediaStatus(new MediaStatus()));
        assertEquals(List.of(song, new MediaStatus()), mEvents.getMediaStatuses());
        assertEquals(List.of(song), mHeard);
    }

    @Test
    public void reverseListenersHearTheGearUntilTheyUnregister() {
        IReverseStatus listener = new IReverseStatus.Stub() {
            public void onReverseStatus(boolean reverse) {
                mHeard.add(reverse);
            }
        };
        assertTrue(mEvents.registerReverseStatus(listener));
        mService.mEventProxy.setReverseStatus(true);
        assertTrue(mEvents.getLastReverseStatus());
        mEvents.unregisterReverseStatus(listener);
        mService.mEventProxy.setReverseStatus(false);
        assertFalse(mEvents.getLastReverseStatus());
        assertEquals(List.of(true), mHeard);
    }

    @Test
    public void aFailingServiceAnswersNullNotAnEmptyList() {
        EventProxyClient events = connect(new StandInCarService() {
            public IEventProxy getEventProxy() {
                return failing(IEventProxy.class);
            }
        }).getEventProxy(mContext);
        // A dead service gives null for lists and statuses, not an empty list, and false for
        // setters and the reverse flag.
        assertNull(events.getPhoneStatuses());
        assertNull(events.getLastMediaStatus());
        assertFalse(events.setNaviStatus(new NaviStatus()));
        assertFalse(events.getLastReverseStatus());
    }
}
