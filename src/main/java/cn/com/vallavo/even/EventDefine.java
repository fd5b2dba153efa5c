/*
 * Defines integer request codes in nested groups for Bluetooth control, data sync, firmware,
 * reminders, Nrf control and Apollo2 control. Each group owns a block of 200 values bounded by
 * First and Last markers: 1000 BT, 1200 sync, 1400 firmware, 1600 remind, 1800 Nrf and 2000
 * Apollo2. The static block fills a SparseArray with readable labels once at class load.
 * getReadableString looks a code up in that table and falls back to generated text for any code
 * without a label.
 */
package cn.com.vallavo.even;

import android.util.SparseArray;

public class EventDefine {

    /**
     * Sync codes run 1201 to 1212 without gaps. GPS, SportSettingInfo and DIAL get no label in the
     * static block, so they log through the fallback text.
     */
    public static class SyncDataRequest {

        public static final int SyncFirstReq = 1200;
        public static final int SettingParam = 1201;
        public static final int SportData = 1202;
        public static final int WeatherInfo = 1203;
        public static final int Map = 1204;
        public static final int Track = 1205;
        public static final int GPS = 1206;
        public static final int TLE = 1207;
        public static final int HRRANGE = 1208;
        public static final int DIST_WARN = 1209;
        public static final int SportSettingInfo = 1210;
        public static final int DIAL = 1211;
        public static final int GpsUpgrade = 1212;



        /**
         * Equals FirmwareRequest.FWFirstReq, so a range test for this group must exclude this
         * bound (1200 <= code < 1400), or 1400 would match two groups.
         */
        public static final int SyncLastReq = 1400;
    }

    /**
     * Firmware codes fill 1401 to 1411, and every one of them has a label; BL is logged as
     * BootLoader.
     */
    public static class FirmwareRequest {
        public static final int FWFirstReq = 1400;
        public static final int DFU = 1401;
        public static final int MCU = 1402;
        public static final int VER = 1403;
        public static final int EditDevName = 1404;
        public static final int ReadDevName = 1405;
        public static final int JUMP = 1406;
        public static final int RECONNECT = 1407;
        public static final int BEGIN = 1408;
        public static final int ERASE = 1409;
        public static final int BL = 1410;
        public static final int DEBOND_DEVICE = 1411;
        public static final int FWLastReq = 1600;
    }

    /**
     * Reminder codes run 1601 to 1604, each labelled; the bounds 1600 and 1800 are shared with the
     * neighbouring groups, like the other markers.
     */
    public static class RemindRequest {
        public static final int RemindFirstReq = 1600;
        public static final int IncomCall = 1601;
        public static final int NewSMS = 1602;
        public static final int NewMM = 1603;
        public static final int NewQQ = 1604;
        public static final int RemindLastReq = 1800;
    }

    /**
     * Nrf control codes skip 1805, jumping from requestDeleteOneBond (1804) to pauseFindPhone
     * (1806); all seven listed codes are labelled.
     */
    public static class NrfControlRequest {
        public static final int NrfCtlFirstReq = 1800;
        public static final int PasskeyConfirmReq = 1801;
        public static final int UpdateDevName = 1802;
        public static final int requestDeleteAllBond = 1803;
        public static final int requestDeleteOneBond = 1804;
        public static final int pauseFindPhone = 1806;
        public static final int requestFindWatch  = 1807;
        public static final int sportTypes = 1808;
        public static final int NrfCtlLastReq = 2000;
    }

    /**
     * This is the lowest block, 1000 to 1200, and BTLastReq equals SyncDataRequest.SyncFirstReq.
     * StartScanSOS (1011) and StopScanSOS (1012) have no label, so they resolve to the fallback
     * text.
     */
    public static class BTControlRequest {
        public static final int BTFirstReq = 1000;
        public static final int BTStatus = 1001;
        public static final int EnableBT = 1002;
        public static final int DisableBT = 1003;
        public static final int StartScan = 1004;
        public static final int StopScan = 1005;
        public static final int Connect = 1006;
        public static final int Disconnect = 1007;
        public static final int SlaveInfo = 1008;
        public static final int ServiceReset = 1009;
        public static final int Debond = 1010;
        public static final int StartScanSOS = 1011; //单独扫描
        public static final int StopScanSOS = 1012;
        public static final int BTLastReq = 1200;
    }

