/*
 * Bundles an int array of heart-rate readings with an error code; the array is stored as passed.
 */
package cn.com.vallavo.busi;

public class EventRspHeartrateRead {
    public int[] actDatas;
    public int errCode;

    public EventRspHeartrateRead(int[] actDatas, int errCode) {
        this.actDatas = actDatas;
        this.errCode = errCode;
    }
}
