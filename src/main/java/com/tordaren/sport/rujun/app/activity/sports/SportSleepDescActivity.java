/*
 * Explains one sleep figure. The intent's sleepType picks the title, tip and explanatory texts,
 * while sleepDataHour and sleepDataMinute supply the numbers shown. For the total, both strings
 * appear with hour and minute units. For each stage type, only sleepDataHour is shown, followed by
 * a percent sign, and the minute views are hidden. onCreate sets the dark title bar and the back
 * handler before initView looks up the views and fills them.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;

public class SportSleepDescActivity extends CustTitleWhiteActivity {

    private static final String TAG = "SportSleepDescActivity";
    private TextView descData1;
    private TextView descDataHour;
    private TextView descDataHourUnit;
    private TextView descDataMinute;
    private TextView descDataMinuteUnit;
    private TextView descTipsTitle;
    private TextView descTipsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_sleep_desc, false);
        this.setTitleBackgroundColor(ContextCompat.getColor(this,R.color.hy_col_242424));

        this.setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        descData1 = findViewById(R.id.sport_sleep_desc_data1);
        descDataHour = findViewById(R.id.sport_sleep_desc_data_hour);
        descDataHourUnit = findViewById(R.id.sport_sleep_desc_data_hour_unit);
        descDataMinute = findViewById(R.id.sport_sleep_desc_data_minute);
        descDataMinuteUnit = findViewById(R.id.sport_sleep_desc_data_minute_unit);
        descTipsTitle = findViewById(R.id.sport_sleep_desc_tips_title);
        descTipsContent = findViewById(R.id.sport_sleep_desc_tips_content);

        // A missing sleepType reads as 0, which falls to the default case and shows the
        // total-duration layout.
        int sleepType = getIntent().getIntExtra("sleepType",0);
        // Both strings are shown as given, with no parsing. In the stage cases sleepDataHour
        // carries the percentage and sleepDataMinute is not used.
        String sleepDataHour = getIntent().getStringExtra("sleepDataHour");
        String sleepDataMinute = getIntent().getStringExtra("sleepDataMinute");
        // 1 sober, 2 REM, 3 light, 4 deep; anything else shows the total
        switch (sleepType){
            // Listing default first changes nothing in Java. It runs only for values that match
            // none of the cases, such as 0 or 5.
            default:
                setTitle(R.string.hy_sport_sleep_ratio_total_tv);
                descData1.setText(R.string.hy_sport_sleep_ratio_total_tips);

                // Example: sleepDataHour "7" and sleepDataMinute "30" display as 7 followed by the
                // hour unit and 30 followed by the minute unit.
                descDataHour.setText(sleepDataHour);
                descDataHourUnit.setText(mContext.getString(R.string.hy_common_hour_unit));
                descDataMinute.setText(sleepDataMinute);
                descDataMinuteUnit.setText(mContext.getString(R.string.hy_common_miniute));

                descTipsTitle.setText(R.string.hy_sport_sleep_ratio_total_desc1);
                descTipsContent.setText(R.string.hy_sport_sleep_ratio_total_desc2);
                break;
            case 1:
                setTitle(R.string.hy_sport_sleep_ratio_sober_tv);
                descData1.setText(R.string.hy_sport_sleep_ratio_sober_tips);

                descDataHour.setText(sleepDataHour);
                // Example: sleepType 1 with sleepDataHour "12" shows 12 %, because the hour field
                // holds the ratio here.
                descDataHourUnit.setText("%");
                // GONE hides the minute value and its unit and also removes the space they take in
                // the layout.
                descDataMinute.setVisibility(View.GONE);
                descDataMinuteUnit.setVisibility(View.GONE);

                descTipsTitle.setText(R.string.hy_sport_sleep_ratio_sober_desc1);
                descTipsContent.setText(R.string.hy_sport_sleep_ratio_sober_desc2);
                break;
            // Cases are listed out of numeric order, with 3 before 2. Each stage body differs only
            // in the string resources it uses.
            case 3:
                setTitle(R.string.hy_sport_sleep_ratio_light_tv);
                descData1.setText(R.string.hy_sport_sleep_ratio_light_tips);

                descDataHour.setText(sleepDataHour);
                descDataHourUnit.setText("%");
                descDataMinute.setVisibility(View.GONE);
                descDataMinuteUnit.setVisibility(View.GONE);

                descTipsTitle.setText(R.string.hy_sport_sleep_ratio_light_desc1);
                descTipsContent.setText(R.string.hy_sport_sleep_ratio_light_desc2);
                break;
            case 2:
                setTitle(R.string.hy_sport_sleep_ratio_rem_tv);
                descData1.setText(R.string.hy_sport_sleep_ratio_rem_tips);

                descDataHour.setText(sleepDataHour);
                descDataHourUnit.setText("%");
                descDataMinute.setVisibility(View.GONE);
                descDataMinuteUnit.setVisibility(View.GONE);

                descTipsTitle.setText(R.string.hy_sport_sleep_ratio_rem_desc1);
                descTipsContent.setText(R.string.hy_sport_sleep_ratio_rem_desc2);
                break;
            case 4:
                setTitle(R.string.hy_sport_sleep_ratio_deep_tv);
                descData1.setText(R.string.hy_sport_sleep_ratio_deep_tips);

                descDataHour.setText(sleepDataHour);
                descDataHourUnit.setText("%");
                descDataMinute.setVisibility(View.GONE);
                descDataMinuteUnit.setVisibility(View.GONE);

                descTipsTitle.setText(R.string.hy_sport_sleep_ratio_deep_desc1);
                descTipsContent.setText(R.string.hy_sport_sleep_ratio_deep_desc2);
                break;
        }
    }
}
