/*
 * Shows a horizontal strip of sport-type icons above a fragment area that lists records for the
 * chosen type. initView builds the strip with a preselected type-7 entry and loads a
 * SportRecordFragment for that type. loadData then appends the remaining types. Tapping another
 * icon moves the selection flag, retitles the header and swaps in a fragment for the new type. The
 * header's second text opens a time filter screen, and an accepted result is forwarded after a
 * short delay to a filtered record screen.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.fragment.sports.SportRecordFragment;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.data.model.sport.SportTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SportRecordActivity extends CustTitleWhiteActivity implements BaseQuickAdapter.OnItemClickListener, HeadView.OnTextClickListener {

    private String TAG = SportRecordActivity.class.getSimpleName();
    private HeadView headView;
    private RecyclerView mRecyclerView;
    private SportRecordActivity.Adapter mAdapter;
    private Handler mHandler;

    /**
     * Time in milliseconds of the last accepted item click. Clicks that arrive less than 1000 ms
     * after it are dropped.
     */
    private long lastClickTime = 0;
    /**
     * Index of the selected icon. It starts at 0, which matches the entry preselected in initView,
     * so tapping that first icon before any other does nothing.
     */
    private int mCurrentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_record, true);
        FitStateUI.setImmersionStateMode(this);
        mHandler = new Handler();
        initView();
    }

    private void initView() {

        headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        headView.setHandleText(getString(R.string.hy_common_time_select));
        headView.setRightTextColor(R.color.hy_font_assistant_col);
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        List<SportTypeBean> list = new ArrayList<>();
        // The type-7 entry is added and marked selected before the others, so it sits at index 0
        // and matches the fragment created below with the same type.
        list.add(new SportTypeBean(7, R.mipmap.alldate_icon, R.drawable.sport_type_icon_bg_style));
        list.get(0).setSelect(true);

        mAdapter = new SportRecordActivity.Adapter(list);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEmptyView(R.layout.hy_layout_no_data);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the first drag, sets this preference flag to
                // false.
                SPfUtils.getInstance().setValue("is_first_more_sports", false);
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        SportRecordFragment fragment = SportRecordFragment.newInstance(7);
        fm.beginTransaction().replace(R.id.frame_layout, fragment).commit();
        loadData();
    }

    private void loadData() {
        List<SportTypeBean> list = new ArrayList<>();
        // Adds types 0 to 23 except 7 and 9, which is 22 entries. Skipping 7 keeps the head entry
        // from repeating, so the strip ends up with 1 + 22 = 23 icons.
        for (int i = 0; i < 24; i++) {
            if (i != 7 && i != 9) {
                list.add(new SportTypeBean(i, SportIconNameUtil.getSportIcon(i),R.drawable.sport_type_icon_bg_style));
            }
        }
        mAdapter.addData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HYLog.i(getClass().getSimpleName(), "onItemClick() position = " + position);
        // The same-position check runs before the debounce, so tapping the current selection never
        // updates lastClickTime.
        if (mCurrentPosition == position) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: a click accepted at t=5000 ms blocks another at 5800 ms, while one at 6000 ms
        // passes.
        if (currentTime - lastClickTime < 1000) {
            return;
        }

        lastClickTime = currentTime;
        List<SportTypeBean> list = mAdapter.getData();
        // Exactly one item ends up selected, and the header title is set only here, from the
        // tapped item's type. The initial entry gets no title from this code until it is tapped.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
                headView.setTitleText(SportIconNameUtil.getActivityName(list.get(i).getType()));
            } else {
                list.get(i).setSelect(false);
            }
        }

        // A full refresh makes convert run again for both the old and the new selected cell, so
        // their backgrounds swap.
        mAdapter.notifyDataSetChanged();

        FragmentManager fm = getSupportFragmentManager();
        SportRecordFragment fragment = SportRecordFragment.newInstance(list.get(position).getType());
        fm.beginTransaction().replace(R.id.frame_layout, fragment).commit();
        mCurrentPosition = position;
    }

    @Override
    public void onTextClick(int which) {
        // 1 closes the screen. 2 opens the time filter with request code 1301, the code
        // onActivityResult checks for. Other values are ignored.
        if (which == 1) {
            finish();
        } else if (which == 2) {
            Navigator.startForResult(mContext, SportTimeFilterActivity.class, 1301);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {//成功返回
            if (data != null) {
                if (requestCode == 1301) {
                    // Only an OK result that carries data for request 1301 gets here. The start
                    // and end date extras are read inside the task and passed on unchanged to
                    // SportFilterRecordActivity 100 ms later.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String start_date = data.getStringExtra("start_date");
                            String end_date = data.getStringExtra("end_date");
                            HYLog.d("filter time:", "startDate:" + start_date + "  -->end_date:" + end_date);
                            Intent intent = new Intent(SportRecordActivity.this, SportFilterRecordActivity.class);
                            intent.putExtra("start_date", start_date);
                            intent.putExtra("end_date", end_date);
                            startActivity(intent);
                        }
                    }, 100);


                }
            }
        }

    }


    private static class Adapter extends BaseQuickAdapter<SportTypeBean, ViewHolder> {

        public Adapter(List<SportTypeBean> data) {
            super(R.layout.hy_item_layout_icon, data);
        }

        @Override
        protected void convert(ViewHolder helper, SportTypeBean item) {
            helper.setImageResource(R.id.iv_sport_icon, item.getSrc());
            if (item.isSelect()) {
                // Selected icons get background resource id 0 in place of the item's own
                // background, which is how the selection differs visually in the strip.
                helper.setBackgroundRes(R.id.iv_sport_ly, 00);
            } else {
                helper.setBackgroundRes(R.id.iv_sport_ly, item.getBackground());
            }
        }
    }
}
