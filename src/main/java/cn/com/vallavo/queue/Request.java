/*
 * A blocking, retrying Bluetooth LE request that runs one operation through a pluggable executor
 * and then may wait for an ack and a response. execute() runs on the caller's thread; transport
 * callbacks report outcomes through onSuccess, onError, onAbort and onResponseReady, which set the
 * shared volatile result and release whichever waiter the state field says is pending. Ack and
 * response timeouts are posted on a Handler bound to BleProfile.mMyLooper, so execute must run on
 * another thread for them to fire while it is blocked. Sub-requests queued during execution run in
 * order after the parent, and events meant for a running sub-request are forwarded down to it.
 */
package cn.com.vallavo.queue;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;

import cn.com.vallavo.service.BleProfile;
import cn.com.vallavo.utils.BleConstant;
import cn.com.vallavo.utils.NullableMessage;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;

import java.util.LinkedList;
import java.util.Queue;

public class Request {

    public static long[] cary = new long[]{0x58, 0x272, 0x32, 0x1};

    /**
     * Performs the actual operation; returning false, or having no executor, makes that attempt
     * FAIL, while true moves on to sub-requests or the ack wait.
     */
    public interface RequestExecutor {
        public boolean onExecute(final Request request);
    }

    /**
     * Tells onAbort which waiter the executing thread is blocked on: ack while WAIT_ACK, response
     * while WAIT_RSP; it is set back to NORMAL once either wait returns.
     */
    public interface ReqState {
        int NORMAL = 0;
        int WAIT_ACK = 1;
        int WAIT_RSP = 2;
    }

    /**
     * ABORT is retried by the loop condition, but onAbort also clears mDoing, so the loop breaks
     * anyway; NORMAL_ABORT ends the loop by itself.
     */
    public interface ReqResult {
        int SUCCESS = 0;
        int FAIL = 1;
        int ABORT = 2;
        int NORMAL_ABORT = 3;
        int TIMEOUT = 4;
    }

    public final int mReqGroupType;
    public final String mReqName;
    public final BluetoothGattCharacteristic mGattChar;
    public final BluetoothGattDescriptor mGattDesp;
    public final IMessageBody mBody;
    public final boolean mExclusion;
    public final boolean mRetryOnfail;
    /**
     * Cleared by onAbort from another thread; execute checks it after each blocking step, and
     * executeSubReq checks it between sub-requests, so an abort stops further work.
     */
    protected volatile boolean mDoing;
    public final Object mGenericParam;

    /**
     * Written by callbacks and timeout runners on other threads and read by the executing thread
     * after it wakes, hence volatile.
     */
    private volatile int mReqResult = ReqResult.SUCCESS;
    private volatile int mReqState = ReqState.NORMAL;
    private final boolean mWaitGapExe;
    private final boolean mWaitAck;
    private final RequestExecutor mExecutor;
    private final int mDelayExecuteMillsTime;
    private final int mRespWaitMaxMills;
    /**
     * Passed straight through by clone, so a request and its clones share one response waiter; it
     * may be null, which skips the response wait entirely.
     */
    private final ConditionWaiter mRespWaiter;
    /**
     * Created anew for each instance with no timeout runner; onAckTimeout releases it after the
     * 5-second timeout.
     */
    private final ConditionWaiter mAckWaiter;

    /**
     * Filled by addSubRequest, typically while the executor runs, and drained by executeSubReq,
     * which clears anything left after a failure or abort.
     */
    private Queue<Request> mSubReqList = new LinkedList<Request>();
    /**
     * Non-null only while executeSubReq is running a child; every callback checks it first so
     * events reach the innermost running request.
     */
    private Request mSubReqDoing = null;
    private Request mParent = null;
    private final Runnable mFailRunner, mSuccRunner;
    private final Runnable mSendAckRunner;

    /**
     * Reset to true on each attempt; cleared by an ack timeout or an abort during the ack wait so
     * execute skips the response wait.
     */
    private boolean mShouldWaitResp = true;

