/*
 * Declares one method, isValid, whose boolean result each implementer defines.
 */
package com.tordaren.sport.rujun.data.model;

public interface PersistData {
    public boolean isValid();
}
