/*
 * Holds the app's shared constants as nested classes of int and string codes, plus a set of
 * mutable static server addresses. The file-system paths are fixed once, when the class loads,
 * from the external cache directory that FileUtil reports for the CommonApp context. The server
 * addresses and the page URLs built on them stay null until setBaseUrl runs. That method picks the
 * test or production servers from a stored preference and lets the backend.url system property
 * replace them. Only then does it derive the page URLs, so any code reading those fields needs
 * setBaseUrl called first.
 */
package com.tordaren.library.common.data;

import com.tordaren.base.util.FileUtil;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.util.SPfUtils;

public class C {

	public static final String WEATHER = "weather";//天气默认数据
	/**
	 * HEIGHT, WEIGHT, TARGET_WEIGHT and TARGET take the values 1 to 4, and the SETTING_ constants
	 * below take 5 to 8, so no code in one set equals a code in the other.
	 */
	public static final int TARGET = 0x04;
	public static final int HEIGHT = 0x01;
	public static final int WEIGHT = 0x02;
	public static final int TARGET_WEIGHT = 0x3;

	/**
	 * The action and category strings for a custom broadcast; a sender and a receiver that match
	 * on both must use these exact values.
	 */
	public static final String CUSTOM_BROADCAST_ACTION_DBLE = "com.tordaren.sport.rujun.bc.dble.BROADCAST";
	public static final String CUSTOM_BROADCAST_CATEGORY_DBLE = "com.tordaren.sport.rujun.bc.dble.CATEGORY";
	public static final String CLOASE_PHOTO = "com.tordaren.sport.rujun.close.photo";
	
	public static final int SETTING_HEIGHT = 0x05;
	public static final int SETTING_TARGET = 0x07;
	public static final int SETTING_WEIGHT = 0x06;
	public static final int SETTING_WEIGHT_TARGET = 0x08;
	
	/**
	 * Preference keys for upload credentials; avatar uploads and picture uploads keep separate
	 * token and zone entries, and only pictures have a domain entry.
	 */
	public static final String SHARED_PREFERENCE_UPLOAD_AVATAR_TOKEN = "avatarToken";
	public static final String SHARED_PREFERENCE_UPLOAD_AVATAR_ZONE = "avatarZone";
	public static final String SHARED_PREFERENCE_UPLOAD_POC_TOKEN = "picToken";
	public static final String SHARED_PREFERENCE_UPLOAD_POC_ZONE = "picZone";
	public static final String SHARED_PREFERENCE_UPLOAD_POC_DOMAIN = "picDomain";
	
	/**
	 * Fixed at 0, the same value as AppFavorType.ROOZYM.
	 */
	public static final int appFavorType = 0;

	/**
	 * Null until setBaseUrl runs, then a test-server address, a production address or one built
	 * from backend.url, depending on the preference and the system property at that call.
	 */
	public static String BASE_URL;
	public static String BASE_HTTPS_URL;
	public static String BASE_WAP;
	public static String BASE_MQTT;
	public static String BASE_COMMUNITY;
	public static final int PAGESIZE = 10;
	public static final String VIGOR_FIVE_UPGRADE_GUIDE = "http://www.sport-service.example/download/hy100";//固件及软件升级指南

	/**
	 * Computed once at class load; the final paths below copy it at the same moment, so assigning
	 * this non-final field later moves none of them.
	 */
	public static String BASE_PATH =  FileUtil.getExternalCacheDir(CommonApp.getContext()) + "/ROOZYM";

