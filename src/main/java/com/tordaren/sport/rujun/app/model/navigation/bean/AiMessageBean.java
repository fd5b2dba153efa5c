package com.tordaren.sport.rujun.app.model.navigation.bean;

/**
 * A message between the app and the AI navigation server (also the socket's connection state, code 1):
 * a code and its text content. Parsed from and sent as JSON, and posted on EventBus.
 */
public class AiMessageBean {
    private int code;
    private String content;

    /** For JSON parsing. */
    public AiMessageBean() {
    }

    public AiMessageBean(int code) {
        this.code = code;
    }

    public AiMessageBean(int code, String content) {
        this.code = code;
        this.content = content;
    }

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
