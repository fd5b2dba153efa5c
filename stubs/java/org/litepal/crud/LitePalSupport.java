/*
 * Stand-in for org.litepal.crud.LitePalSupport (LitePal, not served by the registry): the base of the app's table
 * classes; an object saves itself to the table named after its class (see DataHandler for the columns).
 */
package org.litepal.crud;

import android.util.Log;

public class LitePalSupport {

    /** The id of the row this object was saved to or read from; 0 before. */
    transient long baseObjId;

    /** Inserts this object, or updates its row when it was saved or read before; false when that fails. */
    public boolean save() {
        try {
            DataHandler.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save " + getClass().getSimpleName() + " failed", e);
            return false;
        }
    }

    /** save, with the failure thrown. */
    public void saveThrows() {
        DataHandler.save(this);
    }

    /**
     * Writes this object over every row that the conditions (a where clause with ? and then its values) match, or
     * inserts it when none match; false when that fails.
     */
    public boolean saveOrUpdate(String... conditions) {
        try {
            DataHandler.saveOrUpdate(this, conditions);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "saveOrUpdate " + getClass().getSimpleName() + " failed", e);
            return false;
        }
    }

    /** Deletes the row this object was saved to or read from; the number of rows deleted (0 before a save). */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = DataHandler.deleteAll(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
