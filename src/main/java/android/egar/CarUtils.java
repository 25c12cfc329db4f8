package android.egar;

/** @hide */
public class CarUtils {

    /**
     * Each byte as two upper-case hex digits, in array order: {0x0A, (byte)0xFF} gives "0AFF".
     */
    public static String byte2hex(byte[] data) {
        StringBuilder str = new StringBuilder();
        for (byte b : data) {
            str.append(String.format("%02X", b & 0xFF));
        }
        return str.toString();
    }
}
