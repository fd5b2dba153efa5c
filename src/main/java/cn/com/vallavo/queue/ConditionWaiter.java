/*
 * Works as a one-pass gate between threads. lock() blocks while the wait flag is set and sets it
 * again on the way out, and unlock() clears the flag and wakes a waiting thread. The flag starts
 * set, so the first lock() waits for an unlock(). Several unlock() calls made before a lock()
 * collapse into a single pass, because the flag is a boolean.
 */
package cn.com.vallavo.queue;

import com.tordaren.library.common.util.HYLog;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// 线程间同步开关: lock() 在等待标志置位时阻塞, unlock() 清除标志并唤醒等待线程
public class ConditionWaiter {

	private Boolean mShouldWait = true;
	private final Object mFlagLock = new Object();
	private boolean mIsWaiting = false;
	private final String mTag; // 日志标识
	public final Runnable mExecutor;
	
	private Lock mWaitingLock;
	private Condition mWaitingCondition;
	
	public ConditionWaiter(String tag, Runnable executor) {
		mTag = tag;
		mExecutor = executor;
		mWaitingLock = new ReentrantLock();
		mWaitingCondition = mWaitingLock.newCondition();
	}
	
	// 把当前的CV唤醒
	private void notifyCondition() {
		mWaitingLock.lock();
		setWaitFlag(false);
		if (mIsWaiting) {
			log(mTag + " condition is ok, signal all...");
			// signal() wakes one waiter; any other waiter keeps waiting until a later unlock().
			mWaitingCondition.signal();
		}
		mWaitingLock.unlock();
	}
	
	// 在CV等待
	private void waitForCondition() {
		mWaitingLock.lock();
		try {
			// The loop checks the flag again after each wake-up, so a wake-up that comes without
			// unlock() returns to await.
			while (getWaitFlag()) {
				log(" im waiting a critical condition for " + mTag);
				mIsWaiting = true;
				mWaitingCondition.await();
				mIsWaiting = false;
			}
		} catch (Exception e) {
			log(mTag + " await() is fails.");
		} finally {
			mWaitingLock.unlock();
		}
	}
	
	// 获取等待锁状态
	private boolean getWaitFlag() {
		synchronized (mFlagLock) {
			return mShouldWait;
		}
	}
	
	// 更新等待锁状态
	private void setWaitFlag(boolean wait) {
		synchronized (mFlagLock) {
			mShouldWait = wait;
		}
	}
	
	public void lock() {
		// The outer hold makes the wait and the setting of the flag one step under mWaitingLock.
		// await releases every hold of this reentrant lock, so notifyCondition() can still acquire
		// it.
		mWaitingLock.lock();
		try {
			waitForCondition();
			setWaitFlag(true);
		} finally {
			mWaitingLock.unlock();
		}
	}
	
	public void unlock() {
		notifyCondition();
	}
	
	public boolean isWaiting() {
		return mIsWaiting;
		
	}

	private void log(String msg){
		HYLog.i("DK_BLE_BUSI", msg);
	}
}
