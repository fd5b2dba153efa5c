/*
 * Collects integer codes and size limits for reading, writing and erasing device flash, with
 * lookup methods that turn codes into log labels and a helper that computes a CRC over part of a
 * byte array. The two data-type tables share the base 1800 but number their entries differently,
 * so a code means something only together with the table it came from. Erase and write codes are
 * chained, each set from the previous one, so inserting a constant shifts the value of every
 * constant after it.
 */
package cn.com.vallavo.bean;

import cn.com.vallavo.utils.ClassCRC;

/**
 * 写flash类
 *
 */
public class BleFlash {
    /**
     * Tag for connection log messages, separate from HYProtoCfg.LOG_TAG.
     */
    public static final String LOG_TAG_CON = "DK_CONNECT";

    /**
     * 数据类型标示
     */
    public static final class DataTypeFlag {
        /**
         * Entries run from 1801 to 1812, and ADDR_PAUSE is chained to ADDR_TOUCH to give 1813;
         * AADDR_MAX is 1900, and the two result flags are 1901 and 1902.
         */
        private static final int BASE_FLAG = 1800;
        /**
         * 默认数据
         */
        public static final int ADDR_DEFAULT = BASE_FLAG + 1;
        /**
         * 单项步数数据
         */
        public static final int ADDR_STEP = BASE_FLAG + 2;
        /**
         * 单项心率数据
         */
        public static final int ADDR_HEART = BASE_FLAG + 3;
        /**
         * 单项高度数据
         */
        public static final int ADDR_PRESS = BASE_FLAG + 4;
        /**
         * 单项GPS数据
         */
        public static final int ADDR_GPS = BASE_FLAG + 5;

        /**
         * 单项距离数据
         */
        public static final int ADDR_DIST = BASE_FLAG + 6;
        /**
         * 单项卡路里数据
         */
        public static final int ADDR_CAL = BASE_FLAG + 7;
        /**
         * 单项速度的数据
         */
        public static final int ADDR_SPEED = BASE_FLAG + 8;
        /**
         * 单项距离的点的数据
         */
        public static final int ADDR_DIS_POINT = BASE_FLAG + 9;

        /**
         * 记圈时间数据
         */
        public static final int ADDR_CIRCLE_TIME = BASE_FLAG + 10;

        /**
         * AI距离数据
         */
        public static final int ADDR_VER_SIZE = BASE_FLAG + 11;
        /**
         * 触点数据
         */
        public static final int ADDR_TOUCH = BASE_FLAG + 12;

        /***
         * 暂停数据
         */
        public static final int ADDR_PAUSE = ADDR_TOUCH + 1;

        /***
         * 训练计划结果
         */
        public static final int TRAIN_PLAN_RESULT = BASE_FLAG + 101;

        /***
         * 主页全天数据总览
         */
        public static final int MAIN_DAY_DATA_RESULT = BASE_FLAG + 102;

        /***
         * 最大
         */
        public static final int AADDR_MAX = BASE_FLAG + 100;
    }

    /**
     * 数据类型标示
     */
    public static final class DataTypeFlagCosmo7 {
        /**
         * Same base as DataTypeFlag but a different order: 1803 is ADDR_HEART there and ADDR_DIST
         * here, and 1809 is ADDR_DIS_POINT there and ADDR_HEART here.
         */
        private static final int BASE_FLAG = 1800;
        /**
         * 默认数据
         */
        public static final int ADDR_DEFAULT = BASE_FLAG + 1;
        /**
         * 单项步数数据
         */
        public static final int ADDR_STEP = BASE_FLAG + 2;
        /**
         * 单项距离数据
         */
        public static final int ADDR_DIST = BASE_FLAG + 3;
        /**
         * 单项卡路里数据
         */
        public static final int ADDR_CAL = BASE_FLAG + 4;
        /**
         * 单项速度的数据
         */
        public static final int ADDR_SPEED = BASE_FLAG + 5;
        /**
         * 单项记圈时间的数据
         */
        public static final int ADDR_CIRCLE_TIME = BASE_FLAG + 6;

