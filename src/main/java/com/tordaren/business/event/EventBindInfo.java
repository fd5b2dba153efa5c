/*
 * Carries a type code, a message and an account BindInfo as public fields set by the constructor.
 */
package com.tordaren.business.event;

import com.tordaren.business.api.AccountApi;

public class EventBindInfo {
    public int mType;
    public String msg;
    public AccountApi.BindInfo bindinfo;

    public EventBindInfo(int mTpye, String msg, AccountApi.BindInfo bindinfo) {
        this.mType = mTpye;
        this.msg = msg;
        this.bindinfo = bindinfo;
    }
}
