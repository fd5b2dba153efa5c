/*
 * Shows sport records for a fixed date range and sport type given as arguments: a header view with
 * totals and a per-day chart above a vertical record list. newInstance packs the type and dates
 * into the Bundle that initView reads back. loadData starts two independent requests. A statistics
 * request fills the header (combined when sportType is 7, filtered by type otherwise). Through
 * loadMonthDate, a record search replaces the adapter's list.
 */
package com.tordaren.sport.rujun.app.fragment.sports;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.SportRecordAdapter;
import com.tordaren.sport.rujun.app.widget.SportFilterRecordHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细的按天返回的一种视图运动页面的Fragment
 */

public class SportFilterDayRecordFragment extends BaseNormalFragment {

    private static final String TAG = "SportFilterDayRecordFragment";
    private TextView mDateView;
    private ImageView mIvMore;
    private RecyclerView mRecyclerView;

    /**
     * Empty list handed to the adapter at construction; later results arrive through setNewData
     * rather than by editing this list.
     */
    private List<ItemSportBean> sportList;

    private SportRecordAdapter mAdapter;
    private String beginDate;
    private String endDate;
    private int sportType;

    private int currentPage = 0;
    private SportFilterRecordHeadView mHeadView;

    private LinearLayout llNoData;

    /**
     * Stores the arguments under the keys initView reads back: sport_type, start_date and
     * end_date. A fragment created without these arguments has null getArguments(), and initView
     * would throw NullPointerException.
     */
    public static SportFilterDayRecordFragment newInstance(int sportType, String beginDate, String endDate) {
        SportFilterDayRecordFragment fragment = new SportFilterDayRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sport_type", sportType);
        bundle.putString("start_date", beginDate);
        bundle.putString("end_date", endDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        sportList = new ArrayList<>();
        sportType = getArguments().getInt("sport_type");
        beginDate = getArguments().getString("start_date");
        endDate = getArguments().getString("end_date");
        mDateView = (TextView) findViewById(R.id.date_change_view);
        // The header shows the begin and end strings exactly as passed in, joined by a tilde.
        mDateView.setText(beginDate + "~" + endDate);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        // The more-indicator is hidden on the first scroll event of any size, and nothing in this
        // fragment shows it again.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mIvMore.setVisibility(View.GONE);
            }
        });
        // The head view is registered as an adapter header before bindToRecyclerView, so it sits
        // in the list above the records.
        mAdapter = new SportRecordAdapter(sportList);
        mAdapter.setContext(getActivity());
        mHeadView = new SportFilterRecordHeadView(mContext);
        mAdapter.addHeaderView(mHeadView);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void loadData(boolean showProgress) {
        // sportType 7 selects the combined statistics call, and any other value is passed to
        // getStatisticsSportData as a filter. Both success paths feed the head view the same way:
        // totals through setTotalData, then a per-day chart built by transformSportDayData over
        // beginDate and endDate.
        if (7 == sportType) {
            // 总的统计的按天数据
            SportSupportManager.getInstance().getStatisticsSportAll(new DataSource.DataSourceCallback<SportSupportManager.SportStatisticsData>() {
                @Override
                public void onSuccess(final SportSupportManager.SportStatisticsData param) {
                    showOrDismissProgress(false);
                    mHeadView.setTotalData(param);
                    HYLog.d(TAG, "onSuccess() data = " + param.groupTotalBeans);
                    //处理数据
                    SportChartData data = SportSupportManager.getInstance().transformSportDayData(param.groupTotalBeans, beginDate, endDate);
                    mHeadView.setVccData(data);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            }, beginDate, endDate, 0);

        } else {
            // 类型的统计的按天数据
            SportSupportManager.getInstance().getStatisticsSportData(new DataSource.DataSourceCallback<SportSupportManager.SportStatisticsData>() {
                @Override
                public void onSuccess(final SportSupportManager.SportStatisticsData param) {
                    showOrDismissProgress(false);
                    mHeadView.setTotalData(param);
                    //处理数据
                    SportChartData data = SportSupportManager.getInstance().transformSportDayData(param.groupTotalBeans, beginDate, endDate);
                    mHeadView.setVccData(data);

                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            }, beginDate, endDate, sportType, 0);
        }

        // The record search starts without waiting for the statistics request, so the two
        // callbacks may arrive in either order, and each success path calls
        // showOrDismissProgress(false).
        loadMonthDate(beginDate, endDate);


    }

    /**
     * Shows progress, then searches records between the two dates after TimeUtil.checkDailyDate
     * has processed them, filtered by sportType, with literal 0, null and false for the remaining
     * arguments. Success replaces the whole adapter list; failure shows errMsg in a negative
     * toast.
     */
    private void loadMonthDate(String startMonth, String endMonth) {
        showOrDismissProgress(true);
        SportSupportManager.getInstance().searchSportData(new DataSource.DataSourceCallback<List<ItemSportBean>>() {
            @Override
            public void onSuccess(List<ItemSportBean> param) {
                // Returning once the fragment is no longer added keeps the callback from touching
                // its views or context after it has left its activity.
                if (!isAdded()) {
                    return;
                }
                showOrDismissProgress(false);
                mAdapter.setNewData(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (!isAdded()) {
                    return;
                }
                showOrDismissProgress(false);
                ToastUtil.showNegativeToast(getContext(), errMsg);
            }
        }, 0, TimeUtil.checkDailyDate(startMonth), TimeUtil.checkDailyDate(endMonth), null, sportType, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_sport_filter_day_record;
    }
}
