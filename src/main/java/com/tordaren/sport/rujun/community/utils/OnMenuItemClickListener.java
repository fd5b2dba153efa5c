/*
 * Callback for a menu click that receives the whole item array and the clicked index.
 */
package com.tordaren.sport.rujun.community.utils;

public interface OnMenuItemClickListener<T> {
    void onMenuItemClick(T[] list, int pos);
}
