/*
 * Shows a merged sport record as two vertically paged views: a map view on page 0 and a detail
 * chart view on page 1. After a 10 ms post, the base record is loaded from SportSupportManager
 * using watchid, extra_data and sporttype from the intent. It is handed to both views, and the
 * merged sport list is then loaded into the map view; the chart's reload callback repeats that
 * second load with isReload true. Paging is off on the map page, so the chart page is reached
 * through the map's bottom touch and left by the chart's back callback or a swipe. EventBus share
 * events trigger a map snapshot, whose callback opens either the analysis screen or the share
 * screen.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.widget.VPagerAdapter;
import com.tordaren.library.common.widget.VerViewPager;
import com.tordaren.library.common.widget.VerticalViewPager;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventCustomChartTypeShow;
import com.tordaren.sport.rujun.app.widget.BackListener;
import com.tordaren.sport.rujun.app.widget.SportMergeDetailChartView;
import com.tordaren.sport.rujun.app.widget.SportMergeMapView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.event.EventShare;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合并的运动记录详情
 *
 */
public class SportMergeDetailActivity extends CustTitleWhiteActivity implements SportMergeMapView.BottomTouchListener, VerticalViewPager.OnPageChangeListener, BackListener {
    private VerViewPager viewPager;

    private SportMergeMapView sportMapView;

    /**
     * sportEventId comes from extra_data and watchId from watchid; both, with sportType, are
     * passed to every SportSupportManager load call.
     */
    private String watchId, sportEventId;

    private Handler mHandler;

    /**
     * Set once the base record loads; loadData does nothing while it is null, and the analysis
     * screen receives it.
     */
    private ItemSportBean sportBase;
    private SportMergeDetailChartView chartView;
    private int sportType = 0;        // 合并运动记录详情 sportType = 0

    /**
     * Set from each share event before the snapshot starts, and read in the share callback.
     */
    private int jumpToType = 0;     //0 默认跳转到share页面  1 跳转到分析页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_detail, true);
        FitStateUI.setImmersionStateMode(this);
        mHandler = new Handler();
        initView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both handleRequestEvent methods
        // receive events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's saved state, resume and pause are forwarded from the activity so the map
        // follows the activity lifecycle.
        sportMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        sportMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        sportMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and set to null first; the load callbacks check it for null,
        // so a result that arrives after this point is dropped.
        if (sportMapView != null) {
            sportMapView.onDestroy();
            viewPager.removeAllViewsInLayout();
            sportMapView = null;
        }
        EventBus.getDefault().unregister(this);
        if (null != mHandler) {
            // Removes the pending delayed load if the activity closes within its 10 ms delay.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isFullWindow() {
        return true;
    }

