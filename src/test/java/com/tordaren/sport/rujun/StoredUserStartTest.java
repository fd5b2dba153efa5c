package com.tordaren.sport.rujun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.fragment.FragmentMine;
import com.tordaren.sport.rujun.app.fragment.HomeFragment;
import com.tordaren.sport.rujun.app.fragment.SportFragment;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.app.CommunityFragment;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The app started from its manifest with a user stored by an earlier login. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoredUserStartTest {

    @Test
    public void splashOpensMainWithItsTabs() {
        AppHost.start("demo");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(HYApp.getInstance().getmUserId(), CommunityManager.getCurrentUser().getUserIdByI());

        List<Activity> screens = AppHost.launchAndFollow(app, AppHost.launcherIntent(app), Duration.ofSeconds(4));

        Activity main = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, main.getClass());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).getAdapter();
        List<Class<?>> tabs = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            assertNotNull(pages.getItem(i).getView());
            tabs.add(pages.getItem(i).getClass());
        }
        assertEquals(Arrays.asList(HomeFragment.class, CommunityFragment.class, SportFragment.class, FragmentMine.class), tabs);
        assertTrue(showsText(pages.getItem(3).getView(), "demo"));
    }

    @Test
    public void theAppAnswersTheTeamTrainingBrokersCheck() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("backend.mqttPort", String.valueOf(free.getLocalPort()));
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + System.getProperty("backend.mqttPort"), "team-server", new MemoryPersistence());
        try {
            server.connect();
            BlockingQueue<String> answers = new LinkedBlockingQueue<>();
            server.subscribe("fction/appClient/response/check/status", (topic, message) -> answers.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
            // Kept by the broker for the app's client, whenever it subscribes.
            MqttMessage check = new MqttMessage("{\"reqId\":7,\"msg\":\"watch-1\"}".getBytes(StandardCharsets.UTF_8));
            check.setRetained(true);
            String userId = BackendServer.loggedIn("demo").getString("userId");
            server.publish("fction/broker/check/current/status/" + userId, check);

            AppHost.start("demo");
            Application app = RuntimeEnvironment.getApplication();
            AppHost.launchAndFollow(app, AppHost.launcherIntent(app), Duration.ofSeconds(4));
            String answer = null;
            for (int i = 0; i < 200 && answer == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                answer = answers.poll(50, TimeUnit.MILLISECONDS);
            }

            assertNotNull("no answer from the app", answer);
            JSONObject json = new JSONObject(answer);
            assertEquals(7, json.getInt("reqId"));
            assertEquals("watch-1", json.getString("msg"));
            assertEquals(userId, json.getString("cId"));
        } finally {
            server.disconnect();
            BackendServer.stop();
            System.clearProperty("backend.url");
            System.clearProperty("backend.mqttPort");
        }
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
