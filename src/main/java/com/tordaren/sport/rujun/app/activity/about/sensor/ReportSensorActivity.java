/*
 * Drives a sensor-reporting session with a connected BLE device and then uploads what was
 * captured. The user picks a report type and a data type from popup lists that share one
 * SensorAdapter. Start sends a switch-on command through HYBlePrivSDK and saves the choice with
 * HYProtoCfg, and Stop sends the matching switch-off. While reporting is on, EventSensorData
 * events are appended to one SensorFileBean per sensor type held in mSensorMap. When the device
 * confirms the switch-off, each file is closed and uploaded on its own thread. Each result goes
 * through mUiHandler to a second server request, and mPendingUploads decides when the progress
 * dialog closes.
 */
package com.tordaren.sport.rujun.app.activity.about.sensor;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.SendCmdLast;
import cn.com.vallavo.bean.SensorReportBean;
import cn.com.vallavo.busi.EventRspSensor;
import cn.com.vallavo.busi.EventSensorData;
import cn.com.vallavo.even.EventBleState;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FileUtil;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.api.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/***********************************************
 * ReportSensorActivity
 * 数据上传
 */
public class ReportSensorActivity extends CustTitleWhiteActivity {

    /**
     * Recreated by every showMenuList call; the adapter's click listener dismisses whichever popup
     * was shown last.
     */
    private PopupWindow mPopupWindow;
    private TextView mTypeTextView;
    private TextView mFileFolderView;
    private TextView mTypeSelTextView;
    private TextView mDataTypeTextView;
    private TextView mDtatTypeSelTextView;
    private TextView mDataTextView;
    private TextView mBleStateView;
    private Button mStartBtn;
    private Button mStopBtn;
    /**
     * One adapter serves both popup lists; showMenuList swaps its contents and mType routes its
     * clicks.
     */
    private SensorAdapter mSensorAdapter = null;

