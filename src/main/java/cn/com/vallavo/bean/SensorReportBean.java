/*
 * A Serializable holder for a command, a data type and a switch value, all set by the constructor
 * but left public and mutable.
 */
package cn.com.vallavo.bean;

import java.io.Serializable;

public class SensorReportBean implements Serializable {
    public int cmd;
    public int dataType;
    public int sw;
    public SensorReportBean(int cmd, int dataType, int sw) {
        this.cmd = cmd;
        this.dataType = dataType;
        this.sw = sw;
    }
}