    private void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            if (getIntent().hasExtra("extra_data")) {
                sportEventId = getIntent().getStringExtra("extra_data");
                watchId = getIntent().getStringExtra("watchid");
                sportType = getIntent().getIntExtra("sporttype", 0);
            } else {
                finish();
            }
        }
        viewPager = findViewById(R.id.view_pager);
        // The order in viewList fixes the page indexes, map 0 and chart 1; onTouch, onBack and
        // onPageSelected depend on it.
        sportMapView = new SportMergeMapView(this, savedInstanceState);
        sportMapView.setOnBottomTouchListener(this);
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(sportMapView);
        chartView = new SportMergeDetailChartView(this);
        chartView.setOnBackListener(this);
        viewList.add(chartView);
        Adapter adapter = new Adapter(viewList);
        viewPager.setAdapter(adapter);
        // Paging starts disabled because page 0 is shown first.
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(this);

        // Every branch below dismisses the progress shown by handleRequestEvent.
        sportMapView.setShareCallBack(new DataSource.DataSourceCallback<ArrayList<SportShare>>() {
            @Override
            public void onSuccess(ArrayList<SportShare> data) {
                if (data != null && data.size() > 0) {
                    // jumpToType 1 opens analysis with the base record and only the first
                    // snapshot's image URL; any other value goes to the share screen.
                    if (jumpToType == 1) {
                        showOrDismissProgress(false);
                        Intent intent = new Intent(SportMergeDetailActivity.this, SportDetailAnalysisActivity.class);
                        intent.putExtra("extra_data", sportBase);
                        intent.putExtra("imageUrl", data.get(0).getImageUrl());
                        intent.putExtra("sportEventId", "" + sportEventId);
                        startActivity(intent);
                    } else {
                        // Chart screenshots are appended after the map snapshots, so the share
                        // screen gets the map images first; if the chart capture fails, the map
                        // snapshots are sent alone.
                        chartView.shareViewShoot(new DataSource.DataSourceCallback<List<SportShare>>() {
                            @Override
                            public void onSuccess(List<SportShare> data2) {
                                showOrDismissProgress(false);
                                if (data2 != null && data2.size() > 0) {
                                    data.addAll(data2);
                                }
                                Intent intent = new Intent(SportMergeDetailActivity.this, SportDetailFeatureShareActivity.class);
                                intent.putParcelableArrayListExtra("extra_data", data);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showOrDismissProgress(false);
                                Intent intent = new Intent(SportMergeDetailActivity.this, SportDetailFeatureShareActivity.class);
                                intent.putParcelableArrayListExtra("extra_data", data);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    showOrDismissProgress(false);
                    // A null or empty snapshot list gets the same toast as a failed snapshot.
                    HYApp.getInstance().showToast(getString(R.string.hy_share_fail_onsave));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                HYApp.getInstance().showToast(getString(R.string.hy_share_fail_onsave));
            }
        });

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The base record comes first and the sport list second: loadData is called only
                // from onSuccess, after sportBase is set, because it returns early while sportBase
                // is null.
                SportSupportManager.getInstance().loadMergeBaseSport(new DataSource.DataSourceCallback<ItemSportBean>() {
                    @Override
                    public void onSuccess(ItemSportBean data) {
                        // Returns if the activity was destroyed before the result arrived.
                        if (sportMapView == null) return;
                        sportBase = data;
                        sportMapView.initBase(sportBase);
                        chartView.setSport(sportBase);
                        loadData(false);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                }, watchId, sportEventId, sportType);
            }
        }, 10);
    }


    private void loadData(boolean isReload) {
        // A reload requested before the base record arrives is ignored.
        if (sportBase == null) return;

        SportSupportManager.getInstance().loadMergeSport(new DataSource.DataSourceCallback<List<SportBean>>() {
            @Override
            public void onSuccess(List<SportBean> data) {
                if (sportMapView == null) return;
                // isReload is passed through: false for the first load, true when the chart view
                // asks for a reload.
                sportMapView.setSport(data, isReload);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        }, watchId, sportEventId, sportType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventShare event) {
        // Only state type 4 starts a share; other EventShare states are ignored here.
        if (event.getStateType() == 4) {
            jumpToType = event.getToType();
            if (null != sportMapView) {
                // Progress is shown before onShare and closed in the share callback set in
                // initView.
                showOrDismissProgress(true);
                sportMapView.onShare();
            }
        }
    }

    @Override
    public void onTouch() {
        // Animates from the map page to the chart page; onPageSelected then enables paging.
        viewPager.setCurrentItem(1, true);
    }


    @Override
    public void onReload() {
        loadData(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes are allowed only on the chart page. From the chart the user can swipe back, while
        // on the map page only the bottom touch moves forward.
        if (1 == position) {
            viewPager.setPagingEnabled(true);
        } else {
            viewPager.setPagingEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBack() {
        viewPager.setCurrentItem(0, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCustomChartTypeShow event) {
        // Chart type events are forwarded to the chart view, which redraws itself for the event.
        if (null != chartView) {
            chartView.refreshMergeSportDetailChartView(event);
        }
    }

    /**
     * Pages over a fixed list of views that are already built: instantiateItem adds the stored
     * view to the container and destroyItem removes it, so the same map and chart instances are
     * reused rather than recreated.
     */
    private static class Adapter extends VPagerAdapter {
        private List<View> mViews;

        public Adapter(List<View> mViews) {
            super();
            this.mViews = mViews;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so matching is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }
    }

}
