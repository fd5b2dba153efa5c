/*
 * Declares the app's server endpoints as Retrofit methods. Each one is an HTTP POST to a relative
 * path, resolved against the base URL of the Retrofit instance that builds it. Each takes the
 * request body as one caller-built String and returns an RxJava Observable of the shared Response
 * wrapper around a payload type specific to that endpoint. Retrofit generates the implementation,
 * so the interface holds no state and requires no call order. Paths are grouped by prefix: social
 * topics, news, campaigns and questions under contact/, tracks under locus/, points under score/,
 * sport records and weekly reports under movement/, and watch faces under contact/dial/. The
 * request is chosen only by the annotation's path and the body, not by the Java method name.
 * Renaming a method therefore leaves the wire call unchanged, but editing a path or payload type
 * changes what the server is asked for or how its reply is parsed.
 */
package com.tordaren.sport.rujun.api;

import com.tordaren.base.http.Response;
import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.library.common.bean.WatchFaceBean;
import com.tordaren.library.common.bean.WatchFaceType;
import com.tordaren.library.common.sport.WatchConfigBean;
import com.tordaren.sport.rujun.app.push.PushManageApi;
import com.tordaren.sport.rujun.app.push.bean.PushSettingItem;
import com.tordaren.sport.rujun.app.viewmodel.vo.ConfigBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.LaunchBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.BonusApi;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.EphemerisApi;
import com.tordaren.sport.rujun.data.api.RecordApi;
import com.tordaren.sport.rujun.data.api.SocialInfoApi;
import com.tordaren.sport.rujun.data.api.SocialProblemApi;
import com.tordaren.sport.rujun.data.api.SocialTopicApi;
import com.tordaren.sport.rujun.data.api.SocialUserApi;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;
import com.tordaren.sport.rujun.data.api.WechatApi;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBillResultBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusFlag;
import com.tordaren.sport.rujun.data.model.Bonus.BonusIntegral;
import com.tordaren.sport.rujun.data.model.Bonus.BonusRankResultBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusResult;
import com.tordaren.sport.rujun.data.model.social.DynamicDetailBean;
import com.tordaren.sport.rujun.data.model.social.HotKeyBean;
import com.tordaren.sport.rujun.data.model.social.PromotionBean;
import com.tordaren.sport.rujun.data.model.social.RecommendNewsBean;
import com.tordaren.sport.rujun.data.model.social.RedTipBean;
import com.tordaren.sport.rujun.data.model.social.TopicBean;
import com.tordaren.sport.rujun.data.model.social.UserSportDataBean;
import com.tordaren.sport.rujun.data.model.sport.WeekDetailBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务端的api接口
 */
public interface ApiService {
    //注册GETUI返回uid
    @POST("userInfo/gtbind.mvc")
    Observable<Response<String>> bindUserForGetui(@Body String str);

    //查询全局配置
    @POST("config/overallConfig.mvc")
    Observable<Response<List<ConfigBean>>> globalConfig(@Body String str);

    //查询热门轨迹
    @POST("locus/hotLocus.mvc")
    Observable<Response<TrackManageApi.ReleasePageData>> hotTrack(@Body String str);

    //查询启动配置
    @POST("advertising/query.mvc")
    Observable<Response<LaunchBean>> requestServiceOfCheckLaunch(@Body String str);

    //查询表盘列表
    @POST("contact/dial/queryWatchDial.mvc")
    Observable<Response<WatchFaceApi.WatchFaceData>> requestWatchFaceList(@Body String str);

    //处理话题点赞
    @POST("contact/dynamicState/givealike.mvc")
    Observable<Response<CommonApi.PraiseResult>> praiseDynamic(@Body String str);

    //话题评论新增
    @POST("contact/dynamicState/addComment.mvc")
    Observable<Response<SocialTopicApi.CommentResult>> commentDynamic(@Body String str);

    //创建 话题动态
    @POST("contact/dynamicState/publish.mvc")
    Observable<Response<ResultBasicBonusBean>> releaseDynamic(@Body String str);

    //删除 话题动态
    @POST("contact/dynamicState/delete.mvc")
    Observable<Response<String>> deleteDynamic(@Body String str);

    //创建 话题
    @POST("contact/theme/add.mvc")
    Observable<Response<TopicBean>> createTopic(@Body String str);

