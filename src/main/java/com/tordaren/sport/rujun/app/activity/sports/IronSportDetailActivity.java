/*
 * Shows a multi-leg sport record on two vertically stacked pages: a map page and a detail page,
 * held in a VerViewPager. The record item arrives in the intent under "extra_data". After a short
 * posted delay, progress is shown and SportSupportManager.loadIronBean builds the combined data;
 * when the item has no watch id, the server detail is fetched first and used to fill in the
 * missing fields. The first load fills both pages, while a reload refreshes only the map. EventBus
 * events drive sharing, publish results and chart type changes, and share images taken from the
 * pages are passed on to the next activity.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.widget.VPagerAdapter;
import com.tordaren.library.common.widget.VerViewPager;
import com.tordaren.library.common.widget.VerticalViewPager;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventCustomChartTypeShow;
import com.tordaren.sport.rujun.app.widget.BackListener;
import com.tordaren.sport.rujun.app.widget.IronSportMapView;
import com.tordaren.sport.rujun.app.widget.SportMapView;
import com.tordaren.sport.rujun.app.widget.TriathlonDetailView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.event.EventPublishSport;
import com.tordaren.sport.rujun.event.EventShare;
import com.lzy.imagepicker.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IronSportDetailActivity extends CustTitleWhiteActivity
        implements SportMapView.BottomTouchListener, VerticalViewPager.OnPageChangeListener, BackListener {

    private String TAG = IronSportDetailActivity.class.getSimpleName();
    private IronSportMapView ironMapView;
    private VerViewPager viewPager;
    /**
     * The item from the intent; loadData may overwrite its watch id, activity id, date and
     * calories with the server's detail.
     */
    private ItemSportBean sportBase;
    private SportBean mSportBean;
    /**
     * Used only for the delayed first load; it is cleared in onDestroy so that a pending load
     * cannot run after teardown.
     */
    private Handler mHandler;
    /**
     * Set from EventShare before a share starts and read in the share callback: 1 sends the first
     * map image to the analysis screen, and any other value goes to feature sharing with the
     * detail page's images appended.
     */
    private int jumpToType = 0;
    private TriathlonDetailView triathlonDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_detail, true);
        FitStateUI.setImmersionStateMode(this);
        mHandler = new Handler();
        initView(savedInstanceState);
        // Registered after initView, so the subscriber methods find both pages already built.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isFullWindow() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map page takes part in state saving, and it receives the saved bundle back in its
        // constructor in initView.
        ironMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ironMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ironMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        FileTools.deleteGenSavePath();
        // Setting ironMapView to null also makes a load result that arrives later return early in
        // loadData's callback.
        if (ironMapView != null) {
            ironMapView.onDestroy();
            viewPager.removeAllViewsInLayout();
            ironMapView = null;
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Removing all callbacks cancels the 10 ms first-load runnable if the activity is
            // destroyed before it runs.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The record must arrive under "extra_data"; if it is missing, finish is requested.
            if (getIntent().hasExtra("extra_data")) {
                sportBase = getIntent().getParcelableExtra("extra_data");
            } else {
                finish();
            }
        }
        viewPager = findViewById(R.id.view_pager);
        ironMapView = new IronSportMapView(this, sportBase, savedInstanceState);
        ironMapView.setOnBottomTouchListener(this);
        ironMapView.setStatusTvHeight(Utils.getStatusHeight(this));

        // Page order is fixed: index 0 is the map and index 1 is the detail page. onTouch, onBack
        // and onPageSelected rely on these indexes.
        List<View> mDatas = new ArrayList<>();
        mDatas.add(ironMapView);
        triathlonDetailView = new TriathlonDetailView(mContext);
        triathlonDetailView.setSportBase(sportBase);
        triathlonDetailView.setOnBackListener(this);
        triathlonDetailView.setStatusTvHeight(Utils.getStatusHeight(this));
        mDatas.add(triathlonDetailView);
        Adapter adapter = new Adapter(mDatas);
        viewPager.setAdapter(adapter);
        // Swiping starts disabled, so the map page can only be left through onTouch;
        // onPageSelected turns swiping on once the detail page is shown.
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(this);
        ironMapView.setShareCallBack(new DataSource.DataSourceCallback<ArrayList<SportShare>>() {
            @Override
            public void onSuccess(final ArrayList<SportShare> param) {
                // A null or empty image list counts as a share failure: progress is hidden and the
                // save-failed toast is shown.
                if (param != null && param.size() > 0) {
                    if (jumpToType == 1) {
                        showOrDismissProgress(false);
                        Intent intent = new Intent(IronSportDetailActivity.this, SportDetailAnalysisActivity.class);
                        intent.putExtra("extra_data", sportBase);
                        intent.putExtra("imageUrl", param.get(0).getImageUrl());
                        startActivity(intent);
                    } else {
                        // Map images come first in the list, and the detail page's images are
                        // appended after them. If the detail page returns none, only the map
                        // images are sent.
                        triathlonDetailView.shareViewShoot(new DataSource.DataSourceCallback<List<SportShare>>() {
                            @Override
                            public void onSuccess(List<SportShare> chartList) {
                                showOrDismissProgress(false);
                                if (chartList != null && chartList.size() > 0) {
                                    param.addAll(chartList);
                                }

                                Intent intent = new Intent(IronSportDetailActivity.this, SportDetailFeatureShareActivity.class);
                                intent.putParcelableArrayListExtra("extra_data", param);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showOrDismissProgress(false);
                                HYApp.getInstance().showToast(getString(R.string.hy_share_fail_onsave));
                            }
                        });
                    }

                } else {
                    showOrDismissProgress(false);
                    HYApp.getInstance().showToast(getString(R.string.hy_share_fail_onsave));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                HYApp.getInstance().showToast(getString(R.string.hy_share_fail_onsave));
            }
        });

        // Posted rather than run inline, so the progress and the load start after onCreate has
        // returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOrDismissProgress(true);
                loadData(false);
            }
        }, 10);

    }

    /**
     * isReload is false for the first load, which fills both pages, and true when onReload calls
     * it, which updates only the map and hides progress here.
     */
    private void loadData(final boolean isReload) {
        DataSource.DataSourceCallback<SportSupportManager.IronSportBean> iron =
                        new DataSource.DataSourceCallback<SportSupportManager.IronSportBean>() {
                            @Override
                            public void onSuccess(final SportSupportManager.IronSportBean param) {
                                // A null map view means onDestroy has already run, so the result
                                // is dropped.
                                if (null == ironMapView) {
                                    return;
                                }
                                if (param != null) {
                                    // An empty SportBean is put in place so the user and sport
                                    // fields below can always be set.
                                    if (param.getTriathlon() == null) {
                                        param.setTriathlon(new SportBean());
                                    }
                                    User user = HYApp.getInstance().getmUser();
                                    param.getTriathlon().setUserName(user.getUserName());
                                    param.getTriathlon().setUserAvatar(user.getUserAvatar());
                                    param.getTriathlon().setSportType(sportBase.getSportType());
                                    // The days are counted from the user's registration to the
                                    // record's start date by getDifferFromRegister.
                                    param.getTriathlon().setUserSportDays(HYApp.getInstance().getmUser().getDifferFromRegister(sportBase.getStartDate()));
                                    mSportBean = param.getTriathlon();
                                    ironMapView.setSport(IronSportDetailActivity.this, param, isReload);
                                }
                                // On the first load progress is not hidden here; only a reload or
                                // a failure hides it in this callback.
                                if (!isReload) {
                                    if (param != null) {
                                        triathlonDetailView.setSport(param);
                                    }
                                } else {
                                    showOrDismissProgress(false);
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showOrDismissProgress(false);
                            }
                        };
        // A row of the server's lists holds the server's id of the record. Its detail gives the watch, the watch's id
        // and the day, under which the sync stored the legs, and the calories, which the row does not hold.
        if (TextUtils.isEmpty(sportBase.getWatchId())) {
            // The activity id and sport type are sent as strings. A null detail still goes on to
            // loadIronBean with sportBase unchanged.
            SportRemoteDataSource.getInstance().gatherSportDetail(String.valueOf(sportBase.getActivityid()),
                    String.valueOf(sportBase.getSportType()), new DataSource.DataSourceCallback<SportBean>() {
                        @Override
                        public void onSuccess(SportBean param) {
                            if (param != null) {
                                sportBase.setWatchId(param.getWatchId());
                                sportBase.setActivityid(param.getActivityId());
                                sportBase.setActivityDate(param.getActivityDate());
                                sportBase.setCalories(param.getCalories());
                            }
                            SportSupportManager.getInstance().loadIronBean(iron, sportBase);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // A failed detail request is passed to the same failure path as a
                            // failed load, which hides progress.
                            iron.onFail(errCode, errMsg);
                        }
                    });
        } else {
            SportSupportManager.getInstance().loadIronBean(iron, sportBase);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventShare evt) {
        // Only state type 1 starts a share. The target is stored first, because the share callback
        // reads jumpToType when the images come back.
        if (evt.getStateType() == 1) {
            jumpToType = evt.getToType();
            if (ironMapView != null) {
                showOrDismissProgress(true);
                ironMapView.onShare();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventPublishSport evt) {
        // A success is forwarded only when it has a param. STATE_DEL reports an error with true
        // and STATE_FAIL with false; any other state is ignored.
        if (evt.state == EventPublishSport.STATE_SUCC && evt.param != null) {
            triathlonDetailView.pushRecordResultSuccess(evt);
        } else if (evt.state == EventPublishSport.STATE_DEL) {
            triathlonDetailView.pushRecordResultError(true);
        } else if (evt.state == EventPublishSport.STATE_FAIL) {
            triathlonDetailView.pushRecordResultError(false);
        }
    }

    @Override
    public void onTouch() {
        // A touch at the map's bottom scrolls to the detail page, which is the only way onto it
        // while swiping is disabled.
        viewPager.setCurrentItem(1, true);
    }

    @Override
    public void onReload() {
        loadData(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping is allowed only on the detail page, so the user can swipe back to the map but
        // cannot swipe away from the map.
        if (1 == position) {
            viewPager.setPagingEnabled(true);
        } else {
            viewPager.setPagingEnabled(false);
        }
    }

    @Override
    public void onBack() {
        // The detail page's back action returns to the map; onPageSelected then turns swiping off
        // again.
        viewPager.setCurrentItem(0, true);
    }

    /** 显示或隐藏图表类型 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCustomChartTypeShow event) {
        if (triathlonDetailView != null) {
            triathlonDetailView.refreshTriathDetailChartView(event);
        }
    }

    /**
     * Pages the same fixed View instances: instantiateItem adds the stored view itself and returns
     * it, which is why isViewFromObject compares by identity.
     */
    private static class Adapter extends VPagerAdapter {
        private List<View> mViews;

        public Adapter(List<View> mViews) {
            this.mViews = mViews;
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

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
