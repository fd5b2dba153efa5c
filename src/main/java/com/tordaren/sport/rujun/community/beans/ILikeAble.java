/*
 * Items identified by id whose like flag and count callers can change, one step at a time.
 */
package com.tordaren.sport.rujun.community.beans;

public interface ILikeAble {
    long byId();

    void likeCountIncrement();

    void likeCountDecrement();

    void setLiked(boolean liked);

    boolean isLiked();
    boolean isDynamic();
}
