/*
 * Shows one track's navigation line, center points and mark points on a TrackMapView, with a
 * bottom dialog for switching the map type. onCreate copies HYGblData.tempTrack through
 * ParcelHelper, takes its three point lists, binds the views, initializes the map with the saved
 * state and registers the map listener. Drawing waits for the map: the first camera-change
 * callback calls initFirst, which posts a 500 ms delayed draw on the main-looper handler. Resume,
 * pause, save and destroy are forwarded to the map view, and onDestroy clears and nulls the
 * handler so a pending draw does nothing.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.R;

import java.util.LinkedList;

/**
 * 路书打点仅显示地图
 */
public class MarkerOnlyViewActivity extends CustTitleWhiteActivity {

    private TrackMapView mTrackMapView = null;
    private ImageView    mSwitchMapImageView = null;

    protected Handler mBaseHandler;
    /**
     * These empty lists only hold until onCreate replaces them with the track's own lists, so the
     * draw code never sees null before then.
     */
    private LinkedList<DetailPoint> mLatLngList = new LinkedList<>();
    private LinkedList<GpsPoint>    mCenterPositionList = new LinkedList<>();
    private LinkedList<MarkPoint>   markerPointList = new LinkedList<>();
    //路书信息
    private Track mTrack;

    //添加监听器, 用来监听地图事件描述
    private View.OnClickListener mZoomInListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mTrackMapView != null){
                mTrackMapView.zoom(true);
            }
        }
    };

    private View.OnClickListener mZoomOutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mTrackMapView != null){
                mTrackMapView.zoom(false);
            }
        }
    };

    private View.OnClickListener mResetCurLocListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mTrackMapView != null){
                mTrackMapView.resetMyLocation();
            }
        }
    };

    private View.OnClickListener mSwitchMapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Window content and layout params are set after show(), once the dialog has built its
            // own content, so this bottom-anchored, full-width layout replaces it.
            final AlertDialog dlg = new AlertDialog.Builder(MarkerOnlyViewActivity.this, R.style.DialogStyle).create();
            dlg.show();

            dlg.setCancelable(true);
            Window window = dlg.getWindow();
            window.setContentView(R.layout.hy_dialog_map_mode);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            //普通地图
            window.findViewById(R.id.mapfrag_mode_ll_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mTrackMapView != null){
                        mTrackMapView.setMapType(1);
                    }
                    // Each map-type option dismisses the dialog even when the map view is missing,
                    // so the dialog never stays open.
                    dlg.dismiss();
                }
            });
            //卫星地图
            window.findViewById(R.id.mapfrag_mode_ll_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mTrackMapView != null){
                        mTrackMapView.setMapType(2);
                    }
                    dlg.dismiss();
                }
            });
            //地形图
            window.findViewById(R.id.mapfrag_mode_ll_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mTrackMapView != null){
                        mTrackMapView.setMapType(4);
                    }
                    dlg.dismiss();
                }
            });
        }
    };

    /**
     * 监听事件描述
     */
    private TrackMapView.MapViewListener mMapViewListener = new TrackMapView.MapViewListener() {

        // This flag belongs to the single listener instance, so initFirst runs on the first camera
        // change only, not on later pans or zooms.
        boolean isFirst = true;

        @Override
        public void onCameraChangeFinish(GpsPoint cameraPosition) {
            if (isFirst) {
                isFirst = false;
                initFirst();
            }
        }

        @Override
        public void onScaleChanged(GpsPoint cameraPosition) {

        }

        @Override
        public void onCityChanged(String cityCode) {

        }

        @Override
        public void onLocationChanged(boolean isGps) {

        }

        @Override
        public void onBearingChanged(float bearing) {
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_mark_only_view);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_track_map_road_poin);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        mBaseHandler = new Handler(getMainLooper());
        // HYGblData.tempTrack must already hold a track; mTrack is dereferenced below with no null
        // check.
        mTrack = (Track) ParcelHelper.copy(HYGblData.tempTrack);

        // The fields now point at the lists the Track getters return, and the empty lists created
        // at declaration are dropped.
        mCenterPositionList = mTrack.getCenterPointList();
        mLatLngList = mTrack.getNaviPointList();
        markerPointList = mTrack.getMarkPointList();

        // Order matters: installView finds the views that setupTrackMapView and setupView use, and
        // setupView calls mSwitchMapImageView without a null check.
        installView();
        setupTrackMapView(savedInstanceState);
        setupView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mTrackMapView != null) {
            mTrackMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mTrackMapView != null) {
            mTrackMapView.onPause();
        }
    }

    @Override
    public void onDestroy(){
        // The map view is destroyed before super.onDestroy. Nulling mBaseHandler after removing
        // its callbacks also makes any runnable that already started see null and skip drawing.
        if (mTrackMapView != null) {
            mTrackMapView.onDestroy();
        }
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }

    private void installView() {
        mTrackMapView = (TrackMapView) findViewById(R.id.markpointpreviewact_mapView);
        mSwitchMapImageView = (ImageView) findViewById(R.id.markpointpreviewact_imageView_switch_map);
    }

    /**
     *  第一次定位
     */
    private void initFirst() {
        // If the handler is already gone, because the activity was destroyed, no draw is scheduled
        // at all.
        if (mBaseHandler != null) {
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The handler is checked again because the activity may be destroyed during
                    // the 500 ms delay. Nothing is drawn when the navigation list is empty, even
                    // if center or mark points exist.
                    if (mBaseHandler != null && mLatLngList.size() > 0) {
                        // The navigation points are imported with a 20 dp value converted to
                        // pixels, then the center and mark layers are drawn over them.
                        mTrackMapView.importNavi(mLatLngList, ScreenUtil.dp2Px(20));
                        mTrackMapView.drawCenter(mCenterPositionList);
                        mTrackMapView.drawTrackMarker(markerPointList);

                        // With exactly one center point the map also moves to it. For two or more,
                        // the view set by importNavi is left as is.
                        if (mCenterPositionList.size() == 1) {
                            mTrackMapView.showLocation(mCenterPositionList.get(0));
                        }
                    }
                }
            }, 500);
        }

    }

    /**
     * 初始化地图View
     * @param savedInstanceState
     */
    private void setupTrackMapView(Bundle savedInstanceState) {
        if (mTrackMapView != null) {
            // Passing savedInstanceState lets the map view restore the state that
            // onSaveInstanceState stores in the same bundle.
            mTrackMapView.init(savedInstanceState, false, false);
            mTrackMapView.setListener(mMapViewListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map state goes into the same outState bundle, so the next onCreate can pass it back
        // to init.
        if (mTrackMapView != null) {
            mTrackMapView.onSaveInstanceState(outState);
        }
    }

    private void setupView() {
        // The dialog's map-type choices are reached only through this tap.
        mSwitchMapImageView.setOnClickListener(mSwitchMapListener);
    }


}
