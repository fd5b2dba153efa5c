/*
 * Sport panel of the My Day screen. Each load requests the day's sport items from
 * SportSupportManager for the date held in dailyDate. It then averages aerobic, anaerobic, average
 * heart rate and calories over the items where that value is non-zero and writes the four averages
 * into the text fields. loadData re-reads the shared date from MyDayDateManager before loading,
 * while the delete event reloads with the date already held. The ring and the data layouts open
 * StatCalHrAndAerAnaerActivity, each with its own index.
 */
package com.tordaren.sport.rujun.app.fragment.myday;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventSport;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.widget.MyDayCircleProgressView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.daily.StatCalHrAndAerAnaerActivity;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDaySportFragment extends BaseNormalFragment implements View.OnClickListener {

    private final static String TAG = "MyDaySportFragment";
    private Context mContext;           // 上下文
    private String dailyDate;           // 当前日期
    private MyDayCircleProgressView progressImageView;
    private TextView tvHeartRate;
    private TextView tvCalories;
    private TextView tvAerobic;
    private TextView tvAnaerobic;

    /**
     * Replaced by each successful load; a null reply becomes an empty list so the averaging loop
     * always has a list to walk.
     */
    private List<ItemSportBean> mData;      // 日运动列表数据
    /**
     * Feeds the ring with independent draws from 0 to 99 against a maximum of 100 on every
     * successful load, so the ring changes even when the data does not.
     */
    Random random = new Random();


    @Override
    public void initView() {
        mContext = getActivity();

        progressImageView = (MyDayCircleProgressView) findViewById(R.id.circle_bar_view);
        progressImageView.initCircleWidth();
        progressImageView.setOnClickListener(this);

        tvCalories = (TextView) findViewById(R.id.frag_sport_analysis_cal);
        tvAerobic = (TextView) findViewById(R.id.frag_sport_aerobic);
        tvAnaerobic = (TextView) findViewById(R.id.frag_sport_anaerobic);
        tvHeartRate = (TextView) findViewById(R.id.frag_sport_analysis_heartrate);


        findViewById(R.id.circle_bar_view).setOnClickListener(this);
        findViewById(R.id.frag_sport_analysis_circle_data_layout1).setOnClickListener(this);
        findViewById(R.id.frag_sport_analysis_circle_data_layout2).setOnClickListener(this);
        findViewById(R.id.frag_sport_analysis_heartrate_layout).setOnClickListener(this);
        findViewById(R.id.frag_sport_analysis_cal_layout).setOnClickListener(this);
        // The four value fields share one semi-bold face, fetched once.
        Typeface fontSemiBold = FontUtil.getFontSemiBold(mContext);

        tvCalories.setTypeface(fontSemiBold);
        tvAerobic.setTypeface(fontSemiBold);
        tvAnaerobic.setTypeface(fontSemiBold);
        tvHeartRate.setTypeface(fontSemiBold);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        // false returns at once without re-reading the date or loading.
        if (!refresh) {
            return;
        }
        dailyDate = MyDayDateManager.getInstance().getDailyDate();
        loadDailySport();
    }


    private void loadDailySport() {
        // The request passes dailyDate and 0; the callback below fills the four fields and the
        // ring on success.
        SportSupportManager.getInstance().loadDailySport(new DataSource.DataSourceCallback<List<ItemSportBean>>() {
            @Override
            public void onSuccess(List<ItemSportBean> param) {
                if (param != null) {
                    mData = param;
                } else {
                    mData = new ArrayList<>();
                }
                // Each figure has its own sum and count, so an item with a zero heart rate still
                // counts toward the calorie average when its calories are non-zero.
                int aerobicSum = 0;
                int aerobicCount = 0;

                int anaerobicSum = 0;
                int anaerobicCount = 0;

                int heartSum = 0;
                int heartCount = 0;

                int calSum = 0;
                int calCount = 0;

                for (int i = 0; i < mData.size(); i++) {
                    HYLog.i(TAG, "有氧getAerobic = " + mData.get(i).getAerobic());
                    // A zero value is treated as absent and adds to neither sum nor count: for
                    // aerobic values 10, 0 and 25 the sum is 35, the count 2 and the shown average
                    // 17, since the division is integer.
                    if (mData.get(i).getAerobic() != 0) {
                        aerobicSum = aerobicSum + mData.get(i).getAerobic();
                        aerobicCount++;
                    }
                    HYLog.i(TAG, "无氧getAnaerobic = " + mData.get(i).getAnaerobic());
                    if (mData.get(i).getAnaerobic() != 0) {
                        anaerobicSum = anaerobicSum + mData.get(i).getAnaerobic();
                        anaerobicCount++;
                    }
                    HYLog.i(TAG, "平均心率getAvgHeart = " + mData.get(i).getAvgHeart());
                    if (mData.get(i).getAvgHeart() != 0) {
                        heartSum = heartSum + mData.get(i).getAvgHeart();
                        heartCount++;
                    }
                    HYLog.i(TAG, "卡路里getCalories = " + mData.get(i).getCalories());
                    if (mData.get(i).getCalories() != 0) {
                        calSum = calSum + mData.get(i).getCalories();
                        calCount++;
                    }
                }
                // With no non-zero value, aerobic and anaerobic show "0.0" while heart rate and
                // calories show "--".
                if (aerobicCount != 0) {
                    tvAerobic.setText(String.valueOf(aerobicSum / aerobicCount));
                } else {
                    tvAerobic.setText("0.0");
                }
                if (anaerobicCount != 0) {
                    tvAnaerobic.setText(String.valueOf(anaerobicSum / anaerobicCount));
                } else {
                    tvAnaerobic.setText("0.0");
                }
                if (heartCount != 0) {
                    tvHeartRate.setText(String.valueOf(heartSum / heartCount));
                } else {
                    tvHeartRate.setText("--");
                }
                if (calCount != 0) {
                    // The calorie average is truncated to an int before SportUtil.formatCal1
                    // formats it.
                    tvCalories.setText(SportUtil.formatCal1(calSum / calCount));
                } else {
                    tvCalories.setText("--");
                }

                // 进度暂用随机数
                progressImageView.setProgress(random.nextInt(100), 100, Color.parseColor("#FC491A"), random.nextInt(100), 100, Color.parseColor("#FCD4CA"));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure only a log line is written, so the fields and ring keep their
                // previous values.
                HYLog.e(TAG, "loadDailySport() onFail");
            }
        }, dailyDate, 0);
    }

    public void refreshDate() {
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_my_day_sport;
    }

    @Override
    public void onClick(View v) {
        // Index mapping: the ring and the first data layout pass 2, the calorie layout 0, the
        // heart-rate layout 1, and the second data layout 3.
        switch (v.getId()) {
            case R.id.frag_sport_analysis_circle_data_layout1:
            case R.id.circle_bar_view:
                Navigator.overlay(mContext, StatCalHrAndAerAnaerActivity.class, 2);
                break;
            case R.id.frag_sport_analysis_cal_layout:
                Navigator.overlay(mContext, StatCalHrAndAerAnaerActivity.class, 0);
                break;
            case R.id.frag_sport_analysis_heartrate_layout:
                Navigator.overlay(mContext, StatCalHrAndAerAnaerActivity.class, 1);
                break;
            case R.id.frag_sport_analysis_circle_data_layout2:
                Navigator.overlay(mContext, StatCalHrAndAerAnaerActivity.class, 3);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean bean) {
        // Reloads without loadData, so dailyDate keeps the value read at the last full load.
        loadDailySport();
    }

    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        switch (event.getType()) {
            case C.UserInfoOptCode.TARGET_SAVE_SUCCESS:
                // Only a saved target triggers a reload.
                loadData(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSport event) {
        // Events with mOrig 2 or a non-zero mType are ignored; the rest refresh the app's last
        // date and watch id, then reload with a freshly read date.
        if (event.mOrig != 2) {
            if (event.mType == 0) {
                HYApp.getInstance().initLastDateAndWatchId();
                loadData(true);
            }
        }
    }
}
