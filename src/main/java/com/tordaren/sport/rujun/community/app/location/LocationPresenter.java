/*
 * Runs the location picker's startup and search flow. On view creation it asks for location and
 * storage permissions, then makes sure GPS is on, sending the user to the system location settings
 * and re-checking on return as often as needed. Once a fix arrives it is kept in the location
 * field, and every later search, with or without a keyword, queries POIs around it and pushes the
 * outcome into the activity's list.
 */
package com.tordaren.sport.rujun.community.app.location;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.BaiduPoi;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.beans.Location;
import com.tordaren.sport.rujun.community.utils.LocationManager;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class LocationPresenter extends BasePresenter<LocationActivity, LocationModel> {
    /**
     * Ties the return from the settings screen to the GPS re-check in onActivityResult.
     */
    private static final int GPS_REQUEST_CODE = 0x403;

    public LocationPresenter(LocationActivity view, LocationModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        checkPermission();
    }

    public void checkPermission() {
        // Granting either location permission is enough to continue; with both denied a toast
        // shows and the screen closes.
        RxPermissions rxPermissions = new RxPermissions(view.getActivity());
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // GPS state is checked only once a location permission was granted; the
                    // storage permissions are not needed for it
                    if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                            && !rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        onRefusedGet();
                        return;
                    }
                    if (Tools.isGpsOpened(((LocationActivity) view).getActivity())) {
                        onGpsGet();
                    } else {
                        onGpsNotGet();
                    }
                });
    }

    /**
     * Shared by both refusal paths, denied location permission and declining to turn GPS on; it
     * finishes the activity without setting a result.
     */
    public void onRefusedGet() {
        ToastImp.makeText(view.getActivity(), R.string.setting_permission).show();
        view.finish();
    }


    /**
     * The positive button opens the system location settings for a result; any other button closes
     * the screen.
     */
    public void onGpsNotGet() {
        new SimpleAlertDialog(view.getActivity())
                .setText(view.getString(R.string.find_team_gps)).setOnClickListener((dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // link the user to the location settings
                Intent gpsOptionsIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((LocationActivity) view).getActivity().startActivityForResult(gpsOptionsIntent,
                        GPS_REQUEST_CODE);
            } else {
                onRefusedGet();
            }
        })
                .show();
    }

    /**
     * Null until the first fix arrives; search returns early while it is null, so anything typed
     * before then is dropped.
     */
    private Location location = null;
    /**
     * The loading state shown here stays until the empty search started on success calls
     * stopLoading, on either outcome.
     */
    public void onGpsGet() {
        view.startLoading();
        model.startLocation(new WeakViewCallback<LocationActivity, Location>(view) {
            @Override
            public void onSuccess(LocationActivity view, Location model) {
                LocationPresenter.this.location = model;
                LocationPresenter.this.search("");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings re-checks GPS, so the dialog comes back until GPS is on or the
        // user declines.
        if (GPS_REQUEST_CODE == requestCode) {
            if (Tools.isGpsOpened(view.getActivity())) {
                onGpsGet();
            } else {
                onGpsNotGet();
            }
        }
    }


    @Override
    public void onDetach() {
        // Stops location updates in case the screen goes away before a usable fix stopped them.
        LocationManager.getInstance().stop();
        super.onDetach();
    }

    public void search(final String keyword) {
        if (null == location) {
            return;
        }

        // Only empty-keyword searches show the loading state, so typing does not trigger it;
        // stopLoading still runs on both outcomes.
        if (TextUtils.isEmpty(keyword)) {
            view.startLoading();
        }
        // A city-level entry built from the fix; setPoiList puts it at the head of nearby lists
        // only.
        final BaiduPoi poi = new BaiduPoi(location.getCity());
        poi.setAddressProvince(location.getProvince());
        poi.setAddressCity(location.getCity());
        poi.setAddressPlace(location.getCity());
        // Asks for page 0 with up to 50 places within the configured radius; with a keyword
        // SearchBound sets no radius.
        model.SearchBound(view.getActivity(), location,
                CommunityManager.Config.MAX_POI_RADIUS_IN_METERS,
                keyword, 50, 0, new WeakViewCallback<LocationActivity, List<IPoi>>(view) {
            @Override
            public void onSuccess(LocationActivity view, List<IPoi> data) {
                view.setPoiList(TextUtils.isEmpty(keyword), poi, data);
                view.stopLoading();
            }

            @Override
            public void onFailed(LocationActivity view, String msg) {
                super.onFailed(view, msg);
                // A failure reaches setPoiList as a null list, so the empty view appears.
                view.setPoiList(TextUtils.isEmpty(keyword), poi, null);
                view.stopLoading();
            }
        });
    }


    /**
     * Clearing the search text returns to the nearby list.
     */
    public void cleanText() {
        search("");
    }
}
