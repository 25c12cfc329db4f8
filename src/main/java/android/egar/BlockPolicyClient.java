/*
 * Client for the block policy binder from the car service: it registers block status listeners,
 * reads and sets the block status, and asks the service to keep blocking off. getInstance caches
 * the binder in a static field shared by every instance and returns null until it can be fetched.
 * keepBlockOff sends an IBlockKeeper stub owned by this instance, whose onBlockStatus callback
 * does nothing.
 */
package android.egar;

import android.content.Context;
import android.os.RemoteException;

/** @hide */
public class BlockPolicyClient {
    Context mContext;
    /**
     * Shared static; set by the first getInstance call that succeeds and never cleared here.
     */
    static IBlockPolicy sIBlockPolicy;

    public static BlockPolicyClient getInstance(Context context, ICarService carService) {
        if (sIBlockPolicy == null) {
            try {
                sIBlockPolicy = carService.getBlockPolicy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return sIBlockPolicy == null ? null : new BlockPolicyClient(context);
    }

    /**
     * One stub per client instance, passed with each keepBlockOff call, so repeated calls from
     * this instance hand over the same binder object.
     */
    private final IBlockKeeper mIBlockKeeper = new IBlockKeeper.Stub() {
        public void onBlockStatus(int status) throws RemoteException  {
        }
    };

    private BlockPolicyClient(Context context) {
        mContext = context;
    }

    public boolean registerBlockStatus(IBlockStatus listener) {
        if (sIBlockPolicy != null) {
            try {
                return sIBlockPolicy.registerBlockStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void unregisterBlockStatus(IBlockStatus listener) {
        if (sIBlockPolicy != null) {
            try {
                sIBlockPolicy.unregisterBlockStatus(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns BLOCK_UNLOCKED when the policy is missing or the call fails, the same as a real
     * BLOCK_UNLOCKED status.
     */
    public int getLastBlockStatus() {
        if (sIBlockPolicy != null) {
            try {
                return sIBlockPolicy.getLastBlockStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return CarManager.BLOCK_UNLOCKED;
    }
    /**@hide
     */
    public void setBlockStatus(int status) {
        if (sIBlockPolicy != null) {
            try {
                // status goes to the service unchecked; a failure is only printed.
                sIBlockPolicy.setBlockStatus(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**@hide
     */
    public void keepBlockOff(boolean off) {
        if (sIBlockPolicy != null) {
            try {
                // Both turning off and restoring go through the same call with the same stub; only
                // the flag differs.
                sIBlockPolicy.keepBlockOff(off, mIBlockKeeper);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
