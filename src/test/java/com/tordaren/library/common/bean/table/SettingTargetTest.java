/*
 * Walks SettingTarget rows through LitePal in a plain Application: saveOrUpdate keyed by userId
 * and setType, a lookup, an overwrite, a bulk column update and a delete. A second user's row
 * saved alongside is what shows that updateAll and deleteAll touch only rows matching their
 * conditions.
 */
package com.tordaren.library.common.bean.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SettingTarget table through LitePal: a row saved, found, updated in place and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingTargetTest {

    /**
     * Two placeholders, filled with userId and then setType as strings; target always sets setType
     * to 1.
     */
    private static final String WHERE = "userId = ? and setType = ? ";

    @Before
    public void setUp() {
        // The application here is a plain Application, so LitePal must be initialized by hand
        // before any table call.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    private static SettingTarget target(String userId, int steps) {
        SettingTarget target = new SettingTarget();
        target.setUserId(userId);
        target.setSetType(1);
        target.setStepTarget(steps);
        return target;
    }

    @Test
    public void savesFindsUpdatesAndDeletesARow() {
        SettingTarget saved = target("u1", 8000);
        assertTrue(saved.saveOrUpdate(WHERE, "u1", "1"));
        assertTrue(target("u2", 5000).save());
        // A successful save assigns the row a positive id.
        assertTrue(saved.getId() > 0);

        SettingTarget found = LitePal.where(WHERE, "u1", "1").findFirst(SettingTarget.class);
        assertEquals(saved.getId(), found.getId());
        assertEquals(8000, found.getStepTarget());

        // The same user and type again: the row is written over, not added.
        assertTrue(target("u1", 9000).saveOrUpdate(WHERE, "u1", "1"));
        List<SettingTarget> rows = LitePal.where("userId = ?", "u1").find(SettingTarget.class);
        assertEquals(1, rows.size());
        assertEquals(9000, rows.get(0).getStepTarget());

        ContentValues synced = new ContentValues();
        synced.put("syncState", 1);
        // updateAll returns the number of changed rows: 1, since only u1's single row matches.
        assertEquals(1, LitePal.updateAll(SettingTarget.class, synced, "userId = ?", "u1"));
        assertEquals(1, LitePal.where("syncState = ?", "1").count(SettingTarget.class));

        assertEquals(1, LitePal.deleteAll(SettingTarget.class, "userId = ?", "u1"));
        assertNull(LitePal.where("userId = ?", "u1").findFirst(SettingTarget.class));
        // Only u2's row remains, showing that deleteAll kept to its condition.
        assertEquals(1, LitePal.findAll(SettingTarget.class).size());
    }
}
