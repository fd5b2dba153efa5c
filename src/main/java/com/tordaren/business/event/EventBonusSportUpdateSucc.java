/*
 * Holds a message and a score string, both set by the constructor.
 */
package com.tordaren.business.event;

public class EventBonusSportUpdateSucc {
   public String msg;
   public String score;
    public EventBonusSportUpdateSucc(String msg, String score) {
        this.msg = msg;
        this.score = score;
    }
}
