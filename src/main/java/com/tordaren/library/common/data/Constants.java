/*
 * Gathers shared codes as nested interfaces, whose fields are implicitly public, static and final:
 * string keys, request and result codes, page and setting identifiers, record types and format
 * patterns. Values are unique only within their own group; Social and Setting both use 401, 402
 * and 405, and Type reuses 1 and 2. A code therefore means nothing without knowing which group it
 * came from. TimeForm takes its patterns from TimeUtil rather than holding its own.
 */
package com.tordaren.library.common.data;

import com.tordaren.library.common.util.TimeUtil;

public interface Constants {
    /**
     * Same value as C.PAGESIZE but declared separately, so changing one leaves the other at 10.
     */
    int PAGE_SIZE = 10;

    interface BelongType{
        int TOPIC = 1;//社区-专题
        int CAMPAIGN = 2;//社区-活动
    }


    interface DialType{
        int NORMAL = 1;
        int FESTIVAL = 2;
    }

    interface Key{
        /**
         * Some stored strings differ from the field names: TRACK_ID holds "tid" and BLE_VERSION
         * holds "apollo_app_version", so code must use these fields rather than spelling out
         * names.
         */
        String SOCIAL_INFO_KEY = "all_social_information_activity_type";
        String TOPIC_NAME = "topic_name";
        String TOPIC_ID = "topic_id";
        String DYNAMIC_ID = "dynamic_id";//动态ID
        String DYNAMIC_BEAN = "dynamic_bean";//动态
        String CURRENT_ACTIVITY_TYPE = "current_activity_type";//当前页面类型
        String LIST_TYPE = "list_type";//列表类型
        String RECOMMEND = "recommend";//推荐类型
        String SYNC_ID = "sync_id";
        String IS_COMMENT = "is_comment";//是否评论
        String PRAISE_COUNT = "praise_count";//点赞数量
        String BELONG_TYPE = "belong_type";//话题所属类型
        String USER_ID = "user_id";//用户ID
        String USER_NAME = "user_name";//用户名称
        String POSITION = "position";//回答所在位置
        String ANSWER_ID = "answer_id";//提问答案ID
        String INDEX = "index";
        String INFO_ID = "info_id";
        String QUESTION_GOV = "question_gov";//我的问题列表-政府建议
        String QUESTION_NEW = "question_new";//我的问题列表-最新动态
        String QUESTION_ME = "question_me";//我的问题列表-我提交的问题
        String LOCATION = "location";//文章所在位置
        String ENTER_TYPE = "enter_type";//社区入口
        String TOPIC_LABEL = "topic_label";//话题标签
        String LOCAL_DATA = "local_data";//封面数据
        String TRACK_ID = "tid";//轨迹ID
        String SPORT_TYPE = "sport_type";//运动类型
        String ACTIVITY_DATE = "activity_date";//日期
        String BLE_VERSION = "apollo_app_version";
        String WATCH_FACE_ID = "watch_face_id";
        String IMAGE_ITEM = "image_item";//图片对象
        String IMAGE_DATA = "image_data";//图片列表
        String WEB_URL = "web_url";//web地址
    }

    int TRACK_MOVE_SPEED = 20;

    interface Code {
        /**
         * Requests and results come in pairs, each result one above its request: 0x6f with 0x70
         * for location and 0x71 with 0x72 for labels.
         */
        int RESULT_LOCATION = 0x70;
        int REQUEST_LOCATION = 0x6f;
        int RESULT_LABEL = 0x72;
        int REQUEST_LABEL = 0x71;
        int WATCH_FACE_DETAIL_RESULT = 0x65;
    }

    interface Social {
        int HOT = 401;//动态-最热
        int CONCERN = 402;//动态-关注
        int COMMENT = 403;//动态-评论
        int WATCH_FACE = 404;//动态-表盘
        int FANS = 405;//动态-粉丝
    }

