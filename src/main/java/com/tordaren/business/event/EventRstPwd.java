/*
 * Holds a type code and a message, both set by the constructor.
 */
package com.tordaren.business.event;

public class EventRstPwd {

    public int mType;
    public String message;

    public EventRstPwd(int mType, String message) {
       this.mType = mType;
       this.message = message;
    }
}
