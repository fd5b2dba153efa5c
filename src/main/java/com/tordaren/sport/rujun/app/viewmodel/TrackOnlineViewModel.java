/*
 * Backs a screen that shows one published track: initData turns a TrackReleaseBean into header,
 * body and footer panels, a route on the map and a list of waypoint markers. The bean takes one of
 * two paths, a triathlon path (setType 6) built from three legs plus transition times, or a
 * single-activity path built from one SportOnlineBean. Both paths fill mTrack and mSportBean,
 * which later actions (publish, sync, export, marker editing) share; snapshots of mTrack go to
 * other screens through HYGblData.tempTrack. A key built from the waypoints is saved after loading
 * and after each successful publish, and isMarkChange compares the current markers against it. The
 * constructor registers with EventBus, onCreate must run before initData because it creates
 * mTrack, and onDestroy undoes the registration and releases the handler, map and binding.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.MarkerOptions;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.base.util.ParseUtil;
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
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.MarkerPreviewActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackMarkerListActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackReleaseNameActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackSyncInfoEditActivity;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.SportOnlineBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportBodyBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportTitleBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TriathlonOnlineBean;
import com.tordaren.sport.rujun.app.widget.TrackDetailBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailFooter;
import com.tordaren.sport.rujun.app.widget.TrackDetailHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailTitle;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.TrackOnlineDetailDataBinding;
import com.tordaren.sport.rujun.databinding.TrackSportDetailDataBinding;
import com.tordaren.sport.rujun.event.EventReleaseResult;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View model for the track detail screen; it also receives camera and location callbacks from
 * TrackMapView, and of these only scale changes do anything.
 */
public class TrackOnlineViewModel extends BaseViewModel<TrackPlanPresenter> implements TrackMapView.MapViewListener {

    /**
     * Map and panel widgets taken from the data binding in the constructor; a triathlon shows the
     * iron head and three leg bodies, any other type shows the plain head and body.
     */
    private TrackMapView mMapView;
    private TrackDetailTitle titleView;
    private TrackDetailHead headView;
    private TrackDetailIronHead ironHeadView;
    private TrackDetailBody bodyView;
    private TrackDetailIronBody swinView;
    private TrackDetailIronBody rideView;
    private TrackDetailIronBody runView;
    private TrackDetailFooter footerView;

    private String accuracy = "";
    private String scale = "";
    private String zoomScale = "";

    MarkerOptions markerOptions = null;
    MarkerOptions startOptions = null;
    /**
     * Set by setHandler; initNaviPoint posts the route work on it, and onDestroy clears it so that
     * pending work stops.
     */
    private Handler mHandler = null;
    String mCurCity;
    GpsPoint centerLatlng;
    private TrackReleaseBean baseBean;
    SportOnlineBean sport;
    /**
     * Triathlon legs picked out of the bean by setType in initData; any of them may stay null, and
     * every reader checks for that.
     */
    private SportOnlineBean ironSwim = null;
    private SportOnlineBean ironRide = null;
    private SportOnlineBean ironRun = null;
    private TriathlonOnlineBean triathlon = null;
    /**
     * Entry mode passed to initData; the footer click sends "edit" as 1 only when this is 1.
     */
    private int enterType;
    /**
     * Summary of the activity built by initSportBean; publishing, the release screen and route
     * loading read it.
     */
    private ItemTrackSportBean mSportBean;
    private ProgressDialog progressDialog;
    public ObservableField<Drawable> Icon = new ObservableField<>();
    public ObservableInt OpenBodyShow = new ObservableInt();
    private Track mTrack;
    /**
     * Waypoint key saved after loading and after a successful publish; isMarkChange compares
     * against it.
     */
    private String enterHashKey = "";
    TrackRemoteDataSource dataSource;
    TrackOnlineDetailDataBinding mDataBinding;
    TrackSportDetailDataBinding binding;

