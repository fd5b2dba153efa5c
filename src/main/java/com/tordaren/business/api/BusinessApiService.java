/*
 * Retrofit turns each method of this interface into a POST to its relative path. Each call returns
 * an RxJava Observable that emits the decoded reply, and no request is sent until something
 * subscribes to it. Most methods take the request as a ready-made String, such as the text
 * returned by the toJson methods of the beans in SettingApi and HeartApi. The v2021gt methods take
 * typed beans instead, which Retrofit's configured converter turns into the body. Replies come
 * wrapped in either Response or RResponse, with the payload type as the generic argument, and
 * methods with no @Body parameter send a POST with an empty body.
 */
package com.tordaren.business.api;

import com.tordaren.base.http.RResponse;
import com.tordaren.base.http.Response;
import com.tordaren.business.bean.QuestionnaireResultBean;
import com.tordaren.business.bean.SportRankingBean;
import com.tordaren.library.common.bean.CityNewBean;
import com.tordaren.library.common.bean.best.BestRecordBean;
import com.tordaren.library.common.bean.table.AchievementForecast;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingDevice;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportListBean;
import com.tordaren.library.common.bean.table.SportPerformanceQD;
import com.tordaren.library.common.bean.table.SportPerformanceRS;
import com.tordaren.library.common.bean.table.SportPerformanceSY;
import com.tordaren.library.common.sport.WeatherApi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 跟后台交互
 */

public interface BusinessApiService {

    /**
     * 请求密码重置接口
     */
    @POST("user/password/replacement.mvc")
    Observable<Response<String>> resetPwd(@Body String  body);

    /**
     * Email counterpart of resetPwd. It posts to its own path but yields the same Response<String>
     * shape, so one reply handler can serve both reset flows.
     */
    @POST("user/password/replacementEmail.mvc")
    Observable<Response<String>> resetPwdForEmail(@Body String  body);


    /**
     * 注册接口
     */
    @POST("user/signInPhone/phone.mvc")
    Observable<Response< AccountApi.RegistResultBean>> register(@Body String    body);

    /**
     * 发送验证码接口
     */
    @POST("sms/dispatch.mvc")
    Observable<Response<String>> reqSmsCode(@Body String mobile);

    /**
     * 发送邮箱验证码接口
     */
    @POST("sms/email/dispatch.mvc")
    Observable<Response<String>> reqSmsEmailCode(@Body String mobile);

    /**
     * 上传个人资料接口
     */
    @POST("userInfo/update.mvc")
    Observable<Response<String>> updateUserInfo(@Body String  body);

    /**
     * Returns AccountApi.BindInfo, the same payload type as bindPhone, bindThird and unbind, so
     * the binding state can be shown by one handler whichever call produced it.
     */
    @POST("user/binding/info.mvc")
    Observable<Response< AccountApi.BindInfo>> requestBindInfo(@Body String  body);

    /**
     * 个人资料获取接口
     */
    @POST("userInfo/query.mvc")
    Observable<Response<String>> queryUserInfo(@Body String  body);

    /**
     * 获取运动目标数据
     */
    @POST("targetSetting/query.mvc")
    Observable<Response<List<SettingTarget>>> querySettingTarget(@Body String  body);

    /**
     * 设置（更新）运动目标数据
     */
    @POST("targetSetting/update.mvc")
    Observable<Response<String>> updateSettingTarget(@Body String  settingTarget);

    /**
     * 获取设备偏好数据
     */
    @POST("equipmentSetting/query.mvc")
    Observable<Response<List<SettingDevice>>> querySettingDevice(@Body String  body);

    /**
     * 设置（更新）设备偏好数据
     */
    @POST("equipmentSetting/update.mvc")
    Observable<Response<String>> updateSettingDevice(@Body String  settingDevice);

    /**
     * 获取运动偏好数据
     */
    @POST("movementOptions/query.mvc")
    Observable<Response<List<SettingActivity>>> querySettingActivity(@Body String  body);

    /**
     * 设置（更新）运动偏好数据
     */
    @POST("movementOptions/update.mvc")
    Observable<Response<String>> updateSettingActivity(@Body String  settingDevice);

