/*
 * Minimal FragmentActivity base that registers each instance with AppManager before super.onCreate
 * and hands it to AppManager.finishActivity in onDestroy. It logs each lifecycle step under the
 * subclass's simple name and forces a default Configuration on resource lookups.
 */
package com.tordaren.library.common.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tordaren.base.AppManager;
import com.tordaren.library.common.util.HYLog;

public class CustBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        HYLog.d(this.getClass().getSimpleName(), "onCreate");
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
        HYLog.d(this.getClass().getSimpleName(), "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        HYLog.d(this.getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        HYLog.d(this.getClass().getSimpleName(), "onPause");
    }

    @Override
    public void onStop() {
        HYLog.d(this.getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    /**
     * 每次获取资源时重置为默认配置
     */
    @Override
    public Resources getResources() {
        // The reset runs on every call, so system settings such as a larger font scale are
        // replaced with the defaults before any resource is read.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }
}
