/*
 * Stand-in for org.litepal.tablemanager.callback.DatabaseListener (LitePal, not served by the registry): told when
 * the database is first created, and when it is opened with a higher version from litepal.xml (after the tables
 * have been brought up to date).
 */
package org.litepal.tablemanager.callback;

public interface DatabaseListener {

    void onCreate();

    void onUpgrade(int oldVersion, int newVersion);
}
