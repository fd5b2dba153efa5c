/*
 * Wraps one integer version value for a GPS upgrade query.
 */
package cn.com.vallavo.even;

public class EventGpsUpgradeQuery {


    public int version;
    public EventGpsUpgradeQuery(int version) {
        this.version = version;
    }
}
