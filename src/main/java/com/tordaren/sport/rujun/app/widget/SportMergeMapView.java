/*
 * Shows several sport records merged into one track map, with a header of totals, a detail grid,
 * and a share image built from what is on screen. The host calls initBase with the summary record
 * and then setSport with the record list, and initData draws each record's GPS segment in turn,
 * joined by pause lines. It then fits the camera, scales the points to the stored distance and
 * applies the saved layer, shade and dot settings. Sharing runs onShare, shoreShoot, a capture
 * from onCameraChangeFinish or the delayed 0x57B message, then onMapShare and toShareActivity,
 * which hands the image to shareCallback. The host must forward onResume, onPause,
 * onSaveInstanceState and onDestroy so the map follows the page lifecycle.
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
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.map.MapConstant;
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
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.event.EventShare;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 合并运动结果
 */
public class SportMergeMapView extends FrameLayout implements TrackMapView.MapViewListener, View.OnClickListener {

    private static final String TAG = "SportMergeMapView";

    /**
     * Track map that draws segments, markers and dots and takes snapshots; set to null in
     * onDestroy.
     */
    private TrackMapView mapView;

    private TextView mTvHisTime;

    private TextView sport_type_tv;
    private TextView sport_begin_time;
    private TextView sport_duration_tv;
    private TextView sport_distance_unit;
    private TextView sport_distance_tv;
    /**
     * All records' points in draw order, built anew by each initData with draw true; read by
     * changeDot and by the camera moves in the share flow, then cleared and nulled in onDestroy.
     */
    LinkedList<DetailPoint> gpsPoint;

    /**
     * Summary set by initBase; initData and changeDot read its distance, speeds and sport type.
     */
    private ItemSportBean sportBase;
    /**
     * Records to merge, drawn in list order.
     */
    private List<SportBean> sports;

    private View sport_user_ll;
    private ImageView sport_type_bg;
    private View title_ll;
    private ImageView map_layer_iv;
    private ImageView map_type_iv;
    private ImageView map_dot_iv;
    private RelativeLayout rlScroll;
    private ImageView more_btn;
    private View more_operate_ll;
    private View ll_map;
    private View ll_bg;

    private ImageView mIvUpMore;
    private View mDetailTopLy;
    private TextView mDetailValue;
    private TextView mDetailUnit;
    private View mLine1Column1Ly;
    private TextView mLine1Column1Value;
    private TextView mLine1Column1Name;
    private TextView mLine1Column1Unit;
    private View mLine1Column2Ly;
    private TextView mLine1Column2Value;
    private TextView mLine1Column2Name;
    private TextView mLine1Column2Unit;
    private View mLine1Column3Ly;
    private TextView mLine1Column3Value;
    private TextView mLine1Column3Name;
    private TextView mLine1Column3Unit;
    private View mLine2Column1Ly;
    private TextView mLine2Column1Value;
    private TextView mLine2Column1Name;
    private TextView mLine2Column1Unit;
    private View mLine2Column2Ly;
    private TextView mLine2Column2Value;
    private TextView mLine2Column2Name;
    private TextView mLine2Column2Unit;
    private View mLine2Column3Ly;
    private TextView mLine2Column3Value;
    private TextView mLine2Column3Name;
    private TextView mLine2Column3Unit;

    private BottomTouchListener listener;

    /**
     * Handler on the main looper, so its messages and runnables run on the UI thread; nulled in
     * onDestroy, after which handleMessage ignores late messages.
     */
    private Handler mHandler;
    /**
     * Finger-down position, used by the swipe check in the scroll area's touch listener.
     */
    private int x;
    private int y;
    private boolean showRoadLayer = false; // 是否显示标准图层
    private boolean showOnlyRoad = false; // 是否隐藏底图
    /**
     * Starts true but is replaced in initView by the stored per-user value, which defaults to 1
     * (shown).
     */
    private boolean showDot = true;
    /**
     * True from shoreShoot until onMapShare; while set, a camera-finish event or the 0x57B message
     * takes a map snapshot.
     */
    private boolean shootMoveBegin = false;
    private TextView avg_step_rate_tv;
    private TextView avg_step_rate_name_tv;
    private View steps_ll;
    private TextView steps_name_tv;
    private View avg_heart_rate_ll;
    private TextView avg_heart_rate_tv;
    private View avg_step_rate_ll;
    private TextView steps_tv;
    private TextView sport_energy_tv;

