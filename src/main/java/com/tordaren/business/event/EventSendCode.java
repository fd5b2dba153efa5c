/*
 * Holds a type code, a message and a phoneExist flag, where 0 means the number does not exist and
 * 1 that it does.
 */
package com.tordaren.business.event;

public class EventSendCode {

    public int mType;
    public String message;
    public int phoneExist; //0 不存在，1 已存在

    /**
     * phoneExist defaults to 0.
     */
    public EventSendCode(int mType, String message) {
       this.mType = mType;
       this.message = message;
       this.phoneExist = 0;
    }

    public EventSendCode(int mType, String message, int phoneExist) {
        this.mType = mType;
        this.message = message;
        this.phoneExist = phoneExist;
    }
}
