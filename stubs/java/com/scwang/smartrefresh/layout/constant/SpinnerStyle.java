/*
 * Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout 1.x, not served by the
 * registry). Translate: the header or footer takes its own room and moves the content aside.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
