/*
 * Splits text on a literal separator and, when init is set, parses every piece into an int or
 * float array inside the constructor. Aggregate getters then compute max, min, average or sum, but
 * only from the array matching the stored type. In every other case they return 0. Two static
 * helpers strip unwanted characters from strings.
 */
package com.tordaren.base.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 集合分割类
 */
public class SplitUtils {
	/**
	 * Set only when the separator occurs in the input; otherwise it stays null.
	 */
	private String[] arrayStr;
	private int[] arrayInt;
	private float[] arrayFloat;
	/**
	 * Stays false for null or empty input, which makes every aggregate return 0.
	 */
	private boolean init = false;
	/**
	 * Any value other than INT is parsed as float in the constructor. The float getters, though,
	 * require exactly FLOAT (0).
	 */
	private int splitType;

	/**
	 * 整型
	 */
	public static final int INT = 1;
	/**
	 * 浮点型
	 */
	public static final int FLOAT = 0;

	/**
	 * Defaults to a comma separator, parsing enabled and INT type.
	 */
	public SplitUtils(String str) {
		this(str, ",");
	}

	public SplitUtils(String str, String regex) {
		this(str, regex, true);
	}

	public SplitUtils(String str, String regex, boolean init) {
		this(str, regex, init, INT);
	}

	/**
	 * 构造函数
	 * 
	 * @param str
	 *            要分隔的字符串
	 * @param regex
	 *            分隔符
	 * @param init
	 *            是否初始化
	 * @param parseSplitType
	 *            分隔类型 ：0浮点型 1整型
	 */
	public SplitUtils(String str, String regex, boolean init, int parseSplitType) {
		// contains() and split() both treat regex as literal text.
		if (str != null && str.contains(regex)) {
			// Quoting makes separators such as "." or "|" split literally. split drops trailing
			// empty pieces: "1,2," gives two items and "," gives none.
			this.arrayStr = str.split(Pattern.quote(regex));
			this.init = init;
			this.splitType = parseSplitType;
			if (this.init) {
				if (parseSplitType == INT) {
					// 按整型处理
					this.arrayInt = new int[this.arrayStr.length];
					for (int i = 0; i < this.arrayStr.length; i++) {
						try {
							// A piece that fails to parse is logged and stored as 0, e.g. "3,x,5"
							// gives {3,0,5}, and an empty piece from "1,,2" also becomes 0.
							this.arrayInt[i] = Integer.parseInt(this.arrayStr[i]);
						} catch (NumberFormatException e) {
							Log.e(getClass().getSimpleName(), e.getMessage());
							this.arrayInt[i] = 0;
						}
					}
				} else {
					// 按浮点型处理
					this.arrayFloat = new float[this.arrayStr.length];
					for (int i = 0; i < this.arrayStr.length; i++) {
						try {
							this.arrayFloat[i] = Float.parseFloat(this.arrayStr[i]);
						} catch (NumberFormatException e) {
							Log.e(getClass().getSimpleName(), e.getMessage());
							this.arrayFloat[i] = 0;
						}
					}
				}
			}
		} else {
			// With no separator, a non-empty string is parsed as a single element; null or ""
			// leaves both arrays null.
			if (str != null && !str.equals("")) {
				this.init = init;
				this.splitType = parseSplitType;
				if (this.init) {
					if (parseSplitType == INT) {
						// 按整型处理
						this.arrayInt = new int[1];
						try {
							this.arrayInt[0] = Integer.parseInt(str);
						} catch (NumberFormatException e) {
							Log.e(getClass().getSimpleName(), e.getMessage());
							this.arrayInt[0] = 0;
						}
					} else {
						// 按浮点型处理
						this.arrayFloat = new float[1];
						try {
							this.arrayFloat[0] = Float.parseFloat(str);
						} catch (NumberFormatException e) {
							Log.e(getClass().getSimpleName(), e.getMessage());
							this.arrayFloat[0] = 0;
						}
					}

				}
			}

		}
	}

	/**
	 * 获取当前整型的数组
	 * 
	 * @return
	 */
	public int[] getArrayInt() {
		// Returns the internal array directly. It is null unless init was set with INT type and
		// the input was non-empty.
		return this.arrayInt;
	}

	/**
	 * 获取当前浮点型的数组
	 * 
	 * @return
	 */
	public float[] getArrayFloat() {
		return this.arrayFloat;
	}

