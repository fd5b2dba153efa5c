/*
 * Shows a track map screen whose map view comes from the layout binding. Its
 * TrackDistanceViewModel is created in createViewModel, bound with setMap, and shares the UI
 * handler made in onCreate. The activity relays lifecycle events to the map view, answers the map
 * view callbacks for zooming, locating and choosing a map type, and leaves the other callbacks
 * empty. Results from launched screens either draw a track's marked points or recenter the map on
 * returned coordinates. onDestroy ends the track on the view model, destroys the map view, then
 * drops the handler so delayed work no longer runs.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.Activity;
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
import com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel;
import com.tordaren.sport.rujun.databinding.TrackDistaceDataBinding;

public class TrackDistanceActivity extends MvpVMActivityWhite<TrackPlanPresenter, TrackDistanceViewModel, TrackDistaceDataBinding> implements IMapFragmentView {
    /**
     * Taken from the binding in onCreate; every use in this class checks it for null first.
     */
    TrackMapView mMapView;

    protected Handler mBaseHandler;// 显示更新UI的handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_distance, false);
        FitStateUI.setImmersionStateMode(this);

        // Must exist before it is handed to the map view model a few lines below.
        mBaseHandler = new Handler(getMainLooper());// 显示更新UI的handler

        mMapView = mDataBinding.cloudTrackMap;
        setupTitle();
        installView(savedInstanceState);

        // Reads the view model bound in createViewModel, so it expects super.onCreate to have
        // created the presenter and view model already; the handler is set before the view model's
        // onCreate runs.
        mDataBinding.getMap().setHandler(mBaseHandler);
        mDataBinding.getMap().onCreate(savedInstanceState);
    }

    private void setupTitle() {
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitle(HYApp.getContext().getString(R.string.hy_track_test_distance));
    }

    private void installView(Bundle savedInstanceState) {
        if (mMapView != null)
            mMapView.init(savedInstanceState, false, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void zoomUp(boolean up) {
        if (mMapView != null)
            mMapView.zoom(up);
    }

    @Override
    public void showMyLocation(GpsPoint latLng) {
        if (mMapView != null)
            mMapView.showMyLocation();
    }

    @Override
    public void onMenu() {

    }

    @Override
    public void changeMapMode() {
        // Full-width dialog pinned to the top of the window with three rows; the rows pass 1, 2
        // and 4 to setMapType unchanged, then close the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dlg.show();
        dlg.setCancelable(true);
        // 注意要在dlg.show()后面
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_map_mode);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);

        window.findViewById(R.id.mapfrag_mode_ll_1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mMapView != null)
                    mMapView.setMapType(1);
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mMapView != null)
                    mMapView.setMapType(2);
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mMapView != null)
                    mMapView.setMapType(4);
                dlg.dismiss();
            }
        });
    }

    @Override
    public void mapModeLongClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Ends the track on the view model before the map view itself is destroyed.
        if (mDataBinding.getMap() != null)
            mDataBinding.getMap().exitTrack();
        if (mMapView != null)
            mMapView.onDestroy();
        if (mBaseHandler != null) {// 释放可能出现的内存泄露事件
            // Drops pending runnables, including the 200 ms recenter from onActivityResult;
            // nulling the field also makes that runnable's own check skip its work.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected TrackDistanceViewModel createViewModel(TrackPlanPresenter presenter, TrackDistaceDataBinding viewDataBinding) {
        TrackDistanceViewModel viewModel = new TrackDistanceViewModel(mContext, viewDataBinding);
        viewModel.setPresenter(presenter);
        // Binding the view model as the layout's map variable is what lets mDataBinding.getMap()
        // return it elsewhere in this class.
        viewDataBinding.setMap(viewModel);
        return viewModel;
    }

    @Override
    protected TrackPlanPresenter createPresenter() {
        // The presenter talks back to this activity through the IMapFragmentView callbacks.
        TrackPlanPresenter presenter = new TrackPlanPresenter(mContext);
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void initMap(Bundle savedInstanceState) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void setProgressMessage(String message) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither branch runs unless the launched screen returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1101) {
                //1.地图上显示路程点
                Track recordptGL = (Track) ParcelHelper.copy(HYGblData.tempTrack);
                mDataBinding.getMap().drawTrackMarker(recordptGL.getMarkPointList());
            } else if (requestCode == 1202) {
                // 移动到返回的坐标
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                final GpsPoint point = new GpsPoint(lat, lng);
                if (mMapView != null) {
                    mMapView.moveToCenter(point);
                }
                if (mBaseHandler != null) {
                    // The view model is recentered on the same point again 200 ms later on the
                    // main looper; the inner null check skips this once onDestroy has cleared the
                    // handler.
                    mBaseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBaseHandler != null)
                                mDataBinding.getMap().moveToCenter(point);
                        }
                    }, 200);
                }
            }
        }
    }
}