    //获取 话题动态详情
    @POST("contact/dynamicState/detail.mvc")
    Observable<Response<DynamicDetailBean>> queryDynamicDetail(@Body String str);

    //获取 话题详情
    @POST("contact/theme/detail.mvc")
    Observable<Response<SocialTopicApi.TopicDetailResult>> queryTopicDetail(@Body String str);

    //推荐话题
    @POST("contact/dynamicState/hotList.mvc")
    Observable<Response<SocialTopicApi.DynamicsResult>> queryHotDynamics(@Body String str);

    //我关注的话题
    @POST("contact/dynamicState/myList.mvc")
    Observable<Response<SocialTopicApi.DynamicsResult>> queryMyConcernDynamics(@Body String str);

    //模糊查询话题
    @POST("contact/theme/query.mvc")
    Observable<Response<SocialTopicApi.TopicSearchResult>> searchTopic(@Body String str);

    //精彩话题
    @POST("contact/theme/hot.mvc")
    Observable<Response<SocialTopicApi.TopicSearchResult>> queryHotTopic(@Body String str);

    //根据ID查询我收藏话题
    @POST("contact/user/collectOfMoments.mvc")
    Observable<Response<SocialTopicApi.DynamicsResult>> queryMyCollectDynamic(@Body String str);

    //CuratorsChoose
    @POST("locus/contact/boutique.mvc")
    Observable<Response<SocialTopicApi.SelectedTrackResult>> querySelectedTrack(@Body String str);

    //推荐新闻
    @POST("contact/advise/imageCarousel.mvc")
    Observable<Response<List<RecommendNewsBean>>> queryRecommendNews(@Body String str);

    //推荐用户
    @POST("contact/dynamicState/recommendList.mvc")
    Observable<Response<SocialTopicApi.DynamicsResult>> queryRecommendUser(@Body String str);

    //收藏引用
    @POST("contact/user/collectHandle.mvc")
    Observable<Response<CommonApi.PraiseResult>> collect(@Body String str);

    //删除我的收藏
    @POST("contact/user/deleteCollect.mvc")
    Observable<Response<String>> deleteMyCollectInfo(@Body String str);

    //预览话题评论列表
    @POST("contact/dynamicState/commentList.mvc")
    Observable<Response<SocialTopicApi.CommentListResult>> queryDynamicComment(@Body String str);

    //获取话题动态
    @POST("contact/dynamicState/themeAndDynamicStateList.mvc")
    Observable<Response<SocialTopicApi.TopicDetailListResult>> queryTopicDetailList(@Body String str);

    //搜索动态
    @POST("contact/dynamicState/query.mvc")
    Observable<Response<SocialTopicApi.DynamicsResult>> searchDynamics(@Body String str);

    //搜索热词
    @POST("contact/query/hotWord.mvc")
    Observable<Response<List<HotKeyBean>>> searchHotKey(@Body String str);

    //关注
    @POST("contact/user/focus.mvc")
    Observable<Response<String>> concern(@Body String str);

    //获取 评论统计
    @POST("contact/dynamicState/commentCount.mvc")
    Observable<Response<SocialTopicApi.CommentCountResult>> queryCommentCount(@Body String str);

    //评论点赞
    @POST("contact/dynamicState/commentGivealike.mvc")
    Observable<Response<CommonApi.PraiseResult>> praiseComment(@Body String str);

    //删除话题评论
    @POST("contact/dynamicState/commentDelete.mvc")
    Observable<Response<String>> deleteComment(@Body String str);

    //获取 用户信息
    @POST("contact/user/detail.mvc")
    Observable<Response<SocialUserApi.ResultUserInfo>> getUserInfo(@Body String str);

    //搜索用户
    @POST("contact/user/query.mvc")
    Observable<Response<SocialUserApi.ResultUsers>> searchUser(@Body String str);

    //我的粉丝列表
    @POST("contact/user/fsList.mvc")
    Observable<Response<SocialUserApi.ResultFans>> queryFans(@Body String str);

    //获取 话题消息列表
    @POST("contact/dynamicState/myDynamicStateMessage.mvc")
    Observable<Response<SocialTopicApi.MessageResult>> queryMessageList(@Body String str);

    //获取 个人中心 话题动态
    @POST("contact/dynamicState/myDynamicStateList.mvc")
    Observable<Response<SocialTopicApi.DynamicsResult>> queryMyDynamics(@Body String str);

