/*
 * Builds a shareable image of a finished workout and sends it to a save, community-post or
 * social-share target. onCreate reads the photo list and flags from the intent and wires the views
 * in initView. It then waits for layout, sizes the background and runs initData, which snapshots
 * the scroll area and restores the saved display mode. That mode, held in displayType, is read by
 * displayChange and both toShare variants to pick which view becomes the picture. ShareSDK results
 * come back through onComplete and onError, and an EventBus share event closes the screen.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.MyRadioGroup;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.SportShareAdapter;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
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

/**
 * 运动特征分享界面
 */

public class SportDetailFeatureShareActivity extends CustTitleWhiteActivity implements View.OnClickListener, PlatformActionListener {
    private ImageView bg_view, only_map_view;
    private View parent_ll, total_ll, only_map_ll;
    private View ll_detail, ll_map;
    private View share_btn;
    private ImageView cancel_btn;
    private View hy_share_logo_layout;
    private TextView hy_share_tips;
    /**
     * Local file path of the background image, taken from the first entry of the intent list
     * before that entry is removed.
     */
    private String bgUrl;
    private MyRadioGroup mRgTotal;

    private ListView sport_shoot_list;
    /**
     * Photo entries for the adapter; after onCreate it no longer contains the background entry.
     */
    ArrayList<SportShare> list;

    private SportShareAdapter adapter;
    private ScrollView large_pic_ll;
    private Handler mHandler;

