/*
 * Shows the recommended training strength, matching feeling text and update time of a TrainPlanAI
 * passed in the launching intent. onCreate finishes at once when the "extra_data" parcel is
 * absent. Otherwise it sets the title, binds views in initView and only then calls loadData, which
 * writes into those views.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.TrainPlanAI;
import com.tordaren.sport.rujun.R;

public class NavigationStrengthActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    private String TAG = NavigationStrengthActivity.class.getSimpleName();

    private TextView title;
    private TextView recommendStrength;
    private TextView updateTime;
    private TextView feeling;

    private TrainPlanAI mTrainPlanAI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_navigation_strength, false);
        FitStateUI.setImmersionStateMode(this);

        // When this is null, the screen closes without touching any view.
        mTrainPlanAI = (TrainPlanAI) getIntent().getParcelableExtra("extra_data");

        if (null == mTrainPlanAI) {
            finish();
        } else {
            setTitle(mTrainPlanAI.getTitle());

            setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, null);

            initView();
            loadData();
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.navigationtitle_strength_title);
        recommendStrength = (TextView) findViewById(R.id.navigationtitle_strength_recommend_data);
        updateTime = (TextView) findViewById(R.id.navigationtitle_strength_time);
        feeling = (TextView) findViewById(R.id.navigationtitle_strength_feeling);
    }

    private void loadData() {
        title.setText(mTrainPlanAI.getTitle());
        // setStrength maps values 1 to 4 to paired string resources; any other value leaves both
        // views with their layout text.
        setStrength(mTrainPlanAI.getStrength());

        // Expects "date time" separated by a space, like "YYYY-MM-DD hh:mm:ss"; a value with no
        // space, fewer than three date parts or fewer than two time parts throws an index error in
        // the lines below.
        String[] strs = mTrainPlanAI.getTime().split(" ", -1);
        String[] date = strs[0].split("-", -1);
        String[] time = strs[1].split(":", -1);

        // "YYYY-MM-DD hh:mm:ss" becomes "YYYY.MM.DD hh:mm", dropping the seconds and anything
        // after the second time part.
        updateTime.setText(date[0] + "." + date[1] + "." + date[2] + " " + time[0] + ":" + time[1]);
    }

    private void setStrength(int strength) {
        switch (strength) {
            case 1:
                recommendStrength.setText(R.string.navigationtitle_strength_recommend1);
                feeling.setText(R.string.navigationtitle_strength_feeling1);
                break;
            case 2:
                recommendStrength.setText(R.string.navigationtitle_strength_recommend2);
                feeling.setText(R.string.navigationtitle_strength_feeling2);
                break;
            case 3:
                recommendStrength.setText(R.string.navigationtitle_strength_recommend3);
                feeling.setText(R.string.navigationtitle_strength_feeling3);
                break;
            case 4:
                recommendStrength.setText(R.string.navigationtitle_strength_recommend4);
                feeling.setText(R.string.navigationtitle_strength_feeling4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }
}
