/*
 * Defines int codes for Bluetooth adapter, scan, connection, bonding and transfer states, and maps
 * each code to its name for logging. Codes run from 0x0 to 0x19, with -1 for no Bluetooth support.
 * ON_WRITE takes 0x19 instead of the value after ON_READ (0x7), so the codes are not in
 * declaration order.
 */
package cn.com.vallavo.bean;

/**
 * Every code must stay distinct, because nameFormState switches on them and duplicate case labels
 * do not compile.
 */
public class BleState {
    // 默认的
    public static final int IDLE = 0x0;
    // 服务连接成功
    public static final int SRV_CONNECTED = 0x1;
    // 服务连接解除
    public static final int SRV_DISCONNECTED = 0x2;
    // 关闭中
    public static final int TURNING_OFF = 0x3;
    // 关闭
    public static final int OFF = 0x4;
    // 打开中
    public static final int TURNING_ON = 0x5;
    // 打开
    public static final int ON = 0x6;
    // 读取中
    public static final int ON_READ = 0x7;
    //写入中
    public static final int ON_WRITE = 0x19;
    // 扫描开始
    public static final int SCAN_START = 0x8;
    // 扫描停止
    public static final int SCAN_STOP = 0x9;
    // 扫描到设备
    public static final int SCAN_DEVICE = 0xa;
    // 设备连接中
    public static final int CONNECTING = 0xb;
    // 设备已经连接
    public static final int CONNECTED = 0xc;
    // 服务发现
    public static final int SERVICES_DISCOVERED = 0xd;
    // 描述写入
    public static final int DESCRIPTOR_WRITE = 0xe;
    // 蓝牙连接断开中
    public static final int DISCONNECTING = 0xf;
    // 蓝牙连接断开
    public static final int DISCONNECTED = 0x10;
    // 蓝牙连接MTU 设置成功
    public static final int CONNECTED_MTU_SUC = 0x11;
    // 没有配对
    public static final int BOND_NONE = 0x12;
    // 配对中
    public static final int BOND_BONDING = 0x13;
    // 配对完成
    public static final int BOND_BONDED = 0x14;
    // 取消配对中
    public static final int BOND_DEBONDING = 0x15;
    // 取消配对完成
    public static final int BOND_DEBONDED = 0x16;

    //读写传输中
    public static final int TRANSFERS_READ = 0x17;
    //读写传输中
    public static final int TRANSFERRING = 0x18;

    //当前不支持蓝牙
    public static final int NO_BLESUPPORT = -1;

    /**
     * Returns the constant's own name for each of the 27 codes; any other value gives UNKNOW with
     * a trailing space, so nameFormState(0x1A) returns "UNKNOW ".
     */
    public static String nameFormState(int state) {
        String name;
        switch (state) {
            case IDLE:
                name = "IDLE";
                break;
            case SRV_CONNECTED:
                name = "SRV_CONNECTED";
                break;
            case SRV_DISCONNECTED:
                name = "SRV_DISCONNECTED";
                break;
            case TURNING_OFF:
                name = "TURNING_OFF";
                break;
            case OFF:
                name = "OFF";
                break;
            case TURNING_ON:
                name = "TURNING_ON";
                break;
            case ON:
                name = "ON";
                break;
            case ON_READ:
                name = "ON_READ";
                break;
            case ON_WRITE:
                name = "ON_WRITE";
                break;
            case SCAN_START:
                name = "SCAN_START";
                break;
            case SCAN_STOP:
                name = "SCAN_STOP";
                break;
            case SCAN_DEVICE:
                name = "SCAN_DEVICE";
                break;
            case CONNECTING:
                name = "CONNECTING";
                break;
            case CONNECTED:
                name = "CONNECTED";
                break;
            case SERVICES_DISCOVERED:
                name = "SERVICES_DISCOVERED";
                break;
            case DESCRIPTOR_WRITE:
                name = "DESCRIPTOR_WRITE";
                break;
            case DISCONNECTING:
                name = "DISCONNECTING";
                break;
            case DISCONNECTED:
                name = "DISCONNECTED";
                break;
            case CONNECTED_MTU_SUC:
                name = "CONNECTED_MTU_SUC";
                break;
            case BOND_NONE:
                name = "BOND_NONE";
                break;
            case BOND_BONDING:
                name = "BOND_BONDING";
                break;
            case BOND_BONDED:
                name = "BOND_BONDED";
                break;
            case BOND_DEBONDING:
                name = "BOND_DEBONDING";
                break;
            case BOND_DEBONDED:
                name = "BOND_DEBONDED";
                break;
            // TRANSFERS_READ (0x17) and TRANSFERRING (0x18) share one source comment but are
            // separate codes with separate names.
            case TRANSFERS_READ:
                name = "TRANSFERS_READ";
                break;
            case TRANSFERRING:
                name = "TRANSFERRING";
                break;
            // -1 is matched like any other code, so nameFormState(-1) returns NO_BLESUPPORT.
            case NO_BLESUPPORT:
                name = "NO_BLESUPPORT";
                break;
            default:
                name = "UNKNOW ";
                break;
        }
        return name;
    }
}
