package cn.com.vallavo.even;

/**
 * Progress of writing a train plan to the watch. status 0 is under way with curSize of totalSize
 * done, 1 finished, -1 failed.
 */
public class EventTrainPlanWrite {

    private int status;
    private long totalSize;
    private long curSize;

    public EventTrainPlanWrite(int status, long totalSize, long curSize) {
        this.status = status;
        this.totalSize = totalSize;
        this.curSize = curSize;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCurSize() {
        return curSize;
    }
}
