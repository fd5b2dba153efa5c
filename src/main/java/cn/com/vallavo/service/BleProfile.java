/*
 * Routes Android GATT callbacks and app command messages to per-service handlers held in
 * HYProtoCfg.SERVICE_MAP, which is keyed by service UUID string. init starts a handler thread,
 * publishes its looper in the static mMyLooper, and runs the RequestQueue singleton on a thread of
 * its own. Command codes posted to mHandler are filtered by a ready flag and by the
 * firmware-update state, then dispatched to one request method on the service that owns that
 * command. Connection state, service discovery and MTU events go to every registered service,
 * while characteristic and descriptor events go only to the service owning the characteristic. A
 * disconnect clears the ready flag, resets the MTU and empties the queue.
 */
package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.bean.MessagesInfo;
import cn.com.vallavo.bean.ReqFindWatch;
import cn.com.vallavo.bean.ReqTrainPlanBean;
import cn.com.vallavo.bean.ReqTrainPlanSwitchBean;
import cn.com.vallavo.bean.ReqWriteDialBean;
import cn.com.vallavo.bean.SensorReportBean;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.bean.TLEInfo;
import cn.com.vallavo.bean.TrackInfo;
import cn.com.vallavo.bean.TrainPlanResultBean;
import cn.com.vallavo.busi.EventReqUplaodImageRse;
import cn.com.vallavo.even.EventNavigationMessage;
import cn.com.vallavo.queue.RequestQueue;

import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;

import java.util.UUID;

public class BleProfile extends BluetoothGattCallback {

    private Context mContext;
    /**
     * Static, so every instance shares it; it is null until init runs, and each later init call
     * replaces it with the newest thread's looper.
     */
    public static Looper mMyLooper;
    /**
     * Holds the RequestQueue singleton once init has run; before that it is null, which is why
     * disconnectClear and isWorking check it first.
     */
    private RequestQueue mReqQueue;

    /**
     * Each call starts a new HandlerThread and a new Thread running the same RequestQueue
     * singleton, so the queue's run loop is on a thread separate from both mHandler and the GATT
     * callbacks.
     */
    public void init(Context ctx) {
        this.mContext = ctx;

        // getLooper on a HandlerThread only returns after start has run and the thread has
        // prepared its looper, so start must come before the looper is read.
        HandlerThread mhand = new HandlerThread("BleAL-Thread");
        mhand.start();
        mMyLooper = mhand.getLooper();

        mReqQueue = RequestQueue.getInstance();
        // RequestQueue is used here as a Runnable; its work happens on this thread, not on the
        // caller's.
        Thread thread = new Thread(mReqQueue);
        thread.start();
    }


