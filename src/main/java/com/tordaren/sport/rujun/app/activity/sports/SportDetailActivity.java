/*
 * Shows one sport record on two vertically stacked pages, a map page and a chart page, and drives
 * the sharing of it. The record comes from the community service when the intent carries a
 * ResponseSport; otherwise it comes from the user's own list row, read from the server or from the
 * phone. loadData hands the record to both pages, and the map page later asks onReload to redraw
 * it. Sharing starts from an EventShare on the event bus: the chosen option sets jumpToType and
 * asks the map for a snapshot, whose callback opens the analysis screen, a share dialog or the
 * feature share screen. Delayed closes and loads go through mHandler, and the callbacks check
 * mHandler or sportMapView for null so that they do nothing once onDestroy has run.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.CommunitySportInfo;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.utils.GlobalContext;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.VPagerAdapter;
import com.tordaren.library.common.widget.VerViewPager;
import com.tordaren.library.common.widget.VerticalViewPager;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventCustomChartTypeShow;
import com.tordaren.sport.rujun.app.widget.BackListener;
import com.tordaren.sport.rujun.app.widget.SportDetailChartView;
import com.tordaren.sport.rujun.app.widget.SportMapView;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;
import com.tordaren.sport.rujun.event.EventPublishSport;
import com.tordaren.sport.rujun.event.EventShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情
 */

