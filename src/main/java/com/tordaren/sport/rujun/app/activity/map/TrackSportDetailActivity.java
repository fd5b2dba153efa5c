/*
 * Shows a track bean on a map screen and lets the user edit its mark points, switch map type,
 * export it, or send it through the view model's release calls. onCreate reads the bean from the
 * launching intent and sets up the title bar and map view. It then gives the handler, the saved
 * state and the bean to the view model that createViewModel binds as "map". Title bar buttons, the
 * back key, the popup and the dialogs all route user actions to that view model. The activity
 * forwards its own lifecycle calls to the map view. Leaving with changed marks goes through a
 * dialog that offers save or discard.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.popupwindow.CommonPopupWindow;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;
import com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.databinding.TrackSportDetailDataBinding;

/**
 * Description ：轨迹环线详情
 */
public class TrackSportDetailActivity extends MvpVMActivityWhite<TrackPlanPresenter, TrackSportViewModel, TrackSportDetailDataBinding> implements IMapFragmentView {

    /**
     * Map widget taken from the binding; it is nulled in onDestroy, which is why every use below
     * checks it for null first.
     */
    TrackMapView mMapView; // 地图
    /**
     * Created on the main looper in onCreate, so runnables posted here run on the UI thread; its
     * queue is cleared and the field nulled in onDestroy.
     */
    protected Handler mBaseHandler;
    /**
     * Bean read from the launching intent and passed to the view model's initData.
     */
    ItemTrackSportBean sportBean;
    /**
     * Rebuilt on every showMoreOperate call; the field keeps only the latest instance, which the
     * item click handlers dismiss.
     */
    CommonPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before anything touches mDataBinding, since the binding is only available after
        // the layout is set up here.
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_sport_detail, false);
        FitStateUI.setImmersionStateMode(this);
        mBaseHandler = new Handler(this.getMainLooper());
        mMapView = mDataBinding.cloudTrackMap;
        // The cast assumes the parcelable extra is an ItemTrackSportBean; any other type throws
        // ClassCastException here.
        sportBean = (ItemTrackSportBean) Navigator.getParcelableExtra(getIntent());
        this.setupTitle();
        this.installView(savedInstanceState);
        // The handler and saved state reach the view model before initData receives the bean.
        mDataBinding.getMap().setHandler(mBaseHandler);
        mDataBinding.getMap().onCreate(savedInstanceState);
        mDataBinding.getMap().initData(sportBean);
    }

    /**
     * Builds the title bar: a back icon guarded by the unsaved-marks check, a title string, and a
     * right icon that opens the operations popup.
     */
    private void setupTitle() {
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBinding.getMap().isMarkChange()) {
                    showChangeTip();
                } else {
                    finish();
                }
            }
        }, null);
        setTitle(HYApp.getContext().getString(R.string.hy_track_sport_edit_title));
        setTitleRightImage(R.mipmap.trajectory_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when ClickFilter.isMore allows it for the right icon's id
                // with 1000, so rapid repeated taps are filtered.
                if (ClickFilter.isMore(getRightIv().getId(), 1000)) {
                    showMoreOperate();
                }
            }
        });
    }

    private void installView(Bundle savedInstanceState) {
        if (mMapView != null) {
            // Both false flags go to the map widget's init together with the saved state.
            mMapView.init(savedInstanceState, false, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // Writes map state into the same bundle that onCreate later passes to init and to the
            // view model.
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void zoomUp(boolean zoomOut) {
        if (mMapView != null) {
            mMapView.zoom(zoomOut);
        }
    }

    @Override
    public void showMyLocation(GpsPoint gpsPoint) {
        if (mMapView != null) {
            // The gpsPoint argument is not used; the map widget shows its own location.
            mMapView.showMyLocation();
        }
    }

    @Override
    public void changeMapMode() {
        // The dialog is shown before setContentView because on Android an AlertDialog installs its
        // own content on show, which would replace a layout set earlier.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dlg.show();
        dlg.setCancelable(true);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_map_mode);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full-width dialog pinned to the top of the screen; tapping outside cancels it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);

        window.findViewById(R.id.mapfrag_mode_ll_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapView != null) {
                    // Each of the three rows sets a map type (1, 2 and 4 respectively) and then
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

    /**
     * Empty: this screen does nothing on the interface's long-click or menu callbacks.
     */
    @Override
    public void mapModeLongClick() {

    }

    @Override
    public void onMenu() {

    }

    /**
     * Inflates a fixed 160 by 180 dp popup under the right title icon. Its three rows call
     * releaseTrack, open the export chooser, or post releaseTrackRequest. Each row dismisses the
     * popup first.
     */
    public void showMoreOperate() {
        View contentView = LayoutInflater.from(
                HYApp.getInstance()).inflate(
                R.layout.hy_pop_track_sport_detail, null);
        popupWindow = new CommonPopupWindow.Builder(mContext).setView(contentView)
                .setWidthAndHeight(DimensionConvert.dip2px(this, 160), DimensionConvert.dip2px(this, 180))
                .setOutsideTouchable(true)
                .create();

        // Dims the activity window while the popup is up; the dismiss listener set below restores
        // alpha to 1.
        setBackgroundAlpha(0.25f);// 设置背景透明度
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句
        popupWindow.setFocusable(true);

        View personLy = contentView.findViewById(R.id.sport_release_ly);
        View exportLy = contentView.findViewById(R.id.sport_export_ly);
        View sportSaveLy = contentView.findViewById(R.id.sport_save_ly);
        TextView exportTxt = contentView.findViewById(R.id.sport_export_txt);
        TextView sportSaveTv = contentView.findViewById(R.id.sport_save_tv);
        personLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Called directly on the click, unlike the save row below, which defers its call.
                mDataBinding.getMap().releaseTrack();
            }
        });

        exportLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openChoiceTypeWindow();
            }
        });
        sportSaveLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The save request is posted to the handler, so it runs after this click handler
                // and the popup dismissal have returned.
                mBaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.getMap().releaseTrackRequest();
                    }
                });
            }
        });
        popupWindow.showAsDropDown(getRightIv());
        // The listener is attached after showing the popup, but it is in place before any dismiss
        // can happen, so every dismissal clears the dim.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Applies the given alpha, from 0 to 1, to the whole activity window and turns on
        // FLAG_DIM_BEHIND; showMoreOperate passes 0.25.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 清除添加屏幕的背景透明度
     */
    public void clearBackgroundAlpha(float bgAlpha) {
        // Counterpart of setBackgroundAlpha: it sets the alpha passed in (1 from the popup's
        // dismiss listener) and clears FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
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
        // Order matters. The view model exits the track first. Then pending handler posts are
        // dropped, so a queued releaseTrackRequest cannot run after teardown. The map widget is
        // destroyed last, before the superclass call.
        if (mDataBinding.getMap() != null) {
            mDataBinding.getMap().exitTrack();
        }
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    protected TrackSportViewModel createViewModel(TrackPlanPresenter presenter, TrackSportDetailDataBinding trackSportDetailDataBinding) {
        // Registers the view model on the binding as "map"; every mDataBinding.getMap() call in
        // this activity returns this object.
        TrackSportViewModel homeViewModel = new TrackSportViewModel(mContext, trackSportDetailDataBinding);
        homeViewModel.setPresenter(presenter);
        trackSportDetailDataBinding.setMap(homeViewModel);
        return homeViewModel;
    }

    @Override
    protected TrackPlanPresenter createPresenter() {
        TrackPlanPresenter homePresenter = new TrackPlanPresenter(mContext);
        // Wires this activity in as the presenter's view, so presenter callbacks land on the
        // IMapFragmentView methods here.
        homePresenter.setView(this);
        return homePresenter;
    }

    public void openChoiceTypeWindow() {
        // Bottom sheet with two export choices (KML and GPX) and a cancel row; as in
        // changeMapMode, the layout is set after show().
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();

        Window window = dlg.getWindow();
        // 设置窗口里的内容布局
        window.setContentView(R.layout.hy_select_alert_dialog2);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Match-parent width and height on a transparent background let the layout fill the screen
        // while only its own views are drawn.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView textTitle = (TextView) window.findViewById(R.id.select_dialog_title);
        textTitle.setText(mContext.getString(R.string.hy_track_export_type_select_title));

        TextView item1Txt = (TextView) window.findViewById(R.id.select_dialog_item1_text);
        item1Txt.setText(mContext.getString(R.string.hy_track_export_type_kml));
        View item1Ly = window.findViewById(R.id.select_dialog_item1_ly);
        item1Ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export runs before the dialog closes, and in the same click.
                mDataBinding.getMap().exportKmlTrack();
                dlg.dismiss();
            }
        });

        TextView item2Txt = (TextView) window.findViewById(R.id.select_dialog_item2_text);
        item2Txt.setText(mContext.getString(R.string.hy_track_export_type_gpx));
        View item2Ly = window.findViewById(R.id.select_dialog_item2_ly);
        item2Ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.getMap().exportGpxTrack();
                dlg.dismiss();
            }
        });

        TextView cancelTxt = (TextView) window.findViewById(R.id.select_dialog_btn);
        cancelTxt.setText(R.string.hy_common_cancel_txt);
        View cancelLy = window.findViewById(R.id.select_dialog_btn_ly);
        cancelLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when RESULT_OK; other result codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1101) {
                // For request 1101 the marks come from the shared HYGblData.tempTrack through
                // ParcelHelper.copy, not from the returned intent; a null tempTrack would fail in
                // the next line.
                Track track = (Track) ParcelHelper.copy(HYGblData.tempTrack);
                mDataBinding.getMap().drawTrackMarker(track.getMarkPointList());
            } else if (requestCode == 1002) {
                // For request 1002 the point is read from the "markerpoint" extra and used only if
                // it has a non-empty name; a null intent here would throw.
                MarkPoint markPoint = (MarkPoint) data.getParcelableExtra("markerpoint");
                if(markPoint != null && !TextUtils.isEmpty(markPoint.getName())){
                    mDataBinding.getMap().detailPreMarker(markPoint);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as the back icon: unsaved mark changes open the confirm dialog instead of
        // leaving.
        if(mDataBinding.getMap().isMarkChange()){
            showChangeTip();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Left button (save) posts releaseTrackRequest and does not finish the activity; right button
     * (discard) finishes without saving.
     */
    private void showChangeTip(){
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = getString(R.string.hy_common_warm_remind);
        dialogBean.content = getString(R.string.hy_track_mark_change_tip);
        dialogBean.leftButtonText = getString(R.string.hy_common_save);
        dialogBean.rightButtonText = getString(R.string.hy_track_giveup);
        AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                mBaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.getMap().releaseTrackRequest();
                    }
                });
            }

            @Override
            public void onRightClick(View v) {
                finish();
            }
        });
    }

    /**
     * Progress, toast and dialog callbacks from the presenter are empty here, so messages sent
     * through them are not shown on this screen.
     */
    @Override
    public void setProgressMessage(String message) {

    }

    @Override
    public void showToast(String errMsg) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Empty: the map is set up in onCreate through installView instead of through this callback.
     */
    @Override
    public void initMap(Bundle savedInstanceState) {

    }


}
