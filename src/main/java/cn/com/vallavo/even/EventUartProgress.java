/*
 * Holds a progress report for a UART transfer: a type code, a stage from the STAGE_ constants, and
 * a current count against a total. All fields are final and are read through getters.
 */
package cn.com.vallavo.even;

public class EventUartProgress {
	
	public static final int STAGE_PRE = 0;
	public static final int STAGE_DOING = 1;
	public static final int STAGE_DONE = 2;
	public static final int STAGE_POST = 3;
	public static final int STAGE_FAIL = 4;
	public static final int STAGE_MAP_FULL = 5; // 地图满
	public static final int STAGE_MAP_CHECK_ERRO = 6; // 地图校验错
	public static final int STAGE_MAP_FLASH_ERRO = 7; // 地图操作错
	public static final int STAGE_INSTALL = 8;
	
	public final int mType;
	public final int mStage;
	public final long mTotal;
	public final long mCurr;
	
	/**
	 * Arguments are matched by position as type, stage, total, current. Total comes before
	 * current, so swapping them compiles but reverses the reported progress.
	 */
	public EventUartProgress(int type, int stage, long total, long curr) {
		mType = type;
		mStage = stage;
		mCurr = curr;
		mTotal = total;
	}

	public int getType() {
		return mType;
	}
	
	public int getStage() {
		return mStage;
	}
	
	public long getTotal() {
		return mTotal;
	}
	
	public long getCurrent() {
		return mCurr;
	}
}