	public static void setBaseUrl() {
		// Read from SPfUtils under DEBUG_SWITCH_SERVICE on every call, defaulting to false
		// (production) when nothing is stored; the cast unboxes the stored object, so it must be a
		// Boolean.
		boolean DEBUG_SWITCH = (boolean) SPfUtils.getInstance().getValue("DEBUG_SWITCH_SERVICE", false);
		// The version becomes a path segment of both gateway URLs, e.g. a version of "v2" gives
		// ".../exercise-agw/v2/".
		String pkgVersion = HYGblData.pkgVersion;
		if (DEBUG_SWITCH) {
			BASE_URL = "https://test.staging-sport.example/exercise-agw/"+pkgVersion+"/";
			BASE_HTTPS_URL = "https://test.staging-sport.example/exercise-agw/"+pkgVersion+"/";
			BASE_WAP = "https://test.staging-sport.example/exercise-wap/";
			BASE_MQTT = "tcp://test.staging-sport.example:22033";
			BASE_COMMUNITY = "https://test.staging-sport.example/sqAgw";//测试服务器
		} else {
				BASE_URL = "https://server.sport-service.example/exercise-agw/"+pkgVersion+"/";
				BASE_HTTPS_URL = "https://server.sport-service.example/exercise-agw/"+pkgVersion+"/";
				BASE_WAP = "https://server.sport-service.example/exercise-wap/";
				BASE_MQTT = "tcp://mqtt.sport-service.example:6083";
				BASE_COMMUNITY = "http://teamserver.sport-service.example/sqAgw";
		}

		BASE_URL = backendUrl(BASE_URL, "exercise-agw/" + pkgVersion + "/");
		BASE_HTTPS_URL = backendUrl(BASE_HTTPS_URL, "exercise-agw/" + pkgVersion + "/");
		BASE_WAP = backendUrl(BASE_WAP, "exercise-wap/");
		BASE_COMMUNITY = backendUrl(BASE_COMMUNITY, "sqAgw");
		BASE_MQTT = backendMqtt(BASE_MQTT);

		// The page URLs are built last so they follow any backend override; every call rebuilds
		// all of them, so calling setBaseUrl again after the preference changes switches every
		// page to the other server at once.
		GLOBAL_CONFIG = BASE_HTTPS_URL +"/config/overallConfig.mvc";
		LOAD_BRAND_URL = BASE_WAP + "static/brand.html";//品牌
		LOAD_BBS_STANDARD = BASE_WAP + "static/hnPage/community.html";//社区规范
		LOAD_SERVICE_URL = BASE_WAP + "static/hnPage/service.html";//服务协议
		USER_AGREEMENT_URL = BASE_WAP + "static/roozym_user_agreement.html";//注册用户协议
		LOAD_QUESTION_INQUIRY_URL = BASE_WAP + "aftersales/";//常见问题-意见反馈-我的问题
		BONUS_GUIDE_URL = BASE_WAP + "static/vigor5/integral.html?time123=124";//奖励规则

	}

	/**
	 * With the system property backend.url set (a stand-in server, e.g. http://127.0.0.1:PORT/),
	 * gives that address plus path in place of the given outside address.
	 */
	public static String backendUrl(String url, String path) {
		// The property is read on every call; when it is absent url comes back unchanged, and when
		// it is present path is appended with no separator added, so backend.url must end with a
		// slash for "exercise-wap/" to join as a path segment.
		String backend = System.getProperty("backend.url");
		return backend == null ? url : backend + path;
	}

	/**
	 * With backend.url set, the MQTT broker started with the stand-in on that host, at the port
	 * backend.mqttPort when that is set, else at the given address's own port.
	 */
	public static String backendMqtt(String url) {
		String backend = System.getProperty("backend.url");
		return backend == null ? url : "tcp://" + java.net.URI.create(backend).getHost() + ":"
				+ System.getProperty("backend.mqttPort", url.substring(url.lastIndexOf(':') + 1));
	}

	/**
	 * These null initializers run at class load, which happens before any setBaseUrl call can
	 * execute, so they never wipe values that method has set; only setBaseUrl fills them.
	 */
	public static String GLOBAL_CONFIG = null;//全局配置
	public static String LOAD_BRAND_URL = null;//品牌
	public static String LOAD_BBS_STANDARD = null;//社区规范
	public static String LOAD_SERVICE_URL = null;//服务协议
	public static String USER_AGREEMENT_URL = null;//注册用户协议
	public static String LOAD_QUESTION_INQUIRY_URL = null;//常见问题-意见反馈-我的问题
	public static String BONUS_GUIDE_URL = null;//奖励规则
	/**
	 * Final values derived from BASE_PATH at class load, with no trailing slash, so callers add
	 * "/" before a file name; CACHE_DIRECTORY_PATH below differs by ending with one.
	 */
	public static final String IMAGE_PATH = BASE_PATH + "/image";
	public static final String FIRMWARE_PATH = BASE_PATH + "/firmware";
	public static final String WATCH_IMAGE_PATH = BASE_PATH + "/watchImage";

