/*
 * Builds and queues the command frames that the phone sends to a Cosmo7 watch over one GATT
 * characteristic, and hands incoming frames to a parser. Each public command method wraps its
 * frame in a Request whose executor calls packageCommand and then writeCharacteristicCosmo7; the
 * Request goes onto the shared RequestQueue, so nothing is written when the method is called, only
 * when the queue runs it. Bulk uploads (ephemeris, shared track, watch face) instead split their
 * data into child DataRequests through onSubReqWriteFlash, and two of them add a verify child
 * last. The singleton keeps the GATT handle, characteristic and parser that init sets, and init
 * must run before any command method because every builder reads mAnalytic for its request name.
 * Some success and failure handlers queue further commands, such as the 0x88 → 0x8A ↔ 0x8B
 * sport-record chain.
 */
package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.bean.BleFlash;
import cn.com.vallavo.bean.MessagesInfo;
import cn.com.vallavo.bean.ReqFindWatch;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.bean.TLEInfo;
import cn.com.vallavo.bean.TrackInfo;
import cn.com.vallavo.busi.EventRspSendMsg;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventAstroQuery;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventDefine;
import cn.com.vallavo.even.EventProgress;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.even.EventUpdateImageRes;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.service.analytic.BleSeviceCosmo7Analytic;
import cn.com.vallavo.utils.ClassCRC;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.util.HYLog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Cosmo7 协议蓝牙指令实现类
 */
public class BleSeviceCosmo7 {

    /**
     * GATT connection used for every write. While it is null, writeCharacteristicCosmo7 refuses to
     * write and returns false, which fails whatever request called it.
     */
    private BluetoothGatt mBleGatt;
    /**
     * The single characteristic that carries all outgoing frames. It is attached to each Request
     * as its mGattChar and also receives the bytes before each write.
     */
    private BluetoothGattCharacteristic mUartChar;
    /**
     * Parser for incoming 0x55-0xAA frames and source of the request names. It also holds the
     * sport-sync bean and the track body that the command methods store in it. init replaces it
     * with a new object, so whatever the previous parser held is no longer reachable from this
     * class.
     */
    private BleSeviceCosmo7Analytic mAnalytic;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile BleSeviceCosmo7 mInstance;

    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static BleSeviceCosmo7 getInstance(){
        if (mInstance == null) {
            synchronized (BleSeviceCosmo7.class) {
                if (mInstance == null) {
                    mInstance = new BleSeviceCosmo7();
                }
            }
        }
        return mInstance;
    }

    private final String TAG = BleSeviceCosmo7.class.getSimpleName();

    /** apollo芯片包大小 256byte */
    private final static int APOLLO_PACKET_TOTAL_SIZE = 256;
    /** 连接参数FF */
    private final byte[] CONN_PARAM_FAST = {(byte) 0x0F, (byte) 0x1E, (byte) 0x00,(byte) 0x90};
    /** 连接参数SS */
    private final byte[] CONN_PARAM_SLOW = {(byte) 0x64, (byte)0x96, (byte)0x00, (byte) 0x90};

    /**
     * True only after init received a non-null GATT. The characteristic argument plays no part in
     * this flag.
     */
    private boolean isCosmo7;

    public boolean isCosmo7() {
        return isCosmo7;
    }

    /**
     * Binds the GATT and characteristic used by all later writes and creates a fresh parser. A
     * null GATT marks the device as not Cosmo7 and makes every write return false, but a parser is
     * still created, so command methods can still build and queue requests.
     */
    public void init(BluetoothGatt characteristic, BluetoothGattCharacteristic charUart) {
        mBleGatt = characteristic;
        mUartChar = charUart;
        mAnalytic = new BleSeviceCosmo7Analytic();
        isCosmo7 = characteristic!=null;
    }

    /**
     * 最底层返回的数据
     *
     * @param mValue
     */
    public void onCharacteristicChanged(byte[] mValue) {
        // Assumes at least one byte.
        int length = mValue.length;
        byte mValueByte = mValue[0];
        // The log prefix is the first byte alone, or the first two joined by a dash: {0x55} logs
        // "55", and {0x55,0xAA,0x0D,...} logs "55-AA...".
        String madTosHead = length < 2 ? String.format("%02X", mValueByte) : String.format("%02X", mValueByte) + "-" + String.format("%02X", mValue[1]) + "...";
        HYLog.i(TAG, "BleSeviceCosmo7 -> onCharacteristicChanged 接收数据：(0x)" + madTosHead);

        // Only frames that start with the 0x55 0xAA sync pair reach the parser; one-byte frames
        // and any other prefix are logged and then dropped. The length test comes first, so
        // mValue[1] is never read out of range.
        if (length < 2 || mValue[0] != (byte) 0x55 || mValue[1] != (byte) 0xAA) {
            return;
        }

        // The null test covers a call before init, when no parser exists yet; the frame is then
        // ignored without any error.
        if (mAnalytic != null) {
            mAnalytic.analyticData(mValue);
            return;
        }
    }

