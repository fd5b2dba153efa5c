/*
 * Plan event with a type code, a result code and an optional payload, all final. QUERYALL to
 * GIVEUP name operations; the negative constants name outcomes.
 */
package com.tordaren.business.event;

public class EventMyPlan {
	public static final int QUERYALL = 0;
	public static final int JOIN = 1;
	public static final int QUERYCURRENT = 2;
	public static final int GIVEUP = 3;
	public static final int SUCCESS = -1;
	public static final int BEGIN = -2;
	public static final int FAIL = -10;

	public final int mType;
	public final Object mParam;
	public final int mCode;//错误码
	
	/**
	 * Sets the code to -1, the same value as SUCCESS, and the payload to null.
	 */
	public EventMyPlan(int type) {
		this(type, -1, null);
	}
	
	public EventMyPlan(int type, int code) {
		this(type, code, null);
	}
	
	public EventMyPlan(int type, int code, Object param) {
		this.mType = type;
		this.mCode = code;
		this.mParam = param;
	}
}
