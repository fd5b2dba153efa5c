/*
 * Drives a sport-track detail screen: it fills title, head, body and footer widgets with
 * statistics and draws the recorded route and markers on a TrackMapView. Data loading waits for
 * the map's first camera-finish callback, then asks TrackSportManager for either one SportBean or,
 * for sport type 6, an IronSportBean split into swim, ride and run legs plus a combined bean. All
 * route work goes through the single Track held in mTrack, which gets navigation points,
 * pre-markers and marked points and is copied into HYGblData.tempTrack before other screens open.
 * From mTrack the class also exports KML or GPX files, releases the track remotely and tracks
 * whether marked points changed since the last release.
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

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.ISport;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.bean.table.SportBean;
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
import com.tordaren.sport.rujun.app.activity.map.AddMarkerActivity;
import com.tordaren.sport.rujun.app.activity.map.MarkerPreviewActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackMarkerListActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackReleaseNameActivity;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportBodyBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportTitleBean;
import com.tordaren.sport.rujun.app.widget.TrackDetailBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailFooter;
import com.tordaren.sport.rujun.app.widget.TrackDetailHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailTitle;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.manager.TrackSportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.TrackSportDetailDataBinding;
import com.tordaren.sport.rujun.event.EventReleaseResult;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TrackMapView.MapViewListener so the map reports camera, scale, bearing, city and
 * location events here; only the camera-finish and scale callbacks do any work.
 */
public class TrackSportViewModel extends BaseViewModel<TrackPlanPresenter> implements TrackMapView.MapViewListener {
    private ProgressDialog progressDialog;
    /**
     * Snapshot of the marked points' compare keys, each followed by "_", taken after a successful
     * release; isMarkChange compares the live list against it, and it stays empty until the first
     * release.
     */
    private String enterHashKey = "";

    /**
     * Texts shown by data binding; each setter below notifies its binding property so bound views
     * refresh.
     */
    private String accuracy = "";
    private String scale = "";
    private String zoomScale = "";

    /**
     * Cleared on the first camera-finish callback so the sport data is requested only once per
     * view model.
     */
    private boolean isFirst = true;
    GpsPoint centerLatlng;
    String mCurCity;
    MarkerOptions markerOptions = null;
    MarkerOptions startOptions = null;
    /**
     * Set from outside through setHandler and cleared in onDestroy; the load callbacks return
     * early while it is null, so it also gates whether loaded data is shown.
     */
    private Handler mHandler = null;

    TrackSportDetailDataBinding binding;
    private TrackDetailTitle titleView;
    private TrackDetailHead headView;
    private TrackDetailIronHead ironHeadView;
    private TrackDetailBody bodyView;

    /**
     * Leg panels used only for sport type 6; initData shows them together with ironHeadView and
     * hides the plain head and body.
     */
    private TrackDetailIronBody swinView;
    private TrackDetailIronBody rideView;
    private TrackDetailIronBody runView;

    private TrackDetailFooter footerView;

    private TrackMapView mMapView;
    /**
     * Summary item passed to initData; its type selects the layout and load path, and its
     * distance, duration and ids feed the head, the Track and export file names.
     */
    ItemTrackSportBean baseBean;

    private Track mTrack;
    /**
     * Full record loaded for every type other than 6; it stays null until that load succeeds, and
     * the export and display methods read it.
     */
    ISport sport;

    /**
     * Filled only by the type-6 load; any of them may be null when the loaded IronSportBean lacks
     * that leg, and each null leg hides its panel.
     */
    private SportBean ironSwim = null;
    private SportBean ironRide = null;
    private SportBean ironRun = null;
    private SportBean triathlon = null;


    /**
     * Icon and OpenBodyShow drive the expandable body section; showChange flips both together so
     * the arrow icon matches the section state.
     */
    public ObservableField<Drawable> Icon = new ObservableField<>();
    public ObservableInt OpenBodyShow = new ObservableInt();
    TrackRemoteDataSource dataSource;