    /**
     * Each request makes its own Handler at construction, so BleProfile.mMyLooper must already be
     * set when a Request is built.
     */
    private Handler mHandler = new Handler(BleProfile.mMyLooper);
    private Runnable mAckTimeoutRunner = new Runnable() {

        @Override
        public void run() {
            LogPrint("wait ack timeout of 5 seconds." + mReqName);
            onAckTimeout();
        }
    };
    private int mRetryTimes = 0;
    /**
     * Marks the result TIMEOUT and frees the response wait, then always runs the waiter's own
     * timeout runnable; for waiters made by createWaitAckAndRespRequestBuilder that is the
     * runnerRespTimeout given there.
     */
    private Runnable mRespTimeoutRunner = new Runnable() {

        @Override
        public void run() {
            LogPrint(mReqName + " response timeout wait for " + (mRespWaitMaxMills / 1000) + " seconds.");
            onRespTimeout();
            // 超时一定exe超时处理
            if (mRespWaiter.mExecutor != null) {
                mRespWaiter.mExecutor.run();
            }
        }
    };

    private static void LogPrint(final String msg) {
        HYLog.i("DK_BLE_BUSI", msg);
    }

    /**
     * Fixed at build time except the result, state and sub-request fields; waitPreExecute becomes
     * mWaitGapExe and waitPostExecute becomes mWaitAck.
     */
    protected Request(
            final int rgt,
            final String reqName,
            final BluetoothGattCharacteristic gattChar,
            final BluetoothGattDescriptor gattDesp,
            final IMessageBody msgBody,
            final boolean exclusion,
            final boolean retryOnfail,
            final boolean waitPreExecute,
            final boolean waitPostExecute,
            final RequestExecutor executor,
            final Object param,
            final ConditionWaiter userWaiter,
            final int delayExecuteMillsTime,
            final int userWaitMaxMillis,
            final Runnable failRunner,
            final Runnable succRunner,
            final Runnable sendAckRunner
    ) {
        super();
        this.mReqGroupType = rgt;
        this.mReqName = reqName;
        this.mWaitGapExe = waitPreExecute;
        this.mWaitAck = waitPostExecute;
        this.mGattChar = gattChar;
        this.mGattDesp = gattDesp;
        this.mBody = msgBody;
        this.mExclusion = exclusion;
        this.mRetryOnfail = retryOnfail;
        this.mExecutor = executor;
        this.mGenericParam = param;
        this.mRespWaiter = userWaiter;
        this.mAckWaiter = new ConditionWaiter(reqName + " AckResp ", null);
        this.mDelayExecuteMillsTime = delayExecuteMillsTime;
        this.mRespWaitMaxMills = userWaitMaxMillis;
        this.mFailRunner = failRunner;
        this.mSuccRunner = succRunner;
        this.mSendAckRunner = sendAckRunner;
    }

    /**
     * Copies configuration only: the copy starts with no sub-requests, no parent, a retry count of
     * zero, a SUCCESS result and its own ack waiter, but shares the response waiter and runnables.
     */
    @Override
    public Request clone() {
        return new Request(this.mReqGroupType, this.mReqName, mGattChar, mGattDesp, mBody, mExclusion, mRetryOnfail,
                mWaitGapExe, mWaitAck, mExecutor, mGenericParam, mRespWaiter, mDelayExecuteMillsTime, mRespWaitMaxMills,
                this.mFailRunner, this.mSuccRunner, this.mSendAckRunner);
    }

    /**
     * When no child is running, marks SUCCESS and releases the ack wait; it does not release the
     * response wait, which onResponseReady handles.
     */
    public void onSuccess() {
        if (mSubReqDoing != null) {
            LogPrint("onSuccess current subDoing..." + mSubReqDoing.mReqName);
            mSubReqDoing.onSuccess();
        } else {
            mReqResult = ReqResult.SUCCESS;
            unlockAckWaiter();
        }
    }

    /**
     * Same routing as onSuccess but records FAIL, which makes execute retry if mRetryOnfail is
     * set.
     */
    public void onError() {
        if (mSubReqDoing != null) {
            LogPrint("onError current subDoing..." + mSubReqDoing.mReqName);
            mSubReqDoing.onError();
        } else {
            // 任务执行错误
            mReqResult = ReqResult.FAIL;
            unlockAckWaiter();
        }
    }

