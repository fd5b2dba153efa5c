/*
 * Plain mutable holder for the status block of an RResponse, with no checks; an unset resultCode
 * reads as 0, which is not the success value, and toString prints 'null' for an unset message.
 */
package com.tordaren.base.http;

/**
 * Status part of an RResponse: result code (1 is success) and message.
 */
public class RResponseStatus {

    private int resultCode;

    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "RResponseStatus{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                '}';
    }
}