    private TextView sport_avg_pace_tv;
    private TextView sport_avg_pace_name;
    private TextView sport_hy_sport_best_pace_speed_tv;
    private TextView sport_hy_sport_best_pace_speed_name;
    /**
     * Camera padding computed in initData and reused by the share flow to nudge and restore the
     * view.
     */
    private Rect rect;

    /**
     * Root whose screenshot becomes the share background; emptied in onDestroy.
     */
    private FrameLayout ll_parent;

    /**
     * Constructor for creation in code; the saved state goes to the map's init.
     */
    public SportMergeMapView(Context context, Bundle savedInstanceState) {
        super(context);
        init(context, savedInstanceState);
    }

    /**
     * Constructors used for XML inflation; the map starts without saved state.
     */
    public SportMergeMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, (Bundle)null);
    }

    public SportMergeMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, (Bundle)null);
    }

    public void setOnBottomTouchListener(BottomTouchListener listener) {
        this.listener = listener;
    }

    /**
     * onTouch fires on an upward swipe or an arrow tap; onReload fires once, 500 ms after the
     * first camera settle outside a share.
     */
    public interface BottomTouchListener {
        void onTouch();

        void onReload();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Also shows the title bar and scroll area again, which onShare hides for the screenshot.
     */
    public void onResume() {
        if (null != mapView) {
            mapView.onResume();
        }
        title_ll.setVisibility(View.VISIBLE);
        rlScroll.setVisibility(View.VISIBLE);
    }

    public void onPause() {
        if (null != mapView) {
            mapView.onPause();
        }
    }

    /**
     * Clears the handler first, so no pending snapshot or reload runnable runs after the map is
     * destroyed and nulled.
     */
    public void onDestroy() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mapView) {
            mapView.onDestroy();
            mapView = null;
        }
        if (gpsPoint != null) {
            gpsPoint.clear();
            gpsPoint = null;
        }
        if (null != ll_parent) {
            ll_parent.removeAllViews();
        }
        shareCallback = null;
    }


    /**
     * Inflates the layout into this view and sets up the map before initView looks up the
     * controls. Map type 2 is only the start value; changeLayer sets 1 or 2 from the saved setting
     * after drawing.
     */
    private void init(Context context, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.hy_sport_map_layout, this, true);

        initHandler();
        rect = new Rect();
        mapView = view.findViewById(R.id.map_view);
        // Turns on the shade overlay whose color changeType sets.
        mapView.setDrawShade(true);
        mapView.init(savedInstanceState, false, false, false);
        mapView.setMapType(2);
        mapView.setListener(this);
        initView(view);

    }


    /**
     * Message 0x57B is the fallback snapshot that shoreShoot schedules. It only captures while
     * shootMoveBegin is still set, and the camera-finish path removes it when that path captures
     * first.
     */
    private void initHandler() {
        mHandler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (null == mHandler) {
                    return;
                }
                if (msg.what == 0x57B) {
                    if (shootMoveBegin) {
                        HYLog.d("shareViewShoot", "handleMessage beginshot");
                        mapView.obtainShotMap(new TrackMapView.OnMapShotCallback() {
                            @Override
                            public void onShotMapCompleted(Bitmap bitmap) {
                                onMapShare(bitmap);
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * Lets onCameraChangeFinish call onReload only on the first camera settle that is not part of
     * a share.
     */
    boolean isFirst = true;

    public void setSport(List<SportBean> sport, boolean draw) {
        this.sports = sport;

        // With draw false, the list is stored but nothing is drawn.
        initData(draw);
    }


    /**
     * Binds the controls and click handlers, fills in the current user's avatar and name from the
     * app singleton, and loads the three per-user map settings.
     */
    private void initView(View view) {
        Typeface typeface = FontUtil.getDINAlternateBoldFont(getContext());

        view.findViewById(R.id.titlebar_left_button).setOnClickListener(this);
        view.findViewById(R.id.share_btn).setOnClickListener(this);

        more_btn = (ImageView) view.findViewById(R.id.more_btn);
        view.findViewById(R.id.more_btn).setOnClickListener(this);

        ll_map = view.findViewById(R.id.ll_map);
        ll_bg = view.findViewById(R.id.ll_bg);
        ll_parent = view.findViewById(R.id.ll_parent);

        title_ll = view.findViewById(R.id.title_ll);

        sport_type_bg = view.findViewById(R.id.sport_type_bg);
        sport_user_ll = view.findViewById(R.id.sport_user_ll);
        User user = HYApp.getInstance().getmUser();
        ImageView userIcon = view.findViewById(R.id.user_iv);
        GlideUtils.displayImageBitmap(getContext(), userIcon, user.getUserAvatar());
        TextView userName = view.findViewById(R.id.user_name);
        userName.setText(user.getUserName());

        // sport
        sport_type_tv = (TextView) view.findViewById(R.id.sport_type_tv);
        sport_begin_time = (TextView) view.findViewById(R.id.sport_time);
        mTvHisTime = (TextView) view.findViewById(R.id.tv_his_time);
        sport_distance_tv = (TextView) view.findViewById(R.id.sport_distance_tv);
        sport_distance_tv.setTypeface(typeface);
        sport_distance_unit = (TextView) view.findViewById(R.id.sport_distance_unit);
        sport_duration_tv = (TextView) view.findViewById(R.id.sport_duration_tv);
        sport_duration_tv.setTypeface(typeface);
        rlScroll = view.findViewById(R.id.rl_scroll);
        // Returning true consumes every event so the whole gesture stays with this area. Example:
        // down at y=300 and a move to y=270 gives offsetY -30, below -20, so listener.onTouch runs
        // again on each later move past the threshold.
        view.findViewById(R.id.rl_scroll_ly).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //手指  X轴坐标
                        x = (int) motionEvent.getX();
                        y = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curX = motionEvent.getX();
                        float curY = motionEvent.getY();
                        int offsetY = ((int) curY) - y;

                        // 上滑超过阈值时通知展开
                        if (offsetY < -20) {
                            if (listener != null) {
                                listener.onTouch();
                            }
                        }
                        break;
                    default:
                        break;
                }

                return true;
            }
        });


        mIvUpMore = (ImageView) view.findViewById(R.id.iv_up_more);
        mIvUpMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTouch();
                }
            }
        });


        mDetailTopLy = view.findViewById(R.id.sport_detail_top_ly);
        mDetailValue = (TextView) view.findViewById(R.id.sport_detail_top_value);
        mDetailValue.setTypeface(typeface);
        mDetailUnit = (TextView) view.findViewById(R.id.sport_detail_top_unit);


        mLine1Column1Ly = view.findViewById(R.id.sport_detail_line1_column1_ly);
        mLine1Column2Ly = view.findViewById(R.id.sport_detail_line1_column2_ly);
        mLine1Column3Ly = view.findViewById(R.id.sport_detail_line1_column3_ly);

        mLine2Column1Ly = view.findViewById(R.id.sport_detail_line2_column1_ly);
        mLine2Column2Ly = view.findViewById(R.id.sport_detail_line2_column2_ly);
        mLine2Column3Ly = view.findViewById(R.id.sport_detail_line2_column3_ly);

        mLine1Column1Value = (TextView) view.findViewById(R.id.sport_detail_line1_column1_vaule);
        mLine1Column1Value.setTypeface(typeface);
        mLine1Column1Name = (TextView) view.findViewById(R.id.sport_detail_line1_column1_name);
        mLine1Column1Unit = (TextView) view.findViewById(R.id.sport_detail_line1_column1_unit);


        mLine1Column2Value = (TextView) view.findViewById(R.id.sport_detail_line1_column2_vaule);
        mLine1Column2Value.setTypeface(typeface);
        mLine1Column2Name = (TextView) view.findViewById(R.id.sport_detail_line1_column2_name);
        mLine1Column2Unit = (TextView) view.findViewById(R.id.sport_detail_line1_column2_unit);


        mLine1Column3Value = (TextView) view.findViewById(R.id.sport_detail_line1_column3_vaule);
        mLine1Column3Value.setTypeface(typeface);
        mLine1Column3Name = (TextView) view.findViewById(R.id.sport_detail_line1_column3_name);
        mLine1Column3Unit = (TextView) view.findViewById(R.id.sport_detail_line1_column3_unit);


        mLine2Column1Value = (TextView) view.findViewById(R.id.sport_detail_line2_column1_vaule);
        mLine2Column1Value.setTypeface(typeface);
        mLine2Column1Name = (TextView) view.findViewById(R.id.sport_detail_line2_column1_name);
        mLine2Column1Unit = (TextView) view.findViewById(R.id.sport_detail_line2_column1_unit);

        mLine2Column2Value = (TextView) view.findViewById(R.id.sport_detail_line2_column2_vaule);
        mLine2Column2Value.setTypeface(typeface);
        mLine2Column2Name = (TextView) view.findViewById(R.id.sport_detail_line2_column2_name);
        mLine2Column2Unit = (TextView) view.findViewById(R.id.sport_detail_line2_column2_unit);

        mLine2Column3Value = (TextView) view.findViewById(R.id.sport_detail_line2_column3_vaule);
        mLine2Column3Value.setTypeface(typeface);
        mLine2Column3Name = (TextView) view.findViewById(R.id.sport_detail_line2_column3_name);
        mLine2Column3Unit = (TextView) view.findViewById(R.id.sport_detail_line2_column3_unit);


        more_operate_ll = view.findViewById(R.id.more_operate_ll);
        more_operate_ll.setOnClickListener(this);

        map_layer_iv = (ImageView) view.findViewById(R.id.map_layer_iv);
        map_layer_iv.setOnClickListener(this);
        map_type_iv = (ImageView) view.findViewById(R.id.map_type_iv);
        map_type_iv.setOnClickListener(this);
        map_dot_iv = (ImageView) view.findViewById(R.id.map_dot_iv);
        map_dot_iv.setOnClickListener(this);

        // showOnlyRoad still holds its field default here, because the stored value is read below;
        // changeType sets the final icon once data is drawn.
        if (showOnlyRoad) {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_hidemap);
        } else {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_dismap);
        }
        // Settings are stored per user id as int 0 or 1; road layer and only-road default to 0,
        // and dots default to 1.
        showRoadLayer = (int) SPfUtils.getInstance().getValue("SHOW_ROAD_" + HYApp.getInstance().getmUserId(), 0) != 0;
        showOnlyRoad = (int) SPfUtils.getInstance().getValue("SHOW_ONLY_ROAD_" + HYApp.getInstance().getmUserId(), 0) != 0;
        showDot = (int) SPfUtils.getInstance().getValue("SHOW_DOT_" + HYApp.getInstance().getmUserId(), 1) != 0;

    }


    /**
     * Fills the header from the summary. The detail grid is filled only for the sport types in the
     * switch, and any other type leaves the grid as inflated.
     */
    public void initBase(ItemSportBean item) {
        this.sportBase = item;

        sport_type_bg.setImageResource(SportIconNameUtil.getSportBg(item.getSportType()));
        String name = SportIconNameUtil.getActivityName(item.getSportType());
        sport_type_tv.setText(name);


        // Start and end times on two lines, with the date parts joined by dots.
        sport_begin_time.setText(TimeUtil.parseTime(sportBase.getStartDate(), ".") + "\n" + TimeUtil.parseTime(sportBase.getEndDate(), "."));
        mTvHisTime.setText(getContext().getString(R.string.hy_sport_history_time1, HYApp.getInstance().getmUser().getDifferFromRegister(TimeUtil.getCurDateTime())));
        sport_duration_tv.setText(SportUtil.formatTime2(item.getActivityDuration()));


        switch (item.getSportType()) {
            case 0:
            case 1:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // Divides the distance by 100000 to get km, which treats it as centimetres: 523400
                // / 100000 = 5.234, shown as "5.23".
                String format = String.format(Locale.getDefault(), "%.2f", item.getDistance() / 100000f);
                sport_distance_tv.setText(format);
                sport_distance_unit.setText("km");


                mDetailTopLy.setVisibility(View.VISIBLE);
                mDetailValue.setText(item.getStep() + "");
                mDetailUnit.setText(getContext().getString(R.string.hy_common_step_unit));

                // 平均配速
                mLine1Column1Ly.setVisibility(View.VISIBLE);
                mLine1Column1Value.setText(SportUtil.formatPaceTime(SportDataUtil.getAvgSpeed(null, sportBase)));
                mLine1Column1Name.setText(getContext().getString(R.string.hy_sport_avg_pace_speed));
                mLine1Column1Unit.setVisibility(View.GONE);


                // 最快配速
                int maxSpeed = sportBase.getMaxSpeed();

                //计算最快配速
                if (maxSpeed == 0) {
                    maxSpeed = Math.round(SportUtil.getMaxValue(SportUtil.parseStringData(sportBase.getSpeedData())));
                }

                mLine1Column2Ly.setVisibility(View.VISIBLE);
                mLine1Column2Value.setText(SportUtil.formatPaceTime(maxSpeed));
                mLine1Column2Name.setText(getContext().getString(R.string.hy_sport_best_pace_speed));
                mLine1Column2Unit.setVisibility(View.GONE);

                // 平均心率
                mLine1Column3Ly.setVisibility(View.VISIBLE);
                mLine1Column3Value.setText(sportBase.getAvgHeart() + "");
                mLine1Column3Name.setText(getContext().getString(R.string.hy_sport_avg_heart));
                mLine1Column3Unit.setVisibility(View.GONE);

                // 卡路里
                mLine2Column1Ly.setVisibility(View.VISIBLE);
                mLine2Column1Value.setText(SportUtil.formatCal1(sportBase.getCalories()));
                mLine2Column1Name.setText(getContext().getString(R.string.hy_common_energy));
                mLine2Column1Unit.setText(getContext().getString(R.string.hy_common_cal_unit_bracket));

                // 平均步频
                int frequency = sportBase.getAvgFrequency();

                //计算平均步频
                if (frequency == 0) {
                    frequency = Math.round(SportUtil.getAvgValue(SportUtil.parseCompsiteStringData(sportBase.getStepData(), 0)));
                }

                mLine2Column2Ly.setVisibility(View.VISIBLE);
                mLine2Column2Value.setText(frequency + "");
                mLine2Column2Name.setText(getContext().getString(R.string.hy_sport_avg_frequency));
                mLine2Column2Unit.setText(getContext().getString(R.string.hy_sport_avg_frequency_unit));


                // 平均步幅
                mLine2Column3Ly.setVisibility(View.VISIBLE);
                // Skips the division when steps are zero, so the value text keeps whatever it
                // held. Example: 100000 cm over 1250 steps gives 100000 / 125000 = 0.80.
                if (sportBase.getStep() != 0) {
                    format = String.format(Locale.getDefault(), "%.2f", sportBase.getDistance() / (sportBase.getStep() * 100f));
                    mLine2Column3Value.setText(format);
                }
                mLine2Column3Name.setText(getContext().getString(R.string.hy_sport_detail_stride_avg));
                mLine2Column3Unit.setText(getContext().getString(R.string.hy_sport_detail_stride_avg_unit));


                break;


        }
    }

    private void initData(boolean draw) {
        // With draw false nothing is drawn and gpsPoint keeps its previous value. initBase must have
        // set sportBase first, because drawing and calibration read it.
        if (!draw)
            return;
        // The rect uses sport_user_ll's laid-out position, so these values are only meaningful
        // once layout has run.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenh = dm.heightPixels;
        int screenw = dm.widthPixels;
        // Adds 80 dp to every side of the camera padding.
        int padding = ScreenUtil.dp2Px(80);

        rect.left = sport_user_ll.getLeft() + padding;
        rect.top = sport_user_ll.getTop() + padding;
        rect.right = screenw - sport_user_ll.getRight() + padding;
        rect.bottom = screenh - sport_user_ll.getBottom() + padding;


        gpsPoint = new LinkedList<>();

        if (sports != null && sports.size() > 0) {
            DetailPoint lastEndPoint = null;
            // Reused for each record and cleared at the top of the loop; addAll copies its
            // elements into gpsPoint before the next clear.
            LinkedList<DetailPoint> subList = new LinkedList<>();
            int offset = 0;
            int size = sports.size();
            for (int a = 0; a < size; ++a) {
                subList.clear();
                // Parses one record's stored GPS string into points, passing that record's own
                // distance.
                LinkedList<GpsPoint> navi = SportUtil.explainNavi(sports.get(a).getGpsData(), "", true, sports.get(a).getDistance());
                if (navi != null && navi.size() > 0) {
                    // Marks the first and last points of each segment as pause points, which sets
                    // them apart as segment ends.
                    navi.get(0).setPausePoint(true);
                    navi.get(navi.size() - 1).setPausePoint(true);
                    int len = navi.size();
                    for (int i = 0; i < len; i++) {
                        // Shifts indices by the previous segment's last index so they keep rising
                        // across records. Example: if the first segment ends at index 99, the
                        // second segment's indices become 99 plus its own values.
                        navi.get(i).setIndex(navi.get(i).getIndex() + offset);
                        DetailPoint point = new DetailPoint(0, navi.get(i));
                        subList.add(point);
                    }
                    // From the second non-empty segment on, a pause line joins the previous
                    // segment's end to this one's start, with the pause and pause-end markers at
                    // the two ends.
                    if (lastEndPoint != null) {
                        mapView.drawPauseLine(lastEndPoint, subList.get(0));
                        mapView.drawPoint(true, MapConstant.MARKER_PAUSE_POINT, lastEndPoint.getLatLng());
                        mapView.drawPoint(true, MapConstant.MARKER_PAUSE_END_POINT, subList.get(0).getLatLng());
                    }
                    lastEndPoint = subList.get(subList.size() - 1);
                    offset = navi.get(navi.size() - 1).getIndex();
                }
                // Colors each segment from that record's own speed data and its average speed,
                // using the summary's sport type.
                mapView.drawPath(subList, SportUtil.parseCompsiteStringData(sports.get(a).getSpeedData(), 0), SportDataUtil.getAvgSpeed(sports.get(a), sportBase), sportBase.getSportType());
                gpsPoint.addAll(subList);
            }
        }
        // Start and end markers go on the first and last points of the whole merged track; with no
        // points the camera moves to the user's position instead.
        if (gpsPoint != null && gpsPoint.size() > 0) {
            mapView.drawPoint(true, MapConstant.MARKER_SPORT_START, gpsPoint.get(0).getLatLng());
            mapView.drawPoint(true, MapConstant.MARKER_SPORT_END, gpsPoint.get(gpsPoint.size() - 1).getLatLng());
            mapView.moveCameraFromDetail(gpsPoint, rect.left, rect.top, rect.right, rect.bottom);
        } else {
            mapView.forceToMyPosition();
        }

        //校准数据
        if (gpsPoint != null && gpsPoint.size() > 2) {
            int calculateDistance = AMapUtil.calculateDistance(gpsPoint);
            float scale = this.sportBase.getDistance() / (calculateDistance * 100f);

            AMapUtil.setCalculateDistance(gpsPoint, scale);
            // Map controls and the map area show only when a usable track exists; otherwise a
            // plain background is shown.
            more_btn.setVisibility(View.VISIBLE);
            ll_map.setVisibility(View.VISIBLE);
            ll_bg.setVisibility(View.GONE);
        } else {
            more_btn.setVisibility(View.GONE);
            ll_map.setVisibility(View.GONE);
            ll_bg.setVisibility(View.VISIBLE);
        }


        // Applies the saved settings after drawing, so changeDot draws over the gpsPoint just
        // built.
        changeLayer();
        changeType();
        changeDot();
    }


    /**
     * Each map option also closes the more panel and resets the more icon before toggling its
     * setting. The share button only posts EventShare(1); the share flow starts when onShare is
     * called.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_button:
                ((Activity) getContext()).finish();

                break;
            case R.id.more_btn:
                more_operate_ll.setVisibility(View.VISIBLE);
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more_s);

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
                more_btn.setImageResource(R.mipmap.navigationbar_motionanalysis_icon_more);
                showDot = !showDot;
                changeDot();
                break;
            case R.id.share_btn:
                EventBus.getDefault().post(new EventShare(1));
                break;
        }
    }

    /**
     * Saves the setting, then selects map type 1 with the road layer or 2 without. The icon is
     * selected when the road layer is off.
     */
    private void changeLayer() {
        SPfUtils.getInstance().setValue("SHOW_ROAD_" + HYApp.getInstance().getmUserId(), showRoadLayer ? 1 : 0);
        map_layer_iv.setSelected(!showRoadLayer);
        if (showRoadLayer)
            mapView.setMapType(1);
        else
            mapView.setMapType(2);
    }

    /**
     * Saves the setting and swaps the icon. The shade is opaque grey (72,72,72) when the base map
     * is hidden, and otherwise dark grey at alpha 255*3/5 = 153, about 60%, so the base map still
     * shows through.
     */
    private void changeType() {
        SPfUtils.getInstance().setValue("SHOW_ONLY_ROAD_" + HYApp.getInstance().getmUserId(), showOnlyRoad ? 1 : 0);

        if (showOnlyRoad) {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_dismap);
        } else {
            map_type_iv.setImageResource(R.mipmap.motionanalysis_icon_hidemap_h);
        }


        if (showOnlyRoad) {
            mapView.setShadeColor(Color.argb(255, 72, 72, 72));
        } else {
            mapView.setShadeColor(Color.argb(255 * 3 / 5, 32, 32, 32));
        }

    }


    /**
     * Saves the setting and draws or removes the dots. Dividing the distance by 100 gives metres:
     * 500000 → 5000.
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
     * Returns early when ClickFilter.isMore rejects a repeat within 1000 ms for ll_map's id. The
     * title bar and scroll area are hidden so they stay out of the screenshot, and the 100 ms
     * delay gives the view time to lay out again before shoreShoot.
     */
    public void onShare() {
        if (!ClickFilter.isMore(ll_map.getId(), 1000)) {
            return;
        }
        HYLog.d("shareViewShoot", "onShare begin");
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
     * Moving the camera with top and bottom one pixel smaller makes a real camera change, so
     * onCameraChangeFinish fires and captures. The 1200*5 = 6000 ms message is the fallback if
     * that event does not capture first. Without a visible map, only the view screenshot is
     * shared, with an empty path.
     */
    private void shoreShoot() {
        if (ll_map.getVisibility() == View.VISIBLE) {
            HYLog.d("shareViewShoot", "shoreShoot");
            shootMoveBegin = true;

            mapView.moveCameraFromDetail(gpsPoint, rect.left, rect.top - 1, rect.right, rect.bottom - 1);

            if (null != mHandler) {
                mHandler.sendEmptyMessageDelayed(0x57B, 1200 * 5);
            }
        } else {
            toShareActivity("");
        }


    }

    /**
     * Both snapshot paths end here; the ClickFilter check keyed on mapView's id drops a repeat
     * within 1000 ms. Clearing shootMoveBegin stops later camera events from capturing again.
     */
    private void onMapShare(Bitmap bitmap) {
        if (!ClickFilter.isMore(mapView.getId(), 1000)) {
            return;
        }
        HYLog.d("shareViewShoot", "onMapShare");
        shootMoveBegin = false;
        // Writes the snapshot to a compressed file. The camera then returns to the unshifted
        // padding on the UI thread before the file path is passed on.
        String secondUrl = new FileTools(getContext()).writeToCompressFile(bitmap);
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mapView.moveCameraFromDetail(gpsPoint, rect.left, rect.top, rect.right, rect.bottom);
                    toShareActivity(secondUrl);
                }
            });
        }
    }

    /**
     * Screenshots ll_parent; if that save fails it shows a toast and the callback gets nothing. A
     * non-empty map path is combined with the screenshot through overrideBitmap, and the result
     * goes to shareCallback as one "bg" SportShare.
     */
    private void toShareActivity(String path) {
        HYLog.d("shareViewShoot", "share map success");
        String savePath = ScreenShootUtils.saveViewToBitmap(ll_parent);
        if (TextUtils.isEmpty(savePath)) {
            ToastUtil.toastShow(getContext(), getContext().getString(R.string.hy_share_fail_onsave));
            return;
        }
        String bgPath = !TextUtils.isEmpty(path) ? ScreenShootUtils.overrideBitmap(path, savePath) : savePath;
        SportShare mergeSport = new SportShare("bg", bgPath);
        ArrayList<SportShare> shares = new ArrayList<>();
        shares.add(mergeSport);
        if (shareCallback != null) {
            shareCallback.onSuccess(shares);
        }
    }

    /**
     * Map callbacks this view does not need are left empty.
     */
    @Override
    public void onBearingChanged(float v) {
    }

    @Override
    public void onCityChanged(String s) {
    }

    @Override
    public void onLocationChanged(boolean b) {
    }

    @Override
    public void onScaleChanged(GpsPoint gpsPoint) {
    }

    /**
     * During a share, waits 500 ms for the map to settle, captures, and removes the pending 0x57B
     * fallback before onMapShare. Outside a share, the first settle schedules a single onReload
     * 500 ms later.
     */
    @Override
    public void onCameraChangeFinish(GpsPoint gpsPoint) {
        if (shootMoveBegin) {
            if (mHandler != null) {
                HYLog.d("shareViewShoot", "onCameraChangeFinish");

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mapView.obtainShotMap(new TrackMapView.OnMapShotCallback() {
                            @Override
                            public void onShotMapCompleted(Bitmap bitmap) {
                                mHandler.removeMessages(0x57B);
                                onMapShare(bitmap);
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
                    if (listener != null)
                        listener.onReload();
                }
            }, 500);
        }
    }


    /**
     * Receives the finished share list from toShareActivity; set to null in onDestroy.
     */
    DataSource.DataSourceCallback<ArrayList<SportShare>> shareCallback = null;

    public void setShareCallBack(DataSource.DataSourceCallback<ArrayList<SportShare>> callback) {
        this.shareCallback = callback;

    }

}
