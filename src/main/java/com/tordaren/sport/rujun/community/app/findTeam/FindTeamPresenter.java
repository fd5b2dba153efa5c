/*
 * Puts the find-team screen behind location access. When the view is created, it asks for fine and
 * coarse location permission, then needs GPS, then starts a location fix and posts the province
 * and city as a sticky event. A denied permission or a declined GPS prompt closes the activity.
 * When GPS is off, a dialog offers the system settings, and onActivityResult checks GPS again on
 * return.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.location.LocationModel;
import com.tordaren.sport.rujun.community.beans.BaiduLocation;
import com.tordaren.sport.rujun.community.beans.Location;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.utils.EventBusUtil;
import com.tordaren.sport.rujun.community.utils.LocationManager;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class FindTeamPresenter extends BasePresenter<FindTeamActivity, LocationModel> {


    /**
     * Ties the settings screen result to the GPS check in onActivityResult.
     */
    private static final int GPS_REQUEST_CODE = 0x403;

    public FindTeamPresenter(FindTeamActivity view, LocationModel model) {
        super(view, model);
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        requestLocation();
    }

    public void requestLocation() {
        RxPermissions rxpermissions = new RxPermissions(view.getActivity());
        // RxPermissions' request emits a single boolean that is true only when every listed
        // permission is granted.
        rxpermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(isGranted -> {
                    if (!isGranted) {
                        ToastImp.makeText(view.getActivity(), R.string.setting_permission).show();
                        view.finish();
                    } else {
                        onLocationPermissionGet();
                    }
                });
    }

    private void onLocationPermissionGet() {
        if (!Tools.isGpsOpened(view.getActivity())) {
            new SimpleAlertDialog(view.getActivity()).setText(view.getString(R.string.find_team_gps)).setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // -1 is DialogInterface.BUTTON_POSITIVE; any other button finishes the
                    // activity.
                    if (-1 == which) {
                        //前往手机系统的GPS设置页面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        view.getActivity().startActivityForResult(intent, GPS_REQUEST_CODE);
                    } else {
                        view.finish();
                    }
                }
            }).show();
        } else {
            onGpsGet();
        }
    }

    private void onGpsGet() {
        model.startLocation(new WeakViewCallback<FindTeamActivity, Location>(view) {
            @Override
            public void onSuccess(FindTeamActivity view, Location data) {
                // Only the province and city are copied into the event payload.
                BaiduLocation baiduLocation = new BaiduLocation();
                baiduLocation.setProvince(data.getProvince());
                baiduLocation.setCity(data.getCity());
                // The tag matches FindTeamFragment's subscriber, which sets the city and
                // refreshes.
                EventBusUtil.postSticky(new MessageWrap("event_find_team_location", baiduLocation));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (GPS_REQUEST_CODE == requestCode) {
            // GPS is checked again because the user can return from settings without turning it
            // on.
            if (Tools.isGpsOpened(view.getActivity())) {
                onGpsGet();
            } else {
                view.finish();
            }
        }
    }

    @Override
    public void onDetach() {
        // Location updates are stopped before the base detach.
        LocationManager.getInstance().stop();
        super.onDetach();
    }

    public void onStartSearchTeam() {
        Tools.startActivity(view.getActivity(), SearchTeamActivity.class);
    }
}
