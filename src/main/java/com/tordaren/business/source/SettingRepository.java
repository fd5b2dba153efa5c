/*
 * Combines a local store and a remote service for sport-activity settings and targets, and reports
 * outcomes through EventBus. Writes go to the local source first and are then pushed to the
 * server. A successful push marks the affected rows synced by user id and set type, while a failed
 * push leaves their sync state unchanged. Reads come from the local source. The server-fetch
 * methods afterwards post the local value or a default as an EventSetting with code 3, so callers
 * wait for that event instead of a return value.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.bean.SettingSportDefaultBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.remote.SettingRemoteDataSource;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.event.EventSetting;
import com.tordaren.library.common.sport.SettingDataSource;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingRepository implements SettingDataSource {

	private SettingRemoteDataSource remoteSource;

	private SettingLocalDataSource localSource;

	public SettingRepository() {
		localSource = SettingLocalDataSource.getInstance();
		remoteSource = SettingRemoteDataSource.getInstance();
	}

	/**
	 * Sends every local activity setting in one request. On success, only the entries in this
	 * captured list are marked synced, so settings added while the request runs are not marked by
	 * this call.
	 */
	public void syncSettingActivity() {
		final List<SettingActivity> listActivity = localSource.getSettingActivitys();

		remoteSource.syncSettingActivity(listActivity, new DataSource.DataSourceCallback<String>() {
			@Override
			public void onSuccess(String s) {
				for (SettingActivity activity : listActivity) {
					SettingRepository.this.localSource.modifySettingSyncStateSynced(activity.getUserId(), activity.getSetType());
				}
			}

			@Override
			public void onFail(int errorCode, String msg) {

			}
		});

	}

	@Override
	public SettingTarget getSettingTargetNormal() {
		SettingTarget target = localSource.getSettingTargetNormal();

		return target;
	}

	@Override
	public void saveTarget(final SettingTarget target) {
		// The remote update runs only if the local write reports success, and it sends all local
		// targets, not just this one. The outcome is posted as a TARGET_SAVE_SUCCESS or
		// TARGET_SAVE_FAIL EventInfo; the fail event carries the error code.
		boolean bSuccess = localSource.updateSettingTarget(target);
		if (bSuccess) {
			remoteSource.updateSettingTarget(localSource.getSettingTargets(), new DataSource.DataSourceCallback<String>() {
				@Override
				public void onSuccess(String s) {
					localSource.modifyTargetSyncState(target.getUserId(), target.getSetType());
					EventBus.getDefault().post(new EventInfo(C.UserInfoOptCode.TARGET_SAVE_SUCCESS));
				}

				@Override
				public void onFail(int errorCode, String msg) {
					EventBus.getDefault().post(new EventInfo(C.UserInfoOptCode.TARGET_SAVE_FAIL, errorCode));
				}
			});
		}
	}

	@Override
	public void getDevOpt() {
		// Passes no callback, so this method gives its caller no result.
		remoteSource.checkDevOpt(null);
	}

	@Override
	public void setDevOpt(boolean open) {
		remoteSource.updateDevOpt(open, null);
	}

	@Override
	public void getRemoteTargets() {
		// The server is skipped whenever any target is already stored locally; only a null or
		// empty local list leads to the query.
		List<SettingTarget> targets = localSource.getSettingTargets();
		if (targets != null && targets.size() > 0) {
			return;
		}
		remoteSource.querySettingTarget(new DataSource.DataSourceCallback<List<SettingTarget>>() {
			@Override
			public void onSuccess(List<SettingTarget> settingTargets) {

			}

			@Override
			public void onFail(int errorCode, String msg) {

			}
		});
	}

	/**
	 * Local-only variant of saveSportSetting: nothing is sent to the server and the sync state is
	 * left as it is.
	 */
	public void saveSportSettingToDB(SettingActivity device) {
		localSource.updateSettingActivity(device);
	}

	@Override
	public void saveSportSetting(final SettingActivity device) {
		// The local write comes before the upload so the setting is kept even if the upload fails;
		// only a successful upload marks it synced.
		localSource.updateSettingActivity(device);
		remoteSource.updateSettingActivity(device, new DataSource.DataSourceCallback<String>() {
			@Override
			public void onSuccess(String s) {
				SettingRepository.this.localSource.modifySettingSyncStateSynced(device.getUserId(), device.getSetType());
			}

			@Override
			public void onFail(int errorCode, String msg) {

			}
		});

	}

	@Override
	public SettingActivity getSportSetting(int setType) {
		return localSource.getSettingActivity(setType);
	}

	@Override
	public List<SettingActivity> getAllSportSettings() {
		// Returns a new list with the same elements as the local result, or null when the local
		// source returns null. An empty local list yields an empty list.
		List<SettingActivity> localSports = localSource.getSettingActivitys();

		List<SettingActivity> listActivity = new ArrayList<>();
		if (localSports != null) {
			for (SettingActivity activity : localSports) {
				listActivity.add(activity);
			}
		} else {
			listActivity = null;
		}

		return listActivity;
	}

	@Override
	public void getSportSettingsFromServer() {
		remoteSource.querySettingActivity(new DataSource.DataSourceCallback<List<SettingActivity>>() {
			@Override
			public void onSuccess(List<SettingActivity> activityList) {
				// The fetched list is not used here; the event carries whatever
				// getSettingActivityNormal reads locally.
				getSettingActivityNormal();
			}

			@Override
			public void onFail(int errorCode, String msg) {
				HYLog.d(SettingRepository.class.getSimpleName(), "onFail: " + msg);
			}
		});
	}

	public void getSportSettingByType(final int sportType) {
		SettingActivity sport = getSportSetting(sportType);
		// Queries the server when no local setting of this type exists or its heart-rate alarm
		// value is the string "10". Otherwise the local setting is posted at once.
		if (sport == null || sport.getHeartRateAlarmValue().equals("10")) {
			remoteSource.querySettingActivity(new DataSource.DataSourceCallback<List<SettingActivity>>() {
				@Override
				public void onSuccess(List<SettingActivity> activityList) {
					// Reads the local store again after the query and falls back to the default
					// for this sport type if the setting is still absent.
					SettingActivity local = getSportSetting(sportType);
					if (local == null) {
						local = setSportSettingDefault(sportType);
					}
					EventBus.getDefault().post(new EventSetting(3, local));
				}

				@Override
				public void onFail(int errorCode, String msg) {
					HYLog.d(SettingRepository.class.getSimpleName(), "querySettingActivity onFail: " + msg);
					// A failed query posts the default without checking the local store again.
					EventBus.getDefault().post(new EventSetting(3, setSportSettingDefault(sportType)));
				}
			});
		} else {
			HYLog.d(SettingRepository.class.getSimpleName(), "getSportSettingByType() get local");
			EventBus.getDefault().post(new EventSetting(3, sport));
		}
	}

	private void getSettingActivityNormal() {
		SettingActivity local = localSource.getSettingActivityNormal();
		HYLog.d(SettingRepository.class.getSimpleName(), "getSettingActivityNormal: " + local);
		EventBus.getDefault().post(new EventSetting(3, local));
	}

	/**
	 * Takes the default for the given sport type from the SettingSportDefaultBean singleton.
	 */
	private SettingActivity setSportSettingDefault(int sportType) {
		SettingSportDefaultBean settingSportBean = SettingSportDefaultBean.getInstance();
		return settingSportBean.getDefaultSettingSport(sportType);
	}


}