    /**
     * 0x01 request with no payload, so the frame is 11 bytes (3 header, 4 length, 4 CRC). It is
     * retried on failure, and if it still fails, subscribers get an EventApolloVersion flagged
     * false with no data.
     */
    public void CMD_REQ_INFORMATION_APOLLO3() {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x01))
                .setBleGattChar(mUartChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        // When the Request carries no characteristic, the executor reports success
                        // without sending anything. The same pattern recurs in every command
                        // method below.
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x01, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x01) + " FAIL");
                        EventBus.getDefault().post(new EventApolloVersion(false, null, 0));
                    }
                });

        // The request is only queued here. The write happens when RequestQueue executes it, so
        // this method returns before anything is sent.
        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }


    /**
     * 读取连接参数(0x55-AA-02...)
     */
    public void CMD_REQ_CONN_DATA_READ() {
        // 0x02 read of the connection parameters. It is sent with no payload, has no response
        // waiter, is not retried, and a failure is only logged.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x02))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x02, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x02) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 修改蓝牙连接参数
     * @param isFast true：连接间隔15ms，fast
     *               false：连接间隔100ms，slow
     */
    public void CMD_REQ_CONN_DATA_UPDATE(final boolean isFast) {
        // 0x03 sends one of the two 4-byte parameter arrays as its payload, which gives a 15-byte
        // frame. It waits up to 10 s for a reply through the ConditionWaiter and is retried on
        // failure. A final failure posts the same negative EventApolloVersion as 0x01. The request
        // name and the waiter label produce the same direction text for either flag.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x03) + " param(" + (isFast ? "slow->fast)": "fast->slow)"))
                .setBleGattChar(mUartChar)
                .setRespMaxMillsTime(10 * 1000)
                .setRespWaiter(new ConditionWaiter(mAnalytic.common2String((byte) 0x03)
                        + " param(" + (!isFast ? "fast->slow)": "slow->fast)") + " param resp 55-AA-03-XX...", null))
                .setRetryOnFail(true)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x03, (isFast ? CONN_PARAM_FAST: CONN_PARAM_SLOW)));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x03) + " param(" + (isFast ? "slow->fast)": "fast->slow)") + " FAIL");
                        EventBus.getDefault().post(new EventApolloVersion(false, null, 0));
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }


    /**
     * 切换连接参数资料
     * @param isFast
     */
    public void CMD_REQ_CONN_DATA_SET_FAST_SLOW(final boolean isFast) {
        // 0x04 carries a single flag byte, 0x00 when isFast is true and 0x01 otherwise. Like 0x03
        // it attaches a response waiter, but it is not retried and sets no maximum response time
        // here.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x04)
                        + " param(" + (isFast ? "slow->fast)": "fast->slow)"))
                .setBleGattChar(mUartChar)
                .setRespWaiter(new ConditionWaiter(mAnalytic.common2String((byte) 0x04)
                        + " param(" + (!isFast ? "fast->slow)": "slow->fast)") + " param resp 55-AA-04-XX...", null))
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x04
                                    , (isFast ? new byte[]{ (byte)0x00 }: new byte[]{ (byte) 0x01 })));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x04)
                                + " param(" + (isFast ? "slow->fast)": "fast->slow)") + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * Mtu Request 协议
     */
    public void CMD_REQ_MTU_REQUEST() {
        // 0x05 MTU request with an empty payload; a failure only logs.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x05))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x05, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x05) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * ANCS 开关信息读(0x55-AA-06-XX-XX...)
     */
    public void CMD_REQ_ANCS_SWITCH_READ() {
        // 0x06 read of the notification switches. The payload is empty and the request is not
        // retried.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x06))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x06, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x06) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * ANCS 开关信息写
     */
    public void CMD_REQ_ANCS_SWITCH_WRITE(final boolean phoneSwitch, final boolean wxSwitch, final boolean qqSwitch, final boolean MsgSwitch) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x07))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // Builds a four-digit binary string with phone as the lowest bit, then
                            // wx, then qq, and Msg as the highest. Example: phone and qq on, wx
                            // and Msg off gives "0101".
                            String xInt = (MsgSwitch ? "1":"0") + (qqSwitch ? "1":"0") + (wxSwitch ? "1":"0") + (phoneSwitch ? "1":"0");
                            // Parses the string as base 2 and sends the result as a 4-byte
                            // little-endian int. "0101" becomes 5, so the payload is 05 00 00 00
                            // and the frame is 15 bytes.
                            byte[] value = int2Bytes(Integer.valueOf(xInt, 2));
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x07, value));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x07) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 断开蓝牙连接(0x55-AA-08-XX-XX...)
     */
    public void CMD_REQ_BLE_DISCONNECT() {
        // 0x08 disconnect request. It only sends the frame and does not close mBleGatt or change
        // any connection state in this class.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x08))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x08, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x08) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 时间同步(0x55-AA-09-XX-XX...)
     */
    public void CMD_REQ_CURRENT_TIME_WRITE(final byte[] times) {
        // 0x09 forwards the caller's time bytes unchanged as its payload, so the caller fixes
        // their layout. A null array produces an empty-payload frame, because packageCommand
        // treats null as length 0.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x09))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x09, times));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x09) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 天气信息写(0x55-AA-0A-XX-XX...)
     */
    public void CMD_REQ_WEATHER_INFO_WRITE(final IMessageBody message) {
        // 0x0A weather write. The payload comes from the message body when the request runs, not
        // when it is queued. A ConditionWaiter is attached, so the request waits for a reply.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x0A))
                .setBleGattChar(mUartChar)
                .setMessageBody(message)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + mAnalytic.common2String((byte) 0x0A) + " resp", null))
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        // makePDUString is called at execution time, so the bytes sent reflect the
                        // body's state when the queue reaches this request.
                        byte[] data = request.mBody.makePDUString();
                        HYLog.i(TAG, request.mBody.makeLogString());
                        // A null or empty PDU fails the request (false) before the characteristic
                        // test. The fail handler therefore runs even when there is no
                        // characteristic to write to.
                        if(null != data && data.length>0) {
                            if(null != request.mGattChar) {
                                return writeCharacteristicCosmo7(packageCommand((byte) 0x0A, data));
                            }
                            return true;
                        } else {
                            HYLog.i(TAG, mAnalytic.common2String((byte) 0x0A) + " message is null");
                        }
                        return false;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x0A) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 个人信息读(0x55-AA-0B-XX-XX...)
     */
    public void CMD_REQ_PERSONAL_INFO_READ() {
        // 0x0B personal info read with an empty payload.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x0B))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x0B, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x0B) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 个人信息写(0x55-AA-0C-XX-XX...)
     */
    public void CMD_REQ_PERSONAL_INFO_WRITE(final IMessageBody message) {
        // 0x0C personal info write. It follows the same empty-body rule as 0x0A but has no
        // response waiter.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x0C))
                .setBleGattChar(mUartChar)
                .setMessageBody(message)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        byte[] data = request.mBody.makePDUString();
                        HYLog.i(TAG, request.mBody.makeLogString());
                        if(null != data && data.length>0) {
                            if(null != request.mGattChar) {
                                return writeCharacteristicCosmo7(packageCommand((byte) 0x0C, data));
                            }
                            return true;
                        } else {
                            HYLog.i(TAG, mAnalytic.common2String((byte) 0x0C) + " message is null");
                        }
                        return false;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x0C) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 运动数据读(0x55-AA-0D-XX-XX...)
     */
    public void CMD_REQ_SPORTS_DATA_READ(final byte value) {
        // 0x0D read. The caller's single byte becomes a 1-byte payload, which gives a 12-byte
        // frame.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x0D))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x0D, new byte[]{value}));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x0D) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 运动数据写(0x55-AA-0E-XX-XX...)
     */
    public void CMD_REQ_SPORTS_DATA_WRITE(final IMessageBody messageBody) {
        // 0x0E sport settings write with a response waiter. setRetryOnFail is not called, so the
        // builder's default applies. Success and failure are both reported as an EventCode on
        // SportSettingInfo, with status 5 and 1 respectively.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x0E))
                .setBleGattChar(mUartChar)
                .setMessageBody(messageBody)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + mAnalytic.common2String((byte) 0x0E) + " resp", null))
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        byte[] data = request.mBody.makePDUString();
                        HYLog.i(TAG, request.mBody.makeLogString());
                        if(null != data && data.length>0) {
                            if(null != request.mGattChar) {
                                return writeCharacteristicCosmo7(packageCommand((byte) 0x0E, data));
                            }
                            return true;
                        } else {
                            HYLog.i(TAG, mAnalytic.common2String((byte) 0x0E) + " message is null");
                        }
                        return false;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.SportSettingInfo, 4, 5, new Date()));
                        HYLog.i(TAG, "requestWriteSportParam -> SuccessExe");
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.SportSettingInfo, 4, 1, new Date()));
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x0E) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * APP Message(Android)(0x55-AA-0F-XX-XX...)
     */
    public void CMD_REQ_APP_MESSAGE_ANDROID(final MessagesInfo messagesInfo) {
        // Message type 1 marks a phone call. Only in that case is the request built with
        // setExclusion(true).
        boolean isPhoneCall = messagesInfo.getMsgType() == 1;
        messagesInfo.makeLogString();
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x0F))
                .setBleGattChar(mUartChar)
                .setMessageBody(messagesInfo)
                .setRetryOnFail(false)
                .setExclusion(isPhoneCall)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        byte[] data = request.mBody.makePDUString();
                        HYLog.i(TAG, request.mBody.makeLogString());
                        if(null != data && data.length>0) {
                            if(null != request.mGattChar) {
                                return writeCharacteristicCosmo7(packageCommand((byte) 0x0F, data));
                            }
                            return true;
                        } else {
                            HYLog.i(TAG, mAnalytic.common2String((byte) 0x0F) + " message is null");
                        }
                        return false;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x0F) + " SuccessExe");
                        // Subscribers learn the send result through EventRspSendMsg: 0 here and -1
                        // in the fail handler.
                        EventBus.getDefault().post(new EventRspSendMsg(0));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x0F) + " FAIL");
                        EventBus.getDefault().post(new EventRspSendMsg(-1));
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 查找手机(0x55-AA-10-XX-XX...)
     */
    public void CMD_REQ_FIND_PHONE() {
        // 0x10 reply to a find-phone action. The payload is fixed, so every call sends the same
        // 13-byte frame.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x10))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // Two-byte payload: the parser's CMD_STATUS_SUCCESS value followed by
                            // 0x03.
                            byte[] value = new byte[]{ mAnalytic.CMD_STATUS_SUCCESS, (byte) 0x03 };
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x10, value));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x10) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 查找手表(0x55-AA-11-XX-XX...)
     */
    public void CMD_REQ_FIND_WATCH(final ReqFindWatch bean) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x11))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // opCode is narrowed to one byte, so only its low 8 bits are sent.
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x11, new byte[]{ (byte)bean.opCode }));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x11) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * Flash数据读(0x55-AA-81-XX-XX...)
     */
    public void CMD_REQ_FLASH_READ(final int readAddr, final int readSize) {
        // 0x81 flash read. The payload is the address followed by the size, each as 4
        // little-endian bytes.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x81))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            byte[] addr = int2Bytes(readAddr);
                            byte[] size = int2Bytes(readSize);
                            // Eight-byte payload, address first: reading 256 bytes at 0x1000 sends
                            // 00 10 00 00 00 01 00 00.
                            byte[] buffer = new byte[addr.length + size.length];
                            System.arraycopy(addr, 0, buffer,0, addr.length);
                            System.arraycopy(size, 0, buffer, addr.length, size.length);
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x81, buffer));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x81) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 星历更新(0x55-AA-84-XX-XX...)
     */
    public void CMD_REQ_ASTRO_UPDATE_START() {
        // 0x84 starts an ephemeris update. It is retried on failure and waits for a 55-AA-84
        // reply. Success posts an EventCode for TLE, and final failure posts EventUartProgress for
        // TLE with status 4.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x84))
                .setBleGattChar(mUartChar)
                .setRespWaiter(new ConditionWaiter(mAnalytic.common2String((byte) 0x84) + " Resp 55-AA-84-XX-XX-XX-XX", null))
                .setRetryOnFail(true)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        // The start event is posted each time the executor runs, before the write,
                        // so it is posted even when no characteristic is present and nothing is
                        // sent.
                        EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.STATE_START, 0, 0, false, false));
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x84, null));
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x84) + " SuccessExe");
                        EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.TLE, 0, 0, new Date()));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x84) + " FAIL");
                        EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.TLE, 4, 0, 0));
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 星历数据写(离线 0x55-AA-85...，在线 0x55-AA-86...)
     */
    public void CMD_REQ_ASTRO_DATA_WRITE(final TLEInfo astroinfo) {
        // A null info is rejected before anything is queued, so no fail handler runs and no event
        // is posted.
        if(null == astroinfo) {
            HYLog.i(TAG, "CMD_REQ_ASTRO_DATA_WRITE -> buffer is null");
            return;
        }
        HYLog.i(TAG, "CMD_REQ_ASTRO_DATA_WRITE ->下发星历(" + (astroinfo.isOnline() ? "在线星历":"离线星历") + ")tleFilePath：" + astroinfo.getTleFilePath());
        // Online data uses 0x86 and offline data 0x85. Casting to byte and then widening to int
        // stores -122 or -123, and each frame byte built from cmd casts it back to 0x86 or 0x85.
        final int cmd = astroinfo.isOnline() ? (byte) 0x86 : (byte) 0x85;
        // The whole upload hangs off this parent request, which allows up to 5 minutes for a
        // response. Its children are added only when it executes.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String(cmd))
                .setBleGattChar(mUartChar)
                .setMessageBody(astroinfo)
                .setRespMaxMillsTime(5 * 60 * 1000)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            HYLog.i(TAG, "CMD_REQ_ASTRO_DATA_WRITE -> onExecute : writeBack:" + BleFlash.WriteFlag.getString(BleFlash.WriteFlag.ASTRO));
                            // Three separate PDUs are built from the same info: the default one
                            // and two made from the named file pairs. Their lengths go into the
                            // header frame in that order.
                            byte[] data = astroinfo.makePDUString();
                            final int gLength = null != data? data.length: 0;
                            byte[] data1 = astroinfo.makePDUString("EPO_GR_3_1.DAT", "EPO_BDS_3.DAT");
                            final int bLength = null != data1? data1.length: 0;
                            byte[] data2 = astroinfo.makePDUString("EPO_GR_3_1.DAT", "EPO_GAL_3.DAT");
                            final int gaLength = null != data2? data2.length: 0;
                            HYLog.i(TAG, "CMD_REQ_ASTRO_DATA_WRITE -> onExecute : gpsLen:" + gLength + ", beidouLen:" + bLength + ", gelileoLen:" + gaLength);
                            // If any of the three PDUs is null or empty, the request fails without
                            // sending anything. The non-zero tests before each copy below
                            // therefore always pass.
                            if(0==gLength || 0==bLength || 0 == gaLength) {
                                return false;
                            }
                            // The three PDUs are concatenated as default, first pair, second pair.
                            // The CRC and the packet count are both computed over this combined
                            // buffer.
                            int total = gLength + bLength + gaLength;
                            byte[] datas = new byte[total];
                            int start = 0;
                            if(0 != gLength) {
                                System.arraycopy(data, 0, datas, 0, gLength);
                            }
                            start += gLength;
                            if(0 != bLength) {
                                System.arraycopy(data1, 0, datas, start, bLength);
                            }
                            start += bLength;
                            if(0 != gaLength) {
                                System.arraycopy(data2, 0, datas, start, gaLength);
                            }
                            // Each data frame carries a 9-byte header (0x55, 0xAA, cmd, 4-byte
                            // length, 2-byte item number), so a full frame is exactly getMtuSize()
                            // bytes. Example: with an MTU of 247, each chunk holds 238 bytes.
                            int split_mtu = HYBleCmd.getMtuSize() - 9;
                            int totalLength = datas.length;
                            // 子请求头
                            byte[] subHead = new byte[35];
                            // Header frame of 35 bytes: sync pair and cmd (3), length 28 (4), item
                            // 0 (2), three lengths (12), reserved zeros (8), CRC (4) and packet
                            // count (2). The length value 28 counts every byte after the length
                            // field.
                            start = 0;
                            subHead[start++] = (byte) 0x55;
                            subHead[start++] = (byte) 0xAA;
                            subHead[start++] = (byte) cmd;
                            // nLength(32)
                            subHead[start++] = (byte) 28;
                            subHead[start++] = (byte) 0;
                            subHead[start++] = (byte) 0;
                            subHead[start++] = (byte) 0;
                            // item(16)
                            subHead[start++] = (byte) 0;
                            subHead[start++] = (byte) 0;
                            // length(32)
                            subHead[start++] = (byte) (gLength & 0xFF);
                            // All multi-byte fields here are little-endian: a gLength of 1000 is
                            // written as E8 03 00 00.
                            subHead[start++] = (byte) (gLength >> 8 & 0xFF);
                            subHead[start++] = (byte) (gLength >> 16 & 0xFF);
                            subHead[start++] = (byte) (gLength >> 24 & 0xFF);
                            // length1(32)
                            subHead[start++] = (byte) (bLength & 0xFF);
                            subHead[start++] = (byte) (bLength >> 8 & 0xFF);
                            subHead[start++] = (byte) (bLength >> 16 & 0xFF);
                            subHead[start++] = (byte) (bLength >> 24 & 0xFF);
                            // length2(32)
                            subHead[start++] = (byte) (gaLength & 0xFF);
                            subHead[start++] = (byte) (gaLength >> 8 & 0xFF);
                            subHead[start++] = (byte) (gaLength >> 16 & 0xFF);
                            subHead[start++] = (byte) (gaLength >> 24 & 0xFF);
                            // 保留(64)，保持为0
                            start += 8;
                            // CRC(32)
                            int crc = ClassCRC.partialCrc(datas);
                            // Skipping 8 leaves the reserved bytes at zero, because new Java
                            // arrays are zero-filled. The CRC written here covers only the
                            // concatenated payload, not this header.
                            subHead[start++] = (byte) (crc & 0xFF);
                            subHead[start++] = (byte) (crc >> 8 & 0xFF);
                            subHead[start++] = (byte) (crc >> 16 & 0xFF);
                            subHead[start++] = (byte) (crc >> 24 & 0xFF);
                            // all pack(2)
                            int packCount = totalLength / split_mtu;
                            // The packet count is the ceiling of totalLength / split_mtu. For
                            // example, 1000 bytes at 238 per chunk gives 4 full chunks plus one of
                            // 48 bytes, so 5. It counts data frames only, not this header frame.
                            packCount += totalLength % split_mtu != 0? 1: 0;
                            subHead[start++] = (byte) (packCount & 0xFF);
                            subHead[start++] = (byte) (packCount >> 8 & 0xFF);
                            // The header becomes the first child, at progress offset 0 with a
                            // write length of 35, and has a response waiter attached.
                            onSubReqWriteFlash(request, totalLength, 0, 35, BleFlash.WriteFlag.ASTRO, subHead, true);

                            // 子请求数据项
                            int len = 0;
                            // Data items are numbered from 1, because item 0 is the header frame.
                            int item = 1;
                            while(totalLength - len > 0) {
                                // The last chunk takes whatever remains, so it may be shorter than
                                // split_mtu. With the 1000-byte example it holds 48 bytes.
                                int dataLen = Math.min(totalLength - len, split_mtu);
                                if(dataLen <= 0) {
                                    break;
                                }
                                byte[] itemBytes = new byte[dataLen];
                                System.arraycopy(datas, len, itemBytes, 0, itemBytes.length);
                                // Data项
                                byte[] writeHeadLen = new byte[9 + itemBytes.length];
                                int len0 = 0;
                                writeHeadLen[len0++] = (byte) 0x55;
                                writeHeadLen[len0++] = (byte) 0xAA;
                                writeHeadLen[len0++] = (byte) cmd;
                                // The length field counts the 2-byte item number plus the chunk,
                                // again the bytes after the length field. These frames carry no
                                // trailing CRC, unlike the frames packageCommand builds.
                                int dataLen02 = dataLen + 2;
                                writeHeadLen[len0++] = (byte) (dataLen02 & 0xFF);
                                writeHeadLen[len0++] = (byte) ((dataLen02 >> 8) & 0xFF);
                                writeHeadLen[len0++] = (byte) ((dataLen02 >> 16) & 0xFF);
                                writeHeadLen[len0++] = (byte) ((dataLen02 >> 24) & 0xFF);
                                // The item number is 2 bytes little-endian, so it wraps after
                                // 65535 chunks; the packet count in the header has the same 16-bit
                                // range.
                                writeHeadLen[len0++] = (byte) (item & 0xFF);
                                writeHeadLen[len0++] = (byte) (item >> 8 & 0xFF);

                                System.arraycopy(itemBytes, 0, writeHeadLen, len0, itemBytes.length);

                                // len is advanced before the child is built, so each child's
                                // progress offset is the byte count reached once its chunk is out:
                                // 238, 476, and so on up to totalLength.
                                len += dataLen;
                                onSubReqWriteFlash(request, totalLength, len, dataLen, BleFlash.WriteFlag.ASTRO, writeHeadLen, true);
                                item++;
                            }
                            // 子请求验证
                            CMD_REQ_ASTRO_DATA_VERIFY(request, !astroinfo.isOnline());
                        }
                        // At this point the header, data and verify children have been added to
                        // the parent in that order, and true ends the parent's own step.
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) cmd) + " FAIL");
                        // A failure of the parent itself is reported as a verify-error
                        // EventAstroQuery.
                        EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.VERIFY_RESULT_ERR, 0, 0, false, false));
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 星历数据验证(0x55-AA-87-XX-XX...)
     */
    public void CMD_REQ_ASTRO_DATA_VERIFY(Request request, final boolean isTra) {
        // 0x87 is never queued on its own; it is added as the last child of the given upload
        // request. The executor's request parameter hides the outer one, so the write checks the
        // child's own characteristic.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x87))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // 离线星历：01、在线星历：02
                            byte[] data = isTra? new byte[]{0x01}: new byte[]{0x02};
                            // One payload byte: 0x01 when isTra is true, which the upload passes
                            // as !isOnline, otherwise 0x02. The frame is 12 bytes.
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x87, data));
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x87) + " SuccessExe");
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x87) + " FAIL");
                        EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.VERIFY_RESULT_ERR, 0, 0, false, false));
                    }
                });

        request.addSubRequest(requestBuilder.build());
    }

    /**
     * 运动记录(0x55-AA-88...)
     */
    public void CMD_REQ_MAIN_DAY_DATA_READ(final SportData bean) {
        // 0x88 asks for one day's main record and allows up to 10 minutes for the reply. On
        // success it starts the 0x8A/0x8B chain. On failure it ends the sport sync as failed and
        // clears the stored bean.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x88))
                .setBleGattChar(mUartChar)
                .setRespMaxMillsTime(10 * 60 * 1000)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + mAnalytic.common2String((byte) 0x88) + " resp", null))
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x88)
                                + " -> onExecute date=" + bean.getmDate() + " index=" + (int) bean.getmActivityNumber());
                        // The bean is stored in the parser and progress is posted at execution
                        // time, before the write, even if the write then fails or nothing is sent.
                        mAnalytic.setMainDayDataBean(bean);
                        EventBus.getDefault().post(new EventProgress(EventDefine.SyncDataRequest.SportData, 0, new Date()));
                        if(null != request.mGattChar) {
                            byte[] data = bean.makePDUString();
                            // The PDU must have at least 4 bytes, yet only its first 3 are sent. A
                            // shorter PDU fails the request, so the fail handler ends the sync.
                            if(null != data && data.length>=4) {
                                byte[] datas = new byte[]{ data[0], data[1], data[2] };
                                return writeCharacteristicCosmo7(packageCommand((byte) 0x88, datas));
                            }
                            return false;
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x88) + " Success");
                        CMD_REQ_ACTIVITY_DATA_READ();
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x88) + " FAIL");
                        mAnalytic.completeSyncSportData(false);
                        mAnalytic.setMainDayDataBean(null);
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 运动记录(0x55-AA-8A-XX-XX...)
     */
    public void CMD_REQ_ACTIVITY_DATA_READ() {
        // 0x8A reads activity data with a 0x00 payload and allows up to 30 minutes for the reply.
        // Its success queues 0x8B, whose success queues 0x8A again, so the two alternate until a
        // 0x8A request fails. That failure handler is the only place in this class that saves data
        // and completes the sync as successful.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x8A))
                .setBleGattChar(mUartChar)
                .setRespMaxMillsTime(30 * 60 * 1000)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + mAnalytic.common2String((byte) 0x8A) + " resp", null))
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x8A, new byte[]{ 0x00 }));
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8A) + " Success");
                        CMD_REQ_ACTIVITY_DATA_READ_SUCCESS();
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8A) + " FAIL");
                        // isSportDataUpdateDone decides whether this failure is the normal end of
                        // the chain or an incomplete sync. In the not-done case nothing is cleaned
                        // up here, and the bean stays set.
                        if(mAnalytic.isSportDataUpdateDone()) {
                            HYLog.i(TAG, mAnalytic.common2String((byte) 0x8A) + "运动数据同步 ------ 完成");
                            // Without a logged-in user nothing is saved, and the sync completes as
                            // failed.
                            if(null == CommonApp.getInstance().getmUser()) {
                                HYLog.i(TAG, mAnalytic.common2String((byte) 0x8A) + " -> SuccessExe -> ERROR!!!(NULL==user)");
                                mAnalytic.completeSyncSportData(false);
                                mAnalytic.setMainDayDataBean(null);
                                return;
                            }
                            try {
                                // Any exception while saving is caught, so the sync is still
                                // completed, as failed, and the bean is cleared.
                                mAnalytic.saveMainDayDataBean(SettingLocalDataSource.getInstance());
                            } catch (Exception e) {
                                e.printStackTrace();
                                HYLog.i(TAG, mAnalytic.common2String((byte) 0x8A) + " -> FailExe : Exception!!info=" + e.toString());
                                mAnalytic.completeSyncSportData(false);
                                mAnalytic.setMainDayDataBean(null);
                                return;
                            }
                            HYLog.i(TAG, mAnalytic.common2String((byte) 0x8A) + " -> SuccessExe");
                            // The sync is reported complete only after saving succeeds. The bean
                            // is cleared on each of the three exits from the done branch.
                            mAnalytic.completeSyncSportData(true);
                            mAnalytic.setMainDayDataBean(null);
                        } else {
                            HYLog.i(TAG, mAnalytic.common2String((byte) 0x8A) + "运动数据同步 ------ 未完成");
                        }
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 运动记录(0x55-AA-8B-XX-XX...)
     */
    public void CMD_REQ_ACTIVITY_DATA_READ_SUCCESS() {
        // 0x8B is queued after each successful 0x8A, with no payload and a 10 s reply limit. Its
        // success queues 0x8A for the next round. Its failure only logs, which ends the chain
        // without completing the sync.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x8B))
                .setBleGattChar(mUartChar)
                .setRespMaxMillsTime(10 * 1000)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + mAnalytic.common2String((byte) 0x8B) + " resp", null))
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x8B, null));
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8B) + " Success");
                        CMD_REQ_ACTIVITY_DATA_READ();
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8B) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     *
     * 共享跟踪(0x55-AA-8C-XX-XX...)
     * int cmdType  0：启动更新，1：更新轨迹头
     */
    public void CMD_REQ_SHARED_TRACK_UPDATE_START(final int cmdType, final TrackInfo body) {
        // For cmdType 0 the track body is stored in the parser immediately, when this method is
        // called, not when the request runs.
        if (cmdType == 0) {
            mAnalytic.setTrackBody(body);
        }
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x8C))
                .setBleGattChar(mUartChar)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + mAnalytic.common2String((byte) 0x8C) + " resp", null))
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            byte[] data;
                            // cmdType 0 sends the single byte 0x00. Any other value sends 0x01
                            // followed by the first array from makePDUArray, so body must be
                            // non-null in that case.
                            if(cmdType == 0){
                                data = new byte[]{ 0x00 };
                            } else {
                                byte[] tmp = body.makePDUArray()[0];
                                data = new byte[tmp.length + 1];
                                data[0] = 0x01;
                                System.arraycopy(tmp, 0, data, 1, tmp.length);
                            }
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x8C, data));
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8C) + " SuccessExe: " + (cmdType == 0? "共享轨迹更新启动": "共享轨迹更新轨迹头"));
                        // Only cmdType 1 chains into the data upload. Other non-zero values send
                        // the header payload but stop here.
                        if (cmdType == 1) {
                            CMD_REQ_SHARED_TRACK_DATA_WRITE(body);
                        }
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8C) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 共享跟踪(0x55-AA-8D...)
     */
    public void CMD_REQ_SHARED_TRACK_DATA_WRITE(final TrackInfo body) {
        // 0x8D track upload. It chunks the body's data like the ephemeris upload, but without a
        // header frame, then adds the 0x8E verify child last.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x8D))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // The chunked bytes come from makeDatasArray, not from the
                            // makePDUArray header that 0x8C sends.
                            byte[] datas = body.makeDatasArray();
                            // The chunks use the same 9-byte frame header as the ephemeris chunks,
                            // so each full frame is getMtuSize() bytes.
                            int split_mtu = HYBleCmd.getMtuSize() - 9;
                            int totalLength = datas.length;
                            // 子请求数据项
                            int len = 0;
                            // Items start at 0 here because no header frame comes before them.
                            int item = 0;
                            // If the data array is empty, this loop is skipped and only the verify
                            // child is added.
                            while(totalLength - len > 0) {
                                int dataLen = Math.min(totalLength - len, split_mtu);
                                if(dataLen <= 0) {
                                    break;
                                }
                                byte[] itemBytes = new byte[dataLen];
                                System.arraycopy(datas, len, itemBytes, 0, itemBytes.length);
                                // Data项
                                byte[] writeHeadLen = new byte[9 + itemBytes.length];
                                int len0 = 0;
                                writeHeadLen[len0++] = (byte) 0x55;
                                writeHeadLen[len0++] = (byte) 0xAA;
                                writeHeadLen[len0++] = (byte) 0x8D;
                                int dataLen02 = dataLen + 2;
                                writeHeadLen[len0++] = (byte) (dataLen02 & 0xFF);
                                writeHeadLen[len0++] = (byte) ((dataLen02 >> 8) & 0xFF);
                                writeHeadLen[len0++] = (byte) ((dataLen02 >> 16) & 0xFF);
                                writeHeadLen[len0++] = (byte) ((dataLen02 >> 24) & 0xFF);
                                writeHeadLen[len0++] = (byte) (item & 0xFF);
                                writeHeadLen[len0++] = (byte) (item >> 8 & 0xFF);

                                System.arraycopy(itemBytes, 0, writeHeadLen, len0, itemBytes.length);

                                len += dataLen;
                                // writeBack 4 selects the track progress event on code 1206 in
                                // onSubReqWriteFlash. Each chunk child has a response waiter.
                                onSubReqWriteFlash(request, totalLength, len, dataLen, 4, writeHeadLen, true);
                                item++;
                            }
                            // 子请求验证
                            CMD_REQ_SHARED_TRACK_DATA_VERIFY(request);
                        }
                        // True is returned once the children are added. A missing characteristic
                        // also returns true but adds no children at all.
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8D) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 共享跟踪(0x55-AA-8E-XX-XX...)
     */
    public void CMD_REQ_SHARED_TRACK_DATA_VERIFY(Request request) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x8E))
                .setBleGattChar(mUartChar)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + mAnalytic.common2String((byte) 0x8E) + " resp", null))
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x8E, null));
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8E) + " SuccessExe");
                        // Success is announced as an EventCode on the same code 1206 that the
                        // chunk progress events use.
                        EventBus.getDefault().post(new EventCode(1206, 5, 5, new Date()));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8E) + " FAIL");
                    }
                });

        // Added to the upload request after the data children created before this call.
        request.addSubRequest(requestBuilder.build());
    }

    /**
     * 训练计划(0x55-AA-8F...)
     */
    public void CMD_REQ_TRAIN_PLAN_REQUEST_UUID() {
        // 0x8F, 0x90, 0x92 and 0x93 all send an empty payload and only log on failure.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x8F))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x8F, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x8F) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 训练计划(0x55-AA-90...)
     */
    public void CMD_REQ_TRAIN_PLAN_DATA_WRITE() {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x90))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x90, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x90) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 训练计划(0x55-AA-91...)
     */
    public void CMD_REQ_TRAIN_PLAN_DATA_VERIFY(final int value) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x91))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // The value is sent as 4 little-endian bytes: 1 becomes 01 00 00 00.
                            byte[] datas = int2Bytes(value);
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x91, datas));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x91) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 训练计划(0x55-AA-92...)
     */
    public void CMD_REQ_TRAIN_PLAN_RESULT_REQUEST_UUID() {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x92))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x92, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x92) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 训练计划(0x55-AA-93...)
     */
    public void CMD_REQ_TRAIN_PLAN_RESULT_DATA_READ() {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x93))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x93, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x93) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * 训练计划(0x55-AA-94...)
     */
    public void CMD_REQ_TRAIN_PLAN_NOTIFY_SWITCH(final boolean isOpenDataNotify, final boolean isOpenResultNotify) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x94))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            byte[] data = new byte[2];
                            // Each flag maps to 0x01 for on and 0x02 for off; 0x00 is never sent.
                            data[0] = (byte) (isOpenDataNotify? 0x01: 0x02);
                            data[1] = (byte) (isOpenResultNotify? 0x01: 0x02);
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x94, data));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x94) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * watchFace(0x55-AA-95...)
     */
    public void CMD_REQ_WATCH_FACE_INFO() {
        // 0x95 watch face info query with an empty payload.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x95))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x95, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x95) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * watchFace(0x55-AA-96...)
     */
    public void CMD_REQ_WATCH_FACE_DATA_WRITE_START(final int index) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x96))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // The index is sent in 2 little-endian bytes, so only its low 16 bits
                            // count: 300 becomes 2C 01.
                            byte[] datas = int2TwoBytes(index);
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x96, datas));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x96) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * watchFace(0x55-AA-97...)
     */
    public void CMD_REQ_WATCH_FACE_DATA_WRITE(final byte[] buffer) {
        // Null or empty buffers are rejected before queuing, so no request or event follows.
        if(null == buffer || buffer.length==0) {
            HYLog.i(TAG, "CMD_REQ_WATCH_FACE_DATA_WRITE -> buffer is null");
            return;
        }
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x97))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            // The CRC covers only the raw face data. It is placed in front of the
                            // data as 4 little-endian bytes, so the stream sent is CRC followed by
                            // data.
                            final int crc = ClassCRC.partialCrc(buffer);
                            HYLog.i(TAG, "CMD_REQ_WATCH_FACE_DATA_WRITE -> onExecute : writeBack:" + BleFlash.WriteFlag.getString(BleFlash.WriteFlag.DIAL)+ ", CRC:" + crc + ", dataLen:" + buffer.length);
                            byte[] crcBytes = int2Bytes(crc);
                            byte[] datas = new byte[crcBytes.length + buffer.length];
                            System.arraycopy(crcBytes, 0, datas, 0, crcBytes.length);
                            System.arraycopy(buffer, 0, datas, crcBytes.length, buffer.length);

                            // Unlike the other uploads, the chunk size here comes from a fixed
                            // constant rather than the MTU. Each chunk is also wrapped by
                            // packageCommand, which adds its own 7-byte header and 4-byte CRC.
                            // With the 512 named in the note, a 1000-byte buffer becomes 1004
                            // bytes and is sent as chunks of 512 and 492.
                            int split_mtu = BleFlash.WRITE_LENGTH_MAX_COSMO7; // 每包512字节数据
                            int totalLength = datas.length;
                            int len = 0;
                            while(totalLength - len > 0) {
                                int dataLen = Math.min(totalLength - len, split_mtu);
                                if(dataLen <= 0) {
                                    break;
                                }
                                byte[] itemBytes = new byte[dataLen];
                                System.arraycopy(datas, len, itemBytes, 0, itemBytes.length);
                                len += dataLen;

                                byte[] writeHeadLen = packageCommand((byte) 0x97, itemBytes);

                                HYLog.i(TAG, "CMD_REQ_WATCH_FACE_DATA_WRITE -> onExecute : item length:" + dataLen + "，offset:" + len);
                                // These children use the overload without a response waiter. The
                                // DIAL flag makes each one post dial progress before its write.
                                onSubReqWriteFlash(request, totalLength, len, dataLen, BleFlash.WriteFlag.DIAL, writeHeadLen);
                            }
                            // No verify child is added here; 0x98 is a separate call that takes
                            // its CRC from the caller.
                            return true;
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x97) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * watchFace(0x55-AA-98...)
     */
    public void CMD_REQ_WATCH_FACE_DATA_VERIFY(final int finalCRC) {
        // 0x98 sends the caller's CRC as 4 little-endian bytes.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x98))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            byte[] datas = int2Bytes(finalCRC);
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x98, datas));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x98) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * watchFace(0x55-AA-99...)
     */
    public void CMD_REQ_WATCH_FACE_ACTIVE() {
        // 0x99 with no payload.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                .setRequestName(mAnalytic.common2String((byte) 0x99))
                .setBleGattChar(mUartChar)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if(null != request.mGattChar) {
                            return writeCharacteristicCosmo7(packageCommand((byte) 0x99, null));
                        }
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, mAnalytic.common2String((byte) 0x99) + " FAIL");
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    /**
     * Shorthand that adds a child with no response waiter.
     */
    private void onSubReqWriteFlash(final Request request, final int totalSize, final int offset, final int wLength, final int writeBack, final byte[] datas) {
        onSubReqWriteFlash(request, totalSize, offset, wLength, writeBack, datas, false);
    }

    /**
     * Adds one already-framed chunk as a child of request. totalSize and offset become the
     * DataRequest progress values that the executor passes into the progress event chosen by
     * writeBack. wLength appears only in the name and the logs.
     */
    private void onSubReqWriteFlash(final Request request, final int totalSize, final int offset, final int wLength, final int writeBack, final byte[] datas, boolean waiter) {
        Request.DataRequest.DataRequestBuilder builder = new Request.DataRequest.DataRequestBuilder();
        builder.setWaitGapExe(false);
        builder.setRetryOnFail(false);
        builder.setTotalAndCurProgress(totalSize, offset);// 升级进度
        builder.setRequestName("onSubReqWriteFlash writeLen : " + wLength + "(" + offset + "/" + totalSize + ")");
        // With waiter true, the child gets a ConditionWaiter labelled with the writeBack name;
        // otherwise it gets none.
        builder.setRespWaiter(waiter? new ConditionWaiter("onSubReqWriteFlash write "
                + "<" + BleFlash.WriteFlag.getString(writeBack) + "> "
                + "Tx Data:", null): null);
        builder.setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request0) {
                        Request.DataRequest dataRequest = (Request.DataRequest) request0;
                        // The progress event is posted before the write, so it reports the offset
                        // this chunk reaches once sent. The two update events carry only the
                        // current offset, not the total. A writeBack that matches none of these
                        // branches posts no event but is still written.
                        if(4 == writeBack) {
                            EventBus.getDefault().post(new EventUartProgress(1206
                                    , 1, dataRequest.mTotal, dataRequest.mCurr));
                        } else if(BleFlash.WriteFlag.DIAL == writeBack) {
                            EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.DIAL
                                    , 1, dataRequest.mTotal, dataRequest.mCurr));
                        } else if(BleFlash.WriteFlag.DFU_BLE_BIN == writeBack) {
                            EventBus.getDefault().post(new EventBleUpdate((byte) 1, 6, dataRequest.mCurr));
                        } else if(BleFlash.WriteFlag.DFU_APOLLO_BIN == writeBack) {
                            EventBus.getDefault().post(new EventBleUpdate((byte) 1, 15, dataRequest.mCurr));
                        } else if(BleFlash.WriteFlag.UPDATE_IMAGE_RES == writeBack) {
                            EventBus.getDefault().post(new EventUpdateImageRes(2, dataRequest.mCurr));
                        }
                        // datas is already a complete frame, so it is written as is, without
                        // packageCommand.
                        return writeCharacteristicCosmo7(datas);
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, "onSubReqWriteFlash -> SuccessExe totalSize:" + totalSize
                                + " /offset:" + offset + " /wLength:" + wLength + " /writeBack:" + BleFlash.WriteFlag.getString(writeBack));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, "onSubReqWriteFlash -> FailExe totalSize:" + totalSize
                                + " /offset:" + offset + " /wLength:" + wLength + " /writeBack:" + BleFlash.WriteFlag.getString(writeBack));
                    }
                });
        request.addSubRequest(builder.build());
    }

    /**
     * 按MTU分包写入数据
     */
    private void writeCharacteristicCosmo7(final Request request, final byte[] buffer) {
        // Buffers no larger than getMtuSize() are written immediately, outside the queue. Larger
        // ones are split into MTU-sized children.
        if (buffer.length <= HYBleCmd.getMtuSize()) {
            writeCharacteristicCosmo7(buffer);
            return;
        }
        int len = 0;
        // The chunks here are plain slices with no header. Example: 600 bytes at an MTU of 247
        // become 247, 247 and 106.
        while(buffer.length - len > 0) {
            int dataLen = Math.min(buffer.length - len, HYBleCmd.getMtuSize());
            if(dataLen <= 0) {
                break;
            }
            byte[] itemBytes = new byte[dataLen];
            System.arraycopy(buffer, len, itemBytes, 0, itemBytes.length);
            len+=dataLen;
            Request.DataRequest.DataRequestBuilder builder = new Request.DataRequest.DataRequestBuilder();
            builder.setWaitGapExe(false);
            // These children retry on failure, unlike the flash-write children built by
            // onSubReqWriteFlash.
            builder.setRetryOnFail(true);
            builder.setTotalAndCurProgress(buffer.length, len);// 升级进度
            builder.setRequestName("BleSeviceCosmo7 -> Writing characteristic --> item: " + len);
            // The slice is stored in the DataRequest and read back from mDatas at execution time.
            builder.setDataAndSize(itemBytes, HYBleCmd.getMtuSize())
                    .setExecutor(new Request.RequestExecutor() {
                        @Override
                        public boolean onExecute(Request request0) {
                            Request.DataRequest dataRequest = (Request.DataRequest) request0;
                            return writeCharacteristicCosmo7(dataRequest.mDatas);
                        }
                    });
            request.addSubRequest(builder.build());
        }
    }

    /**
     * 写入特征值
     */
    protected boolean writeCharacteristicCosmo7(byte[] writeValue) {
        boolean isWriteSuccess = false;
        // Both the GATT and the characteristic are required. Without either, the write returns
        // false, which fails the calling request.
        if (mBleGatt == null || mUartChar == null) {
            HYLog.i(TAG, "BleSeviceCosmo7 -> Writing characteristic gatt or char is null");
            return false;
        }
        HYLog.i(TAG, "BleService -> BleSeviceCosmo7 -> Writing characteristic "
                + "\ncharUuid:" + mUartChar.getUuid().toString()
                + "\nwriteValue:" + ParserUtils.parse(writeValue));
        // The value must be set on the characteristic before writeCharacteristic, which sends
        // whatever the characteristic holds.
        mUartChar.setValue(writeValue);
        // Android returns true when the write was started, not when the device acknowledged it.
        // That boolean becomes the executor's result.
        isWriteSuccess = mBleGatt.writeCharacteristic(mUartChar);
        HYLog.i(TAG, "BleSeviceCosmo7 -> Writing characteristic 写入数据：" + isWriteSuccess);
        // ON_WRITE is posted after every attempt that gets this far, whether or not the write
        // started.
        EventBus.getDefault().post(new EventBleState(BleState.ON_WRITE, writeValue));
        return isWriteSuccess;
    }

    /**
     * 包装命令成蓝牙所需要的格式
     *
     * @param cmd   命令
     * @param datas 数据内容
     * @return 需要写入蓝牙的byte数组
     */
    private byte[] packageCommand(byte cmd, byte[] datas) {
        // Frame layout: 0x55 0xAA cmd, a 4-byte little-endian length, the payload, then a 4-byte
        // little-endian CRC over everything before it.
        byte[] header = new byte[]{(byte) 0x55, (byte) 0xAA, cmd};
        int length = datas == null ? 0 : datas.length;
        // The length value is the payload length plus 4, i.e. the payload plus the trailing CRC.
        // An empty payload writes 04 00 00 00, and a 2-byte payload writes 06 00 00 00.
        byte[] dataLength = int2Bytes(length + 4);
        int origLength = header.length + dataLength.length + length;
        byte[] tempDatas = new byte[origLength];
        int index = 0;
        System.arraycopy(header, 0, tempDatas, 0, header.length);
        index += header.length;
        System.arraycopy(dataLength, 0, tempDatas, index, dataLength.length);
        index += dataLength.length;
        if (datas != null && length != 0) {
            System.arraycopy(datas, 0, tempDatas, index, datas.length);
        }
        // The CRC is taken over header, length and payload. The total frame size is payload + 11,
        // so 11 bytes with no payload.
        int crcValue = ClassCRC.partialCrc(tempDatas);
        byte[] crcBytes = int2Bytes(crcValue);
        byte[] bytes = new byte[origLength + crcBytes.length];
        System.arraycopy(tempDatas, 0, bytes, 0, origLength);
        System.arraycopy(crcBytes, 0, bytes, origLength, crcBytes.length);
        return bytes;
    }

    /**
     * int转byte[]
     *
     * @param res 值
     * @return value
     */
    private byte[] int2Bytes(int res) {
        // Little-endian: 0x12345678 gives 78 56 34 12. Negative values keep their two's-complement
        // bytes, so -1 gives FF FF FF FF.
        byte[] targets = new byte[4];
        targets[0] = (byte) (res & 0xff); // 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);
        targets[2] = (byte) ((res >> 16) & 0xff);
        targets[3] = (byte) ((res >> 24) & 0xff); // 最高位
        return targets;
    }

    /**
     * Keeps only the low 16 bits, low byte first, so 65536 gives 00 00.
     */
    private byte[] int2TwoBytes(int res) {
        byte[] targets = new byte[2];
        targets[0] = (byte) (res & 0xff); // 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);
        return targets;
    }

}
