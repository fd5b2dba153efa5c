/*
 * Wraps the social feed, topic, comment, follow, praise and search endpoints of ApiService as
 * asynchronous calls that report back through a DataSource.DataSourceCallback. Every request
 * method takes the same path: it builds a request bean from the SocialTopicApi, SocialUserApi or
 * CommonApi types, sets a user id, serializes the bean with toJson, calls the matching ApiService
 * method obtained from RxHttp, applies the RxSchedulers observableIO2Main transformer, and
 * subscribes a BaseObserver whose onSuccess and onFailure forward to the callback. The class holds
 * no state of its own, and the only shared input is the current user id, read from the HYApp
 * singleton when each request is built. Post-list results also get an item type, derived from each
 * entry's comma-separated picture string, before the callback sees them. No method returns a value
 * or the subscription, so a caller can neither cancel a request nor learn its outcome except
 * through the callback.
 */
package com.tordaren.sport.rujun.data.remote;

import android.text.TextUtils;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.SocialTopicApi;
import com.tordaren.sport.rujun.data.api.SocialUserApi;
import com.tordaren.sport.rujun.data.model.social.DynamicBean;
import com.tordaren.sport.rujun.data.model.social.DynamicDetailBean;
import com.tordaren.sport.rujun.data.model.social.HotKeyBean;
import com.tordaren.sport.rujun.data.model.social.RecommendNewsBean;
import com.tordaren.sport.rujun.data.model.social.TopicBean;

import java.util.List;

/**
 * Has no fields, so one instance can be shared, or a new one created per call, with the same
 * effect. A result depends only on the arguments, the user id HYApp reports at call time, and the
 * server.
 */
public class SocialTopicDataSource {