    //拉取点赞数量
    @POST("contact/dynamicState/givealikeCount.mvc")
    Observable<Response<SocialTopicApi.PraiseCountResult>> queryPraiseCount(@Body String str);

    //拉取消息点赞列表
    @POST("contact/dynamicState/givealikeList.mvc")
    Observable<Response<SocialTopicApi.PraiseListResult>> queryPraiseList(@Body String str);

    /**
     * Fetches a page of news items as SocialInfoApi.InfoListResult. The collected-news query
     * further down parses into the same result type, so the list screens can share one model. Any
     * change to that class affects both endpoints at once.
     */
    @POST("contact/information/showList.mvc")
    Observable<Response<SocialInfoApi.InfoListResult>> queryInfoList(@Body String str);

    /**
     * Fetches the campaign list, parsed into SocialInfoApi.CampaignListResult. This type is
     * separate from the news list result, so the two lists can differ in fields while following
     * the same request pattern of a String body under the contact/ prefix.
     */
    @POST("contact/campaign/showList.mvc")
    Observable<Response<SocialInfoApi.CampaignListResult>> queryCampaignList(@Body String str);

    /**
     * Fetches one news item's detail as SocialInfoApi.InfoDetailResult. Which item is returned is
     * decided only by the String body the caller builds. The interface adds no parameters of its
     * own, so the identifier must already be inside that body.
     */
    @POST("contact/information/details.mvc")
    Observable<Response<SocialInfoApi.InfoDetailResult>> queryInfoDetail(@Body String str);

    /**
     * Fetches one campaign's detail as SocialInfoApi.CampaignDetailResult. Like the news detail
     * above it, the campaign is selected entirely by the caller-built body. This is the detail
     * counterpart of the campaign list endpoint.
     */
    @POST("contact/campaign/details.mvc")
    Observable<Response<SocialInfoApi.CampaignDetailResult>> queryCampaignDetail(@Body String str);

    /**
     * Posts to the same path as globalConfig and parses the reply into the same List<ConfigBean>.
     * The two methods send identical HTTP requests whenever their bodies match. Any difference in
     * what comes back (for example, only the news types) can come only from the body the caller
     * passes. Changing the path here would split it from globalConfig.
     */
    @POST("config/overallConfig.mvc")
    Observable<Response<List<ConfigBean>>> queryInfoType(@Body String str);

    //新增评论、新增评论回复
    @POST("contact/information/addComment.mvc")
    Observable<Response<SocialInfoApi.InfoCommentResult>> commentInfo(@Body String str);

    //删除评论
    @POST("contact/information/commentDelete.mvc")
    Observable<Response<String>> deleteInfoComment(@Body String str);

    //新增评论点赞
    @POST("contact/information/commentPraise.mvc")
    Observable<Response<CommonApi.PraiseResult>> praiseInfoComment(@Body String str);

    //根据资讯id查询评论列表
    @POST("contact/information/commentList.mvc")
    Observable<Response<SocialInfoApi.InfoCommentListResult>> queryInfoComment(@Body String str);

    //统计资讯评论量
    @POST("contact/information/commentCount.mvc")
    Observable<Response<SocialInfoApi.CommentCountResult>> queryInfoCommentCount(@Body String str);

    //我收藏的资讯列表
    @POST("contact/user/collectOfInformation.mvc")
    Observable<Response<SocialInfoApi.InfoListResult>> queryMyCollectInfo(@Body String str);

    //查询问题/答案列表
    @POST("contact/answer/askorProblemList.mvc")
    Observable<Response<SocialProblemApi.QuestionResult>> answerOrProblemList(@Body String str);

    //根据ID查询我收藏问题或答案列表
    @POST("contact/user/collectOfAskAndProblem.mvc")
    Observable<Response<SocialProblemApi.QuestionResult>> collectQuestionList(@Body String str);

    //查询粉丝列表
    @POST("contact/answer/userInfoListOfInvite.mvc")
    Observable<Response<SocialProblemApi.ResultQuestionFans>> queryQuestionFans(@Body String str);

    //获取我邀请的回答
    @POST("contact/answer/myInviteInfo.mvc")
    Observable<Response<List<SocialProblemApi.AnswerInviteInfo>>> myAnswerInviteInfo(@Body String str);

    //资讯浏览数统计接口
    @POST("contact/information/addReadCount.mvc")
    Observable<Response<SocialInfoApi.ReadCountResult>> readInfo(@Body String str);

