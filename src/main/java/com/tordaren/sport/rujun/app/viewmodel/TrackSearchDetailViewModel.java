/*
 * View model for the detail screen of a published track: initData takes a TrackReleaseBean, fills
 * the title, head, body and footer widgets, and builds a Track of navigation and mark points that
 * is drawn on the TrackMapView. A set type of 6 is the triathlon path, which splits the bean into
 * swim, ride and run legs plus transition data; any other type shows one activity. Later user
 * actions reuse the shared baseBean, sport and mTrack state: praise toggling, adding to favourite
 * folders, comments, KML/GPX export, and opening marker or sync screens that receive the track
 * through HYGblData.tempTrack. The expected call order is constructor, onCreate (creates mTrack
 * and dataSource), setHandler, then initData; onDestroy releases the handler, map and binding.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.MarkerOptions;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.base.util.SplitUtils;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.gpx.GpxWriter;
import com.tordaren.library.common.kml.WriteKml;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.MarkerPreviewActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackCommentActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackMarkerListActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackSyncInfoEditActivity;
import com.tordaren.sport.rujun.app.adapter.TrackFavorSelectAdapter;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.SportOnlineBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseTitleBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportBodyBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TriathlonOnlineBean;
import com.tordaren.sport.rujun.app.widget.TrackDetailBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailFooter;
import com.tordaren.sport.rujun.app.widget.TrackDetailHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronHead;
import com.tordaren.sport.rujun.app.widget.TrackReleaseTitle;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.TrackSearchDetailDataBinding;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also listens to map callbacks; only onScaleChanged does any work, re-centring the map and
 * refreshing the scale and zoom labels.
 */