    /**
     * Requests one page of the selected-track list for the current user. pageSize and loadId are
     * copied into the request only when non-empty, so null or "" leaves each field at whatever the
     * request bean holds by default. Unlike the post-list queries further down, the result reaches
     * the callback unchanged, with no item types assigned.
     */
    public void querySelectedTrack(String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.SelectedTrackResult> callback) {
        // RequestMyDynamics serves here as a plain paging request: only userId, pageSize and
        // loadId are filled in, and targetUserId and refreshId are never set.
        SocialTopicApi.RequestMyDynamics requestBean = new SocialTopicApi.RequestMyDynamics();
        // The user id is read from the HYApp singleton on every call, not cached in this class, so
        // a request built after the stored id changes carries the new value. If no id is stored,
        // whatever getmUserId returns is sent without a check.
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // A null or empty pageSize is skipped rather than sent. Any non-empty string is passed
        // through as text, numeric or not, with no parsing or range check here.
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        // loadId has its own empty check, independent of pageSize, so either field can be sent
        // without the other.
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        // The chain is built and subscribed at once. The JSON string from toJson goes to the
        // ApiService endpoint, the observableIO2Main transformer sets the schedulers the request
        // and its result use, and the anonymous BaseObserver receives the outcome. Nothing keeps
        // the subscription, so the request runs on even if the caller no longer needs it, and the
        // callback must tolerate arriving late.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .querySelectedTrack(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.SelectedTrackResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.SelectedTrackResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.SelectedTrackResult result) {
                        // The callback is optional. With a null callback the request is still sent
                        // and its result is dropped. The same null check guards every success and
                        // failure handler in this class.
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures arrive from BaseObserver as an int code and a message, and both
                        // go to onFail unchanged. Nothing here retries the request or logs the
                        // failure.
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Publishes a new post for the current user. type and topic say what the post belongs to. type
     * becomes belongsType as its decimal string, so 3 is sent as "3". topic becomes belongsId with
     * no check at all, so a null or empty topic is passed on. picLocalUrls is forwarded as one
     * string; this method neither splits nor uploads it.
     */
    public void releaseDynamic(int type, String topic, String dymContent, String picLocalUrls, String locationStr,
                               final DataSource.DataSourceCallback<ResultBasicBonusBean> callback) {
        SocialTopicApi.RequestRelease requestBean = new SocialTopicApi.RequestRelease();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setBelongsType(String.valueOf(type));
        // belongsId has no empty check, unlike the three optional fields that follow, so it is
        // always set.
        requestBean.setBelongsId(topic);
        // Content, pictures and address are guarded separately, so any combination of them can be
        // sent. A post with none of them is not rejected here either; it goes out with only the
        // user id and the two belongs fields set.
        if (!TextUtils.isEmpty(dymContent)) {
            requestBean.setContent(dymContent);
        }
        if (!TextUtils.isEmpty(picLocalUrls)) {
            requestBean.setPictures(picLocalUrls);
        }
        if (!TextUtils.isEmpty(locationStr)) {
            requestBean.setLocateAddr(locationStr);
        }

        // The reply is parsed as a ResultBasicBonusBean and forwarded as is on success.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .releaseDynamic(requestBean.toJson())
                .compose(RxSchedulers.<ResultBasicBonusBean>observableIO2Main())
                .subscribe(new BaseObserver<ResultBasicBonusBean>() {
                    @Override
                    public void onSuccess(ResultBasicBonusBean result) {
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
     * Searches topics by name. keyword is set without a check, so null or "" is sent and the
     * server decides what that matches. pageSize and loadId follow the same optional rule as the
     * other paged queries.
     */
    public void searchTopic(String keyword, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.TopicSearchResult> callback) {
        SocialTopicApi.RequestSearchTopic requestBean = new SocialTopicApi.RequestSearchTopic();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // The search text goes into the name field of RequestSearchTopic. searchUser and
        // searchDynamics use searchName on RequestUser instead.
        requestBean.setName(keyword);
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .searchTopic(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.TopicSearchResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.TopicSearchResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.TopicSearchResult result) {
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
     * Fetches one page of hot topics. It uses the same paging request type as the post lists and
     * returns the same TopicSearchResult type as searchTopic. Only the user id and the optional
     * paging fields are set, and the result is forwarded without changes.
     */
    public void queryHotTopic(String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.TopicSearchResult> callback) {
        SocialTopicApi.RequestMyDynamics requestBean = new SocialTopicApi.RequestMyDynamics();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryHotTopic(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.TopicSearchResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.TopicSearchResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.TopicSearchResult result) {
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
     * Creates a topic with the given name for the current user and returns the new TopicBean from
     * the server. Calling twice sends two separate create requests, because this method does
     * nothing to detect duplicates.
     */
    public void createTopic(String topicName, final DataSource.DataSourceCallback<TopicBean> callback) {
        SocialTopicApi.RequestCreateTopic requestBean = new SocialTopicApi.RequestCreateTopic();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // topicName is sent exactly as passed: no trimming, no length check and no empty check
        // happen here.
        requestBean.setName(topicName);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .createTopic(requestBean.toJson())
                .compose(RxSchedulers.<TopicBean>observableIO2Main())
                .subscribe(new BaseObserver<TopicBean>() {
                    @Override
                    public void onSuccess(TopicBean result) {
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
     * Loads one page of posts for targetUserId, requested as the current user. On success each
     * entry is first given an item type from its picture string, so the callback receives entries
     * that are already classified.
     */
    public void queryMyDynamics(final String targetUserId, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.DynamicsResult> callback) {
        SocialTopicApi.RequestMyDynamics requestBean = new SocialTopicApi.RequestMyDynamics();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // targetUserId has no empty check, unlike the paging fields, so null or "" is set on the
        // request as is.
        requestBean.setTargetUserId(targetUserId);
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryMyDynamics(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.DynamicsResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.DynamicsResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.DynamicsResult result) {
                        if (callback != null) {
                            // Classification runs only when a callback exists and the data list is
                            // non-empty, so a null list or a null callback skips it. It changes
                            // the entries inside result in place, and the same objects then reach
                            // the callback with their itemType set.
                            if(result.getData() != null && result.getData().size() > 0){
                                for(int i = 0; i < result.getData().size(); i++){
                                    // getPictures holds the picture URLs joined by commas, and the
                                    // number of pieces decides the type stored with setItemType.
                                    String picUrl = result.getData().get(i).getPictures();
                                    // A null or empty picture string means the entry has no
                                    // pictures, and it gets type 0.
                                    if(TextUtils.isEmpty(picUrl)){
                                        result.getData().get(i).setItemType(0);
                                    }else{
                                        // String.split keeps empty pieces in the middle but drops
                                        // trailing ones. So "a,b,c" gives 3 pieces, "a,,b" gives
                                        // 3, "a,b," gives 2, and "," gives an empty array, which
                                        // makes that entry type 0 as well.
                                        String arrays[] = picUrl.split(",");
                                        // Counts of five or more are capped, so types run from 0
                                        // to 5. For example, eight URLs give type 5 and two give
                                        // type 2.
                                        if(arrays.length >= 5){
                                            result.getData().get(i).setItemType(5);
                                        }else {
                                            result.getData().get(i).setItemType(arrays.length);
                                        }
                                    }
                                }
                            }
                            // onSuccess is called after the loop even when the list was null or
                            // empty, so the callback must handle a result with no entries.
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
     * Loads one page of hot posts. The request holds only the user id and the optional paging
     * fields. The result gets the same picture-count item types as in queryMyDynamics, computed by
     * a copy of that loop.
     */
    public void queryHotDynamics(String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.DynamicsResult> callback) {
        SocialTopicApi.RequestMyDynamics requestBean = new SocialTopicApi.RequestMyDynamics();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryHotDynamics(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.DynamicsResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.DynamicsResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.DynamicsResult result) {
                        if (callback != null) {
                            // This is the same rule as in queryMyDynamics: no pictures give 0,
                            // otherwise the comma-split count capped at 5. A change to the type
                            // scheme has to be repeated in each copy of this loop, and every
                            // method here that returns DynamicsResult or TopicDetailListResult has
                            // one.
                            if(result.getData() != null && result.getData().size() > 0){
                                for(int i = 0; i < result.getData().size(); i++){
                                    String picUrl = result.getData().get(i).getPictures();
                                    if(TextUtils.isEmpty(picUrl)){
                                        result.getData().get(i).setItemType(0);
                                    }else{
                                        String arrays[] = picUrl.split(",");
                                        if(arrays.length >= 5){
                                            result.getData().get(i).setItemType(5);
                                        }else {
                                            // Counts from 1 to 4 are stored directly. For example,
                                            // "u1,u2,u3" becomes type 3.
                                            result.getData().get(i).setItemType(arrays.length);
                                        }
                                    }
                                }
                            }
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
     * Loads one page of the concern feed for the current user. Besides pageSize and loadId, an
     * optional refreshId is sent when non-empty. If both refreshId and loadId are given, both go
     * out; this method does not choose between them.
     */
    public void queryMyConcernDynamics(String refreshId, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.DynamicsResult> callback) {
        SocialTopicApi.RequestMyDynamics requestBean = new SocialTopicApi.RequestMyDynamics();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // refreshId has its own empty check, so it can be sent together with loadId, on its own,
        // or not at all.
        if (!TextUtils.isEmpty(refreshId)) {
            requestBean.setRefreshId(refreshId);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryMyConcernDynamics(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.DynamicsResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.DynamicsResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.DynamicsResult result) {
                        if (callback != null) {
                            // Entries are classified as in the other post lists before delivery.
                            // For example, an entry with "p1,p2,p3,p4,p5,p6" becomes type 5, and
                            // one with no pictures becomes 0.
                            if(result.getData() != null && result.getData().size() > 0){
                                for(int i = 0; i < result.getData().size(); i++){
                                    String picUrl = result.getData().get(i).getPictures();
                                    if(TextUtils.isEmpty(picUrl)){
                                        result.getData().get(i).setItemType(0);
                                    }else{
                                        String arrays[] = picUrl.split(",");
                                        if(arrays.length >= 5){
                                            result.getData().get(i).setItemType(5);
                                        }else {
                                            result.getData().get(i).setItemType(arrays.length);
                                        }
                                    }
                                }
                            }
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
     * Loads one page of messages for the current user. It takes the same optional refreshId,
     * pageSize and loadId as the concern feed but builds them on RequestMyMessage. The
     * MessageResult goes to the callback without any item-type pass.
     */
    public void queryMessageList(String refreshId, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.MessageResult> callback) {
        SocialTopicApi.RequestMyMessage requestBean = new SocialTopicApi.RequestMyMessage();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        if (!TextUtils.isEmpty(refreshId)) {
            requestBean.setRefreshId(refreshId);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryMessageList(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.MessageResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.MessageResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.MessageResult result) {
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
     * Fetches the profile of targetUserId, requested as the current user, through the ApiService
     * getUserInfo endpoint. targetUserId has no check. The request bean is declared final, but the
     * observer never reads it.
     */
    public void queryUserInfo(String targetUserId, final DataSource.DataSourceCallback<SocialUserApi.ResultUserInfo> callback) {
        final SocialUserApi.RequestUserInfo requestBean = new SocialUserApi.RequestUserInfo();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setTargetUserId(targetUserId);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getUserInfo(requestBean.toJson())
                .compose(RxSchedulers.<SocialUserApi.ResultUserInfo>observableIO2Main())
                .subscribe(new BaseObserver<SocialUserApi.ResultUserInfo>() {
                    @Override
                    public void onSuccess(SocialUserApi.ResultUserInfo result) {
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
     * Loads one page of a follow list for targetUserId. type is forwarded untouched, and this
     * method gives its values no meaning. refreshId, pageSize and loadId are each optional with
     * the usual empty check.
     */
    public void queryFans(String refreshId, String targetUserId, int type, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialUserApi.ResultFans> callback) {
        SocialUserApi.RequestFans requestBean = new SocialUserApi.RequestFans();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // type is a primitive int, so it is always set and cannot be left out of this request. The
        // caller must pass the value the server expects.
        requestBean.setType(type);
        requestBean.setTargetUserId(targetUserId);
        if (!TextUtils.isEmpty(refreshId)) {
            requestBean.setRefreshId(refreshId);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryFans(requestBean.toJson())
                .compose(RxSchedulers.<SocialUserApi.ResultFans>observableIO2Main())
                .subscribe(new BaseObserver<SocialUserApi.ResultFans>() {
                    @Override
                    public void onSuccess(SocialUserApi.ResultFans result) {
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
     * Sends a follow-type action for followId and returns the server's plain String reply. type is
     * forwarded unchanged, so which action is taken depends on that value and the server, not on
     * anything here.
     */
    public void concern(String followId, int type, final DataSource.DataSourceCallback<String> callback) {
        SocialUserApi.RequestConcern requestBean = new SocialUserApi.RequestConcern();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setFollowId(followId);
        requestBean.setType(type);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .concern(requestBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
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
     * Fetches the details of one topic by its numeric id. tid is sent as a long through setTid,
     * whereas queryTopicDetailList turns the same id into a string.
     */
    public void queryTopicDetail(long tid, final DataSource.DataSourceCallback<SocialTopicApi.TopicDetailResult> callback) {
        SocialTopicApi.RequestTopicDetail requestBean = new SocialTopicApi.RequestTopicDetail();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // tid is forwarded as given, and zero or negative values are not rejected here.
        requestBean.setTid(tid);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryTopicDetail(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.TopicDetailResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.TopicDetailResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.TopicDetailResult result) {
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
     * Loads one page of posts that belong to a topic. topicType is sent as an int belongsType, and
     * tid is converted to a string belongsId, so 42L becomes "42". releaseDynamic, by contrast,
     * sends belongsType as a string. Entries get the same picture-count item types as the
     * DynamicsResult lists.
     */
    public void queryTopicDetailList(int topicType, long tid, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.TopicDetailListResult> callback) {
        SocialTopicApi.RequestTopicDetailList requestBean = new SocialTopicApi.RequestTopicDetailList();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setBelongsType(topicType);
        requestBean.setBelongsId(String.valueOf(tid));
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryTopicDetailList(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.TopicDetailListResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.TopicDetailListResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.TopicDetailListResult result) {
                        if (callback != null) {
                            // TopicDetailListResult entries follow the same rule as the post
                            // lists: 0 for no pictures, otherwise the comma count capped at 5. For
                            // example, "u1,u2,u3,u4" gives 4.
                            if(result.getData() != null && result.getData().size() > 0){
                                for(int i = 0; i < result.getData().size(); i++){
                                    String picUrl = result.getData().get(i).getPictures();
                                    if(TextUtils.isEmpty(picUrl)){
                                        result.getData().get(i).setItemType(0);
                                    }else{
                                        String arrays[] = picUrl.split(",");
                                        if(arrays.length >= 5){
                                            result.getData().get(i).setItemType(5);
                                        }else {
                                            result.getData().get(i).setItemType(arrays.length);
                                        }
                                    }
                                }
                            }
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
     * Sends a praise action on one post and hands the PraiseResult back unchanged. type is
     * forwarded as is, so this method does not decide between praising and withdrawing a praise.
     */
    public void praiseDynamic(String trackId, int type, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {
        SocialTopicApi.RequestPraise requestBean = new SocialTopicApi.RequestPraise();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // Callers pass the post id as trackId, but the request stores it as mid.
        requestBean.setMid(trackId);
        requestBean.setType(type);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .praiseDynamic(requestBean.toJson())
                .compose(RxSchedulers.<CommonApi.PraiseResult>observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult result) {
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
     * Asks the server to delete post trackId for the current user and returns its plain String
     * reply. This class keeps no copy of posts, so callers must update their own lists once the
     * callback reports success.
     */
    public void deleteDynamic(String trackId, final DataSource.DataSourceCallback<String> callback) {
        SocialTopicApi.RequestDynamic requestBean = new SocialTopicApi.RequestDynamic();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setMid(trackId);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .deleteDynamic(requestBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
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
     * Unlike most methods here, the user id comes from the userId argument rather than from HYApp,
     * so the detail is requested under whatever id the caller passes, including null. The
     * DynamicDetailBean is forwarded without an item-type pass.
     */
    public void queryDynamicDetail(String userId, String trackId, final DataSource.DataSourceCallback<DynamicDetailBean> callback) {
        SocialTopicApi.RequestDynamic requestBean = new SocialTopicApi.RequestDynamic();
        requestBean.setUserId(userId);
        requestBean.setMid(trackId);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryDynamicDetail(requestBean.toJson())
                .compose(RxSchedulers.<DynamicDetailBean>observableIO2Main())
                .subscribe(new BaseObserver<DynamicDetailBean>() {
                    @Override
                    public void onSuccess(DynamicDetailBean result) {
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
     * Loads one page of comments on post trackId. It also uses the caller's userId instead of the
     * HYApp one. pageSize and loadId are optional as elsewhere.
     */
    public void queryDynamicComment(String userId, String trackId, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.CommentListResult> callback) {
        SocialTopicApi.RequestDynamic requestBean = new SocialTopicApi.RequestDynamic();
        requestBean.setUserId(userId);
        requestBean.setMid(trackId);
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryDynamicComment(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.CommentListResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.CommentListResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.CommentListResult result) {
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
     * Praises a comment identified by an int commentId. It builds a CommonApi.RequestPraiseComment
     * rather than a SocialTopicApi request, and type is forwarded unchanged.
     */
    public void praiseComment(int commentId, int type, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {
        CommonApi.RequestPraiseComment requestBean = new CommonApi.RequestPraiseComment();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setCommentId(commentId);
        requestBean.setType(type);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .praiseComment(requestBean.toJson())
                .compose(RxSchedulers.<CommonApi.PraiseResult>observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult result) {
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
     * Deletes comment commentId from post mid. Both ids are ints here, while the post-level
     * methods take mid as a String, so callers holding string ids must convert them first.
     */
    public void deleteComment(int mid, int commentId, final DataSource.DataSourceCallback<String> callback) {
        SocialTopicApi.RequestDeleteComment requestBean = new SocialTopicApi.RequestDeleteComment();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // Both ids are set on every call without a range check, so 0 is sent as is.
        requestBean.setCommentId(commentId);
        requestBean.setMid(mid);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .deleteComment(requestBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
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
     * Posts a comment on post mid for the current user and returns the CommentResult from the
     * server. The comment text is set even when null or empty.
     */
    public void commentDynamic(String mid, String replyuserId, String comment, final DataSource.DataSourceCallback<SocialTopicApi.CommentResult> callback) {
        SocialTopicApi.RequestComment requestBean = new SocialTopicApi.RequestComment();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setMid(mid);
        // replyuserId is added only when non-empty, so passing null or "" leaves the reply target
        // unset on the request.
        if (!TextUtils.isEmpty(replyuserId)) {
            requestBean.setReplyUserId(replyuserId);
        }
        requestBean.setComment(comment);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .commentDynamic(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.CommentResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.CommentResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.CommentResult result) {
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
     * Loads one page of praise entries for post trackId, with the usual optional paging fields.
     * The result is forwarded unchanged.
     */
    public void queryPraiseList(String trackId, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.PraiseListResult> callback) {
        SocialTopicApi.RequestDynamic requestBean = new SocialTopicApi.RequestDynamic();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setMid(trackId);
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryPraiseList(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.PraiseListResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.PraiseListResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.PraiseListResult result) {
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
     * Sends a collect action. type and collectType are forwarded as ints and collectId as a
     * string, none of them checked. The reply is parsed as CommonApi.PraiseResult, the same type
     * the praise calls use.
     */
    public void collect(int type, int collectType, String collectId, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback){
        SocialTopicApi.RequestCollect requestBean = new SocialTopicApi.RequestCollect();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setType(type);
        requestBean.setCollectType(collectType);
        requestBean.setCollectId(collectId);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .collect(requestBean.toJson())
                .compose(RxSchedulers.<CommonApi.PraiseResult>observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult result) {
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
     * Fetches the praise count for post mid. The RequestDynamic holds only userId and mid, with no
     * paging fields.
     */
    public void queryPraiseCount(String mid,  final DataSource.DataSourceCallback<SocialTopicApi.PraiseCountResult> callback){
        SocialTopicApi.RequestDynamic requestBean = new SocialTopicApi.RequestDynamic();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setMid(mid);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryPraiseCount(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.PraiseCountResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.PraiseCountResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.PraiseCountResult result) {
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
     * Uses the same request shape as queryPraiseCount but calls the comment-count endpoint and
     * returns CommentCountResult. The two counts are separate requests, and their callbacks may
     * run in either order.
     */
    public void queryCommentCount(String mid,  final DataSource.DataSourceCallback<SocialTopicApi.CommentCountResult> callback){
        SocialTopicApi.RequestDynamic requestBean = new SocialTopicApi.RequestDynamic();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setMid(mid);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryCommentCount(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.CommentCountResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.CommentCountResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.CommentCountResult result) {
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
     * Fetches the hot search keys. The request carries only the user id, and the List of
     * HotKeyBean is forwarded with no null or empty check in this method.
     */
    public void searchHotKey(final DataSource.DataSourceCallback<List<HotKeyBean>> callback){
        SocialTopicApi.RequestDynamic requestBean = new SocialTopicApi.RequestDynamic();
        requestBean.setUserId(HYApp.getInstance().getmUserId());

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .searchHotKey(requestBean.toJson())
                .compose(RxSchedulers.<List<HotKeyBean>>observableIO2Main())
                .subscribe(new BaseObserver<List<HotKeyBean>>() {
                    @Override
                    public void onSuccess(List<HotKeyBean> result) {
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
     * Searches users by userName, which is sent as searchName with no check. pageSize and loadId
     * are optional, and ResultUsers is returned unchanged.
     */
    public void searchUser(String userName, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialUserApi.ResultUsers> callback){
        SocialTopicApi.RequestUser requestBean = new SocialTopicApi.RequestUser();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setSearchName(userName);
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .searchUser(requestBean.toJson())
                .compose(RxSchedulers.<SocialUserApi.ResultUsers>observableIO2Main())
                .subscribe(new BaseObserver<SocialUserApi.ResultUsers>() {
                    @Override
                    public void onSuccess(SocialUserApi.ResultUsers result) {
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
     * Searches posts by text, using the same RequestUser bean and searchName field as searchUser.
     * Unlike searchUser, the DynamicsResult is classified by picture count before delivery.
     */
    public void searchDynamics(String searchName, String pageSize, String loadId, final DataSource.DataSourceCallback<SocialTopicApi.DynamicsResult> callback){
        SocialTopicApi.RequestUser requestBean = new SocialTopicApi.RequestUser();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        requestBean.setSearchName(searchName);
        if (!TextUtils.isEmpty(pageSize)) {
            requestBean.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)) {
            requestBean.setLoadId(loadId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .searchDynamics(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.DynamicsResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.DynamicsResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.DynamicsResult result) {
                        if (callback != null) {
                            // Search results are typed with the same rule as the feeds so the
                            // callback sees the same types for these entries. For example, "x"
                            // gives 1 and "x,y" gives 2.
                            if(result.getData() != null && result.getData().size() > 0){
                                for(int i = 0; i < result.getData().size(); i++){
                                    String picUrl = result.getData().get(i).getPictures();
                                    if(TextUtils.isEmpty(picUrl)){
                                        result.getData().get(i).setItemType(0);
                                    }else{
                                        String arrays[] = picUrl.split(",");
                                        if(arrays.length >= 5){
                                            result.getData().get(i).setItemType(5);
                                        }else {
                                            result.getData().get(i).setItemType(arrays.length);
                                        }
                                    }
                                }
                            }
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
     * Calls the queryRecommendUser endpoint but parses the reply as DynamicsResult and runs the
     * picture-count classification on it, so its entries are typed like feed posts. No paging
     * fields are set, and the request holds only the user id.
     */
    public void getRecommendUser(final DataSource.DataSourceCallback<SocialTopicApi.DynamicsResult> callback){
        final SocialTopicApi.RequestUser requestBean = new SocialTopicApi.RequestUser();
        requestBean.setUserId(HYApp.getInstance().getmUserId());

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryRecommendUser(requestBean.toJson())
                .compose(RxSchedulers.<SocialTopicApi.DynamicsResult>observableIO2Main())
                .subscribe(new BaseObserver<SocialTopicApi.DynamicsResult>() {
                    @Override
                    public void onSuccess(SocialTopicApi.DynamicsResult result) {
                        if (callback != null) {
                            // The item types come from each entry's getPictures value exactly as
                            // in the post lists: empty gives 0, and otherwise the count is capped
                            // at 5.
                            if(result.getData() != null && result.getData().size() > 0){
                                for(int i = 0; i < result.getData().size(); i++){
                                    String picUrl = result.getData().get(i).getPictures();
                                    if(TextUtils.isEmpty(picUrl)){
                                        result.getData().get(i).setItemType(0);
                                    }else{
                                        String arrays[] = picUrl.split(",");
                                        if(arrays.length >= 5){
                                            result.getData().get(i).setItemType(5);
                                        }else {
                                            result.getData().get(i).setItemType(arrays.length);
                                        }
                                    }
                                }
                            }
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
     * Fetches recommended news items with only the user id in the request. The list goes to the
     * callback as is, without any item-type pass.
     */
    public void queryRecommendNews(final DataSource.DataSourceCallback<List<RecommendNewsBean>> callback){
        final SocialTopicApi.RequestUser requestBean = new SocialTopicApi.RequestUser();
        requestBean.setUserId(HYApp.getInstance().getmUserId());

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryRecommendNews(requestBean.toJson())
                .compose(RxSchedulers.<List<RecommendNewsBean>>observableIO2Main())
                .subscribe(new BaseObserver<List<RecommendNewsBean>>() {
                    @Override
                    public void onSuccess(List<RecommendNewsBean> result) {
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
     * Writes a debug line through HYLog, tagged with the runtime simple class name, so a subclass
     * would log under its own name.
     */
    private void log(String message) {
        HYLog.d(this.getClass().getSimpleName(), message);
    }
}
