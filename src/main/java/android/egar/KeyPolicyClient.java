/*
 * Wraps the car service's key sub-interface. getInstance fetches it once into a static field
 * shared by all clients and returns null until that fetch succeeds. registerKeyEvent forwards the
 * mask array and listener; false covers no proxy, a RemoteException and a false reply from the
 * service.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

public class KeyPolicyClient {

    Context mContext;
   
    static IKeyPolicy sIKeyPolicy;
    
    public static KeyPolicyClient getInstance(Context context, ICarService carService) {
      if (sIKeyPolicy == null) {
        try {
          sIKeyPolicy = carService.getKeyPolicy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      if (sIKeyPolicy == null) {
        return null;
      }
      return new KeyPolicyClient(context);
    }

    private KeyPolicyClient(Context context) {
      mContext = context;
    }

    public boolean registerKeyEvent(int[] masks, IKeyEventStatus listener) {
      if (sIKeyPolicy != null) {
        try {
          return sIKeyPolicy.registerKeyEvent(masks, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
      return false;
    }

    public void unregisterKeyEvent(IKeyEventStatus listener) {
      // Returns nothing, so a failed remote call shows up only in the printed stack trace.
      if (sIKeyPolicy != null) {
        try {
          sIKeyPolicy.unregisterKeyEvent(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      }
    }
 
}
