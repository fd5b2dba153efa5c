/*
 * Carries one integer sub-state for a user event; the constructor stores any int unchecked, and
 * the four constants name the values 0 to 3.
 */
package com.tordaren.library.common.event;

public class EventUser extends EventBase {

    public static final int LOGIN = 0;              // 登陆成功
    public static final int LOGOUTOTHERLOGIN = 1;   // 登出原因为：其他手机登陆
    public static final int RELOGIN = 2;// 重新登陆
    public static final int LOGOUTBYUSER = 3;// 用户手动登出
    public final int mSubState;

    public EventUser(int subState) {
        mSubState = subState;
    }
}
