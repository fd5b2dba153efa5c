/*
 * Shows the details of one version: its name comes from the "ver" intent extra and its description
 * from the "des" extra. The screen also shows the launcher icon and a back arrow that finishes the
 * screen. A missing extra is shown as empty text.
 */
package com.tordaren.sport.rujun.app.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;

public class VersionDetailActivity extends CustTitleWhiteActivity {

    private TextView tvVersion, tvVersionDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is passed to the base class's onCreate rather than to setContentView, so the
        // findViewById calls below depend on this call coming first.
        super.onCreate(savedInstanceState, R.layout.hy_activity_version_detail, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_set_detail_version);
        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        ((ImageView) findViewById(R.id.tv_version_logo)).setBackgroundResource(R.mipmap.ic_launcher);

        tvVersion = (TextView) findViewById(R.id.tv_version);
        String version = getIntent().getStringExtra("ver");
        // getStringExtra returns null when the extra is absent, so this and the description check
        // keep setText from receiving null.
        version = version == null ? "" : version;
        tvVersion.setText(version);

        tvVersionDes = (TextView) findViewById(R.id.tv_version_des);
        String versionDes = getIntent().getStringExtra("des");
        versionDes = versionDes == null ? "" : versionDes;
        tvVersionDes.setText(versionDes);
    }
}