    /**
     * Registers with EventBus at once, so onDestroy must run to unregister; the footer click opens
     * the waypoint list only when the track has at least one marker.
     */
    public TrackOnlineViewModel(Context context, TrackOnlineDetailDataBinding binding) {
        super(context);
        EventBus.getDefault().register(this);
        this.mDataBinding = binding;
        this.mMapView = binding.cloudTrackMap;
        this.titleView = binding.titleLy;
        this.headView = binding.headLy;
        this.ironHeadView = binding.headIronLy;
        this.bodyView = binding.bodyLy;
        this.swinView = binding.bodySwinLy;
        this.rideView = binding.bodyRideLy;
        this.runView = binding.bodyRunLy;
        this.footerView = binding.footerLy;
        this.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickFilter.isMore is given the footer id and 1000 and decides whether this
                // click is handled, which limits repeated taps.
                if (ClickFilter.isMore(footerView.getId(), 1000)) {
                    if (mTrack.getMarkPointList().size() > 0) {
                        Intent intent = new Intent(mContext, TrackMarkerListActivity.class);
                        // The list screen reads a parcel copy of the track from
                        // HYGblData.tempTrack rather than this instance, so its edits do not touch
                        // mTrack until drawTrackMarker is called with a new list.
                        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
                        if(enterType!=1) {
                            intent.putExtra("edit", 0);
                        }else {
                            intent.putExtra("edit", 1);
                        }
                        ((Activity)mContext).startActivityForResult(intent,1101);
                    }
                }
            }
        });
    }

    /**
     * Creates mTrack and the data source, so it must run before initData or any action that reads
     * them; the body panel starts hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate();
        HYLog.d("TrackPlanViewModel","onCreate");
        // Marker options 2 and 1 are fetched from the map view and kept in markerOptions and
        // startOptions.
        markerOptions = mMapView.getMarkerOption(2);
        startOptions = mMapView.getMarkerOption(1);
        mTrack = new Track();
        mMapView.setListener(this);
        OpenBodyShow.set(View.GONE);
        dataSource = new TrackRemoteDataSource();
    }

    /**
     * Fills the screen in a fixed order: track fields and panel visibility, then the triathlon or
     * single-activity path, then waypoints, then the footer count and the waypoint key. The key is
     * saved last so that the markers loaded here count as unchanged.
     */
    public void initData(TrackReleaseBean sportBean,int type) {
        this.baseBean = sportBean;
        enterType = type;
        mTrack.setmSportName(sportBean.getSetType());
        mTrack.setMarkerHasPhoto(true);
        // The bean's distance is divided by 100 before being stored as the track distance;
        // mSportBean keeps the undivided value.
        mTrack.setDist(sportBean.getDistance()/100);
        mTrack.setSportType(sportBean.getSetType());
        if(!TextUtils.isEmpty(sportBean.getName()))mTrack.setName(sportBean.getName());
        Icon.set(HYApp.getInstance().getResources().getDrawable(R.drawable.motionanalysis_icon_downscroll));
        titleView.setVisibility(View.VISIBLE);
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
        // Triathlon path: the legs are sorted by setType (5 to ironSwim, 2 to ironRide, 1 to
        // ironRun), and a later item with the same setType replaces an earlier one.
        if (sportBean.getSetType() == 6) {
            if (sportBean.getTrackActivityTriathlonItems() != null && sportBean.getTrackActivityTriathlonItems().size() > 0) {
                for (SportOnlineBean on : sportBean.getTrackActivityTriathlonItems()) {
                    if (on != null) {
                        if (on.getSetType() == 5) {
                            ironSwim = on;
                        } else if (on.getSetType() == 2) {
                            ironRide = on;
                        } else if (on.getSetType() == 1) {
                            ironRun = on;
                        }
                    }
                }
            }
            if (sportBean.getTrackActivityTriathlonChange() != null) {
                triathlon = sportBean.getTrackActivityTriathlonChange();
            }
            // initSportBean must come before initIronHead, which reads the watch model from
            // mSportBean.
            initSportBean(triathlon);
            initTitle();
            initIronHead();
            initIronBody();
            initFooter();
            mTrack.addNaviPoints(SportDataUtil.initIronTrackString(triathlon, ironSwim, ironRide, ironRun));
            // The distance rate is the stored distance over the length measured along the route
            // points, for example 10 over 8 gives 1.25.
            mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList()));
            mMapView.importNavi(mTrack.getNaviPointList(), true, DimensionConvert.dip2px(mContext, 20),
                    DimensionConvert.dip2px(mContext, 20),DimensionConvert.dip2px(mContext, 20),DimensionConvert.dip2px(mContext, 260));
            showOrDismissProgress(false);
        } else {
            // Single-activity path: with no activity, no title, head, body or route is built, and
            // only mSportBean is filled, from the base bean.
            sport = sportBean.getTrackActivity();
            if (sport != null) {
                initTitle();
                initHead(sport);
                initBody(sport);
                initFooter();
                // initNaviPoint only posts delayed work, so initSportBean below has already set
                // mSportBean by the time that work reads its distance.
                initNaviPoint();
            }
            initSportBean(sport);
        }
        // Each non-null placemark becomes a MarkPoint with its distance, name, close time and
        // picture URLs, and is added to the track in list order. The markers are drawn only when
        // at least one placemark exists.
        if(sportBean.getTrackPlacemarks()!=null&&sportBean.getTrackPlacemarks().size()>0){
            int size = sportBean.getTrackPlacemarks().size();
            for(int i=0;i<size;i++){
                TrackManageApi.TrackReleaseMarker marker = (TrackManageApi.TrackReleaseMarker) sportBean.getTrackPlacemarks().get(i);
                if(marker!=null){
                    MarkPoint point = new MarkPoint(marker.getLatitude(),marker.getLongitude());
                    point.setDistance(marker.getDistance());
                    point.setName(marker.getName());
                    point.setCloseTime(marker.getCloseTime());
                    if(marker.getTrackPlacemarkPics()!=null&&marker.getTrackPlacemarkPics().size()>0){
                        int size2 = marker.getTrackPlacemarkPics().size();
                        for(int j=0;j<size2;j++){
                            point.addImage(((TrackManageApi.TrackReleasePic) marker.getTrackPlacemarkPics().get(j)).getPicUrl());
                        }
                    }
                    mTrack.addMarkPoint(point);
                }
            }
            mMapView.drawTrackMarker(mTrack.getMarkPointList());
        }
        // Called again after the placemarks are added, so the footer shows the final marker count
        // and not the count from before loading.
        initFooter();
        saveEnterHashKey();
    }

    /**
     * Joins every marker's hashComparekey with a trailing "_", for example keys k1 and k2 give
     * "k1_k2_"; with no markers the key is empty.
     */
    private void saveEnterHashKey(){
        enterHashKey = "";
        if(mTrack!=null&&mTrack.getMarkPointList()!=null&&mTrack.getMarkPointList().size()>0){
            int size = mTrack.getMarkPointList().size();
            for(int i=0;i<size;i++){
                enterHashKey+= mTrack.getMarkPointList().get(i).hashComparekey()+"_";
            }
        }
    }

    /**
     * Does nothing unless setHandler ran before initData. The work runs 200 ms later, decodes the
     * activity's GPS data into points, fills gaps and adds them at the start of the route. It then
     * recomputes the distance rate and hands the route to the map. The map call and the progress
     * dismissal run even when decoding returns null.
     */
    private void initNaviPoint(){
        if(mHandler!=null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onDestroy nulls mHandler, so work that is already queued returns here and
                    // does not touch released views.
                    if (mHandler == null) return;
                    LinkedList<GpsPoint> gps = SportUtil.explainNavi(sport.getGpsData(), null, true,mSportBean.getDistance()/100);
                    if (gps != null) {
                        AMapUtil.supplementPoint(gps);
                        mTrack.addAlreadyNaviPoints(0, gps);
                        mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList()));
                    }
                    mMapView.importNavi(mTrack.getNaviPointList(), false, DimensionConvert.dip2px(mContext, 20),
                            DimensionConvert.dip2px(mContext, 20),DimensionConvert.dip2px(mContext, 20),DimensionConvert.dip2px(mContext, 260));
                    showOrDismissProgress(false);
                }
            }, 200);
        }
    }

    /**
     * Builds the single-activity summary. The event, schedule ids and end date come from the base
     * bean's activity, whatever is passed in. With no activity, the start date falls back to the
     * track time.
     */
    private void initSportBean(SportOnlineBean sport) {
        mSportBean = new ItemTrackSportBean();
        mSportBean.setTid(baseBean.getTid());
        mSportBean.setSportType(baseBean.getSetType());
        mSportBean.setDistance(baseBean.getDistance());
        mSportBean.setActivityDate(baseBean.getTrackTime());
        if(baseBean.getTrackActivity()!=null) {
            mSportBean.setSportEventId(baseBean.getTrackActivity().getSportEventId());
            mSportBean.setSportScheduleIds(baseBean.getTrackActivity().getSportScheduleIds());
            mSportBean.setEndDate(baseBean.getTrackActivity().getEndDate());
        }
        if (sport != null) {
            mSportBean.setWatchId(sport.getWatchId());
            mSportBean.setWatchModel(sport.getWatchModel());
            mSportBean.setActivityid(sport.getActivityId());
            mSportBean.setStartDate(sport.getStartDate());
            // The recorded active time is used when it is positive; otherwise the duration is the
            // difference between start and end dates.
            if(sport.getActTime()>0) {
                mSportBean.setActivityDuration(sport.getActTime());
            }else{
                mSportBean.setActivityDuration(TimeUtil.getDivTime(sport.getStartDate(),sport.getEndDate()));
            }
        } else {
            mSportBean.setStartDate(baseBean.getTrackTime());
        }
        mSportBean.setCity(baseBean.getCity());
        mSportBean.setGpsData(baseBean.getLongitude() + "," + baseBean.getLatitude());
    }

    /**
     * Builds the triathlon summary. When there is no transition record, the watch and activity ids
     * come from the first non-null leg, checked in the order swim, ride, run.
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
            if(firstLeg==null){
                firstLeg = ironRide;
                if(firstLeg==null){
                    firstLeg = ironRun;
                }
            }
            if(firstLeg!=null){
                mSportBean.setWatchId(firstLeg.getWatchId());
                mSportBean.setWatchModel(firstLeg.getWatchModel());
                mSportBean.setActivityid(firstLeg.getActivityId());
            }
        }
        mSportBean.setActivityDate(baseBean.getTrackTime());
        mSportBean.setStartDate(baseBean.getTrackTime());
        // The duration is the sum of each leg's start-to-end difference, and a missing leg counts
        // 0, for example 1800 + 3600 + 0 = 5400.
        mSportBean.setActivityDuration(getDivTime(ironSwim) + getDivTime(ironRide) + getDivTime(ironRun) );
        mSportBean.setCity(baseBean.getCity());
        mSportBean.setGpsData(baseBean.getLongitude() + "," + baseBean.getLatitude());
    }


    /**
     * Toggles the body panel between GONE and VISIBLE and swaps the arrow icon to match; the panel
     * starts GONE from onCreate.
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
     * Title shows the sport name for the set type, the track time and the formatted distance; it
     * is skipped when no base bean is set.
     */
    private void initTitle() {
        if (baseBean == null) {
            return;
        }
        TrackSportTitleBean bean = new TrackSportTitleBean();
        bean.Name.set(SportIconNameUtil.getActivityName(baseBean.getSetType()));
        bean.Time.set(baseBean.getTrackTime());
        bean.Description.set(SportUtil.formatDis(baseBean.getDistance()));
        titleView.setData(bean);
    }

    /**
     * Total time uses the recorded active times of the legs plus both transition times when the
     * watch model is neither empty nor "3". Otherwise it uses the start-to-end differences and
     * leaves out transitions. A null model counts as neither, so it takes the active-time branch.
     */
    private void initIronHead() {
        TrackSportHeadBean bean = new TrackSportHeadBean();
        bean.CloumnOneDisplay.set(View.VISIBLE);
        if (!"".equals(mSportBean.getWatchModel()) && !"3".equals(mSportBean.getWatchModel())) {
            if (triathlon == null) {
                bean.CloumnOneVaule.set(SportUtil.formatTime2(getActTime(ironSwim) + getActTime(ironRide) + getActTime(ironRun)));
            } else {
                bean.CloumnOneVaule.set(SportUtil.formatTime2(getActTime(ironSwim) + getActTime(ironRide) + getActTime(ironRun)
                        + triathlon.getActTimeFirst() + triathlon.getActTimeSecond()));
            }
        } else {
            bean.CloumnOneVaule.set(SportUtil.formatTime2(getDivTime(ironSwim) + getDivTime(ironRide) + getDivTime(ironRun)));
        }
        bean.CloumnOneName.set(mContext.getString(R.string.hy_track_sport_cost_time));
        bean.CloumnTwoDisplay.set(View.VISIBLE);
        bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_change_one));
        bean.CloumnThreeDisplay.set(View.VISIBLE);
        bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_change_two));
        // Without a transition record, both transition columns show "--".
        if (triathlon == null) {
            bean.CloumnTwoVaule.set("--");
            bean.CloumnThreeVaule.set("--");
        } else {
            bean.CloumnTwoVaule.set(SportUtil.formatTime4(triathlon.getActTimeFirst()));
            bean.CloumnThreeVaule.set(SportUtil.formatTime4(triathlon.getActTimeSecond()));
        }
        ironHeadView.setData(bean);
    }

    /**
     * Start-to-end duration of a leg, or 0 for a missing leg so sums over three legs still work.
     */
    private int getDivTime(SportOnlineBean item){
        if(item!=null) return TimeUtil.getDivTime(item.getStartDate(), item.getEndDate());
        return 0;
    }

    /**
     * Recorded active time of a leg, or 0 for a missing leg.
     */
    private int getActTime(SportOnlineBean item){
        if(item!=null) return item.getActTime();
        return 0;
    }

    /**
     * The duration rule is the same as in initIronHead. Column two is speed for set types 2 and 3
     * and pace for every other type, with a swim unit for 5. Column three, height gained, is shown
     * only for type 3.
     */
    private void initHead(SportOnlineBean sport) {
        if (sport == null) return;
        TrackSportHeadBean bean = new TrackSportHeadBean();
        bean.CloumnOneDisplay.set(View.VISIBLE);
        if (!"".equals(sport.getWatchModel()) && !"3".equals(sport.getWatchModel())) {
            bean.CloumnOneVaule.set(SportUtil.formatTime2(sport.getActTime()));
        } else {
            bean.CloumnOneVaule.set(SportUtil.formatTime2(TimeUtil.getDivTime(sport.getStartDate(), sport.getEndDate())));
        }
        bean.CloumnOneName.set(mContext.getString(R.string.hy_track_sport_cost_time));
        bean.CloumnTwoDisplay.set(View.VISIBLE);
        if (2 == sport.getSetType()) {
            bean.CloumnTwoVaule.set(SportUtil.formatSwinSpeed(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_sport_setting_unit_speed));
            bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_speed));
        } else if (3 == sport.getSetType()) {
            bean.CloumnTwoVaule.set(SportUtil.formatSwinSpeed(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_sport_setting_mountain_speed));
            bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_speed));
        } else if (sport.getSetType() == 5) {
            bean.CloumnTwoVaule.set(SportUtil.formatTime(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_unit_swim_speed));
            bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_pace_speed));
        } else {
            bean.CloumnTwoVaule.set(SportUtil.formatTime(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_unit_speed));
            bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_pace_speed));
        }
        if (3 == sport.getSetType()) {
            bean.CloumnThreeDisplay.set(View.VISIBLE);
            bean.CloumnThreeVaule.set(sport.getUpHeight() + " m");
            bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_height_up));
        }
        headView.setData(bean);
    }

    /**
     * Fills the swim, ride and run panels one after another; a missing leg only hides its own
     * panel, so the other two still show.
     */
    private void initIronBody() {
        TrackSportIronBodyBean bean = new TrackSportIronBodyBean();
        if (ironSwim == null) {
            bean.CloumnDisplay.set(View.GONE);
        } else {
            bean.CloumnDisplay.set(View.VISIBLE);
            bean.CloumnName.set(mContext.getString(R.string.hy_sport_swim));
            bean.CloumnOneVaule.set(SportUtil.formatDis(ironSwim.getDistance()));
            bean.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));
            // Swim and run choose their duration as the head does, from the active time unless the
            // model is empty or "3".
            if (!"".equals(ironSwim.getWatchModel()) && !"3".equals(ironSwim.getWatchModel())) {
                bean.CloumnTwoVaule.set(SportUtil.formatTime2(ironSwim.getActTime()));
            } else {
                int mTime = TimeUtil.getDivTime(ironSwim.getStartDate(), ironSwim.getEndDate());
                bean.CloumnTwoVaule.set(SportUtil.formatTime2(mTime));
            }
            bean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));
            bean.CloumnThreeVaule.set(SportUtil.formatTime(ironSwim.getMaxSpeed()));
            bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");
            bean.CloumnFourVaule.set(SportUtil.formatTime(ironSwim.getAvgSpeed()));
            bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_pace_speed) + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");
            bean.CloumnFiveVaule.set(ironSwim.getMaxFrequency() + "");
            bean.CloumnFiveName.set(mContext.getString(R.string.hy_track_sport_max_frequency) + mContext.getString(R.string.stroke_frequency));
            bean.CloumnSixVaule.set(ironSwim.getAvgFrequency() + "");
            bean.CloumnSixName.set(mContext.getString(R.string.hy_sport_avg_frequency_swim) + mContext.getString(R.string.stroke_frequency));
        }
        swinView.setData(bean);
        TrackSportIronBodyBean bean1 = new TrackSportIronBodyBean();
        if (ironRide == null) {
            bean1.CloumnDisplay.set(View.GONE);
        } else {
            bean1.CloumnDisplay.set(View.VISIBLE);
            bean1.CloumnName.set(mContext.getString(R.string.hy_sport_ride));
            bean1.CloumnOneVaule.set(SportUtil.formatDis(ironRide.getDistance()));
            bean1.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));
            // The ride panel uses the start-to-end difference only for an empty model; any other
            // value, null included, uses the active time.
            if ("".equals(ironRide.getWatchModel())) {
                int mTime = TimeUtil.getDivTime(ironRide.getStartDate(), ironRide.getEndDate());
                bean1.CloumnTwoVaule.set(SportUtil.formatTime2(mTime));
            } else {
                bean1.CloumnTwoVaule.set(SportUtil.formatTime2(ironRide.getActTime()));
            }
            bean1.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));
            bean1.CloumnThreeVaule.set(SportUtil.formatSwinSpeed(ironRide.getMaxSpeed()));
            bean1.CloumnThreeName.set(mContext.getString(R.string.hy_best_speed) + mContext.getString(R.string.hy_sport_setting_unit_speed));
            bean1.CloumnFourVaule.set(SportUtil.formatSwinSpeed(ironRide.getAvgSpeed()));
            bean1.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_speed) + mContext.getString(R.string.hy_sport_setting_unit_speed));
            bean1.CloumnFiveVaule.set(ironRide.getUpHeight() + "");
            bean1.CloumnFiveName.set(mContext.getString(R.string.hy_sport_height_up) + "m");
            bean1.CloumnSixVaule.set(ironRide.getDownHeight() + "");
            bean1.CloumnSixName.set(mContext.getString(R.string.hy_sport_height_down) + "m");
            bean1.CloumnSevenVaule.set(ironRide.getMaxHeight() + "");
            bean1.CloumnSevenName.set(mContext.getString(R.string.hy_height_unit));
            bean1.CloumnSevenDisplay.set(View.VISIBLE);
            bean1.CloumnEightVaule.set(ironRide.getMinHeight() + "");
            bean1.CloumnEightName.set(mContext.getString(R.string.hy_sport_height_unit));
            bean1.CloumnEightDisplay.set(View.VISIBLE);
        }
        rideView.setData(bean1);
        TrackSportIronBodyBean bean2 = new TrackSportIronBodyBean();
        if (ironRun == null) {
            bean2.CloumnDisplay.set(View.GONE);
        } else {
            bean2.CloumnDisplay.set(View.VISIBLE);
            bean2.CloumnName.set(mContext.getString(R.string.hy_sport_run));
            bean2.CloumnOneVaule.set(SportUtil.formatDis(ironRun.getDistance()));
            bean2.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));
            if (!"".equals(ironRun.getWatchModel()) && !"3".equals(ironRun.getWatchModel())) {
                bean2.CloumnTwoVaule.set(SportUtil.formatTime2(ironRun.getActTime()));
            } else {
                int mTime = TimeUtil.getDivTime(ironRun.getStartDate(), ironRun.getEndDate());
                bean2.CloumnTwoVaule.set(SportUtil.formatTime2(mTime));
            }
            bean2.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));
            bean2.CloumnThreeVaule.set(SportUtil.formatTime(ironRun.getMaxSpeed()));
            bean2.CloumnThreeName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");
            bean2.CloumnFourVaule.set(SportUtil.formatTime(ironRun.getAvgSpeed()));
            bean2.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");
            bean2.CloumnFiveVaule.set(ironRun.getMaxFrequency() + "");
            bean2.CloumnFiveName.set(mContext.getString(R.string.hy_track_sport_max_tep_frequency) + "(spm)");
            bean2.CloumnSixVaule.set(ironRun.getAvgFrequency() + "");
            bean2.CloumnSixName.set(mContext.getString(R.string.hy_sport_avg_frequency) + "(spm)");
        }
        runView.setData(bean2);
    }

    /**
     * Column one shows the best speed or pace. For types 2, 3 and 5, a maximum above 100000 is
     * replaced by the average, so with a maximum of 150000 and an average of 2000 the panel shows
     * 2000. Other types show the maximum unchanged.
     */
    private void initBody(SportOnlineBean sport) {
        if (sport == null) return;
        TrackSportBodyBean bean = new TrackSportBodyBean();
        bean.CloumnName.set(mContext.getString(R.string.hy_track_sport_detail));
        if (2 == sport.getSetType() || 3 == sport.getSetType()) {
            bean.CloumnOneVaule.set(SportUtil.formatSwinSpeed(sport.getMaxSpeed()>100000?sport.getAvgSpeed():sport.getMaxSpeed()));
            if (3 == sport.getSetType()) {
                bean.CloumnOneName.set(mContext.getString(R.string.hy_best_speed) + "(" + mContext.getString(R.string.hy_sport_setting_mountain_speed) + ")");
            }else {
                bean.CloumnOneName.set(mContext.getString(R.string.hy_best_speed) + "(" + mContext.getString(R.string.hy_sport_setting_unit_speed) + ")");
            }
            bean.CloumnTwoDisplay.set(View.GONE);
        } else if (5 == sport.getSetType()) {
            bean.CloumnOneVaule.set(SportUtil.formatTime(sport.getMaxSpeed() > 100000 ? sport.getAvgSpeed() : sport.getMaxSpeed()));
            bean.CloumnOneName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");
            bean.CloumnTwoDisplay.set(View.GONE);
        } else {
            bean.CloumnOneVaule.set(SportUtil.formatTime(sport.getMaxSpeed()));
            bean.CloumnOneName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");
            bean.CloumnTwoDisplay.set(View.GONE);
        }
        // The set types are grouped: types 1, 8, 12, 13 and 14 show cadence and energy; types 0,
        // 2, 3 and 11 show heights, with column three hidden for 3; type 5 shows stroke rates and
        // hides five and six. For any other type, columns three to six keep the bean's defaults.
        if (1 == sport.getSetType() || 8 == sport.getSetType()
                || 12 == sport.getSetType() || 14 == sport.getSetType()
                || 13 == sport.getSetType()) {
            bean.CloumnThreeVaule.set(sport.getMaxFrequency() + "");
            bean.CloumnThreeName.set(mContext.getString(R.string.hy_track_sport_max_tep_frequency) + "(spm)");
            bean.CloumnFourVaule.set(sport.getAvgFrequency() + "");
            bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_frequency) + "(spm)");
            bean.CloumnFiveVaule.set("" + SportUtil.formatCal1(sport.getCalories()));
            bean.CloumnFiveName.set(mContext.getString(R.string.hy_common_energy) +"("+ mContext.getString(R.string.hy_setting_quantity_unit)+")");
            bean.CloumnSixDisplay.set(View.GONE);
        } else if (11 == sport.getSetType() || 0 == sport.getSetType()
                || 2 == sport.getSetType() || 3 == sport.getSetType()) {
            bean.CloumnThreeVaule.set(sport.getUpHeight() + "");
            bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_height_up) + "(m)");
            bean.CloumnFourVaule.set(sport.getDownHeight() + "");
            bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_height_down) + "(m)");
            bean.CloumnFiveVaule.set(Math.round(sport.getMaxHeight()) + "");
            bean.CloumnFiveName.set(mContext.getString(R.string.hy_height_unit));
            bean.CloumnSixVaule.set(Math.round(sport.getMinHeight()) + "");
            bean.CloumnSixName.set(mContext.getString(R.string.hy_sport_height_unit));
            bean.CloumnSixDisplay.set(View.VISIBLE);
            if (3 == sport.getSetType()) {
                bean.CloumnThreeDisplay.set(View.GONE);
            }
        } else if (5 == sport.getSetType()) {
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
     * Shows the marker count; initData, drawTrackMarker and the load path all call it after
     * changing the markers.
     */
    private void initFooter() {
        TrackSportFooterBean bean = new TrackSportFooterBean();
        bean.CloumnName.set(mContext.getString(R.string.hy_track_map_road_poin));
        bean.CloumnLastName.set(mContext.getString(R.string.hy_track_map_road_poin));
        bean.CloumnLastVaule.set(mTrack.getMarkPointList().size()+"");
        footerView.setData(bean);
    }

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
     * Clears the map's moving marker and empties the track; mMapView is checked because onDestroy
     * sets it to null.
     */
    public void exitTrack() {
        if(mMapView!=null){
            mMapView.clearSmoothMarker();
        }
        mTrack.clear();
    }

    /**
     * Zooms in or out through the presenter's view, cast to TrackPlanPresenter.
     */
    public void zoomControl(boolean zoomIn) {
        ((TrackPlanPresenter)mPresenter).mView.zoomUp(zoomIn);
    }

    /**
     * Centres the map on the last location stored in HYGblData.localLatlng.
     */
    public void onMyLocation(){
        if(mMapView!=null){
            mMapView.moveToCenter(HYGblData.localLatlng);
        }
    }

    public void mapModeChange(){
        ((TrackPlanPresenter)mPresenter).mView.changeMapMode();
    }

    /**
     * Replaces the whole marker list, for example with the result from the marker list screen,
     * then redraws the markers and the footer count. A null list is ignored, so isMarkChange stays
     * unchanged.
     */
    public void drawTrackMarker(final LinkedList<MarkPoint> markPoint) {
        if(markPoint!=null) {
            mTrack.setMarkerPointList(markPoint);
            mMapView.drawTrackMarker(mTrack.getMarkPointList());
            initFooter();
        }
    }

    /**
     * Spins the view once from 0 to 360 degrees over the given number of milliseconds.
     */
    private void RotateAnimation(View view,int duration){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"rotation",
                new float[]{0.0f, 360.0f});
        animator.setDuration(duration);
        animator.start();
    }

    public void doNone() {

    }

    @Override
    public void onLocationChanged(boolean forceMove) {

    }

    @Override
    public void onBearingChanged(float mTargetDir) {

    }

    @Override
    public void onCityChanged(String city){

    }

    /**
     * The only map callback that does work; the others are empty.
     */
    @Override
    public void onScaleChanged(GpsPoint cameraPosition) {
        moveToCenter(cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(GpsPoint postion) {

    }

    /**
     * Updates the bound scale text with an "m" suffix and the zoom text to one decimal, for
     * example 15.234 becomes "15.2" plus the unit. It then stores the centre and reads it back
     * into centerLatlng.
     */
    public void moveToCenter(GpsPoint cameraPosition) {
        if(mMapView!=null) {
            setScale(mMapView.getmScale() + "m");
            setZoomScale(String.format("%.1f", mMapView.getmZoom()) + mContext.getString(R.string.hy_track_map_zoom_unit));
            mMapView.setmCenterLatLng(cameraPosition);
            centerLatlng = mMapView.getmCenterLatLng();
        }
    }

    /**
     * Opens the marker preview with a snapshot of the track and request code 1101, the same code
     * the footer click uses.
     */
    public void onRoadPlanPoint(){
        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
        Navigator.startForResult(mContext,MarkerPreviewActivity.class,1101);
    }

    /**
     * Passes the summary and a saved image of the visible head panel (the iron head for type 6) to
     * the naming screen, along with a track snapshot in HYGblData.tempTrack.
     */
    public void releaseTrack(){
        Intent intent = new Intent(mContext, TrackReleaseNameActivity.class);
        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
        intent.putExtra("sport", mSportBean);
        intent.putExtra("detailPath", baseBean.getSetType()==6
                ?ScreenShootUtils.saveViewToBitmap(ironHeadView):ScreenShootUtils.saveViewToBitmap(headView));
        mContext.startActivity(intent);
    }

    /**
     * Publishes the track and its summary, with no network call made when the device is offline.
     * The progress dialog is closed in both callbacks.
     */
    public void releaseTrackRequest(){
        if(!AndroidUtils.isNetworkAvailable(mContext)){
            ToastUtil.toastShow(mContext,mContext.getResources().getString(R.string.hy_net_set_error));
            return ;
        }
        showOrDismissProgress(true);
        dataSource.releaseTrack(HYApp.getInstance().getmUserId(),2,mSportBean,
                mTrack, "", "", new DataSource.DataSourceCallback<ResultBasicBonusBean>() {
                    @Override
                    public void onSuccess(ResultBasicBonusBean param) {
                        showOrDismissProgress(false);
                        // After a successful publish the current markers become the new baseline,
                        // so isMarkChange returns false until they change again.
                        saveEnterHashKey();
                        // A bonus toast is shown only when the score parses to a number above 0;
                        // otherwise a plain success message appears.
                        if (param != null && ParseUtil.StrToInt(param.getScore()) > 0) {
                            ToastUtil.showBonusToast(mContext,param.getScore(),param.getMsg());
                        } else {
                            ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_save_success));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        ToastUtil.toastShow(mContext,errMsg);
                    }
                });
    }

    /**
     * Writes a KML file named setType_tid_userId, for example "1_42_7". The progress dialog is
     * closed in the write callback, where status 0 means success and shows the save path.
     */
    public void exportKmlTrack(){
        showOrDismissProgress(true);
        String name = baseBean.getSetType()+"_"+baseBean.getTid()+"_"+baseBean.getUserId();
        WriteKml kml = new WriteKml(new WriteKml.Callback() {
            @Override
            public void onWriteResult(int status) {
                showOrDismissProgress(false);
                if(status==0){
                    ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_export_success)+","
                            +mContext.getString(R.string.hy_track_export_save_path)+ FileTools.getKmlPath(name),
                            1);
                }else{
                    ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_export_failed));
                }
            }
        });
        // A single activity with no activity data fails at once and closes the dialog here,
        // because no write will call back. A triathlon merges the legs' GPS data and passes null
        // for missing legs.
        if(baseBean.getSetType()!= 6) {
            if(sport==null){
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_export_failed));
                return;
            }
            kml.write(name, AMapUtil.translateToLatlngOutTransform(sport.getGpsData()));
        }else{
            String swim = ironSwim==null?null:ironSwim.getGpsData();
            String ride = ironRide==null?null:ironRide.getGpsData();
            String run = ironRun==null?null:ironRun.getGpsData();
            kml.write(name,AMapUtil.translateToLatlngOutTransform(AMapUtil.makeIronGps(swim,ride,run)));
        }
    }

    /**
     * Same flow as the KML export, but writes GPX through GpxWriter and reports the GPX save path.
     */
    public void exportGpxTrack(){
        showOrDismissProgress(true);
        String name = baseBean.getSetType()+"_"+baseBean.getTid()+"_"+baseBean.getUserId();
        GpxWriter kml = new GpxWriter(new GpxWriter.Callback() {
            @Override
            public void onWriteResult(int status) {
                showOrDismissProgress(false);
                if(status==0){
                    ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_export_success)+","
                            +mContext.getString(R.string.hy_track_export_save_path)+ FileTools.getGpxPath(name),
                            1);
                }else{
                    ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_export_failed));
                }
            }
        });
        if(baseBean.getSetType()!= 6) {
            if(sport==null){
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_export_failed));
                return;
            }
            kml.write(name, AMapUtil.translateToLatlngOutTransform(sport.getGpsData()));
        }else{
            String swim = ironSwim==null?null:ironSwim.getGpsData();
            String ride = ironRide==null?null:ironRide.getGpsData();
            String run = ironRun==null?null:ironRun.getGpsData();
            kml.write(name,AMapUtil.translateToLatlngOutTransform(AMapUtil.makeIronGps(swim,ride,run)));
        }
    }

    /**
     * With at least two route points, or exactly one centre point, the sync editor opens with a
     * snapshot of the track through Navigator.overlay.
     */
    public void onSyncTrack(){
        if(mTrack.getNaviPointList().size()>=2){
            HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
            Navigator.overlay(mContext, TrackSyncInfoEditActivity.class, 1);
        }else{
            if(mTrack.getCenterPointList().size()==1){
                HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
                Navigator.overlay(mContext, TrackSyncInfoEditActivity.class, 1);
            }else {
                // No usable route yet: open the editor at the current map center
                Intent intent = new Intent(mContext, TrackSyncInfoEditActivity.class);
                intent.putExtra("lat", mMapView.getmCenterLatLng().getLat());
                intent.putExtra("lng", mMapView.getmCenterLatLng().getLng());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Sends the opposite of the current praise state: 0 when it is 1, otherwise 1. On success it
     * stores the new count and state and posts the base bean on EventBus. A failure changes
     * nothing and shows nothing.
     */
    private void praiseTrack(){
        if(!AndroidUtils.isNetworkAvailable(mContext)){
            ToastUtil.toastShow(mContext,R.string.hy_net_set_error);
            return;
        }
        final int  type = baseBean.getIsPraise()==1?0:1;
        dataSource.praiseTrack(baseBean.getTid(), type, new DataSource.DataSourceCallback<CommonApi.PraiseResult>() {
            @Override
            public void onSuccess(CommonApi.PraiseResult param) {
                baseBean.setPraise(param.getCount());
                if(type==0){
                    baseBean.setIsPraise(0);
                }else {
                    baseBean.setIsPraise(1);
                }
                EventBus.getDefault().post(baseBean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Always closes the current dialog first, so at most one exists. Passing true then opens a new
     * one, and passing false only closes.
     */
    public void showOrDismissProgress(boolean show){
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(show) {
            progressDialog = MyProgressDialog.getProgressDialog(mContext,false,"");
        }
    }

    /**
     * Closes the dialog, unregisters from EventBus and drops queued handler work, then destroys
     * the map and unbinds. The fields are nulled so that later calls that check them do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        showOrDismissProgress(false);
        EventBus.getDefault().unregister(this);
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(mMapView!=null){
            mMapView.onDestroy();
            mMapView = null;
        }
        if(mDataBinding!=null){
            mDataBinding.unbind();
            mDataBinding = null;
        }
    }

    /**
     * Runs on the main thread; an event of type 101 resets the waypoint baseline, as a successful
     * publish here does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventReleaseResult event) {
        if(event.getType()==101){
            saveEnterHashKey();
        }
    }

    /**
     * Rebuilds the key the same way saveEnterHashKey does and compares it with the saved one. Both
     * empty means unchanged, only one empty means changed, otherwise the strings are compared.
     * Order matters, so the same markers in a new order count as a change.
     */
    public boolean isMarkChange(){
        String newKey = "";
        if(mTrack!=null&&mTrack.getMarkPointList()!=null&&mTrack.getMarkPointList().size()>0){
            int size = mTrack.getMarkPointList().size();
            for(int i=0;i<size;i++){
                newKey+= mTrack.getMarkPointList().get(i).hashComparekey()+"_";
            }
        }
        if(TextUtils.isEmpty(enterHashKey)&&TextUtils.isEmpty(newKey)){
            return false;
        }
        if(TextUtils.isEmpty(enterHashKey)){
            return true;
        }
        if(TextUtils.isEmpty(newKey)){
            return true;
        }
        return !enterHashKey.equals(newKey);
    }
}
