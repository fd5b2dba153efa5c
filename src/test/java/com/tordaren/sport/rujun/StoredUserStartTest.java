/*
 * Checks that an app started with a stored "demo" user reaches the main screen from its launcher,
 * with all four tabs. It first checks that the app and the community manager hold the same user
 * id. It then follows the screens opened from the launcher intent for up to four seconds and
 * inspects the last one. Each tab's page must have a built view, and the last tab must show the
 * user's name.
 */
package com.tordaren.sport.rujun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app started from its manifest with a user stored by an earlier login. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoredUserStartTest {

    @Test
    public void splashOpensMainWithItsTabs() {
        AppHost.start("demo");
        Application app = RuntimeEnvironment.getApplication();
        // The user id stored at start must agree between the app and the community manager before
        // any screen opens.
        assertEquals(HYApp.getInstance().getmUserId(), CommunityManager.getCurrentUser().getUserIdByI());

        List<Activity> screens = AppHost.launchAndFollow(app, AppHost.launcherIntent(app), Duration.ofSeconds(4));

        // launchAndFollow gives the screens in the order they were reached, so the last one is
        // where the launch ended.
        Activity main = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, main.getClass());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).getAdapter();
        List<Class<?>> tabs = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            // Every page must already have its view, or the text search on its layout would have
            // nothing to look in.
            assertNotNull(pages.getItem(i).getView());
            tabs.add(pages.getItem(i).getClass());
        }
        assertEquals(Arrays.asList(HomeFragment.class, CommunityFragment.class, SportFragment.class, FragmentMine.class), tabs);
        // Position 3 is FragmentMine, by the order checked just above.
        assertTrue(showsText(pages.getItem(3).getView(), "demo"));
    }


    private static boolean showsText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled or spanned text still matches
        // by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches depth-first and stops at the first match; a layout holding no matching TextView
        // gives false.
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