        /**
         * 航迹标点数据
         */
        public static final int ADDR_PAUSE = BASE_FLAG + 7;

        /**
         * 高度数据
         */
        public static final int ADDR_PRESS = BASE_FLAG + 8;

        /**
         * 单项心率数据
         */
        public static final int ADDR_HEART = BASE_FLAG + 9;

        /**
         * AI距离数据
         */
        public static final int ADDR_VER_SIZE = BASE_FLAG + 10;

        /**
         * GPS数据
         */
        public static final int ADDR_GPS = BASE_FLAG + 11;

        /**
         * 原始数据
         */
        public static final int ADDR_ORIGINAL = BASE_FLAG + 12;


        /**
         * 数据类型对应的string串
         *
         * @param flag 指定的数据类型
         * @return 返回字符串
         */
        public static String getString(final int flag) {
            // Labels only this table's codes. ADDR_DEFAULT gets a label without its number, and
            // every other known code has the number appended, so 1802 gives 记步 ADDR_STEP (1802).
            // Any other value, including the codes found only in DataTypeFlag, gives UNKONW.
            String result;
            switch (flag) {
                case ADDR_DEFAULT:
                    result = "单项活动指标";
                    break;
                case ADDR_STEP:
                    result = "记步 ADDR_STEP (" + flag + ")";
                    break;
                case ADDR_DIST:
                    result = "距离 ADDR_DIST (" + flag + ")";
                    break;
                case ADDR_CAL:
                    result = "卡路里 ADDR_CAL (" + flag + ")";
                    break;
                case ADDR_SPEED:
                    result = "速度 ADDR_SPEED (" + flag + ")";
                    break;
                case ADDR_CIRCLE_TIME:
                    result = "记圈时间 ADDR_CIRCLE_TIME (" + flag + ")";
                    break;
                case ADDR_PAUSE:
                    result = "航迹标点 ADDR_PAUSE (" + flag + ")";
                    break;
                case ADDR_PRESS:
                    result = "高度数据 ADDR_PRESS (" + flag + ")";
                    break;
                case ADDR_HEART:
                    result = "心率 ADDR_HEART (" + flag + ")";
                    break;
                case ADDR_VER_SIZE:
                    result = "AI距离 ADDR_VER_SIZE (" + flag + ")";
                    break;
                case ADDR_GPS:
                    result = "定位 ADDR_GPS (" + flag + ")";
                    break;
                case ADDR_ORIGINAL:
                    result = "原始 ADDR_ORIGINAL (" + flag + ")";
                    break;
                default:
                    result = "UNKONW";
                    break;
            }
            return result;
        }
    }

    /**
     * 擦除数据的类型
     */
    public static final class EraseFlag {
        /**
         * Values run from ASTRO = 1 to GPS_UPGRADE = 9 in declaration order.
         */
        private static final int BASE_FLAG = 0;
        public static final int ASTRO = BASE_FLAG + 1;

        public static final int TRACK = ASTRO + 1;
        public static final int TRAIN_PLAN = TRACK + 1;

        public static final int TRAIN_PLAN_RESULT = TRAIN_PLAN + 1;

        public static final int DIAL = TRAIN_PLAN_RESULT + 1;
        /**
         * 擦除蓝牙升级的数据
         */
        public static final int DFU_BLE_BIN = DIAL + 1;
        /***
         * 擦除安多升级的数据
         */
        public static final int DFU_APOLLO_BIN = DFU_BLE_BIN + 1;

        /***
         * 擦除更新总界面资源.bin
         */
        public static final int UPDATE_IMAGE_RES = DFU_APOLLO_BIN + 1;

        /***
         * 擦除GPS升级
         */
        public static final int GPS_UPGRADE = UPDATE_IMAGE_RES + 1;

