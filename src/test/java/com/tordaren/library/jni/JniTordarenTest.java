/*
 * Checks under Robolectric that the app's string resources resolve through R. JniTordaren's done5m
 * returns an empty string until initJni is given a context, and after that a fixed 32-character
 * hex digest for "abc". asrEPriK gives an empty string for empty input.
 */
package com.tordaren.library.jni;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.tordaren.sport.rujun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JniTordarenTest {

    @Test
    public void appStringResourceIsReadThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Rujun Sport", context.getString(R.string.app_name));
    }

    @Test
    public void md5IsOnlyGivenAfterInit() {
        JniTordaren jni = new JniTordaren();
        // Before initJni, done5m gives an empty string rather than throwing.
        assertEquals("", jni.done5m("abc"));
        jni.initJni(RuntimeEnvironment.getApplication());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", jni.done5m("abc"));
        assertEquals("", jni.asrEPriK(""));
    }
}