    //获取问答动态
    @POST("contact/answer/problemAndanswerList.mvc")
    Observable<Response<SocialProblemApi.QuestionResult>> answerAndProblemList(@Body String str);

    //查询问题/答案详情
    @POST("contact/answer/askorProblemInfo.mvc")
    Observable<Response<SocialProblemApi.AnswerInfoResult>> answerInfo(@Body String str);

    //问题或答案点赞接口
    @POST("contact/answer/givealike.mvc")
    Observable<Response<CommonApi.PraiseResult>> praiseAnswer(@Body String str);

    //添加问题
    @POST("contact/answer/addAnsweranProblem.mvc")
    Observable<Response<String>> addProblem(@Body String str);

    //创建邀请回答信息
    @POST("contact/answer/inviteAnswer.mvc")
    Observable<Response<String>> createAnswerInvite(@Body String str);

    //获取我的问答
    @POST("contact/answer/myAskandProblemList.mvc")
    Observable<Response<SocialProblemApi.MyQuestionResult>> myAnswerAndProblemList(@Body String str);

    //删除我的邀请信息
    @POST("contact/answer/deleteMyInviteInfo.mvc")
    Observable<Response<String>> deleteInviteMsg(@Body String str);

    //运营活动任务提示
    @POST("userOperate/activityInfo.mvc")
    Observable<Response<PromotionBean>> queryOperationTask(@Body String str);

    /**
     * Queries the current activity, returning the same PromotionBean payload as the activity-task
     * hint endpoint just above. One model type therefore has to fit both replies. Fields that only
     * one endpoint fills may be absent when the other is parsed.
     */
    @POST("userOperate/currentActivity.mvc")
    Observable<Response<PromotionBean>> queryOperationActivity(@Body String str);

    //取消提示
    @POST("userOperate/closeActivityTip.mvc")
    Observable<Response<String>> cancelHint(@Body String str);

    /**
     * Posts to order/orderExpenses.mvc with only a String payload. Callers get no structured
     * result beyond the Response wrapper, so whatever the server reports about the order must be
     * read from that wrapper or that string.
     */
    @POST("order/orderExpenses.mvc")
    Observable<Response<String>> orderDeductions(@Body String str);

    /**
     * Posts to order/downloadDial.mvc and parses the reply as BonusApi.CommodityInfo. The method
     * name speaks of commodity info while the path names a dial download, so the path, not the
     * name, decides which server action runs.
     */
    @POST("order/downloadDial.mvc")
    Observable<Response<BonusApi.CommodityInfo>> getCommodityInfo(@Body String str);

    /**
     * Claims points for a task and parses the reply as BonusResult. The share variant below uses
     * ResultBasicBonusBean instead, so the two claim paths return different models. Code handling
     * both must not assume one type.
     */
    @POST("score/obtainTaskScore.mvc")
    Observable<Response<BonusResult>> getTaskBonus(@Body String str);

    /**
     * Claims task points for a share. The reply is parsed as ResultBasicBonusBean, the same type
     * returned by releaseDynamic and releaseTrack. Code that reads the points result of a publish
     * can therefore read this one the same way.
     */
    @POST("score/obtainTaskScoreForShare.mvc")
    Observable<Response<ResultBasicBonusBean>> getBonusForShare(@Body String str);

    /**
     * Fetches the user's point tasks as a bare List<BonusBean> inside the wrapper, with no paging
     * object around it. The whole list arrives in one reply, and an empty list is a valid result.
     */
    @POST("score/myScoreTask.mvc")
    Observable<Response<List<BonusBean>>> getBonusTaskList(@Body String str);

    /**
     * Fetches the user's point records as BonusBillResultBean. It is a result object rather than a
     * bare list, unlike the task list above, so any paging or totals must be read from that bean.
     */
    @POST("score/userScoreRecordList.mvc")
    Observable<Response<BonusBillResultBean>> getBonusUseList(@Body String str);

    /**
     * Fetches the points leaderboard as BonusRankResultBean. What range or page of ranks comes
     * back is set only by the body the caller sends.
     */
    @POST("score/scoreLeaderboardInfo.mvc")
    Observable<Response<BonusRankResultBean>> getBonusRank(@Body String str);

