/*
 * Single-method callback delivering two values, of types First and Second, together.
 */
package com.tordaren.sport.rujun.community.utils;

public interface Callback3<First, Second> {
    void callback(First first, Second second);
}