	/**
	 * Ends with a slash, so the temporary directories below append their names directly and
	 * themselves end with a slash.
	 */
	public static final String CACHE_DIRECTORY_PATH = BASE_PATH + "/.cache/";//缓存目录
	public static final String UPLOAD_TEMP_IMAGE_DIRECTORY_PATH = CACHE_DIRECTORY_PATH + "bitmap/";//上传临时路径
	public static final String CREATE_ROLE_DIRECTORY_PATH = CACHE_DIRECTORY_PATH + "role/";//捏脸临时路径

	//常见问题分类
	public static class AppFavorType{
		/**
		 * ALL is set apart at 100 from the per-variant codes 0 and 1, so a variant code never
		 * equals it.
		 */
		public static final int ROOZYM = 0;//通用
		public static final int ROOZYM_GOOGLE = 1;//Google
		public static final int ALL = 100;//所有

		public static final boolean noShare = false;

	}

	/**
	 * Consecutive codes 0 to 12; HEIGHT here is 7, not the 1 of the outer HEIGHT, so the two must
	 * not be mixed.
	 */
	public static class SettingItem{
		public static final int PACE = 0x0;
		public static final int DISTANCE = 0x01;
		public static final int AUTOLAPS = 0x02;
		public static final int LAPS = 0x03;
		public static final int TIME = 0x04;
		public static final int POOL_LEN = 0x05;
		public static final int CALORIS = 0x06;
		public static final int HEIGHT = 0x07;
		public static final int WHEELDIAMETER = 0x08;
		public static final int HEARTRATE = 0x09;
		public static final int HEARTRATE_MIN = 0x0A;
		public static final int STRIDE = 0x0B;
		public static final int PACE_SLOW = 0x0C;
	}

	public static class Plan{
		public static final int REMINDER_OFF = 0;
		public static final int REMINDER_ON = 1;

		public static final int STATUS_DOING = 1;
		public static final int STATUS_DONE = 2;
		public static final int STATUS_GIVEUP = 3;

		/**
		 * Consecutive training-type codes 0 to 29, with rest at 0.
		 */
		public static final int TRAIN_TYPE_REST = 0;
		public static final int TRAIN_TYPE_NORMAL_RUN = 1;
		public static final int TRAIN_TYPE_PACE_RUN = 2;
		public static final int TRAIN_TYPE_TEMPO_RUN = 3;
		public static final int TRAIN_TYPE_INTERVALS = 4;
		public static final int TRAIN_TYPE_AEROBIC_RUN = 5;
		public static final int TRAIN_TYPE_EASY_RUN = 6;
		public static final int TRAIN_TYPE_WALK_AND_RUN = 7;
		public static final int TRAIN_TYPE_BRISK_WALK = 8;
		public static final int TRAIN_TYPE_SLOW_WALK = 9;
		public static final int TRAIN_TYPE_STRENGTH_TRAIN = 10;
		public static final int TRAIN_TYPE_CROSS_TRAIN = 11;
		public static final int TRAIN_TYPE_CYCLING = 12;
		public static final int TRAIN_TYPE_SWIM = 13;
		public static final int TRAIN_TYPE_STRENGTH = 14;
		public static final int TRAIN_TYPE_CROSS = 15;
		public static final int TRAIN_TYPE_REST_STRENGTH = 16;
		public static final int TRAIN_TYPE_REST_CROSS = 17;
		public static final int TRAIN_TYPE_EASY_RUN_DIST = 18;
		public static final int TRAIN_TYPE_EASY_RUN_TIME = 19;
		public static final int TRAIN_TYPE_RUN_DIST = 20;
		public static final int TRAIN_TYPE_RUN_TIME = 21;
		public static final int TRAIN_TYPE_TEMPO_RUN_DIST = 22;
		public static final int TRAIN_TYPE_TEMPO_RUN_TIME = 23;
		public static final int TRAIN_TYPE_PACE_RUN_DIST = 24;
		public static final int TRAIN_TYPE_PACE_RUN_TIME = 25;
		public static final int TRAIN_TYPE_INTERVAL_DIST = 26;
		public static final int TRAIN_TYPE_INTERVAL_TIME = 27;
		public static final int TRAIN_TYPE_MARATHON_DIST = 28;
		public static final int TRAIN_TYPE_REST_RUN_DIST = 29;
	}

