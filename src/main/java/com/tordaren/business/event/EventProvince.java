/*
 * EventBase subclass for province list storage and retrieval. CityLocalDataSource posts it with a
 * PROVINCE_ code as subId and, on a successful read, the parsed province list as param.
 */
package com.tordaren.business.event;

import com.tordaren.business.api.ProvinceApi;
import com.tordaren.library.common.event.EventBase;

import java.util.List;

public class EventProvince extends EventBase {
    public static final int PROVINCE_STORE_SUCC = 1;
    public static final int PROVINCE_STORE_FAIL = 2;
    public static final int PROVINCE_GET_SUCC = 3;
    public static final int PROVINCE_GET_FAIL = 4;
    public static final int PROVINCE_EVENT_VALUE = 330 + 156;

    public EventProvince() {
        super();
    }

    public EventProvince(int subId) {
        super(subId);
    }

    public EventProvince(int subId, List<ProvinceApi> param) {
        super(subId, param);
    }

    public EventProvince(int subId, String param) {
        super(subId, param);
    }
}