	/**
	 * 获取整型最大值
	 * 
	 * @return
	 */
	public int getMaxVlaue() {
		// MIN_VALUE is the sentinel, so no data returns 0, e.g. "-5,-2" gives -2.
		int max = Integer.MIN_VALUE;
		if (this.init && this.splitType == INT) {
			if (arrayInt != null) {
				for (int i : arrayInt) {
					if (max < i) {
						max = i;
					}
				}
			}
		}
		if (max != Integer.MIN_VALUE) {
			return max;
		} else {
			return 0;
		}
	}

	/**
	 * 获取整型最小值
	 * 
	 * @return
	 */
	public int getMinVlaue() {
		// MAX_VALUE is the sentinel, so no data, or a true minimum of MAX_VALUE, returns 0.
		int min = Integer.MAX_VALUE;
		if (this.init && this.splitType == INT) {
			if (arrayInt != null) {
				for (int i : arrayInt) {
					if (min > i) {
						min = i;
					}
				}
			}
		}
		if (min != Integer.MAX_VALUE) {
			return min;
		} else {
			return 0;
		}
	}

	/**
	 * 获取整型平均值
	 * 
	 * @return
	 */
	public int getAvgVlaue() {
		// Integer division truncates toward zero: "1,2" gives 1 and "-1,-2" gives -1. For input
		// "," the array is empty and the result is 0.
		int avg = 0;
		if (this.init && this.splitType == INT) {
			if (arrayInt != null) {
				int sum = 0;
				for (int i : arrayInt) {
					sum += i;
				}
				if (arrayInt.length != 0) {
					avg = sum / arrayInt.length;
				} else {
					avg = sum;
				}
			}
		}
		return avg;
	}

	/**
	 * 获取整型和
	 * 
	 * @return
	 */
	public int getSumVlaue() {
		// Summation is in int and wraps on overflow.
		int sum = 0;
		if (this.init && this.splitType == INT) {
			if (arrayInt != null) {
				for (int i : arrayInt) {
					sum += i;
				}
			}
		}
		return sum;
	}

	/**
	 * 获取浮点型最大值
	 * 
	 * @return
	 */
	public float getFloatMaxVlaue() {
		// The most negative float is the sentinel; NaN elements never compare greater, so they are
		// skipped.
		float max = -Float.MAX_VALUE;
		if (this.init && this.splitType == FLOAT) {
			if (arrayFloat != null) {
				for (float i : arrayFloat) {
					if (max < i) {
						max = i;
					}
				}
			}
		}
		if (max != -Float.MAX_VALUE) {
			return max;
		} else {
			return 0;
		}
	}

	/**
	 * 获取浮点型最小值
	 * 
	 * @return
	 */
	public float getFloatMinVlaue() {
		// Float.MAX_VALUE is the sentinel; NaN elements never compare smaller, so they are
		// skipped.
		float min = Float.MAX_VALUE;
		if (this.init && this.splitType == FLOAT) {
			if (arrayFloat != null) {
				for (float i : arrayFloat) {
					if (min > i) {
						min = i;
					}
				}
			}
		}
		if (min != Float.MAX_VALUE) {
			return min;
		} else {
			return 0;
		}
	}

	/**
	 * 获取浮点型平均值
	 * 
	 * @return
	 */
	public float getFloatAvgVlaue() {
		// Float division, so "1,2" with FLOAT type gives 1.5.
		float avg = 0;
		if (this.init && this.splitType == FLOAT) {
			if (arrayFloat != null) {
				float sum = 0;
				for (float i : arrayFloat) {
					sum += i;
				}
				if (arrayFloat.length != 0) {
					avg = sum / arrayFloat.length;
				} else {
					avg = sum;
				}
			}
		}
		return avg;
	}

	/**
	 * 获取浮点型和
	 * 
	 * @return
	 */
	public float getFloatSumVlaue() {
		// Accumulates in float precision, only for FLOAT type with parsing enabled.
		float sum = 0;
		if (this.init && this.splitType == FLOAT) {
			if (arrayFloat != null) {
				for (float i : arrayFloat) {
					sum += i;
				}
			}
		}
		return sum;
	}

	/**
	 * Removes every character except ASCII letters, digits and the CJK range U+4E00–U+9FA5, e.g.
	 * "a b-1中" gives "ab1中". A null str makes matcher throw.
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// 清除掉所有特殊字符
		String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * 去除所有空字符
	 * 
	 * @param src
	 *            要处理的字符串
	 */
	public static String replaceBlank(String src) throws PatternSyntaxException {
		String dest = "";
		if (src != null) {
			// \s* also matches empty spans, which replace with nothing, so only whitespace is
			// removed, e.g. "a b\tc" gives "abc". Null input returns "".
			Pattern p = Pattern.compile("\t|\r|\n|\\s*");
			Matcher m = p.matcher(src);
			dest = m.replaceAll("");
		}
		return dest;
	}

}
