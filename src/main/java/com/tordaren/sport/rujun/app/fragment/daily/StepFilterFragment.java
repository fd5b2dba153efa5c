/*
 * Shows step statistics for a fixed start and end date passed in through fragment arguments.
 * initView reads the dates, builds a StepStatHeadView as the list header and computes the day span
 * diffDay. loadData picks the date type from diffDay and passes the result to the header as totals
 * and chart data. Only when the span is over 31 days are the grouped rows also added to the list,
 * so the adapter renders one row per group under the header.
 */
package com.tordaren.sport.rujun.app.fragment.daily;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.widget.StepStatHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 运动步数筛选
 */

public class StepFilterFragment extends BaseNormalFragment {

    private RecyclerView recyclerView;

    /**
     * Created in code rather than found in the layout, and added as the adapter's header, so it
     * scrolls with the rows.
     */
    private StepStatHeadView mStepStatHeadView;
    private TextView mTvDate;
    private String startDate;
    private String endDate;
    /**
     * The adapter is built over this same list, so addAll followed by notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<DailyGroupStatBean> datas = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Day count between the argument dates. It stays 0 until initView runs, and loadData treats 0
     * as a short range.
     */
    private int diffDay = 0;

    /**
     * The "start_date" and "end_date" keys must match the ones initView reads back.
     */
    public static StepFilterFragment newInstance(String startDate, String endDate) {
        StepFilterFragment fragment = new StepFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("start_date", startDate);
        bundle.putString("end_date", endDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

        // Throws NullPointerException when the fragment was not created through newInstance,
        // because getArguments() is then null.
        startDate =  getArguments().getString("start_date");
        endDate =  getArguments().getString("end_date");

        mTvDate = (TextView) findViewById(R.id.tv_date);

        mStepStatHeadView = new StepStatHeadView(mContext);
        mStepStatHeadView.goneLeftRightBtn();

        // This one value decides both the request's date type and whether monthly rows are listed.
        diffDay = TimeUtil.getDifferDay(startDate, endDate);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Joins the two dates with "~", for example a start and end of two days give "start~end"
        // with both strings shown as passed.
        mTvDate.setText(startDate + "~" + endDate);

        // The header is added before the adapter is attached, so it is present from the first
        // layout.
        mAdapter = new Adapter(datas);
        mAdapter.addHeaderView(mStepStatHeadView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusableInTouchMode(false);
        mAdapter.bindToRecyclerView(recyclerView);

        mStepStatHeadView.setViewLineChartWrapperChangeDateGone();
    }

    @Override
    public void loadData(boolean isRefresh) {
        C.DateType dateType = C.DateType.DAY;
        // Worked case: a span with diffDay 40 exceeds 31, so YEAR is requested; diffDay 31 or
        // less, such as 10, keeps DAY.
        if (diffDay > 31) {
            dateType = C.DateType.YEAR;
        }

        SportSupportManager.getInstance()
                .getStatDailyData(new DataSource.DataSourceCallback<SportSupportManager.DailyStatData>() {
                                      @Override
                                      public void onSuccess(SportSupportManager.DailyStatData data) {
                                          // Type 2 is used for spans over 31 days and 1 otherwise,
                                          // matching the request's YEAR/DAY choice. Selector 1 and
                                          // endDate bound the chart to the argument range.
                                          SportChartData supportData = SportSupportManager.getInstance().
                                                  transformDailyData(data.groupTotalBeans,
                                                          diffDay > 31 ? 2 : 1,
                                                          startDate,
                                                          1,
                                                          endDate);

                                          mStepStatHeadView.setTotalData(data.dailyBean);
                                          mStepStatHeadView.setVccData(supportData);

                                          // 超过一个月的话 要显示月数据
                                          if (diffDay > 31) {
                                              // A null group list adds nothing and leaves the
                                              // adapter untouched.
                                              if (data.groupTotalBeans != null) {
                                                  datas.addAll(data.groupTotalBeans);
                                                  mAdapter.notifyDataSetChanged();
                                              }
                                          }
                                      }

                                      @Override
                                      public void onFail(int errorCode, String errorMsg) {
                                      }

                                  }, startDate,
                        endDate,
                        dateType, false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_stat_step_filter;
    }


    /**
     * Renders each DailyGroupStatBean as a row with its month and two step figures.
     */
    private static class Adapter extends BaseQuickAdapter<DailyGroupStatBean, ViewHolder> {

        public Adapter(List<DailyGroupStatBean> data) {
            super(R.layout.hy_item_daily_fitler, data);

        }

        @Override
        protected void convert(ViewHolder holder, DailyGroupStatBean item) {
            // Hides both unit labels, so each row shows its values without units.
            holder.setVisibility(R.id.tv_unit1, View.GONE);
            holder.setVisibility(R.id.tv_unit2, View.GONE);
            holder.setText(R.id.tv_month, item.getMonth() + "");
            holder.setText(R.id.tv_title1, R.string.hy_sport_step_avg);
            holder.setText(R.id.tv_title2, R.string.hy_sport_step_total);
            // Values are rounded to the nearest whole number before display, for example 1234.6
            // becomes "1235".
            holder.setText(R.id.tv_value1, Math.round(item.getAvgStep()) +"" );
            holder.setText(R.id.tv_value2, Math.round(item.getTotalStep()) + "");
        }

    }

}
