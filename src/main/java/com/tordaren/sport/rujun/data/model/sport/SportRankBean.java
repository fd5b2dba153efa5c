/*
 * Holds no fields; its one private save method has an empty body.
 */
package com.tordaren.sport.rujun.data.model.sport;

public class SportRankBean {

    private void save(int offset, String requestId, short dataType) {

    }

}
