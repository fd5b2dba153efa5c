/*
 * Opens a track file passed as the intent's data URI and draws it on a map view through the bound
 * TrackImportViewModel. The MVP base creates the presenter and the view model, and createPresenter
 * and createViewModel link them. onCreate wires up the title, the map view and a main-looper
 * Handler, then doImport posts the import on that Handler one second later. A long press on the
 * map mode control flips the optimize flag and re-imports the same URI, and changeMapMode offers
 * three map types in a bottom dialog. onDestroy clears the track, drops pending posts and releases
 * the map, in that order.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Context;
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
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.TrackImportPresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;
import com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel;
import com.tordaren.sport.rujun.databinding.TrackImportDataBinding;

public class TrackImportGpxActivity extends MvpVMActivityWhite<TrackImportPresenter, TrackImportViewModel, TrackImportDataBinding>
        implements IMapFragmentView {

    /**
     * Created on the main looper in onCreate and handed to the view model. onDestroy removes its
     * pending runnables and sets it to null, so a delayed import cannot run after teardown.
     */
    protected Handler mBaseHandler;

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private Context mContext;

    /**
     * Taken from the binding's cloudTrackMap in onCreate; every lifecycle and map call here checks
     * it for null first.
     */
    TrackMapView mMapView;

    // <editor-fold defaultstate="collapsed" desc="Intent value">
    Uri mFileUri;
    /**
     * Optimize flag passed to importGpxFile. onCreate resets it to true and each mapModeLongClick
     * inverts it, so successive re-imports alternate between false and true.
     */
    boolean mOptimize = true;
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_import, false);
        FitStateUI.setImmersionStateMode(this);
        mContext = this;
        // Must be set before installView, which does nothing while this is null.
        mMapView = mDataBinding.cloudTrackMap;
        // Created before setHandler and doImport, because both use it.
        mBaseHandler = new Handler(getMainLooper());

        // 句柄层
        setupTitle();
        // 视图层
        installView(savedInstanceState);
        // 公用层
        mDataBinding.getMap().setHandler(mBaseHandler);
        mDataBinding.getMap().onCreate(savedInstanceState);

        mOptimize = true;
        Intent intent = getIntent();
        if (intent != null) {
            mFileUri = intent.getData();
            // With no data URI or an empty path the activity closes at once, and the return keeps
            // any import from being posted.
            if (mFileUri == null || TextUtils.isEmpty(mFileUri.getPath())) {
                finish();
                return;
            }
            // ischange is false here, so the first import shows no filter toast.
            doImport(mContext, mFileUri, mOptimize, false);
        } else {
            finish();

        }

    }

    /**
     * Queues an import of fileUri on mBaseHandler one second later. When ischange is true it first
     * shows a toast saying whether filtering is now on or off, chosen from optimize.
     */
    private void doImport(final Context context, final Uri fileUri, final boolean optimize, boolean ischange) {
        if (ischange) {
            ToastUtil.toastShow(mContext, getString(optimize ? R.string.hy_track_import_filter_open : R.string.hy_track_import_filter_close));
        }
        // 判断是否需要做适应
        if (fileUri.getPath().endsWith(".gpx") || fileUri.getPath().endsWith(".GPX")) {

            // Only the exact endings .gpx and .GPX take this branch. A path ending in .Gpx goes to
            // the other branch, which still calls importGpxFile with the same arguments.
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDataBinding.getMap().importGpxFile(context, fileUri, optimize);
                }
            }, 1000);

        } else {
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDataBinding.getMap().importGpxFile(context, fileUri, optimize);
                    // After the import call, the activity closes if the URI path is empty.
                    if (TextUtils.isEmpty(fileUri.getPath())) {
                        // 没导入成功退出页面
                        finish();
                    }
                }
            }, 1000);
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
        // Registers the view model as the binding's map, which is the object every
        // mDataBinding.getMap() call in this class returns.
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

    @Override
    public void mapModeLongClick() {
        // The flag is flipped and the drawn track is cleared before doImport, so the reload
        // replaces the old track. ischange is true, so a toast tells the user which filter state
        // now applies.
        mOptimize = !mOptimize;
        mDataBinding.getMap().exitTrack();
        doImport(mContext, mFileUri, mOptimize, true);
    }

    @Override
    public void changeMapMode() {
        // The window's content and layout are set after show(). The dialog spans the full width at
        // the bottom, and each of the three options sets its map type on mMapView and then
        // dismisses the dialog.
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
        // handler, then destroy the map view, and only then call super.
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
        // Only an OK result for request 1101 is handled; other codes and cancelled results change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    // The track comes from ParcelHelper.copy of the shared HYGblData.tempTrack,
                    // and only its mark points are redrawn on the map.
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
     * initMap calls on this view change nothing on screen.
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
