/*
 * Shows one finished workout as a map track with a stats panel, and renders both into an image for
 * sharing. A caller constructs it, forwards the lifecycle calls (onResume, onPause,
 * onSaveInstanceState, onDestroy) and calls setSport. initData then either loads the GPS track
 * through TrackMapView on an io thread and animates it, or fills the panel's labels from the
 * SportBean according to the sport type. Four display toggles (road layer, plain-road shading,
 * distance dots and map text) are held in boolean fields and persisted per user in SPfUtils. One
 * main-looper Handler sequences the end of the animation, the delayed drawing and the share flow.
 * In that flow the camera reframes, the map is captured and merged with a capture of ll_parent,
 * and the file path goes to shareCallback.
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
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.view.SportMapSetView;
import com.tordaren.sport.rujun.common.SportDataUtil;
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
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 运动地图视图
 *
 */

public class SportMapView extends FrameLayout implements TrackMapView.MapViewListener, View.OnClickListener {
    private static final String TAG = SportMapView.class.getSimpleName();

    /**
     * Created in init from the inflated layout and set to null in onDestroy. Callbacks that can
     * arrive late, such as the onNext of the track load, check it for null before touching the
     * map.
     */
    private TrackMapView mapView;
    private ImageView more_btn;
    private ImageView share_btn;

    /**
     * 用来替换动态轨迹
     **/
    public static final int STOP_ANI = 1404;


    /**
     * Bound to the context's main looper, so every message and runnable below runs on the UI
     * thread. It carries the STOP_ANI and 1403 messages and the delayed runnables for sharing and
     * drawing. onDestroy clears it and sets it to null, and most posting sites check for null
     * first.
     */
    private Handler mHandler;
    /**
     * Four edge values handed to importSportNavi and moveCameraFromDetail. initData fills them
     * from the screen size, an 80dp padding and sport_user_ll's bounds. The share flow reads them
     * again when it reframes the camera.
     */
    private Rect rect;

    private View ll_bg;
    private View ll_map;
    private TextView statusTv;
    private ImageView map_layer_iv;
    private ImageView map_type_iv;
    private ImageView map_dot_iv;
    private FrameLayout ll_parent;

    /**
     * The four toggles start at these values, but initView replaces each one with the stored
     * per-user preference. The changeLayer, changeType, changeDot and showMapText methods write
     * them back as 1 or 0 whenever they apply them.
     */
    private boolean showRoadLayer = false;
    private boolean showOnlyRoad = false;
    private boolean showDot = true;
    private boolean showMapText = true;
    private View title_ll;

    private ImageView sport_type_bg;
    private View sport_user_ll;

    private ImageView user_iv;
    private TextView user_name;

    private TextView sport_map_address;
    private TextView sport_type_tv;
    private TextView sport_time;
    private TextView mTvHisTime;
    private TextView sport_distance_tv;
    private TextView sport_distance_unit;
    private View sportDurationLy;
    private TextView sport_duration_tv;
    private TextView sport_duration_unit;
    private RelativeLayout rlScroll;
    private ImageView mIvUpMore;

    private View mDetailTopLy;
    private TextView mDetailValue;
    private TextView mDetailUnit;
    private View mLine1Column1Ly;
    private View mLine1Column2Ly;
    private View mLine1Column3Ly;
    private View mLine2Column1Ly;
    private View mLine2Column2Ly;
    private View mLine2Column3Ly;
    private TextView mLine1Column1Value;
    private TextView mLine1Column1Name;
    private TextView mLine1Column1Unit;
    private TextView mLine1Column2Value;
    private TextView mLine1Column2Name;
    private TextView mLine1Column2Unit;
    private TextView mLine1Column3Value;
    private TextView mLine1Column3Name;
    private TextView mLine1Column3Unit;
    private TextView mLine2Column1Value;
    private TextView mLine2Column1Name;
    private TextView mLine2Column1Unit;
    private TextView mLine2Column2Value;
    private TextView mLine2Column2Name;
    private TextView mLine2Column2Unit;
    private TextView mLine2Column3Value;
    private TextView mLine2Column3Name;
    private TextView mLine2Column3Unit;

    private View more_operate_ll;

    /**
     * Set by setSport. It is read by initData, setUser, the track import, the dot drawing and the
     * animation. None of these check it for null, so setSport must run before any of them.
     */
    private SportBean sport;

    /**
     * The parsed track points, written on the io thread in explainGpsData and read on the main
     * thread afterwards. With more than two points the map is shown; with at least one point the
     * animation is drawn. onDestroy clears it and sets it to null.
     */
    LinkedList<DetailPoint> gpsPoint;
    /**
     * The colours returned by drawPathAnimation. They are passed back to stopPathAnimation when
     * STOP_ANI replaces the animated path with a static one.
     */
    List<Integer> colorList;

    /**
     * Both layout-style constructors ignore their attrs and leave sportBase null. As a result
     * share_btn is hidden in initView and more_btn stays hidden after the track loads.
     */
    public SportMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    public SportMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    /**
     * sportBase has to be assigned before init, because initView reads it to decide whether
     * share_btn stays visible. The bundle is passed through to TrackMapView.init so the map can
     * restore its state.
     */
    public SportMapView(Context context, ItemSportBean sportBase, Bundle savedInstanceState) {
        super(context);
        this.sportBase = sportBase;
        init(context, savedInstanceState);
    }

    /**
     * Receives two signals: onTouch, from an upward drag on the bottom panel or a tap on the
     * up-more icon, and onReload, sent once after the first camera change that is not part of a
     * share. Either may be null.
     */
    private BottomTouchListener listener;

    public void setOnBottomTouchListener(BottomTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Pixel coordinates of the last ACTION_DOWN on the bottom panel. The move handler measures its
     * drag against them.
     */
    private int x, y;

    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Shows title_ll and rlScroll again, because onShare hides both before the capture and nothing
     * else in this class makes them visible.
     */
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }

