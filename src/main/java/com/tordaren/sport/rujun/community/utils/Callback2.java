/*
 * Single-method callback that hands one value of type T to the receiver.
 */
package com.tordaren.sport.rujun.community.utils;

public interface Callback2<T> {
    void callback(T t);
}