    /**
     * Fetches the points summary as BonusIntegral, a single object rather than a list. This is
     * where a total or balance would be read, as opposed to the itemised records from
     * scoreSummarizing's sibling endpoint userScoreRecordList.
     */
    @POST("score/scoreSummarizing.mvc")
    Observable<Response<BonusIntegral>> getBonusIntegral(@Body String str);

    /**
     * Fetches a points flag as BonusFlag from integralExistFlag.mvc. It can serve as a check
     * before calling the heavier summary or record endpoints, though no such order is enforced
     * here.
     */
    @POST("score/integralExistFlag.mvc")
    Observable<Response<BonusFlag>> getBonusIntegralFlag(@Body String str);

    //拉取活动消息列表
    @POST("userInformation/list.mvc")
    Observable<Response<PushManageApi.PushMsgData>> queryPushMsgList(@Body String str);

    //删除活动消息
    @POST("userInformation/delete.mvc")
    Observable<Response<String>> deletePushMsg(@Body String str);

    //获取周报列表
    @POST("movement/activityOfeveryWeek/list.mvc")
    Observable<Response<PushManageApi.PushWeekReportData>> queryWeekReportList(@Body String str);

    //查询我的邀请列表
    @POST("contact/answer/myInviteInfo.mvc")
    Observable<Response<PushManageApi.PushInviteMsgData>> queryMyInviteList(@Body String str);

    //获取活动数据
    @POST("movement/activitySummarizing.mvc")
    Observable<Response<UserSportDataBean>> getUserSportData(@Body String str);

    //获取周报数据
    @POST("movement/activityOfeveryWeek/info.mvc")
    Observable<Response<WeekDetailBean>> getWeekReport(@Body String str);

    //删除周报数据
    @POST("movement/activityOfeveryWeek/delete.mvc")
    Observable<Response<String>> deleteWeekReport(@Body String str);

    //获取运动笔记详情
    @POST("movement/anyTimeNote/info.mvc")
    Observable<Response<RecordApi.DetailResultBean>> getSportNoteDetail(@Body String str);

    //删除运动笔记
    @POST("movement/anyTimeNote/delete.mvc")
    Observable<Response<String>> deleteSportNoteDetail(@Body String str);

    //保存运动笔记
    @POST("movement/anyTimeNote/save.mvc")
    Observable<Response<RecordApi.DetailResultBean>> saveSportNoteDetail(@Body String str);

    //异常运动请求
    @POST("abandoned/addSportAbandoned.mvc")
    Observable<Response<String>> requestAbandonedSportAdd(@Body String str);

    //查询红点消息
    @POST("userReddot/current.mvc")
    Observable<Response<List<RedTipBean>>> queryAllRedTip(@Body String str);

    //查询消息设置
    @POST("messageSetting/query.mvc")
    Observable<Response<List<PushSettingItem>>> querySettingMessage(@Body String str);

    //更新消息设置
    @POST("messageSetting/update.mvc")
    Observable<Response<String>> updateSettingMessage(@Body String str);

    //关闭红点消息
    @POST("userReddot/closeReddot.mvc")
    Observable<Response<String>> closeRedTip(@Body String str);

    //查询发布的轨迹列表
    @POST("locus/queryLocus.mvc")
    Observable<Response<TrackManageApi.ReleasePageData>> requestReleaseList(@Body String str);

    //搜索轨迹
    @POST("locus/searchLocus.mvc")
    Observable<Response<TrackManageApi.ReleasePageData>> searchTrack(@Body String str);

    //获取轨迹详情
    @POST("locus/detail.mvc")
    Observable<Response<TrackReleaseBean>> requestTrackOnlineDetail(@Body String str);

    //获取评论列表
    @POST("locus/commentList.mvc")
    Observable<Response<TrackManageApi.CommentData>> requestTrackCommentList(@Body String str);

    //点赞轨迹
    @POST("locus/praise.mvc")
    Observable<Response<CommonApi.PraiseResult>> praiseTrack(@Body String str);

    //点赞评论
    @POST("locus/commentPraise.mvc")
    Observable<Response<TrackManageApi.PraiseResult>> praiseTrackComment(@Body String str);

    //评论
    @POST("locus/comment.mvc")
    Observable<Response<String>> commentTrack(@Body String str);

    //删除评论
    @POST("locus/commentDelete.mvc")
    Observable<Response<String>> deleteTrackComment(@Body String str);

    //获取评论数
    @POST("locus/commentSum.mvc")
    Observable<Response<TrackManageApi.CommentNum>> requestTrackCommentNum(@Body String str);