    /**
     * 同步运动偏好数据
     */
    @POST("movementOptions/sync.mvc")
    Observable<Response<String>> syncSettingActivity(@Body String  settingDevice);

    /**
     * 获取心率设置
     */
    @POST("heartrateSetting/query.mvc")
    Observable<Response<List<SettingHeartRate>>> loadRange(@Body String  body);

    /**
     * 保存心率设置
     */
    @POST("heartrateSetting/update.mvc")
    Observable<Response<String>> saveRange(@Body String  json);

    /**
     * Reads the developer-option record. SettingApi.RepDevOptBean carries the switch state in its
     * beta string.
     */
    @POST("user/queryDeveloperSettings.mvc")
    Observable<Response<SettingApi.RepDevOptBean>> checkDevOpt(@Body String  body);

    /**
     * Writes the developer-option setting. The reply has the same RepDevOptBean type as
     * checkDevOpt, so both replies can share one handler.
     */
    @POST("user/developerSettings.mvc")
    Observable<Response<SettingApi.RepDevOptBean>> updateDevOpt(@Body String body);

    /**
     * 获取实况天气接口
     */
    @POST("weather/nowCityTq.mvc")
    Observable<Response< WeatherApi.WeatherData>> requestCityWeather(@Body String  json);

    /**
     * 热门城市&全部城市
     */
    @POST("weather/allcitydata.mvc")
    Observable<Response< CityApi.HotAndAllCity>> requestCities(@Body String  json);

    /**
     * Newer city lookup that returns a flat List of CityNewBean, in place of the hot/all split
     * that requestCities returns in CityApi.HotAndAllCity.
     */
    @POST("weather/new/placeQuery.mvc")
    Observable<Response<List<CityNewBean>>> requestCitiesNew(@Body String  json);

    /**
     * Newer weather query. Its payload type is WeatherApi.Weather, not the WeatherApi.WeatherData
     * used by requestCityWeather, so the two replies are not interchangeable.
     */
    @POST("weather/new/query.mvc")
    Observable<Response< WeatherApi.Weather>> requestCityWeatherNew(@Body String  json);

    /**
     * 获取所有省
     */
    @POST("area/nowCity.mvc")
    Observable<Response<List<ProvinceApi>>> requestProvinces(@Body String  json);

    /**
     * 检测版本号
     */
    @POST("vsion/query.mvc")
    Observable<Response<VersionApi.VerResult>> requestVersion(@Body String  requestVersionBean);

    /**
     * 版本历史信息获取
     */
    @POST("vsion/history.mvc")
    Observable<Response<String>> requestVersionHistory(@Body String  requestVersionBean);

    /**
     * 请求历史数据
     */
    @POST("movement/queryYdData.mvc")
    Observable<Response<String>> pullDataFromServer(@Body String  body);

    /**
     * 提交运动数据
     */
    @POST("movement/uploadYdData.mvc")
    Observable<Response<SportApi.PushSportResult>> pushDataToServer(@Body String  body);

    /**
     * 绑定手机号
     */
    @POST("user/binding/phone.mvc")
    Observable<Response< AccountApi.BindInfo>> bindPhone(@Body String body);

    /**
     * 绑定第三方
     */
    @POST("user/binding/third.mvc")
    Observable<Response< AccountApi.BindInfo>> bindThird(@Body String body);

    /**
     * 解绑第三方
     */
    @POST("user/unbinding.mvc")
    Observable<Response< AccountApi.BindInfo>> unbind(@Body String body);

    /**
     * All the login variants below decode to AccountApi.UserBean, so the signed-in user is handled
     * the same way whichever route was used.
     */
    @POST("user/loginByPhone.mvc")
    Observable<Response<  AccountApi.UserBean>> loginByPhone(@Body String body);

    /**
     * Email counterpart of loginByPhone, posting to its own path.
     */
    @POST("user/loginByEmail.mvc")
    Observable<Response<  AccountApi.UserBean>> loginByEmail(@Body String body);