    interface URL {
        /**
         * Query suffixes appended to an image URL; the GIF variant adds a jpg format step ahead of
         * the same thumbnail settings.
         */
        String THUMBNAIL_URL = "?imageMogr2/thumbnail/400x400/blur/1x0/quality/100";//缩略图地址
        String GIF_THUMBNAIL_URL = "?imageMogr2/thumbnail/400x400/format/jpg/blur/1x0/quality/100";//gif缩略图处理
        String PIC_URL = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=426595056,3152484396&fm=27&gp=0.jpg";
    }

    interface Type{
        int FRAGMENT_ARTICLE = 1;
        int FRAGMENT_DYNAMICS = 2;
        int FRAGMENT_USERS = 3;
        /**
         * CONCERN and FANS reuse the values 1 and 2 of FRAGMENT_ARTICLE and FRAGMENT_DYNAMICS, so
         * these two sets must not be compared with each other.
         */
        int CONCERN = 1;//关注
        int FANS = 2;//粉丝
    }

    interface Setting {
        //-----------------------------------------设置中心-----------------------------------------//
        int NEW_HOT = 401;//最新最热
        int FOLLOW = 402;//关注
        int COMMENT_LIKE = 403;//评论与点赞
        int FANS = 405;//粉丝
        int DYNAMIC = 406;//动态
        int MSG_CENTER = 501;//消息中心
        int MY_COIN = 502;//我的金币
        int WATCH_PAN = 503;//我的表盘
        int ABOUT_JTOUR = 504;//关于
        int QA = 505;//问与答
        int MY_INVITE = 506;//我的邀请
        int TRAN_PLAN = 201;//训练计划
        int WEEK_REPORT = 202;//一周运动数据
        int TRAINING_ANALYSIS = 203;//训练分析
        int PHYSICAL_ANALYSIS = 204;//身体数据
        int BEST_RECORD = 205;//个人最佳
        int COMMUNITY = 601;//社区

        /*位置类型*/
        int LOC_WATCH_SETTING = 90000;//位置类型-手表设置
        int LOC_WECHAT = 90001;//微信
        int LOC_SETTING = 90002;//设置
        int LOC_PRODUCT_SUPPORT = 90003;//产品支持
        int LOC_SPORT_SETTING = 90004;//运动设置
        int LOC_QUESTIONNAIRE = 90005;//问题反馈
    }

    interface RecordType{
        /**
         * NONE is -1, outside the record range 1 to 15.
         */
        int NONE = -1;
        int STEP_DAY = 1;//一日内累计行走步数
        int STEP_WEEK = 2;//一周内累计行走步数
        int STEP_MONTH = 3;//一月内累计行走步数
        int RUN_LOGNEST = 4;//最长一次跑步距离
        int RUN_5KM = 5;//5km跑步最佳成绩
        int RUN_10KM = 6;//10km跑步最佳成绩
        int MARATHON_HALF = 7;//半程马拉松最佳成绩
        int MARATHON_FULL = 8;//全程马拉松最佳成绩
        int MARATHON_HALF_COUNT = 9;//半程马拉松次数
        int MARATHON_FULL_COUNT = 10;//全程马拉松次数
        int RIDE_LOGNEST = 11;//最长一次骑行距离
        int RIDE_40KM = 12;//40km骑行最佳成绩
        int SWIM_LOGNEST = 13;//最长一次游泳距离
        int SWIM_SWOLF = 14;//50m泳池游泳最佳成绩
        int CLIMB_HIGH = 15;//一次最高爬升

    }


    interface Formatter {
        /**
         * Patterns for String.format, which uses the default locale, e.g. F2 on 3.14159 gives
         * "3.14", or "3,14" where a comma is the decimal mark.
         */
        String F1 = "%.1f";
        String F2 = "%.2f";
    }

    interface MomentsType {
        int DYNAMIC = 0;//动态
        int TRACK = 1;//动态-轨迹
        int SPORTS = 2;//动态-运动
    }

    interface MessageType {
        int COMMENT = 1;//评论
        int PRAISE = 2;//点赞
    }

    interface ImageType{
        String GIF = "image/gif";
    }

    interface TimeForm {
        /**
         * Aliases for TimeUtil formats, so a change there changes these patterns too.
         */
        String YMD = TimeUtil.FORMAT06;//年月日
        String YMD_HMS = TimeUtil.FORMAT02;
    }

}