	public static class WebViewField{
		public static final String URL = "url";
		public static final String TITLE = "title";
		public static final String VISIBILITY = "visibility";
	}

	public static class WatchModel{

		public static final String FIVE = "5";

	}

	/**
	 * Display ranges; Group.getGroup turns each into the bucket size its data is grouped by.
	 */
	public enum DateType{
		DAY,
		WEEK,
		MONTH,
		THREEMON,
		SIXMON,
		YEAR
	}

	public static class Group {

		/**
		 * NONE is returned only by the DateType overload, and only for null.
		 */
		public static final int NONE = -1;
		public static final int DAY = 0;
		public static final int WEEK = 1;
		public static final int MONTH = 2;
		public static final int YEAR = 3;

		/**
		 * DAY, WEEK and MONTH ranges group by day, THREEMON and SIXMON by week, and YEAR by month,
		 * e.g. SIXMON gives WEEK (1). No range maps to the YEAR bucket, and null returns NONE
		 * before the switch, which would otherwise throw on a null enum.
		 */
		public static int getGroup(DateType type) {
			int group = NONE;
			if (type == null) {
				return group;
			}
			switch (type) {
				case DAY:
					group = DAY;
					break;
				case WEEK:
					group = DAY;
					break;
				case MONTH:
					group = DAY;
					break;
				case THREEMON:
					group = WEEK;
					break;
				case SIXMON:
					group = WEEK;
					break;
				case YEAR:
					group = MONTH;
					break;
				default:
					break;
			}

			return group;
		}

		/**
		 * The int overload handles codes 0 to 4: 0 and 1 give DAY, 2 and 3 give WEEK, 4 gives
		 * MONTH. Any other value, negatives included, keeps the initial DAY instead of NONE, e.g.
		 * 3 gives WEEK (1) and 7 gives DAY (0).
		 */
		public static int getGroup(int type){

			int group = DAY;
			switch (type){
				case 0:
				case 1:
					group = DAY;
					break;
				case 2:
				case 3:
					group = WEEK;
					break;
				case 4:
					group = MONTH;
					break;
			}
			return group;
		}

	}

	public static class Table {
		/**
		 * Names come from the classes' simple names, so DAILYSPORT is "DayActivity"; renaming
		 * either class changes these strings.
		 */
		public static final String DAILYSPORT = DayActivity.class.getSimpleName();
		public static final String SPORTBEAN = SportMainBean.class.getSimpleName();
	}

	public static class Sport {
		/**
		 * DEFAULT_DATE is an all-zero date-time in year-month-day hour:minute:second form. The
		 * flags are inverted as strings: "1" means nothing new and "0" means something new.
		 */
		public static final String DEFAULT_DATE = "0000-00-00 00:00:00";
		public static final String NO_NEW = "1";
		public static final String HAS_NEW = "0";
	}

	public static class INFO {
		/**
		 * Request codes 0, 2, 3 and 4; 1 is not used in this group.
		 */
		public static final int TAKE_PICTURE = 0x00;

		public static final int CROP = 0x02;

		public static final int STORAGE_RESULT = 0x03;

		public static final int CAMERA_RESULT = 0x04;
	}

	public static class SYNCSTATE {
		public static final int NO = 0;
		public static final int YES = 1;
	}

	public static class Launch {
		/**
		 * FILE_PATH ends with a slash, so FILE_PATH + FILE_NAME forms the full file path without
		 * an added separator.
		 */
		public static final String FILE_PATH = BASE_PATH + "/launch/";//launch下的路径
		public static final String FILE_NAME = "launch.jpg";//launch下的路径
	}

