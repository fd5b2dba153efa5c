/*
 * Client-side calls for a user's collections and sport data. Each public method fills a request
 * bean from SocialUserApi, serializes it with toJson and posts it through the ApiService from
 * RxHttp. The observable is composed with RxSchedulers.observableIO2Main, and the BaseObserver
 * result or failure is forwarded to the caller's DataSourceCallback when that callback is
 * non-null. The collection methods use the logged-in user id from HYApp, while queryUserSportData
 * takes the user id as an argument. Only queryMyCollectDynamic reshapes the response, assigning
 * each dynamic a list item type before delivery.
 */
package com.tordaren.sport.rujun.data.remote;

import android.text.TextUtils;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.SocialInfoApi;
import com.tordaren.sport.rujun.data.api.SocialTopicApi;
import com.tordaren.sport.rujun.data.api.SocialUserApi;
import com.tordaren.sport.rujun.data.model.social.UserSportDataBean;

public class SocialUserDataSource {

    /**
     * The current user's collected dynamics. Before delivery, each item gets an item type taken
     * from its picture count. Every element of result.getData() must be a DynamicBean, or reading
     * it below throws.
     */
    public void queryMyCollectDynamic(String pageSize, String loadId,
                                      final DataSource.DataSourceCallback<SocialTopicApi.DynamicsResult> callback) {
        SocialUserApi.RequestMyConcern requestMyConcern = new SocialUserApi.RequestMyConcern();
        requestMyConcern.setUserId(HYApp.getInstance().getmUserId());
        // pageSize and loadId are sent only when non-empty; null or "" leaves the key unset.
        if (!TextUtils.isEmpty(pageSize)){
            requestMyConcern.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)){
            requestMyConcern.setLoadId(loadId);
        }
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryMyCollectDynamic(requestMyConcern.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.DynamicsResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.DynamicsResult result) {
                        // Tagging happens only inside this check, so with a null callback the
                        // response is neither tagged nor delivered.
                        if (callback != null) {
                            // itemPosition never changes, so a dynamic without pictures always
                            // gets item type 0.
                            int itemPosition = 0;

                            // A null or empty list skips tagging, and the result is delivered
                            // untouched.
                            if (result.getData() != null && result.getData().size() > 0) {
                                // item type follows the picture count, capped at 5
                                for (int i = 0; i < result.getData().size(); i++) {
                                    String pictures = result.getData().get(i).getPictures();
                                    if (TextUtils.isEmpty(pictures)) {
                                        result.getData().get(i).setItemType(itemPosition);
                                    } else {
                                        // Worked example: "a.jpg,b.jpg" splits into 2 parts and
                                        // gets type 2, while seven pictures are capped at 5.
                                        // String.split drops trailing empty strings, so "a.jpg,"
                                        // counts as 1 and "," counts as 0, which gives type 0.
                                        String[] split = pictures.split(",");
                                        if (split.length >= 5) {
                                            result.getData().get(i).setItemType(5);
                                        } else {
                                            result.getData().get(i).setItemType(split.length);
                                        }
                                    }
                                }
                            }
                            // The same result object is passed on, mutated in place with the item
                            // types set above.
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Pages through the current user's collected info items. The paging rules match
     * queryMyCollectDynamic, but the response is forwarded unchanged.
     */
    public void queryMyCollectInfo(String pageSize, String loadId,
                                      final DataSource.DataSourceCallback<SocialInfoApi.InfoListResult> callback) {
        SocialUserApi.RequestMyConcern requestMyConcern = new SocialUserApi.RequestMyConcern();
        requestMyConcern.setUserId(HYApp.getInstance().getmUserId());
        if (!TextUtils.isEmpty(pageSize)){
            requestMyConcern.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)){
            requestMyConcern.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryMyCollectInfo(requestMyConcern.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.InfoListResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.InfoListResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }
    /**
     * Deletes one collected item by cid for the HYApp user. cid is sent as given, with no range
     * check, and the server's reply string is forwarded.
     */
    public void deleteMyCollectInfo(long cid,
                                   final DataSource.DataSourceCallback<String> callback){
        SocialUserApi.RequestDelConcern requestDelConcern = new SocialUserApi.RequestDelConcern();
        requestDelConcern.setUserId(HYApp.getInstance().getmUserId());
        requestDelConcern.setCid(cid);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .deleteMyCollectInfo(requestDelConcern.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Fetches sport data for whatever userId is passed in, not necessarily the logged-in user. The
     * id is set unchecked, even when null or empty.
     */
    public void queryUserSportData(String userId, final DataSource.DataSourceCallback<UserSportDataBean> callback) {
        SocialUserApi.RequestMyConcern requestMyConcern = new SocialUserApi.RequestMyConcern();
        requestMyConcern.setUserId(userId);
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getUserSportData(requestMyConcern.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<UserSportDataBean>() {
                    @Override
                    public void onSuccess(UserSportDataBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });

    }

    /**
     * Writes a debug line through HYLog, tagged with the runtime class's simple name.
     */
    private void log(String s) {
        HYLog.d(getClass().getSimpleName(), s);
    }
}
