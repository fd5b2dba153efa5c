/*
 * Hands -1 and the given SportBean to the EventBase constructor and holds no other state.
 */
package com.tordaren.sport.rujun.app.event;

import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.event.EventBase;

public class EventSportBean extends EventBase {
    public EventSportBean(SportBean sportBean) {
        super(-1, sportBean);
    }
}
