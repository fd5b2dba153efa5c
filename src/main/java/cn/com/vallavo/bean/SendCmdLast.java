/*
 * A plain holder of five public int fields with no logic of its own.
 */
package cn.com.vallavo.bean;

/**
 * 从新发送的数据
 * 包装发给通用命令处理类的数据
 */
public class SendCmdLast {
    public int cmd;
    public int typePosition;
    public int dataPosition;
    public int dataType;
    public int sw;
}
