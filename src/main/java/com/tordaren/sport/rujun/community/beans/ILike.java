/*
 * One like record, giving the user who liked and a time.
 */
package com.tordaren.sport.rujun.community.beans;

public interface ILike {
    IUser getUser();

    long getTime();
}
