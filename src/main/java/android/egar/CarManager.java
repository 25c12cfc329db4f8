/*
 * Looks up the car service binder once per process and hands out client wrappers for its
 * subsystems, next to shared constants for broadcasts, states and value ranges. The first
 * constructor call stores the service proxy in a static field, so every later CarManager reuses
 * that same proxy. Each getter passes the cached proxy to the matching client's getInstance.
 * Within this class the lookup runs only from the constructor, and only while the field is still
 * null. isFtmMode and isProtectedBroadcast are static and need neither an instance nor the
 * service.
 */
package android.egar;

import android.content.Context;
import android.os.ServiceManager;
import android.util.Log;

import java.io.File;

public class CarManager {

    /**
     * Static and non-final, so one tag is shared by every instance.
     */
    static String TAG = "CarManager";
    /**
     * The getters below take their own Context argument and pass that one on, not this field.
     */
    Context mContext;
   
    /**
     * Shared by all instances in the process and null until a lookup yields a proxy; every getter
     * checks it before use.
     */
    static ICarService sICarService;

    /**
     * Resolves the binder registered under the name carservice and wraps it with the AIDL
     * asInterface, which returns null for a null binder and so leaves the field null.
     */
    static void getService() {
      Log.d(TAG, "getService");
      //set static ICarService instance
      sICarService = ICarService.Stub.asInterface( ServiceManager.getService("carservice") );
    }

    public CarManager(Context context) {
      mContext = context;
      // Only looks up while no proxy is cached, so constructing many managers costs a single
      // lookup; if the lookup fails, the next construction tries again.
      if (sICarService == null) {
        getService();
      }
    }

