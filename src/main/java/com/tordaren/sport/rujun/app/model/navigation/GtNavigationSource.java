/*
 * Lazily created, process-wide access point for the sport-intensity value and its update time,
 * both read through MControlProvider. The intensity is reported as 0 when watch-setting navigation
 * is not supported, while the update time is always forwarded.
 */
package com.tordaren.sport.rujun.app.model.navigation;

import com.tordaren.library.common.data.HYGblData;
import com.tordaren.sport.rujun.MControlProvider;

public class GtNavigationSource {

    private String TAG = GtNavigationSource.class.getSimpleName();

    private static GtNavigationSource instance;

    public static GtNavigationSource getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check keeps two racing threads from each creating one.
        if (instance == null) {
            synchronized (GtNavigationSource.class) {
                if (instance == null) {
                    instance = new GtNavigationSource();
                }
            }
        }
        return instance;
    }


    public int getSportIntensity() {
        if (HYGblData.isSupportWatchSettingNavigation()) {
            return MControlProvider.getInstance().getSportIntensity();
        } else {
            return 0;
        }
    }

    public String getSportIntensityUpdateTime() {
        return MControlProvider.getInstance().getSportIntensityUpdateTime();
    }
}