        /**
         * 数据类型对应的string串
         *
         * @param flag 指定的数据类型
         * @return 返回字符串
         */
        public static String getString(final int flag) {
            // Covers all nine erase codes; any other value, including 0, gives UNKONW.
            String result;
            switch (flag) {
                case ASTRO:
                    result = "ASTRO";
                    break;
                case TRACK:
                    result = "TRACK";
                    break;
                case TRAIN_PLAN:
                    result = "TRAIN_PLAN";
                    break;
                case TRAIN_PLAN_RESULT:
                    result = "TRAIN_PLAN_RESULT";
                    break;
                case DIAL:
                    result = "DIAL";
                    break;
                case DFU_BLE_BIN:
                    result = "DFU_BLE_BIN";
                    break;
                case DFU_APOLLO_BIN:
                    result = "DFU_APOLLO_BIN";
                    break;
                case UPDATE_IMAGE_RES:
                    result = "UPDATE_IMAGE_RES";
                    break;
                case GPS_UPGRADE:
                    result = "GPS_UPGRADE";
                    break;
                default:
                    result = "UNKONW";
                    break;
            }
            return result;
        }
    }

    /**
     * 写数据的类型
     */
    public static final class WriteFlag {
        /**
         * Values run from TRAIN_PLAN = 1 to GPS_UPGRADE = 11. Names shared with EraseFlag carry
         * different numbers: ASTRO is 6 here but 1 there, so codes from the two classes cannot be
         * swapped.
         */
        private static final int BASE_FLAG = 0;
        public static final int TRAIN_PLAN = BASE_FLAG + 1;
        public static final int DIAL = TRAIN_PLAN + 1;
        public static final int BYTES_HEADER = DIAL + 1;
        public static final int BYTES_MARK_POINT = BYTES_HEADER + 1;
        public static final int BYTES_GPS_POINT = BYTES_MARK_POINT + 1;
        public static final int ASTRO = BYTES_GPS_POINT + 1;
        public static final int DFU_BLE_BIN = ASTRO + 1;
        public static final int DFU_APOLLO_BIN = DFU_BLE_BIN + 1;
        public static final int UPDATE_IMAGE_RES = DFU_APOLLO_BIN + 1;
        public static final int UPDATE_IMAGE_RES_SIZE = UPDATE_IMAGE_RES + 1;

        /***
         * 写GPS升级
         */
        public static final int GPS_UPGRADE = UPDATE_IMAGE_RES_SIZE + 1;

        /**
         * 数据类型对应的string串
         *
         * @param flag 指定的数据类型
         * @return 返回字符串
         */
        public static String getString(final int flag) {
            // The cases follow a different order from the declarations, but all eleven codes are
            // covered; the default comes last, so it needs no break.
            String result;
            switch (flag) {
                case ASTRO:
                    result = "ASTRO";
                    break;
                case TRAIN_PLAN:
                    result = "TRAIN_PLAN";
                    break;
                case DIAL:
                    result = "DIAL";
                    break;
                case DFU_APOLLO_BIN:
                    result = "DFU_APOLLO_BIN";
                    break;
                case DFU_BLE_BIN:
                    result = "DFU_BLE_BIN";
                    break;
                case BYTES_MARK_POINT:
                    result = "BYTES_MARK_POINT";
                    break;
                case UPDATE_IMAGE_RES:
                    result = "UPDATE_IMAGE_RES";
                    break;
                case BYTES_GPS_POINT:
                    result = "BYTES_GPS_POINT";
                    break;
                case GPS_UPGRADE:
                    result = "GPS_UPGRADE";
                    break;
                case BYTES_HEADER:
                    result = "BYTES_HEADER";
                    break;
                case UPDATE_IMAGE_RES_SIZE:
                    result = "UPDATE_IMAGE_RES_SIZE";
                    break;
                default:
                    result = "UNKONW";
            }
            return result;
        }
    }


