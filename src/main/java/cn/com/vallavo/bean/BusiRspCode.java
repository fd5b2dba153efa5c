/*
 * Result codes for business operations: 0 for success, -1 for a Bluetooth error, -2 for a business
 * error.
 */
package cn.com.vallavo.bean;

public class BusiRspCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_BLE = -1;
    public static final int ERROR_BUSI = -2;
}
