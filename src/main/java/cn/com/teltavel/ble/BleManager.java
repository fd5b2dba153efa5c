/*
 * Process-wide singleton that binds to BleService and relays UI commands into it. bindService must
 * come first. Once the binding connects, mService is stored, a SRV_CONNECTED state goes out over
 * EventBus, BleUtils is set up with the model list, and connectDevice schedules a reconnect to the
 * last-used address. U2SCommand turns each command into a Handler message for the service's UI
 * handler, and drops it silently while no service is bound. The connected flag and the selected
 * BluetoothDevice are kept here for other code to set and read.
 */
package cn.com.teltavel.ble;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.HYBleSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.service.BleSeviceCosmo7;
import cn.com.teltavel.ble.bean.BleU2S;
import cn.com.teltavel.ble.utils.BleUtils;

import com.tordaren.library.common.util.HYLog;

import org.greenrobot.eventbus.EventBus;

public class BleManager {
    private Context mContext;
    /**
     * Only set through setConnectDev; nothing here derives it.
     */
    BluetoothDevice mBleDev;
    /**
     * 蓝牙连接服务
     */
    private BleService mService;
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile BleManager mInstance;
    /**
     * true 已连接状态
     */

    private boolean mIsConnected;




    public synchronized void setConnectedState(boolean isConnected) {
        HYLog.i(BleCfg.LOG_TAG, "BleManager -> setConnectedState:" + isConnected);
        mIsConnected = isConnected;
    }

    public synchronized boolean getConnectedState() {
        HYLog.i(BleCfg.LOG_TAG, "BleManager -> getConnectedState:" + mIsConnected);
        return mIsConnected;
    }
    /**
     * Starts at -1; this class only stores and returns it.
     */
    private int mScanRltPeriod = -1;
    public int getScanRltPeriod() {
        return mScanRltPeriod;
    }

    public void setScanRltPeriod(int scanRltPeriod) {
        mScanRltPeriod = scanRltPeriod;
    }

    public static BleManager getInstance() {
        if (mInstance == null) {
            synchronized (BleManager.class) {
                if (mInstance == null) {
                    mInstance = new BleManager();
                }
            }
        }
        return mInstance;
    }



    /**
     * event becomes Message.what and object becomes Message.obj; Message.obtain reuses a pooled
     * message. If the service or its handler is missing, nothing is queued or retried.
     */
    public void U2SCommand(int event, Object object) {
        if (null != mService && null != mService.mUiHander) {
            Message msg = Message.obtain();
            msg.what = event;
            msg.obj = object;
            mService.mUiHander.sendMessage(msg);
        }
    }

    /**
     * The context must outlive the binding, because onServiceConnected uses it later to set up
     * BleUtils. setPackage makes the intent explicit, which Android requires for bindService.
     * BIND_AUTO_CREATE starts the service if it is not running.
     */
    public void bindService(Context context) {
        mContext = context;
        HYBleSDK.getInstance().init(mContext);
        final Intent intent = new Intent(BleCfg.BLE_SERVICE_ACTION);
        intent.setPackage(context.getPackageName());
        boolean bindRst = context.bindService(intent, mBleSerConnection, Context.BIND_AUTO_CREATE);
        HYLog.i(BleCfg.LOG_TAG, "BleService -> bindService bindRst:" + bindRst);

    }

    private final ServiceConnection mBleSerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            HYLog.i(BleCfg.LOG_TAG, "BleService -> mBleSerConnection -> onServiceConnected componentName:" + componentName);
            // The cast works only for a binder from the same process. mService must be set before
            // connectDevice runs, because the delayed reconnect goes through U2SCommand.
            mService = ((BleService.LocalBinder) iBinder).getService();
            //发布已绑定消息
            postStateEventBus(BleState.SRV_CONNECTED, null);

            BleUtils.getInstance().init(mContext);
            BleUtils.getInstance().setDeviceTAG(BleCfg.WATCH_MODE_LIST);

            connectDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            HYLog.i(BleCfg.LOG_TAG, "BleService -> mBleSerConnection -> onServiceDisconnected componentName:" + componentName);
            // Clearing it makes later U2SCommand calls do nothing until the next bind.
            mService = null;
            //发布解绑服务消息
            postStateEventBus(BleState.SRV_DISCONNECTED, null);
        }
    };

    public void postStateEventBus(int eventState, Object mObject) {
        EventBus.getDefault().post(new EventBleState(eventState, mObject));
    }

    /**
     * Returns without scheduling anything if BLE is unsupported or switched off. new Handler()
     * needs a Looper on the calling thread; when called from onServiceConnected, that is the main
     * thread.
     */
    public void connectDevice() {

        if (!BleUtils.getInstance().isBLESupport()) {
            HYLog.i(BleCfg.LOG_TAG, "BleManager -> init warring!!(isBLESupport)");
            return;
        }
        if (!BleUtils.getInstance().isBLEEnabled()) {
            HYLog.i(BleCfg.LOG_TAG, "BleManager -> init warring!!(isBLEEnabled)");
            return;
        }
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final String address = HYProtoCfg.readLastDeviceAddress();
                if (!TextUtils.isEmpty(address)) {
                    // 连接上次使用的设备
                    U2SCommand(BleU2S.CONNECT, address);
                }


            }
        };
        // After 1.5 s the stored last address is read; if it is empty, no connect command is sent.
        handler.postDelayed(runnable, 1500);
    }

    /**
     * 读取手表版本设备型号
     **/
    public String readWatchSeries() {
        return BleCfg.getRealWatchModeName();
    }

    /**
     * 读取手表名称 ：根据搜索设备名称展示真实手表型号
     **/
    public String readWatchName(String devSearchName) {
        return BleCfg.getWatchModeName(devSearchName);
    }

    public BluetoothDevice getConnectDev() {
        return mBleDev;
    }
    public void setConnectDev(BluetoothDevice connectBleDev) {
        mBleDev = connectBleDev;
    }
    public boolean isCosmo7() {
        return BleSeviceCosmo7.getInstance().isCosmo7();

    }
}
