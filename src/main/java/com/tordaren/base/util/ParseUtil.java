/*
 * Lenient string-to-number parsing and fixed-decimal formatting. Parsers return 0 for empty or
 * unparseable input, logging only parse failures.
 */
package com.tordaren.base.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;

public class ParseUtil {

	public static int StrToInt(String str) {
		int iValue = 0;
		// Null or empty input returns 0 without logging.
		if (TextUtils.isEmpty(str)) {
			return iValue;
		}
		try {
			iValue = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			Log.e("ParseUtil.StrToInt", e.getMessage());
		}
		return iValue;
	}
	
	/**
	 * A null object becomes the text "null", which fails parsing, is logged, and yields 0.
	 */
	public static int StrToInt(Object str) {
		return StrToInt(String.valueOf(str));
	}

	public static long StrToLong(String str) {
		long lValue = 0;
		if (TextUtils.isEmpty(str)) {
			return lValue;
		}
		try {
			lValue = Long.parseLong(str);
		} catch (NumberFormatException e) {
			Log.e("ParseUtil.StrToInt", e.getMessage());
		}
		return lValue;
	}

	public static double StrToDouble(String str) {
		double dValue = 0;
		if (TextUtils.isEmpty(str)) {
			return dValue;
		}
		try {
			dValue = Double.parseDouble(str);
		} catch (NumberFormatException e) {
			Log.e("ParseUtil.StrToDouble", e.getMessage());
		}
		return dValue;
	}

	public static String keepDecimal(float data, int count) {
		// Counts outside 1–4 fall back to one decimal. The "##0" part keeps at least one integer
		// digit, e.g. 0.456 with count 2 gives "0.46".
		if (count == 1) {
			return new DecimalFormat("##0.0").format(data);
		} else if (count == 2) {
			return new DecimalFormat("##0.00").format(data);
		} else if (count == 3) {
			return new DecimalFormat("##0.000").format(data);
		} else if (count == 4) {
			return new DecimalFormat("##0.0000").format(data);
		} else {
			return new DecimalFormat("##0.0").format(data);
		}
	}

	/**
	 * Same patterns and fallback as the float overload, applied to a double.
	 */
	public static String keepDecimal(double data, int count) {
		if (count == 1) {
			return new DecimalFormat("##0.0").format(data);
		} else if (count == 2) {
			return new DecimalFormat("##0.00").format(data);
		} else if (count == 3) {
			return new DecimalFormat("##0.000").format(data);
		} else if (count == 4) {
			return new DecimalFormat("##0.0000").format(data);
		} else {
			return new DecimalFormat("##0.0").format(data);
		}
	}

	// 返回由字符数组拼接而成的固定13位数字字符串
	public static String keepFormat() {
		char[] texts = { '1', '6', '2', '8', '4', '1', '3', '2', '0', '0', '0', '0', '0' };
		String strText = "";
		for (int i = 0; i < texts.length; i++) {
			strText += texts[i];
		}
		return strText;
	}
}
