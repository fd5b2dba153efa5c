package com.tordaren.library.common.sport;

/**
 * Implemented by data objects that can report whether they are valid.
 */
public interface PersistData {
    boolean isValid();
}