    /**
     * 数据地址类型对应的string串
     *
     * @param datatype 指定的数据类型
     * @return 返回字符串
     */
    public static String getAddressType(final int datatype) {
        // Labels DataTypeFlag codes, not Cosmo7 ones, so Cosmo7's 1803 (distance) comes back as
        // the ADDR_HEART label. ADDR_DEFAULT, MAIN_DAY_DATA_RESULT and AADDR_MAX have no case and
        // give UNKNOWN ADDR ID. The ADDR_STEP label uses the prefix ReadFlashReqFlag instead of
        // BleFlash.ReqFlag.
        String result;
        switch (datatype) {
            case BleFlash.DataTypeFlag.ADDR_DIS_POINT:
                result = "BleFlash.ReqFlag.ADDR_DIS_POINT";
                break;
            case BleFlash.DataTypeFlag.ADDR_CAL:
                result = "BleFlash.ReqFlag.ADDR_CAL";
                break;
            case BleFlash.DataTypeFlag.ADDR_DIST:
                result = "BleFlash.ReqFlag.ADDR_DIST";
                break;
            case BleFlash.DataTypeFlag.ADDR_GPS:
                result = "BleFlash.ReqFlag.ADDR_GPS";
                break;
            case BleFlash.DataTypeFlag.ADDR_HEART:
                result = "BleFlash.ReqFlag.ADDR_HEART";
                break;
            case BleFlash.DataTypeFlag.ADDR_PRESS:
                result = "BleFlash.ReqFlag.ADDR_PRESS";
                break;
            case BleFlash.DataTypeFlag.ADDR_SPEED:
                result = "BleFlash.ReqFlag.ADDR_SPEED";
                break;
            case BleFlash.DataTypeFlag.ADDR_STEP:
                result = "ReadFlashReqFlag.ADDR_STEP";
                break;
            case BleFlash.DataTypeFlag.ADDR_PAUSE:
                result = "BleFlash.ReqFlag.ADDR_PAUSE";
                break;
            case BleFlash.DataTypeFlag.TRAIN_PLAN_RESULT:
                result = "BleFlash.ReqFlag.TRAIN_PLAN_RESULT";
                break;
            case BleFlash.DataTypeFlag.ADDR_CIRCLE_TIME:
                result = "BleFlash.ReqFlag.ADDR_CIRCLE_TIME";
                break;
            case BleFlash.DataTypeFlag.ADDR_TOUCH:
                result = "BleFlash.ReqFlag.ADDR_TOUCH";
                break;
            case BleFlash.DataTypeFlag.ADDR_VER_SIZE:
                result = "BleFlash.ReqFlag.ADDR_VER_SIZE";
                break;
            default:
                result = "UNKNOWN ADDR ID";
                break;
        }
        return result;
    }

    /***
     * 生成CRC校验
     *
     * @param data   源数据
     * @param offset 起始位置
     * @param subLen 校验长度
     * @return CRC值
     */
    public static int genCRC(byte[] data, int offset, int subLen) {
        // Copies the subLen bytes that start at offset and passes only those to the CRC: offset 4
        // and subLen 6 on a 10-byte array covers bytes 4-9. If offset + subLen runs past the array
        // the copy throws IndexOutOfBoundsException, and a negative subLen throws
        // NegativeArraySizeException.
        byte[] temData = new byte[subLen];
        System.arraycopy(data, offset, temData, 0, temData.length);
        return ClassCRC.partialCrc(temData);
    }

    /***
     * write的正常大小
     */
    public static final int WRITE_LENGTH_MAX = 166;

    /***
     * read的正常大小
     */
    public static final int READ_LENGTH_MAX = 166;

    /***
     * write的正常大小
     */
    public static final int WRITE_LENGTH_MAX_COSMO7 = 512;


    /***
     * 默认mtu大小
     */
    public static final int MTU_DEFAULT_SIZE = 183;


}
