/*
 * Event holding a single boolean flag, isEntry, set at construction.
 */
package cn.com.teltavel.ble.eventbus;

public class EventRlsCompaing {
    public boolean isEntry = false;

    public EventRlsCompaing(boolean isEntry) {
        this.isEntry = isEntry;
    }
}
