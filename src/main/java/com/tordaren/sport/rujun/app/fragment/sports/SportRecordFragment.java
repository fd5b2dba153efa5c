/*
 * Lists single sport records page by page for the range chosen in a DateChangeView, and fills a
 * header with totals, a line chart and, for type 7, a pie chart. loadData sends two independent
 * requests over the same whole-day range, one for the first list page and one for the totals. The
 * progress shown before them is closed only by the totals callback. onLoadMore fetches the next
 * page using the shared currentPage, appends it, and steps the page back if the request fails. A
 * date change or a delete event resets currentPage to 0 before reloading.
 */
package com.tordaren.sport.rujun.app.fragment.sports;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.SportListBean;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.SportRecordAdapter;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.SportRecordHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.SportGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportRecordFragment extends BaseNormalFragment implements DateChangeView.DateChangeListener, PageChangeListener, OnLoadMoreListener {
    private static final String TAG = SportRecordFragment.class.getSimpleName();
    private DateChangeView mDateView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Zero-based page index, sent with a page size of 10. It is reset to 0 on a date change or
     * delete event, raised by onLoadMore, and lowered again if that load fails, so a failed page
     * is requested again on the next load more.
     */
    private int currentPage = 0;
    private SportRecordAdapter mAdapter;
    private SportRecordHeadView mHeadView;
    /**
     * Hint shown at most once per stored preferences, the first time a loaded list is taller than
     * the screen; any scroll hides it.
     */
    private ImageView mIvMore;
    /**
     * Every request here sends 7 to the server as 999. A value of 7 also turns on range switching
     * in the header and fills the pie chart; other values are sent as they are.
     */
    private int sportType;
    private LinearLayout llNoData;

    public static SportRecordFragment newInstance(int sportType) {
        SportRecordFragment fragment = new SportRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sport_type", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_sport_record;
    }

    @Override
    public void initView() {
        sportType = getArguments().getInt("sport_type");

        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so paging is the only gesture. Load more is not offered while
        // the list is shorter than the screen, and over-scroll dragging is disabled.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mIvMore.setVisibility(View.GONE);
            }
        });
        // The adapter starts empty. The head view is added as its header before binding, so it
        // sits above the records, and this fragment receives the head view's page-change
        // callbacks.
        mAdapter = new SportRecordAdapter(new ArrayList<ItemSportBean>());
        mAdapter.setContext(getActivity());
        mHeadView = new SportRecordHeadView(mContext);
        mHeadView.setOnPageChangeListener(this);

        if (7 == sportType) {
            mHeadView.setEnableChange(true);
        } else {
            mHeadView.setEnableChange(false);
        }
        mAdapter.addHeaderView(mHeadView);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mDateView = findViewById(R.id.date_change_view);
        mDateView.setDateChangeListener(this);

        mIvMore = findViewById(R.id.iv_more);
        llNoData = findViewById(R.id.layout_no_data);

        // Runs last because it reads both mDateView and mHeadView, which are only assigned above.
        refreshPieDateView();
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // Both requests use the start's first ten characters plus 00:00:00 and the end's first ten
        // plus 23:59:59, so whole days are covered whatever time the range strings carry.
        showOrDismissProgress(true);
        //获取单场运动数据
        SportRemoteDataSource.getInstance()
                .gatherSportList(mDateView.getDateArea().start.substring(0, 10) + " 00:00:00",
                        mDateView.getDateArea().end.substring(0, 10) + " 23:59:59", sportType == 7 ? 999 : sportType, currentPage, 10, new DataSource.DataSourceCallback<SportApi.SportListResult>() {
                            @Override
                            public void onSuccess(SportApi.SportListResult param) {
                                // A null result leaves the current list and the no-data state
                                // unchanged. An empty list clears the rows and shows the no-data
                                // layout, as a failure does.
                                if (null == param || null == param.getData()) {
                                    HYLog.i(TAG, "gatherSportList param = null");
                                    return;
                                }

                                if (param.getData().isEmpty()) {
                                    mAdapter.setNewData(new ArrayList<ItemSportBean>());
                                    llNoData.setVisibility(View.VISIBLE);
                                } else
                                    {
                                    llNoData.setVisibility(View.GONE);
                                    List<ItemSportBean> sportBeanList = new ArrayList<>();
                                    // Each server record is copied field by field into the
                                    // adapter's item type. onLoadMore repeats the same mapping, so
                                    // a new field has to be added in both places.
                                    for (SportListBean bean : param.getData()) {
                                        ItemSportBean sportBean = new ItemSportBean();
                                        sportBean.setActivityid(bean.getSportId());//id
                                        sportBean.setSportType(bean.getSportType());// 类型
                                        sportBean.setDistance(bean.getDistance()); //距离
                                        sportBean.setActivityDuration(bean.getActTime());//时间
                                        sportBean.setStartDate(bean.getStartTime());//开始时间
                                        sportBean.setEndDate(bean.getEndTime());//结束时间
                                        sportBean.setSubjectiveEvaluation(bean.getSubjective_evaluation());//用户自定义评价
                                        sportBean.setCity(bean.getCity());//城市
                                        sportBeanList.add(sportBean);
                                    }
                                    mAdapter.setNewData(sportBeanList);
                                    // The check waits 50 ms on mHandler so the RecyclerView can
                                    // lay out the new rows. canScrollVertically(1) is then true
                                    // only if content extends below the visible area. The SPfUtils
                                    // flag defaults to true and is written false after the first
                                    // display.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            boolean isReach = mRecyclerView.canScrollVertically(1);
                                            if (isReach) {
                                                // 首次显示更多提示
                                                boolean isFirstShow = (boolean) SPfUtils.getInstance().getValue("is_first_show_more", true);
                                                if (isFirstShow) {
                                                    mIvMore.setVisibility(View.VISIBLE);
                                                    SPfUtils.getInstance().setValue("is_first_show_more", false);
                                                }
                                            } else {
                                                mIvMore.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 50);
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                mAdapter.setNewData(new ArrayList<ItemSportBean>());
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        });

        //获取总数据
        SportRemoteDataSource.getInstance()
                .gatherTotalSportData(mDateView.getDateArea().start.substring(0, 10) + " 00:00:00",
                        mDateView.getDateArea().end.substring(0, 10) + " 23:59:59", sportType == 7 ? 999 : sportType, new DataSource.DataSourceCallback<SportApi.TotalSportDataResult>() {
                            @Override
                            public void onSuccess(SportApi.TotalSportDataResult param) {
                                // Only this callback closes the progress, on success and on
                                // failure, so the list request may still be running when the
                                // progress disappears.
                                showOrDismissProgress(false);
                                if (null == param) {
                                    HYLog.i(TAG, "gatherTotalSportData param = null");
                                    return;
                                }

                                HYLog.i(TAG, "gatherTotalSportData param = " + param.toString());

                                mHeadView.setTotalData(param.getDistance(), param.getActTime(), param.getSportNumber());
                                //折线设置
                                if (null != param.getDistanceActTimeArray() && 0 != param.getDistanceActTimeArray().size()) {
                                    List<SportGroupTotalBean> sportGroupTotalBeanList = new ArrayList<>();
                                    for (String string : param.getDistanceActTimeArray()) {
                                        // Each entry must hold exactly three '&'-separated fields,
                                        // and entries with no '&' or another field count are
                                        // skipped. Splitting with limit -1 keeps trailing empty
                                        // fields, so "1&2&" counts as three fields with an empty
                                        // last one.
                                        if (string.isEmpty() || !string.contains("&")) {
                                            continue;
                                        }
                                        String[] strings = string.split("&", -1);
                                        if (strings.length != 3) {
                                            continue;
                                        }
                                        SportGroupTotalBean bean = new SportGroupTotalBean();
                                        // Distance is multiplied by 1000 and by 100 and time by
                                        // 60, each truncated to int: "1.5" becomes 150000 and "30"
                                        // becomes 1800.
                                        bean.setTotalDistance((int) (ParseUtil.StrToDouble(strings[0]) * 1000 * 100));
                                        bean.setTotalUserTime((int) ((ParseUtil.StrToDouble(strings[1])) * 60));
                                        //不足3位为月份，否则为时间戳
                                        if (strings[2].length() < 3) {
                                            bean.setMonth(ParseUtil.StrToInt(strings[2]));
                                        } else {
                                            // The timestamp is formatted by TimeUtil.getTimesIM
                                            // and then split on '-'. The second piece gives the
                                            // month, and the third piece gives the day.
                                            String date = TimeUtil.getTimesIM(Long.parseLong(strings[2]));
                                            bean.setActivityDate(date);

                                            String[] datas = date.split("-", -1);
                                            int month = ParseUtil.StrToInt(datas[1]);
                                            String day;
                                            // Only the first two characters of the third piece are
                                            // kept as the day, so anything after the day in the
                                            // formatted string is dropped.
                                            if (datas[2].length() > 2) {
                                                day = datas[2].substring(0, 2);
                                            } else {
                                                day = datas[2];
                                            }
                                            int monthDay = ParseUtil.StrToInt(day);
                                            bean.setMonth(month);
                                            bean.setMonthDay(monthDay);
                                        }
                                        sportGroupTotalBeanList.add(bean);
                                    }
                                    // The chart is built from the parsed groups using the date
                                    // view's current type and range start, so it follows whichever
                                    // range unit is selected.
                                    SportChartData vccData = SportSupportManager.getInstance().transformSportData(sportGroupTotalBeanList, mDateView.currentType, mDateView.getDateArea().start);
                                    mHeadView.setVccData(vccData);
                                }

                                //饼状图
                                if (7 == sportType) {
                                    // Pie entries have the form "type&value" with exactly two
                                    // fields. The value is multiplied by 100 and truncated to long
                                    // as the use time, so "0.25" becomes 25.
                                    if (null != param.getSportTypePerc() && 0 != param.getSportTypePerc().size()) {
                                        ArrayList<SportUseTime> resultList = new ArrayList<>();
                                        for (String string : param.getSportTypePerc()) {
                                            if (string.isEmpty() || !string.contains("&")) {
                                                continue;
                                            }
                                            String[] strings = string.split("&", -1);
                                            if (strings.length != 2) {
                                                continue;
                                            }
                                            SportUseTime sportUseTime = new SportUseTime();
                                            sportUseTime.setSportType(ParseUtil.StrToInt(strings[0]));
                                            sportUseTime.setUseTime((long) (ParseUtil.StrToDouble(strings[1]) * 100));
                                            resultList.add(sportUseTime);
                                        }
                                        mHeadView.setViewPieData(resultList);
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showOrDismissProgress(false);
                            }
                        });

    }

    @Override
    public void onDateChange() {
        // Going back to page 0 keeps later load-more requests in step with loadData, which always
        // replaces the list with the first page.
        currentPage = 0;
        loadData(false);
    }

    @Override
    public void onLeft() {
        // Moves the date view back one step and refreshes the pie label straight after, so the
        // label matches the new range.
        mDateView.previous();
        refreshPieDateView();
    }

    @Override
    public void onRight() {
        mDateView.next();
        refreshPieDateView();
    }

    /**
     * Builds the pie label from the current range. Type 0 shows both days, with dots in place of
     * dashes, joined by '-'. Type 1 keeps the first seven characters of the start, type 2 the
     * first four, and any other type gets an empty label.
     */
    private void refreshPieDateView() {
        String pieDate;
        String satrtDate = mDateView.getDateArea().start.substring(0, 10).replace("-", ".");
        String endtDate = mDateView.getDateArea().end.substring(0, 10).replace("-", ".");
        Log.i("dk_viewrefresh", "refreshPieDateView satrtDate:" + satrtDate + ",endDate" + endtDate);
        switch (mDateView.currentType) {
            case 0:
                pieDate = satrtDate + "-" + endtDate;
                break;
            case 1:
                pieDate = mDateView.getDateArea().start.substring(0, 7);
                break;
            case 2:
                pieDate = mDateView.getDateArea().start.substring(0, 4);
                break;
            default:
                pieDate = "";
                break;

        }
        mHeadView.setPieDate(pieDate);
    }

    @Override
    public void onChartChange(boolean pie) {
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request so the shared index names the page being
        // requested; the failure callback lowers it again.
        currentPage++;
        SportRemoteDataSource.getInstance()
                .gatherSportList(mDateView.getDateArea().start.substring(0, 10) + " 00:00:00",
                        mDateView.getDateArea().end.substring(0, 10) + " 23:59:59", sportType == 7 ? 999 : sportType, currentPage, 10, new DataSource.DataSourceCallback<SportApi.SportListResult>() {
                            @Override
                            public void onSuccess(SportApi.SportListResult param) {
                                // A null result returns before anything else in this callback
                                // runs.
                                if (null == param || null == param.getData()) {
                                    HYLog.i(TAG, "gatherSportList param = null");
                                    return;
                                }

                                mRefreshLayout.finishLoadMore(true);

                                // An empty page adds nothing but leaves currentPage raised. New
                                // rows are appended after the existing ones rather than replacing
                                // them.
                                if (!param.getData().isEmpty()) {
                                    List<ItemSportBean> sportBeanList = new ArrayList<>();
                                    for (SportListBean bean : param.getData()) {
                                        ItemSportBean sportBean = new ItemSportBean();
                                        sportBean.setActivityid(bean.getSportId());//id
                                        sportBean.setSportType(bean.getSportType());// 类型
                                        sportBean.setDistance(bean.getDistance()); //距离
                                        sportBean.setActivityDuration(bean.getActTime());//时间
                                        sportBean.setStartDate(bean.getStartTime());//开始时间
                                        sportBean.setEndDate(bean.getEndTime());//结束时间
                                        sportBean.setSubjectiveEvaluation(bean.getSubjective_evaluation());//用户自定义评价
                                        sportBean.setCity(bean.getCity());//城市
                                        sportBeanList.add(sportBean);
                                    }
                                    mAdapter.addData(sportBeanList);
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                mRefreshLayout.finishLoadMore(false);
                                currentPage--;
                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean event) {
        // A delete event reloads the list and totals on the main thread, starting again from the
        // first page.
        currentPage = 0;
        loadData(false);
    }
}
