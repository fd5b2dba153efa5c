/*
 * Serves the GT sport features through its own AiNavigationSource: GT questionnaires, fitness and
 * benefit reports, physical-model data and the GT navigation check, init, start, end and strength
 * calls. Each public method answers only through the callback passed in. GT questionnaires are
 * cached in memory per requested type; every other call reaches the source each time and forwards
 * its result unchanged. The cache and the source here are separate from those of
 * AiSportDataRepository, so the two repositories share no cached questionnaires.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource.DataSourceCallback;
import com.tordaren.business.api.AiNavigationApi.BenefitBean;
import com.tordaren.business.api.AiNavigationApi.FitnessReportBean;
import com.tordaren.business.api.AiNavigationApi.GtQuestionnaireListBean;
import com.tordaren.business.api.AiNavigationApi.NavigationInitBean;
import com.tordaren.business.api.AiNavigationApi.NavigationStrengthBean;
import com.tordaren.business.api.AiNavigationApi.PhysicalModelDto;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.business.remote.AiNavigationSource;
import com.tordaren.library.common.util.HYLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTDataRepository {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile GTDataRepository instance ;
    private AiNavigationSource mGTDataSource;
    /**
     * Keyed by the type the caller asked for, not by a field of the bean, and holding one bean per
     * type. It is filled only on a successful fetch and never cleared here.
     */
    private Map<Integer, GtQuestionnaireListBean> mData;

    private String TAG = GTDataRepository.class.getSimpleName();

    private GTDataRepository() {
        mGTDataSource = new AiNavigationSource();
        mData = new HashMap<>();
    }

    public static GTDataRepository getInstance() {
        if (instance == null) {
            synchronized (GTDataRepository.class) {
                if (instance == null) {
                    // The second check inside the lock keeps two threads that both saw null from
                    // building two instances.
                    instance = new GTDataRepository();
                }
            }
        }
        return instance;
    }

    /********************  GT运动感性能  ********************/

    // 获取 GT 问卷，按类型缓存
    public void getGtQuestionnaire(int type, DataSourceCallback callback) {
        // Types of zero or below fail at once with code -1, without reaching the cache or the
        // source.
        if (type <= 0) {
            HYLog.d(TAG, "the type is error");
            callback.onFail(-1, "the type is error");
            return;
        }

        // A hit answers from the cache before this method returns. For example, after a successful
        // fetch for type 2, later calls with 2 never contact the source again while the singleton
        // lives.
        if (mData != null && mData.containsKey(type)) {
            callback.onSuccess(mData.get(type));
            return;
        }

        mGTDataSource.getGtQuestionnaire(type, new DataSourceCallback<GtQuestionnaireListBean>() {
            @Override
            public void onSuccess(GtQuestionnaireListBean param) {
                // The bean is stored exactly as received. A null result is therefore cached too,
                // and containsKey then serves it as a success on every later call for that type.
                mData.put(type, param);
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                // Errors leave the cache untouched, so a later call retries the source.
                callback.onFail(errCode, errMsg);
            }
        });
    }

    /**
     * lifeData and normalData go to the source together in one call, and the cache is not updated
     * by the submit.
     */
    public void submitGtQuestionnaire(GtQuestionnaireListBean lifeData, GtQuestionnaireListBean normalData, DataSourceCallback callback) {
        mGTDataSource.submitGtQuestionnaire(lifeData, normalData, new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }

    // 获取健身体能报告
    public void getGtFitnessSportResult(String data, DataSourceCallback callback) {
        // From here on each method only wraps the caller's callback in a typed one that passes the
        // source's value, or its error code and message, through unchanged.
        mGTDataSource.getGtFitnessSportResult(data, new DataSourceCallback<FitnessReportBean>() {
            @Override
            public void onSuccess(FitnessReportBean param) {
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });

    }

    // 获取身体能力指标
    public void getGtFitnessPhysicalModelResult(DataSourceCallback callback){
        mGTDataSource.getGtFitnessPhysicalModelResult(new DataSourceCallback<List<PhysicalModelDto>>() {
            @Override
            public void onSuccess(List<PhysicalModelDto> param) {
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }

    // 获取收益报告
    public void getGtBenefitSportResult(int data, DataSourceCallback callback){
        mGTDataSource.getGtBenefitSportResult(data, new DataSourceCallback<BenefitBean>() {
            @Override
            public void onSuccess(BenefitBean param) {
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });

    }

    // 检查 GT 导航状态
    public void checkNavigation(DataSourceCallback callback){
        mGTDataSource.checkNavigation(new DataSourceCallback<NavigationInitBean>() {
            @Override
            public void onSuccess(NavigationInitBean param) {
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }

    // 初始化 GT
    public void initGtNavigation(DataSourceCallback callback){
        mGTDataSource.initGtNavigation(new DataSourceCallback<NavigationInitBean>() {
            @Override
            public void onSuccess(NavigationInitBean param) {
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });

    }

    // GT引导开始
    public void startGtNavigation(String playerId, String sportKey, float longitude, float latitude, int planTime, int readyTime, DataSourceCallback callback){
        // Coordinates and times are forwarded as given, with no range or null checks here.
        mGTDataSource.startGtNavigation(playerId, sportKey, longitude, latitude,planTime, readyTime, new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                callback.onSuccess(param);

            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });

    }

    // 提交 GT 导航结束
    public void endGtNavigation(String playerId, String sportKey, int endType, String heartData, List<GtBean202> distances, DataSourceCallback callback){
        // The heart data string and the distance list go to the source as received; nothing here
        // copies or checks them.
        mGTDataSource.endGtNavigation(playerId, sportKey, endType, heartData,distances, new DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                callback.onSuccess(param);

            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });

    }

    // 获取当前用户实力
    public void getGtNavigationUserStrength(DataSourceCallback callback){
        mGTDataSource.getGtNavigationUserStrength(new DataSourceCallback<NavigationStrengthBean>() {
            @Override
            public void onSuccess(NavigationStrengthBean param) {
                callback.onSuccess(param);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }
}
