/*
 * Immutable pair of a string tag and an untyped payload, both fixed at construction; either may be
 * null.
 */
package com.tordaren.sport.rujun.community.beans;

public class MessageWrap {
    private final String tag;
    private final Object object;

    public MessageWrap(String tag, Object object) {
        this.object = object;
        this.tag = tag;
    }

    public Object getObject() {
        return this.object;
    }

    public String getTag() {
        return this.tag;
    }
}
