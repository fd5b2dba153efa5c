/*
 * Keeps the latest sync and location markers in a private SharedPreferences file and returns them
 * as LastState objects. Weather, TLE, location, city and province values are read and written
 * there by key. Account values come from the logged-in User held by AccountRepository, and sport
 * values partly from the user's daily DayActivity. Each getter replaces the shared mCachedState
 * with a new object that holds only its own group. Each store method writes its group to
 * preferences and, when a cached object exists, also copies the values into it. getLastState
 * merges several groups into one object and keeps that object cached.
 */
package com.tordaren.business.source;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordaren.business.R;
import com.tordaren.business.bean.LastState;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.TimeUtil;

public class LastStateRepository {
	/**
	 * Name of the private preferences file; every key read or written below lives in it.
	 */
	private static final String LAST_STATE_SP = "last_state";
	private final SharedPreferences mPref;
	private final Context mContext;

	public LastStateRepository(Context context) {
		// Uses the application context so the repository does not hold a reference to the Activity
		// or Service that created it.
		mContext = context.getApplicationContext();
		mPref = mContext.getSharedPreferences(LAST_STATE_SP, Context.MODE_PRIVATE);
	}

	/**
	 * Shared by all getters and store methods. Once it is non-null, getLastState returns it
	 * without reading anything again, so later store calls must patch it to keep it current.
	 */
	private LastState mCachedState = null;

	/**
	 * On the first call it runs the five group getters, then copies account, weather, TLE, sport
	 * and location fields from each non-null result into a fresh object. Groups whose getter
	 * returned null keep the defaults that LastState itself provides.
	 */
	public LastState getLastState(User usr) {
		if (mCachedState == null) {
			LastState state = new LastState();
			LastState acc = getAccountState();
			LastState sport = getSportState(usr);
			LastState weather = getWeatherState();
			LastState tle = getTleState();
			LastState loc = getLocState();
			if (acc != null) {
				state.mAccUserId = acc.mAccUserId;
				state.mAccSession = acc.mAccSession;
				state.mAccSessionExpiredDate = acc.mAccSessionExpiredDate;
			}
			if (weather != null) {
				state.mWeatherCity = weather.mWeatherCity;
				state.mWeatherPullDate = weather.mWeatherPullDate;
				state.mWeatherPushDate = weather.mWeatherPushDate;
				state.mWeatherWatchMac = weather.mWeatherWatchMac;
			}
			if (tle != null) {
				state.mTlePullDate = tle.mTlePullDate;
				state.mTleVer = tle.mTleVer;
			}
			if (sport != null) {
				state.mSportUserId = sport.mSportUserId;
				state.mSportPullWatchDate = sport.mSportPullWatchDate;
				state.mSportPushServerDate = sport.mSportPushServerDate;
				state.mSportPullServerDate = sport.mSportPullServerDate;
			}
			if (loc != null) {
				state.mLocLng = loc.mLocLng;
				state.mLocLat = loc.mLocLat;
				state.mLocCity = loc.mLocCity;
			}
			// Has to come after the getters, because each of them reassigns mCachedState;
			// assigning here leaves the merged object as the cached one.
			mCachedState = state;
		}

		return mCachedState;
	}

	/**
	 * Returns null when AccountRepository has no user. Otherwise the id, session and session
	 * expiry are copied from that User, and nothing is read from preferences.
	 */
	public LastState getAccountState() {
		User user = AccountRepository.getInstance().getUser();

		if (user == null)
			return null;

		mCachedState = new LastState();
		mCachedState.mAccUserId = user.getUserId();
		mCachedState.mAccSession = user.getUserSession();
		mCachedState.mAccSessionExpiredDate = user.getUserSessionExpireTime();

		return mCachedState;
	}

	public void storeAccountState(LastState accState) {
		//not implemented
	}

	/**
	 * A null user or a missing daily activity gives null. The watch pull date and user id come
	 * from today's DayActivity, while the two server dates come from preferences.
	 */
	public LastState getSportState(User user) {
		if (user == null) {
			return null;
		}
		SportSaveRepository sportRepo = new SportSaveRepository(user);
		DayActivity sport = sportRepo.getDailySport();
		if (sport == null)
			return null;

		mCachedState = new LastState();
		mCachedState.mSportPullWatchDate = sport.getUpdateDate();
		mCachedState.mSportUserId = sport.getUserId();
		// An unset key falls back to the current date-time, so the first read reports the moment
		// of the call rather than an empty value.
		mCachedState.mSportPullServerDate = mPref.getString("sport_state_pull_server_date", TimeUtil.getCurDateTime());
		mCachedState.mSportPushServerDate = mPref.getString("sport_state_push_server_date", TimeUtil.getCurDateTime());


		return mCachedState;
	}

	/**
	 * Only the two server dates are persisted; the watch pull date and user id are re-read from
	 * DayActivity. commit writes synchronously on the calling thread.
	 */
	public void storeSportState(LastState sportState) {
		if (mCachedState != null) {
			mCachedState.mSportPullServerDate = sportState.mSportPullServerDate;
			mCachedState.mSportPushServerDate = sportState.mSportPushServerDate;
		}
		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("sport_state_pull_server_date", sportState.mSportPullServerDate);
		editor.putString("sport_state_push_server_date", sportState.mSportPushServerDate);
		editor.commit();
	}

