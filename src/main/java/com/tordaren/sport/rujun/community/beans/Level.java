/*
 * Member ranks with fixed codes, returned by level(): HEAD 111, COACH 11 and MEMBER 1.
 */
package com.tordaren.sport.rujun.community.beans;

public enum Level {
    HEAD(111), COACH(11), MEMBER(1);
    private int level;

    private Level(int level) {
        this.level = level;
    }

    public int level() {
        return this.level;
    }
}