public class TrackSearchDetailViewModel extends BaseViewModel<TrackPlanPresenter> implements
		TrackMapView.MapViewListener {

	private static final String TAG = "TrackPlanViewModel";


	/**
	 * Set to null in onDestroy after unbind.
	 */
	TrackSearchDetailDataBinding binding;

	/**
	 * Created in onCreate; every praise and favourite-folder request goes through it.
	 */
	TrackRemoteDataSource dataSource;

	private String accuracy = "";
	private String scale = "";
	private String zoomScale = "";
	/**
	 * Taken from the map view in onCreate, with option 2 and option 1 respectively.
	 */
	MarkerOptions markerOptions = null;
	MarkerOptions startOptions = null;

	
	/**
	 * At most one dialog is held here, because showOrDismissProgress always dismisses the old one
	 * before it may create a new one.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Supplied through setHandler. initNaviPoint posts on it, so if it is still null when initData
	 * runs the route is never loaded and the progress is never dismissed there.
	 */
	private Handler mHandler = null;
	/**
	 * 当前回放的轨迹对象
	 */
	SportOnlineBean sport;

	/**
	 * Filled by initData from the triathlon items by set type (5 swim, 2 ride, 1 run); any leg not
	 * present stays null and every reader checks it.
	 */
	private SportOnlineBean ironSwim = null;
	private SportOnlineBean ironRide = null;
	private SportOnlineBean ironRun = null;
	/**
	 * Transition data read by initIronHead for columns two and three; "--" is shown when it is
	 * null.
	 */
	private TriathlonOnlineBean triathlon = null;


	private TrackMapView mMapView;

	private TrackReleaseTitle titleOnlineView; //标题

	private TrackDetailHead headView; //非铁三 参数

	private TrackDetailIronHead ironHeadView; //铁三总时间转换

	private TrackDetailBody bodyView; //非铁三 详细
	private TrackDetailIronBody swinView; //铁三泳
	private TrackDetailIronBody rideView; //铁三自行车
	private TrackDetailIronBody runView; //铁三跑步

	private TrackDetailFooter footerView; //标记点


	private TrackReleaseBean baseBean;
	private ItemTrackSportBean mSportBean;

	/**
	 * Created in onCreate and grows as initData adds navigation and mark points; exitTrack clears
	 * it.
	 */
	private Track mTrack; //轨迹  地图画轨迹, 标记点时候bean,

	TrackFavorSelectAdapter favorSelectAdapter;

	/**
	 * Updated on every edit in the favourite dialog and read when the confirm label is tapped.
	 */
	private String mAddFavorName; //收藏夹名字

	String mCurCity;

	/**
	 * Arrow icon and body visibility, switched as a pair by showChange.
	 */
	public ObservableField<Drawable> Icon = new ObservableField<>();
	public ObservableInt OpenBodyShow = new ObservableInt();


	private int enterType; //进入类型

	/**
	 * Only fetches the child views from the binding; map setup and data loading wait for onCreate
	 * and initData.
	 */
	public TrackSearchDetailViewModel(Context context, TrackSearchDetailDataBinding binding) {
		super(context);
		this.binding = binding;

		mMapView = binding.cloudTrackMap;
		titleOnlineView = binding.titleOnlineLy;
		headView = binding.headLy;
		ironHeadView = binding.headIronLy;
		bodyView = binding.bodyLy;
		swinView = binding.bodySwinLy;
		rideView = binding.bodyRideLy;
		runView = binding.bodyRunLy;
		footerView = binding.footerLy;

		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// mTrack is created in onCreate, so this listener expects onCreate to have run. It
				// opens the marker list only when ClickFilter.isMore passes for the footer id with
				// 1000 and the track has at least one mark point.
				if (ClickFilter.isMore(footerView.getId(), 1000) && mTrack.getMarkPointList().size() > 0) {
					Intent it = new Intent(mContext, TrackMarkerListActivity.class);
					// The marker list screen reads the track from this global slot, filled through
					// ParcelHelper.copy.
					HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
					it.putExtra("edit", 0);
					((Activity) mContext).startActivityForResult(it, 1101); //打开编辑页面;
				}
			}
		});
	}

	/**
	 * Must run before initData: it creates mTrack, attaches this listener to the map, collapses
	 * the body and creates the data source.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate();
		HYLog.d(TAG, "onCreate");
		markerOptions = mMapView.getMarkerOption(2);
		startOptions = mMapView.getMarkerOption(1);
		mTrack = new Track();
		mMapView.setListener(this);
		OpenBodyShow.set(View.GONE);

		dataSource = new TrackRemoteDataSource();

	}

	/**
	 * Entry point for the loaded bean. The triathlon branch fills mSportBean before initIronHead,
	 * which reads its watch model, so those calls must stay in this order. Mark points are added
	 * after either branch, and initFooter runs again at the end so the footer count includes them.
	 */
	public void initData(TrackReleaseBean sportBean, int type) {
		baseBean = sportBean;
		enterType = type;

		mTrack.setmSportName(sportBean.getSetType());
		mTrack.setMarkerHasPhoto(true);
		// The bean's distance divided by 100, so 4200 gives 42; initNaviPoint divides mSportBean's
		// distance by 100 in the same way.
		mTrack.setDist(sportBean.getDistance()/100);
		mTrack.setSportType(sportBean.getSetType());
		if (!TextUtils.isEmpty(sportBean.getName())) {
			mTrack.setName(sportBean.getName());
		}


		Icon.set(HYApp.getInstance().getResources().getDrawable(R.mipmap.motionanalysis_icon_downscroll));
		titleOnlineView.setVisibility(View.VISIBLE);
		// Type 6 shows the triathlon header and the three leg panels; every other type shows the
		// single-activity head and body.
		if (6 == sportBean.getSetType()) {
			ironHeadView.setVisibility(View.VISIBLE);
			headView.setVisibility(View.GONE);
			bodyView.setVisibility(View.GONE);

			swinView.setVisibility(View.VISIBLE);
			rideView.setVisibility(View.VISIBLE);
			runView.setVisibility(View.VISIBLE);

		} else {
			ironHeadView.setVisibility(View.GONE);
			headView.setVisibility(View.VISIBLE);
			bodyView.setVisibility(View.VISIBLE);

			swinView.setVisibility(View.GONE);
			rideView.setVisibility(View.GONE);
			runView.setVisibility(View.GONE);
		}


		if (sportBean.getSetType() == 6) {
			if (sportBean.getTrackActivityTriathlonItems() != null && sportBean.getTrackActivityTriathlonItems().size() > 0) {
				// A leg whose set type is not 5, 2 or 1 is ignored, and a later item of the same
				// type replaces an earlier one.
				for (SportOnlineBean bean : sportBean.getTrackActivityTriathlonItems()) {
					if (bean != null) {
						if (bean.getSetType() == 5) {
							this.ironSwim = bean;
						} else if (bean.getSetType() == 2) {
							this.ironRide = bean;
						} else if (bean.getSetType() == 1) {
							this.ironRun = bean;
						}
					}
				}
			}

			if (sportBean.getTrackActivityTriathlonChange() != null) {
				triathlon = sportBean.getTrackActivityTriathlonChange();
			}
			// Runs even when triathlon is null; the overload then takes watch data from the first
			// leg present.
			initSportBean(triathlon);
			initTitle();
			initIronHead();
			initIronBody();
			// Drawn now with the current mark point count and redrawn at the end of this method.
			initFooter(); //占位
			// Leg routes and transition data are merged into one list of navigation points and
			// added straight away, with no handler delay.
			mTrack.addNaviPoints(SportDataUtil.initIronTrackString(triathlon, ironSwim, ironRide, ironRun));
			// Ratio of the stated distance to the length of the drawn path, e.g. 42 / 40 = 1.05.
			mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList())); //全路径计算.

			// The pixel paddings are 20, 20, 20 and 260 dip converted for this screen; the flag
			// passed here is true, while initNaviPoint passes false.
			mMapView.importNavi(mTrack.getNaviPointList(),true, DimensionConvert.dip2px(mContext, 20),
					DimensionConvert.dip2px(mContext, 20), DimensionConvert.dip2px(mContext, 20),
					DimensionConvert.dip2px(mContext, 260));

			showOrDismissProgress(false);
		} else {

			// Assigns the shared sport field here; KML/GPX export later fails with a toast when it
			// is null.
			if ((sport = sportBean.getTrackActivity()) != null) {
				initTitle();
				initHead(sport);
				initBody(sport);
				initFooter(); //占位

				// Loads the route asynchronously; the progress dialog is dismissed inside the
				// posted runnable, not here.
				initNaviPoint();

			} else {
				// No activity means there is no route to load, so the progress is closed at once.
				showOrDismissProgress(false);
			}
			// Called after initNaviPoint has posted its runnable, which reads mSportBean's
			// distance; the runnable depends on this assignment having happened before it runs 200
			// ms later.
			initSportBean(sport);
		}

		// Each non-null placemark becomes a MarkPoint carrying its distance, name, close time and
		// all picture URLs; null entries are skipped.
		if (sportBean.getTrackPlacemarks() != null && sportBean.getTrackPlacemarks().size() > 0) {
			int size = sportBean.getTrackPlacemarks().size();
			for (int j = 0; j < size; j++) {
				TrackManageApi.TrackReleaseMarker bean = sportBean.getTrackPlacemarks().get(j);
				if (bean != null) {
					MarkPoint poitnBean = new MarkPoint(bean.getLatitude(), bean.getLongitude());
					poitnBean.setDistance(bean.getDistance());
					poitnBean.setName(bean.getName());
					poitnBean.setCloseTime(bean.getCloseTime());
					if (bean.getTrackPlacemarkPics() != null && bean.getTrackPlacemarkPics().size() > 0) {
						int subSize = bean.getTrackPlacemarkPics().size();
						for (int i = 0; i < subSize; i++) {
							poitnBean.addImage(bean.getTrackPlacemarkPics().get(i).getPicUrl());
						}
					}
					mTrack.addMarkPoint(poitnBean);
				}
			}
			// Drawn once after every placemark is added, not once per point.
			mMapView.drawTrackMarker(mTrack.getMarkPointList());
		}
		initFooter();

	}

	/**
	 * Posts route loading 200 ms later. The runnable returns early if onDestroy has cleared
	 * mHandler, so it does not touch a destroyed map.
	 */
	private void initNaviPoint() {
		if (mHandler != null) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mHandler == null) return;

					// Decodes the activity's GPS string into navigation points, using mSportBean's
					// distance divided by 100.
					LinkedList<GpsPoint> naviPoints = SportUtil.explainNavi(sport.getGpsData(), null, true,mSportBean.getDistance()/100); //处理点位. 分段

					if (naviPoints != null) {
						// When decoding gives null, the points are neither supplemented nor added
						// and the rate is left as it was, but importNavi still runs with the
						// current list.
						AMapUtil.supplementPoint(naviPoints);
						// Inserted at index 0, ahead of any points already in the track.
						mTrack.addAlreadyNaviPoints(0, naviPoints);
						mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList())); //全路径计算.
					}
					mMapView.importNavi(mTrack.getNaviPointList(),false,DimensionConvert.dip2px(mContext, 20),
							DimensionConvert.dip2px(mContext, 20), DimensionConvert.dip2px(mContext, 20),
							DimensionConvert.dip2px(mContext, 260));

					showOrDismissProgress(false);
				}
			}, 200);
		}
	}

	/**
	 * Builds the summary bean for a single activity. With a sport, the start date and the
	 * start-to-end duration come from it; without one, the track time doubles as start date and no
	 * watch or activity id is set.
	 */
	private void initSportBean(SportOnlineBean sport) {
		mSportBean = new ItemTrackSportBean();
		mSportBean.setTid(baseBean.getTid());
		mSportBean.setSportType(baseBean.getSetType());
		mSportBean.setDistance(baseBean.getDistance());
		mSportBean.setActivityDate(baseBean.getTrackTime());

		if (sport != null) {
			mSportBean.setWatchId(sport.getWatchId());
			mSportBean.setWatchModel(sport.getWatchModel());

			mSportBean.setActivityid(sport.getActivityId());
			mSportBean.setStartDate(sport.getStartDate());
			mSportBean.setActivityDuration(TimeUtil.getDivTime(sport.getStartDate(), sport.getEndDate()));
		} else {
			mSportBean.setStartDate(baseBean.getTrackTime());
		}
		mSportBean.setCity(baseBean.getCity());
		// Longitude comes first, then latitude, joined by a comma, e.g. "120.1,30.2".
		mSportBean.setGpsData(baseBean.getLongitude() + "," + baseBean.getLatitude());
	}

	/**
	 * Triathlon version of the summary bean. Watch and activity ids come from the transition data,
	 * or else from the first leg present in the order swim, ride, run.
	 */
	private void initSportBean(TriathlonOnlineBean sport) {
		mSportBean = new ItemTrackSportBean();
		mSportBean.setTid(baseBean.getTid());
		mSportBean.setSportType(baseBean.getSetType());
		mSportBean.setDistance(baseBean.getDistance());

		if (sport != null) {
			mSportBean.setWatchId(sport.getWatchId());
			mSportBean.setWatchModel(sport.getWatchModel());
			mSportBean.setActivityid(sport.getActivityId());
		} else {
			SportOnlineBean firstLeg = ironSwim;
			if (firstLeg == null) {
				firstLeg = ironRide;
				if (firstLeg == null) {
					firstLeg = ironRun;
				}
			}
			if (firstLeg != null) {
				mSportBean.setWatchId(firstLeg.getWatchId());
				mSportBean.setWatchModel(firstLeg.getWatchModel());
				mSportBean.setActivityid(firstLeg.getActivityId());
			}
		}
		mSportBean.setActivityDate(baseBean.getTrackTime());
		mSportBean.setStartDate(baseBean.getTrackTime());
		// The duration is the sum of each leg's start-to-end difference, with a missing leg
		// counted as 0, e.g. 1800 + 3600 + 0 = 5400.
		mSportBean.setActivityDuration(getDivTime(ironSwim) + getDivTime(ironRide) + getDivTime(ironRun));
		mSportBean.setCity(baseBean.getCity());
		mSportBean.setGpsData(baseBean.getLongitude() + "," + baseBean.getLatitude());
	}

	/**
	 * Expands or collapses the body panel and swaps the arrow icon to match.
	 */
	public void showChange() {
		if (OpenBodyShow.get() == View.GONE) {
			OpenBodyShow.set(View.VISIBLE);
			Icon.set(HYApp.getInstance().getResources().getDrawable(R.mipmap.navigationbar_motionanalysis_icon_downscroll));
		} else {
			OpenBodyShow.set(View.GONE);
			Icon.set(HYApp.getInstance().getResources().getDrawable(R.mipmap.motionanalysis_icon_downscroll));
		}
	}


	/**
	 * Rebuilds the title widget from baseBean and is called again after a favourite succeeds, so
	 * it must reflect the current praise and favourite flags. The favourite icon becomes inert
	 * (null listener) once isCollection is 1.
	 */
	private void initTitle() {
		if (baseBean == null) return;
		TrackReleaseTitleBean bean = new TrackReleaseTitleBean();
		bean.Name.set(baseBean.getName());
		bean.Type.set(SportIconNameUtil.getActivityName(baseBean.getSetType()));
		bean.Time.set(TimeUtil.getTimesOutSeconds(TimeUtil.getTime(baseBean.getTrackTime())));
		bean.Nick.set(baseBean.getUserName());
		bean.Description.set(SportUtil.formatDis(baseBean.getDistance()));
		bean.praise.set(baseBean.getPraise() + "");
		bean.praiseDisplay.set(View.VISIBLE);
		bean.favorDisplay.set(View.VISIBLE);

		if (baseBean.getTrackActivity() != null) {
			// The start time is shown with a trailing "-", followed by the end time.
			bean.StartTime.set(baseBean.getTrackActivity().getStartDate() + "-");
			bean.EndTime.set(baseBean.getTrackActivity().getEndDate());

			// Schedule ids that are empty or shorter than 3 characters show the plain time row;
			// longer ones show the start-end row instead.
			if (TextUtils.isEmpty(baseBean.getTrackActivity().getSportScheduleIds()) || baseBean.getTrackActivity().getSportScheduleIds().length() < 3) {
				bean.timeDisplay.set(View.VISIBLE);
				bean.startTimeDisplay.set(View.GONE);
			} else {
				bean.timeDisplay.set(View.GONE);
				bean.startTimeDisplay.set(View.VISIBLE);
			}
		} else {
			bean.timeDisplay.set(View.GONE);
			bean.startTimeDisplay.set(View.VISIBLE);
		}


		titleOnlineView.setData(bean, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 喜欢
				praiseTrack();
			}
		});

		if (baseBean.getIsPraise() == 1) {
			titleOnlineView.setIcon(R.mipmap.common_icon_like_pressed);
		} else {
			titleOnlineView.setIcon(R.mipmap.common_icon_like_normal);
		}

		if (baseBean.getIsCollection() == 1) { //已经收藏
			titleOnlineView.setFavorClick(R.mipmap.common_icon_keep_pressed, null);

		} else { //收藏到文件成
			titleOnlineView.setFavorClick(R.mipmap.common_icon_keep_normal, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//获取收藏夹列表.
					requestFolder();
				}
			});
		}
	}

	/**
	 * Toggles the like on the server: type 0 when the track is already praised, 1 otherwise. On
	 * success the count, flag and icon are updated from the reply.
	 */
	private void praiseTrack() {
		if (!(AndroidUtils.isNetworkAvailable(mContext))) {
			ToastUtil.toastShow(mContext, R.string.hy_net_set_error);
			return;
		}

		final int type = (baseBean.getIsPraise() == 1) ? 0 : 1;
		dataSource.praiseTrack(baseBean.getTid(), type, new DataSource.DataSourceCallback<CommonApi.PraiseResult>() {
			@Override
			public void onSuccess(CommonApi.PraiseResult param) {
				baseBean.setPraise(param.getCount());

				if (type == 0) {
					baseBean.setIsPraise(0);
				} else {
					baseBean.setIsPraise(1);
				}

				// Posts the changed baseBean on the default EventBus so subscribers elsewhere see
				// the new praise state.
				EventBus.getDefault().post(baseBean);


				if (baseBean.getIsPraise() == 1) {
					titleOnlineView.setIcon(R.mipmap.common_icon_like_pressed);
				} else {
					titleOnlineView.setIcon(R.mipmap.common_icon_like_normal);
				}
				titleOnlineView.setPraiseCount(baseBean.getPraise());

			}

			@Override
			public void onFail(int errCode, String errMsg) {

			}
		});
	}

	/**
	 * Needs mSportBean set first. For watch model "" or "3" the total is the sum of the legs'
	 * start-to-end differences; otherwise it is the sum of the legs' act times plus both
	 * transitions when transition data exists. A null watch model takes the act-time branch.
	 */
	private void initIronHead() {
		TrackSportHeadBean bean = new TrackSportHeadBean();
		bean.CloumnOneDisplay.set(View.VISIBLE);

		if ("".equals(mSportBean.getWatchModel()) || "3".equals(mSportBean.getWatchModel())) {
			bean.CloumnOneVaule.set(SportUtil.formatTime2(getDivTime(this.ironSwim) + getDivTime(ironRide) + getDivTime(ironRun)));
		} else {
			if (triathlon == null) {
				bean.CloumnOneVaule.set(SportUtil.formatTime2(getActTime(this.ironSwim) + getActTime(ironRide) + getActTime(this.ironRun)));
			} else {
				bean.CloumnOneVaule.set(SportUtil.formatTime2(getActTime(this.ironSwim) + getActTime(ironRide) + getActTime(this.ironRun) + triathlon.getActTimeFirst() + triathlon.getActTimeSecond()));
			}
		}
		bean.CloumnOneName.set(mContext.getString(R.string.hy_track_sport_cost_time));


		bean.CloumnTwoDisplay.set(View.VISIBLE);
		bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_change_one));

		bean.CloumnThreeDisplay.set(View.VISIBLE);
		bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_change_two));

		// Columns two and three show the two transition times, or "--" for both without transition
		// data.
		if (triathlon == null) {
			bean.CloumnTwoVaule.set("--");
			bean.CloumnThreeVaule.set("--");
		} else {
			bean.CloumnTwoVaule.set(SportUtil.formatTime2(triathlon.getActTimeFirst()));
			bean.CloumnThreeVaule.set(SportUtil.formatTime2(triathlon.getActTimeSecond()));
		}

		ironHeadView.setData(bean);
	}

	/**
	 * A null leg counts as 0 so sums over absent legs still work.
	 */
	private int getDivTime(SportOnlineBean bean) {
		if (bean != null) {
			return TimeUtil.getDivTime(bean.getStartDate(), bean.getEndDate());
		}
		return 0;
	}

	private int getActTime(SportOnlineBean bean) {
		if (bean != null) {
			return bean.getActTime();
		}
		return 0;
	}

	/**
	 * Column one uses the start-to-end difference for watch model "" or "3" and act time
	 * otherwise. Column two picks its format and unit by set type: 2 and 3 use formatSwinSpeed
	 * with a speed unit, 5 uses a swim pace unit, and every other type uses a pace unit.
	 */
	private void initHead(SportOnlineBean sport) {
		if (sport == null) return;

		TrackSportHeadBean bean = new TrackSportHeadBean();
		bean.CloumnOneDisplay.set(View.VISIBLE);
		if ("".equals(sport.getWatchModel()) || "3".equals(sport.getWatchModel())) {
			bean.CloumnOneVaule.set(SportUtil.formatTime2(TimeUtil.getDivTime(sport.getStartDate(), sport.getEndDate())));
		} else {
			bean.CloumnOneVaule.set(SportUtil.formatTime2(sport.getActTime()));
		}

		bean.CloumnOneName.set(mContext.getString(R.string.hy_track_sport_cost_time));

		bean.CloumnTwoDisplay.set(View.VISIBLE);
		if (2 == sport.getSetType()) {
			bean.CloumnTwoVaule.set(SportUtil.formatSwinSpeed(sport.getAvgSpeed()) + " " +
					mContext.getString(R.string.hy_sport_setting_unit_speed));
			bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_speed));
		} else if (3 == sport.getSetType()) {
			bean.CloumnTwoVaule.set(SportUtil.formatSwinSpeed(sport.getAvgSpeed()) + " " +
					mContext.getString(R.string.hy_sport_setting_mountain_speed));
			bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_speed));
		} else if (sport.getSetType() == 5) {
			bean.CloumnTwoVaule.set(SportUtil.formatTime(sport.getAvgSpeed()) + " " +
					mContext.getString(R.string.hy_unit_swim_speed));
			bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_pace_speed));
		} else {
			bean.CloumnTwoVaule.set(SportUtil.formatTime(sport.getAvgSpeed()) + " " +
					mContext.getString(R.string.hy_unit_speed));
			bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_pace_speed));
		}


		// Only type 3 sets and shows a third column, holding the height gained in metres.
		if (3 == sport.getSetType()) {
			bean.CloumnThreeDisplay.set(View.VISIBLE);
			bean.CloumnThreeVaule.set(sport.getUpHeight() + " m");
			bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_height_up));
		}

		headView.setData(bean);
	}

	/**
	 * Fills the three leg panels one after another; a null leg hides its panel with CloumnDisplay
	 * GONE, and setData is still called with that bean.
	 */
	private void initIronBody() {
		TrackSportIronBodyBean bean = new TrackSportIronBodyBean();
		if (ironSwim == null) {
			bean.CloumnDisplay.set(View.GONE);
		} else {
			bean.CloumnDisplay.set(View.VISIBLE);
			bean.CloumnName.set(mContext.getString(R.string.hy_sport_swim));

			bean.CloumnOneVaule.set(SportUtil.formatDis(ironSwim.getDistance())); //距离
			bean.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));

			// Same rule as the head: watch model "" or "3" uses the start-to-end difference, any
			// other model uses act time.
			if ("".equals(ironSwim.getWatchModel()) || "3".equals(ironSwim.getWatchModel())) {
				int divTime = TimeUtil.getDivTime(ironSwim.getStartDate(), ironSwim.getEndDate());
				bean.CloumnTwoVaule.set(SportUtil.formatTime2(divTime));
			} else {
				bean.CloumnTwoVaule.set(SportUtil.formatTime2(ironSwim.getActTime()));
			}
			bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));

			bean.CloumnThreeVaule.set(SportUtil.formatTime(ironSwim.getMaxSpeed()));
			bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");

			bean.CloumnFourVaule.set(SportUtil.formatTime(ironSwim.getAvgSpeed()));
			bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_pace_speed) + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");

			bean.CloumnFiveVaule.set((ironSwim.getMaxFrequency()) + "");
			bean.CloumnFiveName.set(mContext.getString(R.string.hy_track_sport_max_frequency) + mContext.getString(R.string.stroke_frequency));

			bean.CloumnSixVaule.set(ironSwim.getAvgFrequency() + "");
			bean.CloumnSixName.set(mContext.getString(R.string.hy_sport_avg_frequency_swim) + mContext.getString(R.string.stroke_frequency));
		}
		swinView.setData(bean);


		TrackSportIronBodyBean bean2 = new TrackSportIronBodyBean();
		if (ironRide == null) {
			bean2.CloumnDisplay.set(View.GONE);
		} else {
			bean2.CloumnDisplay.set(View.VISIBLE);
			bean2.CloumnName.set(mContext.getString(R.string.hy_sport_ride));

			bean2.CloumnOneVaule.set(SportUtil.formatDis(ironRide.getDistance()));
			bean2.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));

			if ("".equals(ironRide.getWatchModel()) || "3".equals(ironRide.getWatchModel())) {
				int divTime = TimeUtil.getDivTime(ironRide.getStartDate(), ironRide.getEndDate());
				bean2.CloumnTwoVaule.set(SportUtil.formatTime2(divTime));
			} else {
				bean2.CloumnTwoVaule.set(SportUtil.formatTime2(ironRide.getActTime()));
			}
			bean2.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));

			// The ride leg shows speeds with formatSwinSpeed, while the swim and run legs show
			// paces with formatTime.
			bean2.CloumnThreeVaule.set((SportUtil.formatSwinSpeed(ironRide.getMaxSpeed()) + ""));
			bean2.CloumnThreeName.set(mContext.getString(R.string.hy_best_speed) + "(" + mContext.getString(R.string.hy_sport_setting_unit_speed) + ")");

			bean2.CloumnFourVaule.set((SportUtil.formatSwinSpeed(ironRide.getAvgSpeed()) + ""));
			bean2.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_speed) + "(" + mContext.getString(R.string.hy_sport_setting_unit_speed) + ")");

			bean2.CloumnFiveVaule.set((ironRide.getUpHeight()) + "");
			bean2.CloumnFiveName.set(mContext.getString(R.string.hy_sport_height_up) + "(m)");

			bean2.CloumnSixVaule.set((ironRide.getDownHeight()) + "");
			bean2.CloumnSixName.set(mContext.getString(R.string.hy_sport_height_down) + "(m)");

			bean2.CloumnSevenVaule.set(ironRide.getMaxHeight() + "");
			bean2.CloumnSevenName.set(mContext.getString(R.string.hy_height_unit));
			bean2.CloumnSevenDisplay.set(View.VISIBLE);

			bean2.CloumnEightVaule.set(ironRide.getMinHeight() + "");
			bean2.CloumnEightName.set(mContext.getString(R.string.hy_sport_height_unit));
			bean2.CloumnEightDisplay.set(View.VISIBLE);
		}
		rideView.setData(bean2);


		TrackSportIronBodyBean bean3 = new TrackSportIronBodyBean();
		if (ironRun == null) {
			bean3.CloumnDisplay.set(View.GONE);
		} else {
			bean3.CloumnDisplay.set(View.VISIBLE);
			bean3.CloumnName.set(mContext.getString(R.string.hy_sport_run));

			bean3.CloumnOneVaule.set(SportUtil.formatDis(ironRun.getDistance()));
			bean3.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));

			if ("".equals(ironRun.getWatchModel()) || "3".equals(ironRun.getWatchModel())) {
				int divTime = TimeUtil.getDivTime(ironRun.getStartDate(), ironRun.getEndDate());
				bean3.CloumnTwoVaule.set(SportUtil.formatTime2(divTime));
			} else {
				bean3.CloumnTwoVaule.set(SportUtil.formatTime2(ironRun.getActTime()));
			}
			bean3.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));

			bean3.CloumnThreeVaule.set(SportUtil.formatTime(ironRun.getMaxSpeed()));
			bean3.CloumnThreeName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");

			bean3.CloumnFourVaule.set(SportUtil.formatTime(ironRun.getAvgSpeed()));
			bean3.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");

			bean3.CloumnFiveVaule.set((ironRun.getMaxFrequency()) + "");
			bean3.CloumnFiveName.set(mContext.getString(R.string.hy_track_sport_max_tep_frequency) + "(spm)");

			bean3.CloumnSixVaule.set(ironRun.getAvgFrequency() + "");
			bean3.CloumnSixName.set(mContext.getString(R.string.hy_sport_avg_frequency) + "(spm)");
		}
		runView.setData(bean3);
	}

	/**
	 * Column one is the best speed or pace, and a max speed above 100000 is replaced by the
	 * average. Columns three to six depend on set type: 1, 8, 12, 13 and 14 show step frequency
	 * and energy; 11, 0, 2 and 3 show heights; 5 shows stroke frequency; any other type leaves
	 * them unset.
	 */
	private void initBody(SportOnlineBean sport) {
		if (sport == null) return;

		TrackSportBodyBean bean = new TrackSportBodyBean();
		bean.CloumnName.set(mContext.getString(R.string.hy_track_sport_detail));

		if ((2 == sport.getSetType() || 3 == sport.getSetType())) {
			bean.CloumnOneVaule.set(SportUtil.formatSwinSpeed(sport.getMaxSpeed()>100000?sport.getAvgSpeed():sport.getMaxSpeed()) + "");   //最大速度

			if (3 == sport.getSetType()) {
				bean.CloumnOneName.set(mContext.getString(R.string.hy_best_speed) + "(" + mContext.getString(R.string.hy_sport_setting_mountain_speed) + ")");
			} else {
				bean.CloumnOneName.set(mContext.getString(R.string.hy_best_speed) + "(" + mContext.getString(R.string.hy_sport_setting_unit_speed) + ")");
			}
			bean.CloumnTwoDisplay.set(View.GONE);
		} else if (5 == sport.getSetType()) {
			bean.CloumnOneVaule.set(SportUtil.formatTime(sport.getMaxSpeed()>100000?sport.getAvgSpeed():sport.getMaxSpeed()));   //最大速度
			bean.CloumnOneName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");
			bean.CloumnTwoDisplay.set(View.GONE);
		} else {
			bean.CloumnOneVaule.set(SportUtil.formatTime(sport.getMaxSpeed()>100000?sport.getAvgSpeed():sport.getMaxSpeed()));   //最大速度
			bean.CloumnOneName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");
			bean.CloumnTwoDisplay.set(View.GONE);
		}

		if (1 == sport.getSetType() || 8 == sport.getSetType() || 12 == sport.getSetType() || 14 == sport.getSetType() || 13 == sport.getSetType()) {
			bean.CloumnThreeVaule.set(sport.getMaxFrequency() + "");
			bean.CloumnThreeName.set(mContext.getString(R.string.hy_track_sport_max_tep_frequency) + "(spm)");
			bean.CloumnFourVaule.set(sport.getAvgFrequency() + "");
			bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_frequency) + "(spm)");


			bean.CloumnFiveVaule.set(SportUtil.formatCal1(sport.getCalories()) + "");
			bean.CloumnFiveName.set(mContext.getString(R.string.hy_common_energy) + "(" + mContext.getString(R.string.hy_setting_quantity_unit) + ")");
			bean.CloumnSixDisplay.set(View.GONE);
		} else if ((11 == sport.getSetType() || sport.getSetType() == 0 || 2 == sport.getSetType() || 3 == sport.getSetType())) {
			bean.CloumnThreeVaule.set((sport.getUpHeight()) + "");
			bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_height_up) + "(m)");

			bean.CloumnFourVaule.set((sport.getDownHeight()) + "");
			bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_height_down) + "(m)");

			// Max and min heights are rounded, e.g. 152.6 shows as 153; height up and down are
			// shown as they are.
			bean.CloumnFiveVaule.set(Math.round(sport.getMaxHeight()) + "");
			bean.CloumnFiveName.set(mContext.getString(R.string.hy_height_unit));

			bean.CloumnSixVaule.set((Math.round(sport.getMinHeight())) + "");
			bean.CloumnSixName.set(mContext.getString(R.string.hy_sport_height_unit));
			bean.CloumnSixDisplay.set(View.VISIBLE);

			// Type 3 fills the height-up column but then hides it; its head already shows height
			// up through initHead.
			if (3 == sport.getSetType()) {
				bean.CloumnThreeDisplay.set(View.GONE);
			}
		} else if ((5 == sport.getSetType())) {
			bean.CloumnThreeVaule.set(sport.getMaxFrequency() + "");
			bean.CloumnThreeName.set(mContext.getString(R.string.hy_track_sport_max_frequency) + mContext.getString(R.string.stroke_frequency));
			bean.CloumnFourVaule.set(sport.getAvgFrequency() + "");
			bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_frequency_swim) + mContext.getString(R.string.stroke_frequency));

			bean.CloumnFiveDisplay.set(View.GONE);
			bean.CloumnSixDisplay.set(View.GONE);
		}
		bodyView.setData(bean);
	}

	/**
	 * 标记点
	 */
	private void initFooter() {
		TrackSportFooterBean bean = new TrackSportFooterBean();
		// The count comes from mTrack's mark points, so this must be called again whenever that
		// list changes.
		bean.CloumnName.set(mContext.getString(R.string.hy_track_map_road_poin));

		bean.CloumnLastName.set(mContext.getString(R.string.hy_track_map_road_poin));
		bean.CloumnLastVaule.set(mTrack.getMarkPointList().size() + "");

		footerView.setData(bean);
	}

	/**
	 * Must be called before initData, because initNaviPoint does nothing while this is null.
	 */
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Bindable
	public String getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
		notifyPropertyChanged(BR.accuracy);
	}

	@Bindable
	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
		notifyPropertyChanged(BR.scale);
	}

	@Bindable
	public String getZoomScale() {
		return zoomScale;
	}

	public void setZoomScale(String zoomScale) {
		this.zoomScale = zoomScale;
		notifyPropertyChanged(BR.zoomScale);
	}
	/**
	 * 退出轨迹调用.
	 */
	public void exitTrack() {
		// Clears the map's smooth marker, then empties the shared track.
		if (mMapView != null) {
			mMapView.clearSmoothMarker();
		}
		mTrack.clear();
	}

	public void zoomControl(boolean isPlus) {
		((TrackPlanPresenter) mPresenter).mView.zoomUp(isPlus);
	}

	/**
	 * 我的位置
	 */
	public void onMyLocation() {
		// Centres on the global HYGblData.localLatlng.
		if (mMapView != null) {
			mMapView.moveToCenter(HYGblData.localLatlng);
		}
	}



	/**
	 * 切换模式
	 */
	public void mapModeChange() {
		((TrackPlanPresenter) mPresenter).mView.changeMapMode();
	}

	/**
	 * Replaces the track's mark points with the list passed in and redraws them. A null list
	 * returns before initFooter, so the count stays unchanged.
	 */
	public void drawTrackMarker(LinkedList<MarkPoint> markerList) {
		if (markerList != null) {
			mTrack.setMarkerPointList(markerList);
			mMapView.drawTrackMarker(mTrack.getMarkPointList());
		}else {
			return;
		}
		initFooter();
	}


	private void RotateAnimation(View view, int time) {
		ObjectAnimator animation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
		animation.setDuration(time);
		animation.start();
	}

	@Override
	public void onLocationChanged(boolean isFirst) {
	}

	@Override
	public void onBearingChanged(float deGree) {
	}


	@Override
	public void onScaleChanged(GpsPoint postion) {
		moveToCenter(postion);
	}

	/**
	 * Refreshes the scale label (scale plus "m") and the zoom label, e.g. zoom 15.24 gives "15.2"
	 * plus the zoom unit, then sets the centre and keeps the map's resulting centre in
	 * centerLatlng.
	 */
	public void moveToCenter(GpsPoint postion) {
		if (mMapView != null) {
			setScale(mMapView.getmScale() + "m");
			setZoomScale((String.format("%.1f", mMapView.getmZoom())) + mContext.getString(R.string.hy_track_map_zoom_unit));
			mMapView.setmCenterLatLng(postion);

			centerLatlng = mMapView.getmCenterLatLng();
		}
	}

	@Override
	public void onCameraChangeFinish(GpsPoint postion) {

	}

	@Override
	public void onCityChanged(String city) {
	}

	GpsPoint centerLatlng;

	//统计信息导出KML
	public void exportKmlTrack() {
		// Shown first and closed either in the writer callback or on the early failure below. The
		// file name is set type, tid and user id joined by "_", e.g. "1_123_456".
		showOrDismissProgress(true);

		final String fname = baseBean.getSetType() + "_" + baseBean.getTid() + "_" + baseBean.getUserId();
		WriteKml writeKml = new WriteKml(new WriteKml.Callback() {
			@Override
			public void onWriteResult(int code) {
				showOrDismissProgress(false);
				// Code 0 is success and shows the saved path from FileTools.getKmlPath; any other
				// code shows the failure toast.
				if (code == 0) {
					ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_success) + "," +
							mContext.getString(R.string.hy_track_export_save_path) + FileTools.getKmlPath(fname), Toast.LENGTH_LONG);
				} else {
					ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_failed));
				}
			}
		});

		if (baseBean.getSetType() != 6) { //非铁三
			// Without an activity there is nothing to write, so the progress is closed here
			// because the callback never fires.
			if (sport == null) {
				showOrDismissProgress(false);
				ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_failed));
				return;
			}
			List<GpsPoint> gps = AMapUtil.translateToLatlngOutTransform(sport.getGpsData());
			writeKml.write(fname, gps);
		} else {
			// Each leg's GPS string is passed as null when the leg is absent, and makeIronGps
			// merges the three into one route before conversion.
			String swim = null;
			if (this.ironSwim != null) {
				swim = this.ironSwim.getGpsData();
			}

			String ride = null;
			if (this.ironRide != null) {
				ride = this.ironRide.getGpsData();
			}

			String run = null;
			if (this.ironRun != null) {
				run = this.ironRun.getGpsData();
			}
			List<GpsPoint> gps = AMapUtil.translateToLatlngOutTransform(AMapUtil.makeIronGps(swim, ride, run));
			writeKml.write(fname, gps);
		}
	}

	/**
	 * GPX twin of exportKmlTrack: same file name, same triathlon merging and the same progress
	 * rule, but written by GpxWriter and reported with getGpxPath.
	 */
	public void exportGpxTrack() {
		showOrDismissProgress(true);
		final String fname = baseBean.getSetType() + "_" + baseBean.getTid() + "_" + baseBean.getUserId();
		GpxWriter writer = new GpxWriter(new GpxWriter.Callback() {
			@Override
			public void onWriteResult(int code) {
				showOrDismissProgress(false);
				if (code == 0) {

					ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_success) + "," +
							mContext.getString(R.string.hy_track_export_save_path) + FileTools.getGpxPath(fname), Toast.LENGTH_LONG);
				} else {
					ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_failed));
				}
			}
		});

		if (baseBean.getSetType() != 6) { //非铁三
			if (sport == null) {
				showOrDismissProgress(false);
				ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_failed));
				return;
			}
			List<GpsPoint> gps = AMapUtil.translateToLatlngOutTransform(sport.getGpsData());
			writer.write(fname, gps);
		} else {
			String swim = null;
			if (this.ironSwim != null) {
				swim = this.ironSwim.getGpsData();
			}

			String ride = null;
			if (this.ironRide != null) {
				ride = this.ironRide.getGpsData();
			}

			String run = null;
			if (this.ironRun != null) {
				run = this.ironRun.getGpsData();
			}
			List<GpsPoint> gps = AMapUtil.translateToLatlngOutTransform(AMapUtil.makeIronGps(swim, ride, run));
			writer.write(fname, gps);
		}
	}


	public void onSyncTrack() {
		// Two or more navigation points, or exactly one centre point, hand the track over through
		// HYGblData.tempTrack and open the edit screen as an overlay with 1. Otherwise only the
		// map's current centre coordinates are sent as extras.
		if (mTrack.getNaviPointList().size() >= 2) {
			HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
			Navigator.overlay(mContext, TrackSyncInfoEditActivity.class, 1);
		} else if (mTrack.getCenterPointList().size() == 1) {
			HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
			Navigator.overlay(mContext, TrackSyncInfoEditActivity.class, 1);
		} else {
			Intent it = new Intent(mContext, TrackSyncInfoEditActivity.class);
			it.putExtra("lat", mMapView.getmCenterLatLng().getLat());
			it.putExtra("lng", mMapView.getmCenterLatLng().getLng());

			mContext.startActivity(it);
		}
	}

	//评论.
	public void comment() {
		// With a null baseBean the comment screen still opens, but without tid, title or the
		// static bean.
		Intent comment = new Intent(mContext, TrackCommentActivity.class);
		if (baseBean != null) {
			comment.putExtra("tid", baseBean.getTid() + "");
			comment.putExtra("title",baseBean.getName());
			TrackCommentActivity.setBenaTrack(baseBean);
		}
		mContext.startActivity(comment);
	}

	public void onRoadPlanPoint() {
		// At least two navigation points are needed; with fewer a tip toast is shown and no screen
		// opens.
		if (mTrack.getNaviPointList().size() < 2) {
			ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_import_track_tip));
			return;
		}

		HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
		// Uses request code 1101, the same one the footer's marker list uses.
		Navigator.startForResult(mContext, MarkerPreviewActivity.class, 1101);
	}

	//收藏
	public void requestFolder() {
		// Fetches the folder list with the user id and 1L, then opens the picker with the result.
		// The progress is closed on both outcomes and a failure shows the server message.
		showOrDismissProgress(true);

		dataSource.requestTrackFavor(HYApp.getInstance().getmUserId(), 1L, new DataSource.DataSourceCallback() {
			@Override
			public void onSuccess(Object param) { //打开dialog
				showOrDismissProgress(false);
				showFavorDialog((List) param);
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				showOrDismissProgress(false);
				ToastUtil.toastShow(HYApp.getInstance(), errMsg);
			}
		});
	}

	/**
	 * Bottom sheet for picking a folder. Tapping a row moves the track into that folder; typing a
	 * name shows a confirm label that creates the folder through addFolder, which then reloads the
	 * list and reopens this dialog. Tapping the parent view just dismisses it.
	 */
	private void showFavorDialog(final List<TrackFolderBean> favorList) {

		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();

		Window window = dlg.getWindow();
		window.setContentView(R.layout.hy_dialog_favor_select);
		window.setWindowAnimations(R.style.PopupAnimation); // 添加动画
		window.setGravity(Gravity.BOTTOM);

		WindowManager windowManager = (WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE));
		windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// 3/5 of the display height, e.g. 1920 px gives 1152 px; the width fills the screen.
		lp.height = screenHeight * 3 / 5;
		window.setAttributes(lp);

		// Clearing these flags lets the EditText in the custom content take focus and raise the
		// soft keyboard, which the next line requests as visible.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


		final TextView sure_ly = (TextView) window.findViewById(R.id.sure_ly);
		sure_ly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
				// Uses the name captured by the watcher; the label is only visible when that name
				// is non-empty.
				addFolder(mAddFavorName);
			}
		});

		EditText edit_ly = (EditText) window.findViewById(R.id.tv_dialog_edittext);
		edit_ly.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mAddFavorName = s.toString();
				if (TextUtils.isEmpty(mAddFavorName)) {
					sure_ly.setVisibility(View.GONE);
				} else {
					// The label text is a formatted string with the typed name inserted, and it is
					// hidden again when the field is empty.
					sure_ly.setText(mContext.getString(R.string.hy_track_favor_select_add_txt, mAddFavorName));
					sure_ly.setVisibility(View.VISIBLE);
				}
			}
		});

		View parent = window.findViewById(R.id.parent_ly);

		ListView contentLy = (ListView) window.findViewById(R.id.content_ly);
		contentLy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				dlg.dismiss(); //直接收藏完成操作
				// The row position indexes favorList directly, matching the order it was added to
				// the adapter below.
				moveTrackToFavor(favorList.get(i));
			}
		});

		favorSelectAdapter = new TrackFavorSelectAdapter();
		contentLy.setAdapter(favorSelectAdapter);
		favorSelectAdapter.addMore(favorList);

		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		});
	}

	//移动文件夹
	private void moveTrackToFavor(final TrackFolderBean id) {
		// Moves the track into the chosen folder by its id. On success it sets isCollection to 1
		// and rebuilds the title, so the favourite icon shows pressed and stops responding.
		showOrDismissProgress(true);
		dataSource.moveToFavor(HYApp.getInstance().getmUserId(), baseBean.getTid(), 1, id.getId(), new DataSource.DataSourceCallback<String>() {
			@Override
			public void onSuccess(String param) {
				showOrDismissProgress(false);
				ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_favor_success));

				baseBean.setIsCollection(1);
				initTitle(); // 更新title
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				ToastUtil.toastShow(mContext, errMsg);
				showOrDismissProgress(false);
			}
		});
	}

	private void showAddDialog() { //dialog
		//添加收藏夹数量上线
		if (favorSelectAdapter.getCount() >= 20) {
			ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_favor_add_larger));
			return;
		}

		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();

		Window window = dlg.getWindow();
		window.setContentView(R.layout.hy_dialog_add_folder);
		window.setGravity(Gravity.CENTER);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		WindowManager windowManager = (WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE));
		Display display = windowManager.getDefaultDisplay();

		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.width = display.getWidth(); // 设置按照屏幕的宽度显示.
		window.setAttributes(lp);

		final EditText name = (EditText) window.findViewById(R.id.name);
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String editable = name.getText().toString();
				String str = SplitUtils.stringFilter(editable);
				if (editable.length() > 0) {
					if (!editable.equals(str)) {
						name.setText(str);
						// 设置新的光标所在位置
						name.setSelection(str.length());
					}
				}
			}
		});

		TextView sbmt = (TextView) window.findViewById(R.id.btn_ok);
		sbmt.setText(R.string.hy_common_save);
		sbmt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name2 = name.getEditableText().toString();
				if (TextUtils.isEmpty(name2)) {
					HYApp.getInstance().showToast(mContext.getString(R.string.hy_track_favor_add_name));
				} else {
					addFolder(name2);
					dlg.dismiss();
				}
			}
		});

		TextView cancel = (TextView) window.findViewById(R.id.btn_cancel);
		cancel.setText(R.string.hy_common_cancel_txt);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Creates a folder with the given name; on success it calls requestFolder again, which reloads
	 * the list and reopens the picker.
	 */
	private void addFolder(final String name) { //添加文件夹, 成功 更新文件夹列表
		showOrDismissProgress(true);

		dataSource.addFavorFolder(HYApp.getInstance().getmUserId(), name, new DataSource.DataSourceCallback() {
			@Override
			public void onSuccess(Object param) {
				showOrDismissProgress(false);
				requestFolder();
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				showOrDismissProgress(false);
				ToastUtil.toastShow(HYApp.getInstance(), errMsg);
			}
		});
	}

	/**
	 * Dismisses any current dialog first, so calling this with true twice still leaves only one
	 * dialog, and false is safe even when none is shown.
	 */
	public void showOrDismissProgress( boolean show ) {
		 if (progressDialog != null) {
			 progressDialog.dismiss();
			 progressDialog = null;
		 }

		 if ( show) {
			progressDialog = MyProgressDialog.getProgressDialog(mContext,
	                     false, "");
		 }
	 }

	/**
	 * Teardown: dismisses progress, drops pending handler work, then releases the map and the
	 * binding.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		showOrDismissProgress(false);

		if (mHandler != null)  {
			// Removes the delayed route runnable if it has not run yet; nulling the field also
			// makes an already-queued run return early.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}

		if (binding != null) {
			binding.unbind();
			binding = null;
		}

	}
}
