/*
 * Lays out a workout-detail screen that combines a heart-rate zone panel, up to five line charts
 * (pace, heart rate, frequency, height, stride) and two effect arcs, all filled from one
 * ItemSportBean. setSport stores the record and calls loadData, which builds the cumulative
 * segment boundaries in actSegTimes and hands them to every chart it shows. The charts share the
 * type codes 1 to 5: loadData uses them when filling the charts, onMoreClick when opening the
 * landscape view, and refreshMergeSportDetailChartView when overlaying two series on one chart.
 * shareViewShoot captures the visible panels on an IO thread and returns them to the caller on the
 * main thread.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.ArcView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailLandscapeActivity;
import com.tordaren.sport.rujun.app.event.EventCustomChartTypeShow;
import com.tordaren.sport.rujun.app.viewmodel.vo.ItemHeartRateAreaBean;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.api.RecordApi;
import com.tordaren.sport.rujun.data.manager.DetailDataManager;
import com.tordaren.sport.rujun.data.model.dto.LandLineBean;
import com.tordaren.sport.rujun.data.model.dto.LandMarkBean;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.remote.SportDetailRecordDataSource;
import com.tordaren.sport.rujun.event.EventPublishSport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SportMergeDetailChartView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = SportMergeDetailChartView.class.getSimpleName();
    private ViewLineChartWrapper viewPace;
    private ViewLineChartWrapper viewHeart;
    private ViewLineChartWrapper viewFrequency;

    private ViewLineChartWrapper viewHeight;
    private ViewLineChartWrapper viewStride;



    private RecordingCircleView circleView;
    private HeartAreaView heartAreaView;

    private LinearLayout rlAppraise;

    private TextView mTvTitle;
    private TextView mTvTitleStpottime;
    private ArcView mLeftArcView;
    private TextView mLeftTextView;
    private ArcView mRightArcView;
    private TextView mRightTextView;

    private TextView mBottomValueTextView;
    private ItemSportBean sport;

    /**
     * Y coordinate of the last ACTION_DOWN. dispatchTouchEvent compares later moves against it to
     * tell a downward pull from an upward one.
     */
    private float y;
    private BackListener backListener;



    /**
     * Cumulative segment boundaries built in loadData, or null when the record has fewer than two
     * segments. The same array goes to every chart, to the landscape screen and to the dual-series
     * overlay, so all of them mark segments at the same x positions.
     */
    float[] actSegTimes = null;

    public SportMergeDetailChartView(Context context) {
        super(context);
        init(context);
    }

    public SportMergeDetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SportMergeDetailChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public void setOnBackListener(BackListener backListener) {
        this.backListener = backListener;
    }


    /**
     * Inflates the layout into this view, so its children become direct content of the widget, and
     * caches the chart wrappers, panels and labels that later calls use. Both arcs get a maximum
     * of 10, and loadData later sets their progress on that scale. The analysis and jump-record
     * sections of the shared layout are always hidden in this view.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hy_sport_chart_view, this, true);
        viewPace = view.findViewById(R.id.view_pace);
        viewHeart = view.findViewById(R.id.view_heart_rate);
        viewFrequency = view.findViewById(R.id.view_frequency);
        viewHeight = view.findViewById(R.id.view_height);
        viewStride = view.findViewById(R.id.view_stride);
        circleView = view.findViewById(R.id.circle_view);
        heartAreaView = view.findViewById(R.id.heart_area_view);
        rlAppraise = view.findViewById(R.id.rl_appraise);
        RelativeLayout ivShare = view.findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitleStpottime = view.findViewById(R.id.tv_title_stpottime);
        mLeftArcView = view.findViewById(R.id.letf_progress);
        mLeftTextView = view.findViewById(R.id.letf_textview);
        mLeftArcView.setMaxProgress(10);

        mRightArcView = view.findViewById(R.id.right_progress);
        mRightArcView.setMaxProgress(10);
        mRightTextView = view.findViewById(R.id.right_textview);

        mBottomValueTextView = view.findViewById(R.id.bottom_value_textview);

        // Opens the term explanation page for the current sport type. Taps made before setSport
        // has run do nothing, because sport is still null.
        view.findViewById(R.id.iv_term_explain).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sport != null) {
                    TermExplainActivity.startTermExplain(context,SportDataUtil.getSportTermExplainName(sport.getSportType()));
                }
            }
        });

        view.findViewById(R.id.ll_analysis_ly).setVisibility(View.GONE);


        view.findViewById(R.id.ll_jump_record_icon_ly).setVisibility(View.GONE);


    }

    /**
     * Stores the record and rebuilds every panel from it before the header is filled in. A caller
     * can therefore call it again with another record to refresh the whole view.
     */
    public void setSport(ItemSportBean sport) {
        this.sport = sport;
        loadData();
        mTvTitle.setText(SportIconNameUtil.getActivityName(sport.getSportType()));
        // The first 10 characters of the start and end strings are compared as the calendar day.
        // If both fall on one day, the header shows the first 10 characters of the activity date.
        // Otherwise it shows a range such as "MM.dd-MM.dd" built from the parsed start and end.
        // All three strings must be at least 10 characters long, or substring throws.
        if (sport.getStartDate().substring(0, 10).equals(sport.getEndDate().substring(0, 10))) {
            mTvTitleStpottime.setText(sport.getActivityDate().substring(0, 10));
        } else {
            mTvTitleStpottime.setText(
                    TimeUtil.getTime(TimeUtil.getStringToDates(sport.getStartDate()).getTime(), "MM.dd")
                            + "-" + TimeUtil.getTime(TimeUtil.getStringToDates(sport.getEndDate()).getTime(), "MM.dd"));
        }

    }

    /**
     * Rebuilds every panel from the current sport. The rings panel is always hidden here. The
     * heart-rate zone panel and each line chart are shown only when DetailDataManager returns data
     * for them, and hidden otherwise. Each shown chart is tagged with its type code and the shared
     * segment boundaries, and its "more" button is wired to onMoreClick with that same code.
     */
    private void loadData() {
        circleView.setVisibility(GONE);
        List<ItemHeartRateAreaBean> heartAreaData = DetailDataManager.getHeartRateDetailEx(sport, sport.getActivityDuration());
        if (heartAreaData != null) {
            heartAreaView.setVisibility(VISIBLE);
            heartAreaView.setData(heartAreaData);
        } else {
            heartAreaView.setVisibility(GONE);
        }
        // The composite segment string parses to per-segment values. The loop keeps a running sum
        // of each value divided by 60 and leaves out the last value, because the end of the final
        // segment is the end of the chart. For example, {600, 900, 300} gives {10.0, 25.0}.
        int[] ints = SportUtil.parseCompsiteStringData(sport.getActSegTime(), 0);
        actSegTimes = null;
        if (null != ints && ints.length >= 1) {
            actSegTimes = new float[ints.length - 1];
            float total = 0;
            for (int i = 0, len = ints.length - 1; i < len; i++) {
                total += (ints[i]) / 60f;
                actSegTimes[i] = total;
            }
        }
        // A single segment produces an empty array, which is turned into null here. Charts and the
        // landscape screen therefore see null rather than a zero-length array when there are no
        // inner boundaries.
        if (null == actSegTimes || 0 == actSegTimes.length) {
            actSegTimes = null;
        }


        LineBean paceLineBean = DetailDataManager.getPaceData(sport);
        if (paceLineBean != null) {
            viewPace.setVisibility(VISIBLE);
            viewPace.setData(paceLineBean.getNativeViewBean(), paceLineBean, 1, actSegTimes);
            viewPace.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(1);
                }
            });
        } else {
            viewPace.setVisibility(GONE);
        }

        LineBean heartLineBean = DetailDataManager.getHeartData(sport);
        if (heartLineBean != null) {
            viewHeart.setVisibility(VISIBLE);
            viewHeart.setData(heartLineBean.getNativeViewBean(), heartLineBean, 2, actSegTimes);
            viewHeart.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(2);
                }
            });
        } else {
            viewHeart.setVisibility(GONE);
        }

        LineBean frequencyLineBean = DetailDataManager.getFrequencyData(sport);
        if (frequencyLineBean != null) {
            viewFrequency.setVisibility(VISIBLE);
            viewFrequency.setData(frequencyLineBean.getNativeViewBean(), frequencyLineBean, 3, actSegTimes);
            viewFrequency.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(3);
                }
            });
        } else {
            viewFrequency.setVisibility(GONE);
        }

        LineBean heightLineBean = DetailDataManager.getHeightData(sport);
        if (heightLineBean != null) {
            viewHeight.setVisibility(VISIBLE);
            viewHeight.setData(heightLineBean.getNativeViewBean(), heightLineBean, 4, actSegTimes);
            viewHeight.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(4);
                }
            });
        } else {
            viewHeight.setVisibility(GONE);
        }

        // The stride chart is considered only for sport type 11. For any other type it is hidden
        // without querying stride data.
        if (sport.getSportType() == 11) {
            LineBean strideLineBean = DetailDataManager.getStrideData(sport);
            if (strideLineBean == null) {
                viewStride.setVisibility(GONE);
            } else {
                viewStride.setVisibility(VISIBLE);
                viewStride.setData(strideLineBean.getNativeViewBean(), strideLineBean, 5, actSegTimes);
                viewStride.setOnMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClick(5);
                    }
                });
            }
        } else {
            viewStride.setVisibility(GONE);
        }


        // Sets the anaerobic (left) and aerobic (right) values as float progress on the 0–10 arc
        // scale set in init, with fixed captions.
        mLeftArcView.setProgress((sport.getAnaerobic() / 10f) * 10);
        mLeftTextView.setText(R.string.hy_sport_result_anaerobic);
        mRightArcView.setProgress((sport.getAerobic() / 10f) * 10);
        mRightTextView.setText(R.string.hy_sport_result_aerobic);
    }


    /**
     * Claims the gesture on touch-down so an enclosing scrolling parent does not steal it. A move
     * is handed back to the parent only when the finger travels downward and this view is scrolled
     * to its top, so pulling down from the top still reaches the parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // let the parent take over when pulling down at the top
                if (y < ev.getY() && getScrollY() <= 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reacts only to the back-to-top id and forwards it to the registered BackListener when there
     * is one. Clicks from any other view that uses this listener fall through without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:
                if (backListener != null) {
                    backListener.onBack();
                }
                break;
        }

    }

    /**
     * Opens the landscape detail screen for the chart whose "more" button was tapped, using codes
     * 1 pace, 2 heart rate, 3 frequency, 4 height and 5 stride. The tapped chart's data is always
     * first in the list, followed by the other charts that hold data in the fixed order pace,
     * heart, frequency, height, stride. The tapped chart's current left and right show types and
     * the segment boundaries are passed along. For example, code 3 with only pace and heart data
     * gives [frequency, pace, heart].
     */
    public void onMoreClick(int type) {

        ArrayList<LineBean> list = new ArrayList<>();
        // The landmark data is built from the record on every tap, so it always matches the
        // current sport.
        LandMarkBean markBean = DetailDataManager.getLandMarkBean(sport);
        if(type==1){
            // No null check is made for the tapped chart itself. It is only reachable through a
            // listener that loadData installs when that chart's data is non-null.
            list.add(viewPace.getData());
            if (viewHeart.getData() != null) {
                list.add(viewHeart.getData());
            }
            if (viewFrequency.getData() != null) {
                list.add(viewFrequency.getData());
            }
            if (viewHeight.getData() != null) {
                list.add(viewHeight.getData());
            }
            if (viewStride.getData() != null) {
                list.add(viewStride.getData());
            }
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, markBean, list, viewPace.getShowType().getLeftShowType(), viewPace.getShowType().getRightShowType(), actSegTimes);
        }else if(type==2){
            list.add(viewHeart.getData());
            if (viewPace.getData() != null) {
                list.add(viewPace.getData());
            }
            if (viewFrequency.getData() != null) {
                list.add(viewFrequency.getData());
            }
            if (viewHeight.getData() != null) {
                list.add(viewHeight.getData());
            }
            if (viewStride.getData() != null) {
                list.add(viewStride.getData());
            }
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, markBean, list, viewHeart.getShowType().getLeftShowType(), viewHeart.getShowType().getRightShowType(), actSegTimes);
        }else if(type==3){
            list.add(viewFrequency.getData());
            if (viewPace.getData() != null) {
                list.add(viewPace.getData());
            }
            if (viewHeart.getData() != null) {
                list.add(viewHeart.getData());
            }
            if (viewHeight.getData() != null) {
                list.add(viewHeight.getData());
            }
            if (viewStride.getData() != null) {
                list.add(viewStride.getData());
            }
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, markBean, list, viewFrequency.getShowType().getLeftShowType(), viewFrequency.getShowType().getRightShowType(), actSegTimes);
        }else if(type==4){
            list.add(viewHeight.getData());
            if (viewPace.getData() != null) {
                list.add(viewPace.getData());
            }
            if (viewHeart.getData() != null) {
                list.add(viewHeart.getData());
            }
            if (viewFrequency.getData() != null) {
                list.add(viewFrequency.getData());
            }
            if (viewStride.getData() != null) {
                list.add(viewStride.getData());
            }
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, markBean, list, viewHeight.getShowType().getLeftShowType(), viewHeight.getShowType().getRightShowType(), actSegTimes);
        }else if(type==5){
            list.add(viewStride.getData());
            if (viewPace.getData() != null) {
                list.add(viewPace.getData());
            }
            if (viewHeart.getData() != null) {
                list.add(viewHeart.getData());
            }
            if (viewFrequency.getData() != null) {
                list.add(viewFrequency.getData());
            }
            if (viewHeight.getData() != null) {
                list.add(viewHeight.getData());
            }
            Navigator.overlay(getContext(), SportDetailLandscapeActivity.class, markBean, list, viewStride.getShowType().getLeftShowType(), viewStride.getShowType().getRightShowType(), actSegTimes);
        }
    }


    /**
     * Builds the share images for every visible panel in screen order and sends the resulting list
     * to the callback on the main thread. The rings view is switched to its screenshot resources
     * before capture and reset afterwards, in the consumer, so the reset waits until all captures
     * have finished.
     */
    public void shareViewShoot(final DataSource.DataSourceCallback<List<SportShare>> callback) {
        circleView.setScreenShootRes();

        Observable.create(new ObservableOnSubscribe<List<SportShare>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportShare>> e) throws Exception {
                List<SportShare> list = new ArrayList<>();
                // Each visible panel is saved to a bitmap and paired with its title and unit.
                // Hidden panels are skipped, so the list length depends on which charts loadData
                // showed.
                if (circleView.getVisibility() == VISIBLE) {
                    String urlString = ScreenShootUtils.saveViewToBitmap(circleView.getChildView());
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(urlString);
                    sportShare.setTitleName(circleView.getTitleString());
                    sportShare.setTitleUnit(circleView.getUnitString());
                    list.add(sportShare);
                }

                if (viewPace.getVisibility() == VISIBLE) {
                    String urlString = ScreenShootUtils.saveViewToBitmap(viewPace.getScreenShotView());
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(urlString);
                    sportShare.setTitleName(viewPace.getTitleString());
                    sportShare.setTitleUnit(viewPace.getUnitString());
                    list.add(sportShare);
                }
                if (viewHeart.getVisibility() == VISIBLE) {
                    String urlString = ScreenShootUtils.saveViewToBitmap(viewHeart.getScreenShotView());
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(urlString);
                    sportShare.setTitleName(viewHeart.getTitleString());
                    sportShare.setTitleUnit(viewHeart.getUnitString());
                    list.add(sportShare);
                }
                if (viewFrequency.getVisibility() == VISIBLE) {
                    String urlString = ScreenShootUtils.saveViewToBitmap(viewFrequency.getScreenShotView());
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(urlString);
                    sportShare.setTitleName(viewFrequency.getTitleString());
                    sportShare.setTitleUnit(viewFrequency.getUnitString());
                    list.add(sportShare);
                }
                if (viewHeight.getVisibility() == VISIBLE) {
                    String urlString = ScreenShootUtils.saveViewToBitmap(viewHeight.getScreenShotView());
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(urlString);
                    sportShare.setTitleName(viewHeight.getTitleString());
                    sportShare.setTitleUnit(viewHeight.getUnitString());
                    list.add(sportShare);
                }


                if (viewStride.getVisibility() == VISIBLE) {
                    String urlString = ScreenShootUtils.saveViewToBitmap(viewStride.getScreenShotView());
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(urlString);
                    sportShare.setTitleName(viewStride.getTitleString());
                    sportShare.setTitleUnit(viewStride.getUnitString());
                    list.add(sportShare);
                }


                // The heart-rate zone panel and the appraisal block have no unit, so they get a
                // fixed string title and an empty unit.
                if (heartAreaView.getVisibility() == VISIBLE) {
                    String urlString = ScreenShootUtils.saveViewToBitmap(heartAreaView.getChildView());
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(urlString);
                    sportShare.setTitleName(getContext().getString(R.string.hy_heart_rate_warn));
                    sportShare.setTitleUnit("");
                    list.add(sportShare);
                }
                // The appraisal block is captured whatever its visibility and always ends the
                // list. The list therefore holds at least one entry.
                String urlString = ScreenShootUtils.saveViewToBitmap(rlAppraise);
                SportShare sportShare = new SportShare();
                sportShare.setImageUrl(urlString);
                sportShare.setTitleName(getContext().getString(R.string.hy_sport_title_appraise1));
                sportShare.setTitleUnit("");
                list.add(sportShare);
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SportShare>>() {
            @Override
            public void accept(List<SportShare> sportShares) throws Exception {
                HYLog.i(TAG, "result = sportShares = " + sportShares.toString());
                circleView.resetRes();
                callback.onSuccess(sportShares);
            }
        });
    }

    /**
     * Overlays two series on one chart after the user picks a custom pair. The right series comes
     * from the chart matching chartShowRight. The chart matching chartShowLeft receives both
     * series through setDoubleData, so the overlay is drawn on the left-type chart. For example,
     * left 2 and right 1 redraws the heart-rate chart with pace as its second series. A null event
     * is ignored.
     */
    public void refreshMergeSportDetailChartView(EventCustomChartTypeShow eventCustomChartTypeShow) {
        if(eventCustomChartTypeShow==null) return;
        ViewLineChartWrapper.ShowType showType = new ViewLineChartWrapper.ShowType();
        showType.setLeftShowType(eventCustomChartTypeShow.chartShowLeft);
        showType.setRightShowType(eventCustomChartTypeShow.chartShowRight);
        LandLineBean leftLineBean = new LandLineBean();
        LandLineBean rightLineBean = new LandLineBean();
        // A right code outside 1 to 5 leaves rightLineBean as a freshly constructed, unfilled
        // bean.
        switch (eventCustomChartTypeShow.chartShowRight) {
            case 1:
                rightLineBean.setDataFromLine(viewPace.getData());
                break;
            case 2:
                rightLineBean.setDataFromLine(viewHeart.getData());
                break;
            case 3:
                rightLineBean.setDataFromLine(viewFrequency.getData());
                break;
            case 4:
                rightLineBean.setDataFromLine(viewHeight.getData());
                break;
            case 5:
                rightLineBean.setDataFromLine(viewStride.getData());
                break;
        }
        // When no sport is set yet, 0 is passed as the sport type.
        int sportId = (sport != null) ? sport.getSportType() : 0;
        // A left code outside 1 to 5 matches no case, so no chart is redrawn.
        switch (eventCustomChartTypeShow.chartShowLeft) {
            case 1:
                leftLineBean.setDataFromLine(viewPace.getData());
                viewPace.setDoubleData(leftLineBean, rightLineBean, showType, sportId, actSegTimes);
                break;
            case 2:
                leftLineBean.setDataFromLine(viewHeart.getData());
                viewHeart.setDoubleData(leftLineBean, rightLineBean, showType, sportId, actSegTimes);
                break;
            case 3:
                leftLineBean.setDataFromLine(viewFrequency.getData());
                viewFrequency.setDoubleData(leftLineBean, rightLineBean, showType, sportId, actSegTimes);
                break;
            case 4:
                leftLineBean.setDataFromLine(viewHeight.getData());
                viewHeight.setDoubleData(leftLineBean, rightLineBean, showType, sportId, actSegTimes);
                break;
            case 5:
                leftLineBean.setDataFromLine(viewStride.getData());
                viewStride.setDoubleData(leftLineBean, rightLineBean, showType, sportId, actSegTimes);
                break;
        }
    }


    /**
     * Shows a delete-confirmation dialog. The left button starts the server-side delete, and the
     * right button only closes the dialog.
     */
    private void showTipDialog() {
        AlertDialogUtil.DialogBean b = new AlertDialogUtil.DialogBean();
        b.title = getContext().getString(R.string.hy_sport_record_del_notice_title);
        b.content = getContext().getString(R.string.hy_sport_record_del_notice_content);
        b.leftButtonText = getContext().getString(R.string.hy_common_delete);
        b.rightButtonText = getContext().getString(R.string.hy_sport_record_del_notice_not_del);
        AlertDialogUtil.showRemindDialog(getContext(), b, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View view) {
                delAnalysisDetail();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    /**
     * Builds a delete request from the current record's date, id, sport type and watch id, plus
     * the app's current user id. A successful delete is broadcast on the default EventBus as an
     * EventPublishSport with STATE_DEL so other screens can react. A failed request leaves
     * everything unchanged, and sport must already be set before this is called.
     */
    private void delAnalysisDetail() {
        RecordApi.RequestDetailBean requestDetailBean = new RecordApi.RequestDetailBean();
        requestDetailBean.setActivityDate(sport.getActivityDate());
        requestDetailBean.setActivityId(sport.getActivityid() + "");
        requestDetailBean.setSetType(String.valueOf(sport.getSportType()));
        requestDetailBean.setUserId(HYApp.getInstance().getmUserId());
        requestDetailBean.setWatchId(sport.getWatchId());
        SportDetailRecordDataSource.getInstance().delSportDetailRecord(requestDetailBean, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new EventPublishSport(EventPublishSport.STATE_DEL));
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }

}
