/*
 * Shows the mark points of a track and lets the user view or edit them. The track is read from the
 * shared HYGblData.tempTrack through ParcelHelper.copy into mTrack, and the list from
 * mTrack.getMarkPointList() backs a TrackMarkerAdapter. The adapter reports taps through
 * mBaseHandler. In edit mode a tap opens AddMarkerActivity, whose result is merged back into the
 * list; otherwise a tap opens the marker's images. The back icon, the back key and a confirmed
 * delete-all each write mTrack back to HYGblData.tempTrack and finish with RESULT_OK.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackMarkerAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.LinkedList;

public class TrackMarkerListActivity extends CustTitleWhiteActivity {

    /**
     * Replaced in initHandler, so only the handler built there ever receives adapter messages.
     */
    protected Handler mBaseHandler;
    private LinkedList<MarkPoint> markerPointList = new LinkedList<>();
    /**
     * True when the "edit" extra is 0 or missing, so edit mode is the default and a caller must
     * pass a non-zero value to get view-only mode.
     */
    boolean isEidt = false;
    private TrackMarkerAdapter adapter;
    /**
     * The marker tapped last; onActivityResult removes it when the editor reports "delete".
     */
    private MarkPoint currentPoint;
    private Track mTrack;

    private SwipeMenuRecyclerView release_ly;

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Builds the single right-side delete item, 98dp square; text colour -1 is opaque
            // white as an ARGB int.
            SwipeMenuItem delItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.hy_bg_connect_del)
                    .setText(getString(R.string.hy_common_delete))
                    .setTextColor(-1)
                    .setTextSize(16).setWidth(DimensionConvert.dip2px(mContext, 98.0F))
                    .setHeight(DimensionConvert.dip2px(mContext, 98.0F));
            swipeRightMenu.addMenuItem(delItem);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_marker_list, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(getString(R.string.hy_track_map_road_poin));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller reads the result from the shared global rather than from the empty
                // intent, so it must be written before finish().
                HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }, null);
        mBaseHandler = new Handler(getMainLooper());
        // Edits are made on mTrack and reach HYGblData.tempTrack only when this screen is left
        // through one of the three exits.
        mTrack = (Track) ParcelHelper.copy(HYGblData.tempTrack);
        isEidt = getIntent().getIntExtra("edit", 0) == 0;
        markerPointList = mTrack.getMarkPointList();
        initHandler();
        adapter = new TrackMarkerAdapter(markerPointList, mBaseHandler);
        if (isEidt) {
            setTitleRightButton(getString(R.string.hy_track_delete_all), 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteButtonClick();
                }
            }, null);
        }
        initView();
    }

    private void initHandler() {
        mBaseHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Returns early once onDestroy has cleared the field, so nothing is started for a
                // message handled after teardown.
                if (mBaseHandler == null) {
                    return;
                }
                switch (msg.what) {

                    // a marker item was tapped in the adapter
                    case TrackMarkerAdapter.MARKER_ENTER:
                        currentPoint = (MarkPoint) msg.obj;
                        if (isEidt) {
                            Intent intent = new Intent(mContext, AddMarkerActivity.class);
                            intent.putExtra("extra_data", currentPoint);
                            intent.putExtra("markerHasPhoto", mTrack.isMarkerHasPhoto());
                            // onActivityResult does not check this request code; any RESULT_OK
                            // result is treated as coming from the marker editor.
                            startActivityForResult(intent, 1002);
                        } else {
                            Intent intent = new Intent(mContext, ShowBigPicActivity.class);
                            // View-only mode never changes the list, so it uses startActivity with
                            // no result.
                            intent.putStringArrayListExtra("extra_data", currentPoint.getImages());
                            startActivity(intent);
                        }
                        break;
                }
            }
        };
    }

    private void initView() {
        release_ly = (SwipeMenuRecyclerView) findViewById(R.id.marker_list_ly);
        if (isEidt) {
            // The swipe-to-delete menu is only set up in edit mode, so in view mode rows cannot be
            // swiped open.
            release_ly.setSwipeMenuCreator(swipeMenuCreator);
            release_ly.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    int adapterPosition = menuBridge.getAdapterPosition();
                    // The position comes from the adapter, so it points at the row in the list the
                    // adapter currently holds.
                    deleteMarker(adapterPosition);
                }
            });
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        release_ly.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        release_ly.setAdapter(adapter);

    }

    private void deleteMarker(final int position) {
        // Closes the open swipe menu first, then removes the row through the adapter.
        release_ly.smoothCloseMenu();
        adapter.delete(position);
    }

    public void onDeleteButtonClick() {
        AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before setContentView so that the custom layout replaces the content
        // AlertDialog sets up when it is first shown.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_ble_sync_ask);
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = windowManager.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        lp.width = width;
        window.setAttributes(lp);

        TextView title = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_title);
        title.setText(R.string.hy_track_delete_tip);

        TextView content = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_content);
        content.setText(R.string.hy_track_delete_all_marker);

        TextView desp = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_desp);
        desp.setVisibility(View.GONE);

        TextView okButton = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_ok);
        okButton.setText(R.string.hy_common_sure_txt);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empties the marker list through the adapter, then leaves at once through the
                // same write-back path as the back key.
                adapter.clear();
                Intent intent = new Intent();
                HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        TextView cancelButton = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_cancel);
        cancelButton.setText(R.string.hy_common_cancel_txt);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Not read in the "delete" branch, where the removed marker is currentPoint.
            MarkPoint addPoint = (MarkPoint) data.getParcelableExtra("markerpoint");
            String operate = data.getStringExtra("operate");
            if ("delete".equals(operate)) {
                // Nothing changes if the tapped marker is no longer in the list.
                if (markerPointList.contains(currentPoint)) {
                    markerPointList.remove(currentPoint);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Defaults to appending. With list [A, B, C], an edited point equal to B gives
                // index 1: B is removed and the new value is put back at 1, keeping its place. A
                // point not found gives index 3 and goes to the end. MarkPoint.equals decides
                // which case applies.
                int index = markerPointList.size();
                if (markerPointList.contains(addPoint)) {
                    index = markerPointList.indexOf(addPoint);
                    markerPointList.remove(addPoint);
                }
                markerPointList.add(index, addPoint);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mBaseHandler != null) {
            // Drops pending messages and clears the field so any late handleMessage call returns
            // early.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
