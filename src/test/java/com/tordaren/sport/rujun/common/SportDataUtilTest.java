/*
 * Checks SportDataUtil.getLapList, which turns an array of per-lap seconds plus the sport's totals
 * into a LapData holding the listed laps and a remainder. Going by the calls, its arguments are
 * the sport type, the lap times, the lap length, the total distance and the total time, and type 4
 * paces per 100 metres.
 */
package com.tordaren.sport.rujun.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordaren.library.common.CommonApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.sport.ItemLapBean;
import com.tordaren.sport.rujun.data.model.sport.LapData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The watch's lap times become the lap list the sport detail screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class SportDataUtilTest {

    @Test
    public void runLapsBecomeTheListedLaps() {
        // Three 1 km laps of a 3.5 km run that took 1000 s.
        LapData laps = SportDataUtil.getLapList(1, new int[]{300, 280, 320}, 1000, 3500, 1000);

        List<ItemLapBean> list = laps.getData();
        assertEquals(3, list.size());
        assertEquals("1", list.get(0).getOrder());
        // Each lap is exactly 1000 m, so the first lap's pace equals its 300 s.
        assertEquals(300, list.get(0).getPace());
        // Running total: lap 2 ends at 300 + 280 = 580 s. Its pace differs from lap 1 by 280 - 300
        // = -20.
        assertEquals(580, list.get(1).getTotalTime());
        assertEquals(-20, list.get(1).getPaceDiffer());
        // The fastest lap is the best, the slowest the slow one.
        assertTrue(list.get(1).isBest());
        assertTrue(list.get(2).isSlow());
        assertFalse(list.get(0).isBest() || list.get(0).isSlow());
        // What is left after the last full lap.
        assertEquals(100, laps.getTime());
        assertEquals(500, laps.getDistance());
        assertEquals(1000, laps.getTotalTime());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hy_common_pacespeed_all), laps.getDataType());
    }

    @Test
    public void swimLapsArePacedPer100Metres() {
        LapData laps = SportDataUtil.getLapList(4, new int[]{50, 45}, 50, 100, 95);

        // The first lap took 50 s over a 50 m lap length, which is 100 s per 100 m.
        assertEquals(100, laps.getData().get(0).getPace());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hy_sport_pace_swim), laps.getDataType());
    }

    @Test
    public void noLapsLeaveTheWholeSportAsRemainder() {
        LapData laps = SportDataUtil.getLapList(1, new int[0], 1000, 800, 240);

        assertTrue(laps.getData().isEmpty());
        // With no laps the remainder is the whole 240 s and 800 m, and the 1000 lap length plays
        // no part.
        assertEquals(240, laps.getTime());
        assertEquals(800, laps.getDistance());
    }
}
