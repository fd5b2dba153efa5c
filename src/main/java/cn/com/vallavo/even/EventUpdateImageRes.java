/*
 * Reports flash image update progress as a step code, one of the FLASH_ constants, plus a progress
 * count.
 */
package cn.com.vallavo.even;

public class EventUpdateImageRes {
	public static final int FLASH_ERROR = -1;
	public static final int FLASH_ERASE = 1;
	public static final int FLASH_WRITE = 2;
	public static final int FLASH_SUCCESS = 3;
	
	public long process;
	public int step;
	
	/**
	 * The step comes first and the progress second.
	 */
	public EventUpdateImageRes(int step, long process) {
		this.step = step;
		this.process = process;
	}

}
