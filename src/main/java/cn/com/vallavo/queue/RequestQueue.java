/*
 * Runs BLE requests one at a time on a single worker thread and tracks which request is in
 * progress. Callers enqueue through addRequest or addSubRequest, and the run loop takes exclusion
 * requests before normal ones. The run loop holds the object lock only while it takes the next
 * request, so other threads can pass GATT outcomes to the current request while it runs. When both
 * queues are empty, the worker waits on mInnerLock until addRequest wakes it. It also posts a
 * TRANSFERRING or IDLE state event on each pass.
 */
package cn.com.vallavo.queue;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.utils.BleConstant;

import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class RequestQueue implements Runnable {
	private static RequestQueue sMe = new RequestQueue();
	/* 请求队列 */
	private Queue<Request> mNormalReqList = new LinkedList<Request>();
	/**
	 * Exclusion requests are always polled before any normal request, so they act as a priority
	 * lane.
	 */
	private Queue<Request> mExclusionReqList = new LinkedList<Request>();
	/* 正在执行的请求 */
	private Request mDoingRequest = null;
	/**
	 * Paired between the worker, which calls lock when idle, and addRequest, which calls unlock
	 * when the first request arrives.
	 */
	private ConditionWaiter mInnerLock = null;
	/* 是否运行 */
	private boolean mIsRunning = false;

	private RequestQueue() {
		mIsRunning = false;
		mInnerLock = new ConditionWaiter("REQ-QUEUE InnerLock", null);
	}

	public static RequestQueue getInstance() {
		return sMe;
	}

	/**
	 * Appends each queued request's group type. RGT_INIT and RGT_UPDATE are added at most once,
	 * but other types may repeat. Because && binds tighter than ||, each skip applies only to its
	 * own type.
	 */
	public void restoreRequestGroupType(Queue<Request> requestList, ArrayList<Integer> requestGroupTypes) {
		if (requestList != null && requestList.size() > 0) {
			for (Request item : requestList) {
				if (BleConstant.RequestGroupType.RGT_INIT == item.mReqGroupType
						&& requestGroupTypes.contains(BleConstant.RequestGroupType.RGT_INIT)
						|| BleConstant.RequestGroupType.RGT_UPDATE == item.mReqGroupType
						&& requestGroupTypes.contains(BleConstant.RequestGroupType.RGT_UPDATE)) {
					continue;
				}
				requestGroupTypes.add(item.mReqGroupType);
			}
		}
	}

	public synchronized ArrayList<Integer> getRequsetList() {
		ArrayList<Integer> requestGroupTypes = new ArrayList<Integer>();

		// The in-progress request's type goes first, so a queued RGT_INIT is dropped when the
		// running request is already RGT_INIT.
		if (mDoingRequest != null) {
			requestGroupTypes.add(mDoingRequest.mReqGroupType);
		}
		restoreRequestGroupType(mExclusionReqList, requestGroupTypes);
		restoreRequestGroupType(mNormalReqList, requestGroupTypes);
		return requestGroupTypes;
	}

	public synchronized ArrayList<String> allRequestName() {
		ArrayList<String> allRequetNames = new ArrayList<String>();
		int numOfRequest = 0;
		if (mDoingRequest != null) {
			allRequetNames.add("THE DOING REQUEST: " + mDoingRequest.mReqName);
			numOfRequest++;
		}
		if (mExclusionReqList.size() > 0) {
			allRequetNames.add("ALL EXCLUSION REQUESTS:");
			for (Request item : mExclusionReqList) {
				numOfRequest++;
				allRequetNames.add(item.mReqName);
			}
		}
		if (mNormalReqList.size() > 0) {
			allRequetNames.add("ALL NORMAL REQUESTS:");
			for (Request item : mNormalReqList) {
				numOfRequest++;
				allRequetNames.add(item.mReqName);
			}
		}
		allRequetNames.add("TOTAL REQUEST COUNT:" + numOfRequest);
		return allRequetNames;
	}

	/**
	 * Null requests are ignored silently, and the mExclusion flag decides which queue the request
	 * joins.
	 */
	public synchronized void addRequest(final Request req) {
		if (req == null) {
			return;
		}
		LogPrint("add a request:" + req.toString());
		if (req.mExclusion) {
			mExclusionReqList.offer(req);
		} else {
			mNormalReqList.offer(req);
		}
		int size = mExclusionReqList.size() + mNormalReqList.size();
		// Unlocks only on the empty-to-one transition while nothing runs, which is the case where
		// the worker is waiting. Later arrivals are picked up by the loop on its own.
		if (mDoingRequest == null && size == 1) {
			mInnerLock.unlock();
		}
	}

	/**
	 * Attaches the request to the one in progress. If none is running, it falls back to an
	 * ordinary enqueue through addRequest.
	 */
	public synchronized void addSubRequest(final Request req) {
		if (req == null) {
			return;
		}
		if (mDoingRequest != null) {
			mDoingRequest.addSubRequest(req);
		} else {
			LogPrint("the doing requests is null addSubRequest");
			addRequest(req);
		}
	}

	/**
	 * These three callbacks pass GATT outcomes to the current request and only log when no request
	 * is running.
	 */
	public synchronized void onRequestSuccess() {
		if (mDoingRequest != null) {
			mDoingRequest.onSuccess();
		} else {
			LogPrint("the doing requests is null onRequestSuccess");
		}
	}

	public synchronized void onRequestError() {
		if (mDoingRequest != null) {
			mDoingRequest.onError();
		} else {
			LogPrint("the doing requests is null onRequestError");
		}
	}

	public synchronized void onResponseReady(boolean interrupted) {
		if (mDoingRequest != null) {
			mDoingRequest.onResponseReady(interrupted);
		} else {
			LogPrint("the doing requests is null onResponseReady");
		}
	}

	public synchronized void abortRequest(final Request req) {
		abortRequest(req, false);
	}

	/**
	 * Removes the request from both queues, then calls onAbort even if it was never queued. A null
	 * request instead aborts the running one. Any exception is printed and swallowed.
	 */
	public synchronized void abortRequest(final Request req, boolean interrupted) {
		try {
			if (req != null) {
				if (mExclusionReqList.contains(req)) {
					mExclusionReqList.remove(req);
				}
				if (mNormalReqList.contains(req)) {
					mNormalReqList.remove(req);
				}
				req.onAbort(interrupted);
				if (mDoingRequest != null && mDoingRequest.equals(req)) {
					mDoingRequest = null;
				}
			} else {
				LogPrint("the aborted request is null, so that DOING-REQ is being abort."
						+ ((mDoingRequest != null) ? mDoingRequest.mReqName : ""));
				if (mDoingRequest != null) {
					mDoingRequest.onAbort(interrupted);
					mDoingRequest = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only clears the flag. The loop checks it at the top of each iteration.
	 */
	public synchronized void stop() {
		mIsRunning = false;
	}

	public boolean isWorking() {
		return mDoingRequest != null || mNormalReqList.size() > 0 || mExclusionReqList.size() > 0;
	}

	@Override
	public void run() {
		LogPrint("i am running...");
		mIsRunning = true;
		// Ring of the last three issue times, indexed by entryIndex modulo 3. Each slot is
		// overwritten only every third request.
		long[] operationTimes = {0L, 0L, 0L};

		int entryIndex = 0;
		while (mIsRunning) {
			try {
				synchronized (this) {
					mDoingRequest = mExclusionReqList.poll();
					if (mDoingRequest == null) {
						mDoingRequest = mNormalReqList.poll();
					}
				}
			} catch (NoSuchElementException e) {
				mDoingRequest = null;
				LogPrint(e.getMessage());
			} finally {
				if (mDoingRequest != null) {
					EventBus.getDefault().post(new EventBleState(BleState.TRANSFERRING, null));
					entryIndex++;
					// keep each request at least 55 ms after the one issued three requests earlier
					long currentTime = System.currentTimeMillis();
					// Example: requests issued at 1000, 1010 and 1020 ms; the fourth arrives at
					// 1030 and reads slot 1000, giving 1055. It sleeps 25 ms. A gap of 1000 ms or
					// more skips the sleep entirely.
					int headIndex = entryIndex % operationTimes.length;
					long previousEndTime = operationTimes[headIndex] + 55L;
					long sleepAfterTime = previousEndTime - currentTime;
					if (currentTime < previousEndTime && sleepAfterTime < 1000) {
						try {
							LogPrint("im delay sleeping " + sleepAfterTime + " ms.(In ReqQueue)");
							Thread.sleep(sleepAfterTime);
						} catch (InterruptedException e) {
							LogPrint(e.getMessage());
						}
					}
					// The slot stores the time read before any sleep, not the actual issue time.
					operationTimes[headIndex] = currentTime;
					if (mDoingRequest != null) {
						mDoingRequest.execute();
					}
					mDoingRequest = null;
				} else {
					LogPrint("We're waiting new request arrived.");
					EventBus.getDefault().post(new EventBleState(BleState.IDLE, null));
					mInnerLock.lock();
					// The index restarts after an idle period, but the stored times are kept.
					entryIndex = 0;
				}
			}
		}
		LogPrint("i am exiting...");
	}

	public synchronized void clear() {
		LogPrint("clear...");
		// The running request is aborted, while queued requests are dropped without onAbort.
		abortRequest(null);
		mNormalReqList.clear();
		mExclusionReqList.clear();
	}

	public synchronized void clearNormal() {
		LogPrint("clearNormal...");
		// An exclusion request that is running is left untouched; only normal work is discarded.
		if (mDoingRequest != null && !mDoingRequest.mExclusion) {
			abortRequest(null);
		}
		mNormalReqList.clear();
	}
	public synchronized void clearRequest() {
		LogPrint("clearRequest...");
		// The running request gets onResponseReady(false) instead of an abort, and both queues are
		// emptied.
		onResponseReady(false);
		mNormalReqList.clear();
		mExclusionReqList.clear();
	}

	private void LogPrint(String msg) {
		HYLog.i("DK_BLE_BUSI", msg);
	}

}
