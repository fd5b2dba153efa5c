/*
 * Checks that RequestQueue sends one request at a time and holds the next until the current one is
 * answered or times out. One queue thread and one HandlerThread are started once and kept for
 * every test; setUp points BleProfile.mMyLooper at the handler thread's looper and clears the
 * queue. Requests built by awaitingAnswer record their sends and failures in two lists, and
 * waitFor polls until the wanted number of sends has happened. Each test ends by answering its
 * last request with onResponseReady.
 */
package cn.com.vallavo.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;

import cn.com.vallavo.service.BleProfile;

import com.tordaren.library.common.CommonApp;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class RequestQueueTest {
    /** The queue is one process-wide object, run by one thread as BleProfile.init does. */
    private static HandlerThread sTimeoutThread;
    /**
     * Runs the queue singleton's Runnable; being static, it is started once and reused across
     * tests.
     */
    private static Thread sQueueThread;

    /**
     * Copy-on-write because the queue thread adds names while the test thread reads them.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final List<String> failed = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // Only the first test starts the threads; later tests reuse them because the queue is a
        // single shared instance.
        if (sQueueThread == null) {
            sTimeoutThread = new HandlerThread("BleAL-Thread");
            sTimeoutThread.start();
            sQueueThread = new Thread(RequestQueue.getInstance());
            // A daemon thread does not keep the JVM alive once the tests finish.
            sQueueThread.setDaemon(true);
            sQueueThread.start();
        }
        // Requests post their timeouts to this looper.
        BleProfile.mMyLooper = sTimeoutThread.getLooper();
        // Clearing before each test keeps one test's leftover requests out of the next.
        RequestQueue.getInstance().clear();
    }

    @Test
    public void nextRequestIsSentOnlyAfterTheAnswer() throws Exception {
        RequestQueue queue = RequestQueue.getInstance();
        queue.addRequest(awaitingAnswer("first", 10000));
        queue.addRequest(awaitingAnswer("second", 10000));

        waitFor(1);
        // A further 300 ms with only one send shows the second request is held back while the
        // first waits for its answer.
        Thread.sleep(300);
        assertEquals("[first]", sent.toString());

        // This answers the first request and releases the queue for the second.
        queue.onResponseReady(true);
        waitFor(2);
        assertEquals("[first, second]", sent.toString());
        assertTrue(failed.isEmpty());
        // Also answers the second request, which would otherwise keep waiting up to its 10000 ms
        // limit.
        queue.onResponseReady(true);
    }

    @Test
    public void unansweredRequestTimesOutAndFailsBeforeTheNextIsSent() throws Exception {
        RequestQueue queue = RequestQueue.getInstance();
        // A 400 ms limit, so the 500 ms advance below passes it, while the next request's 10000 ms
        // limit is not reached.
        queue.addRequest(awaitingAnswer("unanswered", 400));
        queue.addRequest(awaitingAnswer("next", 10000));

        waitFor(1);
        Thread.sleep(300);
        assertEquals("[unanswered]", sent.toString());

        // The timeout is posted on the looper clock, which Robolectric moves on here.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // Once the timeout fires on the handler thread the fail action runs and the queue moves
        // on; this waits for the second send.
        waitFor(2);

        assertEquals("[unanswered, next]", sent.toString());
        // Only the timed-out request ran its fail action.
        assertEquals("[unanswered]", failed.toString());
        // Answers "next" so it does not stay waiting.
        queue.onResponseReady(true);
    }

    /** Writes at once (no write acknowledgement awaited) and waits for the watch's answer. */
    private Request awaitingAnswer(final String name, int maxWaitMillis) {
        // A ConditionWaiter named after the request, with the given maximum time, is what the
        // queue waits on after the write; the executor only records the send and reports true, and
        // the fail action records a failure.
        return new Request.RequestBuilder()
                .setRequestName(name)
                .setWaitGapExe(false)
                .setWaitAck(false)
                .setRespWaiter(new ConditionWaiter(name, null))
                .setRespMaxMillsTime(maxWaitMillis)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        sent.add(name);
                        return true;
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        failed.add(name);
                    }
                })
                .build();
    }

    private void waitFor(int count) throws InterruptedException {
        // Gives up silently after 5 s; the assertions that follow then report the missing send.
        long deadline = System.currentTimeMillis() + 5000;
        while (sent.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }
}