    /**
     * Returns null when no car service proxy is cached, like every getter below; otherwise it
     * returns whatever the client's getInstance gives back.
     */
    public McuProxyClient getMcuProxy(Context context) {
      if (sICarService != null) {
        return McuProxyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public AudioPolicyClient getAudioPolicy(Context context) {
      if (sICarService != null) {
        return AudioPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public KeyPolicyClient getKeyPolicy(Context context) {
      if (sICarService != null) {
        return KeyPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public PowerPolicyClient getPowerPolicy(Context context) {
      if (sICarService != null) {
        return PowerPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public BlockPolicyClient getBlockPolicy(Context context) {
      if (sICarService != null) {
        return BlockPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public ActivityPolicyClient getActivityPolicy(Context context) {
      if (sICarService != null) {
        return ActivityPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public MicPolicyClient getMicPolicy(Context context) {
      if (sICarService != null) {
        return MicPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public CameraPolicyClient getCameraPolicy(Context context) {
      if (sICarService != null) {
        return CameraPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public AlarmPolicyClient getAlarmPolicy(Context context) {
      if (sICarService != null) {
        return AlarmPolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    /**
     * EventProxyClient.getInstance fetches its own sub-interface on first use, so this can still
     * return null even with a cached car service proxy.
     */
    public EventProxyClient getEventProxy(Context context) {
      if (sICarService != null) {
        return EventProxyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public MobilePolicyClient getMobilePolicy(Context context) {
      if (sICarService != null) {
        return MobilePolicyClient.getInstance(context, sICarService);
      }
      return null;
    }

    public CanbusProxyClient getCanbusProxy(Context context) {
      if (sICarService != null) {
        return CanbusProxyClient.getInstance(context, sICarService);
      }
      return null;
    }
    
    /**
     * Checks for the flag file on every call with nothing cached, so creating or deleting the file
     * changes the result at once; an exception during the check falls through to false.
     */
    public static boolean isFtmMode() {
      try {
        File flagFile = new File("/data/ftm_flag");
        if (flagFile.exists()) {
          return true;
        }
      } catch (Exception e) {
      }
      return false;
    }

    ///////////////////////////////////////////
    //Protected broadcasts
    public static final String ACTION_SYSTEM_STATE_CHANGED = "egar.intent.action.system_state_changed";
    public static final String EXTRA_STATE = "egar.system.extra.STATE";

    /**
     * Every action from here to ACTION_FTM_KEY_EVENT, plus ACTION_SYSTEM_STATE_CHANGED, is tested
     * in isProtectedBroadcast; an action added here but not there is not treated as protected.
     */
    public static final String ACTION_ACTIVE = "egar.intent.action.SYSTEM_ACTIVE";
    public static final String ACTION_ACTIVE_PENDING = "egar.intent.action.SYSTEM_ACTIVE_PENDING";
    public static final String ACTION_SLEEP_PENDING = "egar.intent.action.SYSTEM_SLEEP_PENDING";
    public static final String ACTION_SLEEP = "egar.intent.action.SYSTEM_SLEEP";
    public static final String ACTION_SHUTDOWN = "egar.intent.action.SYSTEM_SHUTDOWN";

    public static final String ACTION_ACC_ON = "egar.intent.action.ACC_ON";
    public static final String ACTION_ACC_OFF = "egar.intent.action.ACC_OFF";

    public static final String ACTION_FTM_ACC_ON = "egar.intent.action.FTM_ACC_ON";
    public static final String ACTION_FTM_ACC_OFF = "egar.intent.action.FTM_ACC_OFF";
    public static final String ACTION_FTM_REVERSE_ON = "egar.intent.action.FTM_REVERSE_ON";
    public static final String ACTION_FTM_REVERSE_OFF = "egar.intent.action.FTM_REVERSE_OFF";
    public static final String ACTION_FTM_ILL_ON = "egar.intent.action.FTM_ILL_ON";
    public static final String ACTION_FTM_ILL_OFF = "egar.intent.action.FTM_ILL_OFF";
    public static final String ACTION_FTM_KEY_EVENT = "egar.intent.action.FTM_KEY_EVENT";

    //////////////////////////////////////////
    //ACC status
    public static final int ACC_STATUS_OFF = 0;
    /**
     * Continues the ACC status sequence from OFF = 0 to START = 3; the values are distinct states,
     * not bit flags.
     */
    public static final int ACC_STATUS_ACC = 1;
    public static final int ACC_STATUS_ON = 2;
    public static final int ACC_STATUS_START = 3;

    //Emergency mask
    public static final int EMERGENCY_MASK_VOL = 0x0001;
    /**
     * Each emergency mask is one distinct bit (1, 2, 4), so masks combine with OR and test with
     * AND; for example VOL | TEMP is 0x0003, and 0x0003 & EMERGENCY_MASK_VOL2 is 0.
     */
    public static final int EMERGENCY_MASK_TEMP = 0x0002;
    public static final int EMERGENCY_MASK_VOL2 = 0x0004;

    /*
    System power states
     */
    public static final int SYS_STATE_POWEROFF      = 0x00;
    /**
     * Power states are plain values 0 to 3, not bits, so unlike the emergency masks they cannot be
     * combined.
     */
    public static final int SYS_STATE_READY         = 0x01;
    public static final int SYS_STATE_SLEEP         = 0x02;
    public static final int SYS_STATE_EMERGENCY     = 0x03;

    /*
    AMP power state
     */
    public static final int AMP_STATE_NORMAL        = 0x00;
    public static final int AMP_STATE_MUTE          = 0x01;
    public static final int AMP_STATE_STANDBY       = 0x02;

    
    ///////////////////////////////////////////
    //System modes
    public static final int SYS_MODE_NORMAL  = 0x00;
    public static final int SYS_MODE_FACTORY = 0x01;

    
		//////////////////////////////////////////////
    //Possible system status.
		public static final int SYSTEM_STATUS_BOOTING = 0x00;
		/**
		 * Status values are consecutive from BOOTING = 0 to SHUTDOWN = 5.
		 */
		public static final int SYSTEM_STATUS_ACTIVE_PENDING = 0x01;
		public static final int SYSTEM_STATUS_ACTIVE = 0x02;
		public static final int SYSTEM_STATUS_SLEEP_PENDING = 0x03;
		public static final int SYSTEM_STATUS_SLEEP = 0x04;
  	public static final int SYSTEM_STATUS_SHUTDOWN = 0x05;

    //////////////////////////////////////////////
    //Possible block status.

    public static final int BLOCK_UNLOCKED =  0x00;
    /**
     * Block states are consecutive values 0 to 6, not flags; BLOCK_TEMP_UNLOCKED_ALL is 5, not an
     * OR of the two temp-unlocked values (3 | 4 would be 7).
     */
    public static final int BLOCK_IMPLICIT_BLOCK =  0x01;
    public static final int BLOCK_EXPLICIT_BLOCK =  0x02;
    public static final int BLOCK_IMPLICIT_TEMP_UNLOCKED =  0x03;
    public static final int BLOCK_EXPLICIT_TEMP_UNLOCKED =  0x04;
    public static final int BLOCK_TEMP_UNLOCKED_ALL =  0x05;
    public static final int BLOCK_RESTORE =  0x06;

    //////////////////////////////////////////////
    //Camera status
    public static final int CAMERA_STATE_FAILED = 0x00;
    /**
     * CAMERA_ID_REVERSE shares the value 0 with CAMERA_STATE_FAILED, so the two groups must not be
     * stored in the same field.
     */
    public static final int CAMERA_STATE_WAIT = 0x01;
    public static final int CAMERA_STATE_READY = 0x02;
    public static final int CAMERA_ID_REVERSE = 0x00;

    //////////////////////////////////////////////
    //Audio

    //AudioSoundField
    public static final int SOUND_FILED_X_MIN = -7;
    /**
     * Each sound field axis spans -7 to 7 inclusive: 15 positions with 0 in the middle.
     */
    public static final int SOUND_FILED_X_MAX = 7;
    public static final int SOUND_FILED_Y_MIN = -7;
    public static final int SOUND_FILED_Y_MAX = 7;
    
    //AudioEq
    public static final int SOUND_FREQ_MIN = -12;
    /**
     * The frequency range -12 to 12 is signed, while band values run from 0 to 12; band keys 1 to
     * 5 give five bands numbered from 1.
     */
    public static final int SOUND_FREQ_MAX = 12;
    public static final int SOUND_BAND_KEY_MIN = 1;
    public static final int SOUND_BAND_KEY_MAX = 5;
    public static final int SOUND_BAND_VAL_MIN = 0;
    public static final int SOUND_BAND_VAL_MAX = 12; 

    //AudioEqPresent
    public static final int SOUND_PRESETEQ_NONE = 0;
    /**
     * SOUND_PRESETEQ_MIN and MAX bound the ids 0 to 6, so a range check against them accepts NONE
     * as well as the six named presets.
     */
    public static final int SOUND_PRESETEQ_CLASS = 1;
    public static final int SOUND_PRESETEQ_POP = 2;
    public static final int SOUND_PRESETEQ_ROCK = 3;
    public static final int SOUND_PRESETEQ_FLAT = 4;
    public static final int SOUND_PRESETEQ_JAZZ = 5;
    public static final int SOUND_PRESETEQ_VOCAL = 6;  
    public static final int SOUND_PRESETEQ_MIN = 0;
    public static final int SOUND_PRESETEQ_MAX = 6;


    //Custom stream types
    public static final int CUSTOM_STREAM_MUSIC = 3;
    public static final int CUSTOM_STREAM_NAVIGATION = 5;
    public static final int CUSTOM_STREAM_VOICE = 5;
    public static final int CUSTOM_STREAM_PHONE = 6;


/////////////////////////////////////////////////////
    //System Keys
    public static final int KEYCODE_CAR_PHONE = 131;
    public static final int KEYCODE_CAR_SOURCE = 132;
    public static final int KEYCODE_CAR_POWER = 134;

    //////////////////////////////////////////////
    // window types
    public final static int TYPE_CAR_RVC			= 2998; 
    /**
     * The window types count down by one from 2998 to 2989, ten values in all; a new type needs a
     * value outside that run to stay distinct.
     */
    public final static int TYPE_CAR_CONFIRM			= 2997;
    public final static int TYPE_CAR_VOICE			= 2996;
    public final static int TYPE_CAR_CALL			= 2995;
    public static final int TYPE_CAR_VOLUME			= 2994;
    public static final int TYPE_CAR_MENU			= 2993;
    public static final int TYPE_CAR_AC			= 2992;
    public static final int TYPE_CAR_NAVI_AC			= 2991;
    public static final int TYPE_CAR_PHONE_BAR			= 2990;
    public static final int TYPE_CAR_FUNC_BAR			= 2989;

    /////////////////////////////////////////////
    //Activity positions
    public static final int ACTIVITY_POS_UNKNOWN = -1;
    /**
     * UNKNOWN is -1 so it lies outside the 0-to-2 range of the known positions.
     */
    public static final int ACTIVITY_POS_FULL = 0;
    public static final int ACTIVITY_POS_UP = 1;
    public static final int ACTIVITY_POS_DOWN = 2;


    /**
     * Matches with startsWith, not equals, so an action that only begins with a listed string also
     * counts: egar.intent.action.ACC_ON_X returns true, and SYSTEM_ACTIVE_PENDING already matches
     * through the SYSTEM_ACTIVE prefix.
     */
    public static boolean isProtectedBroadcast(String action) {
        // A null action is never protected, and this check keeps startsWith from being called on
        // null.
        if (action == null) {
            return false;
        }
        if (action.startsWith(ACTION_SYSTEM_STATE_CHANGED)
            || action.startsWith(ACTION_ACTIVE)
            || action.startsWith(ACTION_ACTIVE_PENDING)
            || action.startsWith(ACTION_SLEEP_PENDING)
            || action.startsWith(ACTION_SLEEP)
            || action.startsWith(ACTION_SHUTDOWN)
            || action.startsWith(ACTION_ACC_ON)
            || action.startsWith(ACTION_ACC_OFF)
            || action.startsWith(ACTION_FTM_ACC_ON)
            || action.startsWith(ACTION_FTM_ACC_OFF)
            || action.startsWith(ACTION_FTM_REVERSE_ON)
            || action.startsWith(ACTION_FTM_REVERSE_OFF)
            || action.startsWith(ACTION_FTM_ILL_ON)
            || action.startsWith(ACTION_FTM_ILL_OFF)
            || action.startsWith(ACTION_FTM_KEY_EVENT)) {
          return true;
        }
        return false;
    }
    

}
