package egar.example;

import android.content.Context;
import android.egar.AudioPolicyClient;
import android.egar.CanbusData;
import android.egar.CarManager;
import android.egar.EventProxyClient;
import android.egar.IAccStatus;
import android.egar.ICarService;
import android.egar.McuProxyClient;
import android.egar.PhoneStatus;
import android.egar.carhelper.CarHelper;
import carservice.StandInCarService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The library used as an app on the head unit uses it, against the stand-in car service.
 * Run: mvn -B test -Dtest=CarManagerExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class CarManagerExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        // The host's part: the car service is up and registered as "carservice".
        StandInCarService carService = new StandInCarService();
        // This must come before the CarManager is built, because the clients below are all
        // obtained through this registered binder; without it each getter would answer null.
        ShadowServiceManager.addBinderService("carservice", ICarService.class, carService);

        // The app's part.
        CarManager carManager = new CarManager(context);

        McuProxyClient mcu = carManager.getMcuProxy(context);
        mcu.registerAccStatus(new IAccStatus.Stub() {
            public void onAccStatus(int status) {
                System.out.println("ACC listener heard: " + status);
            }
        });
        // Plays the MCU reporting ignition on; the listener registered above prints it, and
        // getLastAccStatus reads the same value back.
        carService.mMcuProxy.setAccStatus(CarManager.ACC_STATUS_ON);
        System.out.println("getLastAccStatus: " + mcu.getLastAccStatus());

        AudioPolicyClient audio = carManager.getAudioPolicy(context);
        System.out.println("setMute(true): " + audio.setMute(true) + ", isMute: " + audio.isMute());

        EventProxyClient events = carManager.getEventProxy(context);
        PhoneStatus call = new PhoneStatus();
        call.mCallType = PhoneStatus.CALL_TYPE_BT;
        call.mCallStatus = PhoneStatus.CALL_STATUS_INCOMING;
        call.mCallNum = "10086";
        System.out.println("setPhoneStatus: " + events.setPhoneStatus(call));
        System.out.println("getLastPhoneStatus: " + events.getLastPhoneStatus());

        CarHelper carHelper = new CarHelper(carManager.getCanbusProxy(context));
        carHelper.registerACStatus(status -> System.out.println("AC listener heard: " + status));
        CanbusData ccu = new CanbusData(4);
        // In Motorola, MSB-first order the start bit is the signal's top bit, so 22 (binary
        // 010110) fills bits 5 down to 0 of byte 0, which becomes 0x16.
        ccu.setSignalValue(5, 6, 22); // TemperatureGear: start bit 5, 6 bits
        carService.mCanbusProxy.receiveCanbusData(ccu);
        System.out.println("getLastACStatus: " + carHelper.getLastACStatus());
    }
}
