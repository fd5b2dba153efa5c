/*
 * A lazily created shared instance that reads the sport intensity and its update time from
 * MControlProvider. It falls back to intensity 1 when watch-set navigation is unsupported.
 */
package com.tordaren.sport.rujun.app.model.navigation;

import com.tordaren.library.common.data.HYGblData;
import com.tordaren.sport.rujun.MControlProvider;

/**
 * 运动强度数据工具
 */
public class AiNavigationSource {

    private static AiNavigationSource instance;
    private String                    TAG   = AiNavigationSource.class.getSimpleName();

    public static AiNavigationSource getInstance() {
        if (instance == null) {
            synchronized (AiNavigationSource.class) {
                if (instance == null) {
                    instance = new AiNavigationSource();
                }
            }
        }
        return instance;
    }


    /**
     * Example: with watch-set navigation unsupported, the provider is never consulted and 1 is
     * returned.
     */
    public int getSportIntensity() {
        //不支持手表设置导航时返回默认强度
        if (HYGblData.isSupportWatchSettingNavigation()) {
            return MControlProvider.getInstance().getSportIntensity();
        } else {
            return 1;
        }

    }

    public String getSportIntensityUpdateTime() {
        return MControlProvider.getInstance().getSportIntensityUpdateTime();
    }

}