    /**
     * expected selects NORMAL_ABORT, which ends retries, over ABORT. Clearing mDoing first means
     * that when the waiting thread wakes, execute sees it and breaks out of its loop.
     */
    public void onAbort(boolean expected) {
        if (mSubReqDoing != null) {
            LogPrint("onAbort current subDoing..." + mSubReqDoing.mReqName);
            mSubReqDoing.onAbort(expected);
            mSubReqList.clear();
            mDoing = false;
        } else {
            LogPrint("im aborting..." + mReqName);
            mSubReqList.clear();
            mDoing = false;
            if (expected) {
                mReqResult = ReqResult.NORMAL_ABORT;
            } else {
                mReqResult = ReqResult.ABORT;
            }
            // In the ack wait, the response wait is cancelled as well; in the response wait,
            // onResponseReady leaves ABORT or NORMAL_ABORT unchanged because it only rewrites
            // SUCCESS.
            if (mReqState == ReqState.WAIT_ACK) {
                mShouldWaitResp = false;
                unlockAckWaiter();
            } else if (mReqState == ReqState.WAIT_RSP) {
                onResponseReady(expected);
            }
        }
    }

    /************************************************************
     * Part 3. ACK RESPONSE逻辑
     ***********************************************************/
    private void onRespTimeout() {
        // With no child running, sets TIMEOUT and, if the response wait is active, releases it
        // through onResponseReady(true) so TIMEOUT is kept rather than turned into FAIL.
        if (mSubReqDoing != null) {
            LogPrint("onRespTimeout current subDoing..." + mSubReqDoing.mReqName);
            mSubReqDoing.onAckTimeout();
            mSubReqList.clear();
        } else {
            mSubReqList.clear();
            mReqResult = ReqResult.TIMEOUT;
            if (mReqState == ReqState.WAIT_RSP) {
                onResponseReady(true);
            }
        }
    }

    /**
     * Runs 5 seconds after the ack wait begins unless execute removes it first; it sets TIMEOUT,
     * cancels the response wait and releases the ack waiter, so a retry can follow.
     */
    private void onAckTimeout() {
        if (mSubReqDoing != null) {
            LogPrint("onAckTimeout current subDoing..." + mSubReqDoing.mReqName);
            mSubReqDoing.onAckTimeout();
            mSubReqList.clear();
        } else {
            mSubReqList.clear();
            mShouldWaitResp = false;
            mReqResult = ReqResult.TIMEOUT;
            unlockAckWaiter();
        }

    }

    /**
     * onResponseReady.
     *
     * @param expected if the ble response expected.
     */
    public void onResponseReady(boolean expected) {
        // Releases the response wait. An unexpected response turns a SUCCESS into FAIL, but any
        // other code stands; for example TIMEOUT followed by onResponseReady(false) stays TIMEOUT.
        if (mSubReqDoing != null) {
            mSubReqDoing.onResponseReady(expected);
        } else {
            LogPrint("onResponseReady reqName:" + mReqName + " expected:" + expected);
            if (!expected && mReqResult == ReqResult.SUCCESS) {
                mReqResult = ReqResult.FAIL;
            }
            unlockRespWaiter();
        }
    }

    private void unlockAckWaiter() {
        if (mAckWaiter != null) {
            mAckWaiter.unlock();
        }
    }



    /**
     * Runs queued children one at a time on this thread, each through its own full execute, and
     * stops at the first that returns false or when mDoing is cleared. An empty queue returns
     * true.
     */
    private boolean executeSubReq() {
        if (mSubReqList != null) {
            LogPrint("executeSubReq sub req list size:" + mSubReqList.size());
        }
        boolean event = true;
        /**
         * 子请求之间保持间隔：每个子请求距前面第三个子请求至少55毫秒
         */
        int count = 0;
        // Slot i holds the start time of the child run three runs earlier; the zeros make the
        // first three children start with no delay, since nowt is never below 0 + 55.
        long[] operationTimes = new long[3];
        for (int i = 0; i < operationTimes.length; ++i) {
            operationTimes[i] = 0;
        }
        while (event && mDoing && mSubReqList.size() > 0) {
            count++;
            long nowt = System.currentTimeMillis(), delayt = -1;
            // count is incremented first, so children 1, 2, 3, 4 use slots 1, 2, 0, 1; child 4
            // therefore compares against child 1.
            int ci = count % operationTimes.length;
            delayt = operationTimes[ci] + 55 - nowt;
            // Example: children start at 1000, 1010, 1020 and 1030 ms; child 4 finds slot 1 at
            // 1000, so delayt = 1000 + 55 - 1030 = 25 and it sleeps 25 ms.
            if (nowt < (operationTimes[ci] + 55) && delayt < 1000) {
                try {
                    LogPrint("im delay sleeping " + delayt + " ms.");
                    Thread.sleep(delayt);
                } catch (InterruptedException e) {
                    LogPrint(e.getMessage());
                }
            }
            // Stores the time taken before any sleep, so a later gap is measured from when this
            // child was due, not from when it actually started.
            operationTimes[ci] = nowt;
            // Set before the child executes so callbacks arriving meanwhile are forwarded to it;
            // execute resets it to null after this returns.
            mSubReqDoing = mSubReqList.poll();
            if (mSubReqDoing != null) {
                event = mSubReqDoing.execute();
            }
        }
        if (mSubReqList != null) {
            mSubReqList.clear();
        }
        LogPrint("executeSubReq post to all sub req. ");
        return event;
    }

