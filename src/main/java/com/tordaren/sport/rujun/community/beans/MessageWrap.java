package com.tordaren.sport.rujun.community.beans;

/**
 * Pairs a tag with any payload; the sender decides the payload type.
 */
public class MessageWrap {
    private final String tag;
    private final Object o;

    public MessageWrap(String tag, Object o) {
        this.o = o;
        this.tag = tag;
    }

    public Object getObject() {
        return this.o;
    }

    public String getTag() {
        return this.tag;
    }
}
