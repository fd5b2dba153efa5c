/*
 * Checks that the app, once started with a stored user, answers the team training broker's status
 * check over MQTT. A test-side client publishes the check as a retained message on a topic ending
 * in the user's id, then listens on the response topic. The app is launched only after that, and
 * the test pumps the main looper until an answer arrives. The answer must echo the request id and
 * message and carry the user id as cId. System properties and the back end are cleared afterwards,
 * so later tests start without them.
 */
package com.tordaren.sport.rujun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The app started with a stored user, and the team training's broker asking it for its watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TeamBrokerCheckTest {

    @Test
    public void theAppAnswersTheTeamTrainingBrokersCheck() throws Exception {
        // Port 0 takes any free port; the socket closes when this block ends, so the port is free
        // again for the broker to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("backend.mqttPort", String.valueOf(free.getLocalPort()));
        }
        // BackendServer.start(0) picks a free port itself and returns it, and that port goes into
        // the URL the app uses.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + System.getProperty("backend.mqttPort"), "team-server", new MemoryPersistence());
        try {
            server.connect();
            BlockingQueue<String> answers = new LinkedBlockingQueue<>();
            // The callback runs on the MQTT client's thread, so answers go into a thread-safe
            // queue that the test thread polls.
            server.subscribe("fction/appClient/response/check/status", (topic, message) -> answers.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
            // Kept by the broker for the app's client, whenever it subscribes.
            MqttMessage check = new MqttMessage("{\"reqId\":7,\"msg\":\"watch-1\"}".getBytes(StandardCharsets.UTF_8));
            check.setRetained(true);
            // The check is addressed to the same "demo" user that the app is started with below.
            String userId = BackendServer.loggedIn("demo").getString("userId");
            server.publish("fction/broker/check/current/status/" + userId, check);

            // The app subscribes only after the check was published, so it receives the check only
            // because the message was retained.
            AppHost.start("demo");
            Application app = RuntimeEnvironment.getApplication();
            AppHost.launchAndFollow(app, AppHost.launcherIntent(app), Duration.ofSeconds(4));
            String answer = null;
            // Each of up to 200 rounds advances the main looper 50 ms and waits up to 50 ms of
            // real time, so the test gives up after roughly ten seconds.
            for (int i = 0; i < 200 && answer == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                answer = answers.poll(50, TimeUnit.MILLISECONDS);
            }

            assertNotNull("no answer from the app", answer);
            JSONObject json = new JSONObject(answer);
            assertEquals(7, json.getInt("reqId"));
            assertEquals("watch-1", json.getString("msg"));
            // Besides echoing reqId and msg, the app adds its user id as cId.
            assertEquals(userId, json.getString("cId"));
        } finally {
            server.disconnect();
            BackendServer.stop();
            System.clearProperty("backend.url");
            System.clearProperty("backend.mqttPort");
        }
    }
}
