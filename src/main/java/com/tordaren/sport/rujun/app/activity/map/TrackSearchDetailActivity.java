/*
 * Shows one online track on a map, fetched by its id from the intent, and lets the user export it
 * as KML or GPX. onCreate reads the extras, builds the title bar and map, then after a short delay
 * asks TrackRemoteDataSource for the track detail and hands the result to the view model bound as
 * "map". The view model does the drawing, progress display and export work, while the activity
 * forwards lifecycle calls to TrackMapView and hosts the dialogs. mBaseHandler is shared state:
 * onDestroy sets it to null, and both request callbacks check it so a late reply after teardown
 * does nothing.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.popupwindow.CommonPopupWindow;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;
import com.tordaren.sport.rujun.app.viewmodel.TrackSearchDetailViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.TrackSearchDetailDataBinding;

public class TrackSearchDetailActivity extends MvpVMActivityWhite<TrackPlanPresenter, TrackSearchDetailViewModel, TrackSearchDetailDataBinding>
        implements IMapFragmentView {

    /**
     * Runs on the main looper, so the delayed request and the view model's posted work touch views
     * on the UI thread; set to null in onDestroy as the "destroyed" marker that the request
     * callbacks test.
     */
    protected Handler mBaseHandler;
    TrackMapView mMapView;

    /**
     * Holds the last successful detail response; stays null until requestData succeeds.
     */
    private TrackReleaseBean baseBean;
    /**
     * Passed unchanged to the view model's initData together with the track; defaults to 0 when
     * the extra is absent.
     */
    private int enterType = 0;
    private long tid = 0;
    TrackRemoteDataSource dataSource;
    CommonPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_search_detail, false);
        FitStateUI.setImmersionStateMode(this);

        mBaseHandler = new Handler(this.getMainLooper());

        mMapView = mDataBinding.cloudTrackMap;
        // The track id is read as an int extra, and 0 doubles as "no id given": the activity then
        // finishes and returns before any title, map or request setup runs.
        enterType = getIntent().getIntExtra("enter_type", 0);
        tid = getIntent().getIntExtra("tid", 0);
        if (tid == 0) {
            finish();
            return;
        }
        setupTitle();
        installView(savedInstanceState);
        // The view model gets the same main-thread handler, so work it posts is cleared together
        // with the activity's in onDestroy.
        mDataBinding.getMap().setHandler(mBaseHandler);


        mDataBinding.getMap().onCreate(savedInstanceState);

        dataSource = new TrackRemoteDataSource();

        // The request starts 200 ms after onCreate rather than inline, with the progress indicator
        // shown first; if the activity is destroyed inside those 200 ms,
        // removeCallbacksAndMessages in onDestroy drops this runnable and no request is sent.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataBinding.getMap().showOrDismissProgress(true);
                requestData();

            }
        }, 200);
    }

    /**
     * Back icon finishes the activity; the right-hand export icon goes straight to the KML/GPX
     * choice dialog, not through the showMoreOperate popup.
     */
    private void setupTitle() {
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackSearchDetailActivity.this.finish();
            }
        }, null);
        setTitle(HYApp.getContext().getString(R.string.hy_s_circle_detail));

        setTitleRightImage(R.mipmap.common_icon_export1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openChoiceTypeWindow();
            }
        });
    }

    private void installView(Bundle savedInstanceState) {

        if (mMapView != null) {
            // The two false flags are passed to TrackMapView's init as given; the info panel stays
            // hidden until a track has loaded.
            mMapView.init(savedInstanceState, false, false);
        }
        mDataBinding.infoLy.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The map view gets its own chance to store state in the same bundle it later receives in
        // init and onCreate.
        if (null != mMapView) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    private void requestData() {
        dataSource.requestTrackOnlineDetail(HYApp.getInstance().getmUserId(), tid, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object objRet) {
                // A reply that arrives after onDestroy finds mBaseHandler null and is ignored, so
                // no views of a dead activity are touched.
                if (null == mBaseHandler) return;

                // Only a TrackReleaseBean counts as success; any other object, including null, is
                // shown as a "data error" toast and the progress is hidden. On success the
                // progress is left for the view model's initData to handle.
                if (objRet instanceof TrackReleaseBean) {
                    baseBean = (TrackReleaseBean) objRet;

                    mDataBinding.getMap().initData(baseBean, enterType);
                    mDataBinding.infoLy.setVisibility(View.VISIBLE);

                } else {
                    ToastUtil.toastShow(TrackSearchDetailActivity.this, "data error");
                    mDataBinding.getMap().showOrDismissProgress(false);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (null == mBaseHandler) return;
                mDataBinding.getMap().showOrDismissProgress(false);
                ToastUtil.toastShow(TrackSearchDetailActivity.this, errMsg);
            }
        });

    }

    @Override
    public void zoomUp(boolean iszoomup) {
        if (mMapView != null)
            mMapView.zoom(iszoomup);
    }

    /**
     * The given position is not used; the map view shows its own current location.
     */
    @Override
    public void showMyLocation(GpsPoint myPosition) {
        if (mMapView != null)
            mMapView.showMyLocation();
    }

    /**
     * These view callbacks from the presenter interface are accepted and ignored by this screen.
     */
    @Override
    public void showToast(String message) {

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
    public void changeMapMode() {
        // Bottom-anchored, full-width dialog with three rows; each row sets a map type on the view
        // (1, 2 and 4 in order) and closes the dialog, and does nothing to the map if the map view
        // is absent.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dlg.show();
        dlg.setCancelable(true);

        Window window = dlg.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.hy_dialog_map_mode);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        window.findViewById(R.id.mapfrag_mode_ll_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapView != null)
                    mMapView.setMapType(1);
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapView != null)
                    mMapView.setMapType(2);
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.mapfrag_mode_ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    public void onMenu() {

    }

    /**
     * The popup is 160 by 180 dp converted to pixels and is anchored below the title's right icon.
     * Release, download and save rows are hidden, so only export stays; choosing it closes the
     * popup and opens the KML/GPX choice.
     */
    public void showMoreOperate() {

        View menuView = LayoutInflater.from(HYApp.getInstance()).inflate(R.layout.hy_pop_track_sport_detail, null);
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(menuView)
                .setWidthAndHeight(DimensionConvert.dip2px(this, 160), DimensionConvert.dip2px(this, 180))
                .setOutsideTouchable(true).create();

        // The activity window dims to alpha 0.25 while the popup is open; the dismiss listener
        // restores 1.0 however the popup closes, including an outside touch.
        setBackgroundAlpha(0.25f);
        // A background drawable is set so that outside touches and back presses can close the
        // focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        View release_ly = menuView.findViewById(R.id.sport_release_ly);
        View download_ly = menuView.findViewById(R.id.sport_download_ly);
        View exort_ly = menuView.findViewById(R.id.sport_export_ly);
        View save_ly = menuView.findViewById(R.id.sport_save_ly);
        release_ly.setVisibility(View.GONE);
        download_ly.setVisibility(View.GONE);
        save_ly.setVisibility(View.GONE);


        exort_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                openChoiceTypeWindow();
            }
        });


        popupWindow.showAsDropDown(getRightIv());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Lowers the whole activity window's alpha and turns on FLAG_DIM_BEHIND; pair each call with
     * clearBackgroundAlpha or the window stays dimmed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 清除半透明
     */
    public void clearBackgroundAlpha(float bgAlpha) {
        // Takes the alpha to restore as a parameter; callers here pass 1.0 for fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void initMap(Bundle savedInstanceState) {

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

    /**
     * Order matters: the view model leaves the track first, then pending handler work is cleared
     * and the handler set to null (which also turns off the request callbacks), and only then is
     * the map view destroyed before super.
     */
    @Override
    public void onDestroy() {

        if (mDataBinding.getMap() != null) {
            mDataBinding.getMap().exitTrack();
        }

        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }


        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Binding the view model as "map" is what makes every mDataBinding.getMap() call in this
     * activity reach it; the presenter is attached before binding.
     */
    @Override
    protected TrackSearchDetailViewModel createViewModel(TrackPlanPresenter presenter, TrackSearchDetailDataBinding dataBinding) {
        TrackSearchDetailViewModel trackSearchDetailViewModel = new TrackSearchDetailViewModel(mContext, dataBinding);
        trackSearchDetailViewModel.setPresenter(presenter);

        dataBinding.setMap(trackSearchDetailViewModel);
        return trackSearchDetailViewModel;
    }

    @Override
    protected TrackPlanPresenter createPresenter() {
        // The presenter's view is this activity, so its IMapFragmentView calls such as zoomUp or
        // changeMapMode land in the methods above.
        TrackPlanPresenter trackPlanPresenter = new TrackPlanPresenter(mContext);
        trackPlanPresenter.setView(this);
        return trackPlanPresenter;
    }

    /**
     * Reuses a two-row select dialog layout and relabels its rows for KML and GPX; each choice
     * hands the export to the view model and closes the dialog, and the close row only dismisses.
     * The window is full screen and bottom-gravity with a transparent background.
     */
    public void openChoiceTypeWindow() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.hy_select_alert_dialog);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView photograph = window.findViewById(R.id.photograph);
        photograph.setText(mContext.getString(R.string.hy_track_export_type_kml));
        window.findViewById(R.id.photograph_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.getMap().exportKmlTrack();

                dlg.dismiss();
            }
        });
        TextView select_photo = window.findViewById(R.id.select_photo);
        select_photo.setText(mContext.getString(R.string.hy_track_export_type_gpx));
        window.findViewById(R.id.select_photo_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDataBinding.getMap().exportGpxTrack();
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.close_dialog_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK and request code 1101 are handled; other codes and cancelled
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1101:
                    //编辑地标时的回调

                    Track track = (Track) ParcelHelper.copy(HYGblData.tempTrack);
                    // The track is rebuilt with ParcelHelper from the one staged in
                    // HYGblData.tempTrack, and only its mark points are redrawn on the map.
                    mDataBinding.getMap().drawTrackMarker(track.getMarkPointList());

                    break;
            }
        }
    }
}