public class SportDetailActivity extends CustTitleWhiteActivity implements
        SportMapView.BottomTouchListener,
        VerticalViewPager.OnPageChangeListener, BackListener {

    private String TAG = SportDetailActivity.class.getSimpleName();

    /**
     * The full record shown on both pages. On the community path it is the first entry of the
     * parsed response; on the personal path it is whatever the detail callback returns. It stays
     * null while loading and after a failed load.
     */
    private SportBean mSportBean;
    private VerViewPager viewPager;
    private SportMapView sportMapView;
    private SportDetailChartView chartView;
    /**
     * Only the community path sets this. On the personal path it stays null and is passed to the
     * chart page as null.
     */
    private SettingHeartRate settingHeartRate;
    /**
     * The list row passed in the intent. It is null on the community path, and loadData uses that
     * null to tell the two paths apart.
     */
    private ItemSportBean sportBase;
    private boolean stored;// the record is read from the phone: the list's row came with its watch id
    private Handler mHandler;
    /**
     * Case 0 of the share dialog copies the event's toType here and case 1 sets 2; the map's share
     * callback reads it once the snapshot arrives.
     */
    private int jumpToType = 0;//跳转类型：0：集锦分享 1：详情分享 2：数据分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_detail, true);
        FitStateUI.setImmersionStateMode(this);
        mHandler = new Handler();
        // initView must run before the event bus registration, because the event handlers use
        // chartView and sportMapView, which initView creates.
        initView(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map page's own saved state is kept next to the stored flag, which initView reads
        // back when the screen is rebuilt.
        sportMapView.onSaveInstanceState(outState);
        outState.putBoolean("stored", stored);

    }

    @Override
    protected boolean isFullWindow() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity lifecycle is forwarded to the map page in onResume, onPause and onDestroy.
        sportMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        sportMapView.onPause();
        // Any progress dialog still showing is hidden when the screen leaves the foreground.
        showOrDismissProgress(false);
    }

    @Override
    protected void onDestroy() {
        // FileTools.deleteGenSavePath runs first on the way out.
        FileTools.deleteGenSavePath();
        if (null != sportMapView) {
            sportMapView.onDestroy();
            viewPager.removeAllViewsInLayout();
            // Setting sportMapView to null makes pending runOnUiThread and detail callbacks return
            // early instead of drawing into a destroyed map.
            sportMapView = null;
        }

        EventBus.getDefault().unregister(this);

        if (null != mHandler) {
            // Removing all callbacks drops pending delayed finish() and loadData runs. Nulling
            // mHandler makes the error paths skip their toast and delayed close after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化view
     */
    private void initView(Bundle savedInstanceState) {
        // Both paths use the "extra_data" key. It holds either a Serializable ResponseSport for a
        // community record or, when that read gives null, a Parcelable list row for the user's own
        // record.
        if (getIntent() != null && getIntent().hasExtra("extra_data")) {

            ResponseSport sport = (ResponseSport) getIntent().getSerializableExtra("extra_data");
            if (sport != null) { //社区运动详情

                CommunityManager.getInstance().getSportDetailData(sport.getSportType()
                        , sport.getSportRecodId(), sport.getUserId(), new Callback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                CommunitySportInfo sportInfo = null;
                                Gson gson = new Gson();
                                String json = gson.toJson(data);
                                // The first and last characters of the serialized response are cut
                                // off, so a one-element array such as [{...}] becomes the bare
                                // object {...} before parsing. Any other shape that fails to parse
                                // leaves sportInfo null and takes the close path below.
                                json = json.substring(1, json.length() - 1);
                                try {
                                    sportInfo = gson.fromJson(json, CommunitySportInfo.class);
                                } catch (JsonSyntaxException e) {
                                	e.printStackTrace();
                                    HYLog.e(TAG, "解析异常：e = " + e.getMessage());
                                }

                                if (null == sportInfo) {
                                    // On a parse failure a toast is shown and the screen closes
                                    // 1.5 s later, giving the user time to read it.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HYLog.e(TAG, "数据异常：mResult is null");
                                            if (null == mHandler) {
                                                return;
                                            }
                                            ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_sport_detail_data_error));

                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 1500);
                                        }
                                    });
                                    return;
                                }

                                List<SportBean> sports = new ArrayList<>();
                                // Each handled sport type reads its own list from the response. A
                                // type without a case, such as 6, 7 or 9, keeps the empty list and
                                // ends in the empty-data close below.
                                switch (sport.getSportType()) {
                                    case 0:
                                        sports = sportInfo.getSteps();
                                        break;
                                    case 1:
                                        sports = sportInfo.getRuns();
                                        break;
                                    case 2:
                                        sports = sportInfo.getRides();
                                        break;
                                    case 3:
                                        sports = sportInfo.getMountaineers();
                                        break;
                                    case 4:
                                        sports = sportInfo.getIndoorSwims();
                                        break;
                                    case 5:
                                        sports = sportInfo.getOutdoorSwims();
                                        break;
                                    case 10:
                                        sports = sportInfo.getIndoorRuns();
                                        break;
                                    case 11:
                                        sports = sportInfo.getCrossCountryRaces();
                                        break;
                                    case 12:
                                        sports = sportInfo.getMarathons();
                                        break;
                                    case 8:
                                        sports = sportInfo.getSportWalks();
                                        break;
                                    case 13:
                                        sports = sportInfo.getTeamData();
                                        break;
                                    case 14:
                                        sports = sportInfo.getAiData();
                                        break;
                                }

                                if (null == sports || sports.size() == 0) {
                                    HYLog.e(TAG, "数据异常：mSports is null");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null == mHandler) {
                                                return;
                                            }
                                            ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_sport_detail_data_error));

                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 1500);
                                        }
                                    });
                                    return;
                                }
                                // Only the first record of the list is shown. The name, avatar and
                                // type come from the community item, because the detail response
                                // is not used for them.
                                mSportBean = sports.get(0);
                                mSportBean.setUserName(sport.getUserName());
                                mSportBean.setUserAvatar(sport.getUserAvatar());
                                mSportBean.setSportType(sport.getSportType());
                                // For the signed-in user's own record with a known start time, the
                                // day count is worked out locally from the user's registration.
                                // For anyone else, the count sent with the community item is used.
                                if (!TextUtils.isEmpty(sport.getSportTime()) && TextUtils.equals(HYApp.getInstance().getmUserId(), sport.getUserId())) {
                                    mSportBean.setUserSportDays(HYApp.getInstance().getmUser().getDifferFromRegister(sport.getSportTime()));
                                } else {
                                    mSportBean.setUserSportDays(sport.getSportDays());
                                }
                                settingHeartRate = sportInfo.getSettingHeartrate();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The request is asynchronous and may answer after
                                        // onDestroy; in that case sportMapView is null and nothing
                                        // is drawn.
                                        if (null == sportMapView) {
                                            return;
                                        }
                                        loadData(false);
                                    }
                                });
                            }

                            @Override
                            public void onFailed(String msg) {
                                // A failed request shows a different message from a bad response,
                                // then closes the same way after 1.5 s.
                                HYLog.e(TAG, "接口异常结束：" + msg);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null == mHandler) {
                                            return;
                                        }
                                        ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_sport_detail_data_error1));

                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1500);
                                    }
                                });
                            }
                        });

            } else { //个人运动详情

                sportBase = getIntent().getParcelableExtra("extra_data");
                if (null == sportBase) {
                    // An intent without a usable row cannot show anything, so the screen closes at
                    // once.
                    finish();
                } else {
                    if (null == sportBase.getActivityDate() || sportBase.getActivityDate().isEmpty()) {
                        // A row without an activity date takes its start date instead.
                        sportBase.setActivityDate(sportBase.getStartDate());
                    }
                    // A turned screen gets the same row, into which the chart view has put the detail's
                    // watch id, so where the record is read is taken from the row once and then kept.
                    stored = null == savedInstanceState ? !TextUtils.isEmpty(sportBase.getWatchId()) : savedInstanceState.getBoolean("stored");
                    // The first load is posted rather than called here, so that it runs only after
                    // the views below exist, since loadData uses sportMapView and chartView. The
                    // 10 ms delay also lets the screen appear before the progress dialog.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showOrDismissProgress(true);
                            loadData(false);
                        }
                    }, 10);
                }
            }
        }

        viewPager = (VerViewPager) findViewById(R.id.view_pager);
        // The map page is built with the row, which is null on the community path, and with any
        // saved state, so that a turned screen restores the map's own state.
        sportMapView = new SportMapView(SportDetailActivity.this, sportBase, savedInstanceState);
        sportMapView.setOnBottomTouchListener(this);

        List<View> vList = new ArrayList<>();
        vList.add(sportMapView);
        chartView = new SportDetailChartView(this);
        chartView.setOnBackListener(this);
        // Page 0 is the map and page 1 is the chart; onTouch and onBack move between them by these
        // indexes.
        chartView.setSportBase(sportBase);

        vList.add(chartView);
        Adapter adapter = new Adapter(vList);
        viewPager.setAdapter(adapter);
        // Swiping starts off on the map page, so the map keeps its own touch gestures;
        // onPageSelected turns swiping on only on the chart page.
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(this);

        // The map calls this once its snapshot for onShare is ready. param holds the map's share
        // images, and the first one's image URL is used by the detail and data shares.
        sportMapView.setShareCallBack(new DataSource.DataSourceCallback<ArrayList<SportShare>>() {
            @Override
            public void onSuccess(final ArrayList<SportShare> param) {
                HYLog.d(TAG, "share map callback onSuccess");
                if (null != param && param.size() > 0) {

                    ResponseSport sport = null;
                    // The community summary is filled only when the record has loaded. Otherwise
                    // null is passed on to the share screens.
                    if (null != mSportBean) {
                        sport = new ResponseSport();
                        sport.setSportRecodId(String.valueOf(mSportBean.getActivityId()));

                        sport.setSportDays(mSportBean.getUserSportDays());
                        sport.setSportTime(mSportBean.getStartDate());
                        sport.setSportDistance(mSportBean.getDistance());
                        sport.setSportTimeTotal(mSportBean.getActTime());
                        sport.setSportType(mSportBean.getSportType());
                    }

                    // Value 1 opens the analysis screen with the row and the map image. Value 2
                    // joins the map image with a chart capture into one material for the share
                    // dialog. Any other value, 0 included, gathers all chart captures for the
                    // feature share screen.
                    if (jumpToType == 1) {
                        //详情分享
                        showOrDismissProgress(false);
                        Intent intent = new Intent(SportDetailActivity.this, SportDetailAnalysisActivity.class);
                        intent.putExtra("extra_data", sportBase);
                        intent.putExtra("imageUrl", param.get(0).getImageUrl());
                        startActivity(intent);
                    } else if (jumpToType == 2) {

                        final ResponseSport finalSport = sport;
                        //数据分享
                        chartView.shareViewShoot(param.get(0).getImageUrl(), new DataSource.DataSourceCallback<Material>() {
                            @Override
                            public void onSuccess(Material data) {
                                HYLog.d(TAG, "share chartView callback onSuccess");
                                showOrDismissProgress(false);
                                // A material without a description cannot build the share image
                                // address in gotoShareDialog, so it is reported as a failed share.
                                if (null != data && !TextUtils.isEmpty(data.getDescription())) {
                                    gotoShareDialog(finalSport, data);

                                } else {
                                    ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_ssdk_oks_share_failed));
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showOrDismissProgress(false);
                                ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_ssdk_oks_share_failed));
                            }
                        });
                    } else {

                        final ResponseSport finalSport = sport;
                        //所有分享
                        chartView.shareViewShoot(new DataSource.DataSourceCallback<List<SportShare>>() {
                            @Override
                            public void onSuccess(List<SportShare> data) {
                                showOrDismissProgress(false);
                                // The chart's captures are appended after the map's. If the chart
                                // returns none, the feature screen still opens with the map images
                                // alone.
                                if (null != data && data.size() > 0) {
                                    param.addAll(data);
                                }

                                Intent intent = new Intent(SportDetailActivity.this, SportDetailFeatureShareActivity.class);
                                intent.putParcelableArrayListExtra("extra_data", param);
                                intent.putExtra("ResponseSport", finalSport);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showOrDismissProgress(false);
                                ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_ssdk_oks_share_failed));
                            }
                        });
                    }
                } else {
                    // An empty or null snapshot list means the map could not save its image, so
                    // the progress dialog is closed and a save-failure message is shown.
                    showOrDismissProgress(false);
                    HYApp.getInstance().showToast(getString(R.string.hy_share_fail_onsave));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_ssdk_oks_share_failed));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventShare evt) {
        // Only state type 1 opens the bottom share dialog; other state types are ignored here.
        if (evt.getStateType() == 1) {
            AlertDialogUtil.showBottomSportShareDialog(SportDetailActivity.this, new AlertDialogUtil.ItemClick() {
                @Override
                public void onClick(int mPosition) {
                    switch (mPosition) {
                        case 0:
                            //集锦分享
                            jumpToType = evt.getToType();
                            if (null != sportMapView) {
                                showOrDismissProgress(true);
                                // Both options ask the map for a snapshot first, and the choice
                                // made above decides what the share callback does with it.
                                sportMapView.onShare();
                            }
                            break;

                        case 1:
                            //数据分享
                            jumpToType = 2;
                            if (null != sportMapView) {
                                showOrDismissProgress(true);
                                sportMapView.onShare();
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * SportMapView手指操作
     */
    @Override
    public void onTouch() {
        // Because swiping is off on the map page, a touch on the map page's bottom area is how the
        // user reaches the chart page.
        viewPager.setCurrentItem(1, true);
    }

    /**
     * 重新获取数据
     */
    @Override
    public void onReload() {
        // The map asks 500 ms after its camera first settles; when the record's load has failed, the
        // screen shows why and closes, and there is no record to lay out.
        if (null != mSportBean) {
            loadData(true);
        }
    }

    /**
     * ViewPager监听状态
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping is allowed only while the chart page is showing, so the user can swipe back to
        // the map. Once on the map, swiping is disabled again.
        if (1 == position) {
            viewPager.setPagingEnabled(true);
        } else {
            viewPager.setPagingEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 运动详情图表返回
     */
    @Override
    public void onBack() {
        // The chart page's back action returns to the map page with an animation.
        viewPager.setCurrentItem(0, true);
    }

    /**
     * 加载运动数据
     */
    private void loadData(final boolean isReload) {
        // A null row means the community path has already filled mSportBean and settingHeartRate.
        // The map is redrawn every time, but the chart is only filled on the first load, since a
        // reload changes only the map.
        if (null == sportBase) {
            sportMapView.setSport(this, mSportBean, isReload);

            if (!isReload) {
                chartView.setSport(mSportBean, settingHeartRate);
            }
            return;
        }

        // A reload on the personal path reuses the record that is already loaded, redrawing only
        // the map without a new request.
        if (isReload) {
            showOrDismissProgress(false);
            sportMapView.setSport(this, mSportBean, isReload);
            return;
        }

        // This callback is shared by both sources below. On success it takes the record, fills in
        // the signed-in user's name and avatar, and counts days from registration up to the row's
        // start date.
        DataSource.DataSourceCallback<SportBean> detail = new DataSource.DataSourceCallback<SportBean>() {
                    @Override
                    public void onSuccess(SportBean param) {
                        if (null != param) {
                            HYLog.i(TAG, "gatherSportDetail param = " + param.toString());
                            mSportBean = param;

                            User user = HYApp.getInstance().getmUser();
                            mSportBean.setUserName(user.getUserName());
                            mSportBean.setUserAvatar(user.getUserAvatar());
                            mSportBean.setSportType(sportBase.getSportType());
                            mSportBean.setUserSportDays(HYApp.getInstance().getmUser().getDifferFromRegister(sportBase.getStartDate()));
                            // A record that comes back with activity id 0 takes the row's id,
                            // which the share summary in the map callback later uses as the record
                            // id.
                            if (null != mSportBean && mSportBean.getActivityId() == 0) {
                                mSportBean.setActivityId(sportBase.getActivityid());
                            }

                            // The load may finish after onDestroy, when sportMapView has been set
                            // to null.
                            if (null == sportMapView) {
                                return;
                            }
                            sportMapView.setSport(SportDetailActivity.this, mSportBean, isReload);
                            // Here isReload is always false, since reloads return early above, so
                            // the chart is filled and the progress dialog stays up. The reload
                            // branch hides it.
                            if (!isReload) {
                                chartView.setSport(mSportBean, settingHeartRate);
                            } else {
                                showOrDismissProgress(false);
                            }
                        } else {
                            // A success with no record is handled like a failure: the progress
                            // dialog is hidden, a toast is shown and the screen closes after 1.5
                            // s.
                            showOrDismissProgress(false);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null == mHandler) {
                                        return;
                                    }
                                    ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_sport_detail_data_error));

                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1500);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null == mHandler) {
                                    return;
                                }
                                ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_sport_detail_data_error));

                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1500);
                            }
                        });
                    }
                };
        // A row of the server's lists holds the server's id of the record. A row of the phone's
        // lists holds the record's watch and the watch's id, and the record is read where it is stored.
        if (!stored) {
            SportRemoteDataSource.getInstance().gatherSportDetail(String.valueOf(sportBase.getActivityid()),
                    String.valueOf(sportBase.getSportType()), detail);
        } else {
            SportSupportManager.getInstance().loadSportBean(detail, sportBase);
        }
    }

    /**
     * Serves a fixed list of already-built views: instantiateItem adds the same instance each
     * time, and isViewFromObject matches by identity, so pages keep their state when they are
     * removed and added again.
     */
    private static class Adapter extends VPagerAdapter {
        private List<View> mViews;

        public Adapter(List<View> lists) {
            mViews = lists;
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCustomChartTypeShow event) {
        // Chart type events can arrive before initView has built the chart, so they are dropped
        // until it exists.
        if (null != chartView) {
            chartView.refreshSportDetailChartView(event);
        }
    }


    /**
     * 发布运动结果行为
     *
     * @param evt 发布状态及数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventPublishSport evt) {
        // A successful publish passes the event with its data to the chart page. A deleted record
        // and a failed publish both report an error, with true only for the deleted case.
        if (evt.state == EventPublishSport.STATE_SUCC && null != evt.param) {
            chartView.pushRecordResultSuccess(evt);
        } else if (evt.state == EventPublishSport.STATE_DEL) {
            chartView.pushRecordResultError(true);
        } else if (evt.state == EventPublishSport.STATE_FAIL) {
            chartView.pushRecordResultError(false);
        }
    }


    private void gotoShareDialog(final ResponseSport mResult, Material material) {
        String string = GlobalContext.getInstance().getContext().getResources().getString(R.string.hy_share_sport_tag);
        // The title joins the share tag text with the distance, divided by 100 before
        // NumberUtil.mToKm2 formats it. The content joins the active time, the pace worked out
        // from the average speed, and the average heart rate.
        String title = String.format(this.getString(R.string.hy_sport_detail_share_title), string, NumberUtil.mToKm2(mSportBean.getDistance() / 100));
        String content = String.format(this.getString(R.string.hy_sport_detail_share_content), SportUtil.formatTime2(mSportBean.getActTime()), SportUtil.
                formatPaceTime(SportDataUtil.getAvgSpeed(mSportBean)), mSportBean.getAvgHeart());
        // The image description from the chart material is joined onto C.BASE_URL, so an empty
        // description would give only the base address; the data share callback rejects that case
        // before calling here.
        String imageDes = C.BASE_URL + material.getDescription();
        String imageUrl = material.getUrl();
        String titleUrl = material.getRealUrl();

        // The strings are built first, but the share dialog is not opened on a screen that is
        // already finishing.
        if (isFinishing()) {
            return;
        }

        ShareUtil.share(this, title, content, 1, imageDes, imageUrl, titleUrl, new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A null platform means one of ShareUtil's own actions rather than a third-party
                // platform. Code 2 opens publishing with the community summary, 1 reports a save
                // and -1 reports a failed save.
                if (null == platform) {
                    if (2 == i) {
                        PublishActivity.startActivity(mContext, null, mResult, 1);
                    } else if (1 == i) {
                        ToastUtil.showPositiveToast(SportDetailActivity.this, getString(R.string.hy_track_save_success));
                    } else if (-1 == i) {
                        ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_setting_save_fail));
                    }
                } else {
                    // 2: Sina Weibo, 3: QQ, 1: WeChat and any other platform
                    int type = 2;
                    if (platform.getName().equals(ShareSDKCfg.QQ_NAME)) {
                        type = 3;
                    } else if (platform.getName().equals(ShareSDKCfg.WECHAT_NAME)
                            || !platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME)) {
                        type = 1;
                    }
                    // Each completed platform share asks the server for the share bonus, with a
                    // type code worked out from the platform name.
                    BonusRemoteDataSource.getInstance().getBonusForShare(type, SportDetailActivity.this);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // On a share error the map page is resumed and a failure toast is shown, both
                // posted through a fresh Handler.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        sportMapView.onResume();
                        ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_ssdk_oks_share_failed));
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // A cancel shows a message and resumes the map only when it comes from ShareUtil
                // itself or from Sina Weibo. Cancels from other platforms pass silently.
                if (null == platform || ShareSDKCfg.SINAWEIBO_NAME.equals(platform.getName())) {
                    ToastUtil.showNegativeToast(SportDetailActivity.this, getString(R.string.hy_ssdk_oks_share_canceled));
                    sportMapView.onResume();
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Closing the share dialog without choosing anything also resumes the map page.
                sportMapView.onResume();
            }
        });


    }

}
