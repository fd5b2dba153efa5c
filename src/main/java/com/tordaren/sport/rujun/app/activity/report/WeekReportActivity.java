/*
 * Shows a weekly sport report as a two-page vertical pager, with a title page and a detail page,
 * for the report whose id comes in the "answer_id" extra. Shortly after creation it fetches the
 * report detail from the network and fills the title view. After another short delay it hands the
 * same bean to WeekReportManager to build the detail page. An EventShare with state type 1 starts
 * sharing: the title view's share callback supplies one image, the detail view screenshots its
 * charts, and the first image of each is merged on an IO thread. The merged result opens the share
 * dialog, and a completed share requests a platform-specific bonus and closes the activity.
 * mHandler and mMergeDisposable are shared by these steps and released in onDestroy.
 */
package com.tordaren.sport.rujun.app.activity.report;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.VPagerAdapter;
import com.tordaren.library.common.widget.VerViewPager;
import com.tordaren.library.common.widget.VerticalViewPager;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.fragment.report.WeekReportDetailView;
import com.tordaren.sport.rujun.app.fragment.report.WeekTitleView;
import com.tordaren.sport.rujun.app.push.PushManager;
import com.tordaren.sport.rujun.app.widget.BackListener;
import com.tordaren.sport.rujun.data.manager.WeekReportManager;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.sport.WeekDetailBean;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;
import com.tordaren.sport.rujun.event.EventShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeekReportActivity extends CustTitleWhiteActivity implements WeekTitleView.BottomTouchListener, VerticalViewPager.OnPageChangeListener, BackListener {
    /**
     * Main-looper handler for the delayed load steps and share-error toasts. It is set to null in
     * onDestroy, and the callbacks that check it for null then do nothing.
     */
    private Handler mHandler;
    /**
     * Subscription of the most recent merge job. It is disposed in onDestroy so that a merge still
     * running does not open the share window afterwards.
     */
    private Disposable mMergeDisposable;

    /**
     * Report id passed to getWeekReportDetail. It keeps the empty string when the intent lacks the
     * extra.
     */
    private String awid = "";

    private WeekTitleView weekTitle;
    private WeekReportDetailView detailView;

    private VerViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_detail, true);
        FitStateUI.setImmersionStateMode(this);
        // Built on the main looper, so the posted runnables touch views on the UI thread.
        mHandler = new Handler(getMainLooper());
        initView(savedInstanceState);
        // Registration comes after initView, so share events reach handleRequestEvent only once
        // weekTitle exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        viewPager.removeAllViewsInLayout();
        EventBus.getDefault().unregister(this);
        if (mMergeDisposable != null) {
            mMergeDisposable.dispose();
        }
        if (mHandler != null) {
            // Drops the pending delayed runnables for loadData and loadLocalData, so they cannot
            // run against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            // Setting the handler to null makes loadLocalData and the share onError callback skip
            // posting from now on.
            mHandler = null;
        }

        super.onDestroy();
    }

    private void initView(Bundle saveInstanceState) {
        if (getIntent() != null) {
            if (getIntent().hasExtra("answer_id")) {
                awid = getIntent().getStringExtra("answer_id");
            } else {
                // finish() only schedules the close; the rest of initView still runs with awid
                // left as "".
                finish();
            }

        }
        viewPager = (VerViewPager) findViewById(R.id.view_pager);
        weekTitle = new WeekTitleView(this);
        weekTitle.setOnBottomTouchListener(this);
        List<View> list = new ArrayList<>();
        list.add(weekTitle);

        detailView = new WeekReportDetailView(this);
        detailView.setOnBackListener(this);
        list.add(detailView);
        Adapter adapter = new Adapter(list);
        viewPager.setAdapter(adapter);
        // Paging starts disabled on the title page; onPageSelected re-enables it only on the
        // detail page.
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(this);

        // First step of the share chain, reached after weekTitle.onShare(). A null or empty list,
        // or a failure, hides the progress and shows the save-failure toast.
        weekTitle.setShareCallBack(new DataSource.DataSourceCallback<ArrayList<SportShare>>() {
            @Override
            public void onSuccess(final ArrayList<SportShare> param) {
                if (param != null && param.size() > 0) {


                        // Second step: the detail view screenshots its charts. Only when both
                        // lists have at least one entry does the chain continue to mergeImage.
                        detailView.shareViewShoot(new DataSource.DataSourceCallback<List<SportShare>>() {
                            @Override
                            public void onSuccess(List<SportShare> chartList) {
                                // Progress is hidden before the merge starts, and the merge shows
                                // no progress of its own.
                                showOrDismissProgress(false);
                                if (chartList != null && chartList.size() > 0) {
                                    // Only the first image of each list is used; any further
                                    // entries are ignored.
                                    String url0 = param.get(0).getImageUrl();
                                    String url1 = chartList.get(0).getImageUrl();
                                    mergeImage(url0, url1);

                                } else {
                                    HYApp.getInstance().showToast(getString(R.string.hy_share_fail_onsave));
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showOrDismissProgress(false);
                            }
                        });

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

        // Showing the progress and loading are posted 10 ms later instead of running inside
        // onCreate.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOrDismissProgress(true);
                loadData();
            }
        }, 10);

    }

    /**
     * Loads only when the network is available; otherwise it shows a toast and closes the activity
     * without retrying.
     */
    private void loadData() {
        if (AndroidUtils.isNetworkAvailable(this)) {

            PushManager.getInstance().getWeekReportDetail(HYApp.getInstance().getmUserId(), awid, new DataSource.DataSourceCallback<WeekDetailBean>() {
                @Override
                public void onSuccess(WeekDetailBean param) {
                    // The title page is filled first. The same bean then feeds the detail
                    // computation, so the progress stays visible until that step reports back.
                    weekTitle.setData(param);
                    loadLocalData(param);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Shows the error message returned by the data source as-is.
                    showOrDismissProgress(false);
                    ToastUtil.showNegativeToast(WeekReportActivity.this, errMsg);
                }
            });

        } else {

            ToastUtil.showNegativeToast(this, getString(R.string.hy_net_error));
            finish();
        }
    }

    private void loadLocalData(final WeekDetailBean bean) {
        // Skipped once onDestroy has cleared the handler, so the detail page is not built for a
        // destroyed activity.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WeekReportManager.getInstance().getWeekReportData(bean, new DataSource.DataSourceCallback<WeekReportManager.WeekReportData>() {
                        @Override
                        public void onSuccess(WeekReportManager.WeekReportData param) {
                            showOrDismissProgress(false);
                            // The progress hides on either outcome, but the detail view receives
                            // data only on success.
                            detailView.setData(param);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            showOrDismissProgress(false);
                        }
                    });
                }
            }, 100);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventShare evt) {
        Log.i("dakkk", "handleRequestEvent EventShare333");
        // Only state type 1 starts a share, and other types are ignored. The progress shown here
        // is hidden by the share callback chain in initView.
        if (evt.getStateType() == 1 && weekTitle != null) {
            showOrDismissProgress(true);
            weekTitle.onShare();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping is allowed only on the detail page (position 1) so the user can swipe back. On
        // the title page it stays off, so moving forward happens only through onTouch.
        if (1 == position) {
            viewPager.setPagingEnabled(true);
        } else {
            viewPager.setPagingEnabled(false);
        }
    }


    /**
     * viewpager 适配器
     */
    private static class Adapter extends VPagerAdapter {
        /**
         * Fixed list of page views, indexed by position. The same instances are added and removed
         * on each instantiate or destroy, so pages are reused, not rebuilt.
         */
        private List<View> mViews;

        public Adapter(List<View> views) {
            super();
            mViews = views;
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
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == o;
        }
    }

    @Override
    public void onBack() {
        // Called by the detail view to animate back to the title page.
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void onTouch() {
        // Bottom touch on the title page moves to the detail page, because swiping there is
        // disabled.
        viewPager.setCurrentItem(1, true);
    }


    /**
     * Runs ScreenShootUtils.mergeBitmap on an IO thread and delivers its String result on the main
     * thread to showShareWindow. Observable.create routes an exception thrown by the merge to
     * onError, which shows the share-failed toast.
     */
    private void mergeImage(final String firstImage, final String secondImage) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                observableEmitter.onNext(ScreenShootUtils.mergeBitmap(firstImage, secondImage));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each call overwrites the field, so only the latest merge is disposed in
                // onDestroy.
                mMergeDisposable = d;
            }

            @Override
            public void onNext(String s) {
                showShareWindow(s);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showShareWindow(String url1) {
        ShareUtil.share(mContext, getString(R.string.hy_share_title1), url1, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A null platform shows the save-success toast and requests no bonus.
                if (platform == null) {
                    ToastUtil.showPositiveToast(mContext, HYApp.getInstance().getString(R.string.hy_track_save_success));
                } else {
                    // Maps the platform to a bonus share type: QQ gives 3, WeChat gives 1, Sina
                    // Weibo gives 2, and any other name keeps the default of 1.
                    int shareType = 1;
                    if (platform.getName().equals(ShareSDKCfg.QQ_NAME)) {
                        shareType = 3;
                    } else if (platform.getName().equals(ShareSDKCfg.WECHAT_NAME)) {
                        shareType = 1;
                    } else if (platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME)) {
                        shareType = 2;
                    }
                    BonusRemoteDataSource.getInstance().getBonusForShare(shareType, mContext);
                }
                // The activity closes after every completed share or save, whichever branch ran.
                finish();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Reads the field once into a local, so the null check and the post use the same
                // reference. After onDestroy the error toast is skipped.
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showNegativeToast(mContext, HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // A cancel toast appears only for Sina Weibo or a null platform; cancels on other
                // platforms are silent.
                if (platform != null) {
                    if (ShareSDKCfg.SINAWEIBO_NAME.equals(platform.getName())) {
                        ToastUtil.showNegativeToast(mContext, getString(R.string.hy_ssdk_oks_share_canceled));
                    }
                } else {
                    ToastUtil.showNegativeToast(mContext, getString(R.string.hy_ssdk_oks_share_canceled));
                }
            }
        });
    }
}
