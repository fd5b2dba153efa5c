/*
 * Wraps the app's news-info, campaign, operation-task and red-dot endpoints as asynchronous calls
 * that return nothing and report back through a callback. Each public method fills a request bean,
 * in all but one case stamped with the current user's id from the application singleton. It
 * serializes that bean to JSON, passes the string to the matching ApiService method obtained from
 * RxHttp, applies the shared RxSchedulers transformer and subscribes with a BaseObserver. The
 * observer forwards either the success data or the failure code and message to the caller's
 * DataSourceCallback, and does nothing when that callback is null. The class keeps no state of its
 * own, so calls are independent and may be made in any order; closeRedTip alone touches shared
 * state, removing the local red tip through RedTipUtil and posting a reload event on EventBus.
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
import com.tordaren.sport.rujun.app.viewmodel.vo.ConfigBean;
import com.tordaren.sport.rujun.common.RedTipUtil;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.SocialInfoApi;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.model.social.PromotionBean;
import com.tordaren.sport.rujun.data.model.social.RedTipBean;
import com.tordaren.sport.rujun.event.EventTips;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no fields, so one shared instance and a fresh instance per call behave the same; all results
 * arrive later through the callbacks, never as return values.
 */
public class SocialInfoDataSource {
    /**
     * 资讯详情
     * @param infoId
     * @param callback
     */
    public void queryInfoDetail(long infoId,final DataSource.DataSourceCallback<SocialInfoApi.InfoDetailResult> callback){
        // The user id is read from HYApp at the moment of the call, not cached here, so a request
        // made before login or after logout carries whatever id the singleton holds then.
        SocialInfoApi.RequestInfoDetail request = new SocialInfoApi.RequestInfoDetail();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setInfoId(infoId);
        // ApiService receives only the JSON string produced by toJson, not the bean itself, so the
        // server sees exactly what the bean serializes.
        RxHttp.getInstance().getHttpServer(ApiService.class).queryInfoDetail(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.InfoDetailResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.InfoDetailResult data) {
                        // The null check lets a caller pass null to fire the request and ignore
                        // its outcome; the result is then dropped with no error.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures reach the caller with the code and message exactly as
                        // BaseObserver supplies them; this method adds no retry, mapping or
                        // logging of its own.
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }

                });
    }

    /**
     * 资讯列表
     * @param recommend
     * @param title
     * @param setType
     */
    public void queryInfoList(String recommend,String title,String setType,String pageSize,String LoadId,final DataSource.DataSourceCallback<SocialInfoApi.InfoListResult> callback){
        // Every filter is optional: TextUtils.isEmpty is true for both null and "", so either
        // value leaves that field unset on the bean. For example recommend "1", title null,
        // setType "", pageSize "20", LoadId null sets only recommend and pageSize besides the user
        // id.
        SocialInfoApi.RequestInfoList request = new SocialInfoApi.RequestInfoList();
        request.setUserId(HYApp.getInstance().getmUserId());
        if (!TextUtils.isEmpty(recommend)){
            request.setRecommend(recommend);
        }
        if (!TextUtils.isEmpty(title)){
            request.setTitle(title);
        }
        if (!TextUtils.isEmpty(setType)){
            request.setSetType(setType);
        }
        if (!TextUtils.isEmpty(pageSize)){
            request.setPageSize(pageSize);
        }
        // LoadId is taken as given from the caller; this method neither computes nor advances it,
        // so paging through the list depends on the caller passing the next value for each page.
        if (!TextUtils.isEmpty(LoadId)){
            request.setLoadId(LoadId);
        }
        // Only the endpoint and the result type distinguish this call from queryCampaignList,
        // which builds the identical request.
        RxHttp.getInstance().getHttpServer(ApiService.class).queryInfoList(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.InfoListResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.InfoListResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 资讯评论列表
     * @param infoId
     * @param callback
     */
    public void queryInfoComment(long infoId,String pageSize,String loadId,final DataSource.DataSourceCallback<SocialInfoApi.InfoCommentListResult> callback){

        // The detail request bean is reused here with paging fields added: infoId is always sent,
        // while pageSize and loadId follow the same skip-when-empty rule as queryInfoList.
        SocialInfoApi.RequestInfoDetail request = new SocialInfoApi.RequestInfoDetail();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setInfoId(infoId);
        if (!TextUtils.isEmpty(pageSize)){
            request.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)){
            request.setLoadId(loadId);
        }
        // The comment list is forwarded whole as InfoCommentListResult; no merging with earlier
        // pages happens here.
        RxHttp.getInstance().getHttpServer(ApiService.class).queryInfoComment(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.InfoCommentListResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.InfoCommentListResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 评论/回复资讯
     * @param infoId
     * @param replyUserId
     * @param comment
     * @param callback
     */
    public void commentInfo(long infoId,String replyUserId, String comment,final DataSource.DataSourceCallback<SocialInfoApi.InfoCommentResult> callback){
        // Unlike replyUserId, the comment text is set unconditionally, so a null or empty comment
        // still goes into the request; no length or content check is made before sending.
        SocialInfoApi.RequestInfoComment request = new SocialInfoApi.RequestInfoComment();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setInfoId(infoId);
        // replyUserId is set only when non-empty; otherwise the bean keeps its default for that
        // field, which is how the same method serves both a direct comment and a reply.
        if (!TextUtils.isEmpty(replyUserId)){
            request.setReplyUserId(replyUserId);
        }
        request.setComment(comment);
        RxHttp.getInstance().getHttpServer(ApiService.class).commentInfo(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.InfoCommentResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.InfoCommentResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 点赞/取消点赞评论
     * @param commentId
     * @param type
     * @param callback
     */
    public void praiseComment(int commentId,int type,final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback){
        // type is passed through untouched; nothing here interprets which value means praise and
        // which means cancel, so the caller must supply the code the server expects.
        CommonApi.RequestPraiseComment request = new CommonApi.RequestPraiseComment();
        request.setUserId(HYApp.getInstance().getmUserId());
        // commentId is an int in this method and in deleteComment, while info ids throughout the
        // class are longs.
        request.setCommentId(commentId);
        request.setType(type);
        // Although the request bean comes from CommonApi, the endpoint used is the info-comment
        // praise call.
        RxHttp.getInstance().getHttpServer(ApiService.class).praiseInfoComment(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 删除资讯评论
     * @param infoId
     * @param commentId
     * @param callback
     */
    public void deleteComment(long infoId,int commentId,final DataSource.DataSourceCallback<String> callback){
        // Both the comment id and the info id it belongs to are sent, and neither is checked
        // locally.
        SocialInfoApi.RequestDeleteComment request = new SocialInfoApi.RequestDeleteComment();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setCommentId(commentId);
        request.setInfoId(infoId);
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteInfoComment(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 资讯评论总数
     * @param infoId
     * @param callback
     */
    public void queryCommentCount(long infoId,final DataSource.DataSourceCallback<SocialInfoApi.CommentCountResult> callback){
        // Same bean and fields as queryInfoDetail, with only the endpoint differing;
        // RequestInfoDetail also backs the comment list, read and operation-activity requests, so
        // a change to that bean affects all of them.
        SocialInfoApi.RequestInfoDetail request = new SocialInfoApi.RequestInfoDetail();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setInfoId(infoId);
        RxHttp.getInstance().getHttpServer(ApiService.class).queryInfoCommentCount(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.CommentCountResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.CommentCountResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 活动列表
     * @param recommend
     * @param title
     * @param setType
     * @param pageSize
     * @param LoadId
     * @param callback
     */
    public void queryCampaignList(String recommend,String title,String setType,String pageSize,String LoadId,final DataSource.DataSourceCallback<SocialInfoApi.CampaignListResult> callback){
        // Builds the same RequestInfoList as queryInfoList with identical optional-field rules;
        // edits to this filter logic need to be mirrored in queryInfoList to keep the two list
        // queries consistent.
        SocialInfoApi.RequestInfoList request = new SocialInfoApi.RequestInfoList();
        request.setUserId(HYApp.getInstance().getmUserId());
        if (!TextUtils.isEmpty(recommend)){
            request.setRecommend(recommend);
        }
        if (!TextUtils.isEmpty(title)){
            request.setTitle(title);
        }
        if (!TextUtils.isEmpty(setType)){
            request.setSetType(setType);
        }
        if (!TextUtils.isEmpty(pageSize)){
            request.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(LoadId)){
            request.setLoadId(LoadId);
        }
        RxHttp.getInstance().getHttpServer(ApiService.class).queryCampaignList(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.CampaignListResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.CampaignListResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 活动详情
     * @param cid
     * @param callback
     */
    public void queryCampaignDetail(long cid,final DataSource.DataSourceCallback<SocialInfoApi.CampaignDetailResult> callback){
        SocialInfoApi.RequestCampaignDetail request = new SocialInfoApi.RequestCampaignDetail();
        request.setUserId(HYApp.getInstance().getmUserId());
        // cid is set unconditionally, so any long value, including 0, is sent as is.
        request.setCid(cid);
        RxHttp.getInstance().getHttpServer(ApiService.class).queryCampaignDetail(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.CampaignDetailResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.CampaignDetailResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 查询资讯分类
     * @param callback
     */
    public void queryInfoType(String key,final DataSource.DataSourceCallback<List<ConfigBean>> callback){
        // Unlike every other request in this class, this one carries no user id: it sends only the
        // terminal type and an optional key.
        TrackManageApi.GlobalConfigReqBean requestBean = new TrackManageApi.GlobalConfigReqBean();
        // The terminal type is hard-coded, so every call reports the same platform regardless of
        // what the caller passes.
        requestBean.setTermType("android");
        // A null or empty key leaves the key unset, using the same skip-when-empty rule as the
        // list queries.
        if (!TextUtils.isEmpty(key)){
            requestBean.setKey(key);
        }

        // Goes through getHttpsServer rather than the getHttpServer used everywhere else in this
        // class, so this request is served by a different RxHttp server instance; switching the
        // call would change which client handles it.
        RxHttp.getInstance().getHttpsServer(ApiService.class).queryInfoType(requestBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<List<ConfigBean>>() {
                    @Override
                    public void onSuccess(List<ConfigBean> data) {
                        // The ConfigBean list is handed on unchanged, with no filtering or copying
                        // here.
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 阅读文章
     * @param infoId
     * @param callback
     */
    public void readInfo(long infoId,final DataSource.DataSourceCallback<SocialInfoApi.ReadCountResult> callback){
        SocialInfoApi.RequestInfoDetail request = new SocialInfoApi.RequestInfoDetail();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setInfoId(infoId);
        // Same request shape as queryInfoDetail; the ReadCountResult comes from the server, and no
        // local count is kept or incremented.
        RxHttp.getInstance().getHttpServer(ApiService.class).readInfo(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialInfoApi.ReadCountResult>() {
                    @Override
                    public void onSuccess(SocialInfoApi.ReadCountResult data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 查询运营活动
     * @param callback
     */
    public void queryOperationActivity(final DataSource.DataSourceCallback<PromotionBean> callback){
        // Reuses RequestInfoDetail but sets only the user id, leaving infoId at the bean's
        // default.
        SocialInfoApi.RequestInfoDetail request = new SocialInfoApi.RequestInfoDetail();
        request.setUserId(HYApp.getInstance().getmUserId());
        RxHttp.getInstance().getHttpServer(ApiService.class).queryOperationActivity(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<PromotionBean>() {
                    @Override
                    public void onSuccess(PromotionBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 查询运营任务
     * @param userOpid
     * @param callback
     */
    public void queryOperationTask(String userOpid,final DataSource.DataSourceCallback<PromotionBean> callback){
        SocialInfoApi.RequestUserTask request = new SocialInfoApi.RequestUserTask();
        request.setUserId(HYApp.getInstance().getmUserId());
        // userOpid is set even when null or empty, unlike the optional fields in the list queries.
        request.setUserOpid(userOpid);
        RxHttp.getInstance().getHttpServer(ApiService.class).queryOperationTask(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<PromotionBean>() {
                    @Override
                    public void onSuccess(PromotionBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 删除运营任务提示
     * @param userOpid
     * @param callback
     */
    public void cancelHint(String userOpid,String tipType,final DataSource.DataSourceCallback<String> callback){
        SocialInfoApi.RequestUserTask request = new SocialInfoApi.RequestUserTask();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setUserOpid(userOpid);
        // tipType is also set unconditionally, so both values are forwarded exactly as the caller
        // gives them.
        request.setTipType(tipType);
        RxHttp.getInstance().getHttpServer(ApiService.class).cancelHint(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 查询小红点
     * @param callback
     */
    public void queryAllRedTip(final DataSource.DataSourceCallback<List<RedTipBean>> callback){
        SocialInfoApi.RequestRedTip request = new SocialInfoApi.RequestRedTip();
        request.setUserId(HYApp.getInstance().getmUserId());
        // Only fetches the list; it neither updates RedTipUtil nor posts any event, so a caller
        // that wants local tip state refreshed must do so from the callback.
        RxHttp.getInstance().getHttpServer(ApiService.class).queryAllRedTip(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<List<RedTipBean>>() {
                    @Override
                    public void onSuccess(List<RedTipBean> data) {
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 关闭小红点
     * @param rid
     * @param callback
     */

    public void closeRedTip(long rid,final DataSource.DataSourceCallback<String> callback){
        // The local red tip is removed before the request is sent and is not restored on failure,
        // so the dot disappears locally even if the server call fails.
        RedTipUtil.deleteRedTip(rid);
        SocialInfoApi.RequestRedTip request = new SocialInfoApi.RequestRedTip();
        request.setUserId(HYApp.getInstance().getmUserId());
        // The long id is sent as a decimal string; for example, rid 1024 becomes "1024".
        request.setRid(rid+"");
        RxHttp.getInstance().getHttpServer(ApiService.class).closeRedTip(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The reload event is posted only on success and before the caller's
                        // callback runs, so subscribers to LOAD_RED_TIP can refetch tips once the
                        // server has accepted the close; on failure no event is posted.
                        EventBus.getDefault().post(new EventTips(EventTips.LOAD_RED_TIP));
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure path only notifies the caller; the local deletion made
                        // before the request stays in effect.
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }

                });
    }


    private void  log(String e){
        // Debug logging helper; the tag is the runtime simple class name, so a subclass would log
        // under its own name.
        HYLog.d(getClass().getSimpleName(),e);
    }
}
