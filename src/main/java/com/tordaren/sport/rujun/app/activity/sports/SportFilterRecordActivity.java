/*
 * Shows sport records for a date range passed in the intent, with a horizontal strip of sport-type
 * icons above a fragment container. onCreate reads start_date and end_date and closes the screen
 * when either is missing. It then picks dataType: 0 when both dates are in the same month or at
 * most 31 days apart, 1 otherwise. initView shows the record fragment for the preset first item
 * (type 7), and loadData appends one icon for each sport type returned for the range. Tapping
 * another icon moves the selection, updates the title and replaces the fragment, and dataType
 * picks which of the two fragment classes is used.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.fragment.sports.SportFilterDayRecordFragment;
import com.tordaren.sport.rujun.app.fragment.sports.SportFilterRecordFragment;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportTypeBean;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 记录筛选详情
 */
public class SportFilterRecordActivity extends CustTitleWhiteActivity
        implements BaseQuickAdapter.OnItemClickListener, HeadView.OnTextClickListener {
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private HeadView headView;
    private ImageView mIvMore;

    private Handler mHandler;

    /**
     * Both come from the intent and are passed unchanged to every fragment created here; both must
     * be non-empty or the activity finishes.
     */
    private String startDate, endDate;
    /**
     * 0 selects SportFilterDayRecordFragment and 1 selects SportFilterRecordFragment; it is fixed
     * once in onCreate and reused on every icon tap.
     */
    private int dataType = 0;
    /**
     * Index of the selected icon; it starts at 0 to match the first item, which initView marks
     * selected.
     */
    private int mCurrentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_record, true);
        FitStateUI.setImmersionStateMode(this);
        mHandler = new Handler();
        if (getIntent() != null) {
            startDate = getIntent().getStringExtra("start_date");
            endDate = getIntent().getStringExtra("end_date");
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            Calendar startCalendar = TimeUtil.getCalendar(startDate, TimeUtil.FORMAT06);
            Calendar endCalendar = TimeUtil.getCalendar(endDate, TimeUtil.FORMAT06);
            // The same month counts as a short range without computing the day difference.
            // Otherwise the difference decides: two dates in adjacent months 20 days apart give 0,
            // and 40 days apart give 1.
            if (startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)) {
                dataType = 0;
            } else {
                int differDay = TimeUtil.getDifferDay(startDate, endDate);
                // The limit is inclusive, so a difference of exactly 31 days still gives the daily
                // fragment.
                if (differDay <= 31) {
                    dataType = 0;
                } else {
                    dataType = 1;
                }
            }
            initView();
        } else {
            // Without both dates there is nothing to filter, so the screen closes before any view
            // is set up.
            finish();
        }
    }

    private void initView() {
        headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        // Recycler view
        mRecyclerView = findViewById(R.id.recycler_view);
        // Layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Icons scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adapter
        List<SportTypeBean> list = new ArrayList<>();
        // The list starts with one preset item of type 7, marked selected, so the strip has a
        // selected entry before loadData returns; types from loadData are appended after it.
        list.add(new SportTypeBean(7, R.mipmap.alldate_icon, R.drawable.sport_type_icon_bg_style));
        list.get(0).setSelect(true);
        mAdapter = new Adapter(list);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEmptyView(R.layout.hy_layout_no_data);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first fragment uses the same type 7 as the preset item, so it matches the
        // pre-selected icon.
        if (dataType == 0) {
            SportFilterDayRecordFragment recordFragment = SportFilterDayRecordFragment.newInstance(7, startDate, endDate);
            fragmentManager.beginTransaction().replace(R.id.frame_layout, recordFragment).commit();
        } else {
            SportFilterRecordFragment recordFragment = SportFilterRecordFragment.newInstance(7, startDate, endDate);
            fragmentManager.beginTransaction().replace(R.id.frame_layout, recordFragment).commit();
        }
        // Runs after the adapter exists because onSuccess appends to mAdapter.
        loadData();
    }

    private void loadData() {
        // Both dates go through checkDailyDate before the query, while the fragments receive the
        // raw strings.
        SportSupportManager.getInstance().getAllDuringSportType(SportSupportManager.checkDailyDate(startDate),
                SportSupportManager.checkDailyDate(endDate),
                new DataSource.DataSourceCallback<List<SportUseTime>>() {
                    @Override
                    public void onSuccess(List<SportUseTime> data) {
                        List<SportTypeBean> list = new ArrayList<>();
                        // Adds one icon per returned entry, in the order received; an empty result
                        // adds nothing and the preset item stays alone.
                        for (int i = 0; i < data.size(); i++) {
                            int type = data.get(i).getSportType();
                            list.add(new SportTypeBean(type, SportIconNameUtil.getSportIcon(type), R.drawable.sport_type_icon_bg_style));
                        }
                        mAdapter.addData(list);
                        // The check runs after a 50 ms delay so the appended items have been laid
                        // out before canScrollHorizontally(1) is tested.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mRecyclerView.canScrollHorizontally(1)) {
                                    SPfUtils.getInstance().getValue("is_first_more_sports", true);
                                }
                            }
                        }, 50);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int priosition) {
        HYLog.i(getClass().getSimpleName(), "onItemClick() position = " + priosition);
        // Because mCurrentPosition starts at 0, tapping the preset first item before any other tap
        // also returns here.
        if (mCurrentPosition == priosition) {       // 点击的是同一条记录不做任何操作
            return;
        }

        List<SportTypeBean> data = mAdapter.getData();
        // Exactly one item ends selected, and the title is set from the tapped item's activity
        // name.
        for (int i = 0; i < data.size(); i++) {
            if (i == priosition) {
                data.get(i).setSelect(true);
                headView.setTitleText(SportIconNameUtil.getActivityName(data.get(i).getType()));
            } else {
                data.get(i).setSelect(false);
            }
        }
        // A full refresh makes convert redraw every icon's background for the new selection.
        mAdapter.notifyDataSetChanged();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Builds a fresh fragment for the tapped type with the same date range; replace drops the
        // one shown before.
        if (dataType == 0) {
            SportFilterDayRecordFragment recordFragment = SportFilterDayRecordFragment.newInstance(data.get(priosition).getType(), startDate, endDate);
            fragmentManager.beginTransaction().replace(R.id.frame_layout, recordFragment).commit();
        } else {
            SportFilterRecordFragment recordFragment = SportFilterRecordFragment.newInstance(data.get(priosition).getType(), startDate, endDate);
            fragmentManager.beginTransaction().replace(R.id.frame_layout, recordFragment).commit();
        }
        // Updated last, so the check at the top compares against the item shown before this tap.
        mCurrentPosition = priosition;
    }

    @Override
    public void onTextClick(int type) {
        HYLog.i(getClass().getSimpleName(), "onTextClick() type = " + type);
        // 点击覆盖title 'X'事件
        if (type == 1) {
            this.finish();
        }
    }

    /**
     * Draws one icon cell per SportTypeBean from its src drawable.
     */
    private static class Adapter extends BaseQuickAdapter<SportTypeBean, ViewHolder> {
        public Adapter(List<SportTypeBean> list) {
            super(R.layout.hy_item_layout_icon, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, SportTypeBean item) {
            viewHolder.setImageResource(R.id.iv_sport_icon, item.getSrc());
            // The selected icon has its background cleared with resource 0 and the others show the
            // bean's background, so the selection is marked by the missing background.
            if (item.isSelect()) {
                viewHolder.setBackgroundRes(R.id.iv_sport_ly, 0);
            } else {
                viewHolder.setBackgroundRes(R.id.iv_sport_ly, item.getBackground());
            }
        }
    }


}
