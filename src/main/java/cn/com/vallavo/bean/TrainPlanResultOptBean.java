/*
 * Gathers a training-plan result that arrives in chunks and turns it into day records. copyData
 * appends each chunk to a buffer sized from dataTotalSize. Once checkParseCondition reports the
 * buffer full, parseData cuts it into loopCount equal records and appends one
 * TrainPlanResultItemBean per record to the shared TrainPlanResultBean. offset is the write cursor
 * while copying and the read cursor while parsing.
 */
package cn.com.vallavo.bean;

import cn.com.vallavo.utils.ByteParseUtil;

import com.tordaren.library.common.util.HYLog;

/**
 * 查询训练计划保存
 */
public class TrainPlanResultOptBean {
    private int dataTotalSize;        //读取数据的总长度
    private byte[] desDatas;          //保存读取的数据
    private int offset = 0;           //游标：写入到dst的偏移位置
    private int loopCount;

    private TrainPlanResultBean trainPlanResultBean;    //持有对象，方便操作对象内部包含的数据


    /**
     * 构造函数
     * @param dataTotalSize 数据的总字节长度 => 训练读取的数据长度
     * @param loopCnt      循环的数据个数 => 训练计划读取的天数
     */
    public TrainPlanResultOptBean(int dataTotalSize, int loopCnt, TrainPlanResultBean trainPlanResultBean) {
        this.loopCount = loopCnt;
        this.dataTotalSize = dataTotalSize;
        // A negative total gives an empty buffer rather than an exception.
        this.desDatas = new byte[Math.max(dataTotalSize, 0)];
        this.trainPlanResultBean = trainPlanResultBean;
    }

    /**
     * 拷贝目标数据
     * @param src 源数据
     */
    public void copyData(byte[] src){
        //越界表示已经拷贝完毕或数据读取有误
        if(offset >= dataTotalSize){
            return;
        }

        //如果总长度 - 当前拷贝的偏移量 < 这次读取的数据大小，则表示数据有误，不拷贝
        if(desDatas.length - offset < src.length){
            //TODO 日志提示拷贝数据有误
            return;
        }

        // A chunk that does not fit is dropped whole and offset stays put: with a 48-byte total,
        // two 20-byte chunks are kept and a third is refused because only 8 bytes remain.
        System.arraycopy(src,0,desDatas,offset,src.length);
        //保存游标拷贝位置
        offset += src.length;
    }

    /**
     * 重要：检查解析条件
     * @return 数据是否已拷贝完毕，可以解析
     */
    public  boolean checkParseCondition(){
        // Compares with dataTotalSize, which setDataTotalSize can change after construction while
        // the buffer keeps its original length.
        return offset >= dataTotalSize;
    }

    /**
     * 解析拷贝的数据
     */
    public boolean parseData(){

        if(desDatas == null || loopCount <= 0){
            //TODO 日志提示数据有误
            return false;
        }
        // Reusing offset as the read cursor means parsing belongs after copying ends; each call
        // appends another full set of days, because the list is not cleared here.
        offset = 0;
        // Record length is the total divided by the count: 72 bytes over 3 days gives 24, and any
        // remainder is never parsed, so 73 bytes over 3 days leaves the last byte unread.
        int dataSizeOnce = dataTotalSize / loopCount;
        int parseSize = Math.min(dataTotalSize, desDatas.length);
        // A record must hold the 8 fixed bytes plus the 16 reserve bytes; shorter records return
        // false with no days added, while an empty buffer skips the loop and returns true.
        if(parseSize > 0 && dataSizeOnce < 8 + 16){
            return false;
        }
        byte[] dataItemByte = new byte[dataSizeOnce];
        byte[] reserveDataItem = new byte[16];

        ByteParseUtil byteParseUtil = new ByteParseUtil();
        while (offset + dataSizeOnce <= parseSize){
            // dataItemByte is shared by every record; this works because each value is extracted
            // before the next copy overwrites it.
            byte[] itemData = dataItemByte;
            System.arraycopy(desDatas,offset,itemData,0,dataSizeOnce);
            byteParseUtil.setValue(itemData);
            // Record layout: byte 0 completion, byte 1 record index, 2-byte seconds at 2, distance
            // at 4, calories at 6 and reserve from 8 to 23; bytes past 23 in longer records are
            // ignored.
            int isCompleteI = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0);
            HYLog.i("DK_BLE_BUSI", "TrainPlanResultBean ->parseData: isComplete="+isCompleteI);
            TrainPlanResultItemBean trainPlanResultItemBean = new TrainPlanResultItemBean();
            int recordIndex = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 1);
            int trainSecond = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, 2);
            int trainDistance = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, 4);
            int trainCalory = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, 6);

            //预留数据
            HYLog.i("DK_BLE_BUSI", "TrainPlanResultBean ->parseData: recordIndex="+recordIndex+" trainSecond="+trainSecond+" trainDistance="+trainDistance+" trainCalory="+trainCalory);
            System.arraycopy(itemData, 8, reserveDataItem, 0, 16);
            byteParseUtil.setValue(reserveDataItem);
            String reserved = byteParseUtil.getStringValue(0);

            // Only a raw value of 1 counts as complete; 0, 2 or 255 all become NOT_COMPLETE.
            trainPlanResultItemBean.setIsComplete(isCompleteI == 1? TrainPlanResultBean.COMPLETE: TrainPlanResultBean.NOT_COMPLETE);

            trainPlanResultItemBean.setRecordIndex(recordIndex);
            trainPlanResultItemBean.setTrainCalory(trainCalory);
            trainPlanResultItemBean.setTrainDistance(trainDistance);
            trainPlanResultItemBean.setTrainSecond(trainSecond);
            trainPlanResultItemBean.setReserve(reserved);

            trainPlanResultBean.getDays().add(trainPlanResultItemBean);
            offset += dataSizeOnce;
        }

        return true;
    }

    public void destory(){
        // After this, parseData returns false because the buffer is null.
        desDatas = null;
    }

    public int getDataTotalSize() {
        return dataTotalSize;
    }

    public void setDataTotalSize(int dataTotalSize) {
        this.dataTotalSize = dataTotalSize;
    }
}