	public static class PlatType {
		public static final int MM = 0;
		public static final int QQ = 1;
		public static final int WEBO = 2;
		public static final int PHONE = 3;
		public static final int Iphone = 4;
		public static final int EMAIL = 5;
		public static final int FACEBOOK = 6;
	}

	public static class OtherAutherState {
		/**
		 * Numeric order differs from declaration order: SUCC 1, CANCLE 2, ERROR 3, COMPLETE 4.
		 */
		public static final int SUCC = 1;
		public static final int ERROR = 3;
		public static final int CANCLE = 2;
		public static final int COMPLETE = 4;
	}

	public static class Version {
		/*版本号类型*/
		public static final String APOLLO_PCB = "APOLLO_PCB:";
		/**
		 * Each prefix ends with a colon. The APOLLO_ and BLE_ sets each have PCB, BOOTLOADER and
		 * APPLICATION entries, plus UPDATE and SOFTDEVICE respectively.
		 */
		public static final String APOLLO_BOOTLOADER = "APOLLO_BOOTLOADER:";
		public static final String APOLLO_APPLICATION = "APOLLO_APPLICATION:";
		public static final String APOLLO_UPDATE = "APOLLO_UPDATE:";
		public static final String BLE_PCB = "BLE_PCB:";
		public static final String BLE_BOOTLOADER = "BLE_BOOTLOADER:";
		public static final String BLE_APPLICATION = "BLE_APPLICATION:";
		public static final String BLE_SOFTDEVICE = "BLE_SOFTDEVICE:";
	}


	public static class SportType {
		/**
		 * Consecutive sport codes 0 to 25.
		 */
		public static final int STEP = 0;
		public static final int RUN = 1;
		public static final int RIDE = 2;
		public static final int MOUNTAIN = 3;
		/**
		 * 泳池游泳
		 */
		public static final int IDSWIM = 4;
		/**
		 * 公开水域
		 */
		public static final int ODSWIM = 5;
		/**
		 * 铁人三项
		 */
		public static final int IRON = 6;

		public static final int NORMAL = 7;
		public static final int SPORTWALK = 8;
		public static final int UNKNOW = 9;
		/**
		 * 跑步机
		 */
		public static final int IDRUN = 10;

		public static final int CCRACE = 11;

		public static final int MARATHON = 12;
		public static final int TEAM = 13;
		/** AI运动 */
		public static final int AI = 14;
		/** 划船 */
		public static final int ROWING = 15;
		/** 健身 */
		public static final int FITNESS = 16;
		/** 有氧 */
		public static final int AEROBICEXERCISE = 17;
		/** 终极飞碟 */
		public static final int ULTIMATE = 18;
		/** 攀岩 */
		public static final int ROCKCLIMBING = 19;
		/** 冲浪 */
		public static final int SURFING = 20;
		/** 滑雪 */
		public static final int SKIING = 21;
		/** 单板滑雪 */
		public static final int SNOWBOARDING = 22;
		/** 间歇 */
		public static final int INTERVAL = 23;
		/** 午歇 */
		public static final int NAP = 24;
		/**
		 * 睡眠
		 */
		public static final int SLEEP = 25;

	}

	public static class IronType {
		/**
		 * Triathlon legs numbered 1 to 3; there is no 0.
		 */
		public static final int IRONSWIM = 1;
		public static final int IRONRIDE = 2;
		public static final int IRONRUN = 3;
	}

	public static class SportAppraise {
		/**
		 * 非常轻松
		 */
		public static final int WITHOUT_STRIKING_A_BLOWING = 1;
		/**
		 * 非常轻松
		 */
		public static final int EXTREMELY_EASY = 2;
		/**
		 * 很轻松
		 */
		public static final int VERY_EASY = 3;
		/**
		 * 轻松
		 */
		public static final int EASY = 4;
		/**
		 * 有点累
		 */
		public static final int A_BIT_TIRED = 5;
		/**
		 * 累
		 */
		public static final int TIRED = 6;
		/**
		 * 很累
		 */
		public static final int VERY_TIRED = 7;
		/**
		 * 非常累
		 */
		public static final int EXTREMELY_TIRED = 8;
		/**
		 * 力竭
		 */
		public static final int EXHAUSTED = 9;
	}

