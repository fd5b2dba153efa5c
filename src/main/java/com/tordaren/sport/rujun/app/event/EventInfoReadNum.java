/*
 * Carries an info item id and a count, and setters can replace either one.
 */
package com.tordaren.sport.rujun.app.event;

import com.tordaren.library.common.event.EventBase;

public class EventInfoReadNum extends EventBase {
    private long infoId;
    private int count;

    /**
     * Implicitly calls a no-argument EventBase constructor, which must therefore be accessible.
     */
    public EventInfoReadNum(long infoId, int count) {
        this.infoId = infoId;
        this.count = count;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
