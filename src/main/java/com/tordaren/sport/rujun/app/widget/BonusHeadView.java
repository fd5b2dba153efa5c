/*
 * Header that shows the user's bonus total, the amount earned and the amount used, all taken from
 * a BonusIntegral. Large totals are shortened to a number followed by "W". A tap on the sub-layout
 * passes the view's context and BonusBillActivity to Navigator.overlay.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.bonus.BonusBillActivity;
import com.tordaren.sport.rujun.data.model.Bonus.BonusIntegral;

public class BonusHeadView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "BonusHeadView";
    private Context mContext;
    private TextView tvBonusTotal;
    private TextView tvBonusAdd;
    private TextView tvBonusOut;

    public BonusHeadView(Context context) {
        this(context, null);
    }

    public BonusHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BonusHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hy_bonus_head_view, this, true);
        tvBonusTotal = (TextView) view.findViewById(R.id.tv_bonus);
        tvBonusAdd = (TextView) view.findViewById(R.id.tv_bonus_add);
        tvBonusOut = (TextView) view.findViewById(R.id.tv_bonus_out);
        findViewById(R.id.tv_bonus_sub_ly).setOnClickListener(this);
    }

    /**
     * 数据刷新
     */
    public void refreshData(BonusIntegral param) {
        // With no data, all three fields show "0" rather than keeping stale values.
        if (param == null) {
            tvBonusTotal.setText("0");
            tvBonusAdd.setText("0");
            tvBonusOut.setText("0");
        } else {
            int total = param.getUserScore();
            // From 1,000,000 up, the total is shown in units of 10,000 with one decimal. Example:
            // 1,234,567 / 1000 = 1234.567, which rounds to 1235, and 1235 / 10 = 123.5, shown as
            // "123.5W".
            if (total >= 1000000) {
                float temp = Math.round(total / 1000f) / 10f;
                tvBonusTotal.setText(temp + "W");
            } else if (total >= 10000) {
                float temp = Math.round(total / 100f) / 100f;
                tvBonusTotal.setText(temp + "W");
            } else {
                tvBonusTotal.setText("" + total);
            }
            tvBonusAdd.setText("" + param.getAccumulativeGetscore());
            tvBonusOut.setText("" + param.getAccumulativeUsedscore());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bonus_sub_ly:
                Navigator.overlay(mContext, BonusBillActivity.class);
                break;
        }
    }
}