    /**
     * Binds the widgets from the generated data binding and registers for EventBus events, which
     * onDestroy undoes; mTrack does not exist yet, so onCreate must run before the footer can be
     * tapped.
     */
    public TrackSportViewModel(Context context, TrackSportDetailDataBinding binding) {
        super(context);
        EventBus.getDefault().register(this);
        this.binding = binding;
        mMapView = binding.cloudTrackMap;
        titleView = binding.titleLy;
        headView = binding.headLy;

        ironHeadView = binding.headIronLy;

        bodyView  = binding.bodyLy;

        swinView = binding.bodySwinLy;
        rideView = binding.bodyRideLy;
        runView = binding.bodyRunLy;

        footerView  = binding.footerLy;
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickFilter.isMore rejects for the footer id with the value 1000 do
                // nothing.
                if (!ClickFilter.isMore(footerView.getId(), 1000)) {
                    return;
                }
                // With no marked points the marker list screen is never opened, so it always
                // receives at least one point.
                if (mTrack.getMarkPointList().size() == 0) {
                    return;
                }
                Intent intent = new Intent(mContext, TrackMarkerListActivity.class);
                // The track reaches TrackMarkerListActivity through the static HYGblData.tempTrack
                // rather than the Intent, so it is set before the activity starts; the result
                // returns to the Activity with request code 1101.
                HYGblData.tempTrack = ParcelHelper.copy(mTrack);
                intent.putExtra("edit", 0);
                ((Activity)mContext).startActivityForResult(intent, 1101);
            }
        });
    }

    /**
     * Creates the Track, hooks this class into the map, starts with the body section collapsed and
     * installs the pre-marker click handler; initData and the load in onCameraChangeFinish both
     * rely on mTrack existing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate();
        HYLog.d("TrackPlanViewModel", "onCreate");
        // Both marker option sets are fetched from the map once; the numeric arguments select the
        // set inside TrackMapView and are not interpreted here.
        markerOptions = mMapView.getMarkerOption(2);
        startOptions = mMapView.getMarkerOption(1);
        mTrack = new Track();
        mMapView.setListener(this);
        OpenBodyShow.set(View.GONE);
        dataSource = new TrackRemoteDataSource();
        mMapView.setMarkerClick(new TrackMapView.OnMarkerClickCallback() {
            @Override
            public void markerClick(Marker marker) {
                // A probe point is built from the tapped marker's position so it can be looked up
                // among the pre-markers; taps on markers that are not pre-markers find nothing and
                // are ignored.
                MarkPoint clickMarker = new MarkPoint(new GpsPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                // indexOf matches through MarkPoint.equals, so the probe carries fartherPosition 0
                // to compare like the stored pre-markers.
                clickMarker.setFartherPosition(0);

                int index = mTrack.getPreMarkerPoints().indexOf(clickMarker);

                if (index >= 0) {
                    // distRate is the recorded distance divided by the drawn route length; values
                    // above 2 or at or below 0 fall back to 1. For a stored pre-marker distance of
                    // 1000 and a rate of 0.9 the probe gets 900; a rate of 2.5 becomes 1.0 and
                    // gives 1000.
                    float distRate = mTrack.getDistRate();
                    if (distRate > 2.0 || distRate <= 0) {
                        distRate = 1.0f;
                    }
                    clickMarker.setDistance((int) (distRate * mTrack.getPreMarkerPoints().get(index).getDistance()));
                    goToAddMarker(clickMarker);
                }
            }
        });
    }


    /**
     * Opens AddMarkerActivity with the point to add and markerHasPhoto set; the result comes back
     * to the Activity with request code 1002.
     */
    private void goToAddMarker(MarkPoint clickMarker) {
        Intent intent = new Intent(mContext, AddMarkerActivity.class);
        intent.putExtra("extra_data", clickMarker);
        intent.putExtra("markerHasPhoto", true);
        ((Activity) mContext).startActivityForResult(intent, 1002);
    }

    /**
     * Stores the summary item and only switches layouts and the icon; no statistics are filled
     * here, since that waits for the load started in onCameraChangeFinish. Needs onCreate first
     * because it writes into mTrack.
     */
    public void initData(ItemTrackSportBean sportBean) {
        baseBean = sportBean;
        mTrack.setmSportName(sportBean.getSportType());
        mTrack.setMarkerHasPhoto(true);
        // Type 6 shows the iron head and the three leg panels and hides the single head and body;
        // every other type shows the reverse.
        if (6 == sportBean.getSportType()) {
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

         // The collapsed-state icon matches the GONE value that onCreate gave OpenBodyShow.
         Icon.set(HYApp.getInstance().getResources().getDrawable(R.mipmap.motionanalysis_icon_downscroll));
    }
    /**
     * Toggles the body section; any state other than GONE, INVISIBLE included, counts as open and
     * becomes GONE with the collapsed icon.
     */
    public void showChange()  {
        if (OpenBodyShow.get() ==  View.GONE) {
            OpenBodyShow.set(View.VISIBLE);
            Icon.set(HYApp.getInstance().getResources().getDrawable(R.mipmap.navigationbar_motionanalysis_icon_downscroll));
        } else {
            OpenBodyShow.set(View.GONE);
            Icon.set(HYApp.getInstance().getResources().getDrawable(R.mipmap.motionanalysis_icon_downscroll));
        }
    }



    /**
     * Fills the title for type 6 from the summary item instead of a loaded SportBean; a null item
     * leaves the title untouched.
     */
    private void initIronTitle(ItemTrackSportBean sport) {
        if (sport == null)  {
            return;
        }
        TrackSportTitleBean titleBean = new TrackSportTitleBean();
        titleBean.Name.set(SportIconNameUtil.getActivityName(sport.getSportType()));
        titleBean.Time.set(sport.getStartDate());

        titleBean.Description.set(SportUtil.formatDis(sport.getDistance()));
        titleView.setData(titleBean);

    }

    /**
     * Head for type 6: column one is the total duration from the summary item, and columns two and
     * three are the first and second times of the combined bean formatted by formatTime4.
     */
    private void initIronHead(ItemTrackSportBean base, SportBean sport) {
        TrackSportHeadBean headBean = new TrackSportHeadBean();

        headBean.CloumnOneDisplay.set(View.VISIBLE);
        headBean.CloumnOneVaule.set(SportUtil.formatTime2(base.getActivityDuration()));
        headBean.CloumnOneName.set(mContext.getString(R.string.hy_track_sport_cost_time));

        headBean.CloumnTwoDisplay.set(View.VISIBLE);
        headBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_change_one));

        headBean.CloumnThreeDisplay.set(View.VISIBLE);
        headBean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_change_two));

        // Without a combined bean the two time columns show "--" while the labels stay visible.
        if (sport == null) {
            headBean.CloumnTwoVaule.set("--");
            headBean.CloumnThreeVaule.set("--");
        } else {
            headBean.CloumnTwoVaule.set(SportUtil.formatTime4(sport.getActTimeFirst()));
            headBean.CloumnThreeVaule.set(SportUtil.formatTime4(sport.getActTimeSecond()));
        }

        ironHeadView.setData(headBean);
    }

    /**
     * Title for non-6 types from the loaded record: activity name from the type, start date and
     * formatted distance. Null leaves the title as it was.
     */
    private void initTitle(ISport sport) {
        if (sport == null) {
            return;
        }

        TrackSportTitleBean titleBean = new TrackSportTitleBean();
        titleBean.Name.set(SportIconNameUtil.getActivityName(sport.getSportType()));
        titleBean.Time.set(sport.getStartDate());

        titleBean.Description.set(SportUtil.formatDis(sport.getDistance()));

        titleView.setData(titleBean);
    }

    /**
     * Head for non-6 types; column one always shows the summary duration, and a null record leaves
     * the head untouched.
     */
    private void initHead(ItemTrackSportBean baseSport, ISport sport) {
        if (sport == null) {
            return;
        }
        TrackSportHeadBean headBean = new TrackSportHeadBean();

        headBean.CloumnOneDisplay.set(View.VISIBLE);
        headBean.CloumnOneVaule.set(SportUtil.formatTime2(baseSport.getActivityDuration()));
        headBean.CloumnOneName.set(mContext.getString(R.string.hy_track_sport_cost_time));

        headBean.CloumnTwoDisplay.set(View.VISIBLE);

        // Types 2 and 3 show average speed through formatSwinSpeed with different unit strings;
        // type 5 and every other type show an average pace through formatTime, type 5 with the
        // swim unit.
        if (2 == sport.getSportType()) {
            headBean.CloumnTwoVaule.set(SportUtil.formatSwinSpeed(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_sport_setting_unit_speed));
            headBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_speed));

        } else if (3 == sport.getSportType()) {
            headBean.CloumnTwoVaule.set(SportUtil.formatSwinSpeed(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_sport_setting_mountain_speed));
            headBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_speed));
        } else if (sport.getSportType() == 5) {
            headBean.CloumnTwoVaule.set( SportUtil.formatTime(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_unit_swim_speed));
            headBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_pace_speed));
        } else {
            headBean.CloumnTwoVaule.set( SportUtil.formatTime(sport.getAvgSpeed()) + " " + mContext.getString(R.string.hy_unit_speed));
            headBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_avg_pace_speed));
        }

        // Only type 3 sets column three, to the climb in metres; for other types its display state
        // stays at the bean's default.
        if (3 == sport.getSportType()) {
            headBean.CloumnThreeDisplay.set(View.VISIBLE);
            headBean.CloumnThreeVaule.set(sport.getUpHeight() + " m");
            headBean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_height_up));
        }


        headView.setData(headBean);

    }

    /**
     * Builds one bean per leg panel in a fixed order: swim, ride, run. Each bean is passed to its
     * panel even when the leg is null, so a missing leg's panel is hidden rather than left with
     * stale values.
     */
    private void initIronBody() {
        TrackSportIronBodyBean swimBean = new TrackSportIronBodyBean();
        if (ironSwim == null) {
            swimBean.CloumnDisplay.set(View.GONE);
        } else {
            swimBean.CloumnDisplay.set(View.VISIBLE);
            swimBean.CloumnName.set(mContext.getString(R.string.hy_sport_swim));

            swimBean.CloumnOneVaule.set(SportUtil.formatDis(ironSwim.getDistance()));
            swimBean.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));

            int time = ironSwim.getActTime();
            // For an empty watch model or the model string "3", duration is recomputed as seconds
            // between the end and start dates parsed with TimeUtil.FORMAT02, overriding actTime.
            if ("".equals(ironSwim.getWatchModel()) || "3".equals(ironSwim.getWatchModel())) {
                time = (int) TimeUtil.difSecond(ironSwim.getEndDate(), ironSwim.getStartDate(), TimeUtil.FORMAT02);
            }
            swimBean.CloumnTwoVaule.set(SportUtil.formatTime2(time));
            swimBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));

            // A stored best of 0 is rebuilt from the speed samples by taking their minimum, unlike
            // the ride leg, which takes the maximum.
            int best = ironSwim.getMaxSpeed();
            if (best == 0) {
                best = Math.round(SportUtil.getMinValue(SportUtil.parseStringData(ironSwim.getSpeedData()), true));
            }

            swimBean.CloumnThreeVaule.set(SportUtil.formatTime(best));
            swimBean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");

            swimBean.CloumnFourVaule.set(SportUtil.formatTime(ironSwim.getAvgSpeed()));
            swimBean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_pace_speed)  + "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");

            List<Float> fre = SportUtil.parseStringData(ironSwim.getStrokeData());

            // Zero stroke averages and maxima are rebuilt from the stroke samples; samples of 20,
            // 25 and 30 give an average of 25 and a maximum of 30.
            int avg = ironSwim.getAvgFrequency();
            if (avg == 0 ) {
                avg = Math.round(SportUtil.getAvgValue(fre));
            }
            int max = ironSwim.getMaxFrequency();
            if (max == 0) {
                max = Math.round(SportUtil.getMaxValue(fre));
            }

            swimBean.CloumnFiveVaule.set(max + "");
            swimBean.CloumnFiveName.set(mContext.getString(R.string.hy_track_sport_max_frequency) + mContext.getString(R.string.stroke_frequency));

            swimBean.CloumnSixVaule.set(avg + "");
            swimBean.CloumnSixName.set(mContext.getString(R.string.hy_sport_avg_frequency_swim) + mContext.getString(R.string.stroke_frequency));

        }
        swinView.setData(swimBean);

        // Ride panel: distance, duration, best and average speed, climb and descent, and highest
        // and lowest altitude from the height samples; columns seven and eight are made visible
        // only here.
        TrackSportIronBodyBean rideBean = new TrackSportIronBodyBean();

        if (ironRide == null) {
            rideBean.CloumnDisplay.set(View.GONE);
        } else {
            rideBean.CloumnDisplay.set(View.VISIBLE);
            rideBean.CloumnName.set(mContext.getString(R.string.hy_sport_ride));

            rideBean.CloumnOneVaule.set(SportUtil.formatDis(ironRide.getDistance()));
            rideBean.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));

            int time = ironRide.getActTime();
            if ("".equals(ironRide.getWatchModel()) || "3".equals(ironRide.getWatchModel())) {
                time = (int) TimeUtil.difSecond(ironRide.getEndDate(), ironRide.getStartDate(), TimeUtil.FORMAT02);
            }
            rideBean.CloumnTwoVaule.set(SportUtil.formatTime2(time));
            rideBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));

            List<Float> list = SportUtil.parseStringData(ironRide.getSpeedData());

            // A stored maximum of 0 is replaced by the rounded largest speed sample, so a largest
            // sample of 15.6 becomes 16 before formatSwinSpeed.
            int max = ironRide.getMaxSpeed();
            if (max == 0) {
                max = Math.round(SportUtil.getMaxValue(list));
            }

            int avg = ironRide.getAvgSpeed();
            if (avg == 0) {
                avg = Math.round(SportUtil.getAvgValue(list));
            }

            rideBean.CloumnThreeVaule.set(SportUtil.formatSwinSpeed(max) + "");
            rideBean.CloumnThreeName.set(mContext.getString(R.string.hy_best_speed) + "(" + mContext.getString(R.string.hy_sport_setting_unit_speed) + ")");

            rideBean.CloumnFourVaule.set(SportUtil.formatSwinSpeed(avg) + "");
            rideBean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_speed) + "(" + mContext.getString(R.string.hy_sport_setting_unit_speed) + ")");

            rideBean.CloumnFiveVaule.set(ironRide.getUpHeight() + "");
            rideBean.CloumnFiveName.set(mContext.getString(R.string.hy_sport_height_up) + "(m)");

            rideBean.CloumnSixVaule.set(ironRide.getDownHeight() + "");
            rideBean.CloumnSixName.set(mContext.getString(R.string.hy_sport_height_down) + "(m)");

            // Highest and lowest altitude always come from the height samples and are rounded,
            // with no stored value consulted.
            List<Float> height = SportUtil.parseStringData(ironRide.getHeightData());
            rideBean.CloumnSevenVaule.set(Math.round(SportUtil.getMaxValue(height)) + "");
            rideBean.CloumnSevenName.set(mContext.getString(R.string.hy_height_unit));
            rideBean.CloumnSevenDisplay.set(View.VISIBLE);

            rideBean.CloumnEightVaule.set(Math.round((SportUtil.getMinValue(height)))+ "");
            rideBean.CloumnEightName.set(mContext.getString(R.string.hy_sport_height_unit));
            rideBean.CloumnEightDisplay.set(View.VISIBLE);

        }
        rideView.setData(rideBean);

        // Run panel mirrors the swim panel, but with step samples for cadence and spm labels.
        TrackSportIronBodyBean runBean = new TrackSportIronBodyBean();
        if (ironRun == null) {
            runBean.CloumnDisplay.set(View.GONE);
        } else {
            runBean.CloumnDisplay.set(View.VISIBLE);
            runBean.CloumnName.set(mContext.getString(R.string.hy_sport_run));

            runBean.CloumnOneVaule.set(SportUtil.formatDis(ironRun.getDistance()));
            runBean.CloumnOneName.set(mContext.getString(R.string.hy_distance_unit2));

            int time = ironRun.getActTime();
            if ("".equals(ironRun.getWatchModel()) || "3".equals(ironRun.getWatchModel())) {
                time = (int) TimeUtil.difSecond(ironRun.getEndDate(), ironRun.getStartDate(), TimeUtil.FORMAT02);
            }
            runBean.CloumnTwoVaule.set(SportUtil.formatTime2(time));
            runBean.CloumnTwoName.set(mContext.getString(R.string.hy_sport_duration));

            List<Float> list = SportUtil.parseStringData(ironRun.getSpeedData());

            // As for swim, a stored best of 0 becomes the rounded minimum of the speed samples.
            int best = ironRun.getMaxSpeed();
            if (best == 0) {
                best = Math.round(SportUtil.getMinValue(list, true));
            }

            runBean.CloumnThreeVaule.set(SportUtil.formatTime(best));
            runBean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");

            runBean.CloumnFourVaule.set(SportUtil.formatTime(ironRun.getAvgSpeed()));
            runBean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");
            List<Float> fre = SportUtil.parseStringData(ironRun.getStepData());

            int avg = ironRun.getAvgFrequency();
            if (avg == 0) {
                avg = Math.round(SportUtil.getAvgValue(fre));
            }
            int max = ironRun.getMaxFrequency();
            if (max == 0) {
                max = Math.round(SportUtil.getMaxValue(fre));
            }

            runBean.CloumnFiveVaule.set(max + "");
            runBean.CloumnFiveName.set(mContext.getString(R.string.hy_track_sport_max_tep_frequency)+ "(spm)");

            runBean.CloumnSixVaule.set(avg + "");
            runBean.CloumnSixName.set(mContext.getString(R.string.hy_sport_avg_frequency)+ "(spm)");

        }

        runView.setData(runBean);

    }

    /**
     * Fills the expandable body for non-6 types in two passes: column one by speed or pace type,
     * then columns three to six by type group. Types outside every group in the second pass keep
     * the bean's defaults there.
     */
    private void initBody(ISport sport) {
        if (sport == null) {
            return;
        }
        TrackSportBodyBean bean = new TrackSportBodyBean();
        bean.CloumnName.set(mContext.getString(R.string.hy_track_sport_detail));

        // Types 2 and 3 show speed. Type 5 uses formatTime on the smallest sample. Every other type
        // shows best pace as the smallest sample.
        if (2 == sport.getSportType() || 3 == sport.getSportType()) {
            List<Float> list = SportUtil.parseStringData(sport.getSpeedData());

            // Speed types fall back to the largest sample when no maximum was stored.
            int best = sport.getMaxSpeed();
            if (best == 0) {
                best = Math.round(SportUtil.getMaxValue(list));
            }

            float worstInt = Math.round(SportUtil.getMinValue(list));

            bean.CloumnOneVaule.set("" + SportUtil.formatSwinSpeed(best));
            if (3 == sport.getSportType()) {
                bean.CloumnOneName.set(mContext.getString(R.string.hy_best_speed)+ "(" + mContext.getString(R.string.hy_sport_setting_mountain_speed) + ")");

            } else {
                bean.CloumnOneName.set(mContext.getString(R.string.hy_best_speed) + "(" + mContext.getString(R.string.hy_sport_setting_unit_speed) + ")");

            }

            bean.CloumnTwoDisplay.set(View.GONE);
        } else if(5 == sport.getSportType()){
            List<Float> list = SportUtil.parseStringData(sport.getSpeedData());

            int best = sport.getMaxSpeed();
            if (best == 0) {
                best = Math.round(SportUtil.getMinValue(list, true));
            }
            float worstInt = Math.round(SportUtil.getMinValue(list));
            bean.CloumnOneVaule.set( SportUtil.formatTime(best));
            bean.CloumnOneName.set(mContext.getString(R.string.hy_best_speed)+ "(" + mContext.getString(R.string.hy_unit_swim_speed) + ")");
            bean.CloumnTwoDisplay.set(View.GONE);
        } else {
            List<Float> list = SportUtil.parseStringData(sport.getSpeedData());

            int best = sport.getMaxSpeed();
            if (best == 0) {
                best = Math.round(SportUtil.getMinValue(list, true));
            }
            bean.CloumnOneVaule.set(SportUtil.formatTime(best));
            bean.CloumnOneName.set(mContext.getString(R.string.hy_sport_best_pace_speed) + "(" + mContext.getString(R.string.hy_unit_speed) + ")");
            bean.CloumnTwoDisplay.set(View.GONE);

        }

        // Step types 1, 8, 12, 13 and 14 show maximum and average cadence, with zeros rebuilt from
        // step samples, and calories; column six is hidden.
        if (1 == sport.getSportType()
                || 8 == sport.getSportType()
                || 12 == sport.getSportType()
                || 14 == sport.getSportType()
                || 13 == sport.getSportType()) {

            List<Float> list = SportUtil.parseStringData(sport.getStepData());

            int avg = sport.getAvgFrequency();
            if (avg == 0 ) {
                avg = Math.round(SportUtil.getAvgValue(list));
            }
            int max = sport.getMaxFrequency();
            if (max == 0) {
                max = Math.round(SportUtil.getMaxValue(list));
            }

            bean.CloumnThreeVaule.set(max + "");
            bean.CloumnThreeName.set(mContext.getString(R.string.hy_track_sport_max_tep_frequency)+ "(spm)");

            bean.CloumnFourVaule.set(avg + "");
            bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_frequency)+ "(spm)");

            bean.CloumnFiveVaule.set(SportUtil.formatCal1(sport.getCalories()) + "");
            bean.CloumnFiveName.set(mContext.getString(R.string.hy_common_energy) + "(" + mContext.getString(R.string.hy_setting_quantity_unit) + ")");

            bean.CloumnSixDisplay.set(View.GONE);

        } else if (11 == sport.getSportType() || 0 == sport.getSportType() || 2 == sport.getSportType() || 3 == sport.getSportType()) {

            // Types 11, 0, 2 and 3 show climb, descent and the altitude extremes from the height
            // samples.
            bean.CloumnThreeVaule.set(sport.getUpHeight() + "");
            bean.CloumnThreeName.set(mContext.getString(R.string.hy_sport_height_up) + "(m)");

            bean.CloumnFourVaule.set(sport.getDownHeight() + "");
            bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_height_down) + "(m)");

            List<Float> list = SportUtil.parseStringData(sport.getHeightData());
            bean.CloumnFiveVaule.set(Math.round(SportUtil.getMaxValue(list)) + "");
            bean.CloumnFiveName.set(mContext.getString(R.string.hy_height_unit));

            bean.CloumnSixVaule.set(Math.round((SportUtil.getMinValue(list)))+ "");
            bean.CloumnSixName.set(mContext.getString(R.string.hy_sport_height_unit));
            bean.CloumnSixDisplay.set(View.VISIBLE);

            // Type 3 hides the climb column here; initHead already puts climb in its head for that
            // type.
            if (3 == sport.getSportType()) {
                bean.CloumnThreeDisplay.set(View.GONE);

            }
        } else if (5 == sport.getSportType()) {
            // Type 5 shows stroke maximum and average from stroke samples and hides columns five
            // and six.
            List<Float> list = SportUtil.parseStringData(sport.getStrokeData());

            int avg = sport.getAvgFrequency();
            if (avg == 0) {
                avg = Math.round(SportUtil.getAvgValue(list));
            }
            int max = sport.getMaxFrequency();
            if (max == 0) {
                max = Math.round(SportUtil.getMaxValue(list));
            }

            bean.CloumnThreeVaule.set(max + "");
            bean.CloumnThreeName.set(mContext.getString(R.string.hy_track_sport_max_frequency) + mContext.getString(R.string.stroke_frequency));

            bean.CloumnFourVaule.set(avg + "");
            bean.CloumnFourName.set(mContext.getString(R.string.hy_sport_avg_frequency_swim) + mContext.getString(R.string.stroke_frequency));

            bean.CloumnFiveDisplay.set(View.GONE);
            bean.CloumnSixDisplay.set(View.GONE);
        }

        bodyView.setData(bean);

    }

    /**
     * The footer counts marked points, so every method that changes the marked list calls this
     * again to keep the count current.
     */
    private void initFooter() {
        TrackSportFooterBean footerBean = new TrackSportFooterBean();
        footerBean.CloumnName.set(mContext.getString(R.string.hy_track_map_road_poin));
        footerBean.CloumnLastName.set(mContext.getString(R.string.hy_track_map_road_poin));

        footerBean.CloumnLastVaule.set(mTrack.getMarkPointList().size() + "");
        footerView.setData(footerBean);

    }

    /**
     * Must be called before the load in onCameraChangeFinish completes, or its results are dropped
     * by the null checks there.
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    @Bindable
    public String getAccuracy() {
        return accuracy;
    }

    /**
     * Each setter stores the value and then notifies the matching binding property; setting the
     * field directly would not update the screen.
     */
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
     * Removes the smooth markers from the map if it still exists and clears all points held by
     * mTrack.
     */
    public void exitTrack() {

        if (mMapView != null) {
            mMapView.clearSmoothMarker();
        }
        mTrack.clear();
    }

    /**
     * Zoom and map-mode requests go through the presenter's view; mPresenter is cast to
     * TrackPlanPresenter, so it must be that type.
     */
    public void zoomControl(boolean isIn) {
        ((TrackPlanPresenter) mPresenter).mView.zoomUp(isIn);
    }

    /**
     * Centres the map on the shared HYGblData.localLatlng; after onDestroy the map is null and
     * nothing happens.
     */
    public void onMyLocation() {
        if (mMapView != null) {
            mMapView.moveToCenter(HYGblData.localLatlng);
        }
    }

    public void mapModeChange() {
        ((TrackPlanPresenter) mPresenter).mView.changeMapMode();
    }

    public void doNone() {

    }

    /**
     * Replaces the marked points with the given list, redraws them and refreshes the footer count;
     * a null list changes nothing.
     */
    public void drawTrackMarker(LinkedList<MarkPoint> markList) {
        if (markList != null) {
            mTrack.setMarkerPointList(markList);
            mMapView.drawTrackMarker(mTrack.getMarkPointList());
            initFooter();
        }
    }

    /**
     * The first callback starts the load: type 6 through loadIronBean, others through
     * loadSportBean. Later callbacks are ignored, so the data is fetched once even though the
     * camera keeps moving.
     */
    @Override
    public void onCameraChangeFinish(GpsPoint postion) {
        if (isFirst) {
            isFirst = false;
            if (baseBean.getSportType() == 6) {
                TrackSportManager.getInstance().loadIronBean(new DataSource.DataSourceCallback<SportSupportManager.IronSportBean>() {
                    @Override
                    public void onSuccess(SportSupportManager.IronSportBean param) {
                        // After onDestroy, or before setHandler, the handler is null and the
                        // loaded data is discarded without touching views or the destroyed map.
                        if (mHandler == null) {
                            return;
                        }

                        if (param == null) {

                        } else {
                            ironSwim = param.getIronSwim();
                            ironRide = param.getIronRide();
                            ironRun = param.getIronRun();
                            triathlon = param.getTriathlon();

                            initIronTitle(baseBean);
                            initIronHead(baseBean, triathlon);

                            initIronBody();

                            initFooter();

                            // The type-6 route is built from the combined bean and all three legs
                            // by SportUtil.initIronTrackString and added as navigation points.
                            mTrack.addNaviPoints(SportUtil.initIronTrackString(triathlon, ironSwim, ironRide, ironRun));
                            // The rate compares the recorded distance with the length of the drawn
                            // route; a recorded 1000 against a computed 950 gives about 1.053,
                            // used later to scale marker distances.
                            mTrack.setDist(baseBean.getDistance() / 100);
                            mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList()));

                            // Type 6 passes true to importNavi, the other path false; the four
                            // sizes are dip values converted to pixels for the screen density.
                            mMapView.importNavi(mTrack.getNaviPointList(), true,
                                    DimensionConvert.dip2px(mContext,20),
                                    DimensionConvert.dip2px(mContext,20),
                                    DimensionConvert.dip2px(mContext,20),
                                    DimensionConvert.dip2px(mContext,260)
                                    );
                        }
                    }

                    // Load failures only show the error message; the widgets keep their initial
                    // state and isFirst stays false, so no retry happens from this class.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.toastShow(HYApp.getInstance(), errMsg);
                    }
                }, baseBean);

            } else {
                TrackSportManager.getInstance().loadSportBean(new DataSource.DataSourceCallback<SportBean>() {
                    @Override
                    public void onSuccess(SportBean param) {
                        if (mHandler == null) {
                            return;
                        }

                        sport = param;
                        if (sport == null) {

                        } else {

                            initTitle(sport);
                            initHead(baseBean, sport);

                            initBody(sport);

                            initFooter();

                            // The recorded distance is set before the route is parsed because the
                            // distance rate below is derived from it.
                            mTrack.setDist(baseBean.getDistance() / 100);

                            // Parses the record's GPS data with the summary distance divided by
                            // 100; a null result skips drawing and pre-markers, leaving only the
                            // text widgets filled.
                            LinkedList<GpsPoint> navi = SportUtil.explainNavi(sport.getGpsData(), null, true, baseBean.getDistance() / 100);

                            if (navi != null)  {
                                // Points are supplemented before they are stored, so both the
                                // drawn route and the rate below use the supplemented list.
                                AMapUtil.supplementPoint(navi);
                                mTrack.addAlreadyNaviPoints(0, navi);
                                mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList()));
                                mMapView.importNavi(mTrack.getNaviPointList(), false,
                                        DimensionConvert.dip2px(mContext,20),
                                        DimensionConvert.dip2px(mContext,20),
                                        DimensionConvert.dip2px(mContext,20),
                                        DimensionConvert.dip2px(mContext,260)
                                );

                                // Pre-markers are parsed against the navigation points already in
                                // mTrack, so this must follow addAlreadyNaviPoints; they are what
                                // the marker click handler looks up.
                                LinkedList<MarkPoint> list = mMapView.explainPreMarker(sport.getDotTrackData(), mTrack.getNaviPointList());
                                mTrack.addPreMarkerPoints(list);
                                mMapView.importPreMarker(mTrack.getPreMarkerPoints());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.toastShow(HYApp.getInstance(), errMsg);
                    }
                }, baseBean);
            }
        }
    }

    /**
     * Spins a view one full turn, from 0 to 360 degrees, over the given milliseconds.
     */
    private void RotateAnimation(View v, int duration) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
        rotation.setDuration(duration);
        rotation.start();
    }

    @Override
    public void onLocationChanged(boolean isShowMap) {

    }

    /**
     * Each scale change refreshes the scale and zoom texts and the stored map centre.
     */
    @Override
    public void onScaleChanged(GpsPoint cameraPosition) {
        moveToCenter(cameraPosition);
    }

    @Override
    public void onBearingChanged(float bearing) {

    }

    @Override
    public void onCityChanged(String city) {

    }


    /**
     * Writes the map scale with "m" and the zoom with one decimal plus the unit string, so a zoom
     * of 15.37 shows as 15.4; centerLatlng is read back from the map after setting.
     */
    public void moveToCenter(GpsPoint cameraPosition) {
        if (mMapView != null) {
            setScale(mMapView.getmScale() + "m");
            setZoomScale(String.format("%.1f", mMapView.getmZoom()) + mContext.getString(R.string.hy_track_map_zoom_unit));
            mMapView.setmCenterLatLng(cameraPosition);
            centerLatlng = mMapView.getmCenterLatLng();
        }
    }

    /**
     * Redraws the route from the lap GPS data with distance 0, replacing the current navigation
     * points; it reads sport, so it applies only after the non-6 load has set it.
     */
    public void displayOriginalData() {
        LinkedList<GpsPoint> navi = SportUtil.explainNavi(sport.getLapsGpsData(), null, false, 0);
        mTrack.getNaviPointList().clear();
        if (navi != null)  {
            mTrack.addAlreadyNaviPoints(0, navi);
            mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList()));
            mMapView.importNavi(mTrack.getNaviPointList(), false,
                    DimensionConvert.dip2px(mContext,20),
                    DimensionConvert.dip2px(mContext,20),
                    DimensionConvert.dip2px(mContext,20),
                    DimensionConvert.dip2px(mContext,260)
            );
        }

    }
    /**
     * Redraws from the normal GPS data using the summary distance divided by 100, the counterpart
     * of displayOriginalData; it also reads sport and baseBean.
     */
    public void displayNormalData() {
        LinkedList<GpsPoint> navi = SportUtil.explainNavi(sport.getGpsData(), null, false, baseBean.getDistance() / 100);
        mTrack.getNaviPointList().clear();
        if (navi != null)  {
            mTrack.addAlreadyNaviPoints(0, navi);
            mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList()));
            mMapView.importNavi(mTrack.getNaviPointList(), false,
                    DimensionConvert.dip2px(mContext,20),
                    DimensionConvert.dip2px(mContext,20),
                    DimensionConvert.dip2px(mContext,20),
                    DimensionConvert.dip2px(mContext,260)
            );
        }

    }

    /**
     * Hands a copy of the track to MarkerPreviewActivity through HYGblData.tempTrack and waits for
     * a result with request code 1101, the same code the footer list uses.
     */
    public void onRoadPlanPoint() {
        HYGblData.tempTrack = ParcelHelper.copy(mTrack);
        Navigator.startForResult(mContext, MarkerPreviewActivity.class, 1101);
    }

    /**
     * Starts the release-name screen with the summary item and a saved bitmap of the visible head
     * view, iron head for type 6; the track goes through HYGblData.tempTrack.
     */
    public void releaseTrack() {
        Intent intent = new Intent(mContext, TrackReleaseNameActivity.class);
        HYGblData.tempTrack = ParcelHelper.copy(mTrack);
        intent.putExtra("sport", baseBean);

        String path;
        if (6 == baseBean.getSportType()) {
            path = ScreenShootUtils.saveViewToBitmap(ironHeadView);
        } else {
            path = ScreenShootUtils.saveViewToBitmap(headView);
        }

        intent.putExtra("detailPath", path);
        mContext.startActivity(intent);
    }

    /**
     * Without a network only a toast is shown; otherwise a progress dialog covers the request, and
     * both callbacks close it before showing anything else.
     */
    public void releaseTrackRequest() {
        Context context = (Context) mContext;
        if (!AndroidUtils.isNetworkAvailable(context)) {
            ToastUtil.toastShow(context, context.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        showOrDismissProgress(true);
        dataSource.releaseTrack(HYApp.getInstance().getmUserId(), 2, baseBean, mTrack, "", "", new DataSource.DataSourceCallback<ResultBasicBonusBean>() {
            @Override
            public void onSuccess(ResultBasicBonusBean param) {
                showOrDismissProgress(false);
                // The marker snapshot is retaken after a successful release so isMarkChange
                // reports no change until the marked points are edited again.
                saveEnterHashKey();
                // A bonus toast appears only when the parsed score is above 0; a null result or
                // zero score shows the plain save message.
                if (param != null && ParseUtil.StrToInt(param.getScore()) > 0) {
                    ToastUtil.showBonusToast(context, param.getScore(), param.getMsg());
                } else {
                    ToastUtil.toastShow(context, context.getString(R.string.hy_track_save_success));
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(context, errMsg);
            }
        });
    }

    /**
     * Promotes a point from the pre-marker list to the marked list; removal uses MarkPoint
     * equality, and a point not in the pre-list is still added. Both marker layers are redrawn and
     * the footer count updated.
     */
    public void detailPreMarker(MarkPoint markerPoint) {
        if (mTrack.getPreMarkerPoints().contains(markerPoint)) {
            mTrack.getPreMarkerPoints().remove(markerPoint);
        }

        mTrack.addMarkPoint(markerPoint);

        mMapView.drawTrackMarker(mTrack.getMarkPointList());
        mMapView.importPreMarker(mTrack.getPreMarkerPoints());

        initFooter();

    }

    /**
     * Writes the route as KML under a file name built from the summary item; the progress dialog
     * opened first is closed in the writer callback, which reports the saved path when the result
     * is 0.
     */
    public void exportKmlTrack() {
        showOrDismissProgress(true);
        // The name joins sport type, activity id, activity date and watch model with underscores,
        // and the callback passes the same name to FileTools.getKmlPath to report where the file
        // went.
        String fileName = baseBean.getSportType() + "_" + baseBean.getActivityid() + "_"
                + baseBean.getActivityDate() + "_" + baseBean.getWatchModel();

        WriteKml mKml = new WriteKml(new WriteKml.Callback() {
            @Override
            public void onWriteResult(int result) {
                showOrDismissProgress(false);
                if (result == 0) {
                    ToastUtil.toastShow(mContext,
                            mContext.getString(R.string.hy_track_export_success) + "," + mContext.getString(R.string.hy_track_export_save_path) + FileTools.getKmlPath(fileName),
                            1);
                } else {
                    ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_failed));
                }
            }
        });

        if (baseBean.getSportType() != 6) {
            // Non-6 export reads sport, so it needs a finished load. Without one, the progress
            // dialog opened above is closed here; otherwise the write callback closes it.
            if (sport == null) {
                showOrDismissProgress(false);
                return;
            }
            mKml.write(fileName, AMapUtil.translateToLatlngOutTransform(sport.getGpsData()));

        } else {
            // Legs that were not loaded pass null GPS strings, so makeIronGps receives only the
            // legs that exist.
            String mSwim = null;
            if (ironSwim == null) {
                mSwim = null;
            } else {
                mSwim = ironSwim.getGpsData();
            }
            String mRide = null;
            if (ironRide == null) {
                mRide = null;
            } else {
                mRide = ironRide.getGpsData();

            }
            String mRun = null;
            if (ironRun == null) {
                mRun = null;
            } else {
                mRun = ironRun.getGpsData();

            }

            mKml.write(fileName, AMapUtil.translateToLatlngOutTransform(AMapUtil.makeIronGps(mSwim, mRide, mRun)));
        }

    }

    /**
     * Same flow as the KML export but through GpxWriter and FileTools.getGpxPath; a non-6 track
     * with no loaded record closes the dialog and returns without writing.
     */
    public void exportGpxTrack() {
        showOrDismissProgress(true);
        String fileName = baseBean.getSportType() + "_" + baseBean.getActivityid() + "_"
                + baseBean.getActivityDate() + "_" + baseBean.getWatchModel();

        GpxWriter mGpx = new GpxWriter(new GpxWriter.Callback() {
            @Override
            public void onWriteResult(int result) {
                showOrDismissProgress(false);
                if (result == 0) {
                    ToastUtil.toastShow(mContext,
                            mContext.getString(R.string.hy_track_export_success) + "," + mContext.getString(R.string.hy_track_export_save_path) + FileTools.getGpxPath(fileName),
                            1);
                } else {
                    ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_export_failed));
                }
            }
        });
        if (baseBean.getSportType() != 6) {
            if (sport == null) {
                showOrDismissProgress(false);
                return;
            }
            mGpx.write(fileName, AMapUtil.translateToLatlngOutTransform(sport.getGpsData()));
        } else {
            String mSwim = null;
            if (ironSwim == null) {
                mSwim = null;
            } else {
                mSwim = ironSwim.getGpsData();
            }
            String mRide = null;
            if (ironRide == null) {
                mRide = null;
            } else {
                mRide = ironRide.getGpsData();

            }
            String mRun = null;
            if (ironRun == null) {
                mRun = null;
            } else {
                mRun = ironRun.getGpsData();

            }

            mGpx.write(fileName, AMapUtil.translateToLatlngOutTransform(AMapUtil.makeIronGps(mSwim, mRide, mRun)));
        }

    }

    /**
     * Any open dialog is dismissed first, so at most one exists; passing false only closes,
     * passing true replaces it with a new one.
     */
    private void showOrDismissProgress(boolean show) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (show) {
            progressDialog = MyProgressDialog.getProgressDialog(mContext, false, "");
        }
    }

    /**
     * Runs on the main thread; only event type 101 retakes the marker snapshot, as a successful
     * release request does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventReleaseResult event) {
        if (event.getType() == 101) {
            saveEnterHashKey();
        }
    }

    /**
     * Joins each marked point's compare key with a trailing "_", so keys a and b give "a_b_"; no
     * marked points leave it empty.
     */
    private void saveEnterHashKey() {
        enterHashKey = "";
        if (mTrack != null) {
            if (mTrack.getMarkPointList() != null && mTrack.getMarkPointList().size() > 0) {
                int size = mTrack.getMarkPointList().size();
                for (int i = 0; i < size; i++) {
                    enterHashKey = enterHashKey + mTrack.getMarkPointList().get(i).hashComparekey() + "_";
                }
            }
        }
    }

    /**
     * Closes the dialog, unregisters from EventBus, clears the handler and destroys the map before
     * unbinding, and nulls each field so later calls skip those objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        showOrDismissProgress(false);
        EventBus.getDefault().unregister(this);
        // Nulling the handler also makes pending load callbacks return early instead of touching
        // destroyed views.
        if (mHandler != null) {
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

    /**
     * Rebuilds the same "_"-joined key string from the current marked points and compares it with
     * the snapshot.
     */
    public boolean isMarkChange() {
        String current = "";
        if (mTrack != null) {
            if (mTrack.getMarkPointList() != null && mTrack.getMarkPointList().size() > 0) {
                int size = mTrack.getMarkPointList().size();
                for (int i = 0; i < size; i++) {
                    current = current + mTrack.getMarkPointList().get(i).hashComparekey() + "_";
                }
            }
        }
        // Both empty means no change; exactly one empty counts as changed, so before any release
        // any marked point counts as a change; otherwise the strings must match exactly, order
        // included.
        if (TextUtils.isEmpty(enterHashKey) && TextUtils.isEmpty(current)) {
            return false;
        }
        if (TextUtils.isEmpty(enterHashKey)) {
            return true;
        }
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        return enterHashKey.equals(current) ? false : true;
    }
}