    /**
     * Apollo2 codes run 2001 to 2024 with 2005 unused, while dfuEnd (2050) and getApollo2Version
     * (2051) sit apart in the block. A new code must avoid both the run and those two values.
     * dfuEnd, getDialInfo and dfuBleStart have no label.
     */
    public static class Apollo2ControlRequest{
        public static final int ApolloCtlFirstReq = 2000;
        public static final int syncWeatherInfo = 2001;

        public static final int sportSettingInfo = 2002;

        public static final int personalInfoSetting = 2003;

        public static final int appMessageInfo = 2004;
        public static final int dfuEnd = 2050;

        public static final int EraseFlashRaw = 2006;
        public static final int syncMainDailyData = 2007;

        public static final int syncTrackRequest = 2008;
        public static final int TrainPlanUUIDReq = 2009;
        public static final int TrainPlanResultUUIDReq = 2010;
        public static final int TrainPlanWriteReq = 2011;
        public static final int trainPlanReqSwitch = 2012;
        public static final int trainPlanResultReq = 2013;
        public static final int trainPlanEraseReq = 2014;
        public static final int trainPlanResultEraseReq = 2015;
        public static final int syncDialInfo = 2016;
        public static final int getDialInfo = 2017;
        public static final int readSportParam = 2018;
        public static final int queryAstroReq = 2019;
        public static final int writeAstroReq = 2020;
        public static final int dfuBleStart = 2021;
        public static final int dfuBle = 2022;
        public static final int dfuBleFinish = 2023;
        public static final int dfuApollo = 2024;


        public static final int getApollo2Version = 2051;



        public static final int ApolloCtlLastReq = 2200;
    }

    /**
     * Maps each code to its label. SparseArray keeps int keys unboxed and sorted, and put on an
     * existing key replaces its label, so two constants sharing a value would keep only the later
     * label.
     */
    private static SparseArray<String> mReadables = new SparseArray<>();

