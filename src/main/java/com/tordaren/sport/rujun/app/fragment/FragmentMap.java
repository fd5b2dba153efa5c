/*
 * Hosts the track map tab: it takes the map view and icons from data binding, forwards lifecycle
 * calls to the map, and reacts to EventBus events. The constructor registers with EventBus and
 * stamps a shared-preference time key, and onDestroy unregisters. Most map fields are assigned in
 * initMap, so map calls and event handlers check mMapView for null before using it. On the first
 * visible showing it chains three guide overlays (search, plan, manage) through their dismiss
 * callbacks. Camera moves refresh a scale label on the view model, and lifecycle events decide
 * whether to reset the my-location style, based on that time stamp.
 */
package com.tordaren.sport.rujun.app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventBleState;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.PoiItem;
import com.binioter.guideview.GuideBuilder;
import com.tordaren.base.BaseFragment;
import com.tordaren.base.Navigator;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.popupwindow.CommonPopupWindow;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.TrackDistanceActivity;
import com.tordaren.sport.rujun.app.presenter.MapFragmentPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;
import com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle;
import com.tordaren.sport.rujun.databinding.MapFragmentDataBinding;
import com.tordaren.sport.rujun.event.EventLifeCircle;
import com.tordaren.sport.rujun.event.EventLocation;
import com.tordaren.sport.rujun.guideview.TrackMgrGviewComponent;
import com.tordaren.sport.rujun.guideview.TrackPlanGviewComponent;
import com.tordaren.sport.rujun.guideview.TrackSrarchGviewComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图
 */

