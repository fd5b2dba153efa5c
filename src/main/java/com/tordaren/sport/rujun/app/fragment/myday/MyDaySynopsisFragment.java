/*
 * Shows one day's activity summary (steps, distance, weekly step average, step target, calories,
 * resting heart rate) plus a short list of that day's sport records, and routes taps to the
 * detail, add-record, all-records and device-connect screens. loadData(true) reads the selected
 * date from MyDayDateManager, then starts two async requests on SportSupportManager: loadDaily
 * fills the summary views and loadDailySport fills the RecyclerView. Both callbacks write into
 * views found in initView, so the views must be bound before any load. EventBus handlers on the
 * main thread reload everything, or only the record list, when targets, records or sport data
 * change.
 */
package com.tordaren.sport.rujun.app.fragment.myday;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.teltavel.ble.view.BleConnectActivity;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventSport;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.MyDayCircleProgressView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.daily.FatigueRestoreActivity;
import com.tordaren.sport.rujun.app.activity.daily.StatStepAndDistanceActivity;
import com.tordaren.sport.rujun.app.activity.sports.AddRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.AllSportActivity;
import com.tordaren.sport.rujun.app.adapter.SportRecordAdapter;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.DailyBean;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDaySynopsisFragment extends BaseNormalFragment implements View.OnClickListener {

    private static final String TAG = "MyDaySynopsisFragment";

    private TextView tvWeekAvg;
    private TextView tvTotalDistance;
    private TextView tvTarget;
    private TextView tvCal;
    private TextView tvCalUnit;

    private TextView tvBaseHeartRate;
    private TextView tvBaseHeartRateUnit;

    private TextView tvHeartRateVariability;

    private MyDayCircleProgressView progressImageView;

    private RecyclerView mSportView;
    private SportRecordAdapter adapter;
    private Context mContext;
    private TextView tvCenter;
    private Button btnMore;
    private View noDataView;
    private TextView tvSynopsisAnalysis;
    private Button btnUp;
    private Button btnDown;

    /**
     * Set only when a day has more than six records, to the same first five records that the
     * adapter shows.
     */
    private List<ItemSportBean> mPreData;

    /**
     * Holds the first ten characters of the last sport time, and is written only when the loaded
     * type is not -1 and the time is non-empty, so a load without a last sport keeps the previous
     * value here.
     */
    private String lastSportTime;
    private int lastSportType;

    private String dailyDate;

    @Override
    public void initView() {
        mContext = getActivity();
        progressImageView = findViewById(R.id.circle_bar_view);
        progressImageView.setOnClickListener(this);
        findViewById(R.id.frag_synopsis_datalist_start).setOnClickListener(this);
        findViewById(R.id.frag_synopsis_datalist_btn_add_record).setOnClickListener(this);

        tvCenter = findViewById(R.id.tv_center);
        tvTotalDistance = findViewById(R.id.tv_total_distance);
        tvWeekAvg = findViewById(R.id.tv_week_avg);
        tvTarget = findViewById(R.id.tv_step_target);
        tvCal = findViewById(R.id.tv_cal);
        tvCalUnit = findViewById(R.id.tv_cal_unit);

        tvBaseHeartRate = findViewById(R.id.tv_heart_rate);
        tvBaseHeartRateUnit = findViewById(R.id.tv_heart_rate_unit);
        tvHeartRateVariability = findViewById(R.id.tv_heart_rate_variability);

        noDataView = findViewById(R.id.frag_synopsis_datalist_nodata);
        mSportView = findViewById(R.id.frag_synopsis_datalist_recycler_view);
        // A vertical list with nested scrolling turned off, so the record list moves with the
        // enclosing scroll container instead of scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSportView.setLayoutManager(manager);
        mSportView.setHasFixedSize(true);
        mSportView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list. loadDailySport swaps its contents through
        // setNewData on each successful load.
        adapter = new SportRecordAdapter(new ArrayList<>());
        adapter.setContext(getActivity(), 2);
        mSportView.setAdapter(adapter);
        btnMore = findViewById(R.id.frag_synopsis_datalist_btn_all);
        btnDown = findViewById(R.id.frag_synopsis_analysis_down);
        btnUp = findViewById(R.id.frag_synopsis_analysis_up);
        btnMore.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnUp.setOnClickListener(this);


        tvSynopsisAnalysis = findViewById(R.id.frag_synopsis_analysis_content);


        findViewById(R.id.ll_heart_rate).setOnClickListener(this);
        findViewById(R.id.ll_heart_rate_variability).setOnClickListener(this);
        findViewById(R.id.ll_step).setOnClickListener(this);
        findViewById(R.id.ll_cal).setOnClickListener(this);

        Typeface medium = FontUtil.getFontMedium(mContext);
        tvCenter.setTypeface(medium);
        tvTotalDistance.setTypeface(medium);
        tvCal.setTypeface(medium);
        tvCalUnit.setTypeface(medium);
        tvBaseHeartRate.setTypeface(medium);
        tvBaseHeartRateUnit.setTypeface(medium);
        tvHeartRateVariability.setTypeface(medium);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests with refresh set, so both the summary request and the record-list request are
        // issued once the view exists.
        loadData(true);
    }

    @Override
    public void loadData(boolean isRfresh) {
        // A call with false does nothing, so only refresh requests ever reach the data manager.
        if (!isRfresh) {
            return;
        }

        // The date is read once here and stored, and loadDailySport uses this same field, so both
        // requests ask for the same day.
        dailyDate = MyDayDateManager.getInstance().getDailyDate();
        SportSupportManager.getInstance().loadDaily(new DataSource.DataSourceCallback<SportSupportManager.DailyData>() {
            @Override
            public void onSuccess(SportSupportManager.DailyData data) {
                HYLog.d(TAG, "loadDaily success");
                // The callback can arrive after the fragment is detached. getString and the views
                // need an attached fragment, so the update is dropped in that case.
                if (!isAdded()) return;

                if (data.lastSportType != -1 && !TextUtils.isEmpty(data.lastSportTime)) {
                    // Requires the time string to have at least ten characters.
                    lastSportTime = data.lastSportTime.substring(0, 10);
                }
                lastSportType = data.lastSportType;

                if (data.mDailySport.getCurrentStep() > 0) {
                    tvCenter.setText(String.valueOf(data.mDailySport.getCurrentStep()));
                } else {
                    tvCenter.setText("--");
                }

                // The divisors treat the value as centimetres. For example, 12,345,678 is above
                // 10,000,000 and becomes round(123.46) = "123" km. 250,000 becomes "2.50" km.
                // 45,000 becomes round(450) = 450 m. Exactly 10,000,000 falls to the two-decimal
                // branch and shows "100.00".
                int currentDistance = data.mDailySport.getCurrentDistance();
                if (currentDistance > 10000000) {
                    tvTotalDistance.setText(getString(R.string.hy_home_day_dis_km_str,
                            String.valueOf(Math.round(currentDistance / 100000f))));
                } else if (currentDistance >= 100000) {
                    tvTotalDistance.setText(getString(R.string.hy_home_day_dis_km_str,
                            String.format(Locale.getDefault(), "%.2f", currentDistance / 100000f)));
                } else {
                    tvTotalDistance.setText(getString(R.string.hy_home_day_dis_m_str,
                            String.valueOf(Math.round(currentDistance / 100f))));
                }
                // A zero distance first goes through the metre branch, and this line then replaces
                // that text with a fixed "0km".
                if (currentDistance == 0) {
                    tvTotalDistance.setText("0km");
                }

                // The weekly statistics object may be null. A null or non-positive average shows
                // "--".
                if (data.ds != null && data.ds.getAvgStep() > 0) {
                    tvWeekAvg.setText(String.valueOf(data.ds.getAvgStep()));
                } else {
                    tvWeekAvg.setText("--");
                }

                tvTarget.setText(String.valueOf(data.mDailySport.getTargetStepNumber()));
                // The ring is drawn with the same constant values and colour on every load. None
                // of the loaded data is used here.
                progressImageView.setProgress(90, 100, Color.parseColor("#FC491A"), 51, 100, Color.parseColor("#FC491A"));

                // Integer division truncates, so an energy value of 12,345 shows 12.
                tvCal.setText(String.valueOf(data.mDailySport.getCurrentEnergy() / 1000));

                if (data.mDailySport.getBasicHeartrate() > 0) {
                    tvBaseHeartRate.setText(String.valueOf(data.mDailySport.getBasicHeartrate()));
                } else {
                    tvBaseHeartRate.setText("--");
                }

                // Kept from the most recent successful load only. The failure path leaves the
                // earlier values in place.
                mDailyCalorie = data.mDailyCalorie;
                mDailyStep = data.mDailyStep;
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Every summary field except the step target is reset to "--", so the target keeps
                // its last shown value.
                HYLog.e(TAG, "loadDaily() onFail");
                if (!isAdded()) return;
                tvCenter.setText("--");
                tvTotalDistance.setText("--");
                tvWeekAvg.setText("--");
                tvCal.setText("--");
                tvBaseHeartRate.setText("--");
            }
        }, dailyDate);

        loadDailySport();
    }

    public DailyBean mDailyCalorie;
    private DailyBean mDailyStep;

    private void loadDailySport() {
        SportSupportManager.getInstance().loadDailySport(new DataSource.DataSourceCallback<List<ItemSportBean>>() {
            @Override
            public void onSuccess(List<ItemSportBean> list) {
                if (!isAdded()) return;

                // An empty day hides the list and the "all" button and shows the placeholder
                // instead.
                if (list.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    mSportView.setVisibility(View.GONE);

                    btnMore.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    mSportView.setVisibility(View.VISIBLE);

                    // Up to six records are shown in full. From seven records on, only the first
                    // five are shown and the "all" button appears. For example, eight records show
                    // five, with the button visible. subList returns a view backed by the list
                    // passed in.
                    if (list.size() <= 6) {
                        mData = list;
                        btnMore.setVisibility(View.GONE);
                        adapter.setNewData(mData);
                    } else {
                        btnMore.setVisibility(View.VISIBLE);
                        adapter.setNewData(list.subList(0, 5));
                        mPreData = list.subList(0, 5);
                        mData = list.subList(0, 5);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Unlike the success path, this branch has no isAdded check before it changes
                // visibility.
                HYLog.e(TAG, "loadDailySport() onFail");
                noDataView.setVisibility(View.VISIBLE);
                mSportView.setVisibility(View.GONE);

                btnMore.setVisibility(View.GONE);
            }
        }, dailyDate, 0);
    }

    private List<ItemSportBean> mData;

    /**
     * A public entry point that re-reads the selected date and reloads both the summary and the
     * records.
     */
    public void refreshDate() {
        loadData(true);
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by view id. Both the expand and collapse buttons call the same toggle,
        // and the heart-rate row opens the step and distance statistics screen with the argument
        // 3.
        switch (v.getId()) {
            case R.id.circle_bar_view:
                Navigator.overlay(getContext(), FatigueRestoreActivity.class);
                break;
            case R.id.frag_synopsis_analysis_down:
                showSynopsisAnalysis();
                break;
            case R.id.frag_synopsis_analysis_up:
                showSynopsisAnalysis();
                break;
            case R.id.frag_synopsis_datalist_btn_add_record:
                Navigator.overlay(mContext, AddRecordActivity.class);
                break;
            case R.id.frag_synopsis_datalist_btn_all:
                Navigator.overlay(mContext, AllSportActivity.class);
                break;
            case R.id.frag_synopsis_datalist_start:
                Navigator.overlay(getContext(), BleConnectActivity.class);
                break;
            case R.id.ll_heart_rate:
                Navigator.overlay(mContext, StatStepAndDistanceActivity.class, 3);
                break;
        }
    }

    /**
     * The visibility of the down button serves as the toggle state. When it is visible, the
     * analysis text and the up button are shown. Otherwise the text is collapsed again.
     */
    void showSynopsisAnalysis() {
        if (btnDown.getVisibility() == View.VISIBLE) {
            btnDown.setVisibility(View.GONE);
            btnUp.setVisibility(View.VISIBLE);
            tvSynopsisAnalysis.setVisibility(View.VISIBLE);
        } else {
            btnDown.setVisibility(View.VISIBLE);
            btnUp.setVisibility(View.GONE);
            tvSynopsisAnalysis.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_my_day_synopsis;
    }

    /**
     * A record-deletion event reloads only the record list, using the date from the last loadData
     * call, and leaves the summary as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean event) {
        loadDailySport();
    }

    /**
     * Only delegates to the base class and adds no behaviour.
     */
    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();
    }

    /**
     * A successful target save triggers a full reload, so that tvTarget picks up the new step
     * target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_SUCCESS) {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSport event) {
        // Only events with mOrig other than 2 and mType 0 cause the app-level last date and watch
        // id to be re-initialised before the full reload.
        if (event.mOrig != 2 && event.mType == 0) {
            HYApp.getInstance().initLastDateAndWatchId();
            loadData(true);
        }
    }
}
