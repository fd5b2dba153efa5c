/*
 * Shows four race-result forecasts, fetched once when the screen opens. The values come from
 * AchievementForecast's getKm5, getKm10, getBm and getQm and go into four TextViews styled with
 * the DIN Alternate Bold font. A zero value or a failed request leaves the layout's default text.
 * The title bar has a back button and a term-explanation link. A main-thread Handler is created in
 * onCreate and cleared in onDestroy.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.AchievementForecast;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.common.ProperUtil;

public class ScorePredictionActivity extends CustTitleWhiteActivity {
    private TextView five_speed, ten_speed, half_score_speed, full_score_speed;
    /**
     * Static, so it is shared by every instance; each onCreate replaces it and onDestroy nulls it.
     */
    protected static Handler mBaseHandler;
    private String TAG = ScorePredictionActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_score_prediction);
        mBaseHandler = new Handler(getMainLooper());
        setTitle(R.string.hy_sport_unionstat_score_pre);
        FitStateUI.setImmersionStateMode(this);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTermExplainClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation target comes from the "sport.term.explain.pred.score" property.
                TermExplainActivity.startTermExplain(ScorePredictionActivity.this,ProperUtil.getProperties().getProperty("sport.term.explain.pred.score"));
            }
        });
        initView();

        // Requested after initView so the TextViews exist when the callback writes to them.
        SportRemoteDataSource.getInstance().gatherAchievementForecast(new DataSource.DataSourceCallback<AchievementForecast>() {
            @Override
            public void onSuccess(AchievementForecast param) {
                if (param != null) {
                    HYLog.i(TAG, "gatherAchievementForecast param = " + param.toString());
                    // Zero is treated as no forecast; %d means each value is shown as a whole
                    // number.
                    if (param.getKm5() != 0) {
                        five_speed.setText(String.format("%d", param.getKm5()));
                    }
                    if (param.getKm10() != 0) {
                        ten_speed.setText(String.format("%d", param.getKm10()));
                    }
                    if (param.getBm() != 0) {
                        half_score_speed.setText(String.format("%d", param.getBm()));
                    }
                    if (param.getQm() != 0) {
                        full_score_speed.setText(String.format("%d", param.getQm()));
                    }
                } else {
                    HYLog.i(TAG, "gatherAchievementForecast param = null");
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private void initView() {
        five_speed = findViewById(R.id.five_speed);
        ten_speed = findViewById(R.id.ten_speed);
        half_score_speed = findViewById(R.id.half_score_speed);
        full_score_speed = findViewById(R.id.full_score_speed);

        // The font is fetched again for each of the four views.
        five_speed.setTypeface(FontUtil.getDINAlternateBoldFont(mContext));
        ten_speed.setTypeface(FontUtil.getDINAlternateBoldFont(mContext));
        half_score_speed.setTypeface(FontUtil.getDINAlternateBoldFont(mContext));
        full_score_speed.setTypeface(FontUtil.getDINAlternateBoldFont(mContext));
    }

    @Override
    public void onDestroy() {
        if (mBaseHandler != null) {
            // Pending callbacks are dropped before the shared reference is cleared.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