    /**
     * The method name and the path differ: this posts to loginOrRegisterByPhone, not to the
     * loginByPhone path used above.
     */
    @POST("user/loginOrRegisterByPhone.mvc")
    Observable<Response< AccountApi.UserBean>> loginByAuthCode(@Body String body);

    /**
     * Email counterpart of loginByAuthCode, posting to the loginOrRegisterByEmail path.
     */
    @POST("user/loginOrRegisterByEmail.mvc")
    Observable<Response< AccountApi.UserBean>> loginOrRegisterByEmail(@Body String body);

    /**
     * Third-party login. It has the same UserBean payload as the phone and email logins.
     */
    @POST("user/loginByThird.mvc")
    Observable<Response< AccountApi.UserBean>> loginByThird(@Body String body);

    /**
     * 登出
     */
    @POST("user/logout.mvc")
    Observable<Response<String>> logout(@Body String body);

    /**
     * 华为的token获取
     */
    @POST("hw/getToken.mvc")
    Observable<Response< AccountApi.TokenResultBean>> requestUpdateAvatarTokenHw(@Body String  body);

    /**
     * Posts to the same qn/getToken.mvc path as uploadPicToken with the same payload type. Only
     * requestUpdateAvatarTokenHw uses the separate hw path.
     */
    @POST("qn/getToken.mvc")
    Observable<Response< AccountApi.TokenResultBean>> requestUpdateAvatarToken(@Body String  body);

    /**
     * Identical request to requestUpdateAvatarToken under another name. Both methods reach the
     * same endpoint and decode alike.
     */
    @POST("qn/getToken.mvc")
    Observable<Response<  AccountApi. TokenResultBean>> uploadPicToken(@Body String  body);

    /**
     * 获取运动详细数据列表
     */
    @POST("user/sport/data/list.mvc")
    Observable<RResponse<SportApi.SportListResult>> gatherSportList(@Body String   body);


    /**
     * 获取运动详细数据列表
     */
    @POST("user/sport/data/list/new.mvc")
    Observable<RResponse<SportListBean>> gatherSportListNew(@Body String   body);

    /**
     * 运动信息零碎数据-步数
     */
    @POST("gather/user/data/step.mvc")
    Observable<RResponse<SportApi.SportStepsResult>> gatherSportSteps(@Body String   body);

    /**
     * 运动时间+运动消耗
     */
    @POST("gather/user/data/cll.mvc")
    Observable<RResponse<SportApi.SportCaloriesResult>> gatherSportCalories(@Body String   body);

    /**
     * 运动信息零碎数据-心率
     */
    @POST("gather/user/data/heartrate.mvc")
    Observable<RResponse<SportApi.SportHeartratesResult>> gatherSportHeartrates(@Body String   body);

    /**
     * 运动信息零碎数据-公里数
     */
    @POST("gather/user/data/distance.mvc")
    Observable<RResponse<SportApi.SportDistancesResult>> gatherSportDistances(@Body String   body);

    /**
     * 随训姿势配分
     */
    @POST("gather/user/sports/performance/rs.mvc")
    Observable<RResponse<SportPerformanceRS>> gatherSportPerformanceRS(@Body String   body);

    /**
     * 巧动姿势配分
     */
    @POST("gather/user/sports/performance/qd.mvc")
    Observable<RResponse<SportPerformanceQD>> gatherSportPerformanceQD(@Body String   body);

    /**
     * 身体部位 - 运动姿势配分
     */
    @POST("gather/user/sports/performance/sy.mvc")
    Observable<RResponse<SportPerformanceSY>> gatherSportPerformanceSY(@Body String   body);

    /**
     * 运动详细数据
     */
    @POST("user/sport/data/info.mvc")
    Observable<RResponse<SportBean>> gatherSportDetail(@Body String   body);

    /**
     * 最新最好数据
     */
    @POST("gather/user/sportdata/best.mvc")
    Observable<RResponse<BestRecordBean>> gatherBestSportData();

    /**
     * 最新最好数据————计算
     */
    @POST("gather/user/sportdata/js.mvc")
    Observable<RResponse<SportApi.StatsSportDataResult>> gatherStatsSportData(@Body String   body);

