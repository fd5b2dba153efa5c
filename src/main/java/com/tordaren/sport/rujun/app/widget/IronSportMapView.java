/*
 * Shows one triathlon-style record made of up to three segment records (swim, ride and run, by
 * field name) plus a combined record: a map with an animated multi-colour track, a stats panel
 * with per-segment and transition times, and a per-user toggle menu for the map display. Build the
 * view with the bean constructor, then call setSport. setSport either loads the track off the main
 * thread and animates it, or fills the text stats; the lifecycle methods forward to the embedded
 * TrackMapView. A single main-looper Handler sequences the timed work: stopping the animation, the
 * share screenshot timeout, and delayed redraws. Sharing hides the overlays, moves the camera and
 * captures the map, merges it with a capture of the layout, and hands one SportShare to the
 * registered callback.
 */
package com.tordaren.sport.rujun.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.event.EventShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own map listener, so camera-finish events drive both the share capture and the
 * one-time reload request, and as the click listener for the title bar, share and map-menu
 * buttons.
 */
public class IronSportMapView extends FrameLayout implements TrackMapView.MapViewListener, View.OnClickListener {

    private static final String TAG = "IronSportMapView";

    /**
     * Message code that stops the path animation; it is sent on a delay after drawing starts and
     * sent again at once when the path view is clicked.
     */
    public static final int STOP_ANI = 1404;

    private Handler mHandler;

    private TrackMapView mapView;
    private TextView statusTv;

    /**
     * Track points built on an io thread in explainGpsData and read on the main thread for
     * drawing, dots and camera fits; onDestroy clears them.
     */
    LinkedList<DetailPoint> gpsPoint;

    /**
     * Colours returned when the animated path is drawn; they are passed back unchanged when the
     * animation is stopped.
     */
    List<Integer> colorList;

    /**
     * Summary record that supplies the start date, calories, distance, duration and sport type for
     * the panel and background.
     */
    private ItemSportBean sportBase;

    /**
     * Segment and combined records set by setSport; any of them may be null, and initData picks
     * its text from whichever are present.
     */
    private SportBean ironSwim = null;
    private SportBean ironRide = null;
    private SportBean ironRun = null;
    private SportBean triathlon = null;


    private FrameLayout ll_parent;

    private TextView sport_type_tv;
    private TextView sport_distance_tv;
    private TextView sport_distance_unit;
    private TextView sport_duration_tv;

    private TextView sport_avg_pace_tv;
    private TextView sport_energy_tv;
    private TextView sport_hy_sport_best_pace_speed_tv;
    private TextView sport_avg_pace_name;
    private TextView sport_hy_sport_best_pace_speed_name;
    private TextView sport_energy_name;
    private View more_operate_ll;
    private ImageView map_layer_iv;
    private ImageView map_dot_iv;
    private ImageView map_type_iv;

    private View title_ll;
    private ImageView sport_type_bg;
    private ImageView user_iv;
    private TextView user_name;

    private TextView sport_time;
    private ImageView sport_detail_diver;

    private TextView avg_heart_rate_tv;
    private TextView avg_step_rate_tv;
    private TextView avg_heart_rate_name;
    private TextView avg_step_rate_name_tv;
    private TextView steps_tv;
    private TextView steps_name_tv;
    private TextView mTvHisTime;
    private RelativeLayout rlScroll;
    private View ll_map;
    private View ll_bg;
    private View sport_user_ll;
    private View avg_heart_rate_ll;
    private View avg_step_rate_ll;
    private ImageView more_btn;
    /**
     * Touch-down position on the bottom panel; only y is compared on later move events.
     */
    private int x, y;
    private ImageView mIvUpMore;
    private SportMapView.BottomTouchListener listener;

    /**
     * Map display toggles read from per-user preferences in initView and written back by
     * changeLayer, changeType and changeDot.
     */
    private boolean showRoadLayer = false;
    private boolean showOnlyRoad = false;
    private boolean showDot = true;

    /**
     * True from the share camera move until onMapShare runs, so camera-finish events and the
     * timeout message know a capture is wanted.
     */
    private boolean shootMoveBegin = false;
    /**
     * Camera fit padding in pixels, filled in initData and used when importing the track and when
     * moving the camera for a share.
     */
    private Rect rect;

