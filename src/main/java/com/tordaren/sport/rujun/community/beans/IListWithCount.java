/*
 * A serializable list paired with a separately reported count.
 */
package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface IListWithCount<T> extends Serializable {
    int getCount();


    ArrayList<T> getList();

    /**
     * Reports empty when the count is zero or negative, or when the list is null or empty. The
     * count is checked first, so a count of 0 with three items is empty, and so is a count of 5
     * with an empty list.
     */
    default boolean isEmpty() {
        int count = getCount();
        if (count <= 0) {
            return true;
        } else {
            List<T> list = getList();
            return list == null || list.isEmpty();
        }
    }
}
