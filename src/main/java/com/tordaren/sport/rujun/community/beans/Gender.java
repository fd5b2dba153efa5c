/*
 * Two constants, MAN and WOMAN, with ordinals 0 and 1.
 */
package com.tordaren.sport.rujun.community.beans;

public enum Gender {
    MAN,WOMAN
}
