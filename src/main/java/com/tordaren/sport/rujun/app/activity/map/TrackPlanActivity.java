/*
 * Hosts a route-planning map screen. onCreate connects the TrackMapView and TrackPlanViewModel to
 * one main-looper handler, and the lifecycle callbacks forward to the map view. The title offers
 * back and a search button that calls the view model's onSearch. Result 1101 redraws markers from
 * the shared HYGblData.tempTrack; result 1202 reads "lat"/"lng" extras, centres the map view at
 * once and centres again through the view model 200 ms later. onDestroy exits the track, clears
 * and nulls the handler, and destroys and nulls the map view, so later null checks skip that work.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;
import com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel;
import com.tordaren.sport.rujun.databinding.TrackPlanDataBinding;

public class TrackPlanActivity extends MvpVMActivityWhite<TrackPlanPresenter,TrackPlanViewModel, TrackPlanDataBinding> implements IMapFragmentView {

    TrackMapView mMapView;
    protected Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.hy_activity_track_plan, false);
        FitStateUI.setImmersionStateMode(this);
        mMapView = mDataBinding.cloudTrackMap;
        // This one handler is shared with the view model and used for the delayed re-centre;
        // onDestroy clears it.
        mHandler = new Handler(getMainLooper());
        setupTitle();
        installView(savedInstanceState);
        mDataBinding.getMap().setHandler(mHandler);
        // The handler is given to the view model before its onCreate runs.
        mDataBinding.getMap().onCreate(savedInstanceState);
    }

    private void setupTitle(){
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(HYApp.getContext().getString(R.string.hy_track_map_road_plan));
        // The search button delegates entirely to the view model.
        setTitleRightButton(R.string.label_track_search, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.getMap().onSearch();
            }
        }, null);

    }

    private void installView(Bundle savedInstanceState) {
        if(mMapView != null){
            mMapView.init(savedInstanceState,false,true);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(savedInstanceState);
        }
    }

    @Override
    public void initMap(Bundle savedInstanceState) {
    }


    @Override
    public void zoomUp(boolean zoomIn) {
        if(mMapView != null){
            mMapView.zoom(zoomIn);
        }
    }

    @Override
    public void onMenu() {

    }



    //回到我的位置
    @Override
    public void showMyLocation(GpsPoint lastLatLng) {
        if(mMapView != null){
            mMapView.showMyLocation();
        }
    }

    @Override
    public void changeMapMode() {
        // Same three-option map-type dialog as in the online track screen (types 1, 2 and 4), but
        // anchored at the top of the screen.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dlg.show();
        dlg.setCancelable(true);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_map_mode);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        window.findViewById(R.id.mapfrag_mode_ll_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMapView != null){
                    mMapView.setMapType(1);
                }
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMapView != null){
                    mMapView.setMapType(2);
                }
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMapView != null){
                    mMapView.setMapType(4);
                }
                dlg.dismiss();
            }
        });
    }

    @Override
    public void mapModeLongClick() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void setProgressMessage(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }


    @Override
    public void onDestroy() {
        // Teardown order: the view model exits the track first, then pending handler work is
        // dropped and the handler is nulled, then the map view is destroyed and nulled.
        if(mDataBinding.getMap() != null){
            mDataBinding.getMap().exitTrack();
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(mMapView != null){
            mMapView.onDestroy();
            // Nulling the map view makes the mMapView checks in later callbacks skip it.
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    protected TrackPlanViewModel createViewModel(TrackPlanPresenter trackPlanPresenter, TrackPlanDataBinding trackDetailDataBinding) {
        TrackPlanViewModel bindingModel = new TrackPlanViewModel(mContext,trackDetailDataBinding);
        bindingModel.setPresenter(trackPlanPresenter);
        trackDetailDataBinding.setMap(bindingModel);
        return bindingModel;
    }

    @Override
    protected TrackPlanPresenter createPresenter() {
        TrackPlanPresenter presenter = new TrackPlanPresenter(mContext);
        presenter.setView(this);
        return presenter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // 1101 redraws markers from ParcelHelper.copy of HYGblData.tempTrack; 1202 centres on
            // a picked coordinate; other codes are ignored.
            if(requestCode == 1101){
                final Track track = (Track) ParcelHelper.copy(HYGblData.tempTrack);
                mDataBinding.getMap().drawTrackMarker(track.getMarkPointList());
            }else if(requestCode == 1202){
                // A missing extra defaults to 0, so an absent "lat" and "lng" pair centres on the
                // point (0, 0).
                final double lat = data.getDoubleExtra("lat", 0);
                final double lng = data.getDoubleExtra("lng", 0);
                final GpsPoint point = new GpsPoint(lat, lng);
                if(mMapView != null){
                    mMapView.moveToCenter(point);
                }
                if(mHandler != null){
                    // re-center through the view model once more after a short delay
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy nulls mHandler, so this check skips the view-model call
                            // once the screen is torn down.
                            if (mHandler != null)
                                mDataBinding.getMap().moveToCenter(point);
                        }
                    }, 200);
                }

            }
        }
    }


}
