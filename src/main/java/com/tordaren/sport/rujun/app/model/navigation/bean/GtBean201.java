package com.tordaren.sport.rujun.app.model.navigation.bean;

/**
 * Navigation message 201: a heart rate, sent as JSON on its own (code and value), not wrapped in a
 * message.
 */
public class GtBean201 {
    private int code;
    private int content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