    static {
        // Insertion order does not affect lookup, since SparseArray sorts keys itself. The First
        // and Last markers are never registered, so they too resolve to the fallback text.
        mReadables.put(BTControlRequest.BTStatus, "BTStatus");

        //bt event
        mReadables.put(BTControlRequest.EnableBT, "EnableBT");
        mReadables.put(BTControlRequest.DisableBT, "DisableBT");
        mReadables.put(BTControlRequest.StartScan, "StartScan");
        mReadables.put(BTControlRequest.StopScan, "StopScan");

        mReadables.put(BTControlRequest.SlaveInfo, "SlaveInfo");
        mReadables.put(BTControlRequest.Connect, "Connect");
        mReadables.put(BTControlRequest.Disconnect, "Disconnect");
        mReadables.put(BTControlRequest.ServiceReset, "ServiceReset");
        mReadables.put(BTControlRequest.Debond, "Debond");

        mReadables.put(SyncDataRequest.SettingParam, "SettingParam");
        mReadables.put(SyncDataRequest.SportData, "SportData");
        mReadables.put(SyncDataRequest.WeatherInfo, "WeatherInfo");
        mReadables.put(SyncDataRequest.Map, "Map");
        mReadables.put(SyncDataRequest.Track, "Track");
        mReadables.put(SyncDataRequest.TLE, "TLE");
        // Some labels differ from their constant names (here, and for BL and syncDialInfo), so
        // search logs by label rather than by constant name.
        mReadables.put(SyncDataRequest.HRRANGE, "Heart Rate Range");
        mReadables.put(SyncDataRequest.DIST_WARN, "Dist Warning");
        mReadables.put(SyncDataRequest.GpsUpgrade, "GpsUpgrade");

        mReadables.put(FirmwareRequest.DFU, "DFU");
        mReadables.put(FirmwareRequest.MCU, "MCU");
        mReadables.put(FirmwareRequest.VER, "VER");
        mReadables.put(FirmwareRequest.EditDevName, "EditDevName");
        mReadables.put(FirmwareRequest.ReadDevName, "ReadDevName");
        mReadables.put(FirmwareRequest.JUMP, "JUMP");
        mReadables.put(FirmwareRequest.RECONNECT, "RECONNECT");
        mReadables.put(FirmwareRequest.BEGIN, "BEGIN");
        mReadables.put(FirmwareRequest.ERASE, "ERASE");
        mReadables.put(FirmwareRequest.BL, "BootLoader");
        mReadables.put(FirmwareRequest.DEBOND_DEVICE, "DEBOND_DEVICE");

        mReadables.put(RemindRequest.IncomCall, "IncomCall");
        mReadables.put(RemindRequest.NewSMS, "NewSMS");
        mReadables.put(RemindRequest.NewMM, "NewMM");
        mReadables.put(RemindRequest.NewQQ, "NewQQ");

        mReadables.put(NrfControlRequest.PasskeyConfirmReq, "PasskeyConfirmReq");
        mReadables.put(NrfControlRequest.UpdateDevName, "UpdateDevName");
        mReadables.put(NrfControlRequest.requestDeleteAllBond, "requestDeleteAllBond");
        mReadables.put(NrfControlRequest.requestDeleteOneBond, "requestDeleteOneBond");
        mReadables.put(NrfControlRequest.pauseFindPhone, "pauseFindPhone");
        mReadables.put(NrfControlRequest.requestFindWatch, "requestFindWatch");
        mReadables.put(NrfControlRequest.sportTypes, "sportTypes");

        // apollo2
        mReadables.put(Apollo2ControlRequest.syncWeatherInfo, "syncWeatherInfo");
        mReadables.put(Apollo2ControlRequest.sportSettingInfo, "sportSettingInfo");
        mReadables.put(Apollo2ControlRequest.personalInfoSetting, "personalInfoSetting");
        mReadables.put(Apollo2ControlRequest.appMessageInfo, "appMessageInfo");
        mReadables.put(Apollo2ControlRequest.EraseFlashRaw, "EraseFlashRaw");
        mReadables.put(Apollo2ControlRequest.syncMainDailyData, "syncMainDailyData");
        mReadables.put(Apollo2ControlRequest.syncTrackRequest, "syncTrackRequest");
        mReadables.put(Apollo2ControlRequest.TrainPlanUUIDReq, "TrainPlanUUIDReq");
        mReadables.put(Apollo2ControlRequest.TrainPlanResultUUIDReq, "TrainPlanResultUUIDReq");
        mReadables.put(Apollo2ControlRequest.TrainPlanWriteReq, "TrainPlanWriteReq");
        mReadables.put(Apollo2ControlRequest.trainPlanReqSwitch, "trainPlanReqSwitch");
        mReadables.put(Apollo2ControlRequest.trainPlanResultReq, "trainPlanResultReq");
        mReadables.put(Apollo2ControlRequest.trainPlanEraseReq, "trainPlanEraseReq");
        mReadables.put(Apollo2ControlRequest.trainPlanResultEraseReq, "trainPlanResultEraseReq");
        // Logged as onWriteDial, not syncDialInfo.
        mReadables.put(Apollo2ControlRequest.syncDialInfo, "onWriteDial");
        mReadables.put(Apollo2ControlRequest.readSportParam, "readSportParam");

        mReadables.put(Apollo2ControlRequest.queryAstroReq, "queryAstroReq");
        mReadables.put(Apollo2ControlRequest.writeAstroReq, "writeAstroReq");
        mReadables.put(Apollo2ControlRequest.dfuBle, "dfuBle");
        mReadables.put(Apollo2ControlRequest.dfuBleFinish, "dfuBleFinish");
        mReadables.put(Apollo2ControlRequest.dfuApollo, "dfuApollo");
        mReadables.put(Apollo2ControlRequest.getApollo2Version, "getApollo2Version");


    }

    /**
     * Returns the registered label, or the fallback prefix followed by the decimal code when none
     * exists; for example, 1006 gives Connect and 1011 gives the prefix plus 1011. The fallback
     * string is built on every call, before the lookup, even when a label is found.
     */
    public static String getReadableString(int event){
        return mReadables.get(event, "Unkown Event:" + event);
    }

}