	public static class AlertType {
		/**
		 * The two GPS codes are written in hex and lie far above the other codes, 2 to 4, so no
		 * two alert codes are equal.
		 */
		public static final int ALERT_TYPE_GPS = 0x2711;
		public static final int ALERT_TYPE_GPS_PERMISSION  =0x3A9A;
		public static final int ALERT_TYPE_OTHER_LOGIN = 2;
		public static final int ALERT_TYPE_PASSKEY = 3;
		public static final int ALERT_TYPE_FIND_PHONE = 4;
	}

	public static class SportProperty {
		/**
		 * NONE is 10, in the middle of the range 0 to 15 rather than at either end, so a range
		 * check cannot treat it as a bound.
		 */
		public static final int PACE = 0;
		public static final int HEARTRATE = 1;
		public static final int CADENCE = 2;
		public static final int ALTITUDE = 3;
		public static final int SPEED = 4;
		public static final int STEP_FREQUENCY = 5;
		public static final int SLOPE = 6;
		public static final int UP_SPEED = 7;
		public static final int MOVE_SPEED = 8;
		public static final int STROKE_FREQUENCY = 9;
		public static final int NONE = 10;
		public static final int DISTANCE = 11;
		public static final int AVG_PACE = 12;
		public static final int SWOLF = 13;
		public static final int AVG_SPEED = 14;
		public static final int SUM_HEIGHT = 15;
	}

	public static class CodeForHandler {
		/**
		 * Consecutive codes 1000 to 1006, well above the small values used by most other groups
		 * here.
		 */
		public static final int CODE_START = 1000;
		public static final int CODE_SUCC = 1001;
		public static final int CODE_FAIL = 1002;
		public static final int CODE_ERROR = 1003;
		public static final int CODE_OTHER = 1004;
		public static final int TIMER_CODE = 1005;
		public static final int TIMER_CANCLE = 1006;
	}

	public static class RegisterType {
		/**
		 * Entry sources numbered 1 to 4.
		 */
		public static final int FROM_REGISTER = 1;
		public static final int FROM_LOGIN = 2;
		public static final int FROM_BOND = 3;
		public static final int FROM_REGISTER_EMAIL= 4;
	}

	public static class CodeJLocation{
		/**
		 * UNKNOW is -1, apart from the FAIL 0 and SUCC 1 results.
		 */
		public static final int UNKNOW = -1;
		public static final int FAIL = 0;
		public static final int SUCC = 1;
	}

	public static class RouteType{
		/**
		 * Values are not in declaration order: GPS 10, RIDE 4, STEP 3.
		 */
		public static final int GPS = 10;//GPS轨迹
		public static final int RIDE = 4;//骑行轨迹
		public static final int STEP = 3;//跑步轨迹
	}

	public static class ChartType{
		/**
		 * NONE is 0 and the chart kinds take 1 to 5.
		 */
		public static final int NONE = 0;
		public static final int PACE = 1;
		public static final int HEARTRATE = 2;
		public static final int FREQUENCY = 3;
		public static final int HEIGHT = 4;
		public static final int STRIDE =5;
	}

	public static class UserInfoOptCode{
		/**
		 * The target codes put FAIL (553) below SUCCESS (554), while the info codes put SUCCESS
		 * (555) below FAIL (556), so success cannot be told by parity or order.
		 */
		public static final int TARGET_SAVE_SUCCESS = 554;
		public static final int TARGET_SAVE_FAIL = 553;
		public static final int INFO_SAVE_SUCCESS = 555;
		public static final int INFO_SAVE_FAIL = 556;
	}

	public static class DailyDataType{

		/**
		 * Consecutive daily data codes 0 to 16, with NONE at 0.
		 */
		public static final int NONE = 0;
		public static final int STEP = 1;
		public static final int DISTANCE = 2;
		public static final int ENGRY = 3;
		public static final int HEARTRATE = 4;
		public static final int LEVEL  = 5;
		public static final int MAXO2 = 6;
		public static final int LACTATE = 7;
		public static final int FATIGUE_RESTORE = 8;
		public static final int SPORT_ENGRY = 9;
		public static final int HEARTRATE_SPORT = 10;
		public static final int AEROBIC = 11;
		public static final int ANAEROBIC = 12;
		public static final int SLEEP_TOTAL = 13;
		public static final int SLEEP_ACTUAL = 14;
		public static final int HEARTRATE_RESTING = 15;
		public static final int HEARTRATE_VARIABILITY = 16;
	}

