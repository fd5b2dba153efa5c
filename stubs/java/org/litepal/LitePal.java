/*
 * Stand-in for org.litepal.LitePal (LitePal, not served by the registry): the static entry to the app's SQLite
 * database described by assets/litepal.xml. Conditions are a where clause with ? placeholders followed by its
 * values, which go to SQLite as parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.DataHandler;
import org.litepal.crud.LitePalSupport;
import org.litepal.tablemanager.Connector;
import org.litepal.tablemanager.callback.DatabaseListener;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void registerDatabaseListener(DatabaseListener listener) {
        Connector.setDatabaseListener(listener);
    }

    public static SQLiteDatabase getDatabase() {
        return Connector.getDatabase();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** sql[0] is the statement, the rest its parameters. */
    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return Connector.getDatabase().rawQuery(sql[0], sql.length > 1 ? Arrays.copyOfRange(sql, 1, sql.length) : null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.deleteAll(modelClass, conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return DataHandler.updateAll(modelClass, values, conditions);
    }

    /** Saves every object in one transaction. */
    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        DataHandler.saveAll(collection);
    }
}
