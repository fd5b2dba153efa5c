/*
 * A city event whose sub-id is one of the constants from 1 to 5 and whose payload, when given, is
 * a CityCollectionBean; the no-argument form leaves the sub-id at SUB_UNKNOWN.
 */
package com.tordaren.library.common.event;

import com.tordaren.library.common.bean.CityCollectionBean;

public class EventCity extends EventBase {

    public static final int CITY_STORE_SUCC = 1;
    public static final int CITY_STORE_FAIL = 2;
    public static final int CITY_GET_SUCC = 3;
    public static final int CITY_GET_FAIL = 4;
    public static final int LOCATION_CHANGE = 5;

    public EventCity() {
        super();
    }

    public EventCity(int subId) {
        super(subId);
    }

    public EventCity(int subId, CityCollectionBean collectionBean) {
        super(subId, collectionBean);
    }
}
