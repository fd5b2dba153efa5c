package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import cn.com.vallavo.bean.IMessageBodyEx;
import cn.com.vallavo.bean.ReqTrainPlanSwitchBean;
import cn.com.vallavo.bean.RspTrainPlanAddressEraseBean;
import cn.com.vallavo.bean.RspTrainPlanResultAddressEraseBean;
import cn.com.vallavo.bean.TrainPlanResultAddressBean;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventTrainPlanResultUUID;
import cn.com.vallavo.even.EventTrainPlanSwitch;
import cn.com.vallavo.even.EventTrainPlanUUID;
import cn.com.vallavo.even.EventTrainPlanWrite;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the training plan, training result and track flash requests on mFlashChar. Most of them
 * are wrapper requests that queue a get-address step before the step that uses the address.
 */
public class BleSeviceApollo extends BleSeviceBase {

    protected BluetoothGatt mBleGatt;
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;

    private IMessageBodyEx trackBodyEx;

    private RspTrainPlanAddressEraseBean mRspTrainPlanAddressEraseBean;

    private RspTrainPlanResultAddressEraseBean mRspTrainPlanResultAddressEraseBean;

    /**
     * Flash address used by the write-plan-data step, read at the time that step executes.
     */
    private int mTrainPlanAddress;

    /**
     * Returns distance divided by frequency for each index, using integer division and capped at
     * 180. A frequency of 0 gives 0. For example, 3000/20 gives 150 and 5000/20 gives 180. Only
     * the length of the shorter array is used, and null is returned if either array is null.
     */
    int[] getStrideData(int[] dis,int[] freq){
        if (null!= dis && null != freq){
            int length = Math.min(dis.length,freq.length);
            int[] ret=new int[length];
            for (int i=0;i<length;i++){

                if (freq[i] == 0){
                    ret[i] = 0;
                } else {

                    int value = dis[i] / freq[i];
                    if ( value > 180){
                        value = 180;
                    }
                    ret[i] = value;
                }

            }
            return ret;
        }

        return null;

    }

    private boolean dispatchTrackAddrResp(byte[] value){
        HYLog.i("DK_BLE_BUSI", " dispatchTrackAddrResp ");
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        int result = parseUtil.getIntValue(20,1);

        // Result 2 is handled here by posting an EventCode and returning true. Only result 1
        // continues to the flash writes, and any other value returns false.
        if (result == 2 ){
            HYLog.i("DK_BLE_BUSI", "dispatchTrackAddrResp ERROR!! (result == CMD_NO_SPACE)");
            EventBus.getDefault().post(new EventCode(1206,19,1,new Date()));
            return true;
        }

        if (result != 1 ){
            HYLog.i("DK_BLE_BUSI", "dispatchTrackAddrResp ERROR!! (result == "+ "result"+")");
            return false;
        }

        int number = parseUtil.getIntValue(20,5);
        int eraseAddr = parseUtil.getIntValue(20,9);
        int naviAddr = parseUtil.getIntValue(20,13);

        HYLog.i("DK_BLE_BUSI", "number= " +number + " eraseAddr = " + String.format("0x%08X",eraseAddr) + " naviAddr = "+String.format("0x%08X",naviAddr));

        // The body arrays come from trackBodyEx, so without it there is nothing to write and the
        // response is rejected.
        if (trackBodyEx == null){
            HYLog.i("DK_BLE_BUSI", "dispatchTrackAddrResp " + "ERROR!!(trackBodyEx == null)");
            return false;
        }

        byte[] body_gps_dis_data = trackBodyEx.makePDUArray()[1];
        byte[] body_speed_data = trackBodyEx.makePDUArray()[2];

        int bodySize0 = body_gps_dis_data.length;
        int bodySize1 = body_speed_data.length;


        int naviSize = bodySize0 + bodySize1;//two body
        int naviAddrEnd = naviAddr+naviSize;

        trackBodyEx.setExtra(number);
        // The two bodies sit back to back from naviAddr. For example, naviAddr 0x1000, bodySize0
        // 100 and bodySize1 50 give body 0 at 0x1000..0x1064 and body 1 at 0x1064..0x1096,
        // matching the layout of body_data below.
        trackBodyEx.addProtocolAddr(0,naviAddr,naviAddr+bodySize0);
        trackBodyEx.addProtocolAddr(1,naviAddr+bodySize0,naviAddrEnd);

        // The header is taken only after the record count and both address ranges have been set on
        // trackBodyEx just above, so keep this line below those three calls.
        byte[] head_data = trackBodyEx.makePDUArray()[0];
        byte[] body_data = new byte[naviSize];

        System.arraycopy(body_gps_dis_data,0,body_data,0,bodySize0);
        System.arraycopy(body_speed_data,0,body_data,bodySize0,bodySize1);

        // Three flash steps are issued in this order: erase from eraseAddr for the header plus
        // both bodies, write the joined bodies at naviAddr, then queue the header write as a
        // sub-request.
        onFlashEraseRaw(null,eraseAddr,head_data.length+body_data.length, 2);

        onReqWriteFlash(null,4,naviAddr,body_data);

        onSubReqWriteTrackHeader(head_data);


        return true;
    }

