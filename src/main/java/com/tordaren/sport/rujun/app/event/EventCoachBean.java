/*
 * Passes -1 and the given SportBean to the EventBase constructor and adds nothing else.
 */
package com.tordaren.sport.rujun.app.event;

import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.event.EventBase;

public class EventCoachBean extends EventBase {
    public EventCoachBean(SportBean sportBean) {
        super(-1, sportBean);
    }
}
