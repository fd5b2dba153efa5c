/*
 * Lets the user name a map track, pick a sport type and push the track over Bluetooth to a
 * connected device, showing a progress dialog until the device reports back. The track comes
 * either from the shared HYGblData.tempTrack or from a lat/lng pair in the intent. Confirming
 * sends the request through HYBlePrivSDK and sets isSync. Results come back as EventBus events
 * (EventCode, EventUartProgress, EventBleState) handled on the main thread. Progress values go
 * through a main-looper Handler to the round progress bar, and the sync flag decides which failure
 * toasts appear.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.bean.TrackInfo;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.base.util.SplitUtils;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.library.common.widget.RoundProgressBar;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackSyncInfoEditActivity extends CustTitleWhiteActivity {
    /**
     * Message id posted by the progress handler; the Handler reacts to no other what value.
     */
    private final static int PROCESS_UPDATE   = 21101;
    private EditText            mTrackNameTextView        = null;
    private RoundProgressBar    mSyncRPB                  = null;
    private TextView            mProgressTextView         = null;
    private TextView            mapsyncinfoeditact_imageView_next  = null;
    private Track               mTrack;
    private ImageView           map_shoot;
    private String mBigMap=null;
    private String mSmallMap=null;
    private float zoom;
    private double mLat;
    private double mLng;
    private View marker_ly;
    /**
     * Default sport type; it equals the value the picker assigns for the ride item, so confirming
     * without opening the picker still sends a valid type.
     */
    private int  sportType=161;
    /**
     * Set when the track request is sent and cleared by every success or failure path, so a later
     * Bluetooth disconnect only shows a failure toast while a transfer is in flight.
     */
    private boolean isSync=false;
    private Handler  mHandler;
    private ProgressDialog pd;
    /**
     * Last percentage received; refreshProcess reads it when the delayed message runs, so the bar
     * shows the newest value, not the one current when the message was queued.
     */
    int currentPrecent = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_map_syncinfo_edit);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_map_sync_track_sync_title);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitleRightButton(R.string.hy_common_sure_txt, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureButtonClick(v);
            }
        }, null);
        initHandler();
        // The extra_data extra only acts as a flag: its value is never read, and the track is a
        // parcel copy of the shared global so edits here do not touch the caller's object.
        if (getIntent()!= null) {
            if (getIntent().hasExtra("extra_data")) {
                mTrack = (Track) ParcelHelper.copy(HYGblData.tempTrack);
            } else {
                // Both coordinates default to 0 when missing; the single point becomes both the
                // first center point and the first navigation point.
                double lat = getIntent().getDoubleExtra("lat", 0);
                double lng = getIntent().getDoubleExtra("lng", 0);
                mTrack=new Track();
                mTrack.getCenterPointList().add(0, new GpsPoint(lat, lng));
                mTrack.addNaviPoint(0, new GpsPoint(lat, lng));
            }
        }

        recycleBitmap();
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeInputMethod(TrackSyncInfoEditActivity.this);
            }
        });
        mTrackNameTextView = (EditText) findViewById(R.id.mapsyncinfoeditact_editText_name);
        mapsyncinfoeditact_imageView_next = (TextView) findViewById(R.id.mapsyncinfoeditact_imageView_next);
        map_shoot = (ImageView) findViewById(R.id.map_shoot);
        marker_ly = findViewById(R.id.marker_ly);
        if (mTrack != null) {
            // Shows the number of mark points, e.g. a track with 3 mark points displays "3".
            mapsyncinfoeditact_imageView_next.setText(mTrack.getMarkPointList().size() + "");
        }
        mTrackNameTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String cs = mTrackNameTextView.getText().toString();
                String temp = SplitUtils.stringFilter(cs); // 过滤后的字符串
                // setText re-enters this watcher, so the text is rewritten only when filtering
                // changed it; the nested call then sees unchanged text and stops, and the cursor
                // is moved to the end.
                if (cs.length() > 0 && !cs.equals(temp)) {
                    mTrackNameTextView.setText(temp);
                    mTrackNameTextView.setSelection(temp.length());
                }
            }
        });
        // With no track the screen closes, and the EventBus registration and delayed work below
        // are skipped.
        if(mTrack==null){
            finish();
        }else{
            if(!TextUtils.isEmpty(mTrack.getName())){
                mTrackNameTextView.setText(mTrack.getName());
            }
            EventBus.getDefault().register(this);
            if(mHandler!=null){
                // supplementPoint runs on the main looper 100 ms after onCreate returns;
                // removeCallbacksAndMessages in onDestroy drops it if the screen closes first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTrack.supplementPoint();
                    }
                },100);
            }
        }
    }


    private void initHandler(){
        // Bound to the main looper so refreshProcess may touch views; the null check ignores any
        // message delivered after onDestroy has cleared the field.
        mHandler=new Handler(getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if(mHandler==null){
                    return;
                }
                if(msg.what==PROCESS_UPDATE){
                    refreshProcess();

                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onDestroy(){
        if(mHandler!=null){
            // Clears pending progress updates and the delayed supplementPoint runnable before the
            // field is nulled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        recycleBitmap();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns the big and small map image paths, zoom and centre; any result
        // other than OK closes this screen, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            if (1 == requestCode) {
                mBigMap = data.getStringExtra("bm_big");
                mSmallMap=data.getStringExtra("bm_small");
                zoom=data.getFloatExtra("zoom",0);
                mLat=data.getDoubleExtra("mLat",0);
                mLng=data.getDoubleExtra("mLng",0);
                // Only the big map image is decoded for the preview; the small path is only
                // checked before sending.
                if(!TextUtils.isEmpty(mBigMap)){
                    Bitmap bitmap = BitmapFactory.decodeFile(mBigMap);
                    map_shoot.setImageBitmap(bitmap);
                }
                return;
            }
        }else{
            finish();
        }
    }

    private void showProgressDialog(){
        // Not cancelable, so only the event handlers below close it.
        pd= new ProgressDialog(this);
        pd.setCancelable(false);
        pd.show();
        Window window = pd.getWindow();
        // The custom layout is set after show(), replacing the dialog's default content.
        window.setContentView(R.layout.hy_dialog_sync_progress);
        // 设置大小
        int width = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams lp = pd.getWindow().getAttributes();
        // Dialog width is 75% of the screen, e.g. 1080 px gives 810 px.
        lp.width = (int) (width * 0.750f);
        window.setAttributes(lp);

        // Found inside the dialog window, so refreshProcess updates nothing until this dialog has
        // been shown at least once.
        mSyncRPB = (RoundProgressBar) window.findViewById(R.id.syncprogress_roundProgressBar_sync);
        mSyncRPB.setProgress(0);

    }
    public void onSureButtonClick(View view) {
        // 1. 校验输入
        final String name = mTrackNameTextView.getText().toString();
        // The name is read once and kept final, so text typed after the confirm dialog opens is
        // not sent; a name of only spaces is rejected.
        if(TextUtils.isEmpty(name.trim())) {
            HYApp.getInstance().showToast(HYApp.getInstance().getString(R.string.hy_track_input_name));
            return ;
        }
        // None of the values the picker in this class assigns equal 1, so this check only matters
        // if sportType is set to 1 some other way.
        if (sportType == 0x01) {
            HYApp.getInstance().showToast(HYApp.getInstance().getString(R.string.hy_track_select_sport_type));
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();//定义对话框对象，作用对象为mContext（上下文）
        dlg.show();
        final Window window = dlg.getWindow();//获取弹出框窗口
        window.setContentView(R.layout.hy_dialog_ble_sync_ask);//功能：设置弹出框的显示的画面，注意这里内容是在布局文件中修改的
        window.setGravity(Gravity.CENTER);
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // The ask dialog spans the full display width.
        lp.width = width;

        window.setAttributes(lp);
        TextView title=(TextView)window.findViewById(R.id.blesyncaskdlg_textView_title);
        title.setText(R.string.hy_track_dl);
        TextView contentTextView = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_content);
        contentTextView.setText(R.string.hy_common_ble_sync_warning);
        TextView despTextView = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_desp);
        despTextView.setVisibility(View.GONE);
        TextView confirmTextView = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_ok);
        confirmTextView.setText(R.string.hy_common_ble_sync_dialog_ok);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a Bluetooth connection the ask dialog closes and a retry hint is shown;
                // nothing is sent and isSync stays unchanged.
                if(!BleManager.getInstance().getConnectedState()){
                    dlg.dismiss();
                    showConnectError();
                }else{
                    // The SDK request is sent only when either map path is empty; in both cases
                    // the progress dialog is opened.
                    if(TextUtils.isEmpty(mSmallMap)||TextUtils.isEmpty(mBigMap)){
                        mTrack.setName(name);
                        mTrack.setSportType(sportType);
                        // The boolean passed to TrackInfo is true once the device protocol version
                        // is 4 or above.
                        HYBlePrivSDK.getInstance().requestTrackAddress(new TrackInfo(mTrack, HYGblData.apollo_protocal_version >= 4));
                        isSync=true;
                    }
                    dlg.dismiss();
                    showProgressDialog();

                }
            }
        });
        TextView cancelTextView = (TextView) window.findViewById(R.id.blesyncaskdlg_textView_cancel);
        cancelTextView.setText(R.string.hy_common_cancel_txt);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    private void showConnectError(){
        AlertDialogUtil.showHintDialog(mContext, getString(R.string.hy_common_warm_remind), getString(R.string.hy_common_ble_sync_retry_warning), getString(R.string.hy_common_sure_txt));
    }

    public void onSportTypeSelected(View view) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The picker takes two fifths of the screen height, e.g. 2000 px gives 800 px, docked at
        // the bottom.
        lp.height = height * 2 / 5;
        window.setAttributes(lp);
        LoopView left = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        LoopView right = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        TextView split = (TextView) window.findViewById(R.id.tv_dialog_split);
        TextView unit = (TextView) window.findViewById(R.id.tv_dialog_unit);
        TextView cancel = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView sure = (TextView) window.findViewById(R.id.tv_dialog_sure);
        View title_ly = window.findViewById(R.id.title_ly);
        // Only the left wheel is used, widened to full width; without the hidden OK button a
        // selection closes the dialog immediately.
        title_ly.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        split.setVisibility(View.GONE);
        unit.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        sure.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = left.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        left.setLayoutParams(layoutParams);

        left.setItems(this.obtainSportTypeList());
        left.setItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                // Items are matched by their localized strings, so the array labels must equal
                // these string resources; an item matching no branch leaves sportType unchanged.
                // Both walk labels map to 167.
                if (item.equals(getString(R.string.hy_sport_ride))) {
                    sportType = 161;//骑行
                } else if (item.equals(getString(R.string.hy_sport_cross_contury_run))) {
                    sportType = 166;//越野跑
                } else if (item.equals(getString(R.string.hy_sport_ride))) {
                    sportType = 169;//骑行
                } else if (item.equals(getString(R.string.hy_sport_cross_contury_walk)) || item.equals(getString(R.string.hy_sport_walk))) {
                    sportType = 167;//越野走
                } else if (item.equals(getString(R.string.hy_sport_mountain_climbing))) {
                    sportType = 168;//登山
                }
                dlg.dismiss();
            }
        });
    }

    private List<String> obtainSportTypeList() {
        // Wraps the string array in a fixed-size list backed by it.
        return Arrays.asList(getResources().getStringArray(R.array.hy_selectable_activity_name));
    }

    public void onMarkPointSelected(View view) {
        // Hands a copy of the track to the next screen through the shared global, the same slot
        // onCreate reads when extra_data is present.
        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
        Navigator.overlay(mContext, MarkerOnlyViewActivity.class);
    }

    private void showNoSpaceError(){
        AlertDialogUtil.showHintDialog(mContext, getString(R.string.hy_download_fail), getString(R.string.hy_track_download_no_space), getString(R.string.hy_common_sure_txt));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCode evt) {
        HYLog.d("onEventMainThread", "EventCode--->type:" + evt.getType() + "--<mCode:" + evt.getmCode()+ "--<stage:" + evt.getStage());
        // For type 1206, code 5 is success and closes the screen; code 19 shows the no-space
        // dialog; otherwise stage 1 shows a generic failure. Each failure closes the progress
        // dialog and clears isSync but keeps the screen open.
        if(evt.getType()==1206) {
            if (evt.getmCode() == 5 ){

                ToastUtil.toastShow(getApplicationContext(), getString(R.string.hy_track_download_success));
                if(pd!=null){
                    pd.cancel();
                    pd=null;
                }
                isSync=false;
                finish();
            } else if(evt.getmCode() == 19||evt.getStage() == 1){
                if(evt.getmCode()==19){
                    showNoSpaceError();
                }else{
                    ToastUtil.toastShow(getApplicationContext(), getString(R.string.hy_track_download_failed));
                }
                if(pd!=null){
                    pd.cancel();
                    pd=null;
                }
                isSync=false;
            }
        }else if(evt.getType()==1204) {
            // For type 1204, stages 1 to 3 are treated as failure; the dialog is dismissed but pd
            // keeps its reference.
            if(evt.getStage()==1||evt.getStage()==2||evt.getStage()==3){
                if(pd!=null){
                    pd.dismiss();
                }
                isSync=false;
                ToastUtil.toastShow(this, getString(R.string.hy_track_download_failed));
            }
    }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventBleState event) {
        // A disconnect always closes the progress dialog, but the failure toast appears only once
        // per transfer because isSync is reset here.
        if (event.state == BleState.DISCONNECTED){
            if(pd!=null){
                pd.dismiss();
            }
            if(isSync){
                isSync=false;
                ToastUtil.toastShow(this, getString(R.string.hy_track_download_failed));
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventUartProgress evtp) {
        HYLog.d("onEventMainThread", "EventUartProgress--->type:" + evtp.getType() + "--<stage:" + evtp.getStage());
        // Both event types 1206 and 1204 drive the same progress bar.
        if(evtp.getType()==1206||evtp.getType()==1204) {
            if (evtp.getStage() == 1) {
                // Multiplying by a long keeps large byte counts from overflowing int, e.g. current
                // 350 of total 1000 gives 35; total must be nonzero.
                int progress = (int) (evtp.getCurrent() * 100L / evtp.getTotal());
                // A message is queued only when the whole percentage changes, which limits redraws
                // to at most one per percent step.
                if (progress != currentPrecent){
                    currentPrecent = progress;
                    mHandler.sendEmptyMessageDelayed(PROCESS_UPDATE,200);
                }
            }else
                if(evtp.getStage()==4){
                    if(pd!=null){
                        pd.dismiss();
                    }
                    ToastUtil.toastShow(this, getString(R.string.hy_track_download_failed));
                    isSync=false;
            }else if(evtp.getStage()==3){
                    if(pd!=null){
                        pd.dismiss();
                    }
                    ToastUtil.toastShow(this, getString(R.string.hy_track_download_success));
                    isSync=false;
                }
        }
    }

    private void refreshProcess(){
        // Null until the progress dialog has been created.
        if(mSyncRPB!=null){
            mSyncRPB.setProgress(currentPrecent);

        }
    }

    private void recycleBitmap(){
    }
}