    /**
     * Selectable report modes; each id is sent to the device as the command type, and the list
     * order is what mTypePosition indexes and what gets persisted.
     */
    private List<ReportTypeBean> mReportTypeDatas = new ArrayList<>();
    /**
     * Selectable sensor data kinds; each id is sent to the device as the data type, and
     * mDataPosition indexes into this list.
     */
    private List<ReportTypeBean> mDataTypeDatas = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the activity, which for an activity is the
     * main thread, so results from the upload worker threads are handled where the counters and
     * views live. A what of -1 marks a failed file upload; any other message carries a
     * SensorRspUpFileBean and starts the server registration request.
     */
    private Handler mUiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1){
                HYLog.i(TAG,"handleMessage mReqIndex:"+mReqIndex+",size:"+size);
                // The progress dialog is closed and a toast shown only after the last pending
                // upload of the session has finished.
                mUploadFailed = true;
                if (--mPendingUploads == 0){
                    showOrDismissProgress(false);
                    ToastUtil.toastShow(mContext, getString(R.string.hy_set_dev_opt_sensor_report_failed));
                }
            }else {
                // Message.obtain() leaves what at 0, so every message posted by a successful
                // upload thread lands in this branch.
                SensorRspUpFileBean upFileBean = (SensorRspUpFileBean) msg.obj;
                SensorReqBean reqBean = new SensorReqBean();
                reqBean.setUserId(CommonApp.getInstance().getmUserId());
                reqBean.setMacAddress(upFileBean.macaddress);
                reqBean.setDataType(upFileBean.type);
                reqBean.setDateTime(upFileBean.date);
                reqBean.setUrl(upFileBean.url);
                reqBean.setFileName(upFileBean.name);
                // A file counts as done only after two steps: the file upload that produced this
                // message, then this request recording its url, name, MAC address, type and date
                // for the current user.
                requestSensorDataUpload(reqBean, new DataSource.DataSourceCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        HYLog.i(TAG,"onSuccess mReqIndex:"+mReqIndex+",size:"+size);
                        // Example with three files: the counter starts at 3; if one upload throws
                        // and two succeed, whichever finishes last brings it to 0 and, because
                        // mUploadFailed was set, shows the failure toast.
                        if (--mPendingUploads == 0){
                            showOrDismissProgress(false);
                            ToastUtil.toastShow(mContext, getString(mUploadFailed ? R.string.hy_set_dev_opt_sensor_report_failed : R.string.hy_set_dev_opt_sensor_report_success));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        HYLog.i(TAG,"onFail mReqIndex:"+mReqIndex+",size:"+size);
                        mUploadFailed = true;
                        if (--mPendingUploads == 0){
                            showOrDismissProgress(false);
                            ToastUtil.toastShow(mContext, getString(R.string.hy_set_dev_opt_sensor_report_failed));
                        }
                    }
                });
            }
        }
    };

    private static final String TAG = "ClientUploadUtils";
    /**
     * One open data file per sensor type reported by the device, keyed by the event's type; it
     * fills while reporting is on and is emptied once the uploads have been started.
     */
    private Map<Integer, SensorFileBean> mSensorMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_report_sensor, false);
        // Registered here and unregistered in onDestroy; the three @Subscribe handlers receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        FitStateUI.setImmersionStateMode(this);
        setupTitle();
        // initDatas must run before initViews, because it creates the adapter and fills the lists
        // that refreshViews reads through the restored positions.
        initDatas();
        initViews();
    }

    /**
     * 0 while the report-type popup is open and 1 while the data-type popup is open; the adapter's
     * click listener uses it to decide which position to store.
     */
    int mType = 0;
    /**
     * Indices into mReportTypeDatas and mDataTypeDatas; -1 means nothing is chosen, which the
     * start button rejects and refreshViews skips.
     */
    int mTypePosition = -1;
    int mDataPosition = -1;

    private void refreshViews(){
        if (-1 != mTypePosition){
            mTypeTextView.setText(mReportTypeDatas.get(mTypePosition).name);
        }
        if (-1 != mDataPosition){
            mDataTypeTextView.setText(mDataTypeDatas.get(mDataPosition).name);
        }
    }

    private void initDatas() {
        mType = 0;
        // Restores the positions saved by the last Start, or -1 after a Stop, since Stop writes -1
        // into every field.
        SendCmdLast last = HYProtoCfg.readLastSensorCmd(mContext);
        mTypePosition = last.typePosition;
        mDataPosition = last.dataPosition;
        mSensorAdapter = new SensorAdapter(mContext, new SensorAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (mType == 0){
                    mTypePosition = position;
                }else {
                    mDataPosition = position;
                }
                refreshViews();
                // Dismisses the popup built by the most recent showMenuList, which is the one
                // holding this adapter's list.
                mPopupWindow.dismiss();
            }
        });

        // The order of these adds fixes the positions saved by writeLastSensorCmd; reordering them
        // would make a stored position restore a different entry.
        mReportTypeDatas.add(new ReportTypeBean(1, getString(R.string.hy_set_dev_opt_sensor_real_update)));
        mReportTypeDatas.add(new ReportTypeBean(2, getString(R.string.hy_set_dev_opt_sensor_real_update_qw)));
        mReportTypeDatas.add(new ReportTypeBean(3, getString(R.string.hy_set_dev_opt_sensor_real_update_pkg_qw)));


        mDataTypeDatas.add(new ReportTypeBean(1, getString(R.string.hy_set_dev_opt_sensor_heart_org)));
        mDataTypeDatas.add(new ReportTypeBean(2, getString(R.string.hy_set_dev_opt_sensor_heart)));
        mDataTypeDatas.add(new ReportTypeBean(3, getString(R.string.hy_set_dev_opt_sensor_g_26)));
        mDataTypeDatas.add(new ReportTypeBean(4, getString(R.string.hy_set_dev_opt_sensor_gyro_26)));
        mDataTypeDatas.add(new ReportTypeBean(5, getString(R.string.hy_set_dev_opt_sensor_geomagnetism)));
        mDataTypeDatas.add(new ReportTypeBean(6, getString(R.string.hy_set_dev_opt_sensor_pressure)));
        mDataTypeDatas.add(new ReportTypeBean(7, getString(R.string.hy_set_dev_opt_sensor_gps)));
        mDataTypeDatas.add(new ReportTypeBean(8, getString(R.string.hy_set_dev_opt_sensor_spo)));
        mDataTypeDatas.add(new ReportTypeBean(48, getString(R.string.hy_set_dev_opt_sensor_pgs_gyro_26)));
        mDataTypeDatas.add(new ReportTypeBean(49, getString(R.string.hy_set_dev_opt_sensor_pgs_gyro_50)));
        mDataTypeDatas.add(new ReportTypeBean(50, getString(R.string.hy_set_dev_opt_sensor_pgs_gyro_100)));
    }

    private void initViews() {

        mFileFolderView = (TextView) findViewById(R.id.sensor_report_data_pathfolder);
        // Shows where the per-sensor data files are written; the start button deletes this folder
        // before every session.
        mFileFolderView.setText(getString(R.string.hy_set_dev_opt_sensor_save_path) +
                        SensorFileBean.sensorGenFileFolder());

        mBleStateView = (TextView) findViewById(R.id.sensor_report_ble_state);

        mStartBtn = (Button) findViewById(R.id.sensor_report_btn_start);
        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: both selections, then the BLE connection, then whether
                // the SDK is already busy. The first one that fails shows its toast and returns
                // before any file or device command is touched.
                if (-1 == mTypePosition){
                    ToastUtil.toastShow(mContext, getString(R.string.hy_set_dev_opt_sensor_please_sel_upload_type));
                    return;
                }

                if (-1 == mDataPosition){
                    ToastUtil.toastShow(mContext, getString(R.string.hy_set_dev_opt_sensor_please_sel_upload_data_type));
                    return;
                }

                if (!BleManager.getInstance().getConnectedState()){
                    ToastUtil.toastShow(mContext, getString(R.string.hy_set_dev_opt_sensor_ble_disconnect));
                    return;
                }

                if (HYBlePrivSDK.getInstance().isWorking()){
                    ToastUtil.toastShow(mContext, getString(R.string.hy_set_dev_opt_sensor_ble_sysning));
                    return;
                }

                //先清空旧的传感器数据目录
                FileUtil.delDirectory(SensorFileBean.sensorGenFileFolder());

                // The dialog stays up until the device's switch response arrives in
                // handleRequestEvent(EventRspSensor).
                showOrDismissProgress(true);//显示进度条
                int type = mReportTypeDatas.get(mTypePosition).id;
                int dataType = mDataTypeDatas.get(mDataPosition).id;
                // The third argument is the switch: 1 turns reporting on here, and 0 turns it off
                // in the stop handler.
                SensorReportBean bean = new SensorReportBean(type,dataType,1);
                HYBlePrivSDK.getInstance().requestReportSensor(bean);

                // Saves the command, switch state and list positions, so a reopened screen
                // restores the selections and, through refreshStartBtnState, disables Start and
                // enables Stop.
                HYProtoCfg.writeLastSensorCmd(mContext,type,dataType,1,mTypePosition,mDataPosition);
            }
        });
        mStopBtn = (Button) findViewById(R.id.sensor_report_btn_stop);
        mStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current selections, so the switch-off names the same type and data type
                // as the preceding Start unless the user has changed them since.
                int type = mReportTypeDatas.get(mTypePosition).id;
                int dataType = mDataTypeDatas.get(mDataPosition).id;
                SensorReportBean bean = new SensorReportBean(type,dataType,0);
                HYBlePrivSDK.getInstance().requestReportSensor(bean);

                // Clears the saved command with -1 everywhere, so the next launch shows no
                // selection and an enabled Start.
                HYProtoCfg.writeLastSensorCmd(mContext,-1,-1,-1,-1,-1);
            }
        });

        mTypeTextView = (TextView) findViewById(R.id.sensor_report_type_txt);
        mTypeSelTextView = (TextView) findViewById(R.id.sensor_report_type_sel);
        mTypeSelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 0;
                showMenuList(mTypeSelTextView, 0);
            }
        });

        mDataTypeTextView = (TextView) findViewById(R.id.sensor_report_data_type_txt);
        mDtatTypeSelTextView = (TextView) findViewById(R.id.sensor_report_data_type_sel);
        mDtatTypeSelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                showMenuList(mDtatTypeSelTextView,1);
            }
        });

        mDataTextView = (TextView) findViewById(R.id.sensor_report_data_txt);

        // These refreshes need the views found above, so they come last.
        refreshBleStateView(BleManager.getInstance().getConnectedState());
        refreshStartBtnState();
        refreshViews();
    }

    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupTitle() {
        setTitle(R.string.hy_set_dev_opt_sensor_report);
        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    /*************************************************************************
     * 传感器上报开关指令的回调处理
     * @param event 指令响应
     *************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRspSensor event) {
        showOrDismissProgress(false);//关闭进度条
        if (event.success) {
            ToastUtil.toastShow(mContext, getString(1 == event.sw ? R.string.hy_set_dev_opt_sensor_has_open : R.string.hy_set_dev_opt_sensor_has_close));
            // On success the buttons follow the reported switch: on disables Start and enables
            // Stop, and off does the reverse.
            mStartBtn.setEnabled(1!=event.sw);
            mStopBtn.setEnabled(1==event.sw);

            if (0 == event.sw){//上传操作
                showOrDismissProgress(true,getString(R.string.hy_set_dev_opt_sensor_uploading_file));
                // requestUploadFile must run before realseResource, because it walks mSensorMap
                // and closes each file while realseResource empties the map; each upload thread
                // keeps its own reference to its bean.
                requestUploadFile();
                realseResource();
            }
        }else {
            ToastUtil.toastShow(mContext, getString(R.string.hy_set_dev_opt_sensor_cmd_rsp_err));
        }
    }

    /***********************************************************************************************
     * 传感器的数据处理
     * @param event 传感器数据
     ***********************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSensorData event) {
        mDataTextView.setText("");
        mDataTextView.setText(event.data);
        SensorFileBean sensorFileBean = null;
        // The first event of a type creates and initialises its file bean, and later events of
        // that type append to the same one. Example: events of types 3, 3, 7 give two map entries.
        if (mSensorMap.containsKey(event.type)){
            sensorFileBean = mSensorMap.get(event.type);
        }else {
            sensorFileBean = new SensorFileBean();
            sensorFileBean.init(event.type);
            mSensorMap.put(event.type, sensorFileBean);
        }
        sensorFileBean.write(event.data);
    }

    private void realseResource(){
        // The static counters are only logged; the uploads still pending count in mPendingUploads.
        mReqIndex = 0;
        size = 0;
        for (Integer index : mSensorMap.keySet()) {
            SensorFileBean sensorFileBean = mSensorMap.get(index);
        }
        // The next session starts with an empty map, so its data goes to new file beans.
        mSensorMap.clear();
    }

    /**
     * Runs the network upload off the main thread and reports back only through mUiHandler. The
     * server reply is parsed as JSON with a data object holding url and name; any exception, such
     * as a network error or a missing key, is posted as what -1.
     */
    private void uploadFile(final SensorFileBean srcbean){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The endpoint is built on C.BASE_URL; srcbean.filePath and filename name the
                    // local file written during the session.
                    String rpsStr = ClientUploadUtils.upload(C.BASE_URL + "fileHandle/upload/file.mvc", srcbean.filePath,srcbean.filename).string();
                    HYLog.i(TAG,"rsp:"+rpsStr);
                    JSONObject objs = new JSONObject(rpsStr);
                    HYLog.i(TAG,"111 ");
                    JSONObject jsonObject = objs.getJSONObject("data");
                    HYLog.i(TAG,"222 ");
                    String serverRealFileName = jsonObject.getString("url");
                    String fileName = jsonObject.getString("name");

                    SensorRspUpFileBean rspUpFileBean = new SensorRspUpFileBean();
                    rspUpFileBean.url = serverRealFileName;
                    rspUpFileBean.name = fileName;
                    // Date, MAC address and type come from the local bean rather than from the
                    // server reply, and are passed on to the registration request.
                    rspUpFileBean.date = srcbean.date;
                    rspUpFileBean.macaddress = srcbean.macaddress;
                    rspUpFileBean.type = srcbean.type;
                    Message message = Message.obtain();
                    message.obj = rspUpFileBean;
                    message.arg1 = 0;
                    mUiHandler.sendMessage(message);
                    HYLog.i(TAG, "name : " + fileName + ",url:" + serverRealFileName);
                }catch (Exception e) {
                    e.printStackTrace();
                    mUiHandler.sendEmptyMessage(-1);
                    HYLog.i(TAG, "Exception info: " + e.toString());
                }
            }
        }).start();
    }

    static int mReqIndex = 0;
    static int size = 0;
    /**
     * Uploads still outstanding in the current batch; it is set from the map size before any
     * thread starts, and the result that brings it to 0 closes the progress dialog.
     */
    private int mPendingUploads = 0;
    /**
     * Set by any failed file upload or registration in the batch, so a single failure turns the
     * final toast into the failure message.
     */
    private boolean mUploadFailed = false;
    private void requestUploadFile(){
        // With nothing recorded there is nothing to upload, so the uploading dialog opened by the
        // caller is closed here.
        if (null == mSensorMap || mSensorMap.size() == 0){
            showOrDismissProgress(false);
            return;
        }

        Iterator<Integer> iterator = mSensorMap.keySet().iterator();
        size = mSensorMap.size();
        // Set to the full count before the loop, so the batch finishes only after a result has
        // arrived for every file.
        mPendingUploads = size;
        mUploadFailed = false;
        while (iterator.hasNext()){
            int key = iterator.next();
            SensorFileBean srcbean = mSensorMap.get(key);
            srcbean.close();
            mReqIndex++;
            uploadFile(srcbean);
        }
    }

    /**
     * Sends the registration as JSON through ApiService; a null callback is allowed and simply
     * drops the result.
     */
    public void requestSensorDataUpload(SensorReqBean reqBean, final DataSource.DataSourceCallback<String> callback) {
        RxHttp.getInstance().getHttpServer(ApiService.class).requestSensorDataUpload(reqBean.toJson())
                .compose(RxSchedulers.observableIO2Main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                if (null != callback){
                    callback.onSuccess(data);
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (null != callback){
                    callback.onFail(errorCode,errorMessage);
                }
            }
        });
    }

    public void showMenuList(View pview,int type) {
        // Inflated with the application context; a fresh 200 by 400 dp popup is built on each call
        // and replaces mPopupWindow.
        View view = LayoutInflater.from(CommonApp.getContext()).inflate(R.layout.sensor_report_list_view, null);
        mPopupWindow = new PopupWindow(view, DimensionConvert.dip2px(CommonApp.getContext(), 200),
                DimensionConvert.dip2px(CommonApp.getContext(), 400), true);

        mPopupWindow.setOutsideTouchable(true);
        // 设置背景，这个没什么效果，不添加会出现 点击外面不消失的现象，尽量添加上
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);// 使能够获得点击事件
        ListView listView = ((ListView) view.findViewById(R.id.report_list_view));
        // type 0 fills the adapter with report types, and any other value fills it with data
        // types.
        if (type == 0){
            mSensorAdapter.setDatas(mReportTypeDatas);
        }else {
            mSensorAdapter.setDatas(mDataTypeDatas);
        }
        listView.setAdapter(mSensorAdapter);
        mPopupWindow.showAsDropDown(pview);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        refreshBleStateView(BleManager.getInstance().getConnectedState());
    }

    private void refreshBleStateView(boolean isConnect){
        mBleStateView.setText(getString(R.string.hy_set_dev_opt_sensor_ble_connect_state) + (isConnect?getString(R.string.hy_set_dev_opt_sensor_has_connect):getString(R.string.hy_set_dev_opt_sensor_disconnect)));
    }

    private void refreshStartBtnState(){

        // Read from the saved state rather than from the live device, so the buttons reflect the
        // last command sent from this screen.
        SendCmdLast cmd = HYProtoCfg.readLastSensorCmd(ReportSensorActivity.this.mContext);

        // A complete record with switch 1 means reporting was left on, so Stop is enabled and
        // Start disabled. A switch of 0, or any -1 field as written by Stop, enables Start only.
        if (-1 != cmd.cmd && -1 != cmd.dataType && -1 != cmd.sw){
            if (cmd.sw == 0){
                mStopBtn.setEnabled(false);
                mStartBtn.setEnabled(true);
            }else {
                mStopBtn.setEnabled(true);
                mStartBtn.setEnabled(false);
            }
        }else {
            mStopBtn.setEnabled(false);
            mStartBtn.setEnabled(true);
        }
    }
}
