/*
 * Sleep panel of the My Day screen. initView binds the circle progress view and the text fields
 * and gives them their typefaces; the circle and both data layouts open StatSleepsActivity with 0.
 * loadData runs on view creation, after a saved target or after a qualifying sport event; it
 * re-reads the shared date from MyDayDateManager and then calls loadDailySport. A
 * ReqDelSportDatasBean event calls loadDailySport directly with the date already held.
 */
package com.tordaren.sport.rujun.app.fragment.myday;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventSport;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.widget.MyDayCircleProgressView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.daily.StatSleepsActivity;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDaySleepFragment extends BaseNormalFragment implements View.OnClickListener {

    private final static String TAG = "MyDaySleepFragment";
    /**
     * Circular ring; it is one of the three views that open the sleep statistics.
     */
    private MyDayCircleProgressView progressImageView;
    private String dailyDate;                                                //日期
    private Context mContext;                                                //上下文
    private TextView tvSleepWakeup;
    private TextView tvSleepallasleep;
    private TextView tvSleepPerformance;
    private TextView tvSleepPerformanceUnit;

    private TextView tvSleepActual;
    private TextView tvSleepProposed;
    private TextView tvNoDataTips;                                          //提示无数据

    @Override
    public void initView() {
        mContext = getActivity();

        progressImageView = (MyDayCircleProgressView) findViewById(R.id.frag_sleep_analysis_circle_bar_view);
        progressImageView.initCircleWidth();
        // The ring and both data layouts share one click target, handled in onClick.
        progressImageView.setOnClickListener(this);

        tvSleepallasleep = (TextView) findViewById(R.id.frag_sleep_time_fallasleep);
        tvSleepWakeup = (TextView) findViewById(R.id.frag_sleep_time_wakeup);

        tvSleepPerformance = (TextView) findViewById(R.id.frag_sleep_performance);
        tvSleepPerformanceUnit = (TextView) findViewById(R.id.frag_sleep_performance_unit);

        tvSleepActual = (TextView) findViewById(R.id.frag_sleep_actual);
        tvSleepProposed = (TextView) findViewById(R.id.frag_sleep_proposed);

        tvNoDataTips = (TextView) findViewById(R.id.frag_sleep_analysis_nodata_tips);
        findViewById(R.id.frag_sleep_analysis_circle_data_layout1).setOnClickListener(this);
        findViewById(R.id.frag_sleep_analysis_circle_data_layout2).setOnClickListener(this);


        // Regular weight goes to the fall-asleep and wake-up times, medium to the performance,
        // actual and proposed figures.
        Typeface fontRegular = FontUtil.getFontRegular(mContext);

        tvSleepallasleep.setTypeface(fontRegular);
        tvSleepWakeup.setTypeface(fontRegular);

        Typeface fontMedium = FontUtil.getFontMedium(mContext);

        tvSleepPerformance.setTypeface(fontMedium);
        tvSleepPerformanceUnit.setTypeface(fontMedium);
        tvSleepActual.setTypeface(fontMedium);
        tvSleepProposed.setTypeface(fontMedium);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load happens once the view has been created.
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        // false returns at once without touching dailyDate.
        if (!refresh) {
            return;
        }
        // The shared date is copied first so it is current for the load that follows.
        dailyDate = MyDayDateManager.getInstance().getDailyDate();
        loadDailySport();
    }

    public void refreshDate() {
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_my_day_sleep;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_sleep_analysis_circle_bar_view:
            case R.id.frag_sleep_analysis_circle_data_layout1:
            case R.id.frag_sleep_analysis_circle_data_layout2:
                // All three clickable areas open the same activity with the same argument 0.
                Navigator.overlay(mContext, StatSleepsActivity.class, 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean bean) {
        // Unlike the other events this skips loadData, so dailyDate is not re-read from
        // MyDayDateManager.
        loadDailySport();
    }

    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        switch (event.getType()) {
            // Only a saved target triggers a reload.
            case C.UserInfoOptCode.TARGET_SAVE_SUCCESS:
                loadData(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSport event) {
        // Events with mOrig 2 or a non-zero mType are ignored; the rest refresh the app's last
        // date and watch id, then reload.
        if (event.mOrig != 2) {
            if (event.mType == 0) {
                HYApp.getInstance().initLastDateAndWatchId();
                loadData(true);
            }
        }
    }


    private void loadDailySport() {

    }

}
