/*
 * Client-side calls for the question-and-answer feature, plus collect, follow and praise actions.
 * Each public method copies its arguments into a request bean from SocialProblemApi,
 * SocialTopicApi or SocialUserApi, serializes the bean with toJson and posts it through the
 * ApiService obtained from RxHttp. Optional arguments are usually checked first: empty strings and
 * non-positive numbers leave their keys unset. Every observable passes through
 * RxSchedulers.observableIO2Main before subscription, and a BaseObserver relays onSuccess and
 * onFailure to the caller's DataSourceCallback. Most methods stamp the logged-in user id read from
 * HYApp at call time; the class holds no fields, so calls are independent and results arrive only
 * through the callback.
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
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.SocialProblemApi;
import com.tordaren.sport.rujun.data.api.SocialTopicApi;
import com.tordaren.sport.rujun.data.api.SocialUserApi;

import java.util.List;

public class SocialQuestionDataSource {

    /**
     * Posts a new question or answer through the addProblem endpoint. Each string argument is set
     * only when non-empty, so null and "" both leave the key unset rather than sending a blank
     * value. The server's reply string goes to callback.onSuccess, and failures arrive as
     * onFail(code, msg).
     */
    public void addQuestionOrAnswer(String title, String label, String content, String createUserid,
                                    String parentAnswerId, int answerType,
                                    String firstImage, final DataSource.DataSourceCallback<String> callback) {
        // A fresh bean is built on every call, so any field skipped by the checks below keeps the
        // bean's own default.
        SocialProblemApi.AddProblemBean addProblemBean = new SocialProblemApi.AddProblemBean();
        if (!TextUtils.isEmpty(title)) {
            addProblemBean.setTitle(title);
        }
        if (!TextUtils.isEmpty(label)) {
            addProblemBean.setLabel(label);
        }
        if (!TextUtils.isEmpty(content)) {
            addProblemBean.setContent(content);
        }
        if (!TextUtils.isEmpty(createUserid)) {
            addProblemBean.setCreateUserid(createUserid);
        }
        if (!TextUtils.isEmpty(parentAnswerId)) {
            addProblemBean.setParentAnswerId(parentAnswerId);
        }
        // answerType is sent as text only when it is positive: 3 becomes "3", while 0 or a
        // negative number omits the key entirely.
        if (answerType > 0) {
            addProblemBean.setAnswerType(answerType + "");
        }
        if (!TextUtils.isEmpty(firstImage)) {
            addProblemBean.setFirstImage(firstImage);
        }
        // The user id always comes from the app-wide HYApp instance, separate from createUserid,
        // and is set without an emptiness check.
        addProblemBean.setUserId(HYApp.getInstance().getmUserId());
        // The request is issued when subscribe runs here. This class keeps no subscription handle,
        // so it cannot cancel the call itself.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .addProblem(addProblemBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // A null callback is allowed: the request still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Sends an answer invitation through createAnswerInvite. Only non-empty ids and content are
     * copied, and answerid fills the bean's answerId field.
     */
    public void answerInvite(String createUserid ,String inviteUserid , String content , String answerid ,
                             final DataSource.DataSourceCallback<String> callback) {

        SocialProblemApi.AnswerInvite answerInvite = new SocialProblemApi.AnswerInvite();
        if (!TextUtils.isEmpty(createUserid)){
            answerInvite.setCreateUserid(createUserid);
        }
        if (!TextUtils.isEmpty(inviteUserid)){
            answerInvite.setInviteUserid(inviteUserid);
        }
        if (!TextUtils.isEmpty(content)){
            answerInvite.setContent(content);
        }
        if (!TextUtils.isEmpty(answerid)){
            answerInvite.setAnswerId(answerid);
        }

        // Unlike createUserid, the requester's user id comes from HYApp and is sent
        // unconditionally.
        answerInvite.setUserId(HYApp.getInstance().getmUserId());
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .createAnswerInvite(answerInvite.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Fetches a page of answer invitations for createUserid. pageSize and loadId are passed
     * through as strings when non-empty, so the caller controls paging entirely.
     */
    public void queryMyAnswerInvite(String createUserid, String pageSize, String loadId,
                             final DataSource.DataSourceCallback<List<SocialProblemApi.AnswerInviteInfo>> callback) {
        SocialProblemApi.AnswerInvite answerInvite = new SocialProblemApi.AnswerInvite();
        if (!TextUtils.isEmpty(createUserid)){
            answerInvite.setCreateUserid(createUserid);
        }
        if (!TextUtils.isEmpty(pageSize)){
            answerInvite.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)){
            answerInvite.setLoadId(loadId);
        }
        // No HYApp user id is attached here. The only user key sent is createUserid, and only when
        // it is non-empty.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .myAnswerInviteInfo(answerInvite.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<List<SocialProblemApi.AnswerInviteInfo>>() {
                    @Override
                    public void onSuccess(List<SocialProblemApi.AnswerInviteInfo> result) {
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
     * Loads a page of questions and answers for a given queryType, starting at loadId.
     */
    public void queryQuestionList(int queryType ,int loadId,
                                  final DataSource.DataSourceCallback<SocialProblemApi.QuestionResult> callback) {
        SocialProblemApi.ProblemBase problemBase = new SocialProblemApi.ProblemBase();
        // When queryType is 0 or negative, nothing is sent and neither callback method is called,
        // so the caller gets no response at all.
        if (queryType > 0) {
            problemBase.setQueryType(queryType + "");
            // A loadId of 0 is sent as "0" here, unlike queryMyAnswerList and queryAnswerList,
            // which omit it. Only a negative loadId such as -1 leaves the key out.
            if (loadId >= 0) {
                problemBase.setLoadId(loadId + "");
            }
            // This user id is set only inside the queryType branch, together with the request
            // itself.
            problemBase.setUserId(HYApp.getInstance().getmUserId());
            RxHttp.getInstance().getHttpServer(ApiService.class)
                    .answerAndProblemList(problemBase.toJson())
                    .compose(RxSchedulers.observableIO2Main())
                    .subscribe(new BaseObserver<SocialProblemApi.QuestionResult>() {
                        @Override
                        public void onSuccess(SocialProblemApi.QuestionResult o) {
                            if (callback != null) {
                                callback.onSuccess(o);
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
    }

    /**
     * Pages through the current user's collected questions. It uses the same loadId rule as
     * queryQuestionList: 0 is sent and negatives are omitted.
     */
    public void queryCollectQuestionList(int loadId, final DataSource.DataSourceCallback<SocialProblemApi.QuestionResult> callback) {
        SocialProblemApi.ProblemBase problemBase = new SocialProblemApi.ProblemBase();
        if (loadId >= 0) {
            problemBase.setLoadId(loadId + "");
        }
        problemBase.setUserId(HYApp.getInstance().getmUserId());
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .collectQuestionList(problemBase.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialProblemApi.QuestionResult>() {
                    @Override
                    public void onSuccess(SocialProblemApi.QuestionResult o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Fetches the current user's own questions and answers. The request carries only the HYApp
     * user id, with no paging keys.
     */
    public void queryMyQuestionList(final DataSource.DataSourceCallback<SocialProblemApi.MyQuestionResult> callback) {
        SocialProblemApi.ProblemBase problemBase = new SocialProblemApi.ProblemBase();
        problemBase.setUserId(HYApp.getInstance().getmUserId());
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .myAnswerAndProblemList(problemBase.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialProblemApi.MyQuestionResult>() {
                    @Override
                    public void onSuccess(SocialProblemApi.MyQuestionResult o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Lists answers or questions filtered by answerType. The target user is identified by the
     * userId and createUserid arguments rather than by HYApp.
     */
    public void queryMyAnswerList(int answerType,String answerId, int loadId,String userId,String createUserid,
                                  final DataSource.DataSourceCallback<SocialProblemApi.QuestionResult> callback) {
        SocialProblemApi.ProblemBase problemBase = new SocialProblemApi.ProblemBase();
        // As in queryQuestionList, an answerType of 0 or below means no request and no callback at
        // all.
        if (answerType > 0) {
            problemBase.setAnswerType(answerType + "");
            // Here loadId must be strictly positive. Both 0 and -1 omit it, so they produce the
            // same request.
            if (loadId > 0) {
                problemBase.setLoadId(loadId + "");
            }
            if (!TextUtils.isEmpty(answerId)){
                problemBase.setAnswerId(answerId);
            }
            // An empty userId leaves the user key unset; nothing falls back to the HYApp user id.
            if (!TextUtils.isEmpty(userId)){
                problemBase.setUserId(userId);
            }
            if (!TextUtils.isEmpty(createUserid)){
                problemBase.setCreateUserid(createUserid);
            }
            RxHttp.getInstance().getHttpServer(ApiService.class)
                    .answerOrProblemList(problemBase.toJson())
                    .compose(RxSchedulers.observableIO2Main())
                    .subscribe(new BaseObserver<SocialProblemApi.QuestionResult>() {
                        @Override
                        public void onSuccess(SocialProblemApi.QuestionResult o) {
                            if (callback != null) {
                                callback.onSuccess(o);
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
    }

    /**
     * Loads answers for one question in pages of ten, keyed by loadId.
     */
    public void queryAnswerList(String questionId, int loadId, final DataSource.DataSourceCallback<SocialProblemApi.AnswerInfoResult> callback) {
        SocialProblemApi.ProblemBase problemBase = new SocialProblemApi.ProblemBase();
        // Only positive loadId values are sent, so 0 and -1 produce identical requests.
        if (loadId > 0) {
            problemBase.setLoadId(loadId + "");
        }
        // The question id is stored in the answerId field without an emptiness check, so a null
        // questionId is handed to the bean as is.
        problemBase.setAnswerId(questionId);
        problemBase.setUserId(HYApp.getInstance().getmUserId());
        // Page size is fixed at "10" and callers cannot change it.
        problemBase.setPageSize("10");
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .answerInfo(problemBase.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialProblemApi.AnswerInfoResult>() {
                    @Override
                    public void onSuccess(SocialProblemApi.AnswerInfoResult o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Sends a collect request. type, collectType and collectId are copied exactly as given, with
     * no emptiness or range checks, and the reply arrives as a CommonApi.PraiseResult.
     */
    public void collect(int type, int collectType, String collectId, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {
        SocialTopicApi.RequestCollect request = new SocialTopicApi.RequestCollect();
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setType(type);
        request.setCollectType(collectType);
        request.setCollectId(collectId);
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .collect(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Sends a follow request for followId with the given type. Both values are copied unchecked
     * alongside the HYApp user id, and the reply string is forwarded.
     */
    public void concern(String followId, int type,
                        final DataSource.DataSourceCallback<String> callback) {
        SocialUserApi.RequestConcern requestConcern = new SocialUserApi.RequestConcern();
        requestConcern.setUserId(HYApp.getInstance().getmUserId());
        requestConcern.setFollowId(followId);
        requestConcern.setType(type);
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .concern(requestConcern.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Sends a praise request for mId through praiseAnswer. type is copied unchecked, and the reply
     * is a CommonApi.PraiseResult.
     */
    public void praise(String mId, int type, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {
        SocialTopicApi.RequestPraise requestPraise = new SocialTopicApi.RequestPraise();
        requestPraise.setUserId(HYApp.getInstance().getmUserId());
        requestPraise.setMid(mId);
        requestPraise.setType(type);
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .praiseAnswer(requestPraise.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
     * Queries fans using optional name, page and answer filters; each string filter is skipped
     * when empty.
     */
    public void queryFans(int type, String userName,String pageSize,String loadId,String answerId,
                          final DataSource.DataSourceCallback<SocialProblemApi.ResultQuestionFans> callback) {
        SocialProblemApi.ProblemBase problemBase = new SocialProblemApi.ProblemBase();
        problemBase.setUserId(HYApp.getInstance().getmUserId());
        // queryType is always set here, unlike the other query methods: a type of 0 is sent as "0"
        // rather than suppressing the request.
        problemBase.setQueryType(type + "");
        if (!TextUtils.isEmpty(pageSize)){
            problemBase.setPageSize(pageSize);
        }
        if (!TextUtils.isEmpty(loadId)){
            problemBase.setLoadId(loadId);
        }
        if (!TextUtils.isEmpty(userName)){
            problemBase.setUserName(userName);
        }
        if (!TextUtils.isEmpty(answerId)){
            problemBase.setAnswerId(answerId);
        }

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .queryQuestionFans(problemBase.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<SocialProblemApi.ResultQuestionFans>() {
                    @Override
                    public void onSuccess(SocialProblemApi.ResultQuestionFans o) {
                        if (callback != null) {
                            callback.onSuccess(o);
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
