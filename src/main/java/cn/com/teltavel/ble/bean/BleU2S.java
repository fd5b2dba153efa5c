/*
 * Integer command codes 1 through 11 with a reverse lookup: nameFormCommand returns the constant's
 * own name, so 7 gives "CONNECT_RETRY", and any code outside the table, such as 0 or 12, gives
 * null.
 */
package cn.com.teltavel.ble.bean;

public class BleU2S {
    public static final int INIT = 1;
    public static final int ENABLE = 2;
    public static final int DISENABLE = 3;
    public static final int START_SCAN = 4;
    public static final int STOP_SCAN = 5;
    public static final int CONNECT = 6;
    public static final int CONNECT_RETRY = 7;
    public static final int DISCONNECT = 8;
    public static final int BOUND = 9;
    public static final int DEBOUDN = 10;
    public static final int AUTO_CONNECT = 11;


    /**
     * Callers that build text from the result must handle null for unknown codes. A new constant
     * also needs a case here, or its name comes back as null.
     */
    public static String nameFormCommand(int command) {
        switch (command) {
            case INIT:
                return "INIT";
            case ENABLE:
                return "ENABLE";
            case DISENABLE:
                return "DISENABLE";
            case START_SCAN:
                return "START_SCAN";
            case STOP_SCAN:
                return "STOP_SCAN";
            case CONNECT:
                return "CONNECT";
            case CONNECT_RETRY:
                return "CONNECT_RETRY";
            case DISCONNECT:
                return "DISCONNECT";
            case BOUND:
                return "BOUND";
            case DEBOUDN:
                return "DEBOUDN";
            case AUTO_CONNECT:
                return "AUTO_CONNECT";
        }
        return null;
    }
}
