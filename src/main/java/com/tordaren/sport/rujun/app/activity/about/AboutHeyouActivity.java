/*
 * Shows the about screen and starts an app version check as soon as it opens. The check is started
 * through the view model, and its answer comes back as an EventVersion on the event bus. For that
 * reason the activity registers for events before starting the check and unregisters when
 * destroyed. The answer gives the view model a version to display. That same version object is
 * later passed to the download helper once the storage permission is granted. Rapid taps on the
 * title toggle the global developer flag and broadcast its new value.
 */
package com.tordaren.sport.rujun.app.activity.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.Version;
import com.tordaren.business.event.EventVersion;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.bean.EventDeveloper;
import com.tordaren.sport.rujun.app.presenter.AboutHeyouPresenter;
import com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.databinding.AboutHeyouDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutHeyouActivity extends MvpVMActivityWhite<AboutHeyouPresenter, AboutHeyouViewModel, AboutHeyouDataBinding> {
    private VersionRepository repository;
    /**
     * Set only by a successful version event, and handed to the download helper in
     * onRequestPermissionsResult.
     */
    private com.tordaren.business.bean.Version version;

    /**
     * Counts title taps that each came less than one second after the previous one; it is reset to
     * 0 after a long gap or when the target count is reached.
     */
    int clickCount = 0;
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before checkVersionOfApp below, so the EventVersion reply cannot
        // arrive before a subscriber exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState, R.layout.hy_about_heyou, false);
        FitStateUI.setImmersionStateMode(this);
        setupTitle();
        mViewModel.checkVersionOfApp();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void setupTitle() {
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitle(R.string.hy_mine_about_heyou);
        setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeByMoreClick(8);
            }
        });
    }

    @Override
    protected AboutHeyouViewModel createViewModel(AboutHeyouPresenter presenter, AboutHeyouDataBinding dataBinding) {
        AboutHeyouViewModel viewModel = new AboutHeyouViewModel(mContext);
        viewModel.setPresenter(presenter);
        dataBinding.setModel(viewModel);
        viewModel.setHasNewVersion(false);
        dataBinding.rlHyouTextview.setText(R.string.hy_set_hyou);
        return viewModel;
    }


    @Override
    protected AboutHeyouPresenter createPresenter() {
        return new AboutHeyouPresenter(mContext);
    }

    /**
     * The first tap sets lastClickTime to now, so its gap is 0 and the count becomes 1. With
     * clickTimes 8, taps at 0, 300, 600 ms and so on reach 8 on the eighth tap and toggle the
     * flag. A tap after a 1500 ms pause sets the count to 0 without counting itself.
     */
    public void changeByMoreClick(int clickTimes) {
        long currentTime = System.currentTimeMillis();
        if (clickCount == 0) {
            lastClickTime = currentTime;
        }
        if (currentTime - lastClickTime < 1_000) {//单击间隔不超过1秒
            clickCount++;
            lastClickTime = currentTime;
        } else {//超过了1秒就重新计算点击
            clickCount = 0;
        }
        if (clickCount == clickTimes) {//如果连续clickTimes次都在1秒内则切换开发者模式
            clickCount = 0;
            // The toast names the state being left (closing if it was on, opening if off) because
            // the flag is flipped only afterwards.
            if (HYGblData.DEVELOPER) {
                ToastUtil.toastShow(this, getString(R.string.about_heyou_adb_close));
            } else {
                ToastUtil.toastShow(this, getString(R.string.about_heyou_adb_open));
            }
            HYGblData.DEVELOPER = !HYGblData.DEVELOPER;
            EventBus.getDefault().post(new EventDeveloper(HYGblData.DEVELOPER));
        }
    }

    /**
     * Runs on the main thread so the view model and toasts can be updated directly; events of
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventVersion event) {
        if (event.mType == EventVersion.TYPE_APP) {
            if (event.mStatues == EventVersion.STATUES_SUCC) {
                version = (com.tordaren.business.bean.Version) event.mParam;
                mViewModel.setHasNewVersion(version.hasNewVersion());
                // A blank name in the reply is replaced with the installed app's version, so the
                // screen still shows one.
                if (TextUtils.isEmpty(version.getVersionName())) {
                    version.setVersionName(AndroidUtils.getVersion(mContext));
                }
                mViewModel.setVersion(version);
                if (!version.hasNewVersion()) {
                    ToastUtil.toastShow(AboutHeyouActivity.this, getString(R.string.hy_no_version_tip));
                }
            } else {
                // On any non-success status the screen shows the installed version instead, and
                // the version field keeps its previous value.
                final com.tordaren.business.bean.Version mVersion = new com.tordaren.business.bean.Version();
                mVersion.setVersionName(AndroidUtils.getVersion(mContext));
                mViewModel.setVersion(mVersion);
                ToastUtil.toastShow(AboutHeyouActivity.this, getString(R.string.hy_no_version_tip));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is handled, and only the first grant result is checked; an empty
        // result array counts as not granted.
        if (requestCode == 3
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
            IntentUtils.downApp(mContext, version);
        }
    }
}
