/*
 * Pairs a result type code with the DevOpt it reports on; FAIL and SUCC give the two codes.
 */
package com.tordaren.business.event;

import com.tordaren.business.bean.DevOpt;

public class EventDevOpt {

    public static final int FAIL = 0;
    public static final int SUCC = 1;

    public int mType;
    public DevOpt mParam;

    public EventDevOpt(int mType, DevOpt param) {
        this.mType = mType;
        this.mParam = param;
    }
}