	/**
	 * An unset city falls back to the app's hy_city string and unset dates to the current
	 * date-time. The watch MAC and pushed city fall back to an empty string.
	 */
	public LastState getWeatherState() {
		mCachedState = new LastState();
		mCachedState.mWeatherCity = mPref.getString("weather_state_city", mContext.getString(R.string.hy_city));
		mCachedState.mWeatherDate = mPref.getString("weather_state_date", TimeUtil.getCurDateTime());
		mCachedState.mWeatherPullDate = mPref.getString("weather_state_pull_server_date", TimeUtil.getCurDateTime());
		mCachedState.mWeatherPushDate = mPref.getString("weather_state_push_watch_date", TimeUtil.getCurDateTime());
		mCachedState.mWeatherWatchMac = mPref.getString("weather_state_watch_mac", "");
		mCachedState.mWeatherPushCity = mPref.getString("weather_state_push_city", "");
		return mCachedState;
	}

	public void storeWeatherState(LastState weatherState) {
		if (mCachedState != null) {
			mCachedState.mWeatherCity = weatherState.mWeatherCity;
			mCachedState.mWeatherDate = weatherState.mWeatherDate;
			mCachedState.mWeatherPullDate = weatherState.mWeatherPullDate;
			mCachedState.mWeatherPushDate = weatherState.mWeatherPushDate;
			mCachedState.mWeatherWatchMac = weatherState.mWeatherWatchMac;
			mCachedState.mWeatherPushCity = weatherState.mWeatherPushCity;
		}

		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("weather_state_city", weatherState.mWeatherCity);
		editor.putString("weather_state_date", weatherState.mWeatherDate);
		editor.putString("weather_state_pull_server_date", weatherState.mWeatherPullDate);
		editor.putString("weather_state_push_watch_date", weatherState.mWeatherPushDate);
		editor.putString("weather_state_watch_mac", weatherState.mWeatherWatchMac);
		editor.putString("weather_state_push_city", weatherState.mWeatherPushCity);
		editor.commit();
	}

	/**
	 * An unset pull date defaults to now and an unset version to "v0.0".
	 */
	public LastState getTleState() {
		mCachedState = new LastState();
		mCachedState.mTlePullDate = mPref.getString("tle_state_pull_server_date", TimeUtil.getCurDateTime());
		mCachedState.mTleVer = mPref.getString("tle_state_ver", "v0.0");
		return mCachedState;
	}

	public void storeTleState(LastState tleState) {
		if (mCachedState != null) {
			mCachedState.mTlePullDate = tleState.mTlePullDate;
			mCachedState.mTleVer = tleState.mTleVer;
		}
		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("tle_state_pull_server_date", tleState.mTlePullDate);
		editor.putString("tle_state_ver", tleState.mTleVer);
		editor.commit();
	}

	/**
	 * Coordinates are kept as floats, reading 0f for both and an empty city until storeLocState
	 * has run.
	 */
	public LastState getLocState() {
		mCachedState = new LastState();
		mCachedState.mLocLat = mPref.getFloat("loc_lat", 0f);
		mCachedState.mLocLng = mPref.getFloat("loc_lng", 0f);
		mCachedState.mLocCity = mPref.getString("loc_city", "");
		return mCachedState;
	}

	public void storeLocState(LastState locState) {
		if (mCachedState != null) {
			mCachedState.mLocLng = locState.mLocLng;
			mCachedState.mLocLat = locState.mLocLat;
			mCachedState.mLocCity = locState.mLocCity;
		}
		SharedPreferences.Editor editor = mPref.edit();
		// Coordinates are narrowed to float for preferences, so a value such as 116.397128 comes
		// back as about 116.39713.
		editor.putFloat("loc_lat", (float) locState.mLocLat);
		editor.putFloat("loc_lng", (float) locState.mLocLng);
		editor.putString("loc_city", locState.mLocCity);
		editor.commit();
	}

	//get last update time of City Api request
	public LastState getCityState () {
		mCachedState = new LastState();
		// An empty string means no pull date has been stored yet, unlike the sport, weather and
		// TLE dates, which default to now.
		mCachedState.mCitiesPullDate = mPref.getString("city_store_date", "");
		return mCachedState;
	}
	public LastState getProvinceState() {
		mCachedState = new LastState();
		mCachedState.mProvincePullDate = mPref.getString("province_store_date","");
		return mCachedState;
	}
	public void storeCitySate (LastState cityState) {
		if (mCachedState != null) {
			mCachedState.mCitiesPullDate = cityState.mCitiesPullDate;
		}
		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("city_store_date", cityState.mCitiesPullDate);
		editor.commit();
	}

	/**
	 * Holds the same key that getProvinceState spells out inline; the two must stay equal or
	 * stored province dates are never read back.
	 */
	private final static String SP_KEY_Province = "province_store_date";
	public void storeProvinceSate (LastState cityState) {
		if (mCachedState != null) {
			mCachedState.mProvincePullDate = cityState.mProvincePullDate;
		}
		SharedPreferences.Editor editor = mPref.edit();
		editor.putString(SP_KEY_Province, cityState.mProvincePullDate);
		editor.commit();
	}

}
