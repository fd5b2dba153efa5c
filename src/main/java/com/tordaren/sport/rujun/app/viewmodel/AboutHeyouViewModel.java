/*
 * Backs the about screen: it exposes the installed version name, the newest version name and a
 * new-version flag as bindable properties, and turns user actions into navigation.
 * checkVersionOfApp publishes the installed version and asks a lazily created VersionRepository
 * for the latest one. A Version handed to setVersion fills in the newest name. The four web-page
 * jumps share one pattern: each opens BrowserActivity with a URL constant and a title read by
 * index from a string array loaded once in the constructor.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.MarketUtils;
import com.tordaren.business.bean.Version;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.about.DeveloperActivity;
import com.tordaren.sport.rujun.app.activity.about.VersionHistoryActivity;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.presenter.AboutHeyouPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.LoadUrlTypeBean;

public class AboutHeyouViewModel extends BaseViewModel<AboutHeyouPresenter> {

    /**
     * These defaults keep bound views showing false and empty text until the setters run.
     */
    private boolean hasNewVersion = false;
    private String versionName = "";
    private String newVersionName = "";
    /**
     * Created on the first version check and reused for later ones.
     */
    VersionRepository repository = null;
    /**
     * Page titles loaded from resources. The jumpTo methods read indexes 0 to 3, so the array
     * needs at least four entries or those methods throw ArrayIndexOutOfBoundsException.
     */
    private String[] arrStrs;
    private Version version;

    @Bindable
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        notifyPropertyChanged(BR.hasNewVersion);
    }

    @Bindable
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        notifyPropertyChanged(BR.versionName);
    }

    @Bindable
    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
        notifyPropertyChanged(BR.newVersionName);
    }

    public AboutHeyouViewModel(Context context) {
        super(context);
        arrStrs = context.getResources().getStringArray(R.array.hy_mine_about_heyou_array);

    }

    public void setVersion(Version version) {
        this.version = version;
        // A null version leaves the shown newest name unchanged but still clears the stored
        // Version.
        if (version != null) {
            setNewVersionName(version.getVersionName());
        }
    }

    // 应用评论
    public void appComments() {
        MarketUtils.launchAppDetail(HYApp.getContext(), "com.tordaren.sport.rujun", "");
    }

    // 版本更新
    public void checkVersionOfApp() {
        // The installed version name is both published to the view and passed to the repository
        // request.
        String versionName = AndroidUtils.getVersion(mContext);
        setVersionName(versionName);

        if (repository == null) {
            repository = new VersionRepository();
        }
        repository.requestAppVersion(versionName);
    }

    /**
     * Downloading only re-runs the version check; this method triggers nothing else.
     */
    public void downApp() {
        checkVersionOfApp();
    }

    public void jumpToVerHistory() {
        Intent intent = new Intent(mContext, VersionHistoryActivity.class);
        intent.putExtra("package", "app");
        mContext.startActivity(intent);
    }

    public void jumpToHeyou() {
        // Each browser jump builds a fresh bean, and its title index must match the order of
        // entries in the resource array.
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        bean.setUrl(C.LOAD_BRAND_URL);
        bean.setTitle(arrStrs[0]);
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }

    public void jumpToBbsStandard() {
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        bean.setUrl(C.LOAD_BBS_STANDARD);
        bean.setTitle(arrStrs[1]);
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }

    public void jumpToPrivacyPolicy() {
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        bean.setUrl(C.LOAD_SERVICE_URL);
        bean.setTitle(arrStrs[2]);
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }

    public void jumpToUserAgreement() {
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        bean.setUrl(C.USER_AGREEMENT_URL);
        bean.setTitle(arrStrs[3]);
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }

    public void jumpToOpt() {
        Navigator.overlay(mContext, DeveloperActivity.class);
    }

}
