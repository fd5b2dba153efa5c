/*
 * Serializable objects that carry a selection flag callers can read and set.
 */
package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;

public interface ICheckable extends Serializable {
    boolean isChecked();

    void setChecked(boolean checked);
}
