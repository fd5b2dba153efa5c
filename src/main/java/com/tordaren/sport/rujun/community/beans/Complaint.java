/*
 * Fixed complaint reasons. Each one pairs a numeric key from 1 to 4 with a label that is read from
 * string resources once, when the enum first loads.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.R;

public enum Complaint {
    AD(1, GlobalContext.getInstance().getContext().getString(R.string.complaint_item1)),
    ILLEGAL(2, GlobalContext.getInstance().getContext().getString(R.string.complaint_item2)),
    ABUSES(3, GlobalContext.getInstance().getContext().getString(R.string.complaint_item3)),
    OTHER(4, GlobalContext.getInstance().getContext().getString(R.string.complaint_item4));

    private int key;
    private String value;

    Complaint(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int key() {
        return this.key;
    }

    public String value() {
        return this.value;
    }

    /**
     * Builds the labels in declaration order, so index i of the array matches values()[i]. For
     * example, a picked index of 2 corresponds to ABUSES, whose key is 3.
     */
    public static String[] valueArr() {
        Complaint[] values = Complaint.values();
        String[] mItems = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            mItems[i] = values[i].value;
        }
        return mItems;
    }
}