    /**
     * Created as a field initializer with the no-argument Handler constructor, so it binds to the
     * looper of the thread that constructs BleProfile. msg.what carries the command code, and
     * msg.obj or msg.arg1 carries a payload whose type depends on the code; a payload of the wrong
     * type throws ClassCastException at the cast in its case.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The data-test and enable-notification codes are handled before the ready check and
            // the update check, so they reach the Apollo service even while business commands are
            // blocked.
            if (msg.what == HYBleCmd.CMD_MSG_DATA_TEST) {
                BleSeviceApollo sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                sev.dataTest();
                return;
            }
            if (msg.what == HYBleCmd.CMD_MSG_ENABLE_NOTIFICATIONS) {
                BleSeviceApollo sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                sev.enableNotify();
                return;
            }
            // check send data
            if (HYBleCmd.getBusiCommandReady() == false) {
                HYLog.i("DK_BLE_BUSI", "BleProfile  ->  SEND COMMEND:" + HYBleCmd.common2String(msg.what) +
                        " ERROR!!(FALSE == getBusiCommandReady())"
                );
                return;
            }
            // If the bluetooth is performing a firmware upgrade, abandon the transmission of data other than the upgrade
            if (HYGblData.getDfuStepFlag() != BleDfuBean.DFU_STEP_IDLE &&
                    (msg.what < HYBleCmd.CMD_MSG_REQ_UPDATE_START || msg.what > HYBleCmd.CMD_MSG_REQ_UPDATE_END)) {
                super.handleMessage(msg);
                return;
            }
            // Each case fetches its service from SERVICE_MAP by a literal UUID key, casts it and
            // calls one method. If that key has no entry, the lookup returns null and the call
            // throws NullPointerException. A code with no case does nothing.
            switch (msg.what) {
                case HYBleCmd.CMD_MSG_REQ_SPORT_INFO:
                    // sev is declared in this first case and reused by every later case, because
                    // all cases of a switch share one block scope.
                    BleSeviceApollo sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.requestSyncMainDailyData((SportData) msg.obj);
                    break;
                // Dispatched by a literal code instead of a HYBleCmd constant; the payload must be
                // a boxed Integer.
                case 1008:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.requestReadSportParam((Integer) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_SYNC_MSG_NTF:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.requestSyncAppMessage((MessagesInfo) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_SYNC_CUR_DATE:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.requestSyncCurrentTime();
                    break;
                case HYBleCmd.CMD_MSG_REQ_DIAL_VERSION:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    // This command reads its argument from arg1 rather than obj, so a sender that
                    // puts the value in obj leaves arg1 at its default.
                    sev.requestSyncDialVersionInfo(msg.arg1);
                    break;
                case HYBleCmd.CMD_MSG_SYNC_SPORT_PARAM:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.requestWriteSportParam((IMessageBody) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_DFU_BLE:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.requestDfuBle((BleDfuBean) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_DFU_APOLLO:
                    // On the Cosmo7 path, the Apollo service first switches its connection setting
                    // with true, and the bean then goes to the OTA service keyed by
                    // HYProtoCfg.OtaUuid.SVC_UUID. Because both calls run in this order on one
                    // thread, the setting request is issued before the OTA request starts.
                    // Otherwise the Apollo service handles the whole update itself.
                    if (BleSeviceCosmo7.getInstance().isCosmo7()) {
                        sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                        );
                        sev.CMD_REQ_CONN_DATA_SET_FAST_SLOW(true);

                        BleSeviceOta sevota = (BleSeviceOta) HYProtoCfg.SERVICE_MAP.get(
                                HYProtoCfg.OtaUuid.SVC_UUID
                        );
                        sevota.requestDfuApollo((BleDfuBean) msg.obj);
                    } else {
                        sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                        );
                        sev.requestDfuApollo((BleDfuBean) msg.obj);
                    }

                    break;
                case HYBleCmd.CMD_MSG_REQ_DFU_BLE_FINISH:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestDfuBleFinish();
                    break;
                case HYBleCmd.CMD_MSG_SYNC_WEATHER:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestWeatherInfo((IMessageBody) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_APOLLO_VERSION:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestApollo2Version();
                    break;

                case HYBleCmd.CMD_MSG_REQ_SPORTS_PARAM:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    // The payload must be a boxed Byte; an Integer holding the same value would
                    // fail the cast.
                    sev.requestSportParam((Byte) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_PERSONAL_INFO:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestReadPersonalInfo();
                    break;
                case HYBleCmd.CMD_MSG_REQ_WATCH_CALCULATE_PARAM:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestWatchCalculateParamRead();
                    break;

                case HYBleCmd.CMD_MSG_SYNC_PERSONAL_INFO:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestWritePersonalInfo((IMessageBody) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_QUERY_ASTRO:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestQueryAstro();
                    break;
                case HYBleCmd.CMD_MSG_SYNC_ASTRO_INFO:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestWriteAstroInfo((TLEInfo) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_TRACK_ADDRESS:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestTrackAddress((TrackInfo) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_UUID:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestTrainPlanUUID((IMessageBody) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT_UUID:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestTrainPlanResultUUID((IMessageBody) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_SYNC_TRAINPLAN_SWITCH:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestTrainPlanSwitch((ReqTrainPlanSwitchBean) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_JOIN:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestJoinTrainPlan((ReqTrainPlanBean) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestTrainResult((IMessageBody) msg.obj);
                    break;
                case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_ERASE:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestTrainPlanErase();
                    break;
                case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT_ERASE:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestTrainPlanResultErase();
                    break;
                case HYBleCmd.CMD_MSG_SYNC_WRITE_DIAL:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestWriteDial((ReqWriteDialBean) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_REQ_DEF_SPORT_MODE:
                    // Cases using senrf look up the second key, the one ending in 3201000000, and
                    // cast to BleSeviceNrf; this variable, too, is shared with the cases after it.
                    BleSeviceNrf senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    senrf.requestDefSportMode();
                    break;

                case HYBleCmd.CMD_MSG_REQ_PAUSE_FIND_PHONE:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    senrf.requestPauseFindPhone();
                    break;

                case HYBleCmd.CMD_MSG_REQ_FIND_WATCH:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    // Payload must be a ReqFindWatch.
                    senrf.requestFindWatch((ReqFindWatch) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_REQ_LONLAT_START:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    senrf.onRequestLonLatStart();
                    break;

                case HYBleCmd.CMD_MSG_REQ_LONLAT_STOP:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    senrf.onRequestLonLatEnd();
                    break;

                case HYBleCmd.CMD_MSG_REQ_SENSOR_REPORT:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    // Sensor report commands go back to the Apollo service, not the Nrf one,
                    // despite sitting among the Nrf cases.
                    sev.requestSensorCmd((SensorReportBean) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_REQ_QUERY_RESOURCE:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestQueryResourceVersion();
                    break;

                case HYBleCmd.CMD_MSG_REQ_UPLOAD_WATCH_IMAGERES:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.requestUploadWatchImageRes((EventReqUplaodImageRse) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_SYNC_ASTRO_INFO_SUCCESS:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    // Payload must be a boxed Boolean.
                    senrf.requestWriteAstroInfoSuccess((Boolean) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_REQ_NAVIGATION_START:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    // Payload must be a boxed Integer.
                    senrf.onRequestNavigationStart((Integer) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_REQ_NAVIGATION_END:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    senrf.onRequestNavigationEnd();
                    break;

                case HYBleCmd.CMD_MSG_REQ_NAVIGATION_MESSAGE:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    senrf.onSendNavigationMessage((EventNavigationMessage) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_REQ_TRAINING_READY:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    // Payload must be a boxed Long.
                    senrf.requestTeamTrainingReady((Long) msg.obj);
                    break;

                case HYBleCmd.CMD_MSG_REQ_TRAINING_END:
                    senrf = (BleSeviceNrf) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3201000000"
                    );
                    senrf.requestTeamTrainingEnd();
                    break;

                case HYBleCmd.CMD_MSG_SYNC_GPS_UPGRADE_START:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.syncGpsUpgradeStart();
                    break;
                case HYBleCmd.CMD_MSG_SYNC_GPS_UPGRADE_SUCCESS:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
                    );
                    sev.syncGpsUpgradeEnd();
                    break;


                // From here on, each HYBleCmd.CMD_REQ_ code calls the Apollo method of the same
                // name; the two Boolean ones unbox msg.obj, so a null payload throws
                // NullPointerException.
                case HYBleCmd.CMD_REQ_CONN_DATA_UPDATE:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.CMD_REQ_CONN_DATA_UPDATE((Boolean) msg.obj);
                    break;
                case HYBleCmd.CMD_REQ_CONN_DATA_SET_FAST_SLOW:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.CMD_REQ_CONN_DATA_SET_FAST_SLOW((Boolean) msg.obj);
                    break;
                case HYBleCmd.CMD_REQ_MTU_REQUEST:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.CMD_REQ_MTU_REQUEST();
                    break;
                case HYBleCmd.CMD_REQ_ACTIVITY_DATA_READ:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.CMD_REQ_ACTIVITY_DATA_READ();
                    break;
                case HYBleCmd.CMD_REQ_ACTIVITY_DATA_READ_SUCCESS:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.CMD_REQ_ACTIVITY_DATA_READ_SUCCESS();
                    break;

                case HYBleCmd.CMD_REQ_SHARED_TRACK_UPDATE_START:
                    sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000");
                    sev.CMD_REQ_SHARED_TRACK_UPDATE_START();
                    break;
            }// end case
        } // end handle
    };


    /**
     * Logged only; PHY changes are not forwarded to any service.
     */
    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> onPhyUpdate txPhy:" + txPhy + "\n /rxPhy:" + rxPhy + "\n /status:" + status);
    }

    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> onPhyRead txPhy:" + txPhy + "\n /rxPhy:" + rxPhy + "\n /status:" + status);
    }


    /**
     * Every registered service sees the new state before disconnectClear runs, so during their
     * handlers the ready flag, MTU size and queue still hold their pre-disconnect values.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> onConnectionStateChange status:" + status + "\uff0cnewState:" + newState);

        for (BleSeviceBase service : HYProtoCfg.SERVICE_MAP.values()) {
            service.onConnectionStateChange(gatt, status, newState);
        }

        // Only STATE_DISCONNECTED triggers the reset; other states, including connecting, are just
        // forwarded.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            disconnectClear();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> onServicesDiscovered status:" + status);

        // Discovery results are broadcast to all services, each of which decides for itself
        // whether the discovered GATT contains it.
        for (BleSeviceBase service : HYProtoCfg.SERVICE_MAP.values()) {
            service.onServicesDiscovered(gatt, status);
        }
    }

    /**
     * The callback is sent only to the service whose UUID matches the characteristic's parent
     * service; a characteristic from an unregistered service is dropped after the helper logs it.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if (null == gatt || null == characteristic) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> onCharacteristicRead ERROR!!(null == gatt || null == characteristic)");
            return;
        }

        // get service
        BleSeviceBase service = getServiceByCharacteristic(characteristic);
        if (null == service) {
            return;
        }

        HYLog.i("DK_BLE_BUSI", "BleProfile -> onCharacteristicRead\nserviceName:" + service.getServiceName());
        service.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (null == gatt || null == characteristic) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> onCharacteristicWrite ERROR!!(null == gatt || null == characteristic)");
            return;
        }

        // get service
        BleSeviceBase service = getServiceByCharacteristic(characteristic);
        if (null == service) {
            return;
        }

        HYLog.i("DK_BLE_BUSI", "BleProfile -> onCharacteristicWrite serviceName:" + service.getServiceName());

        service.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (null == gatt || null == characteristic) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> onCharacteristicChanged ERROR!!(null == gatt || null == characteristic)");
            return;
        }

        BleSeviceBase service = getServiceByCharacteristic(characteristic);
        if (null == service) {
            return;
        }

        HYLog.i("DK_BLE_BUSI", "BleProfile -> onCharacteristicChanged\nserviceName:" + service.getServiceName());
        service.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        if (null == gatt || null == descriptor) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> onDescriptorRead ERROR!!(null == gatt || null == descriptor)");
            return;
        }

        // get service
        BleSeviceBase service = getServiceByDescriptor(descriptor);
        if (null == service) {
            return;
        }

        HYLog.i("DK_BLE_BUSI", "BleProfile -> onDescriptorRead\nserviceName:" + service.getServiceName());
        service.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        if (null == gatt || null == descriptor) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> onDescriptorWrite ERROR!!(null == gatt || null == descriptor)");
            return;
        }

        // get service
        BleSeviceBase service = getServiceByDescriptor(descriptor);
        if (null == service) {
            return;
        }

        HYLog.i("DK_BLE_BUSI", "BleProfile -> onDescriptorWrite\nserviceName:" + service.getServiceName());
        service.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        if (null == gatt) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> onReliableWriteCompleted ERROR!!(null == gatt)");
            return;
        }

        HYLog.i("DK_BLE_BUSI", "BleProfile -> onReliableWriteCompleted status:" + status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> onReadRemoteRssi status:" + status + "\n /rssi:" + rssi);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> onMtuChanged status:" + status+ "\n /mtu:" + mtu);
        for (BleSeviceBase service : HYProtoCfg.SERVICE_MAP.values()) {
            service.onMtuChanged(gatt, mtu, status);
        }
    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> onConnectionUpdated status:" + status + "\n /interval:" + interval + "\n /latency:" + latency + "\n /latency:" + timeout);
    }


    /**
     * Turns a characteristic into its registered service via the parent GATT service UUID.
     * UUID.toString yields lowercase hex in the 8-4-4-4-12 form, so SERVICE_MAP keys must be
     * written in that exact lowercase form to match. Returns null for a null characteristic, a
     * null UUID or an unregistered key.
     */
    private BleSeviceBase getServiceByCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (null == characteristic) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByCharacteristic ERROR(NULL == characteristic)");
            return null;
        }

        BluetoothGattService ser = characteristic.getService();
        UUID seruuid = ser.getUuid();
        if (null == seruuid) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByCharacteristic ERROR(NULL == seruuid)");
            return null;
        }

        String sevuuid = seruuid.toString();
        HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByCharacteristic sevice uuid:" + sevuuid);

        // containsKey is checked first so that an unknown UUID is logged before null is returned;
        // the following get is a second lookup of the same key.
        if (false == HYProtoCfg.SERVICE_MAP.containsKey(sevuuid)) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByCharacteristic ERROR(false == containsKey)");
            return null;
        }

        return HYProtoCfg.SERVICE_MAP.get(sevuuid);
    }

    /**
     * Same lookup as getServiceByCharacteristic, with one extra hop from the descriptor to its
     * characteristic; each null along the chain returns null after a log line.
     */
    private BleSeviceBase getServiceByDescriptor(BluetoothGattDescriptor descriptor) {
        if (null == descriptor) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByDescriptor ERROR(NULL == descriptor)");
            return null;
        }

        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        if (null == characteristic) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByDescriptor ERROR(NULL == characteristic)");
            return null;
        }

        BluetoothGattService ser = characteristic.getService();
        UUID seruuid = ser.getUuid();
        if (null == seruuid) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByDescriptor ERROR(NULL == seruuid)");
            return null;
        }

        String sevuuid = seruuid.toString();
        HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByDescriptor sevice uuid:" + sevuuid);

        if (false == HYProtoCfg.SERVICE_MAP.containsKey(sevuuid)) {
            HYLog.i("DK_BLE_BUSI", "BleProfile -> getServiceByDescriptor ERROR(false == containsKey)");
            return null;
        }

        return HYProtoCfg.SERVICE_MAP.get(sevuuid);
    }

    /**
     * Resets shared connection state in a fixed set of steps: commands are blocked, the MTU goes
     * back to the default, and pending requests are dropped. After this, mHandler drops business
     * commands until the ready flag is set true again.
     */
    private void disconnectClear() {
        HYLog.i("DK_BLE_BUSI", "BleProfile -> disconnectClear");

        HYBleCmd.setBusiCommandReady(false);
        // Without this reset, a later connection would start with the previous link's negotiated
        // MTU size.
        HYBleCmd.setMtuSize(HYProtoCfg.MTU_DEFAULT_SIZE);
        if (null != mReqQueue) {
            // Pending requests are discarded rather than kept for the next connection.
            mReqQueue.clear();
        }
    }

    /**
     * Reports whether the request queue is busy; it returns false before init, when there is no
     * queue yet.
     */
    public boolean isWorking() {
        boolean ret = false;
        if (null != mReqQueue) {
            ret = mReqQueue.isWorking();
        }
        HYLog.i("DK_BLE_BUSI", "BleProfile -> mReqQueue : " + ret);
        return ret;
    }

    /**
     * Reads the result straight from the Apollo service on the caller's thread, bypassing mHandler
     * and its ready and update checks; if no service is registered under that key, the call throws
     * NullPointerException.
     */
    public TrainPlanResultBean getTrainPlanResult() {
        BleSeviceApollo sev = (BleSeviceApollo) HYProtoCfg.SERVICE_MAP.get("68680001-0000-5049-484e-4b3202000000"
        );
        return sev.getTrainPlanResult();
    }
}