    /************************************************************
     * Part 2. 任务重试逻辑
     ***********************************************************/
    public int getRetryTimes() {
        // Number of attempts made by the latest execute call: 1 to 3 after it runs, or 0 if it
        // returned early after an abort during the initial delay.
        return this.mRetryTimes;
    }

    /**
     * Blocks the calling thread through delay, executor, ack wait, response wait and up to three
     * attempts, then runs exactly one of the success or fail runners. It returns true only for
     * SUCCESS, or when aborted during the initial delay, in which case no runner runs.
     */
    public final boolean execute() {
        mDoing = true;
        // The pause is the configured delay plus 500 ms whenever either condition holds: 0 ms with
        // the gap flag gives 500 ms, and 200 ms gives 700 ms even without the flag.
        if (this.mWaitGapExe || this.mDelayExecuteMillsTime > 0) {
            try {
                Thread.sleep(this.mDelayExecuteMillsTime + 500, 0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!mDoing) {
            return true;
        }

        // SUCCESS here means the first pass skips the 1-second back-off that later passes take
        // after a failed attempt.
        mReqResult = ReqResult.SUCCESS;
        mRetryTimes = 0;
        do {
            mRetryTimes++;
            mReqState = ReqState.NORMAL;
            mShouldWaitResp = true;
            // mReqResult still holds the previous attempt's outcome at this point, so only retries
            // sleep.
            if (mReqResult != ReqResult.SUCCESS) {
                try {
                    Thread.sleep(1000, 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            LogPrint("i am executing the request: " + mReqName + " for " + mRetryTimes + " times.");
            if (!mDoing) {
                break;
            }
            // The executor may queue sub-requests during onExecute; if it did, they replace the
            // ack wait and decide this attempt's result.
            if (mExecutor != null && mExecutor.onExecute(this)) {
                if (mSubReqList.size() > 0) {
                    mReqResult = (executeSubReq() == true ? ReqResult.SUCCESS : ReqResult.FAIL);
                    mSubReqDoing = null;
                } else {
                    // 执行成功，等待ACK返回
                    if (mWaitAck) {
                        // The timeout is armed before the state change and the wait, so an ack
                        // that never comes still releases the thread through onAckTimeout after 5
                        // seconds.
                        mHandler.removeCallbacks(mAckTimeoutRunner);
                        mHandler.postDelayed(mAckTimeoutRunner, 5 * 1000);
                        mReqState = ReqState.WAIT_ACK;
                        if (mDoing) {
                            // Skipped if an abort already cleared mDoing, so the thread does not
                            // block on a wait that nothing will release.
                            mAckWaiter.lock();
                        }
                        mReqState = ReqState.NORMAL;
                        mHandler.removeCallbacks(mAckTimeoutRunner);
                    } else {
                        // Without an ack wait, a successful executor call counts as success at
                        // once.
                        mReqResult = ReqResult.SUCCESS;
                    }
                }
            } else {
                // 执行失败
                mReqResult = ReqResult.FAIL;
            }
            // Each break leaves the loop with whatever result is current, which still routes to
            // the fail or success runner below.
            if (!mDoing) {
                break;
            }
            if (mReqResult == ReqResult.SUCCESS) {
                if (mShouldWaitResp) {
                    lockRespWaiter();
                    // The ack-sending runner runs only after the response wait returns, including
                    // when that return came from a timeout, and only if the result was SUCCESS
                    // before the wait.
                    if (mSendAckRunner != null) {
                        mSendAckRunner.run();
                    }
                }
            }
            if (!mDoing) {
                break;
            }
        } while (mReqResult != ReqResult.SUCCESS && mReqResult != ReqResult.NORMAL_ABORT
                && mRetryOnfail && mRetryTimes < 3);
        // 执行失败或者放弃就不执行子任务

        if (mReqResult == ReqResult.SUCCESS && mSubReqList.size() > 0) {
            // Children added after the executor returned, for example by callbacks during the ack
            // or response wait, run here only if the request succeeded.
            mReqResult = (executeSubReq() == true ? ReqResult.SUCCESS : ReqResult.FAIL);
            mSubReqDoing = null;
        }

        // Runners run on the executing thread, before mDoing is cleared and before execute
        // returns.
        if (mReqResult == ReqResult.SUCCESS) {
            if (mSuccRunner != null) {
                mSuccRunner.run();
            }
        } else {
            if (mFailRunner != null) {
                mFailRunner.run();
            }
        }
        mDoing = false;

        LogPrint("the request " + mReqName + " is completed with result code:" + mReqResult);
        return (mReqResult == ReqResult.SUCCESS ? true : false);
    }

    /**
     * Arms the response timeout for mRespWaitMaxMills and marks WAIT_RSP so onAbort and
     * onRespTimeout know to release this waiter; with no waiter, nothing is awaited.
     */
    private void lockRespWaiter() {
        if (mRespWaiter != null) {
            mHandler.removeCallbacks(mRespTimeoutRunner);
            mHandler.postDelayed(mRespTimeoutRunner, mRespWaitMaxMills);
            mReqState = ReqState.WAIT_RSP;
            mRespWaiter.lock();
            mReqState = ReqState.NORMAL;
            mHandler.removeCallbacks(mRespTimeoutRunner);
        }
    }

    private void unlockRespWaiter() {
        if (mRespWaiter != null) {
            mRespWaiter.unlock();
        }
    }

    @Override
    public String toString() {
        return "Request: " + mReqName + " /exclusion:" + mExclusion + " /retryOnfail:" + mRetryOnfail
                + " /state(1:ack-2:resp):" + mReqState;
    }

    public static class ErrorCause {
        public final static int OP_ERROR = 0;
        public final static int BT_ERROR = 1;

    }

    public Request getParent() {
        return this.mParent;
    }

    /**
     * While a child is running, the new request goes to that child's queue, so a callback adding
     * follow-up work reaches the request actually executing; otherwise it joins this request's
     * queue with this as parent.
     */
    public void addSubRequest(final Request req) {
        if (mSubReqDoing != null) {
            mSubReqDoing.addSubRequest(req);
        } else {
            LogPrint(mReqName + " add subRequest " + req.mReqName);
            req.mParent = this;
            mSubReqList.offer(req);
        }
    }

    /**
     * Defaults: no GATT target, a NullableMessage body, no exclusion or retry, a pre-execute gap,
     * an ack wait, no response waiter and a 5000 ms response limit.
     */
    public static class RequestBuilder {
        protected int mRgt = BleConstant.RequestGroupType.RGT_INIT;
        protected String mReqName = "UNKOWN";
        protected BluetoothGattCharacteristic mGattChar = null;
        protected BluetoothGattDescriptor mGattDesp = null;
        protected IMessageBody mBody = new NullableMessage();
        protected boolean mExclusion = false;
        protected boolean mRetryOnfail = false;
        protected boolean mWaitGapExe = true;
        protected boolean mWaitAck = true;

        protected Object mGenericParam = null;
        protected int mDelayExeMillsTime = 0;
        protected int mRespMaxMills = 5 * 1000;

        protected Runnable mFailRunner = null;
        protected Runnable mSuccRunner = null;
        protected Runnable mSendAckRunner = null;

        /**
         * The default executor always returns false, so a request built without setExecutor or
         * setNullExecutor fails every attempt.
         */
        protected RequestExecutor mExecutor = new RequestExecutor() {

            @Override
            public boolean onExecute(Request request) {
                return false;

            }
        };

        /**
         * Always succeeds without doing anything; setNullExecutor installs it, for requests whose
         * work comes only from sub-requests or waits.
         */
        protected RequestExecutor mNullExecutor = new RequestExecutor() {
            @Override
            public boolean onExecute(Request requester) {
                return true;
            }
        };

        protected ConditionWaiter mRespWaiter = null;

        /**
         * No pre-execute gap and no ack wait; with a successful executor it counts as success at
         * once and then runs any queued children.
         */
        public static RequestBuilder createCollectionRequestBuilder(String reqName) {
            return new RequestBuilder().setRequestName(reqName).setWaitGapExe(false).setWaitAck(false);
        }

        /**
         * Waits for an ack but has no response waiter, so the response step is skipped.
         */
        public static RequestBuilder createWaitAckOnlyRequestBuilder(String reqName) {
            return new RequestBuilder().setRequestName(reqName).setWaitGapExe(false);
        }

        /**
         * Same as the two-argument form with no extra runnable on response timeout.
         */
        public static RequestBuilder createWaitAckAndRespRequestBuilder(String reqName) {
            return createWaitAckAndRespRequestBuilder(reqName, null);
        }

        /**
         * Adds a response waiter whose runnable the response timeout runner always calls after
         * timing out.
         */
        public static RequestBuilder createWaitAckAndRespRequestBuilder(String reqName, Runnable runnerRespTimeout) {
            return new RequestBuilder().setRequestName(reqName).setWaitGapExe(false)
                    .setRespWaiter(new ConditionWaiter(reqName + " response ", runnerRespTimeout));
        }

        /**
         * The same builder can be built repeatedly, and each Request gets its own ack waiter but
         * shares any response waiter set here.
         */
        public Request build() {
            return new Request(mRgt, mReqName, mGattChar, mGattDesp, mBody, mExclusion, mRetryOnfail, mWaitGapExe,
                    mWaitAck, mExecutor, mGenericParam, mRespWaiter, mDelayExeMillsTime, mRespMaxMills, mFailRunner,
                    mSuccRunner, mSendAckRunner);

        }

        public RequestBuilder setReqGroupType(int rgt) {
            mRgt = rgt;
            return this;
        }

        public RequestBuilder setNullExecutor() {
            mExecutor = mNullExecutor;
            return this;
        }

        /**
         * The value is passed straight to postDelayed as the response timeout; the timeout log
         * divides it by 1000, so 2500 logs as 2 seconds.
         */
        public RequestBuilder setRespMaxMillsTime(final int maxWaitMillis) {
            this.mRespMaxMills = maxWaitMillis;
            return this;
        }

        /**
         * Any positive value also turns on the pre-execute sleep, adding 500 ms, even when the gap
         * flag is off.
         */
        public RequestBuilder setDelayExcuteMillsTime(final int delayExcuteMillsTime) {
            this.mDelayExeMillsTime = delayExcuteMillsTime;
            return this;
        }

        public RequestBuilder setRequestName(final String reqName) {
            this.mReqName = reqName;
            return this;
        }

        public RequestBuilder setMessageBody(final IMessageBody msgBody) {
            this.mBody = msgBody;
            return this;
        }

        public RequestBuilder setBleGattChar(final BluetoothGattCharacteristic gattChar) {
            this.mGattChar = gattChar;

            return this;
        }

        public RequestBuilder setBleGattDesp(final BluetoothGattDescriptor gattDesp) {
            this.mGattDesp = gattDesp;
            return this;
        }

        public RequestBuilder setExclusion(final boolean exclusion) {
            this.mExclusion = exclusion;
            return this;
        }

        public RequestBuilder setRetryOnFail(final boolean retryOnFail) {
            this.mRetryOnfail = retryOnFail;
            return this;
        }

        public RequestBuilder setWaitGapExe(final boolean waitPreExecute) {
            this.mWaitGapExe = waitPreExecute;
            return this;
        }

        public RequestBuilder setWaitAck(final boolean waitAck) {
            this.mWaitAck = waitAck;
            return this;
        }

        public RequestBuilder setExecutor(final RequestExecutor executor) {
            this.mExecutor = executor;
            return this;
        }

        public RequestBuilder setGenericParam(final Object param) {
            this.mGenericParam = param;
            return this;
        }

        public RequestBuilder setRespWaiter(final ConditionWaiter waiter) {
            this.mRespWaiter = waiter;
            return this;
        }

        public RequestBuilder setSuccessExe(final Runnable succExe) {
            this.mSuccRunner = succExe;
            return this;
        }

        public RequestBuilder setFailExe(final Runnable failExe) {
            this.mFailRunner = failExe;
            return this;
        }

        public RequestBuilder setSendAckRunner(Runnable sendAckRunner) {
            this.mSendAckRunner = sendAckRunner;
            return this;
        }
    }

    /**
     * A request carrying one packet of bytes plus progress values mTotal and mCurr, which are
     * stored and not read by this request's own logic.
     */
    public static class DataRequest extends Request {
        public static final int MAX_PACKET_SIZE = 20;
        public final byte[] mDatas;
        public final int mSize;
        public final long mTotal;
        public final long mCurr;

        private DataRequest(
                final int rgt,
                final String reqName,
                final BluetoothGattCharacteristic gattChar,
                final BluetoothGattDescriptor gattDesp,
                final IMessageBody msgBody,
                final boolean exclusion,
                final boolean retryOnfail,
                final boolean waitPreExecute,
                final boolean waitPostExecute,
                final RequestExecutor executor,
                final byte[] buffer,
                final int size,
                final long total,
                final long curr,
                final Object genericParam,
                final ConditionWaiter userWaiter,
                final int delayExcuteMills,
                final int userWaitMaxMillis,
                final Runnable failExe, final Runnable succExe, final Runnable sendAckRunner
        ) {
            super(rgt, reqName, gattChar, gattDesp, msgBody, exclusion, retryOnfail,
                    waitPreExecute, waitPostExecute, executor, genericParam, userWaiter,
                    delayExcuteMills, userWaitMaxMillis, failExe, succExe, sendAckRunner);
            // A buffer longer than 20 bytes is only logged, not rejected or trimmed; the copy
            // below uses size, not the buffer length.
            if (buffer.length > MAX_PACKET_SIZE) {
                LogPrint("data length is larger than MAX_PACKET_SIZE(20)" + buffer.length);
            }
            // Copies the first size bytes into a fresh array, so later changes to the caller's
            // buffer do not reach the request; a size above buffer.length makes arraycopy throw
            // IndexOutOfBoundsException.
            this.mDatas = new byte[size];
            System.arraycopy(buffer, 0, mDatas, 0, size);
            this.mSize = size;
            this.mTotal = total;
            this.mCurr = curr;
        }

        /**
         * Passes this request's array back into the constructor, which copies it again, so the
         * clone owns separate bytes.
         */
        @Override
        public DataRequest clone() {
            final Request base = this;
            return new DataRequest(base.mReqGroupType, base.mReqName, base.mGattChar, base.mGattDesp, base.mBody,
                    base.mExclusion, base.mRetryOnfail, base.mWaitGapExe, base.mWaitAck, base.mExecutor, mDatas, mSize,
                    mTotal, mCurr, base.mGenericParam, base.mRespWaiter, base.mDelayExecuteMillsTime,
                    base.mRespWaitMaxMills, base.mFailRunner, base.mSuccRunner, base.mSendAckRunner);
        }

        public static class DataRequestBuilder extends RequestBuilder {
            /**
             * Default payload is 20 zero bytes with size 20, so build without setDataAndSize sends
             * a full zero packet.
             */
            protected byte[] mDatas = new byte[20];
            protected int mSize = 20;
            protected long mTotal = 0;
            protected long mCurr = 0;

            /**
             * Stores the caller's array by reference; the copy is taken only in build, and size
             * must not exceed buffer.length.
             */
            public DataRequestBuilder setDataAndSize(final byte[] buffer, final int size) {
                this.mDatas = buffer;
                this.mSize = size;
                return this;
            }

            public DataRequestBuilder setTotalAndCurProgress(final long total,
                                                             final long curr) {
                this.mTotal = total;
                this.mCurr = curr;
                return this;
            }

            /**
             * Covariant override so chained DataRequestBuilder calls can end in a DataRequest
             * without a cast.
             */
            @Override
            public DataRequest build() {
                return new DataRequest(mRgt, mReqName, mGattChar, mGattDesp, mBody, mExclusion,
                        mRetryOnfail, mWaitGapExe, mWaitAck, mExecutor, mDatas, mSize, mTotal, mCurr,
                        mGenericParam, mRespWaiter, mDelayExeMillsTime, mRespMaxMills, mFailRunner,
                        mSuccRunner, mSendAckRunner);
            }
        }
    }

}