    /**
     * The only constructor that sets sportBase, which initView reads for the background image
     * during init.
     */
    public IronSportMapView(Context context, ItemSportBean bean, Bundle savedInstanceState) {
        super(context);
        sportBase = bean;
        init(context, savedInstanceState);
    }

    public void setOnBottomTouchListener(SportMapView.BottomTouchListener listener) {
        this.listener = listener;
    }

    public IronSportMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public IronSportMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    /**
     * The map keeps its own state, so saving only forwards the bundle to it.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    /**
     * Makes the title bar and bottom panel visible again after onShare hid them for the
     * screenshot.
     */
    public void onResume() {
        if (mapView != null)
            mapView.onResume();
        title_ll.setVisibility(VISIBLE);
        rlScroll.setVisibility(VISIBLE);
    }

    public void onPause() {
        if (mapView != null)
            mapView.onPause();
    }

    /**
     * 释放Handler, 释放view
     */
    public void onDestroy() {
        // The handler is cleared first so queued stop, timeout and redraw work finds it null and
        // does nothing after the map is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (gpsPoint != null) {
            gpsPoint.clear();
            gpsPoint = null;
        }
        if (ll_parent != null) {
            ll_parent.removeAllViews();
        }
        // Dropping the callback means a capture still in progress delivers no result.
        shareCallback = null;
    }

    private void init(Context context, Bundle savedInstanceState) {
        // Inflating with attachToRoot true adds the layout as a child of this FrameLayout, so
        // findViewById on either the returned view or this finds the same views.
        View view = LayoutInflater.from(context).inflate(R.layout.hy_ironsport_map_layout, this, true);

        initHandler();
        rect = new Rect();
        mapView = view.findViewById(R.id.map_view);
        mapView.setDrawShade(true);
        // The saved bundle is passed on so the map can restore itself; the attribute constructors
        // pass null.
        mapView.init(savedInstanceState, false, false, false);
        // satellite map
        mapView.setMapType(2);
        mapView.setListener(this);
        // Clicking the path ends the animation early through the same message the delayed stop
        // uses.
        mapView.setPathViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler != null) {
                    // Any pending delayed stop is removed first, so the stop runs only once for
                    // this click instead of again when the delay ends.
                    if (mHandler.hasMessages(STOP_ANI)) {
                        mHandler.removeMessages(STOP_ANI);
                    }
                    mHandler.sendEmptyMessage(STOP_ANI);
                }
            }
        });
        initView(view);
    }

    private void initHandler() {
        // Bound to the main looper so every message and posted runnable may touch views and the
        // map.
        mHandler = new Handler(getContext().getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // After onDestroy the field is null, so a message already being delivered is
                // ignored.
                if (mHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case STOP_ANI:
                        // Stops the animation and then applies the dot setting; changeDot also
                        // writes that setting back to preferences.
                        mapView.stopIronPathAnimation(gpsPoint, colorList);
                        changeDot();
                        break;
                    // camera move for the share shot timed out
                    case 1403:
                        // The 1403 timeout shoots the map anyway if no camera-finish event began
                        // the capture in time; onCameraChangeFinish removes this message once it
                        // gets a shot.
                        if (shootMoveBegin) {
                            mapView.obtainShotMap(new TrackMapView.OnMapShotCallback() {
                                @Override
                                public void onShotMapCompleted(Bitmap bm) {
                                    onMapShare(bm);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Stores the four records before initData reads them; setUser then reads the user name, avatar
     * and sport days from the combined record, so that record must be present.
     */
    public void setSport(Activity activity, SportSupportManager.IronSportBean sport, boolean loadMapSuccess) {
        ironSwim = sport.getIronSwim();
        ironRide = sport.getIronRide();
        ironRun = sport.getIronRun();
        triathlon = sport.getTriathlon();
        initData(activity, loadMapSuccess);
        setUser();
    }

    private void setUser() {
        user_name.setText(triathlon.getUserName());
        GlideUtils.displayImageBitmap(getContext(), user_iv, triathlon.getUserAvatar());
        // The history line is shown only for a positive day count; zero or less hides it.
        if (triathlon.getUserSportDays() > 0) {
            mTvHisTime.setText(getContext().getString(R.string.hy_sport_history_time1, triathlon.getUserSportDays()));
        } else {
            mTvHisTime.setVisibility(GONE);
        }
    }

    private void initView(View view) {
        Typeface typeface = FontUtil.getDINAlternateBoldFont(getContext());

        view.findViewById(R.id.titlebar_left_button).setOnClickListener(this);
        view.findViewById(R.id.share_btn).setOnClickListener(this);
        statusTv = view.findViewById(R.id.ironsport_map_status);
        more_btn = view.findViewById(R.id.more_btn);
        view.findViewById(R.id.more_btn).setOnClickListener(this);

        ll_map = view.findViewById(R.id.ll_map);
        ll_bg = view.findViewById(R.id.ll_bg);
        ll_parent = view.findViewById(R.id.ll_parent);
        title_ll = view.findViewById(R.id.title_ll);
        sport_type_bg = view.findViewById(R.id.sport_type_bg);

        sport_user_ll = view.findViewById(R.id.sport_user_ll);
        user_iv = view.findViewById(R.id.user_iv);
        user_name = view.findViewById(R.id.user_name);
        sport_time = view.findViewById(R.id.sport_time);
        sport_detail_diver = view.findViewById(R.id.sport_detail_diver);
        sport_detail_diver.setImageResource(R.mipmap.motionanalysis_icon_speed);
        avg_heart_rate_ll = view.findViewById(R.id.avg_heart_rate_ll);
        avg_heart_rate_tv = view.findViewById(R.id.avg_heart_rate_tv);
        avg_heart_rate_tv.setTypeface(typeface);
        avg_heart_rate_name = view.findViewById(R.id.avg_heart_rate_name);
        avg_heart_rate_name.setText(getContext().getString(R.string.hy_sport_change_one));
        avg_step_rate_ll = view.findViewById(R.id.avg_step_rate_ll);
        avg_step_rate_tv = view.findViewById(R.id.avg_step_rate_tv);
        avg_step_rate_tv.setTypeface(typeface);
        avg_step_rate_name_tv = findViewById(R.id.avg_step_rate_name_tv);
        avg_step_rate_name_tv.setText(getContext().getString(R.string.hy_sport_change_two));
        steps_tv = view.findViewById(R.id.steps_tv);
        steps_tv.setTypeface(typeface);
        steps_name_tv = view.findViewById(R.id.steps_name_tv);
        steps_name_tv.setText(getContext().getString(R.string.hy_sport_iron_cal));
        sport_type_tv = view.findViewById(R.id.sport_type_tv);
        sport_distance_tv = view.findViewById(R.id.sport_distance_tv);
        sport_distance_tv.setTypeface(typeface);
        sport_distance_unit = view.findViewById(R.id.sport_distance_unit);
        sport_duration_tv = view.findViewById(R.id.sport_duration_tv);
        sport_duration_tv.setTypeface(typeface);
        sport_avg_pace_tv = view.findViewById(R.id.sport_avg_pace_tv);
        sport_avg_pace_tv.setTypeface(typeface);
        sport_avg_pace_name = view.findViewById(R.id.sport_avg_pace_name);
        sport_hy_sport_best_pace_speed_tv = view.findViewById(R.id.sport_hy_sport_best_pace_speed_tv);
        sport_hy_sport_best_pace_speed_tv.setTypeface(typeface);
        sport_hy_sport_best_pace_speed_name = view.findViewById(R.id.sport_hy_sport_best_pace_speed_name);
        sport_energy_tv = view.findViewById(R.id.sport_energy_tv);
        sport_energy_tv.setTypeface(typeface);

        mapView.getParent().requestDisallowInterceptTouchEvent(true);
        mTvHisTime = view.findViewById(R.id.tv_his_time);
        rlScroll = view.findViewById(R.id.rl_scroll);

        view.findViewById(R.id.rl_scroll_ly).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        x = (int) event.getX();
                        y = (int) event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int nowY = (int) event.getY();
                        // A negative offset means the finger moved up: a down at y=500 and a move
                        // to y=470 give -30, which passes the -20 threshold. The listener fires on
                        // every move event beyond the threshold.
                        int offsetY = nowY - y;
                        // swipe up opens the detail panel
                        if (offsetY < -20) {
                            if (listener != null) {
                                listener.onTouch();
                            }
                        }
                        break;
                    }
                }
                // Returning true consumes the down event, which is what keeps later move events
                // coming to this listener.
                return true;
            }
        });

        mIvUpMore = view.findViewById(R.id.iv_up_more);
        mIvUpMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTouch();
                }
            }
        });
        // The pace and best-speed labels are reused to caption the segment times that initData
        // writes into these fields.
        sport_avg_pace_name.setText(getContext().getString(R.string.hy_sport_swim_time));
        sport_hy_sport_best_pace_speed_name.setText(getContext().getString(R.string.hy_sport_ride_time));

        more_operate_ll = view.findViewById(R.id.more_operate_ll);
        more_operate_ll.setOnClickListener(this);
        map_layer_iv = view.findViewById(R.id.map_layer_iv);
        map_layer_iv.setOnClickListener(this);
        map_type_iv = view.findViewById(R.id.map_type_iv);
        map_type_iv.setOnClickListener(this);
        map_dot_iv = view.findViewById(R.id.map_dot_iv);
        map_dot_iv.setOnClickListener(this);

        // Reads sportBase here, so the attribute-set constructors, which leave it null, cannot
        // reach this line safely.
        sport_type_bg.setImageResource(SportIconNameUtil.getSportBg(sportBase.getSportType()));

        // Keys are suffixed with the user id. The road layer and road-only mode default to off (0)
        // and dots default to on (1); any non-zero value counts as on.
        showRoadLayer = (int) SPfUtils.getInstance().getValue("SHOW_ROAD_" + HYApp.getInstance().getmUserId(), 0) != 0;
        showOnlyRoad = (int) SPfUtils.getInstance().getValue("SHOW_ONLY_ROAD_" + HYApp.getInstance().getmUserId(), 0) != 0;
        showDot = (int) SPfUtils.getInstance().getValue("SHOW_DOT_" + HYApp.getInstance().getmUserId(), 1) != 0;

    }


    private void initData(Activity activity, boolean loadMapSuccess) {
        // With a loaded map only the camera bounds are set and the track is built; the text stats
        // are filled only in the else branch.
        if (loadMapSuccess) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;

            // Each side is the gap between the user block and that screen edge plus 80dp. For
            // example, with width 1080, right 1000 and padding 240, rect.right is 1080 - 1000 +
            // 240 = 320.
            int padding = ScreenUtil.dp2Px(80);
            rect.left = sport_user_ll.getLeft() + padding;
            rect.top = sport_user_ll.getTop() + padding;
            rect.right = screenWidth - sport_user_ll.getRight() + padding;
            rect.bottom = screenHeight - sport_user_ll.getBottom() + padding;
            explainGpsData(activity);
        } else {
            sport_time.setText(TimeUtil.parseTime(sportBase.getStartDate(), "."));
            // A combined record supplies both transition times directly; otherwise they are
            // computed from the gaps between one segment's end and the next segment's start.
            if (triathlon != null) {
                avg_heart_rate_tv.setText(SportUtil.formatTime2(triathlon.getActTimeFirst()));
                avg_step_rate_tv.setText(SportUtil.formatTime2(triathlon.getActTimeSecond()));
            } else {
                // Transition cells show "--" for each transition whose segment is missing. With no
                // swim record none of these branches runs, and the cells keep their layout state.
                if (ironSwim != null && ironRide != null && ironRun != null) {
                    avg_heart_rate_tv.setText(TimeUtil.getDifferTime(ironRide.getStartDate(), ironSwim.getEndDate()));
                    avg_step_rate_tv.setText(TimeUtil.getDifferTime(ironRun.getStartDate(), ironRide.getEndDate()));
                    avg_heart_rate_ll.setVisibility(View.VISIBLE);
                    avg_step_rate_ll.setVisibility(View.VISIBLE);
                } else if (ironSwim != null && ironRide != null && ironRun == null) {
                    avg_heart_rate_tv.setText(TimeUtil.getDifferTime(ironRide.getStartDate(), ironSwim.getEndDate()));
                    avg_heart_rate_ll.setVisibility(View.VISIBLE);
                    avg_step_rate_ll.setVisibility(View.VISIBLE);
                    avg_step_rate_tv.setText("--");
                } else if (ironSwim != null && ironRide == null && ironRun == null) {
                    avg_heart_rate_ll.setVisibility(View.VISIBLE);
                    avg_step_rate_ll.setVisibility(View.VISIBLE);
                    avg_step_rate_tv.setText("--");
                    avg_heart_rate_tv.setText("--");
                }
            }
            // Calories go into steps_tv, whose label initView set to the calorie string.
            steps_tv.setText(SportUtil.formatCal(sportBase.getCalories()));
            sport_type_tv.setText(SportIconNameUtil.getActivityName(sportBase.getSportType()));
            if (ironSwim == null) {
                sport_avg_pace_tv.setText(SportUtil.formatSwinSpeed(0));
            } else {
                // A zero recorded active time falls back to the end minus start difference in
                // seconds, parsed with FORMAT02; a null segment shows formatSwinSpeed(0).
                int times = ironSwim.getActTime();
                if (times == 0) {
                    times = (int) TimeUtil.difSecond(ironSwim.getEndDate(), ironSwim.getStartDate(), TimeUtil.FORMAT02);
                }
                sport_avg_pace_tv.setText(SportUtil.formatTime2(times));
            }
            if (ironRide == null) {
                sport_hy_sport_best_pace_speed_tv.setText(SportUtil.formatSwinSpeed(0));
            } else {
                int times = ironRide.getActTime();
                if (times == 0) {
                    times = (int) TimeUtil.difSecond(ironRide.getEndDate(), ironRide.getStartDate(), TimeUtil.FORMAT02);
                }
                sport_hy_sport_best_pace_speed_tv.setText(SportUtil.formatTime2(times));
            }
            if (ironRun == null) {
                sport_energy_tv.setText(SportUtil.formatSwinSpeed(0));
            } else {
                int times = ironRun.getActTime();
                if (times == 0) {
                    times = (int) TimeUtil.difSecond(ironRun.getEndDate(), ironRun.getStartDate(), TimeUtil.FORMAT02);
                }
                sport_energy_tv.setText(SportUtil.formatTime2(times));
            }
            sport_distance_tv.setText(SportUtil.formatDis(sportBase.getDistance()));
            sport_duration_tv.setText(SportUtil.formatTime2(sportBase.getActivityDuration()));
        }
    }

    /**
     * The stop is scheduled only when more than one colour comes back; otherwise only a path click
     * stops the animation.
     */
    private void drawTrackAni(Activity activity) {
        colorList = mapView.drawIronPathAnimation(activity, gpsPoint);
        if (colorList != null && colorList.size() > 1) {
            // The delay uses integer division: move_point 100 gives 100 / 20 * 1000 = 5000 ms,
            // while any value under 20 gives 0 and stops at once.
            int move_point = (int) SPfUtils.getInstance().getValue("move_point", 0);
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(STOP_ANI, move_point / 20 * 1000);
        }
    }

    @Override
    public void onClick(View view) {
        // Every map menu item also closes the menu and resets the more icon; toggles flip their
        // flag and then apply and persist it.
        switch (view.getId()) {
            case R.id.titlebar_left_button:
                ((Activity) getContext()).finish();
                break;
            case R.id.share_btn:
                EventBus.getDefault().post(new EventShare(1));
                break;
            case R.id.more_btn:
                // Opening and closing the menu set the same normal icon, so only the menu's
                // visibility changes.
                more_operate_ll.setVisibility(View.VISIBLE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more_normal);
                break;
            case R.id.more_operate_ll:
                more_operate_ll.setVisibility(View.GONE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more_normal);
                break;
            case R.id.map_layer_iv:
                more_operate_ll.setVisibility(View.GONE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more_normal);
                showRoadLayer = !showRoadLayer;
                changeLayer();
                break;
            case R.id.map_type_iv:
                more_operate_ll.setVisibility(View.GONE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more_normal);
                showOnlyRoad = !showOnlyRoad;
                changeType();
                break;
            case R.id.map_dot_iv:
                more_operate_ll.setVisibility(View.GONE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more_normal);
                showDot = !showDot;
                changeDot();
                break;
            default:
                break;
        }
    }

    /**
     * Persists the road-layer flag as 1 or 0 and switches map type 1 or 2; the icon is marked
     * selected while the road layer is off.
     */
    private void changeLayer() {
        SPfUtils.getInstance().setValue("SHOW_ROAD_" + HYApp.getInstance().getmUserId(), showRoadLayer ? 1 : 0);
        map_layer_iv.setSelected(!showRoadLayer);
        // 1: normal map, 2: satellite map
        if (showRoadLayer) {
            mapView.setMapType(1);
        } else {
            mapView.setMapType(2);
        }
    }

    /**
     * Persists road-only mode and swaps the icon. The shade is fully opaque (alpha 255) in
     * road-only mode and half transparent (alpha 128) otherwise.
     */
    private void changeType() {
        SPfUtils.getInstance().setValue("SHOW_ONLY_ROAD_" + HYApp.getInstance().getmUserId(), showOnlyRoad ? 1 : 0);
        if (showOnlyRoad) {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_hidemap);
        } else {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_dismap);
        }
        if (showOnlyRoad) {
            mapView.setShadeColor(Color.argb(255, 33, 45, 49));
        } else {
            mapView.setShadeColor(Color.argb(128, 34, 44, 53));
        }
    }

    /**
     * Persists the dot flag and either draws dots along the track, passing the distance divided by
     * 100, or removes them; it is called on toggle and after the animation stops.
     */
    private void changeDot() {
        SPfUtils.getInstance().setValue("SHOW_DOT_" + HYApp.getInstance().getmUserId(), showDot ? 1 : 0);
        map_dot_iv.setSelected(!showDot);
        if (showDot) {
            mapView.drawDot(gpsPoint, sportBase.getDistance() / 100);
        } else {
            mapView.removeDot();
        }
    }

    /**
     * Continues only when ClickFilter.isMore accepts this id for the 1000 window, so rapid repeat
     * taps start one capture.
     */
    public void onShare() {
        if (!ClickFilter.isMore(ll_map.getId(), 1000)) {
            return;
        }
        // Title and panel are hidden so they are left out of the captures; onResume shows them
        // again.
        title_ll.setVisibility(GONE);
        rlScroll.setVisibility(GONE);
        if (mHandler != null) {
            // The 100 ms delay lets the visibility change be applied before the capture starts.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shoreShoot();
                }
            }, 100);
        }
    }

    /**
     * With a visible map the capture waits for the camera to settle; without one the layout is
     * captured alone and an empty map path is passed on.
     */
    private void shoreShoot() {
        if (ll_map.getVisibility() == VISIBLE) {
            shootMoveBegin = true;
            // Top and bottom are shifted by one pixel against the bounds onMapShare later
            // restores, so this call asks for different bounds from the ones it returns to.
            mapView.moveCameraFromDetail(gpsPoint, rect.left, rect.top - 1, rect.right, rect.bottom - 1);
            // If no camera-finish event arrives within 4 seconds, message 1403 makes the capture
            // proceed anyway.
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(1403, 4 * 1000);
        } else {
            toShareActivity("");
        }
    }

    //region 分享相关
    private void onMapShare(Bitmap bm) {
        // Guarded by the same one-second click filter on the map id, so of a timeout shot and a
        // camera-finish shot arriving close together only the first continues.
        if (!ClickFilter.isMore(mapView.getId(), 1000)) {
            return;
        }
        // Clearing the flag stops later camera-finish events, including the one caused by the
        // camera move below, from starting another capture.
        shootMoveBegin = false;
        FileTools fileTools = new FileTools(getContext());
        // The map bitmap is written to a compressed file whose path becomes the base image for the
        // merged share picture.
        final String url = fileTools.writeToCompressFile(bm);
        if (mHandler != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Restores the unshifted bounds before the layout is captured in
                    // toShareActivity.
                    mapView.moveCameraFromDetail(gpsPoint, rect.left, rect.top, rect.right, rect.bottom);
                    toShareActivity(url);
                }
            });
    }


    /**
     * Receives the share list once a capture completes; it is set through setShareCallBack and
     * cleared in onDestroy.
     */
    DataSource.DataSourceCallback<ArrayList<SportShare>> shareCallback = null;

    /**
     * Captures the layout; with a non-empty map path it overlays that capture onto the map image,
     * then wraps the resulting path in a one-item list tagged "bg".
     */
    private void toShareActivity(String url) {
        HYLog.d("shareViewShoot", "onMapcallback");
        String filePath = ScreenShootUtils.saveViewToBitmap(ll_parent);
        if (!TextUtils.isEmpty(url)) {
            String fullShotPath = ScreenShootUtils.overrideBitmap(url, filePath);
            filePath = fullShotPath;
        }

        SportShare share = new SportShare("bg", filePath);
        ArrayList<SportShare> shareList = new ArrayList<>();
        shareList.add(share);
        if (shareCallback != null) {
            shareCallback.onSuccess(shareList);
        }
    }


    /**
     * During a share, waits 500 ms after the camera settles before shooting. Otherwise, the first
     * camera finish after creation asks the listener to reload, once, 500 ms later.
     */
    @Override
    public void onCameraChangeFinish(GpsPoint gpsPoint) {
        if (shootMoveBegin) {
            HYLog.d("shareViewShoot", "onCameraChangeFinish");
            if (mHandler != null)
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.d("shareViewShoot", "beginshot");
                        mapView.obtainShotMap(new TrackMapView.OnMapShotCallback() {
                            @Override
                            public void onShotMapCompleted(Bitmap bm) {
                                // Removing the pending timeout keeps the 1403 branch from taking a
                                // second shot for the same share.
                                mHandler.removeMessages(1403);
                                onMapShare(bm);
                            }
                        });
                    }
                }, 500);
        } else {
            // isFirst is set false on the first call outside a share, so later camera moves do not
            // trigger a reload.
            if (isFirst) {
                isFirst = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onReload();
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Must be set before a share completes; toShareActivity skips delivery while it is null.
     */
    public void setShareCallBack(DataSource.DataSourceCallback<ArrayList<SportShare>> shareCallback) {
        this.shareCallback = shareCallback;
    }

    // endregion

    /**
     * 生成每一段的轨迹, 并按运动总距离校正轨迹距离
     */
    public void explainGpsData(final Activity activity) {

        // Builds the track from the four records and imports it into the map with the padding
        // bounds. When there are more than two points, it scales segment distances so the track
        // total matches sportBase's distance. For example, sportBase distance 500000 and a
        // computed length of 4000 give a rate of 500000 / (4000 * 100) = 1.25.
        Observable<String> mObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                gpsPoint = SportUtil.initIronTrackString(triathlon, ironSwim, ironRide, ironRun);
                gpsPoint = mapView.importSportIronNavi(gpsPoint, rect.left, rect.top, rect.right, rect.bottom);
                if (gpsPoint != null && gpsPoint.size() > 2) {
                    int length = AMapUtil.calculateDistance(gpsPoint);
                    float rate = sportBase.getDistance() / (length * 100.f);
                    AMapUtil.setCalculateDistance(gpsPoint, rate);
                }
                // Exactly one empty item is emitted and no completion is signalled; the value only
                // signals that gpsPoint is ready.
                e.onNext("");
            }
        });
        // The track is built on an io thread and handled on the main thread, where views and the
        // map may be touched.
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String dailyData) {
                // A track that finishes loading after onDestroy finds mapView null and is dropped.
                if (mapView == null) {
                    return;
                }

                // More than two points show the map and its menu button; fewer show the plain
                // background.
                if (gpsPoint != null && gpsPoint.size() > 2) {
                    more_btn.setVisibility(View.VISIBLE);
                    ll_map.setVisibility(VISIBLE);
                    ll_bg.setVisibility(GONE);
                } else {
                    more_btn.setVisibility(View.GONE);
                    ll_map.setVisibility(GONE);
                    ll_bg.setVisibility(VISIBLE);
                }
                // Stored layer and type settings are applied whether or not a map is shown.
                changeLayer();
                changeType();
                // Even one or two points are animated. The 100 ms delay runs after the visibility
                // changes above, and the runnable rechecks the handler in case the view was
                // destroyed meanwhile.
                if (gpsPoint != null && gpsPoint.size() > 0) {
                    if (mHandler != null)
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mHandler == null)
                                    return;
                                drawTrackAni(activity);
                            }
                        }, 100);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts true so only the first camera finish outside a share triggers a reload.
     */
    boolean isFirst = true;

    /**
     * Required by the listener interface; location, bearing, city and scale changes do not affect
     * this view.
     */
    @Override
    public void onLocationChanged(boolean isFirst) {

    }

    @Override
    public void onBearingChanged(float bearing) {

    }

    @Override
    public void onCityChanged(String city) {

    }

    @Override
    public void onScaleChanged(GpsPoint gpsPoint) {

    }

    /**
     * Sets the status text view's height to the pixel value given by the caller.
     */
    public void setStatusTvHeight(int height) {
        statusTv.setHeight(height);
    }

}
