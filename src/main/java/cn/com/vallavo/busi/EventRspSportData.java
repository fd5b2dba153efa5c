/*
 * Holds a snapshot of current sport counters (steps, calories, ascent and descent) plus an error
 * code. All five are filled once through the constructor, in that argument order.
 */
package cn.com.vallavo.busi;

public class EventRspSportData {

    public int step;          //当前步数
    public int calories;      //当前热量
    public int upHeight;      //当前上升高度
    public int downHeight;    //当前下降高度
    public int errCode;


    public EventRspSportData(int step, int calories, int upHeight, int downHeight, int errCode) {
        this.step = step;
        this.calories = calories;
        this.upHeight = upHeight;
        this.downHeight = downHeight;
        this.errCode = errCode;
    }
}
