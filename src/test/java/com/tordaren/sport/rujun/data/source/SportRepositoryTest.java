/*
 * Checks SportRepository against records written through ItemSportDataSource.saveSingleSportBean.
 * A record is stored and read back both as a SportBean and as a listed ItemSportBean. Further
 * tests show that a re-sent record with the same id and start replaces the old one, that records
 * marked with delFlag 1 are left out, and that a repository without a user reads nothing. Each
 * test saves its own rows after setUp initialises LitePal.
 */
package com.tordaren.sport.rujun.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A sport record synced from the watch is stored and comes back for its day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class SportRepositoryTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";

    private SportRepository repository;

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        User user = new User();
        user.setUserId("u1");
        // The repository reads only for user "u1", the user id that run() sets on each record.
        repository = new SportRepository(user);
    }

    /**
     * activityDate is set to the start time, so a record falls into the day in which it starts.
     */
    private static SportBean run(int activityId, String start, String end, int distance, int delFlag) {
        SportBean bean = new SportBean();
        bean.setUserId("u1");
        bean.setWatchId(WATCH);
        bean.setSportType(1);
        bean.setActivityType(0);
        bean.setActivityId(activityId);
        bean.setActivityDate(start);
        bean.setStartDate(start);
        bean.setEndDate(end);
        bean.setWatchModel("3");
        bean.setDistance(distance);
        bean.setCalories(300);
        bean.setDelFlag(delFlag);
        return bean;
    }

    @Test
    public void storedRecordIsListedForItsDayOnly() {
        ItemSportDataSource.saveSingleSportBean(run(7, "2024-05-06 08:00:00", "2024-05-06 08:30:00", 5000, 0));
        ItemSportDataSource.saveSingleSportBean(run(8, "2024-05-07 18:00:00", "2024-05-07 19:00:00", 9000, 0));

        // The activity id is passed as the string "7", though it was stored as the int 7.
        SportBean stored = repository.getSportBean(1, "7", "2024-05-06 08:00:00", WATCH);
        assertEquals(5000, stored.getDistance());
        assertEquals("2024-05-06 08:00:00", stored.getStartDate());

        // The window covers 6 May only, so the 7 May record (id 8) is left out.
        List<ItemSportBean> day = repository.querySports(0, "2024-05-06 00:00:00", "2024-05-06 23:59:59", WATCH, 1, true);
        assertEquals(1, day.size());
        ItemSportBean item = day.get(0);
        assertEquals(7, item.getActivityid());
        assertEquals(5000, item.getDistance());
        // The stored start time "2024-05-06 08:00:00" is split into a date and a time of day.
        assertEquals("2024-05-06", item.getActivityDate());
        assertEquals("08:00:00", item.getActivityTime());
        // Watch model 3 takes the duration from the start and end times.
        assertEquals(1800, item.getActivityDuration());
    }

    @Test
    public void syncingTheSameRecordAgainReplacesIt() {
        ItemSportDataSource.saveSingleSportBean(run(7, "2024-05-06 08:00:00", "2024-05-06 08:30:00", 5000, 0));
        // Same user, watch, activity id and start time as the first save: the second save replaces
        // the first rather than adding a row.
        ItemSportDataSource.saveSingleSportBean(run(7, "2024-05-06 08:00:00", "2024-05-06 08:30:00", 5200, 0));

        List<ItemSportBean> day = repository.querySports(0, "2024-05-06 00:00:00", "2024-05-06 23:59:59", WATCH, 1, true);
        assertEquals(1, day.size());
        assertEquals(5200, day.get(0).getDistance());
    }

    @Test
    public void deletedRecordsAreNotListed() {
        // delFlag 1 marks the only record, so the day's list comes back empty.
        ItemSportDataSource.saveSingleSportBean(run(7, "2024-05-06 08:00:00", "2024-05-06 08:30:00", 5000, 1));

        assertTrue(repository.querySports(0, "2024-05-06 00:00:00", "2024-05-06 23:59:59", WATCH, 1, true).isEmpty());
    }

    @Test
    public void withoutAUserNothingIsRead() {
        ItemSportDataSource.saveSingleSportBean(run(7, "2024-05-06 08:00:00", "2024-05-06 08:30:00", 5000, 0));

        // Without a user both reads give null rather than an empty result, even though a matching
        // record exists.
        SportRepository noUser = new SportRepository(null);
        assertNull(noUser.getSportBean(1, "7", "2024-05-06 08:00:00", WATCH));
        assertNull(noUser.querySports(0, "2024-05-06 00:00:00", "2024-05-06 23:59:59", WATCH, 1, true));
    }
}
