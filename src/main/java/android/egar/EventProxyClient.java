/*
 * Wraps the car service's event sub-interface for phone, navigation, voice and media status, plus
 * reverse status. Callers can register listeners, publish a status, or read the last status or the
 * full list. getInstance fetches the sub-interface once into a static field shared by all
 * instances, and every method then forwards to that shared proxy. Each call checks the proxy and
 * catches RemoteException, printing the stack trace and returning false, null or nothing instead
 * of throwing. Publishing calls also pass this instance's own event-source stub.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;

public class EventProxyClient {

    Context mContext;
   
    /**
     * Static, so the first successful fetch is reused by every client and later getInstance calls
     * skip the remote fetch.
     */
    static IEventProxy sIEventProxy;
    
    /**
     * Returns null if the fetch throws or yields null; the field then stays null, so the next call
     * tries again.
     */
    public static EventProxyClient getInstance(Context context, ICarService carService) {
      if (sIEventProxy == null) {
        try {
          sIEventProxy = carService.getEventProxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      if (sIEventProxy == null) {
        return null;
      }
      // Each call creates a new wrapper with its own event-source stub, while the proxy behind all
      // of them is shared.
      return new EventProxyClient(context);
    }

    private EventProxyClient(Context context) {
      mContext = context;
    }


    ///////////////////////////////////////////
    //Phone
    public boolean registerPhoneStatus(IPhoneStatus listener) {
      // false can mean no cached proxy, a failed remote call, or a false reply from the service;
      // callers cannot tell these apart, and the same holds for the other boolean methods here.
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.registerPhoneStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    public void unregisterPhoneStatus(IPhoneStatus listener) {
      // Returns nothing in every case, so a caller cannot tell whether the service was reached.
      if (sIEventProxy != null) {
        try {
          sIEventProxy.unregisterPhoneStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
    }

    public PhoneStatus getLastPhoneStatus() {
      // null stands for no proxy, a failed call, or a null reply from the service.
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getLastPhoneStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }

    public boolean setPhoneStatus(PhoneStatus info) {
      if (sIEventProxy != null) {
        try {
          // Sends mIEventSource along with the status, so the service gets a callback object tied
          // to this client instance; two clients publishing pass two different stubs.
          return sIEventProxy.setPhoneStatus(info, mIEventSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    ///////////////////////////////////////////
    //Navi
    public boolean registerNaviStatus(INaviStatus listener) {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.registerNaviStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    public void unregisterNaviStatus(INaviStatus listener) {
      if (sIEventProxy != null) {
        try {
          sIEventProxy.unregisterNaviStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
    }

    public NaviStatus getLastNaviStatus() {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getLastNaviStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }

    public boolean setNaviStatus(NaviStatus info) {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.setNaviStatus(info, mIEventSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }


    ///////////////////////////////////////////
    //Voice
    public boolean registerVoiceStatus(IVoiceStatus listener) {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.registerVoiceStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }
    public void unregisterVoiceStatus(IVoiceStatus listener) {
      if (sIEventProxy != null) {
        try {
          sIEventProxy.unregisterVoiceStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
    }

    public VoiceStatus getLastVoiceStatus() {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getLastVoiceStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }

    public boolean setVoiceStatus(VoiceStatus info) {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.setVoiceStatus(info, mIEventSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    ///////////////////////////////////////////
    //Media
    public boolean registerMediaStatus(IMediaStatus listener) {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.registerMediaStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    public void unregisterMediaStatus(IMediaStatus listener) {
      if (sIEventProxy != null) {
        try {
          sIEventProxy.unregisterMediaStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
    }

    public MediaStatus getLastMediaStatus() {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getLastMediaStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }

    public boolean setMediaStatus(MediaStatus info) {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.setMediaStatus(info, mIEventSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    ///////////////////////////////////////////
    //Reverse
    public boolean registerReverseStatus(IReverseStatus listener) {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.registerReverseStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    public void unregisterReverseStatus(IReverseStatus listener) {
      if (sIEventProxy != null) {
        try {
          sIEventProxy.unregisterReverseStatus(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
    }

    public boolean getLastReverseStatus() {
      // Returns a primitive, unlike the other last-status getters, so no proxy or a failed call
      // gives false, the same value as a false reverse status.
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getLastReverseStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }


    public List<PhoneStatus> getPhoneStatuses() {
      // Returns the service's whole list rather than the last entry; null here means no proxy or a
      // failed call, which is distinct from an empty list.
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getPhoneStatuses();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }
    public List<NaviStatus> getNaviStatuses() {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getNaviStatuses();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }
    public List<VoiceStatus> getVoiceStatuses() {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getVoiceStatuses();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }
    public List<MediaStatus> getMediaStatuses() {
      if (sIEventProxy != null) {
        try {
          return sIEventProxy.getMediaStatuses();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return null;
    }


    /**
     * One stub is created per client instance along with the object; its onTopClient body is
     * empty, so top-client notifications sent to it change nothing here.
     */
    private final IEventSource mIEventSource = new IEventSource.Stub() {
        public void onTopClient(boolean top) throws RemoteException {
        }    
    };

 
}
