/*
 * Shows the user's personal best sport records. On create it sets a title bar whose back icon
 * finishes the activity, binds thirteen record views from the layout, then asks
 * SportRemoteDataSource once for a BestRecordBean. The callback writes each group's values into
 * the matching views as text and blanks each view's date line. A group whose sub-object is null is
 * skipped, and a null bean or a failed request leaves every view as the layout built it.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.view.View;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.best.BestRecordBean;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.MarathonRecordView;
import com.tordaren.sport.rujun.app.widget.RunRecordView;
import com.tordaren.sport.rujun.app.widget.StepRecordView;

public class BestRecordActivity extends CustTitleWhiteActivity {

    private String TAG = BestRecordActivity.class.getSimpleName();

    // 最大值、最多次
    private RunRecordView recordClimbHigh;
    /**
     * Marathon views take a count through setRecordCount in addition to the value and date that
     * every record view takes.
     */
    private MarathonRecordView recordMarathonHalf;
    private MarathonRecordView recordMarathonFull;

    // 最大值
    private StepRecordView recordStepDay;
    /**
     * StepRecordView is used here for any record with a single value, including the run, ride and
     * swim ones, not only step counts.
     */
    private StepRecordView recordStepWeek;
    private StepRecordView recordStepMonth;
    private StepRecordView recordRunDistance;
    private StepRecordView recordRun5km;
    private StepRecordView recordRun10km;
    private StepRecordView recordRideLongest;
    private StepRecordView recordRide40km;
    private StepRecordView recordSwimLongest;
    private StepRecordView recordSwimSwolf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class sets the layout here, which must happen before initView so that
        // findViewById can find the record views.
        super.onCreate(savedInstanceState, R.layout.hy_activity_best_record, false);
        setTitle(R.string.hy_sport_common_best_record);
        FitStateUI.setImmersionStateMode(this);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Runs before the request is sent, so the fields are already bound when the callback
        // writes to them.
        initView();

        // Requested once per creation; the page is not refreshed again in onResume or elsewhere in
        // this class.
        SportRemoteDataSource.getInstance().gatherBestSportData(new DataSource.DataSourceCallback<BestRecordBean>() {
            @Override
            public void onSuccess(BestRecordBean param) {
                // A null bean is only logged, so nothing on screen changes.
                if (param == null) {
                    HYLog.i(TAG, "gatherBestSportData param = null");
                    return;
                }
                HYLog.i(TAG, "gatherBestSportData param = " + param.toString());
                // 记步
                if (param.getStepData() != null) {
                    // The bean's dates are not read, so each record's date line is set to an empty
                    // string.
                    recordStepDay.setRecordDate("");
                    // Values pass through String.valueOf with no unit or formatting, so a value of
                    // 12000 is shown as "12000".
                    recordStepDay.setRecordValue(String.valueOf(param.getStepData().getMaxStepz()));
                    recordStepWeek.setRecordDate("");
                    recordStepWeek.setRecordValue(String.valueOf(param.getStepData().getMaxStepm()));
                    recordStepMonth.setRecordDate("");
                    recordStepMonth.setRecordValue(String.valueOf(param.getStepData().getMaxStepy()));
                }
                // 跑步
                if (param.getRunData() != null) {
                    recordRunDistance.setRecordDate("");
                    recordRunDistance.setRecordValue(String.valueOf(param.getRunData().getMaxDistance()));
                    recordRun5km.setRecordDate("");
                    recordRun5km.setRecordValue(String.valueOf(param.getRunData().getKm5()));
                    recordRun10km.setRecordDate("");
                    recordRun10km.setRecordValue(String.valueOf(param.getRunData().getKm10()));
                    recordMarathonHalf.setRecordDate("");
                    recordMarathonHalf.setRecordValue(String.valueOf(param.getRunData().getBmt()));
                    // Each marathon record gets both its value and a count, taken from
                    // getBmt/getBmcs for the half view and getQmt/getQmcs for the full view.
                    recordMarathonHalf.setRecordCount(String.valueOf(param.getRunData().getBmcs()));
                    recordMarathonFull.setRecordDate("");
                    recordMarathonFull.setRecordValue(String.valueOf(param.getRunData().getQmt()));
                    recordMarathonFull.setRecordCount(String.valueOf(param.getRunData().getQmcs()));
                }
                // 骑行
                if (param.getRideData() != null) {
                    recordRideLongest.setRecordDate("");
                    recordRideLongest.setRecordValue(String.valueOf(param.getRideData().getMaxDistance()));
                    recordRide40km.setRecordDate("");
                    recordRide40km.setRecordValue(String.valueOf(param.getRideData().getTime40km()));
                }
                // 游泳
                if (param.getSwimData() != null) {
                    recordSwimLongest.setRecordDate("");
                    recordSwimLongest.setRecordValue(String.valueOf(param.getSwimData().getMaxDistance()));
                    recordSwimSwolf.setRecordDate("");
                    recordSwimSwolf.setRecordValue(String.valueOf(param.getSwimData().getBestSwolf()));
                }
                // 登山
                if (param.getMountainData() != null) {
                    recordClimbHigh.setRecordDate("");
                    recordClimbHigh.setRecordValue(String.valueOf(param.getMountainData().getMaxHeight()));
                }
            }

            // Failures are neither shown nor logged; the views keep their layout content.
            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Every id must exist in hy_activity_best_record, because the callback writes to these fields
     * without null checks.
     */
    private void initView() {
        recordClimbHigh = findViewById(R.id.record_climb_high);
        recordRunDistance = findViewById(R.id.record_run_distance);
        recordMarathonHalf = findViewById(R.id.record_marathon_half);
        recordMarathonFull = findViewById(R.id.record_marathon_full);
        recordStepDay = findViewById(R.id.record_step_day);
        recordStepWeek = findViewById(R.id.record_step_week);
        recordStepMonth = findViewById(R.id.record_step_month);
        recordRun5km = findViewById(R.id.record_run_5km);
        recordRun10km = findViewById(R.id.record_run_10km);
        recordRideLongest = findViewById(R.id.record_ride_longest);
        recordRide40km = findViewById(R.id.record_ride_40km);
        recordSwimLongest = findViewById(R.id.record_swim_longest);
        recordSwimSwolf = findViewById(R.id.record_swim_swolf);
    }

}
