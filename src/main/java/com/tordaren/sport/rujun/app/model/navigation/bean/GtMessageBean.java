package com.tordaren.sport.rujun.app.model.navigation.bean;

/**
 * A message between the app and the navigation server: a code and its text content. Sent as JSON, and
 * posted on EventBus.
 */
public class GtMessageBean {
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
