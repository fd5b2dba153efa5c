/*
 * Part of the stand-in for LitePal (org.litepal, not served by the registry): opens the app's database as
 * assets/litepal.xml describes it (dbname, version, the mapped classes) and keeps one table per mapped class,
 * adding the tables and columns that are missing. A higher version than the stored one is an upgrade, reported
 * to the DatabaseListener after the tables are brought up to date.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataHandler;
import org.litepal.tablemanager.callback.DatabaseListener;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Connector {

    private static DatabaseListener listener;
    private static SQLiteOpenHelper helper;
    private static Context openedFor;

    private Connector() {
    }

    public static synchronized void setDatabaseListener(DatabaseListener databaseListener) {
        listener = databaseListener;
    }

    /** The database of the context given to LitePal; a new context (a new application) opens its own. */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (helper == null || openedFor != context) {
            if (helper != null) {
                helper.close();
            }
            helper = openHelper(context);
            openedFor = context;
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper openHelper(Context context) {
        String name = null;
        int version = 1;
        final List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, parser.getName().equals("mapping") ? "class" : "value");
                switch (parser.getName()) {
                    case "dbname":
                        name = value.trim();
                        break;
                    case "version":
                        version = Integer.parseInt(value.trim());
                        break;
                    case "mapping":
                        try {
                            classes.add(Class.forName(value.trim()));
                        } catch (ClassNotFoundException e) {
                            Log.w("LitePal", "litepal.xml maps " + value.trim() + ", which is not in this build: no table for it");
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (name == null || name.isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                updateTables(db, classes);
                if (listener != null) {
                    listener.onCreate();
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                updateTables(db, classes);
                if (listener != null) {
                    listener.onUpgrade(oldVersion, newVersion);
                }
            }

            // The tables are brought up to date at every open, so a changed model shows without a
            // higher version; LitePal itself changes the tables only on an upgrade.
            @Override
            public void onOpen(SQLiteDatabase db) {
                updateTables(db, classes);
            }
        };
    }

    /** Creates the missing tables and adds the missing columns; existing data stays. */
    private static void updateTables(SQLiteDatabase db, List<Class<?>> classes) {
        for (Class<?> modelClass : classes) {
            String table = DataHandler.tableName(modelClass);
            Map<String, String> definitions = DataHandler.columnDefinitions(modelClass);
            db.execSQL("create table if not exists " + table + " (" + String.join(", ", definitions.values()) + ")");
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null);
            try {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            } finally {
                cursor.close();
            }
            // Only columns that are missing are added; a column that no longer has a field stays
            // in the table, whereas LitePal's upgrade drops it.
            for (Map.Entry<String, String> column : definitions.entrySet()) {
                if (!existing.contains(column.getKey().toLowerCase(Locale.ROOT))) {
                    String definition = column.getValue();
                    if (!definition.contains(" default ")) {
                        // SQLite adds a NOT NULL column only with a default.
                        definition = definition.replace(" not null", "");
                    }
                    db.execSQL("alter table " + table + " add column " + definition);
                }
            }
        }
    }
}
