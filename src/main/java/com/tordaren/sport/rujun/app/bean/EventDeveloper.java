/*
 * An event that carries one developer flag, set when it is built and read through isDeveloper.
 */
package com.tordaren.sport.rujun.app.bean;

import com.tordaren.library.common.event.EventBase;

public class EventDeveloper extends EventBase {
    private boolean developer;

    public EventDeveloper(boolean isDeveloperReult){
        setDeveloper(isDeveloperReult);
    }

    public boolean isDeveloper() {
        return developer;
    }

    public void setDeveloper(boolean developer) {
        this.developer = developer;
    }
}
