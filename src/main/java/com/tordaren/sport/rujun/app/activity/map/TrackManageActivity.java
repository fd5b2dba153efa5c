/*
 * Shows a track management menu with four entries, each of which opens another screen. The sport
 * and favorite entries open TrackSportActivity and TrackFavorActivity through Navigator.overlay.
 * The released and temporary entries both start TrackReleaseListActivity and differ only in the
 * status and title extras they send.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.databinding.TrackManageDataBinding;

public class TrackManageActivity extends CustTitleWhiteActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_manage, false, true);
        FitStateUI.setImmersionStateMode(this);
        // Fetches the data binding already attached to the context_ly view rather than inflating
        // the layout again; the four entry views below are read from it.
        TrackManageDataBinding mBinding = DataBindingUtil.getBinding(findViewById(R.id.context_ly));
        setTitle(R.string.hy_track_manage);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        mBinding.sportLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.overlay(mContext, TrackSportActivity.class);
            }
        });

        mBinding.favorLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.overlay(mContext, TrackFavorActivity.class);
            }
        });

        mBinding.releaseLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Released list: empty catalogId, status "1", and the released-track title as the
                // screen title.
                Intent intent = new Intent(mContext, TrackReleaseListActivity.class);
                intent.putExtra("catalogId", "");
                intent.putExtra("status", "1");
                intent.putExtra("title", getString(R.string.hy_track_has_release));
                mContext.startActivity(intent);
            }
        });


        mBinding.temporaryLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Temporary list: the same extras as the released list, except status "2" and the
                // temporary-track title.
                Intent intent = new Intent(mContext, TrackReleaseListActivity.class);
                intent.putExtra("catalogId", "");
                intent.putExtra("status", "2");
                intent.putExtra("title", getString(R.string.hy_track_temporary));
                mContext.startActivity(intent);
            }
        });
    }
}
