/*
 * Holds one reply that says where a training-plan result sits in device storage, how many bytes it
 * spans and how many records it holds; the constructor sets every field.
 */
package cn.com.vallavo.bean;

public class TrainPlanResultAddressBean {
    /**
     * Values for error: 1 marks a complete result, and 0 marks one that is incomplete or faulty.
     */
    public static final int ERROR_COMPLETE = 1;
    public static final int ERROR_NOTCOMPLETE = 0;

    private int error;              //0-数据有误，未完成; 1-完成
    private int address;            //返回查询的存储地址;例：0x0 ,相对地址,
    private int size;               //返回地址开始的数据大小
    private int loopCount;          //循环的数据条数

    public TrainPlanResultAddressBean(int error, int address, int size, int loopCount) {
        this.error = error;
        this.address = address;
        this.size = size;
        this.loopCount = loopCount;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