	public static class SmsCodeType{
		/**
		 * String codes rather than numbers; REG_OR_LOGIN is in camel case while the others use
		 * underscores, so the values must be copied exactly.
		 */
		public static final String FOR_REG = "register";
		public static final String FORGET_PWD = "forget_pwd";
		public static final String BIND_PHONE = "bind_phone";
		public static final String REG_OR_LOGIN = "registerOrLogin";
	}

	public static class StartActForResult{
		/**
		 * Request codes 0 and 1.
		 */
		public static final int REQUEST_START = 0;
		public static final int REQUEST_SWITCH_AREA = 1;
	}

	public static class FileType{
		public static final int NORMAL = 0;
		public static final int APK = 1;
	}

	public static class BenefitType{

		/**
		 * NONE is -1 and the benefit codes run from 0 to 11.
		 */
		public static final int NONE = -1;
		public static final int AEROBIC = 0;
		public static final int GLYCOLYSIS = 1;
		public static final int PROPHOSPHORIC = 2;
		public static final int EXPLOSIVE = 3;
		public static final int STRENGTH = 4;
		public static final int RELATIVE = 5;
		public static final int REACTION = 6;

		public static final int MOVEMENT = 7;
		public static final int MOVE = 8;
		public static final int RISK = 9;
		public static final int BENEFIT = 10;
		public static final int EFFICIENCY = 11;

		/**
		 * Returns the fixed count 9, so a loop from 0 to getTypeSize() - 1 covers AEROBIC (0)
		 * through MOVE (8), not RISK, BENEFIT or EFFICIENCY.
		 */
		public static int getTypeSize(){
			return 9;
		}
	}

	public static class BunosState{
		/**
		 * States numbered 1 to 3.
		 */
		public static final int RECEIVE = 1;
		public static final int RECEIVED = 2;
		public static final int JUSTDO = 3;
	}

	/**
	 * Result codes: 1000 to 1020 under the 1000 heading, with SESSION_ERROR's 1019 falling between
	 * WITH_HTTPS 1018 and FORCE_UPDATE_APP 1020 despite its separate heading, and 2001 to 2014
	 * under the 2000 heading.
	 */
	public static class HttpResponseCode{
		//-----------------------------------------500-----------------------------------------
		public static final int SESSION_ERROR = 1019;

		//-----------------------------------------1000-----------------------------------------
		public static final int PARAM_ERRO = 1000;
		public static final int USER_NOT_EXIET =1010;
		public static final int DATA_NOT_EXIST = 1015;
		public static final int OTHER_LOGIN = 1013;
		public static final int EXPIRE_SESSION = 1014;
		public static final int HEADER_SIGN_LESS = 1016;
		public static final int HEADER_HAS_SESSION = 1017;
		public static final int WITH_HTTPS = 1018;
		public static final int FORCE_UPDATE_APP = 1020;

		//2000-----------------------------------------------------------------
		public static final int HAS_SHARED = 2001;
		public static final int SMS_CODE_ERROR = 2002;
		public static final int SMS_CODE_OUT_OF_DATE = 2003;
		public static final int PHONE_NOT_EXIET = 2004;
		public static final int PHONE_IS_EXIET = 2005;
		public static final int PWD_ERROR = 2006;
		public static final int NEW_OLD_PWD_DIFF = 2007;
		public static final int LAST_NOT_UNBIND = 2008;
		public static final int SMS_CODE_TOO_MUCH = 2009;
		public static final int INSUFFICIENT_EQUIPMENT_QUOTA = 2010;
		public static final int EXIET_TRAIN_PLAN = 2011;
		public static final int TRACK_IN_DIRECTORY = 2012;
		public static final int SERVER_NO_TRACK = 2013;
		public static final int TRACK_PUBLISH_ONCE_MORE = 2014;
	}
}
