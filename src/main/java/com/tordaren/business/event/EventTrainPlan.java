/*
 * Train plan event with a type, a result code and an optional payload, all final. QUERYALL names
 * the query; the negative constants name outcomes.
 */
package com.tordaren.business.event;

public class EventTrainPlan {

	public static final int QUERYALL = 0;
	public static final int SUCCESS = -1;
	public static final int BEGIN = -2;
	public static final int FAIL = -10;
	
	public final int mType;
	public final Object mParam;
	public final int mCode;
	
	/**
	 * The code defaults to -1, equal to SUCCESS, and the payload to null.
	 */
	public EventTrainPlan(int type) {
		this(type, -1, null);
	}
	
	public EventTrainPlan(int type, int code) {
		this(type, code, null);
	}
	
	public EventTrainPlan(int type, int code, Object param) {
		this.mType = type;
		this.mCode = code;
		this.mParam = param;
	}
}
