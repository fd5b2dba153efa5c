package com.tordaren.sport.rujun.community.adapters;

/**
 * A row of a BottomMenuDialog with a second, smaller line under its text; an empty description
 * hides that line.
 */
public class BottomMenuInfo {
    private String content;
    private String description;

    public BottomMenuInfo(String content) {
        this(content, null);
    }

    public BottomMenuInfo(String content, String description) {
        this.content = content;
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }
}
