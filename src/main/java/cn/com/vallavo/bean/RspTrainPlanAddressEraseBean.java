package cn.com.vallavo.bean;

/**
 * Flash area the watch gives for the train plan: the address to erase and write, and its size.
 */
public class RspTrainPlanAddressEraseBean {
    private int address;
    private int size;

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
}