        title_ll.setVisibility(VISIBLE);
        rlScroll.setVisibility(VISIBLE);

    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * The handler is cleared first so no pending STOP_ANI, 1403 or delayed runnable runs against a
     * map that is about to be destroyed. Setting mapView to null also makes a track load that
     * finishes later return early in onNext.
     */
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every queued message and runnable. This includes the 4000 ms
            // share timeout and the 100 ms draw delay.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        if (null != gpsPoint) {
            gpsPoint.clear();
            gpsPoint = null;
        }

        if (null != ll_parent) {
            // Removes the children of the capture root, so toShareActivity has nothing left to
            // draw after destroy.
            ll_parent.removeAllViews();
        }
        shareCallback = null;
    }

    /**
     * The layout is inflated with this view as its parent. The map is set up in a fixed order:
     * shade enabled, init with the bundle and three false flags, map type 2 (the same value
     * changeLayer uses when the road layer is off), then this view registered as listener. After
     * that come the path-click hook and the view lookups.
     */
    private void init(final Context context, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.hy_sport_map_layout, this, true);

        initHandler();

        rect = new Rect();

        mapView = (TrackMapView) rootView.findViewById(R.id.map_view);
        mapView.setDrawShade(true);
        mapView.init(savedInstanceState, false, false, false);
        mapView.setMapType(2);
        mapView.setListener(this);
        // A tap on the drawn path ends the animation at once. Any delayed STOP_ANI still queued by
        // drawTrackAni is removed, so the stop is handled only once, and a fresh one is sent for
        // immediate handling.
        mapView.setPathViewClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HYLog.d(TAG, "PathViewClick");
                if (null != mHandler) {
                    if (mHandler.hasMessages(STOP_ANI)) {
                        mHandler.removeMessages(STOP_ANI);
                    }
                    mHandler.sendEmptyMessage(STOP_ANI);
                }
            }
        });
        // Asks the map's parent not to intercept touch events, so drags on the map are not taken
        // over by an enclosing scroll container.
        mapView.getParent().requestDisallowInterceptTouchEvent(true);

        initView(rootView);
    }

    /**
     * The handler recognises two message codes. STOP_ANI swaps the animated path for the finished
     * one and then reapplies the dot setting. 1403 is the share timeout queued by shoreShoot: when
     * the camera-finished callback has not started the capture, it takes the map shot itself.
     */
    private void initHandler() {
        mHandler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A message already dequeued when onDestroy runs still reaches this method. The
                // null check stops it from using the released map.
                if (mHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case STOP_ANI:
                        mapView.stopPathAnimation(gpsPoint, colorList);
                        // Drawing the static path happens before this call, so the distance dots
                        // are added on top of the final track, or removed when the toggle is off.
                        changeDot();
                        break;
                    case 1403:
                        // The flag is cleared in onMapShare. If the camera callback has already
                        // captured and shared, this timeout does nothing.
                        if (shootMoveBegin) {
                            HYLog.d(TAG, "handleMessage beginshot");
                            mapView.obtainShotMap(new TrackMapView.OnMapShotCallback() {
                                @Override
                                public void onShotMapCompleted(Bitmap bm) {
                                    onMapShare(bm);
                                }
                            });
                        }

                        break;
                }
            }
        };
    }

    /**
     * Set only by the three-argument constructor. When it is null, share_btn and more_btn stay
     * hidden.
     */
    private ItemSportBean sportBase;


    /**
     * sport must be assigned before initData, because both of initData's branches read it. Called
     * with true, initData only computes the map frame and starts the track load. Called with
     * false, it only fills the text panel.
     */
    public void setSport(Activity activity, SportBean sport, boolean loadMapSuccess) {
        this.sport = sport;
        initData(activity, loadMapSuccess);
        setUser();
    }

    /**
     * The avatar is loaded through Glide from the URL or path held in the bean. The history line
     * is shown only when the sport-day count is above zero. Once it has been hidden here, nothing
     * in this class shows it again.
     */
    private void setUser() {
        user_name.setText(sport.getUserName());
        GlideUtils.displayImageBitmap(getContext(), user_iv, sport.getUserAvatar());

        if (sport.getUserSportDays() > 0) {
            mTvHisTime.setText(getContext().getString(R.string.hy_sport_history_time1, sport.getUserSportDays()));
        } else {
            mTvHisTime.setVisibility(GONE);
        }
    }


    /**
     * Looks up every child view, attaches the click and touch handlers, applies the bold font to
     * the number fields, and reads the four stored toggles. Only the map-text toggle is applied
     * here. The road layer and shading are applied later by changeLayer and changeType once the
     * track has loaded, and the dots once the animation stops.
     */
    private void initView(View rootView) {

        Typeface dinAlternateBoldFont = FontUtil.getDINAlternateBoldFont(getContext());

        rootView.findViewById(R.id.titlebar_left_button).setOnClickListener(this);
        share_btn = (ImageView) rootView.findViewById(R.id.share_btn);
        share_btn.setOnClickListener(this);
        more_btn = (ImageView) rootView.findViewById(R.id.more_btn);
        more_btn.setOnClickListener(this);

        ll_map = rootView.findViewById(R.id.ll_map);
        ll_bg = rootView.findViewById(R.id.ll_bg);
        statusTv = (TextView) rootView.findViewById(R.id.sport_map_status);
        ll_parent = (FrameLayout) rootView.findViewById(R.id.ll_parent);

        title_ll = rootView.findViewById(R.id.title_ll);

        sport_type_bg = (ImageView) rootView.findViewById(R.id.sport_type_bg);

        sport_user_ll = rootView.findViewById(R.id.sport_user_ll);
        user_iv = (ImageView) rootView.findViewById(R.id.user_iv);
        user_name = (TextView) rootView.findViewById(R.id.user_name);

        sport_map_address = (TextView) rootView.findViewById(R.id.sport_map_address);
        sport_type_tv = (TextView) rootView.findViewById(R.id.sport_type_tv);
        sport_time = (TextView) rootView.findViewById(R.id.sport_time);
        mTvHisTime = (TextView) rootView.findViewById(R.id.tv_his_time);
        sport_distance_tv = (TextView) rootView.findViewById(R.id.sport_distance_tv);
        sport_distance_tv.setTypeface(dinAlternateBoldFont);
        sport_distance_unit = (TextView) rootView.findViewById(R.id.sport_distance_unit);
        sportDurationLy = rootView.findViewById(R.id.sport_duration_layout);
        sport_duration_tv = (TextView) rootView.findViewById(R.id.sport_duration_tv);
        sport_duration_tv.setTypeface(dinAlternateBoldFont);
        sport_duration_unit = (TextView) rootView.findViewById(R.id.sport_duration_unit);

        rlScroll = (RelativeLayout) rootView.findViewById(R.id.rl_scroll);
        View rl_scroll_ly = rootView.findViewById(R.id.rl_scroll_ly);

        // Handles a swipe up on the bottom panel. ACTION_DOWN stores the start point. Each
        // ACTION_MOVE that is more than 20 px above it calls listener.onTouch, so one long drag
        // can call it several times.
        rl_scroll_ly.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        x = (int) event.getX();
                        y = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dMoveX = (int) event.getX() - x;
                        int dMoveY = (int) event.getY() - y;
                        if (dMoveY < -20) {
                            if (listener != null) {
                                listener.onTouch();
                            }
                        }
                        break;
                }
                // Returning true consumes every event on the panel, including ones that end with
                // no callback, so touches there do not reach the views underneath.
                return true;
            }
        });

        mIvUpMore = (ImageView) rootView.findViewById(R.id.iv_up_more);
        // Tapping the up-more arrow has the same effect as the upward drag on the panel.
        mIvUpMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTouch();
                }
            }
        });

        mDetailTopLy = rootView.findViewById(R.id.sport_detail_top_ly);
        mDetailValue = (TextView) rootView.findViewById(R.id.sport_detail_top_value);
        mDetailValue.setTypeface(dinAlternateBoldFont);
        mDetailUnit = (TextView) rootView.findViewById(R.id.sport_detail_top_unit);

        mLine1Column1Ly = rootView.findViewById(R.id.sport_detail_line1_column1_ly);
        mLine1Column2Ly = rootView.findViewById(R.id.sport_detail_line1_column2_ly);
        mLine1Column3Ly = rootView.findViewById(R.id.sport_detail_line1_column3_ly);

        mLine2Column1Ly = rootView.findViewById(R.id.sport_detail_line2_column1_ly);
        mLine2Column2Ly = rootView.findViewById(R.id.sport_detail_line2_column2_ly);
        mLine2Column3Ly = rootView.findViewById(R.id.sport_detail_line2_column3_ly);

        mLine1Column1Value = (TextView) rootView.findViewById(R.id.sport_detail_line1_column1_vaule);
        mLine1Column1Value.setTypeface(dinAlternateBoldFont);
        mLine1Column1Name = (TextView) rootView.findViewById(R.id.sport_detail_line1_column1_name);
        mLine1Column1Unit = (TextView) rootView.findViewById(R.id.sport_detail_line1_column1_unit);

        mLine1Column2Value = (TextView) rootView.findViewById(R.id.sport_detail_line1_column2_vaule);
        mLine1Column2Value.setTypeface(dinAlternateBoldFont);
        mLine1Column2Name = (TextView) rootView.findViewById(R.id.sport_detail_line1_column2_name);
        mLine1Column2Unit = (TextView) rootView.findViewById(R.id.sport_detail_line1_column2_unit);

        mLine1Column3Value = (TextView) rootView.findViewById(R.id.sport_detail_line1_column3_vaule);
        mLine1Column3Value.setTypeface(dinAlternateBoldFont);
        mLine1Column3Name = (TextView) rootView.findViewById(R.id.sport_detail_line1_column3_name);
        mLine1Column3Unit = (TextView) rootView.findViewById(R.id.sport_detail_line1_column3_unit);

        mLine2Column1Value = (TextView) rootView.findViewById(R.id.sport_detail_line2_column1_vaule);
        mLine2Column1Value.setTypeface(dinAlternateBoldFont);
        mLine2Column1Name = (TextView) rootView.findViewById(R.id.sport_detail_line2_column1_name);
        mLine2Column1Unit = (TextView) rootView.findViewById(R.id.sport_detail_line2_column1_unit);

        mLine2Column2Value = (TextView) rootView.findViewById(R.id.sport_detail_line2_column2_vaule);
        mLine2Column2Value.setTypeface(dinAlternateBoldFont);
        mLine2Column2Name = (TextView) rootView.findViewById(R.id.sport_detail_line2_column2_name);
        mLine2Column2Unit = (TextView) rootView.findViewById(R.id.sport_detail_line2_column2_unit);

        mLine2Column3Value = (TextView) rootView.findViewById(R.id.sport_detail_line2_column3_vaule);
        mLine2Column3Value.setTypeface(dinAlternateBoldFont);
        mLine2Column3Name = (TextView) rootView.findViewById(R.id.sport_detail_line2_column3_name);
        mLine2Column3Unit = (TextView) rootView.findViewById(R.id.sport_detail_line2_column3_unit);

        more_operate_ll = rootView.findViewById(R.id.more_operate_ll);
        more_operate_ll.setOnClickListener(this);

        map_layer_iv = (ImageView) rootView.findViewById(R.id.map_layer_iv);
        map_layer_iv.setOnClickListener(this);
        map_type_iv = (ImageView) rootView.findViewById(R.id.map_type_iv);
        map_type_iv.setOnClickListener(this);
        map_dot_iv = (ImageView) rootView.findViewById(R.id.map_dot_iv);
        map_dot_iv.setOnClickListener(this);

        if (showOnlyRoad) {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_hidemap);
        } else {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_dismap);
        }


        // The keys have the form "SHOW_ROAD_" plus the current user id, so each account keeps its
        // own toggles. Road layer and plain-road mode default to 0 (off). Dots and map text
        // default to 1 (on). Any non-zero stored value reads as true.
        showRoadLayer = (Integer) SPfUtils.getInstance().getValue("SHOW_ROAD_" + HYApp.getInstance().getmUserId(), 0) != 0;
        showOnlyRoad = (Integer) SPfUtils.getInstance().getValue("SHOW_ONLY_ROAD_" + HYApp.getInstance().getmUserId(), 0) != 0;
        showDot = (Integer) SPfUtils.getInstance().getValue("SHOW_DOT_" + HYApp.getInstance().getmUserId(), 1) != 0;
        showMapText = (Integer) SPfUtils.getInstance().getValue("SHOW_MAP_TEXT_" + HYApp.getInstance().getmUserId(), 1) != 0;

        mapView.showMapText(showMapText);

        // A view built without an ItemSportBean offers no share action.
        if (sportBase == null) {
            share_btn.setVisibility(GONE);
        }
    }

    /**
     * The two branches do not overlap. With loadMapSuccess true, the method computes rect and
     * starts the GPS import, then returns before any label is set. Otherwise it fills the header
     * (name, background, start date, duration) and the detail grid. The grid uses a per-sport-type
     * layout of one top figure and two rows of three cells.
     */
    private void initData(Activity activity, boolean loadMapSuccess) {
        if (loadMapSuccess) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int h = dm.heightPixels;
            int w = dm.widthPixels;
            // Each edge is the 80dp padding plus the matching edge of sport_user_ll, with right
            // and bottom measured in from the screen size. Example: width 1080, padding 240 and a
            // right edge of 1040 give rect.right = 240 + 1080 - 1040 = 280. The values depend on
            // sport_user_ll having been laid out at this point.
            int padding = ScreenUtil.dp2Px(80);
            rect.left = padding + sport_user_ll.getLeft();
            rect.top = padding + sport_user_ll.getTop();
            rect.right = padding + w - sport_user_ll.getRight();
            rect.bottom = padding + h - sport_user_ll.getBottom();
            explainGpsData(activity);
            return;
        }

        int sportType = sport.getSportType();
        String sportName = SportIconNameUtil.getActivityName(sportType);
        // For types 4 and 5 the label comes from the swimming stroke instead of the generic
        // activity name.
        if (4 == sportType
                || 5 == sportType) {
            sportName = SportIconNameUtil.getSwimSubName(sport.getSwimmingStroke());
        }
        sport_type_tv.setText(sportName);
        sport_type_bg.setImageResource(SportIconNameUtil.getSportBg(sportType));
        sport_time.setText(TimeUtil.parseTime(sport.getStartDate(), "."));
        sport_duration_tv.setText(SportUtil.formatTime2(sport.getActTime()));

        HYLog.i(TAG, "maxStride = " + sport.getMaxStride() + "， avgStride = " + sport.getAvgStride() + "，"
                + "maxFrequency = " + sport.getMaxFrequency() + "， avgFrequency = " + sport.getAvgFrequency());
        // Sport distance is treated as hundredths of a metre. Dividing by 100000f gives the km
        // figure and dividing by 100 gives the m figure, so 523400 shows as "5.23" km or "5234" m.
        // Each case sets the visibility of every cell it uses, and cases that skip a cell hide its
        // layout.
        switch (sportType) {
            case 0:
            case 1:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 23:
                sport_distance_tv.setText(String.format(Locale.getDefault(), "%.2f", sport.getDistance() / 100000f));
                sport_distance_unit.setText("km");

                mDetailTopLy.setVisibility(VISIBLE);
                mDetailValue.setText(sport.getStep() + "");
                mDetailUnit.setText(getContext().getString(R.string.hy_common_step_unit));

                mLine1Column1Ly.setVisibility(VISIBLE);
                mLine1Column1Value.setText(SportUtil.formatPaceTime(SportDataUtil.getAvgSpeed(sport)));
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_pace_speed));
                mLine1Column1Unit.setVisibility(GONE);

                // When the bean has no stored max speed, the value falls back to the largest
                // sample parsed from the speed data string, rounded to an int before being
                // formatted as a pace.
                int maxSpeed = sport.getMaxSpeed();
                if (maxSpeed == 0) {
                    maxSpeed = Math.round(SportUtil.getMaxValue(SportUtil.parseStringData(sport.getSpeedData())));
                }
                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(SportUtil.formatPaceTime(maxSpeed));
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_best_pace_speed));
                mLine1Column2Unit.setVisibility(GONE);

                mLine1Column3Ly.setVisibility(VISIBLE);
                mLine1Column3Value.setText(sport.getAvgHeart() + "");
                mLine1Column3Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column3Unit.setVisibility(GONE);

                mLine2Column1Ly.setVisibility(VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatCal1(sport.getCalories()));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_common_energy));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_common_cal_unit_bracket));

                // The stored average cadence is used first. When it is 0, the fallback is steps
                // times 60 over active time: 6000 steps over 1800 gives 200.
                int avgFrequency = sport.getAvgFrequency();
                if (avgFrequency == 0) {
                    avgFrequency = Math.round((sport.getStep() * 60f) / (sport.getActTime()));
                }
                mLine2Column2Ly.setVisibility(VISIBLE);
                mLine2Column2Value.setText(avgFrequency + "");
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_avg_frequency));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_sport_avg_frequency_unit));

                mLine2Column3Ly.setVisibility(VISIBLE);
                // The stride is distance over steps times 100, printed with two decimals. Example:
                // 500000 over 6250 steps gives 500000 / 625000 = 0.80. With zero steps the value
                // text is left unchanged.
                if (sport.getStep() != 0) {
                    String stride = String.format(Locale.getDefault(), "%.2f", sport.getDistance() / (sport.getStep() * 100f));
                    mLine2Column3Value.setText(stride);
                }
                mLine2Column3Name.setText(getContext().getString(R.string.hy_sport_detail_stride_avg));
                mLine2Column3Unit.setText(getContext().getString(R.string.hy_sport_detail_stride_avg_unit));
                break;
            case 2:

                sport_distance_tv.setText(String.format(Locale.getDefault(), "%.2f", sport.getDistance() / 100000f));
                sport_distance_unit.setText("km");

                mDetailTopLy.setVisibility(GONE);

                mLine1Column1Ly.setVisibility(VISIBLE);
                // This case formats speed with formatSwinSpeed and shows a speed unit, rather than
                // a pace without a unit as in the first group.
                mLine1Column1Value.setText(SportUtil.formatSwinSpeed(SportDataUtil.getAvgSpeed(sport)));
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_speed));
                mLine1Column1Unit.setText(getContext().getString(R.string.hy_sport_speed_unit));

                int maxSpeed1 = sport.getMaxSpeed();
                if (maxSpeed1 == 0) {
                    maxSpeed1 = Math.round(SportUtil.getMaxValue(SportUtil.parseStringData(sport.getSpeedData())));
                }
                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(SportUtil.formatSwinSpeed(maxSpeed1));
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_best_speed));
                mLine1Column2Unit.setText(getContext().getString(R.string.hy_sport_speed_unit));

                mLine1Column3Ly.setVisibility(VISIBLE);
                mLine1Column3Value.setText(sport.getAvgHeart() + "");
                mLine1Column3Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column3Unit.setVisibility(GONE);

                mLine2Column1Ly.setVisibility(VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatCal1(sport.getCalories()));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_common_energy));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_common_cal_unit_bracket));

                List<Float> filterValue = SportUtil.parseStringData(sport.getCadenceData());

                // 优先使用服务的传过来的数据
                int avgFrequency1 = sport.getAvgFrequency();
                // The fallback averages the cadence samples parsed from the cadence data string.
                if (avgFrequency1 == 0) {
                    avgFrequency1 = Math.round(SportUtil.getAvgValue(filterValue));
                }
                mLine2Column2Ly.setVisibility(VISIBLE);
                mLine2Column2Value.setText(avgFrequency1 + "");
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_avg_frequency_ride));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_sport_avg_frequency_ride_unit));

                mLine2Column3Ly.setVisibility(VISIBLE);
                mLine2Column3Value.setText(sport.getUpHeight() + "");
                mLine2Column3Name.setText(getContext().getString(R.string.hy_sport_height));
                mLine2Column3Unit.setText(getContext().getString(R.string.hy_sport_height_unit));
                break;
            case 3:
                sport_distance_tv.setText(String.format(Locale.getDefault(), "%.2f", sport.getDistance() / 100000f));
                sport_distance_unit.setText("km");

                mDetailTopLy.setVisibility(VISIBLE);
                mDetailValue.setText(sport.getStep() + "");
                mDetailUnit.setText(getContext().getString(R.string.hy_common_step_unit));

                mLine1Column1Ly.setVisibility(VISIBLE);
                // Vertical speed is the average speed divided by 10 and shown directly as text,
                // with its own unit resource.
                mLine1Column1Value.setText(SportDataUtil.getAvgSpeed(sport) / 10 + "");
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_speed_vercial));
                mLine1Column1Unit.setText(getContext().getString(R.string.hy_sport_speed_vercial_unit));

                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(sport.getUpHeight() + "");
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_height));
                mLine1Column2Unit.setText(getContext().getString(R.string.hy_sport_height_unit));

                mLine1Column3Ly.setVisibility(VISIBLE);
                // When the average heart rate is 0, the value text is not set, so the cell keeps
                // whatever text it already had.
                if (sport.getAvgHeart() != 0) {
                    mLine1Column3Value.setText(sport.getAvgHeart() + "");
                }
                mLine1Column3Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column3Unit.setVisibility(GONE);

                mLine2Column1Ly.setVisibility(VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatCal1(sport.getCalories()));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_common_energy));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_common_cal_unit_bracket));

                int avgFrequency3 = sport.getAvgFrequency();
                if (avgFrequency3 == 0) {
                    avgFrequency3 = Math.round((sport.getStep() * 60f) / (sport.getActTime()));
                }
                mLine2Column2Ly.setVisibility(VISIBLE);
                mLine2Column2Value.setText(avgFrequency3 + "");
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_avg_frequency));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_sport_avg_frequency_unit));

                mLine2Column3Ly.setVisibility(VISIBLE);
                if (sport.getStep() != 0) {
                    String stride = String.format(Locale.getDefault(), "%.2f", sport.getDistance() / (sport.getStep() * 100f));
                    mLine2Column3Value.setText(stride);
                }
                mLine2Column3Name.setText(getContext().getString(R.string.hy_sport_detail_stride_avg));
                mLine2Column3Unit.setText(getContext().getString(R.string.hy_sport_detail_stride_avg_unit));
                break;
            case 4:
                // Distance is shown in whole metres: distance / 100 drops the remainder, so 250050
                // shows "2500".
                sport_distance_tv.setText((sport.getDistance() / 100) + "");
                sport_distance_unit.setText("m");

                mDetailTopLy.setVisibility(GONE);

                mLine1Column1Ly.setVisibility(VISIBLE);
                mLine1Column1Value.setText(SportUtil.formatPaceTime(SportDataUtil.getAvgSpeed(sport)));
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_pace_speed));
                mLine1Column1Unit.setVisibility(GONE);

                // When the bean has no max speed, the fallback uses SportUtil.getMinValue with
                // true instead of getMaxValue, for this case and for case 5.
                int maxSpeed2 = sport.getMaxSpeed();
                if (maxSpeed2 == 0) {
                    maxSpeed2 = Math.round(SportUtil.getMinValue(SportUtil.parseStringData(sport.getSpeedData()), true));
                }
                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(SportUtil.formatPaceTime(maxSpeed2));
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_best_pace_speed));
                mLine1Column2Unit.setVisibility(GONE);

                mLine1Column3Ly.setVisibility(VISIBLE);
                if (sport.getAvgHeart() != 0) {
                    mLine1Column3Value.setText(sport.getAvgHeart() + "");
                }
                mLine1Column3Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column3Unit.setVisibility(GONE);

                mLine2Column1Ly.setVisibility(VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatCal1(sport.getCalories()));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_common_energy));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_common_cal_unit_bracket));

                // 优先使用服务的传过来的数据
                int stroke4 = sport.getStroke();
                // When stroke or active time is not positive, the rate is rebuilt as the sum of
                // the first field of the composite stroke data times 60 over active time, or 0 if
                // active time is not positive. Otherwise the stored stroke count is used: 900
                // strokes over 1800 gives 30.
                if (stroke4 <= 0 || sport.getActTime() <= 0) {
                    int[] stroke2 = SportUtil.parseCompsiteStringData(sport.getStrokeData(), 0);
                    stroke4 = sport.getActTime() > 0 ? Math.round((SportUtil.getSumValue(stroke2) * 60f) / (sport.getActTime())) : 0;
                } else {
                    stroke4 = Math.round((sport.getStroke() * 60f) / sport.getActTime());
                }
                mLine2Column2Ly.setVisibility(VISIBLE);
                mLine2Column2Value.setText(stroke4 + "");
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_avg_frequency_swim));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_sport_avg_frequency_swim_unit));

                mLine2Column3Ly.setVisibility(VISIBLE);
                mLine2Column3Value.setText(sport.getSwolf() + "");
                mLine2Column3Name.setText(getContext().getString(R.string.hy_sport_swim_swolf));
                mLine2Column3Unit.setText(getContext().getString(R.string.hy_sport_swim_swolf_unit));
                break;
            case 5:
                sport_distance_tv.setText((sport.getDistance() / 100) + "");
                sport_distance_unit.setText("m");

                mDetailTopLy.setVisibility(GONE);

                mLine1Column1Ly.setVisibility(VISIBLE);
                mLine1Column1Value.setText(SportUtil.formatPaceTime(SportDataUtil.getAvgSpeed(sport)));
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_pace_speed));
                mLine1Column1Unit.setVisibility(GONE);

                int maxSpeed3 = sport.getMaxSpeed();
                if (maxSpeed3 == 0) {
                    maxSpeed3 = Math.round(SportUtil.getMinValue(SportUtil.parseStringData(sport.getSpeedData()), true));
                }
                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(SportUtil.formatPaceTime(maxSpeed3));
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_best_pace_speed));
                mLine1Column2Unit.setVisibility(GONE);

                mLine1Column3Ly.setVisibility(VISIBLE);
                mLine1Column3Value.setText(SportUtil.formatCal1(sport.getCalories()));
                // The unit view is hidden in this cell, so the calorie unit is appended to the
                // name text instead.
                mLine1Column3Name.setText(getContext().getString(R.string.hy_common_energy) + getContext().getString(R.string.hy_common_cal_unit_bracket));
                mLine1Column3Unit.setVisibility(GONE);

                // Case 5 uses only the first row. All three second-row cells are hidden.
                mLine2Column1Ly.setVisibility(GONE);
                mLine2Column2Ly.setVisibility(GONE);
                mLine2Column3Ly.setVisibility(GONE);
                break;
            case 15:

                sport_distance_tv.setText(String.format(Locale.getDefault(), "%.2f", sport.getDistance() / 100000f));
                sport_distance_unit.setText("km");

                mDetailTopLy.setVisibility(GONE);

                mLine1Column1Ly.setVisibility(VISIBLE);
                mLine1Column1Value.setText(sport.getAvgHeart() + "");
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column1Unit.setVisibility(GONE);

                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(sport.getMaxHeart() + "");
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_max_heart));
                mLine1Column2Unit.setVisibility(GONE);


                // The rowing-rate cell uses the same fallback as the running cadence: steps times
                // 60 over active time when the stored average is 0.
                int avgFrequency2 = sport.getAvgFrequency();
                if (avgFrequency2 == 0) {
                    avgFrequency2 = Math.round((sport.getStep() * 60f) / (sport.getActTime()));
                }
                mLine1Column3Ly.setVisibility(VISIBLE);
                mLine1Column3Value.setText(avgFrequency2 + "");
                mLine1Column3Name.setText(getContext().getString(R.string.hy_sport_avg_rowing_frequency));
                mLine1Column3Unit.setVisibility(GONE);

                mLine2Column1Ly.setVisibility(VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatPaceTime(SportDataUtil.getAvgSpeed(sport)));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_sport_avg_pace_speed));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_common_rowing_unit_bracket));

                int maxSpeed4 = sport.getMaxSpeed();
                if (maxSpeed4 == 0) {
                    maxSpeed4 = Math.round(SportUtil.getMaxValue(SportUtil.parseStringData(sport.getSpeedData())));
                }
                mLine2Column2Ly.setVisibility(VISIBLE);
                mLine2Column2Value.setText(SportUtil.formatPaceTime(maxSpeed4));
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_best_pace_speed));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_common_rowing_unit_bracket));

                mLine2Column3Ly.setVisibility(VISIBLE);
                if (sport.getStep() != 0) {
                    String stride = String.format(Locale.getDefault(), "%.2f", sport.getDistance() / (sport.getStep() * 100f));
                    mLine2Column3Value.setText(stride);
                }
                mLine2Column3Name.setText(getContext().getString(R.string.hy_sport_detail_pitch_avg));
                mLine2Column3Unit.setText(getContext().getString(R.string.hy_sport_detail_stride_avg_unit));


                break;
            case 16:
            case 17:
            case 18:
            case 19:
                // No distance is shown for these types. The big figure slot holds the duration and
                // its unit label becomes the duration string.
                mDetailTopLy.setVisibility(GONE);

                mLine1Column1Ly.setVisibility(VISIBLE);
                mLine1Column1Value.setText(sport.getAvgHeart() + "");
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column1Unit.setVisibility(GONE);

                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(sport.getMaxHeart() + "");
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_max_heart));
                mLine1Column2Unit.setVisibility(GONE);


                mLine1Column3Ly.setVisibility(VISIBLE);
                mLine1Column3Value.setText(SportUtil.formatCal1(sport.getCalories()));
                mLine1Column3Name.setText(getContext().getString(R.string.hy_common_calorie));
                mLine1Column3Unit.setText(getContext().getString(R.string.hy_common_calorie_unit_bracket));

                mLine2Column1Ly.setVisibility(GONE);
                mLine2Column2Ly.setVisibility(GONE);
                mLine2Column3Ly.setVisibility(GONE);

                // Type 19 reuses the duration slot to show the climbed height with a combined
                // label. Types 16 to 18 hide that slot.
                if (sportType == 19) {
                    sport_distance_tv.setText(SportUtil.formatTime2(sport.getActTime()));
                    sport_distance_unit.setText(getContext().getString(R.string.hy_sport_duration));

                    sport_duration_tv.setText(sport.getUpHeight() + "");
                    sport_duration_unit.setText(getContext().getString(R.string.hy_sport_rise_height) + getContext().getString(R.string.hy_sport_height_unit));
                } else {
                    sport_distance_tv.setText(SportUtil.formatTime2(sport.getActTime()));
                    sport_distance_unit.setText(getContext().getString(R.string.hy_sport_duration));
                    sportDurationLy.setVisibility(GONE);
                }
                break;
            case 20:
                sport_distance_tv.setText((sport.getDistance() / 100) + "");
                sport_distance_unit.setText("m");

                mDetailTopLy.setVisibility(GONE);

                mLine1Column1Ly.setVisibility(VISIBLE);
                mLine1Column1Value.setText(sport.getAvgHeart() + "");
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column1Unit.setVisibility(GONE);

                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(sport.getMaxHeart() + "");
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_max_heart));
                mLine1Column2Unit.setVisibility(GONE);

                mLine1Column3Ly.setVisibility(VISIBLE);
                mLine1Column3Value.setText(SportUtil.formatCal1(sport.getCalories()));
                mLine1Column3Name.setText(getContext().getString(R.string.hy_common_calorie));
                mLine1Column3Unit.setText(getContext().getString(R.string.hy_common_calorie_unit_bracket));

                mLine2Column1Ly.setVisibility(VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatPaceTime(SportDataUtil.getAvgSpeed(sport)));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_sport_avg_speed));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_sport_speed_unit));

                int maxSpeed6 = sport.getMaxSpeed();
                if (maxSpeed6 == 0) {
                    maxSpeed6 = Math.round(SportUtil.getMaxValue(SportUtil.parseStringData(sport.getSpeedData())));
                }
                mLine2Column2Ly.setVisibility(VISIBLE);
                mLine2Column2Value.setText(SportUtil.formatPaceTime(maxSpeed6));
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_max_speed));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_sport_speed_unit));

                mLine2Column3Ly.setVisibility(GONE);
                break;
            case 21:
            case 22:
                // Types 21 and 22 put the up-height value under the downhill label and the max
                // height in the last cell of the second row.
                sport_distance_tv.setText((sport.getDistance() / 100) + "");
                sport_distance_unit.setText("m");

                mDetailTopLy.setVisibility(GONE);

                mLine1Column1Ly.setVisibility(VISIBLE);
                mLine1Column1Value.setText(sport.getAvgHeart() + "");
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column1Unit.setVisibility(GONE);

                mLine1Column2Ly.setVisibility(VISIBLE);
                mLine1Column2Value.setText(sport.getMaxHeart() + "");
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_max_heart));

                mLine1Column2Unit.setVisibility(GONE);
                mLine1Column3Ly.setVisibility(VISIBLE);
                mLine1Column3Value.setText(sport.getUpHeight() + "");
                mLine1Column3Name.setText(getContext().getString(R.string.hy_sport_downhill_height));
                mLine1Column3Unit.setText(getContext().getString(R.string.hy_sport_height_unit));

                mLine2Column1Ly.setVisibility(VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatPaceTime(SportDataUtil.getAvgSpeed(sport)));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_sport_avg_speed));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_sport_speed_unit));

                int maxSpeed5 = sport.getMaxSpeed();
                if (maxSpeed5 == 0) {
                    maxSpeed5 = Math.round(SportUtil.getMaxValue(SportUtil.parseStringData(sport.getSpeedData())));
                }
                mLine2Column2Ly.setVisibility(VISIBLE);
                mLine2Column2Value.setText(SportUtil.formatPaceTime(maxSpeed5));
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_max_speed));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_sport_speed_unit));

                mLine2Column3Ly.setVisibility(VISIBLE);
                mLine2Column3Value.setText(sport.getMaxHeight() + "");
                mLine2Column3Name.setText(getContext().getString(R.string.hy_sport_max_height));
                mLine2Column3Unit.setText(getContext().getString(R.string.hy_sport_detail_stride_avg_unit));

                break;
        }
    }

    /**
     * Draws the animated track and keeps the returned colours. The animation length comes from the
     * stored "move_point" value: (tempPro / 20) seconds, using integer division. So 100 gives a
     * STOP_ANI after 5000 ms and anything below 20 gives a delay of 0.
     */
    private void drawTrackAni(Activity activity) {

        colorList = mapView.drawPathAnimation(activity, gpsPoint, sport.getSpeedDetail(), SportDataUtil.getAvgSpeed(sport), sport.getSportType());
        // STOP_ANI is scheduled only when more than one colour came back. Otherwise the animation
        // is not stopped by this timer.
        if (null != colorList && colorList.size() > 1) {
            int tempPro = (int) SPfUtils.getInstance().getValue("move_point", 0);
            if (null != mHandler) {
                mHandler.sendEmptyMessageDelayed(STOP_ANI, (tempPro / 20) * 1000);
            }
        }

    }

    /**
     * Every tap on the toggle icons first closes the more-operate panel. The layer and type taps
     * also reset the more icon, then flip their flag and apply it, and applying it persists it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Assumes the view's context is an Activity, because the cast fails otherwise.
            case R.id.titlebar_left_button:
                ((Activity) getContext()).finish();
                break;
            case R.id.share_btn:
                // Sharing is not started here. An EventShare(1) is posted on the default EventBus,
                // and whoever handles it is expected to call onShare.
                EventBus.getDefault().post(new EventShare(1));
                break;
            case R.id.more_btn:
                showDialog();
                break;
            case R.id.more_operate_ll:
                more_operate_ll.setVisibility(View.GONE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more);
                break;

            case R.id.map_layer_iv:
                more_operate_ll.setVisibility(View.GONE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more);
                showRoadLayer = !showRoadLayer;
                changeLayer();
                break;
            case R.id.map_type_iv:
                more_operate_ll.setVisibility(View.GONE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more);
                showOnlyRoad = !showOnlyRoad;
                changeType();
                break;
            case R.id.map_dot_iv:
                more_operate_ll.setVisibility(View.GONE);
                showDot = !showDot;
                changeDot();
                break;
        }
    }

    /**
     * Builds a SportMapSetView seeded with the four current flags and shows it as a bottom dialog.
     * Each option sets its flag to a fixed value instead of toggling it, then applies it.
     */
    private void showDialog() {
        SportMapSetView sportMapSetView = new SportMapSetView(getContext());
        sportMapSetView.initMapSet(showRoadLayer, showOnlyRoad, showDot,showMapText);
        sportMapSetView.setMapSetListener(new SportMapSetView.MapSetListener() {
            @Override
            public void onClick(int pos) {
                // Position 0 closes the dialog. 1 selects plain-road mode. 2 and 3 leave
                // plain-road mode and turn the road layer on or off. 4 and 5 turn the dots on or
                // off. 6 and 7 turn the map text off or on.
                switch (pos) {
                    case 0:
                        AlertDialogUtil.dissCustomViewDialog();
                        break;
                    case 1:
                        showOnlyRoad = true;
                        changeType();
                        break;
                    case 2:
                        showOnlyRoad = false;
                        changeType();
                        showRoadLayer = true;
                        changeLayer();
                        break;
                    case 3:
                        showOnlyRoad = false;
                        changeType();
                        showRoadLayer = false;
                        changeLayer();
                        break;
                    case 4:
                        showDot = true;
                        changeDot();
                        break;
                    case 5:
                        showDot = false;
                        changeDot();
                        break;
                    case 6:
                        showMapText = false;
                        showMapText();
                        break;
                    case 7:
                        showMapText = true;
                        showMapText();
                        break;
                }
            }
        });
        AlertDialogUtil.showBottomCustomDialog(getContext(), sportMapSetView, true, Gravity.BOTTOM);
    }

    /**
     * Persists the flag and marks the icon selected when the layer is off. It then sets map type 1
     * when the road layer is on and 2 when it is off.
     */
    private void changeLayer() {
        SPfUtils.getInstance().setValue("SHOW_ROAD_" + HYApp.getInstance().getmUserId(), showRoadLayer ? 1 : 0);
        map_layer_iv.setSelected(!showRoadLayer);
        if (showRoadLayer) {
            mapView.setMapType(1);
        } else {
            mapView.setMapType(2);
        }
    }

    /**
     * Persists the plain-road flag, swaps the icon and recolours the map shade. Plain-road mode
     * uses opaque grey (72, 72, 72). Normal mode uses darker grey (32, 32, 32) at alpha 0x99,
     * which is 153/255, about 60 percent, so the map shows through.
     */
    private void changeType() {
        SPfUtils.getInstance().setValue("SHOW_ONLY_ROAD_" + HYApp.getInstance().getmUserId(), showOnlyRoad ? 1 : 0);
        if (showOnlyRoad) {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_dismap);
        } else {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_hidemap_h);
        }
        if (showOnlyRoad) {
            mapView.setShadeColor(Color.argb(0xff, 72, 72, 72));
        } else {
            mapView.setShadeColor(Color.argb(0x99, 32, 32, 32));
        }
    }

    /**
     * Persists the flag and marks the icon selected when dots are off. It then draws the dots
     * along gpsPoint, passing the distance in metres (distance / 100), or removes them.
     */
    private void changeDot() {
        SPfUtils.getInstance().setValue("SHOW_DOT_" + HYApp.getInstance().getmUserId(), showDot ? 1 : 0);
        map_dot_iv.setSelected(!showDot);
        if (showDot) {
            mapView.drawDot(gpsPoint, sport.getDistance() / 100);
        } else {
            mapView.removeDot();
        }
    }

    /**
     * Persists the flag and passes it to the map. The dialog's positions 6 and 7 are the only
     * callers.
     */
    private void showMapText() {
        SPfUtils.getInstance().setValue("SHOW_MAP_TEXT_" + HYApp.getInstance().getmUserId(), showMapText ? 1 : 0);
        mapView.showMapText(showMapText);
    }

    /**
     * True from the moment shoreShoot starts the camera move until onMapShare runs. While it is
     * set, a finished camera change triggers the capture, and the 1403 timeout is allowed to
     * capture as well.
     */
    private boolean shootMoveBegin = false;

    /**
     * Starts the share capture. Calls are gated by ClickFilter.isMore keyed on ll_map's id with
     * 1000. The title bar and bottom panel are hidden so they are not drawn into the image, and
     * onResume shows them again. The 100 ms delay lets the hidden views be laid out before
     * shoreShoot runs.
     */
    public void onShare() {
        if (!ClickFilter.isMore(ll_map.getId(), 1000)) {
            return;
        }
        HYLog.d(TAG, "onShare begin");
        title_ll.setVisibility(View.GONE);
        rlScroll.setVisibility(View.GONE);

        if (null != mHandler) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shoreShoot();
                }
            }, 100);
        }
    }

    /**
     * With the map visible, it sets shootMoveBegin, reframes the camera to the whole track, and
     * queues 1403 as a fallback. Whichever comes first, onCameraChangeFinish or the timeout,
     * captures the map. With the map hidden (a track of two points or fewer), the panel is shared
     * with no map bitmap.
     */
    private void shoreShoot() {
        if (ll_map.getVisibility() == View.VISIBLE) {
            HYLog.d(TAG, "shoreShoot");
            //将地图移动到全局图
            shootMoveBegin = true;
            // Top and bottom are shifted by one pixel, so this framing is not the same as the
            // exact rect that onMapShare restores afterwards.
            mapView.moveCameraFromDetail(gpsPoint, rect.left, rect.top - 1, rect.right, rect.bottom - 1);
            if (null != mHandler) {
                // 相机移动回调未到达时，超时后直接截图
                mHandler.sendEmptyMessageDelayed(1403, 4000L);
            }
        } else {
            toShareActivity(null);
        }
    }


    /**
     * Receives the captured map from either path. The ClickFilter gate keyed on mapView's id is
     * applied before anything else. Clearing shootMoveBegin before the camera is moved back means
     * the resulting onCameraChangeFinish does not start a second capture, and a late 1403 does
     * nothing.
     */
    private void onMapShare(final Bitmap bm) {
        if (!ClickFilter.isMore(mapView.getId(), 1000)) {
            return;
        }
        HYLog.d(TAG, "onMapShare");
        shootMoveBegin = false;
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Restores the exact rect framing, then builds the share image from the
                    // captured bitmap.
                    mapView.moveCameraFromDetail(gpsPoint, rect.left, rect.top, rect.right, rect.bottom);
                    toShareActivity(bm);
                }
            });
        }
    }

    /**
     * Draws ll_parent into a bitmap. If that fails, a toast is shown and nothing is sent. With a
     * map bitmap, ScreenShootUtils.overrideBitmap combines the two and returns a path; otherwise
     * the panel alone is written as a compressed file. The result goes to shareCallback as a
     * one-item list tagged "bg", and is not delivered if no callback is set.
     */
    private void toShareActivity(Bitmap mapBitmap) {
        HYLog.d(TAG, "share map success");
        Bitmap bitmap = ScreenShootUtils.forceDrawCache(ll_parent);

        if (null == bitmap) {
            ToastUtil.toastShow(this.getContext(), getContext().getString(R.string.hy_share_fail_onsave));
            return;
        }

        String filePath;
        if (mapBitmap != null) {
            // 覆盖地图
            filePath = ScreenShootUtils.overrideBitmap(mapBitmap, bitmap);
        } else {
            filePath = new FileTools(getContext()).writeToCompressFile(bitmap);
        }

        SportShare sportShare = new SportShare("bg", filePath);
        ArrayList<SportShare> shareArr = new ArrayList<>();
        shareArr.add(sportShare);
        if (null != shareCallback) {
            shareCallback.onSuccess(shareArr);
        }

    }

    /**
     * Set by setShareCallBack and cleared in onDestroy. It receives the list of SportShare items
     * built by toShareActivity.
     */
    DataSource.DataSourceCallback<ArrayList<SportShare>> shareCallback = null;
    /**
     * Makes sure onReload is sent only for the first camera change that is not part of a share.
     */
    boolean isFirst = true;

    public void setShareCallBack(DataSource.DataSourceCallback<ArrayList<SportShare>> callBack) {
        this.shareCallback = callBack;
    }

    /**
     * The track is imported off the main thread and then applied on it. On io: parse the GPS and
     * pause data into gpsPoint, framed by rect, and rescale its distances. On main: choose between
     * map and fallback background, apply the layer and shading, and, if there is at least one
     * point, draw the animation after 100 ms. An exception in the import reaches the empty
     * onError, so none of the main-thread steps run.
     */
    public void explainGpsData(final Activity activity) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                gpsPoint = mapView.importSportNavi(sport.getGpsData(), sport.getPauseTimeData(), true, (sport.getDistance() / 100), rect.left, rect.top, rect.right, rect.bottom);
                // The scale factor is the recorded distance over the distance computed from the
                // points, times 100. Example: a recorded 500000 (5000 m) with a computed 4000
                // gives 500000 / 400000 = 1.25. Tracks of two points or fewer are not rescaled.
                if (gpsPoint != null && gpsPoint.size() > 2) {
                    int distance = AMapUtil.calculateDistance(gpsPoint);
                    float divide = sport.getDistance() / (distance * 100f);
                    AMapUtil.setCalculateDistance(gpsPoint, divide);
                }
                // The emitted value is ignored. The emission only hands control to the main thread
                // once gpsPoint is ready.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String dailyData) {
                        // A track that finishes loading after onDestroy finds mapView null and is
                        // dropped.
                        if (mapView == null) {
                            return;
                        }

                        // Only a track of more than two points shows the map. more_btn also
                        // requires sportBase. Otherwise the background view replaces the map.
                        if (gpsPoint != null && gpsPoint.size() > 2) {
                            if (sportBase != null) {
                                more_btn.setVisibility(View.VISIBLE);
                            } else {
                                more_btn.setVisibility(View.GONE);
                            }
                            ll_map.setVisibility(View.VISIBLE);
                            ll_bg.setVisibility(View.GONE);
                        } else {
                            more_btn.setVisibility(View.GONE);
                            ll_map.setVisibility(View.GONE);
                            ll_bg.setVisibility(View.VISIBLE);
                        }

                        // Both are applied even when the map is hidden, so the stored toggles
                        // reach the map and their icons.
                        changeLayer();
                        changeType();

                        // The threshold here is at least one point, lower than the more-than-two
                        // check above, so a one- or two-point track is still animated on the
                        // hidden map. The 100 ms delay runs after the visibility change, and the
                        // runnable checks the handler again in case onDestroy ran in between.
                        if (gpsPoint != null && gpsPoint.size() > 0) {

                            if (mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        drawTrackAni(activity);
                                    }
                                }, 100);
                            }

                        }
                    }

                    // Errors from the import end here, leaving the map and background visibility
                    // as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void onCityChanged(String cityCode) {

    }

    /**
     * During a share, the capture waits 500 ms after the camera settles. When the shot completes
     * it cancels the 1403 timeout and hands the bitmap to onMapShare. Outside a share, only the
     * first settle after load does anything: it sends onReload to the listener after 500 ms.
     */
    @Override
    public void onCameraChangeFinish(GpsPoint gpsPoint) {
        if (shootMoveBegin) {
            if (null != mHandler) {
                HYLog.d(TAG, "onCameraChangeFinish");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mapView.obtainShotMap(new TrackMapView.OnMapShotCallback() {
                            @Override
                            public void onShotMapCompleted(Bitmap bm) {
                                // Removing the timeout here means the fallback capture in
                                // handleMessage cannot start a second shot for the same share.
                                mHandler.removeMessages(1403);
                                onMapShare(bm);
                            }
                        });
                    }
                }, 500);

            }
        } else if (isFirst) {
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

    @Override
    public void onScaleChanged(GpsPoint gpsPoint) {

    }

    @Override
    public void onLocationChanged(boolean goBackCurPosition) {

    }

    @Override
    public void onBearingChanged(float bearing) {

    }

    /**
     * Sets the height, in pixels, of the status text view near the top of the layout.
     */
    public void setStatusTvHeight(int h) {
        statusTv.setHeight(h);
    }

    /**
     * Callbacks to the host. onTouch means the user asked to expand the bottom panel. onReload is
     * sent once after the first camera settle that is not part of a share.
     */
    public interface BottomTouchListener {
        void onTouch();

        void onReload();
    }
}
