/*
 * Binds each LineBean to a line-chart view in one list row. The bean's benefit type picks the
 * chart's left-axis flags and decides whether the chart's explain button opens a menu in the
 * hosting BenefitAppraiseActivity.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.analysis.BenefitAppraiseActivity;
import com.tordaren.sport.rujun.app.widget.ViewLineChartBenefit;
import com.tordaren.sport.rujun.data.model.dto.LineBean;

import java.util.List;

public class BenefitLineChartAdapter extends BaseQuickAdapter<LineBean, ViewHolder> {
    public BenefitLineChartAdapter(List<LineBean> data) {
        super(R.layout.hy_item_benefit_appraise, data);
    }

    @Override
    protected void convert(final ViewHolder helper, LineBean item) {
        if (item != null) {
            ViewLineChartBenefit benefitView = helper.getView(R.id.line_chart_benefit_appraise);
            // Types 8 and below pass true as the second axis flag and higher types pass false; for
            // example, type 9 gets (true, false).
            if (item.getBenefitType() <= 8) {
                benefitView.setAxisLeftValue(true, true);
            } else {
                benefitView.setAxisLeftValue(true, false);
            }
            benefitView.setData(item);
            benefitView.initSingleLineCharItemClick();
            if (item.getBenefitType() <= 2) {
                final View mIvExplain = benefitView.getIvExplain();
                // Only types 2 and below get this listener. The context is cast to
                // BenefitAppraiseActivity, and the adapter position minus one is passed, so row 3
                // is reported as 2.
                benefitView.setOnExplainClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BenefitAppraiseActivity) mContext).showMoreOperate(mIvExplain, helper.getAdapterPosition() - 1);
                    }
                });
            } else {
                // Rows are recycled, so without this a row that once showed type 1 would keep the
                // menu after it is rebound to type 5.
                benefitView.setOnExplainClickListener(null);
            }
        }
    }
}