    private int displayType = 0; // 0: rb_big, 1: rb_screen, 2: rb_squence
    private int showLable = 0;
    /**
     * File path of the square snapshot of large_pic_ll taken in initData, shown in only_map_view
     * for mode 2.
     */
    private String onlyMapUrl;
    /**
     * True when the intent's "onlyLength" int is non-zero; it hides the mode selector and forces
     * mode 0.
     */
    private boolean onlyLength = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_detail_feature_share, true, false);
        FitStateUI.setImmersionStateMode(this);
        // Bound to the main looper so delayed layout and snapshot work runs on the UI thread;
        // onDestroy clears it.
        mHandler = new Handler(this.getMainLooper());
        //注册事件
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            list = getIntent().getParcelableArrayListExtra("extra_data");
            sport = (ResponseSport) getIntent().getSerializableExtra("ResponseSport");
            onlyLength = getIntent().getIntExtra("onlyLength", 0) == 0 ? false : true;
            // The first list element is treated as the background rather than a selectable photo,
            // so the list must hold at least one entry.
            bgUrl = list.get(0).getImageUrl();
            list.remove(0);

        }

        initView();

        showOrDismissProgress(true);
        // The 2000 ms delay lets parent_ll be measured, since getWidth/getHeight return 0 before
        // layout.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int parentW = parent_ll.getWidth();
                int parentH = parent_ll.getHeight();
                // Leaves a 16 dp margin on each side, e.g. a 1080x1920 parent at 3x density gives
                // width 1080-96=984 and height 984*1920/1080=1749 with integer division, matching
                // the parent's aspect ratio.
                int width = parentW - ScreenUtil.dp2Px(16) * 2;
                ViewGroup.LayoutParams params = bg_view.getLayoutParams();
                params.width = width;
                params.height = width * parentH / parentW;
                bg_view.setLayoutParams(params);

                initData();
            }
        }, 2000);
    }

    private void initView() {
        bg_view = (ImageView) findViewById(R.id.bg_view);
        parent_ll = findViewById(R.id.parent_ll);
        large_pic_ll = (ScrollView) findViewById(R.id.large_pic_ll);
        only_map_ll = findViewById(R.id.only_map_ll);
        only_map_view = (ImageView) findViewById(R.id.only_map_view);
        total_ll = findViewById(R.id.total_ll);
        ll_detail = findViewById(R.id.ll_detail);
        ll_map = findViewById(R.id.ll_map);
        hy_share_logo_layout = findViewById(R.id.hy_share_logo_layout);

        share_btn = findViewById(R.id.share_btn);
        share_btn.setOnClickListener(this);
        findViewById(R.id.sport_share_ll_save).setOnClickListener(this);
        findViewById(R.id.sport_share_ll_roozym).setOnClickListener(this);
        findViewById(R.id.sport_share_ll_wechat).setOnClickListener(this);
        findViewById(R.id.sport_share_ll_pengyouquan).setOnClickListener(this);


        findViewById(R.id.sport_share_ll_qq).setOnClickListener(this);
        findViewById(R.id.sport_share_ll_qzone).setOnClickListener(this);
        findViewById(R.id.sport_share_ll_weibo).setOnClickListener(this);


        cancel_btn = (ImageView) findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);

        mRgTotal = (MyRadioGroup) findViewById(R.id.rg_total);
        // Maps each radio button to displayType 0, 1 or 2 and applies it; displayChange also
        // persists the choice.
        mRgTotal.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_big:
                        displayType = 0;
                        displayChange();
                        break;
                    case R.id.rb_screen:
                        displayType = 1;
                        displayChange();
                        break;
                    case R.id.rb_squence:
                        displayType = 2;
                        displayChange();
                        break;
                }
            }
        });

        // With onlyLength the user cannot change modes, so the group is hidden.
        if (onlyLength) {
            mRgTotal.setVisibility(View.GONE);
        }

        /**
         * 运动照片列表
         */
        sport_shoot_list = (ListView)findViewById(R.id.sport_shoot_list);
        adapter = new SportShareAdapter(this);
        sport_shoot_list.setAdapter(adapter);
        adapter.addMore(list);
        sport_shoot_list.setVisibility(View.VISIBLE);
        hy_share_logo_layout.setVisibility(View.VISIBLE);

        // Only sets the field here; the layout is switched later, when initData checks the
        // matching radio button.
        if(onlyLength){
            displayType = 0;
        } else {
            // 更新显示类型
            displayType = (int) SPfUtils.getInstance().getValue("SHOW_LABLE_" + HYApp.getInstance().getmUserId(), 0);
        }
    }

    /**
     * 隐藏\显示
     */
    private void displayChange() {
        // Mode 1 hides the photo list and square snapshot, leaving the summary plus logo, and
        // scrolls 72 dp down.
        if (displayType == 1) {
            total_ll.setVisibility(View.VISIBLE);
            only_map_ll.setVisibility(View.GONE);
            sport_shoot_list.setVisibility(View.GONE);
            hy_share_logo_layout.setVisibility(View.VISIBLE);
            large_pic_ll.smoothScrollTo(0, ScreenUtil.dp2Px(72));
        } else if (displayType == 2) {
            total_ll.setVisibility(View.GONE);
            only_map_ll.setVisibility(View.VISIBLE);

        } else {
            // Any unknown value falls back to mode 0, so the stored preference is always 0, 1 or
            // 2.
            displayType = 0;

            total_ll.setVisibility(View.VISIBLE);
            sport_shoot_list.setVisibility(View.VISIBLE);
            hy_share_logo_layout.setVisibility(View.VISIBLE);
            only_map_ll.setVisibility(View.GONE);
            large_pic_ll.smoothScrollTo(0, ScreenUtil.dp2Px(72));

        }
        SPfUtils.getInstance().setValue("SHOW_LABLE_"+HYApp.getInstance().getmUserId(), displayType);


    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Scrolling to the bottom and then, at 800 ms, back to 72 dp runs before the 2000 ms
        // snapshot below.
        large_pic_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                large_pic_ll.fullScroll(ScrollView.FOCUS_DOWN);

            }
        }, 100);

        large_pic_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                large_pic_ll.smoothScrollTo(0, ScreenUtil.dp2Px(72));

                if (!TextUtils.isEmpty(bgUrl))
                    GlideUtils.displayImage(SportDetailFeatureShareActivity.this, (ImageView) (findViewById(R.id.bg_view)), "file://" + bgUrl);
            }
        }, 800);

        // Fires 2000 ms after initData starts, about 4000 ms after onCreate, and dismisses the
        // progress shown there.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The snapshot is taken before the saved mode is applied below, so it captures the
                // layout as first shown rather than a hidden-section variant.
                onlyMapUrl = ScreenShootUtils.saveViewToSquareBitmap(large_pic_ll, 0, 0);
                GlideUtils.displayImage(SportDetailFeatureShareActivity.this, SportDetailFeatureShareActivity.this.only_map_view, "file://" + onlyMapUrl);

                // 更新显示ui
                if (displayType == 1) {
                    mRgTotal.check(R.id.rb_screen);
                } else if (displayType == 2) {
                    mRgTotal.check(R.id.rb_squence);
                } else {
                    mRgTotal.check(R.id.rb_big);
                }


                showOrDismissProgress(false);


            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                toShare();
                break;
            case R.id.cancel_btn:
                finish();
                break;

            // Save, community, WeChat, Moments, QQ, Qzone and Weibo rows pass codes 1 to 7 to
            // ShareUtil.shareTo.
            case R.id.sport_share_ll_save:
                toShare(1);

                break;

            case R.id.sport_share_ll_roozym:
                toShare(2);
                break;

            case R.id.sport_share_ll_wechat:
                toShare(3);
                break;

            case R.id.sport_share_ll_pengyouquan:
                toShare(4);
                break;


            case R.id.sport_share_ll_qq:// qq
                toShare(5);
                break;

            case R.id.sport_share_ll_qzone:// qzone
                toShare(6);

                break;


            case R.id.sport_share_ll_weibo:// weibo
                toShare(7);

                break;

            case R.id.titlebar_left_button:
                finish();
                break;
        }
    }

    /**
     * Generic share button: picks the picture by displayType and hands it to ShareUtil.share with
     * this activity as result listener.
     */
    private void toShare() {
        if (displayType == 2) {
            // Mode 2 shares a fresh capture of only_map_view, which shows the square snapshot from
            // initData.
            String filePath = ScreenShootUtils.saveViewToBitmap(only_map_view);
            ShareUtil.share(mContext, getString(R.string.hy_share_title1), filePath, this);
        } else if (displayType == 1) {
            String filePath = ScreenShootUtils.saveViewToBitmap(ll_map);
            ShareUtil.share(mContext, getString(R.string.hy_share_title1), filePath, this);
        } else {
            // Mode 0 merges several views, so the work runs on an IO thread behind the progress
            // dialog and the result returns on the main thread.
            showOrDismissProgress(true);
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    String filePath1 = ScreenShootUtils.saveViewToBitmap(ll_map);
                    // Selected photos come back as position strings; a non-numeric entry makes
                    // parseInt throw, which Observable.create routes to onError and a failure
                    // toast.
                    ArrayList<String> indexs = adapter.getSelectImageList();
                    List<View> viewLst = new ArrayList<>();
                    int size = indexs.size();
                    for (int i = 0; i < size; i++) {
                        int index = Integer.parseInt(indexs.get(i));
                        viewLst.add(sport_shoot_list.getChildAt(index));
                    }
                    // The logo layout is appended last, so it ends up after the summary capture
                    // and selected photos in the merge.
                    viewLst.add(hy_share_logo_layout);
                    e.onNext(ScreenShootUtils.mergeBitmap(filePath1, viewLst));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(final String s) {
                    showOrDismissProgress(false);
                    // An empty merged path is treated as failure and nothing is shared.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                    } else {
                        ShareUtil.share(mContext, getString(R.string.hy_share_title1), s, SportDetailFeatureShareActivity.this);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showOrDismissProgress(false);
                    ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }
    /**
     * Path of the last picture handed to shareTo; onComplete uses it when posting to the
     * community.
     */
    String sharePic = "";
    private void toShare(final int shareType) {
        // Cleared first so a failed or still-running merge never leaves an older picture for
        // onComplete to publish.
        sharePic = "";
        // Same picture selection as toShare(), but forwards the target code and keeps the path in
        // sharePic.
        if (displayType == 2) {
            sharePic = ScreenShootUtils.saveViewToBitmap(only_map_view);
            ShareUtil.shareTo(shareType, mContext, getString(R.string.hy_share_title1), "", "", "", sharePic, this);
        } else if (displayType == 1) {
            sharePic = ScreenShootUtils.saveViewToBitmap(ll_map);
            ShareUtil.shareTo(shareType, mContext, getString(R.string.hy_share_title1), "", "", "", sharePic, this);

        } else {
            showOrDismissProgress(true);
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    String filePath1 = ScreenShootUtils.saveViewToBitmap(ll_map);
                    ArrayList<String> indexs = adapter.getSelectImageList();
                    List<View> viewLst = new ArrayList<>();
                    int size = indexs.size();
                    for (int i = 0; i < size; i++) {
                        int index = Integer.parseInt(indexs.get(i));
                        viewLst.add(sport_shoot_list.getChildAt(index));
                    }
                    viewLst.add(hy_share_logo_layout);

                    e.onNext(ScreenShootUtils.mergeBitmap(filePath1, viewLst));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(final String s) {
                    showOrDismissProgress(false);
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                    } else {
                        // Stored before shareTo, so a later onComplete with code 2 publishes this
                        // merged image.
                        sharePic = s;
                        ShareUtil.shareTo(shareType, mContext, getString(R.string.hy_share_title1), "", "", "", sharePic, SportDetailFeatureShareActivity.this);

                    }
                }

                @Override
                public void onError(Throwable e) {
                    showOrDismissProgress(false);
                    ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending layout and snapshot runnables so they do not run against a destroyed
        // activity; nulling prevents reuse.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (adapter != null) {
            // Lets the adapter release its own resources before the activity goes away.
            adapter.onDestory();
        }

        //反注册事件
        EventBus.getDefault().unregister(this);

        // Unregistering before super.onDestroy keeps EventBus from delivering to a finished
        // activity.
        super.onDestroy();
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A null platform carries a local result code: 1 saved, -1 save failed, 2 post to the
        // community; other codes do nothing.
        if (platform == null) { // 保存到手机，或者发布到社区
            if (i == 1) { // 保存到手机
                ToastUtil.showPositiveToast(mContext, HYApp.getInstance().getString(R.string.hy_track_save_success));
            } else if (i == -1) {
                ToastUtil.showNegativeToast(mContext, HYApp.getInstance().getString(R.string.hy_setting_save_fail));
            } else if (i == 2) {
                // Wraps sharePic as an image material and opens the publish screen with it.
                Material shareBean = new Material(sharePic, MaterialType.IMG);
                PublishActivity.startActivity(mContext, shareBean, null, 1);
            }
        } else {
            // Maps the platform to a bonus type: QQ 3, Sina Weibo 2, WeChat and any other platform
            // 1.
            int type = 1;
            if (platform.getName().equals(ShareSDKCfg.QQ_NAME)) {
                type = 3;
            } else if (platform.getName().equals(ShareSDKCfg.WECHAT_NAME)) {
                type = 1;
            } else if (platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME)) {
                type = 2;
            }

            //请求积分
            BonusRemoteDataSource.getInstance().getBonusForShare(type, mContext);

        }


    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Every platform error shows the same generic failure toast; the platform and action code
        // are ignored.
        ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }



    /**
     * Workout record read from the intent's "ResponseSport" extra in onCreate.
     */
    private ResponseSport sport;

    //eventbus 事件回调

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventShare evt) {
        // Only state type 2, a finished share, is handled: it toasts success and closes the
        // screen; other states are ignored.
        switch (evt.getStateType()) {
            case 2:
                //分享回调
                ToastUtil.showPositiveToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_completed));
                finish();
                break;

        }
    }

}
