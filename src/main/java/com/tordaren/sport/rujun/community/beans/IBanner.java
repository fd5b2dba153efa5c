/*
 * Banner entry supplying two strings: a cover and a URL.
 */
package com.tordaren.sport.rujun.community.beans;

public interface IBanner {
    String getCover();

    String getUrl();
}
