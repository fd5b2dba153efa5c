/*
 * Declares version lookups for the app, watch firmware and watch image resources, paged version
 * histories for the app and watch, and a text summary of component versions. The app and watch
 * lookups come in two forms, one of which takes a callback for the resulting Version.
 */
package com.tordaren.business.source;

import android.content.Context;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.bean.Version;

public interface VersionDataSource extends DataSource {
    void requestAppVersion(String versionName);

    void requestAppVersion(String versionName, DataSourceCallback<Version> callback);

    void requestWatchVersion(String versionName, String model, String mac);

    void requestWatchVersion(String versionName, String model, String mac, DataSourceCallback<Version>
            callback);

    void requestAppVersionHistory(int pageSize, int loadId);

    void requestWatchVersionHistory(Context context, int pageSize, int loadId);

    String getAllVersion();

    void requestWatchImageResVersion(String versionName, DataSourceCallback<Version> callback);
}
