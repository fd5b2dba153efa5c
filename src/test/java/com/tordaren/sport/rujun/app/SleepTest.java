/*
 * Shows a night's sleep and a nap on their screens after storing each record and reading it back
 * as the record list would. `stored` writes the sport, queries that day's records through the
 * repository and wraps the first result in an Intent. Each test opens its screen with that Intent
 * and waits for the text to fill before checking it.
 */
package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.sports.SportNapActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportSleepActivity;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.source.SportRepository;
import com.tordaren.sport.rujun.databinding.SportNapDataBinding;
import com.tordaren.sport.rujun.databinding.SportSleepDataBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A night's sleep and a nap synced from the watch are shown on their screens. */
@RunWith(RobolectricTestRunner.class)
public class SleepTest {
    /**
     * The rule sets up the app around each test.
     */
    @Rule
    public final AppRule app = new AppRule();

    /** The record as the user's record list gives it to the screen. */
    private static Intent stored(int type, String start, String end) {
        // The query uses the start's date at midnight as both bounds, so a night that crosses
        // midnight is found under the day it began. `get(0)` throws if the query finds nothing.
        AppRule.storeSport(type, 1, start, end, 0);
        String day = start.substring(0, 10) + " 00:00:00";
        ItemSportBean item = new SportRepository(HYApp.getInstance().getmUser())
                .querySports(0, day, day, AppRule.WATCH, type, false).get(0);
        return new Intent().putExtra("extra_data", item);
    }

    @Test
    public void theSleepScreenShowsTheNight() {
        // 23:10 to 06:40 spans midnight and comes to 7 h 30 min, which is shown as "07h30min".
        SportSleepDataBinding sleep = Backend.binding(Backend.open(SportSleepActivity.class,
                stored(25, "2024-05-06 23:10:00", "2024-05-07 06:40:00")));

        // The screen fills its text after loading, hence the wait. The first five characters are
        // month and day.
        AppRule.await(() -> sleep.sportSleepDateStart.getText().toString().endsWith("23:10"));
        assertEquals("05.06", sleep.sportSleepDateStart.getText().toString().substring(0, 5));
        assertEquals("05.07", sleep.sportSleepDateEnd.getText().toString().substring(0, 5));
        assertTrue(sleep.sportSleepDateEnd.getText().toString().endsWith("06:40"));
        assertEquals("Slept 07h30min, awake 11min", sleep.sportSleepTimeContent.getText().toString());
        // Its title reads on its dark title bar.
        assertEquals(Color.WHITE, ((TextView) sleep.getRoot().getRootView().findViewById(R.id.titlebar_content)).getCurrentTextColor());
    }

    @Test
    public void theNapScreenShowsTheNapsLength() {
        // 13:00 to 13:25 gives the 25 minutes awaited below.
        SportNapDataBinding nap = Backend.binding(Backend.open(SportNapActivity.class,
                stored(24, "2024-05-06 13:00:00", "2024-05-06 13:25:00")));

        AppRule.await(() -> "25".contentEquals(nap.sportNapTimeMinute.getText()));
        assertTrue(nap.sportNapDateStart.getText().toString().endsWith("13:00"));
    }
}
