package com.tordaren.sport.rujun.app.activity.browser;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.LoadUrlTypeBean;

/**
 * Shows the web page of the LoadUrlTypeBean it is opened with. The title bar, with the bean's
 * title and a back button, is shown only when the bean's visibility is View.VISIBLE. Without a
 * bean the screen closes.
 */
public class BrowserActivity extends CustTitleWhiteActivity {

    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LoadUrlTypeBean bean = Navigator.getParcelableExtra(getIntent());
        // The community's banner hands on its bare url (a String), the other callers a LoadUrlTypeBean.
        String url = bean != null ? bean.getUrl() : Navigator.<String>getStringExtra(getIntent());
        boolean showTitle = bean != null && bean.getVisibility() == View.VISIBLE;
        super.onCreate(savedInstanceState, R.layout.hy_activity_browser, !showTitle);
        if (url == null) {
            finish();
            return;
        }
        FitStateUI.setImmersionStateMode(this);
        if (showTitle) {
            setTitle(bean.getTitle());
            setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }, null);
        }

        mWebView = findViewById(R.id.browser_webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }

    /**
     * Back goes to the previous page first and closes the screen only on the first page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
