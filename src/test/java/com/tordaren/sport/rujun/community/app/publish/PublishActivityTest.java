/*
 * Drives the publish screen end to end against a local JDK HttpServer. setUp starts the server on
 * a free port and points NetTools' backup base URL at it. It then signs in user "100" both in
 * CommonApp and in CommunityManager. The test taps the publish button first with an empty editor,
 * then with text. Requests arrive on the server's handler thread, and the blocking queue hands
 * them to the test thread. nextPost drains that queue until a post arrives or its time runs out.
 * tearDown clears the backup URL and stops the server, so no later test talks to a dead port.
 */
package com.tordaren.sport.rujun.community.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.business.utils.GlobalContext;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.NetTools;
import com.tordaren.sport.rujun.community.widget.MsgEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * CommonApp is the application here because setUp stores the signed-in user on its instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class PublishActivityTest {
    /**
     * Stands in for the community server: records each request as "path body" and accepts it.
     */
    private HttpServer server;
    /**
     * The handler thread adds entries and the test thread waits for them with poll, so no extra
     * locking is needed.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                // Reads the whole request body before answering. The loop stops once read returns
                // -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // An entry looks like "/dynamic/create_person {...}", and nextPost matches it by that
            // path prefix.
            requests.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            // Every request gets the same fixed JSON answer, whatever its path.
            byte[] answer = "{\"result\":1,\"message\":\"\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            // The exact length goes into the headers. Closing the response stream then ends the
            // exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Requests go to the server's address through the community's backup link, whatever
        // address an earlier test gave the community.
        if (CommunityManager.Config.BASE_URL.isEmpty()) {
            CommunityManager.getInstance().init(RuntimeEnvironment.getApplication(), "http://community.example");
        }
        // getAddress().getPort() gives the port the system actually chose for port 0.
        NetTools.BASE_URL_BAK = "http://localhost:" + server.getAddress().getPort();
        User user = new User();
        user.setUserId("100");
        user.setUserSession("session");
        CommonApp.getInstance().setmUser(user);
        CommunityManager.setCurrentUser("100", "Runner", null);
        GlobalContext.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Cleared so that a later test never sends to this server after it is stopped.
        NetTools.BASE_URL_BAK = null;
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * The next post the server receives within seconds, or null; the screen's own loading of the
     * sport list is passed over.
     */
    private String nextPost(int seconds) throws InterruptedException {
        // A fixed deadline: nextPost(1) gives up about 1000 ms after the call, however many other
        // requests come in.
        long end = System.currentTimeMillis() + seconds * 1000L;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            // Each poll waits only for the time still left. Non-post requests, such as the
            // sport-list load, use up loop turns but never extend the deadline.
            String request = requests.poll(left, TimeUnit.MILLISECONDS);
            if (request != null && request.startsWith("/dynamic/create_person ")) {
                return request;
            }
        }
        return null;
    }

    private static TextView publishButton(PublishActivity activity) {
        ViewGroup menu = activity.findViewById(R.id.base_nav_menu);
        // The publish action is the first child of the screen's navigation menu.
        return (TextView) menu.getChildAt(0);
    }

    @Test
    public void anEmptyPostIsRefusedAndATextPostIsSent() throws Exception {
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();

        publishButton(activity).performClick();
        // Runs the queued main-thread work, so the empty-text toast has been shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.publish_edit_empty), toast.getText().toString());
        // No post may reach the server within one second after the refused tap.
        assertEquals(null, nextPost(1));

        MsgEditText edit = activity.findViewById(R.id.publish_edit);
        edit.setText("Morning run by the river");
        publishButton(activity).performClick();

        // The post reaches the server asynchronously, so the test waits up to ten seconds for it.
        String request = nextPost(10);
        // On failure the message shows the request received, or "null". The JSON body must carry
        // the typed text as its content field.
        assertTrue(String.valueOf(request), request != null && request.contains("\"content\":\"Morning run by the river\""));
    }
}