    //获取收藏夹
    @POST("locus/album/query.mvc")
    Observable<Response<List<TrackFolderBean>>> requestTrackFavor(@Body String str);

    //删除收藏夹
    @POST("locus/album/delete.mvc")
    Observable<Response<TrackManageApi.FavorData>> deleteFavorFolder(@Body String str);

    //增加收藏夹
    @POST("locus/album/create.mvc")
    Observable<Response<List<TrackFolderBean>>> addFavorFolder(@Body String str);

    //移动到收藏夹
    @POST("locus/album/collectionMove.mvc")
    Observable<Response<String>> moveCollection(@Body String str);

    //删除收藏夹
    @POST("locus/album/delete.mvc")
    Observable<Response<String>> deleteCollection(@Body String str);

    //收藏到收藏夹
    @POST("locus/album/collection.mvc")
    Observable<Response<String>> moveToFavor(@Body String str);

    //删除轨迹
    @POST("locus/delete.mvc")
    Observable<Response<String>> deleteTrack(@Body String str);

    //发布轨迹
    @POST("locus/publish.mvc")
    Observable<Response<ResultBasicBonusBean>> releaseTrack(@Body String str);

    //获取手表配置
    @POST("configuration/queryWatch.mvc")
    Observable<Response<WatchConfigBean>> watchConfig(@Body String str);

    //上传传感器信息
    @POST("fileHandle/upload/file/info.mvc")
    Observable<Response<String>> requestSensorDataUpload(@Body String str);

    //自动获取表盘
    @POST("contact/dial/autots.mvc")
    Observable<Response<WatchFaceBean>> requestAutoWatchFace(@Body String str);

    //查询表盘评论列表
    @POST("contact/dial/commentList.mvc")
    Observable<Response<WatchFaceApi.CommentData>> requestCommentList(@Body String str);

    //表盘评论
    @POST("contact/dial/addComment.mvc")
    Observable<Response<String>> commentWatchFace(@Body String str);

    //删除表盘评论
    @POST("contact/dial/commentDelete.mvc")
    Observable<Response<String>> deleteWatchFaceComment(@Body String str);

    //表盘点赞
    @POST("contact/dial/givealike.mvc")
    Observable<Response<CommonApi.PraiseResult>> praiseWatchFace(@Body String str);

    //表盘评论点赞
    @POST("contact/dial/commentPraise.mvc")
    Observable<Response<CommonApi.PraiseResult>> praiseWatchFaceComment(@Body String str);

    //表盘评论数量
    @POST("contact/dial/commentCount.mvc")
    Observable<Response<WatchFaceApi.CommentNum>> requestCommentNum(@Body String str);

    //查询表盘详情
    @POST("contact/dial/details.mvc")
    Observable<Response<WatchFaceApi.WatchFaceDetailData>> requestWatchFaceDetail(@Body String str);

    //上传崩溃日志到服务端。
    @POST("error/uploadCrumbleLogs.mvc")
    Observable<Response<String>> postForErrorLog(@Body String str);

    /**
     * Sends a WeChat device authorisation request and parses the reply as WechatApi.WechatResult.
     * It sits under the wechat/ prefix, apart from the contact/ and locus/ groups. Any
     * WeChat-specific fields the body needs are built by the caller.
     */
    @POST("wechat/device/accredit.mvc")
    Observable<Response<WechatApi.WechatResult>> wechatAuthorize(@Body String str);

    //获取表盘分类
    @POST("contact/dial/searchWatchDialType")
    Observable<Response<List<WatchFaceType>>> requestFaceTypeList(@Body String str);

    /**
     * Reports a watch-face download and reuses CommonApi.PraiseResult as its payload, the same
     * type returned by the like endpoints. Code reading it gets the same fields as a like reply.
     * Changing PraiseResult affects this endpoint as well as every praise call.
     */
    @POST("contact/dial/download.mvc")
    Observable<Response<CommonApi.PraiseResult>> downloadWatchFace(@Body String str);

    /**
     * Requests ephemeris data as EphemerisApi.Ephemeris, the only endpoint under the ephemeris/
     * prefix. As with every method here, the selection criteria travel in the caller's String
     * body.
     */
    @POST("ephemeris/select.mvc")
    Observable<Response<EphemerisApi.Ephemeris>> requestEphemeris(@Body String str);

}
