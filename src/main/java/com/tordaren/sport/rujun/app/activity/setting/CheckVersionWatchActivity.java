/*
 * Shows a watch firmware update offer for the Version in the "version" extra, reusing the
 * app-update dialog layout with watch-specific texts. The OK button opens
 * WatchUpdateDetailActivity with the same Version, unless HYBlePrivSDK reports it is working; in
 * that case it shows the Bluetooth-syncing toast and does nothing else. Cancel closes the dialog.
 * There is no event subscription, no force-upgrade handling, and the progress views are looked up
 * but never changed here.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.Version;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;

public class CheckVersionWatchActivity extends CustTitleWhiteActivity {

    View mInfoLy;
    View mProgressBarLy;
    TextView mProgressBarText;
    ProgressBar mProgressBar;
    TextView mTitleView;
    TextView mDesView;
    View mLineView;
    TextView mCancelBtn;
    TextView mOkBtn;
    /**
     * Used without a null check in initViews, so the "version" extra must be present.
     */
    private Version version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_app_update_alert_dialog, true);
        FitStateUI.setImmersionStateMode(this);
        version = getIntent().getParcelableExtra("version");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        mInfoLy = findViewById(R.id.dl_into_ly);
        mProgressBarLy = findViewById(R.id.dl_progress_ly);
        mProgressBarText = (TextView) findViewById(R.id.dl_progress_txt);
        mProgressBar = (ProgressBar) findViewById(R.id.dl_progress_bar);
        mProgressBar.setMax(100);
        mTitleView = (TextView) findViewById(R.id.title);
        mDesView = (TextView) findViewById(R.id.description);
        mLineView = findViewById(R.id.btn_cancel_ok_line);

        mOkBtn = (TextView) findViewById(R.id.btn_ok);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the update while the Bluetooth SDK is busy, so an update cannot start
                // during a sync.
                if (HYBlePrivSDK.getInstance().isWorking()) {
                    ToastUtil.toastShow(mContext, R.string.hy_bluetooth_syncing);
                    return;
                }
                Intent intent = new Intent(mContext, WatchUpdateDetailActivity.class);
                intent.putExtra("version", version);
                // This dialog is not finished after launching the detail screen, so going back
                // returns to it.
                startActivity(intent);
            }
        });
        mCancelBtn = (TextView) findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setText(getString(R.string.hy_watch_update));
        mDesView.setText(version.getVersionDec());
        mOkBtn.setText(getString(R.string.hy_watch_update_now));
        mCancelBtn.setText(getString(R.string.hy_watch_update_cancel));
    }
}
