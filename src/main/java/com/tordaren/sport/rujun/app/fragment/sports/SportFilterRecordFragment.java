/*
 * Shows statistics for a date range passed in as arguments: a header with totals and a chart, and
 * an expandable list with one group per entry returned by the statistics request. loadData fills
 * the header and the groups with one request. A group's records are fetched only when it is tapped
 * open: initMonthDate picks that month's span inside the range, and loadMonthDate adds the records
 * as children and then expands the group. Both steps read the range fields that initView sets, so
 * initView must run first.
 */
package com.tordaren.sport.rujun.app.fragment.sports;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.SportExpandRecordAdapter;
import com.tordaren.sport.rujun.app.widget.SportFilterRecordHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.manager.SportSupportManager.SportStatisticsData;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.SportGroupTotalBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SportFilterRecordFragment extends BaseNormalFragment {
    private static final String TAG = SportFilterRecordFragment.class.getSimpleName();
    private TextView mDateView;

    private ExpandableListView mRecyclerView;
    private SportExpandRecordAdapter mAdapter;

    /**
     * Groups handed to the adapter; each successful statistics load appends to this list rather
     * than replacing it.
     */
    private List<SportGroupTotalBean> groupList;

    private SportFilterRecordHeadView mHeadView;

    /**
     * Read from the arguments in initView. When it is 7, loadData uses the request that takes no
     * type argument; any other value is passed on as the type. loadMonthDate passes it in both
     * cases.
     */
    private int sportType;

    /**
     * Range bounds from the arguments. They are shown joined by "~" and act as the outer limits of
     * the first and last month's queries in initMonthDate, where they are parsed with
     * TimeUtil.FORMAT06.
     */
    private String beginDate;
    private String endDate;

    /**
     * The bundle keys must match the ones read back in initView; keeping the values in arguments
     * lets them survive the system recreating the fragment.
     */
    public static SportFilterRecordFragment newInstance(int sportType, String beginDate,
                                                        String endDate) {
        SportFilterRecordFragment fragment = new SportFilterRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("sport_type", sportType);
        bundle.putString("start_date", beginDate);
        bundle.putString("end_date", endDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_sport_filter_record;
    }

    @Override
    public void initView() {
        groupList = new ArrayList<>();

        sportType = getArguments().getInt("sport_type");
        beginDate = getArguments().getString("start_date");
        endDate = getArguments().getString("end_date");

        mDateView = findViewById(R.id.date_change_view);
        mDateView.setText(beginDate + "~" + endDate);

        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new SportExpandRecordAdapter(getActivity());

        mHeadView = new SportFilterRecordHeadView(mContext);
        mRecyclerView.addHeaderView(mHeadView);
        mRecyclerView.setAdapter(mAdapter);
        // Returning true consumes every group click, so the list's own expand/collapse never runs
        // and this handler decides instead. An open group collapses. A group with no children
        // starts a load and is expanded only once its records arrive. A group that already has
        // children expands at once, with animation.
        mRecyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                if (groupExpanded) {
                    parent.collapseGroup(groupPosition);
                } else {
                    int childrenCount = mAdapter.getChildrenCount(groupPosition);
                    if (childrenCount == 0) {
                        // The group object comes from the adapter, so it is one of the
                        // SportGroupTotalBean entries given to initData.
                        SportGroupTotalBean bean = (SportGroupTotalBean) mAdapter.getGroup(groupPosition);
                        String date = bean.getActivityDate();
                        int month = bean.getMonth();
                        initMonthDate(groupPosition, date, month);
                    } else {
                        parent.expandGroup(groupPosition, true);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void loadData(boolean isLoadMore) {
        showOrDismissProgress(true);
        // Both branches handle success the same way and differ only in the request; the all-type
        // call takes no sportType argument. The trailing 2 is passed unchanged here and to
        // transformSportData.
        if (7 == sportType) {
            SportSupportManager.getInstance()
                    .getStatisticsSportAll(new DataSource.DataSourceCallback<SportStatisticsData>() {
                        @Override
                        public void onSuccess(SportStatisticsData param) {
                            showOrDismissProgress(false);
                            // The header totals are set before the null check, so they update even
                            // when no groups come back. A missing group list only shows a toast,
                            // and only while the fragment is attached, because getString needs an
                            // attached fragment.
                            mHeadView.setTotalData(param);
                            if (null != param.groupTotalBeans) {
                                HYLog.d(TAG, "onSuccess() data = " + param.groupTotalBeans);
                                groupList.addAll(param.groupTotalBeans);
                                mAdapter.initData(groupList);
                                // The chart data is built from this response's groups, not from
                                // the accumulated groupList, with beginDate as the start.
                                SportChartData vccData = SportSupportManager.getInstance().transformSportData(param.groupTotalBeans, 2, beginDate);
                                mHeadView.setVccData(vccData);
                            } else if (isAdded()) {
                                ToastUtil.showNegativeToast(getContext(),getString(R.string.hy_no_data));
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            onSearchFailed(errMsg);
                        }
                    }, beginDate, endDate, 2);
        } else {
            SportSupportManager.getInstance()
                    .getStatisticsSportData(new DataSource.DataSourceCallback<SportStatisticsData>() {
                        @Override
                        public void onSuccess(SportStatisticsData param) {
                            showOrDismissProgress(false);
                            mHeadView.setTotalData(param);
                            if (null != param.groupTotalBeans) {
                                HYLog.d(TAG, "onSuccess() data = " + param.groupTotalBeans);
                                groupList.addAll(param.groupTotalBeans);
                                mAdapter.initData(groupList);
                                SportChartData vccData = SportSupportManager.getInstance().transformSportData(param.groupTotalBeans, 2, beginDate);
                                mHeadView.setVccData(vccData);
                            } else if (isAdded()) {
                                ToastUtil.showNegativeToast(getContext(),getString(R.string.hy_no_data));
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            onSearchFailed(errMsg);
                        }
                    }, beginDate, endDate, sportType, 2);
        }
    }

    /** A failed search closes the progress and shows why, if the fragment is still attached. */
    private void onSearchFailed(String errMsg) {
        if (!isAdded()) {
            return;
        }
        showOrDismissProgress(false);
        ToastUtil.showNegativeToast(getContext(), errMsg);
    }

    /**
     * Fetches the single records between two dates for one group, adds them as that group's
     * children and then expands it. The parameters shadow the range fields, so the bounds used are
     * whatever initMonthDate passed.
     */
    private void loadMonthDate(final int groupPosition, String beginDate, String endDate) {
        showOrDismissProgress(true);
        SportSupportManager.getInstance().searchSportData(new DataSource.DataSourceCallback<List<ItemSportBean>>() {
            @Override
            public void onSuccess(List<ItemSportBean> param) {

                // The callback can arrive after the fragment is detached; returning first skips
                // the progress and view updates, and the group stays collapsed.
                if (!isAdded()) {
                    return;
                }

                showOrDismissProgress(false);
                List<ItemSportBean> sportList = new ArrayList<>();
                sportList.addAll(param);
                mAdapter.addChildData(groupPosition, param);

                mRecyclerView.expandGroup(groupPosition, true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                onSearchFailed(errMsg);
            }
        }, 0, TimeUtil.checkDailyDate(beginDate), TimeUtil.checkDailyDate(endDate),
                null, sportType, false);
    }

    /**
     * Chooses the date span for a group's month. Calendar.MONTH is zero-based, so the group's
     * month is matched as month - 1: a group month of 3 equals a Calendar MONTH value of 2. The
     * begin month is checked first, then the end month; any other month is covered from its first
     * to its last day, taken from the group's date.
     */
    private void initMonthDate(int groupPosition, String date, int month) {
        Calendar beginCalendar = TimeUtil.getCalendar(this.beginDate, TimeUtil.FORMAT06);
        Calendar endCalendar = TimeUtil.getCalendar(this.endDate, TimeUtil.FORMAT06);

        int beginMonth = beginCalendar.get(Calendar.MONTH);
        int endMonth = endCalendar.get(Calendar.MONTH);

        if (beginMonth == month - 1) {
            // 查询开始日期开始至该月最后一天的日数据
            String monthFirstDay = this.beginDate;
            String monthLastDay = TimeUtil.getMonthLastDay(this.beginDate);
            // Only the first ten characters of the returned day are kept, so it has the same
            // length as the range strings passed beside it.
            monthLastDay = monthLastDay.substring(0, 10);
            loadMonthDate(groupPosition, monthFirstDay, monthLastDay);
        } else if (endMonth == month - 1) {
            // 查询结束日期所在月的第一天至结束日期的数据
            String monthFirstDay = TimeUtil.getMonthFirstDay(this.endDate);
            monthFirstDay = monthFirstDay.substring(0, 10);
            String monthLastDay = this.endDate;
            loadMonthDate(groupPosition, monthFirstDay, monthLastDay);
        } else {
            // 查询该月第一天至最后一天的数据
            String monthFirstDay = TimeUtil.getMonthFirstDay(date);
            monthFirstDay = monthFirstDay.substring(0, 10);
            String monthLastDay = TimeUtil.getMonthLastDay(date);
            monthLastDay = monthLastDay.substring(0, 10);
            loadMonthDate(groupPosition, monthFirstDay, monthLastDay);
        }
    }

}
