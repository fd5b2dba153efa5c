/*
 * Logs through HYLog with a tag naming the calling class, method and source line, such as
 * "NetTools.post(L:42)". generateTag reads stack frame 2, skipping itself and one wrapper, so it
 * must be called directly from i, w, d or e.
 */
package com.tordaren.sport.rujun.community.utils;

import com.tordaren.library.common.util.HYLog;

public class LogUtils {
	private static String generateTag() {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String callerClazzName = caller.getClassName();
		callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
		return String.format("%s.%s(L:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
	}

	public static void i(String content) {
		HYLog.i(generateTag(), content);
	}
	public static void w(String content) {
		HYLog.w(generateTag(), content);
	}
	public static void d(String content) {
		HYLog.d(generateTag(), content);
	}
	public static void e(String content) {
		HYLog.e(generateTag(), content);
	}

}