public class FragmentMap extends BaseFragment<MapFragmentPresenter, MapFragmentViewModle, MapFragmentDataBinding>
        implements IMapFragmentView, AMap.OnCameraChangeListener {
    /**
     * Prefix for the log line that records a returned POI title.
     */
    private String tag = "FragmentMap-";
    private Context mContext;
    private TrackMapView mMapView;
    /**
     * Static, so it is shared by every instance; it is created in initMap and cleared and nulled
     * in onDestroy.
     */
    private static Handler mHandler;
    /**
     * True between onFragmentChecked and onFragmentUnChecked; only then does a type-11 lifecycle
     * event reset the location style.
     */
    private boolean isFragmentFront = false;
    private ImageView mapMoreIcon;
    private ImageView mSearchView;
    private ImageView mMgrView;
    private ImageView mPlanView;
    private boolean isFirst;
    CommonPopupWindow popupWindow;

    public FragmentMap() {
        super(R.layout.hy_fragment_map);
        // Registered before any view exists, so the subscribers below guard on mMapView or
        // mDataBinding being non-null.
        EventBus.getDefault().register(this);
        // Starts the time window that ClickFilter.isMore checks for type-12 events; every style
        // reset path refreshes this stamp.
        SPfUtils.getInstance().setValue("last_location_time_click_filter", System.currentTimeMillis());
        isFirst = false;
        mContext = getActivity();
    }
    @Override
    protected MapFragmentPresenter createPresenter() {
        // getActivity() is dereferenced here, so the presenter can only be created once the
        // fragment is attached.
        MapFragmentPresenter tpresenter = new MapFragmentPresenter(getActivity().getApplicationContext());
        // The presenter calls back into this fragment through IMapFragmentView.
        tpresenter.setView(this);
        return tpresenter;
    }

    @Override
    protected MapFragmentViewModle createViewModel(MapFragmentPresenter presenter, MapFragmentDataBinding dataBinding) {
        MapFragmentViewModle viewModle = new MapFragmentViewModle(getActivity(), dataBinding);
        viewModle.setPresenter(presenter);
        // Exposes the view model to the layout's map binding variable.
        dataBinding.setMap(viewModle);
        return viewModle;
    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        mMapView = mDataBinding.cloudTrackMap;
        mapMoreIcon = mDataBinding.mapMoreIcon;
        mSearchView = mDataBinding.mapSearchIcon;
        mMgrView = mDataBinding.mapTrackManage;
        mPlanView = mDataBinding.mapTrackPlan;
        // Main-looper handler handed to the view model, so work it posts runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        if (mMapView != null) {
            // Passes saved state through so the map view can restore what onSaveInstanceState
            // stored.
            mMapView.init(savedInstanceState, true, true);
            mDataBinding.getMap().setHandler(mHandler);
        }
        mapMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.overlay(getActivity(), TrackDistanceActivity.class);
            }
        });
    }

    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();
        isFragmentFront = true;
        if (mMapView != null) {
            // Resets the my-location style and restarts the time window, the same steps a type-11
            // event takes while this tab is in front.
            mMapView.resetTrackMyStyle();
            SPfUtils.getInstance().setValue("last_location_time_click_filter", System.currentTimeMillis());
        }
    }

    @Override
    public void onFragmentUnChecked() {
        super.onFragmentUnChecked();
        isFragmentFront = false;
    }

    @Override
    public void onMenu() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The flag is read with a default of false and set to true before the guide shows, so
            // the guide appears once even if the user leaves it before it finishes.
            if (!(boolean)SPfUtils.getInstance().getValue("MAP_GUIDE", false)) {
                SPfUtils.getInstance().setValue("MAP_GUIDE", true);
                // Posted to the view's message queue so the guide is built after the current
                // callback returns, rather than inside it.
                mSearchView.post(new Runnable() {
                    @Override
                    public void run() {
                        showSearchGuideView();
                    }
                });
            }
        }
    }

    /**
     * 展示引导窗口
     */
    public void showSearchGuideView() {
        // Highlights the search icon behind an overlay with alpha 200 of 255 and a rounded, padded
        // cutout.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mSearchView)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                // Dismissing the search guide starts the plan guide, the second step of the chain.
                showPlanGuideView();
            }
        });
        builder.addComponent(new TrackSrarchGviewComponent());
        builder.createGuide().show(getActivity());
    }
    public void showPlanGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mPlanView)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                // Third step: dismissing the plan guide opens the manage guide.
                showMgrGuideView();
            }
        });
        builder.addComponent(new TrackPlanGviewComponent());
        builder.createGuide().show(getActivity());
    }
    public void showMgrGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mMgrView)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            // Last guide in the chain, so nothing follows its dismissal.
            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new TrackMgrGviewComponent());
        builder.createGuide().show(getActivity());
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void setProgressMessage(String msg) {


    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showMyLocation(GpsPoint latLng) {
        if (mMapView != null) {
            mMapView.showMyLocation();
        }
    }

    @Override
    public void mapModeLongClick() {

    }

    @Override
    public void changeMapMode() {
        // show() runs first so the dialog has its window, whose content is then replaced with the
        // map-mode layout.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity(), R.style.DialogStyle).create();
        dlg.show();
        dlg.setCancelable(true);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_map_mode);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the dialog to full width and pins it to the bottom of the screen.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        window.findViewById(R.id.mapfrag_mode_ll_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapView != null) {
                    // Each option passes its own type code (1, 2 or 4) to setMapType and then
                    // closes the dialog.
                    mMapView.setMapType(1);
                }
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapView != null) {
                    mMapView.setMapType(2);
                }
                dlg.dismiss();

            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapView != null) {
                    mMapView.setMapType(4);
                }
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled: the result is read as a PoiItem and its title is logged.
        // Other codes go straight to super.
        if (requestCode == 2) {
            PoiItem poiItem = (PoiItem) Navigator.getParcelableExtra(data);
            if (poiItem != null) {
                HYLog.d(tag, poiItem.getTitle());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mMapView != null) {
            // The scale per pixel times 150, rounded and suffixed with "m", labels the length that
            // 150 pixels cover. For example, 2.4 gives 360, which shows as "360m".
            float s = mMapView.getScalePerPixel();
            if (mViewModel != null) {
                // mViewModel may still be null if the camera moves before the view model is
                // created.
                mViewModel.setScale(Math.round(s * 150) + "m");
            }
        }
    }

    /**
     * @param postion
     * Called when camera position on map was changed, only one shot.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition postion) {
    }

    /**
     * @param up
     * 放大缩小
     */
    @Override
    public void zoomUp(boolean up) {
        if (mMapView != null) {
            mMapView.zoom(up);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the global temporary track each time the tab resumes.
        HYGblData.tempTrack = null;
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
        if (null != mHandler) {
            // Pending callbacks are dropped before the shared static handler is nulled, so none of
            // them run after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        //解除注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mMapView != null) {
            // The map writes into the same bundle that initMap later receives as
            // savedInstanceState.
            mMapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void showToast(final String msg) {
    }

    /**
     * 添加开始时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventLifeCircle evt) {
        if (mMapView != null) {
            // Type 11 resets the style only while this tab is in front. Type 12 resets it only
            // when ClickFilter.isMore accepts the stamped key against 7,200,000 ms (two hours),
            // and it leaves the stamp as it is.
            if (evt.getType() == 11) {
                if (isFragmentFront) {
                    mMapView.resetTrackMyStyle();
                    SPfUtils.getInstance().setValue("last_location_time_click_filter", System.currentTimeMillis());
                }
            } else if (evt.getType() == 12) {
                if (ClickFilter.isMore("last_location_time_click_filter", 7200000L)) {
                    mMapView.resetTrackMyStyle();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventLocation location) {
        if (mMapView != null) {
            // A location event re-initialises location in the view model, but only after initMap
            // has set the map view.
            mDataBinding.getMap().initLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        if (mDataBinding != null) {
            if (mDataBinding.mapTrackPlan != null) {
                // Both CONNECTED_MTU_SUC and DISCONNECTED make the plan icon visible; any other
                // state leaves its visibility unchanged.
                if (event.state == BleState.CONNECTED_MTU_SUC) {
                    mDataBinding.mapTrackPlan.setVisibility(View.VISIBLE);
                } else if (event.state == BleState.DISCONNECTED) {
                    mDataBinding.mapTrackPlan.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