    /**
     * 最新最好数据————今天
     */
    @POST("gather/user/sportdata/today.mvc")
    Observable<RResponse<SportApi.TodaySportDataResult>> gatherTodaySportData();

    /**
     * 最新最好数据————汇总
     */
    @POST("gather/user/sportdata/hz.mvc")
    Observable<RResponse<SportApi.TotalSportDataResult>> gatherTotalSportData(@Body String   body);

    /**
     * 数据计算——运动预测
     */
    @POST("gather/user/achievement/forecast.mvc")
    Observable<RResponse<AchievementForecast>> gatherAchievementForecast();

    /**
     * 运动数据审核
     */
    @POST("movement/examineYdData.mvc")
    Observable<Response< SportApi.CheckSportResultBean>> checkSportData(@Body String   body);

    /**
     * 获取训练计划列表
     */
    @POST("trainplan/queryAll.mvc")
    Observable<Response<List<TrainPlanApi.PlanDespTO>>> requestPlanDesp(@Body String   body);

    /**
     * Joining a plan returns a TrainPlanApi.UserPlanTO, the same type as requestUserPlan and
     * updateMyPlan, so the current plan can be refreshed straight from this reply.
     */
    @POST("userTrainplan/join.mvc")
    Observable<Response<TrainPlanApi.UserPlanTO>> joinAPlan(@Body String   body);

    /**
     * Fetches the user's current plan as a UserPlanTO.
     */
    @POST("userTrainplan/current.mvc")
    Observable<Response<TrainPlanApi.UserPlanTO>> requestUserPlan(@Body String   body);

    /**
     * Uploads a training result. The payload is a plain String, not a plan object.
     */
    @POST("userTrainplan/upload.mvc")
    Observable<Response<String>> uploadTrainResult(@Body String   body);

    /**
     * Returns the day detail as a raw String, which the caller has to parse itself.
     */
    @POST("userTrainplan/dayDetail.mvc")
    Observable<Response<String>> getTrainSchedules(@Body String   body);

    /**
     * Returns past plans as TrainPlanApi.PlanHistoryResult.
     */
    @POST("userTrainplan/history.mvc")
    Observable<Response<TrainPlanApi.PlanHistoryResult>> getPlanHistory(@Body String   body);

    /**
     * Abandons the current plan. The payload is only a String, so the plan state must be fetched
     * again afterwards.
     */
    @POST("userTrainplan/abandon.mvc")
    Observable<Response<String>> giveupMyPlan(@Body String   body);

    /**
     * Submits a make-up training result. The reply shape is the same as uploadTrainResult.
     */
    @POST("userTrainplan/remedy.mvc")
    Observable<Response<String>> supplementTrainResult(@Body String   body);

    /**
     * Updates the plan and returns the resulting UserPlanTO.
     */
    @POST("userTrainplan/update.mvc")
    Observable<Response<TrainPlanApi.UserPlanTO>> updateMyPlan(@Body String   body);

    /**
     * The questionnaire calls use the RResponse wrapper, unlike the train plan calls above, which
     * use Response.
     */
    @POST("qs/info/query.mvc")
    Observable<RResponse< List<AiNavigationApi.QuestionnaireListBean>>> getQuestionnaireInfo(@Body String   body);

    /**
     * Returns a List of QuestionnaireResultBean inside RResponse.
     */
    @POST("qs/result/query.mvc")
    Observable<RResponse< List<QuestionnaireResultBean>>> getQuestionnaireResult(@Body String   body);

    /**
     * The payload is a bare Integer, not a bean.
     */
    @POST("qs/info/existence.mvc")
    Observable<RResponse< Integer>> getQuestionnaireExistence(@Body String   body);

    /**
     * Submits answers as a String body and gets a String payload back.
     */
    @POST("qs/info/submit.mvc")
    Observable<RResponse< String>> submitQuestionnaire(@Body String   body);

    /**
     * Ranking query wrapped in Response, not RResponse.
     */
    @POST("movement/exerciseRanking.mvc")
    Observable<Response<SportRankingBean>> querySportsRanking(@Body String   body);