    private void onSubReqWriteTrackHeader(final byte[] headData){
        Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName("Write Track Header")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRespWaiter(new ConditionWaiter("Resp Write Track Header 0X8C", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "onSubReqWriteTrackHeader -> onExecute ");

                        if (request.mGattChar != null){
                            byte[] headAddrValue = new byte[ headData.length +1];
                            // The header bytes are sent after a leading opcode byte of 12.
                            headAddrValue[0] = 12;
                            System.arraycopy(headData,0,headAddrValue,1,headData.length);
                            request.mGattChar.setValue(headAddrValue);
                        }

                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onSubReqWriteTrackHeader -> SuccessExe ");
                        EventBus.getDefault().post(new EventCode(1206,5,5,new Date()));
                    }
                });

        // The header write is added as a sub-request, so it runs under the request currently being
        // handled rather than at the end of the main queue.
        RequestQueue.getInstance().addSubRequest(builder.build());
    }

    private String parseString(byte[] srcBytes,int offset,int len){
        if (srcBytes == null || srcBytes.length == 0){
            return "";
        }

        char[] hexBytesNumber = "0123456789".toCharArray();
        char[] hexBytesLetter = "ABCDEF".toCharArray();
        int byteNow;

        StringBuilder strBuilder = new StringBuilder();

        for (int index = 0; index < len; index++) {
            // Bytes equal to 0xFF are skipped. Of the rest, only the characters 0-9, A-F and a-f
            // are kept; all other bytes are dropped.
            if ( ( srcBytes[offset + index] & 0x00FF ) != 0x00FF ){

                byteNow  = srcBytes[offset + index] & 0x00FF;

                if ((byteNow >= 0x30) && (byteNow <= 0x39)){
                    strBuilder.append(hexBytesNumber[byteNow - 0x30]);
                }

                if ((byteNow >= 0x41) && (byteNow <= 0x46)){
                    strBuilder.append(hexBytesLetter[ (int) byteNow - 0x41]);
                }

                byteNow  = srcBytes[offset + index] & 0x00FF;
                if ((byteNow >= 0x61) && (byteNow <= 0x66)){
                    strBuilder.append(hexBytesLetter[ byteNow - 0x61]);
                }
            }
        }

        // The letters are gathered in upper case and lowered here, so input in either case yields
        // the same lower-case string.
        return strBuilder.toString().toLowerCase();
    }

    private EventTrainPlanUUID parseRspTrainPlanUUID(byte[] value) {
        String strMd5 = null;
        String strUUID = null;

        String strStartTime = null;
        String strStopTime = null;

        String strSwHintTime = null;

        // The fields read below go up to offset 0x49, so at least 0x4A bytes are needed. A shorter
        // or null value yields an event with its flag false and null strings.
        if (value == null || value.length < 0x4A ) {
            return new EventTrainPlanUUID(false, strMd5, strUUID,strStartTime,strStopTime,0,strSwHintTime);
        }

        //md5
        strMd5 = parseString(value,0x01,0x20);

        //uuid
        strUUID = parseString(value, 0x21, 0x20);

        //time start
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        int timeStartYear = parseUtil.getIntValue(17, 0x41);
        // A byte of 255 in any date, switch or time field is treated as 0, so an all-0xFF block
        // formats as year 2000 with month and day 00.
        if (255 == timeStartYear ){
            timeStartYear = 0;
        }
        int timeStartMonth = parseUtil.getIntValue(17, 0x42);
        if (255 == timeStartMonth ){
            timeStartMonth = 0;
        }
        int timeStartDays = parseUtil.getIntValue(17, 0x43);
        if (255 == timeStartDays ){
            timeStartDays = 0;
        }

        StringBuffer startStrBuffer = new StringBuffer();
        // The year is stored as an offset from 2000: a byte of 0 or 255 gives 2000.
        startStrBuffer.append(String.format("%d-%02d-%02d",timeStartYear + 2000,timeStartMonth,timeStartDays));


        //time stop
        int timeStopYear = parseUtil.getIntValue(17, 0x44);
        if (255 == timeStopYear ){
            timeStopYear = 0;
        }
        int timeStopMonth = parseUtil.getIntValue(17, 0x45);
        if (255 == timeStopMonth ){
            timeStopMonth = 0;
        }
        int timeStopDays = parseUtil.getIntValue(17, 0x46);
        if (255 == timeStopDays ){
            timeStopDays = 0;
        }

        StringBuffer stopStrBuffer = new StringBuffer();
        stopStrBuffer.append(String.format("%d-%02d-%02d",timeStopYear + 2000,timeStopMonth,timeStopDays));


        //sw
        int switchVal = parseUtil.getIntValue(17, 0x47);
        if (255 == switchVal ){
            switchVal = 0;
        }

        int hour = parseUtil.getIntValue(17, 0x48);
        if (255 == hour ){
            hour = 0;
        }
        int minute= parseUtil.getIntValue(17, 0x49);
        if (255 == minute ){
            minute= 0;
        }

        StringBuffer hintStrBuffer = new StringBuffer();
        hintStrBuffer.append(String.format(TimeUtil.FORMAT19,hour,minute));

        HYLog.i("DK_BLE_BUSI","parseRspTrainPlanUUID -> md5 = " + strMd5 + " uuid = " + strUUID
         + " startTime=" + startStrBuffer.toString() + " stopTime=" + stopStrBuffer.toString()
         + " swHint=" + switchVal +" hintTime=" + hintStrBuffer.toString()
        );

        EventTrainPlanUUID eventTrainPlanUUID = new EventTrainPlanUUID(true,strMd5,strUUID,
                startStrBuffer.toString(),stopStrBuffer.toString(),switchVal,hintStrBuffer.toString());

        return eventTrainPlanUUID;
    }

    private EventTrainPlanResultUUID parseRspTrainPlanResultUUID(byte[] value){
        // A status byte plus two 32-byte fields makes 65 (0x41) bytes the minimum.
        if (value == null || value.length < 0x41 ) {
            return new EventTrainPlanResultUUID(false,null,null);
        }

        String strMd5,strUUID;

        ByteParseUtil parseUtil = new ByteParseUtil();

        //md5
        byte[] md5Data = new byte[32];
        // Each 32-byte field is copied into its own buffer, so getStringValue(0) sees only that
        // field and not the bytes after it.
        System.arraycopy(value,0x01,md5Data,0,32);

        parseUtil.setValue(md5Data);
        strMd5 = parseUtil.getStringValue(0);

        //uuid
        byte[] uuidData = new byte[32];
        System.arraycopy(value,0x21,uuidData,0,32);

        parseUtil.setValue(uuidData);
        strUUID = parseUtil.getStringValue(0);

        HYLog.i("DK_BLE_BUSI","parseRspTrainPlanResultUUID -> md5 = " + strMd5 + " uuid = " + strUUID);


        EventTrainPlanResultUUID event = new EventTrainPlanResultUUID(true,strMd5,strUUID);
        return event;
    }

    /**
     * Returns null for null input or input shorter than 8 bytes. Otherwise, the address is read
     * from offset 1 and the size from offset 5.
     */
    private RspTrainPlanAddressEraseBean parseTrainPlanEraseAddress(byte[] value){
        if (value == null || value.length < 0x08 ) {
            return null;
        }

        RspTrainPlanAddressEraseBean bean = new RspTrainPlanAddressEraseBean();

        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        //address
        int address = parseUtil.getIntValue(20,0x01);
        bean.setAddress(address);

        //size
        int size = parseUtil.getIntValue(20,0x05);
        bean.setSize(size);
        return bean;
    }

    /**
     * Returns null for null input or input shorter than 8 bytes. Otherwise, the address is read
     * from offset 1 and the size from offset 5.
     */
    private RspTrainPlanResultAddressEraseBean parseTrainPlanResultEraseAddress(byte[] value) {

        if (value == null || value.length < 0x08 ) {
            return null;
        }

        RspTrainPlanResultAddressEraseBean bean = new RspTrainPlanResultAddressEraseBean();

        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        //address
        int address = parseUtil.getIntValue(20,0x01);
        bean.setAddress(address);

        //size
        int size = parseUtil.getIntValue(20,0x05);

        bean.setSize(size);

        return bean;
    }


    //write plan switch
    private Request createWritingPlanSwitchRequest(final ReqTrainPlanSwitchBean bean) {



        Request.RequestBuilder requestBuilder  = new Request.RequestBuilder()
                .setRequestName("write plan switch request( tpSwitch=" + bean.getTpSwitch() + " tpNtfSwitch=" + bean.getTpNtfSwitch()+")")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter( new ConditionWaiter("plan switch response",null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "createWritingPlanSwitchRequest -> onExecute");

                        int dataLen = bean.makePDUString().length;
                        byte[] pdu = new byte[dataLen + 1];
                        // The switch PDU is sent after a leading opcode byte of 21.
                        pdu[0] = 21;
                        for (int index = 0; index < dataLen; index++) {
                            pdu[index + 1] = bean.makePDUString()[index];
                        }

                        if (mFlashChar != null) {
                            mFlashChar.setValue(pdu);
                        }
                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "createWritingPlanSwitchRequest -> SuccessExe");

                        // The write-progress event is posted before the switch result event.
                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,3));

                        boolean mDayOn=(bean.getTpSwitch() == 1);
                        boolean mAutoReport=(bean.getTpNtfSwitch() == 1);

                        EventBus.getDefault().post(new EventTrainPlanSwitch(true,mDayOn,mAutoReport));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "createWritingPlanSwitchRequest -> FailExe");


                        // Both the success and fail paths report the switch values that were
                        // requested, not values read back from the device.
                        boolean mDayOn=(bean.getTpSwitch() == 1);
                        boolean mAutoReport=(bean.getTpNtfSwitch() == 1);

                        EventBus.getDefault().post(new EventTrainPlanSwitch(false,mDayOn,mAutoReport));


                    }
                })
                ;

        return requestBuilder.build();
    }

    //写训练结果UUID 到 flash
    private Request createWriteResultUUIDRequest(final byte[] data) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("write uuid to result req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // The bean fields are read when this request executes. The bean must be
                        // set by then, or this throws. The result area is erased before the UUID
                        // data is written to the same address.
                        request.addSubRequest(createEraseFlashRequest(
                                4,
                                mRspTrainPlanResultAddressEraseBean.getAddress(),
                                mRspTrainPlanResultAddressEraseBean.getSize()
                        ));

                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,5));

                        for (Request r : createWriteFlashDataRequest(
                                1,
                                mRspTrainPlanResultAddressEraseBean.getAddress(),
                                data)) {
                            request.addSubRequest(r);
                        }

                        return true;
                    }
                });

        return requestBuilder.build();
    }

    //擦除train plan
    private Request createErasePlanRequest() {
        Request.RequestBuilder builderWrapper = new Request.RequestBuilder();
        builderWrapper.setRequestName("erase plan wrapper req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // get addr
                        Request.RequestBuilder builderGetAddr = new Request.RequestBuilder();

                        Request reqGetAddr = builderGetAddr.setRequestName("get erase plan addr req")
                                .setRespWaiter(new ConditionWaiter("get erase plan addr req response", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The single-byte PDU 22 asks for the plan erase address.
                                        // The erase step below depends on the bean being filled
                                        // from its response.
                                        final byte[] pdu = {22};

                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(pdu);
                                        }

                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                })
                                .build();
                        request.addSubRequest(reqGetAddr);

                        // erase addr
                        Request eraseReq = new Request.RequestBuilder()
                                .setRequestName("erase plan req")
                                .setWaitAck(false)
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The bean is read when this step runs, after the
                                        // get-address sub-request above, not when the request is
                                        // built. If it is still null, nothing is erased and the
                                        // step still reports success.
                                        if (mRspTrainPlanAddressEraseBean != null) {
                                            EventBus.getDefault().post(new EventTrainPlanWrite(0,5,1));

                                            request.addSubRequest(
                                                    createEraseFlashRequest(
                                                            3,
                                                            mRspTrainPlanAddressEraseBean.getAddress(),
                                                            mRspTrainPlanAddressEraseBean.getSize())
                                            );
                                        }

                                        return true;
                                    }
                                }).build();

                        request.addSubRequest(eraseReq);

                        return true;
                    }
                });

        return builderWrapper.build();
    }

    //擦除train result
    private Request createEraseTrainResultRequest() {
        Request.RequestBuilder builderWrapper = new Request.RequestBuilder();
        builderWrapper.setRequestName("erase train result wrapper req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // get addr
                        Request.RequestBuilder builderGetAddr = new Request.RequestBuilder();

                        Request reqGetAddr = builderGetAddr.setRequestName("get erase train result addr")
                                .setRespWaiter(new ConditionWaiter("get erase train result addr response", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The single-byte PDU 23 asks for the train-result erase
                                        // address. It is queued before the erase step that uses
                                        // it.
                                        final byte[] pdu = {23};

                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(pdu);
                                        }

                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                })
                                .build();
                        request.addSubRequest(reqGetAddr);

                        // erase addr
                        Request eraseReq = new Request.RequestBuilder()
                                .setRequestName("erase train result req")
                                .setWaitAck(false)
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        // Unlike the plan erase, a missing address bean fails this
                                        // step instead of passing with nothing erased.
                                        if (mRspTrainPlanResultAddressEraseBean == null) {
                                            return false;
                                        }

                                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,4));

                                        request.addSubRequest(
                                                createEraseFlashRequest(
                                                        4,
                                                        mRspTrainPlanResultAddressEraseBean.getAddress(),
                                                        mRspTrainPlanResultAddressEraseBean.getSize())
                                        );
                                        return true;
                                    }
                                }).build();

                        request.addSubRequest(eraseReq);

                        return true;
                    }
                });

        return builderWrapper.build();
    }

    //写入训练计划数据
    private Request createWritePlanDataRequest(final byte[] data) {
        Request.RequestBuilder builderWrapper = new Request.RequestBuilder();
        builderWrapper.setRequestName("write plan wrapper req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // get addr
                        Request.RequestBuilder builderGetAddr = new Request.RequestBuilder();

                        Request reqGetAddr = builderGetAddr.setRequestName("get write plan addr ")
                                .setRespWaiter(new ConditionWaiter("get write plan addr response", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The single-byte PDU 17 asks for the plan write address.
                                        // It is queued before the data write that uses
                                        // mTrainPlanAddress.
                                        final byte[] pdu = {17};

                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(pdu);
                                        }

                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                })
                                .build();
                        request.addSubRequest(reqGetAddr);

                        // write plan data
                        Request writeDataReq = new Request.RequestBuilder()
                                .setRequestName("write plan data req")
                                .setWaitAck(false)
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,2));

                                        // mTrainPlanAddress is read when this step runs, after the
                                        // get-address request above has been answered, not when
                                        // the wrapper is built.
                                        for (Request r : createWriteFlashDataRequest(
                                                1,
                                                mTrainPlanAddress,
                                                data)) {
                                            request.addSubRequest(r);
                                        }

                                        return true;
                                    }
                                }).build();

                        request.addSubRequest(writeDataReq);

                        return true;
                    }
                });

        return builderWrapper.build();
    }

    /** 读取运动结果数据  */
    private List<Request> trainResultReadFlashDataRequest(final int flashType,int addr,int size) {
        int curSize = 0;
        List<Request> list = new ArrayList<>();
        while (curSize < size) {
            int totalSize = size - curSize;
            // Data is read in chunks of at most 166 bytes. For example, size 400 gives reads of
            // 166, 166 and 68 bytes at addr, addr+166 and addr+332. A size of zero or less gives
            // an empty list.
            int readSize = totalSize >= 166 ? 166 : totalSize;

            final int readAddr = addr + curSize;

            HYLog.i("DK_BLE_BUSI", "trainResultReadFlashDataRequest -> readAddr="+ String.format("0x%08X",readAddr) +" readLength=" + readSize);

            curSize += readSize;

            // read command: type, flash type, address, length
            final byte[] pduData = new byte[17];
            byte index = 0;
            pduData[index++] = 1;

            pduData[index++] = 0;
            pduData[index++] = 0;
            pduData[index++] = 0;
            pduData[index++] = 0;

            pduData[index++] = (byte)(flashType);
            pduData[index++] = (byte)(flashType >> 8);
            pduData[index++] = (byte)(flashType >> 16);
            pduData[index++] = (byte)(flashType >> 24);

            pduData[index++] = (byte)(readAddr);
            pduData[index++] = (byte)(readAddr >> 8);
            pduData[index++] = (byte)(readAddr >> 16);
            pduData[index++] = (byte)(readAddr >> 24);

            pduData[index++] = (byte)(readSize);
            pduData[index++] = (byte)(readSize >> 8);
            pduData[index++] = (byte)(readSize >> 16);
            pduData[index++] = (byte)(readSize >> 24);

            Request request = new Request.RequestBuilder()
                    .setRequestName("trainResultReadFlashDataRequest ->  addr: " + String.format("0x%08x",readAddr) + " size:"  + readSize)
                    .setRespWaiter(new ConditionWaiter("trainResultReadFlashDataRequest Resp Read Flash Data", null))
                    .setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {
                        @Override
                        public boolean onExecute(Request request) {
                            if (mFlashChar != null) {
                                mFlashChar.setValue(pduData);
                            }
                            return writeCharacteristicApollo(mBleGatt, mFlashChar);
                        }
                    })
                    .build();

            list.add(request);

        }

        return list;
    }

    /**
     * Returns null for null or empty data. Otherwise, commond is read from offset 0, error from 1,
     * address from 5, dataSize from 9 and loopCount from 13.
     */
    public TrainPlanResultAddressBean parseTrainPlanResultAddress(byte[] data) {
        if (data != null && data.length > 0) {
            ByteParseUtil parse = new ByteParseUtil();
            parse.setValue(data);


            int commond = parse.getIntValue(17 , 0);
            int error = parse.getIntValue(20, 1);

            int address = parse.getIntValue(20, 5);
            int dataSize = parse.getIntValue(20, 9);
            int loopCount = parse.getIntValue(20, 13);

            HYLog.i("DK_BLE_BUSI", "parseTrainPlanResultAddress -> commond="+String.format("0x%08X",commond)+" error="+ error + " address=" + String.format("0x%08X",address) + " dataSize=" + dataSize + " loopCount=" + loopCount);

            return new TrainPlanResultAddressBean(error, address, dataSize, loopCount);
        }
        return null;
    }

}
