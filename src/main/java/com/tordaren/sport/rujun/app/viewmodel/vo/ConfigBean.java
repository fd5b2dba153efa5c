package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * One entry of the server's global configuration: its key and its value (often a JSON text).
 */
public class ConfigBean {
    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
