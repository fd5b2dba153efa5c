/*
 * Shows one online track on a map, picked by an integer "tid" intent extra, and offers edit,
 * release, download, export or save actions depending on "enter_type". onCreate connects the
 * TrackMapView and the bound view model to a main-looper Handler. After 200 ms it shows progress
 * and fetches the track detail from TrackRemoteDataSource, and a successful result goes to the
 * view model's initData together with the enter type. The overflow button opens a popup whose rows
 * change with the enter type, and in type 2 back navigation asks to save when the view model
 * reports changed marks. Lifecycle callbacks are forwarded to the map view, and onDestroy drops
 * pending handler work before it tears down the view model and the map.
 */
package com.tordaren.sport.rujun.app.activity.map;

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
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;
import com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.TrackOnlineDetailDataBinding;

public class TrackOnlineActivity extends MvpVMActivityWhite<TrackPlanPresenter, TrackOnlineViewModel, TrackOnlineDetailDataBinding> implements IMapFragmentView {

    TrackMapView mMapView;
    protected Handler mBaseHandler;
    /**
     * Read from the "enter_type" extra, default 0. Value 2 shows the release and save rows and
     * turns on the unsaved-marks prompt; 1 and every other value show download instead.
     */
    private int enterType = 0;
    /**
     * Read with getIntExtra and widened to long, so only an int extra counts; a missing or non-int
     * extra leaves 0 and onCreate finishes.
     */
    private long tid = 0;
    TrackRemoteDataSource dataSource;
    /**
     * Holds the last successful detail result; stays null until requestData succeeds.
     */
    private TrackReleaseBean baseBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.hy_activity_track_online_detail, false);
        FitStateUI.setImmersionStateMode(this);
        mBaseHandler = new Handler(getMainLooper());
        mMapView = mDataBinding.cloudTrackMap;
        enterType = getIntent().getIntExtra("enter_type",0);
        // getIntExtra returns the default 0 when the extra is absent or stored under another type
        // such as long.
        tid = getIntent().getIntExtra("tid",0);
        // Without a track id there is nothing to request, so the activity closes before any title,
        // map or view-model setup.
        if(tid == 0){
            finish();
            return ;
        }
        setupTitle();
        installView(savedInstanceState);
        // The view model gets the same main-thread handler that onDestroy later clears.
        mDataBinding.getMap().setHandler(mBaseHandler);
        mDataBinding.getMap().onCreate(savedInstanceState);
        dataSource = new TrackRemoteDataSource();
        // The fetch is deferred 200 ms on the main handler. onDestroy removes all callbacks, so
        // leaving within that window cancels the request before it starts.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataBinding.getMap().showOrDismissProgress(true);
                requestData();
            }
        },200);
    }


    /**
     * Builds the title bar: a back icon guarded by the unsaved-marks check, the edit title, and a
     * "more" image that opens the action popup.
     */
    private void setupTitle(){
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In type 2, unsaved marker changes go to the save-or-give-up dialog instead of
                // closing; otherwise the activity finishes at once.
                if(enterType == 2 && mDataBinding.getMap().isMarkChange()){
                    showChangeTip();
                    return;
                }
                finish();
            }
        },null);

        setTitle(HYApp.getContext().getString(R.string.hy_track_sport_edit_title));
        setTitleRightImage(R.mipmap.trajectory_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOperate();
            }
        });

    }

    private void installView(Bundle savedInstanceState) {
        if(mMapView != null){
            mMapView.init(savedInstanceState,false,false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(savedInstanceState);
        }
    }



    /**
     * Requests the detail for the current user id and tid. Progress is hidden here only on failure
     * or on a result of the wrong type; on success this method leaves it to initData.
     */
    private void requestData(){
        dataSource.requestTrackOnlineDetail(HYApp.getInstance().getmUserId(), tid, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object object) {
                // Anything other than a TrackReleaseBean, including null, takes the "data error"
                // branch.
                if(object instanceof TrackReleaseBean){
                    baseBean = (TrackReleaseBean) object;
                    mDataBinding.getMap().initData(baseBean,enterType);
                }else{
                    ToastUtil.toastShow(TrackOnlineActivity.this,"data error");
                    mDataBinding.getMap().showOrDismissProgress(false);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mDataBinding.getMap().showOrDismissProgress(false);
                ToastUtil.toastShow(TrackOnlineActivity.this,errorMsg);
            }
        });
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
    public void initMap(Bundle savedInstanceState) {

    }



    @Override
    public void changeMapMode() {
        // Opens a full-width, bottom-anchored dialog whose three rows set map types 1, 2 and 4 and
        // then dismiss it. setContentView runs after show() so it replaces the content the
        // AlertDialog installs when it is shown.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dlg.show();
        dlg.setCancelable(true);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_map_mode);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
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

    /**
     * Holds the popup currently on screen so its row handlers can dismiss it; every call to
     * showMoreOperate replaces it.
     */
    CommonPopupWindow popupWindow;
    /**
     * Builds a 160×180 dp action popup under the title's right image, with rows chosen by
     * enterType and each row dismissing the popup before it acts.
     */
    public void showMoreOperate() {
        View popupView = LayoutInflater.from(HYApp.getInstance()).inflate(R.layout.hy_pop_track_sport_detail, null);
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(popupView)
                .setWidthAndHeight(DimensionConvert.dip2px(TrackOnlineActivity.this, 160), DimensionConvert.dip2px(TrackOnlineActivity.this, 180))
                .setOutsideTouchable(true)
                .create();
        // Dims the activity while the popup is open; the dismiss listener set below undoes this.
        setBackgroundAlpha(0.25f);
        // A non-null background together with focus lets outside touches and the back key dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        View releaseLy = popupView.findViewById(R.id.sport_release_ly);
        View downLy = popupView.findViewById(R.id.sport_download_ly);
        View exportLy = popupView.findViewById(R.id.sport_export_ly);
        View sport_save_ly = popupView.findViewById(R.id.sport_save_ly);

        TextView sport_save_tv = popupView.findViewById(R.id.sport_save_tv);
        // Type 2 shows release, hides download and relabels the save row with the common "save"
        // text. Type 1 and any other value both hide release and save and show download.
        if(enterType == 2){
            releaseLy.setVisibility(View.VISIBLE);
            downLy.setVisibility(View.GONE);
            sport_save_tv.setText(getString(R.string.hy_common_save));
        }else if(enterType == 1){
            releaseLy.setVisibility(View.GONE);
            downLy.setVisibility(View.VISIBLE);
            sport_save_ly.setVisibility(View.GONE);
        }else {
            releaseLy.setVisibility(View.GONE);
            downLy.setVisibility(View.VISIBLE);
            sport_save_ly.setVisibility(View.GONE);
        }

        releaseLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mDataBinding.getMap().releaseTrack();
            }
        });

        downLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mDataBinding.getMap().onSyncTrack();
            }
        });

        exportLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openChoiceTypeWindow();
            }
        });
        sport_save_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Saving is posted to the handler, so it runs after the current click handling has
                // finished and the popup is gone.
                mBaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.getMap().releaseTrackRequest();
                    }
                });
            }
        });
        popupWindow.showAsDropDown(getRightIv());
        // Added after showing; every dismissal, from a row or from outside, restores alpha 1 and
        // clears the dim flag.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole window's alpha (for example 0.25 while the popup is open) and adds
     * FLAG_DIM_BEHIND.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Reverses setBackgroundAlpha: applies the given alpha (1 from the dismiss listener) and
     * clears FLAG_DIM_BEHIND.
     */
    public void clearBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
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
        // Pending handler work, such as the delayed first request or a posted save, is dropped
        // before teardown so it cannot run against a destroyed map.
        if(mBaseHandler != null){
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        // The view model exits the track before the map view itself is destroyed.
        if(mDataBinding.getMap() != null){
            mDataBinding.getMap().exitTrack();
        }
        if(mMapView != null){
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected TrackOnlineViewModel createViewModel(TrackPlanPresenter trackPlanPresenter, TrackOnlineDetailDataBinding trackDetailDataBinding) {
        TrackOnlineViewModel bindingModel = new TrackOnlineViewModel(mContext,trackDetailDataBinding);
        bindingModel.setPresenter(trackPlanPresenter);
        trackDetailDataBinding.setMap(bindingModel);
        return bindingModel;
    }

    @Override
    protected TrackPlanPresenter createPresenter() {
        // The presenter takes this activity as its IMapFragmentView, so map callbacks such as
        // zoomUp and changeMapMode arrive here.
        TrackPlanPresenter presenter = new TrackPlanPresenter(mContext);
        presenter.setView(this);
        return presenter;
    }


    //开启选择窗口
    public void openChoiceTypeWindow() {
        // Opens a full-screen, bottom-anchored chooser and relabels its two generic rows as KML
        // and GPX export; each row calls the matching view-model export and then dismisses.
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_select_alert_dialog);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView photograph = (TextView) window.findViewById(R.id.photograph);
        photograph.setText(mContext.getString(R.string.hy_track_export_type_kml));
        window.findViewById(R.id.photograph_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.getMap().exportKmlTrack();
                dlg.dismiss();
            }
        });
        TextView album = (TextView) window.findViewById(R.id.select_photo);
        album.setText(mContext.getString(R.string.hy_track_export_type_gpx));
        window.findViewById(R.id.select_photo_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.getMap().exportGpxTrack();
                dlg.dismiss();
            }
        });

        TextView photo = (TextView) window.findViewById(R.id.close_dialog);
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
        // Only an OK result with request code 1101 is handled. Markers are redrawn from
        // ParcelHelper.copy of the shared HYGblData.tempTrack, and the result intent itself is not
        // read.
        if(resultCode == RESULT_OK){
            if(requestCode == 1101){
                final Track track = (Track) ParcelHelper.copy(HYGblData.tempTrack);
                mDataBinding.getMap().drawTrackMarker(track.getMarkPointList());
            }
        }
    }




    @Override
    public void onBackPressed() {
        // Same rule as the back icon: in type 2 with changed marks, show the dialog; otherwise use
        // the default back behaviour.
        if(enterType == 2 && mDataBinding.getMap().isMarkChange()){
            showChangeTip();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Left button ("save") posts releaseTrackRequest without finishing; right button ("give up")
     * finishes and drops the changes.
     */
    private void showChangeTip(){
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_common_warm_remind);
        bean.content = getString(R.string.hy_track_mark_change_tip);
        bean.leftButtonText = getString(R.string.hy_common_save);
        bean.rightButtonText = getString(R.string.hy_track_giveup);

        AlertDialogUtil.showNormalDialog(mContext, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View view) {
                mBaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.getMap().releaseTrackRequest();
                    }
                });
            }

            @Override
            public void onRightClick(View view) {
                finish();
            }
        });
    }
}
