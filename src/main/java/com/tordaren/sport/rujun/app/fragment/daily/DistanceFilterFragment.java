/*
 * Shows distance statistics for one fixed range passed in through newInstance. initView reads the
 * two dates, shows them as "start~end", works out the day span and puts a DistanceStatHeadView
 * with its date navigation hidden at the top of a list. loadData fetches daily stats for the range
 * and feeds the chart and totals into that header. For spans over 31 days it also adds the
 * per-month groups as list rows.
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
import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.widget.DistanceStatHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;

import java.util.ArrayList;
import java.util.List;

public class DistanceFilterFragment extends BaseNormalFragment {

    private DistanceStatHeadView mDistanceStatHeadView;
    private RecyclerView recyclerView;
    private Adapter mAdapter;

    /**
     * Backing list shared with mAdapter; loadData appends to it and then notifies the adapter.
     */
    private List<DailyGroupStatBean> datas = new ArrayList<>();

    private String startDate;
    private String endDate;
    private TextView mTvDate;
    /**
     * Day span between the two arguments; above 31 it switches the fetch and the chart to a
     * coarser grouping and fills the list.
     */
    private int diffDay = 0;

    /**
     * The dates reach the fragment only through this factory: initView calls getArguments()
     * without a null check, so the fragment must be created here.
     */
    public static DistanceFilterFragment newInstance(String startDate, String endDate) {
        DistanceFilterFragment distanceFilterFragment = new DistanceFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("start_date",startDate);
        bundle.putString("end_date",endDate);
        distanceFilterFragment.setArguments(bundle);
        return distanceFilterFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_stat_distance_filter;
    }

    @Override
    public void initView() {
        startDate = getArguments().getString("start_date");
        endDate = getArguments().getString("end_date");
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvDate.setText(startDate + "~" + endDate);
        // Built in code rather than found in the layout, then added as the adapter header so it
        // scrolls with the rows.
        mDistanceStatHeadView = new DistanceStatHeadView(mContext);
        mDistanceStatHeadView.goneLeftRightBtn();
        diffDay = TimeUtil.getDifferDay(startDate, endDate);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new Adapter(datas);
        mAdapter.addHeaderView(mDistanceStatHeadView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusableInTouchMode(false);
        mAdapter.bindToRecyclerView(recyclerView);
        // Together with goneLeftRightBtn this removes date navigation from the header, leaving the
        // arguments as the only source of the range.
        mDistanceStatHeadView.setViewLineChartWrapperChangeDateGone();
    }

    @Override
    public void loadData(boolean refresh) {
        SportSupportManager.getInstance().getStatDailyData(new DataSource.DataSourceCallback<SportSupportManager.DailyStatData>() {
            @Override
            public void onSuccess(SportSupportManager.DailyStatData param) {
                // For example, a 40-day span passes 2 to the conversion and C.DateType.YEAR to the
                // fetch, while a 10-day span passes 1 and C.DateType.DAY.
                SportChartData chartData = SportSupportManager.getInstance().transformDailyData(
                        param.groupTotalBeans, diffDay > 31 ? 2 : 1,
                        startDate, 2, endDate);

                mDistanceStatHeadView.setTotalData(param.dailyBean);
                mDistanceStatHeadView.setVccData(chartData);
                // Rows are added only for spans over 31 days with a non-null group list; shorter
                // spans show the header alone.
                if (diffDay > 31 && param.groupTotalBeans != null) {
                    datas.addAll(param.groupTotalBeans);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        }, startDate, endDate, diffDay > 31 ? C.DateType.YEAR : C.DateType.DAY, false);
    }

    private static class Adapter extends BaseQuickAdapter<DailyGroupStatBean, ViewHolder> {

        public Adapter(List<DailyGroupStatBean> data) {
            super(R.layout.hy_item_daily_fitler, data);
        }

        /**
         * Each row shows the group's month and its average and total distance, each divided by
         * 100000 before keep2 rounds it to two decimals; for example 250000 becomes 2.5 before
         * rounding.
         */
        @Override
        protected void convert(ViewHolder helper, DailyGroupStatBean item) {
            helper.setVisibility(R.id.tv_unit1, View.VISIBLE);
            helper.setVisibility(R.id.tv_unit2, View.VISIBLE);
            helper.setText(R.id.tv_month, "" + item.getMonth());
            helper.setText(R.id.tv_title1, R.string.hy_sport_distance_avg);
            helper.setText(R.id.tv_title2, R.string.hy_sport_distance_total);
            // 平均距离
            helper.setText(R.id.tv_value1, "" + NumberUtil.keep2(item.getAvgDistance() / 100000f));
            // 总距离
            helper.setText(R.id.tv_value2, "" + NumberUtil.keep2(item.getTotalDistance() / 100000f));
        }
    }

}