    /**
     * Unlike most paths in this interface, the fitness paths have no .mvc suffix. The reply is
     * wrapped in RResponse.
     */
    @POST("fitness/query")
    Observable<RResponse<AiNavigationApi.AiFitnessReportBean>> getFitnessSportResult(@Body String   body);

    /**
     * Benefit report, wrapped in RResponse, with AiNavigationApi.AiBenefitBean as the payload.
     */
    @POST("fitness/benefit")
    Observable<RResponse<AiNavigationApi.AiBenefitBean>> getBenefitSportResult(@Body String   body);

    /**
     * From here on, most v2021gt calls take a typed bean as the body instead of a String.
     */
    @POST("v2021gt/gtUserInfo/add")
    Observable<Response<String>> addGtNavigationUserInfo(@Body AiNavigationApi.ReqNavigationUserBean   body);

    /**
     * Takes the same ReqNavigationUserBean type as addGtNavigationUserInfo.
     */
    @POST("v2021gt/gtUserInfo/edit")
    Observable<Response<String>> editGtNavigationUserInfo(@Body AiNavigationApi.ReqNavigationUserBean   body);


    /**
     * 最近的运动结果
     */
    @POST("v2021gt/gtSportResult/recent")
    Observable<Response<List<AiNavigationApi.PhysicalModelDto>>> getGtFitnessRecentSportResult();

    /**
     * Takes a ReqFitnessReportBean and returns one FitnessReportBean, while
     * getGtFitnessRecentSportResult above takes no body and returns a List of PhysicalModelDto.
     */
    @POST("v2021gt/gtSportResult/get")
    Observable<Response<AiNavigationApi.FitnessReportBean>> getGtFitnessSportResult(@Body AiNavigationApi.ReqFitnessReportBean   body);

    /**
     * 获取体能模型结果
     */
    @POST("v2021gt/gtSportPhysicalModelResult/get")
    Observable<Response<List<AiNavigationApi.PhysicalModelDto>>> getGtFitnessPhysicalModelResult();

    /**
     * 运动收益结果
     */
    @POST("v2021gt/gtSportResult/benefit")
    Observable<Response<AiNavigationApi.BenefitBean>> getGtBenefitSportResult(@Body AiNavigationApi.ReqBenefitReportBean   body);

    /**
     * Returns a GtQuestionnaireListBean, the element type that submitGTQuestionnaire sends back as
     * a List.
     */
    @POST("v2021gt/gtQuestionnaire/get")
    Observable<Response<AiNavigationApi.GtQuestionnaireListBean>> getGTQuestionnaire(@Body AiNavigationApi.ReqQuestionGetBean   body);

    /**
     * 导航中断查询
     */
    @POST("v2021gt/gtNavigation/checkNavigation")
    Observable<Response<AiNavigationApi.NavigationInitBean>> checkNavigation();

    /**
     * Takes no body and returns a NavigationInitBean, the same type as checkNavigation.
     */
    @POST("v2021gt/gtNavigation/initNew")
    Observable<Response<AiNavigationApi.NavigationInitBean>> initGtNavigation();

    /**
     * Start and end each take their own typed request bean and return only a String payload.
     */
    @POST("v2021gt/gtNavigation/start")
    Observable<Response<String>> startGtNavigation(@Body AiNavigationApi.ReqNavigationStartBean   body);

    /**
     * Counterpart of startGtNavigation, taking a ReqNavigationEndBean.
     */
    @POST("v2021gt/gtNavigation/end")
    Observable<Response<String>> endGtNavigation(@Body AiNavigationApi.ReqNavigationEndBean   body);

    /**
     * The body is a List of the same bean type that getGTQuestionnaire returns.
     */
    @POST("v2021gt/gtQuestionnaire/submit")
    Observable<Response<String>> submitGTQuestionnaire(@Body List<AiNavigationApi.GtQuestionnaireListBean>   body);

    /**
     * Returns the share link as a String payload.
     */
    @POST("share/get")
    Observable<Response<String>> getShareUrl(@Body String   body);

    /**
     * 用户强度
     */
    @POST("v2021gt/gtUserInfo/getUserStrength")
    Observable<Response<AiNavigationApi.NavigationStrengthBean>> getGtNavigationUserStrength();

}
