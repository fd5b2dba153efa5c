/*
 * Gives callers one shared entry point to the AI sport backend calls made through an
 * AiNavigationSource: questionnaires, fitness and benefit reports, physical-model data and the
 * navigation session steps. Every public method answers only through the DataSourceCallback it is
 * given. Questionnaires fetched by type are kept in an in-memory map, so a repeat request for a
 * type skips the source. Every other call goes straight to the source each time and hands back its
 * result or error unchanged.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource.DataSourceCallback;
import com.tordaren.business.api.AiNavigationApi.AiBenefitBean;
import com.tordaren.business.api.AiNavigationApi.AiFitnessReportBean;
import com.tordaren.business.api.AiNavigationApi.BenefitBean;
import com.tordaren.business.api.AiNavigationApi.FitnessReportBean;
import com.tordaren.business.api.AiNavigationApi.NavigationInitBean;
import com.tordaren.business.api.AiNavigationApi.NavigationStrengthBean;
import com.tordaren.business.api.AiNavigationApi.PhysicalModelDto;
import com.tordaren.business.api.AiNavigationApi.QuestionnaireListBean;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.business.bean.QuestionnaireResultBean;
import com.tordaren.business.remote.AiNavigationSource;
import com.tordaren.library.common.util.HYLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiSportDataRepository {
    /**
     * Held volatile so the double-checked lazy creation in getInstance publishes a fully built
     * repository to other threads.
     */
    private static volatile AiSportDataRepository instance;
    private AiNavigationSource mAiSource;
    /**
     * Questionnaires keyed by the type each bean reports about itself. Only getQuestionnaire fills
     * it and nothing here clears it, so entries last as long as the singleton.
     */
    private Map<Integer, QuestionnaireListBean> mData;

    private String TAG = AiSportDataRepository.class.getSimpleName();

    /**
     * Private so getInstance is the only way in; the source and the cache are created once, with
     * the single instance.
     */
    private AiSportDataRepository() {
        mAiSource = new AiNavigationSource();
        mData = new HashMap<>();
    }

    public static AiSportDataRepository getInstance() {
        if (instance == null) {
            synchronized (AiSportDataRepository.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new AiSportDataRepository();
                }
            }
        }
        return instance;
    }

    /********************  AI运动感性能  ********************/

    public void getQuestionnaire(int type, DataSourceCallback callback) {
        // Non-positive types are rejected with error code -1 before the cache or the source is
        // touched.
        if (type <= 0) {
            HYLog.d(TAG, "the type is error");
            callback.onFail(-1, "the type is error");
            return;
        }

        // A cached type answers before this method returns; a miss answers from inside the
        // source's callback.
        if (mData != null && mData.containsKey(type)) {
            callback.onSuccess(mData.get(type));
            return;
        }

        mAiSource.getQuestionnaireInfo(type, new DataSourceCallback<List<QuestionnaireListBean>>() {
            @Override
            public void onSuccess(List<QuestionnaireListBean> param) {
                // The source returns a list, and every bean in it is cached under its own
                // questionnaire type. One fetch for type 1 can therefore also fill other types and
                // spare their later requests. A later bean with a type already seen replaces the
                // earlier one.
                for (QuestionnaireListBean bean : param) {
                    mData.put(bean.getQuestionnaireType(), bean);
                }
                // The requested type is looked up only after caching. If the list held no bean of
                // that type, the caller receives null as a success, and because nothing was cached
                // for it the next call fetches again.
                callback.onSuccess(mData.get(type));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures are passed on and leave the cache as it was, so a retry goes back to
                // the source.
                callback.onFail(errCode, errMsg);
            }
        });

    }

    /**
     * Each method from here on wraps the caller's untyped callback in a typed one that forwards
     * the source's value, or its error code and message, with no change, caching or checks.
     * Submitting does not touch mData, so getQuestionnaire keeps returning whatever bean it cached
     * for that type.
     */
    public void submitQuestionnaire(QuestionnaireListBean data, DataSourceCallback callback) {
        mAiSource.submitQuestionnaire(data, new DataSourceCallback<String>() {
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

    public void getQuestionnaireResult(int type, DataSourceCallback callback) {
        mAiSource.getQuestionnaireResult(type, new DataSourceCallback<List<QuestionnaireResultBean>>() {
            @Override
            public void onSuccess(List<QuestionnaireResultBean> param) {
                callback.onSuccess(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }

    public void getQuestionnaireExistence(int type, DataSourceCallback callback) {
        mAiSource.getQuestionnaireExistence(type, new DataSourceCallback<Integer>() {
            @Override
            public void onSuccess(Integer param) {
                callback.onSuccess(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }

    /**
     * The Gt-prefixed and the plain report calls go to separate source methods and return
     * different beans: FitnessReportBean here and AiFitnessReportBean in the next method.
     */
    public void getGtFitnessSportResult(String data, DataSourceCallback callback) {
        mAiSource.getGtFitnessSportResult(data, new DataSourceCallback<FitnessReportBean>() {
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

    public void getFitnessSportResult(String data, DataSourceCallback callback) {
        mAiSource.getFitnessSportResult(data, new DataSourceCallback<AiFitnessReportBean>() {
            @Override
            public void onSuccess(AiFitnessReportBean param) {
                callback.onSuccess(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });

    }

    public void getGtFitnessPhysicalModelResult(DataSourceCallback callback) {
        mAiSource.getGtFitnessPhysicalModelResult(new DataSourceCallback<List<PhysicalModelDto>>() {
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

    public void getGtBenefitSportResult(int data, DataSourceCallback callback) {
        mAiSource.getGtBenefitSportResult(data, new DataSourceCallback<BenefitBean>() {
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

    /**
     * The time range is passed as two strings in whatever form the source expects; nothing here
     * parses or checks them.
     */
    public void getBenefitSportResult(String startTime, String endTime, DataSourceCallback callback) {
        mAiSource.getBenefitSportResult(startTime, endTime, new DataSourceCallback<AiBenefitBean>() {
            @Override
            public void onSuccess(AiBenefitBean param) {
                callback.onSuccess(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });

    }

    public void checkNavigation(DataSourceCallback callback) {
        mAiSource.checkNavigation(new DataSourceCallback<NavigationInitBean>() {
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

    public void initGtNavigation(DataSourceCallback callback) {
        mAiSource.initGtNavigation(new DataSourceCallback<NavigationInitBean>() {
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

    /**
     * Position, planned time and ready time are forwarded as given, and on success the caller
     * receives the source's string result.
     */
    public void startGtNavigation(String playerId, String sportKey, float longitude, float latitude, int planTime, int readyTime, DataSourceCallback callback) {
        mAiSource.startGtNavigation(playerId, sportKey, longitude, latitude, planTime, readyTime, new DataSourceCallback<String>() {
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

    /**
     * Player id, sport key, end type, heart data string and distance list are forwarded untouched,
     * and the caller gets the source's string result.
     */
    public void endGtNavigation(String playerId, String sportKey, int endType, String heartData, List<GtBean202> distances, DataSourceCallback callback) {
        mAiSource.endGtNavigation(playerId, sportKey, endType, heartData, distances, new DataSourceCallback<String>() {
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

    public void getGtNavigationUserStrength(DataSourceCallback callback) {
        mAiSource.getGtNavigationUserStrength(new DataSourceCallback<NavigationStrengthBean>() {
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
