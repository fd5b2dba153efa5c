/*
 * A checkable place entry that exposes a name and a detail string.
 */
package com.tordaren.sport.rujun.community.beans;

public interface IPoi extends ICheckable {
    String poiName();

    String poiDetail();
}
