/*
 * Implements the version lookups by forwarding each one to the remote version source with a kind
 * ("app" or "watch"), a product key, the current version name and a device address. The address is
 * empty in every call except the watch firmware lookups. The forms without a callback pass null.
 * getAllVersion makes no request; it only reads global fields.
 */
package com.tordaren.business.source;

import android.content.Context;

import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.bean.Version;
import com.tordaren.business.remote.VersionRemoteDataSource;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;

public class VersionRepository implements VersionDataSource {
    private VersionRemoteDataSource versionRemoteDataSource;

    public VersionRepository() {
        versionRemoteDataSource = VersionRemoteDataSource.getInstance();
    }

    @Override
    public void requestAppVersion(String curVersionName) {
        versionRemoteDataSource.requestVersion("app",
                "com.tordaren.sport.rujun",
                curVersionName,
                "", null);
    }

    @Override
    public void requestAppVersion(String curVersionName, DataSource.DataSourceCallback<Version> callback) {
        versionRemoteDataSource.requestVersion("app", "com.tordaren.sport.rujun", curVersionName, "", callback);
    }

    @Override
    public void requestWatchImageResVersion(String curVersionName, DataSource.DataSourceCallback<Version> callback) {
        // Uses the fixed key "image-resource" where the firmware lookups pass the watch model.
        versionRemoteDataSource.requestVersion("watch", "image-resource", curVersionName, "", callback);
    }

    @Override
    public void requestWatchVersion(String curVersionName, String model, String mac) {
        // Logs the query parameters before the request. The callback form below does not log them.
        HYLog.i("HY_WatchVersion", "versionName:" + curVersionName + ",model:" + model + ",mac:" + mac);
        versionRemoteDataSource.requestVersion("watch",
                model,
                curVersionName,
                mac, null);
    }

    @Override
    public void requestWatchVersion(String curVersionName, String model, String mac, DataSource.DataSourceCallback<Version> callback) {
        versionRemoteDataSource.requestVersion("watch", model, curVersionName, mac, callback);
    }

    @Override
    public void requestAppVersionHistory(int pageSize, int loadId) {
        // Uses the same package key as requestAppVersion to select the app's history.
        versionRemoteDataSource.requestVersionHistory("com.tordaren.sport.rujun",
                pageSize,
                loadId, null);
    }

    @Override
    public void requestWatchVersionHistory(Context context, int pageSize, int loadId) {
        // The watch history is keyed by the series that BleManager reads, not by a model passed
        // in. The context argument is not used.
        String watchSeries = BleManager.getInstance().readWatchSeries();
        versionRemoteDataSource.requestVersionHistory(watchSeries, pageSize, loadId, null);
    }

    @Override
    public String getAllVersion() {
        // Builds one comma-separated string of eight NAME:value pairs in a fixed order, starting
        // "BLE_BOOTLOADER:" followed by that field's value.
        return "BLE_BOOTLOADER:" + HYGblData.BLE_BOOTLOADER + ",BLE_APPLICATION:" + HYGblData.BLE_APPLICATION +
                ",BLE_SOFTDEVICE:" + HYGblData.BLE_SOFTDEVICE + ",BLE_PCB:" + HYGblData.BLE_PCB + ",APOLLO_BOOTLOADER:" + HYGblData.APOLLO_BOOTLOADER +
                ",APOLLO_APPLICATION:" + HYGblData.APOLLO_APPLICATION + ",APOLLO_UPDATE:" + HYGblData.APOLLO_UPDATE +
                ",APOLLO_PCB:" + HYGblData.APOLLO_PCB;
    }
}
