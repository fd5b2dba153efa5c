/*
 * Opens a KML track file passed as the intent's data URI and draws it on a map view through the
 * bound TrackImportViewModel. onCreate sets up the title, the map view and a main-looper Handler,
 * then posts importKmlFile one second later with true as its last argument. It keeps no URI or
 * flag field, so mapModeLongClick is empty and the file is imported only once. changeMapMode
 * offers three map types in a bottom dialog. onDestroy clears the track, cancels pending posts and
 * releases the map, in that order.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.tordaren.sport.rujun.app.presenter.TrackImportPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;
import com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel;
import com.tordaren.sport.rujun.databinding.TrackImportDataBinding;

public class TrackImportKmlActivity extends MvpVMActivityWhite<TrackImportPresenter, TrackImportViewModel, TrackImportDataBinding>
        implements IMapFragmentView {

    /**
     * Created on the main looper in onCreate and given to the view model. onDestroy removes its
     * pending runnables and sets it to null, so the delayed import cannot run after teardown.
     */
    protected Handler mBaseHandler;

    // <editor-fold defaultstate="collapsed" desc="Fields">

    TrackMapView mMapView;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_import, false);
        FitStateUI.setImmersionStateMode(this);
        // Must be set before installView, which does nothing while this is null.
        mMapView = mDataBinding.cloudTrackMap;
        // Created before setHandler and the delayed posts below, because both use it.
        mBaseHandler = new Handler(getMainLooper());

        // 句柄层
        setupTitle();
        // 视图层
        installView(savedInstanceState);
        // 公用层
        mDataBinding.getMap().setHandler(mBaseHandler);
        mDataBinding.getMap().onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Held only as a final local, which the runnables below capture.
            final Uri mFileUri = intent.getData();
            // With no data URI or an empty path the activity closes at once, and the return keeps
            // any import from being posted.
            if (mFileUri == null || TextUtils.isEmpty(mFileUri.getPath())) {
                finish();
                return;
            }
            // 判断是否需要做适应
            if (mFileUri.getPath().endsWith(".kml") || mFileUri.getPath().endsWith(".KML")) {

                // Reached only for paths ending in exactly .kml or .KML. Other endings, such as
                // .Kml, take the other branch, which makes the same import call.
                mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Always passes true as the last argument; nothing in this class changes
                        // it.
                        mDataBinding.getMap().importKmlFile(mContext, mFileUri, true);
                    }
                }, 1000);

            } else {
                mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.getMap().importKmlFile(mContext, mFileUri, true);
                        // After the import call, the activity closes if the URI path is empty.
                        if (TextUtils.isEmpty(mFileUri.getPath())) {
                            // 没导入成功退出页面
                            finish();
                        }
                    }
                }, 1000);
            }
        } else {
            finish();
        }

    }

    private void setupTitle() {
        setTitleLeftIcon(0, R.drawable.selector_left_back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // The title string is read through the application context, not this activity.
        setTitle(HYApp.getContext().getString(R.string.hy_s_circle_detail));
    }

    private void installView(Bundle savedInstanceState) {
        // Passes in savedInstanceState, which onSaveInstanceState below fills on a previous
        // instance.
        if (mMapView != null) {
            mMapView.init(savedInstanceState, false, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in the same bundle that installView later passes to init when the
        // activity is re-created.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected TrackImportViewModel createViewModel(TrackImportPresenter presenter, TrackImportDataBinding dataBinding) {
        TrackImportViewModel viewModel = new TrackImportViewModel(this, dataBinding);
        viewModel.setPresenter(presenter);
        // Registers the view model as the binding's map, which is what every mDataBinding.getMap()
        // call here returns.
        dataBinding.setMap(viewModel);
        return viewModel;
    }

    @Override
    protected TrackImportPresenter createPresenter() {
        TrackImportPresenter presenter = new TrackImportPresenter(mContext);
        // Links the presenter back to this activity as its IMapFragmentView.
        presenter.setView(this);
        return presenter;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="between fragment">
    @Override
    public void onMenu() {

    }

    @Override
    public void zoomUp(boolean isUP) {
        if (mMapView != null) {
            mMapView.zoom(isUP);
        }
    }

    @Override
    public void showMyLocation(GpsPoint location) {
        if (mMapView != null) {
            // The location argument is ignored; the map shows its own current position.
            mMapView.showMyLocation();
        }
    }

    /**
     * Empty here, so a long press on the map mode control neither changes filtering nor
     * re-imports.
     */
    @Override
    public void mapModeLongClick() {

    }

    @Override
    public void changeMapMode() {
        // The window is configured after show(). The dialog spans the full width at the bottom,
        // and each option sets its map type on mMapView and then dismisses the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dlg.show();
        dlg.setCancelable(true);

        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_map_mode);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        // 将属性设置给窗体
        window.setAttributes(lp);

        // 切换普通地图
        window.findViewById(R.id.mapfrag_mode_ll_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapView != null) {
                    mMapView.setMapType(1);
                }
                dlg.dismiss();
            }
        });
        // 切换卫星地图
        window.findViewById(R.id.mapfrag_mode_ll_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapView != null) {
                    mMapView.setMapType(2);
                }
                dlg.dismiss();
            }
        });
        // 切换夜晚地图
        window.findViewById(R.id.mapfrag_mode_ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapView != null) {
                    mMapView.setMapType(4);
                }
                dlg.dismiss();
            }
        });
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
        // Teardown order: clear the imported track, then cancel queued imports and null the
        // handler, then destroy the map view, and finally call super.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1101 is handled; any other result leaves the map as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    // The track comes from ParcelHelper.copy of the shared HYGblData.tempTrack,
                    // and only its mark points are redrawn.
                    Track track = (Track) ParcelHelper.copy(HYGblData.tempTrack);
                    // 重置地图上标记点
                    mDataBinding.getMap().drawTrackMarker(track.getMarkPointList());
                    break;
            }

        }
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="IMapFragmentView">
    @Override
    public void showDialog() {

    }

    /**
     * These callbacks, like showDialog above, have empty bodies, so dialog, toast, progress and
     * initMap calls on this view have no visible effect.
     */
    @Override
    public void dismissDialog() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setProgressMessage(String msg) {
    }

    @Override
    public void initMap(Bundle savedInstanceState) {

    }
    // </editor-fold>
}
