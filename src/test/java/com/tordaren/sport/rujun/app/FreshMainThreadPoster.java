package com.tordaren.sport.rujun.app;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts with the EventBus's main-thread poster as a new process of the app has it: idle, with nothing
 * waiting. Robolectric drops the main looper's messages at a test's end, and with them the one the poster had sent
 * for events posted to the main thread from other threads; the poster, still marked active, would send no other, and
 * no such event (a sync's, a sign-in's) would reach a subscriber in any later test of the JVM. Robolectric calls it
 * before it makes each test's application (META-INF/services).
 */
public class FreshMainThreadPoster implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (ReflectionHelpers.getStaticField(EventBus.class, "defaultInstance") == null) {
            return;
        }
        Object poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        Object waiting = ReflectionHelpers.getField(poster, "queue");
        while (ReflectionHelpers.callInstanceMethod(waiting, "poll") != null) {
            // The events of an ended test are not the new one's.
        }
        ReflectionHelpers.setField(poster, "handlerActive", false);
    }
}
