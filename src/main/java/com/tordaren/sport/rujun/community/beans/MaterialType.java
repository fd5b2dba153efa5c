/*
 * Material kinds with fixed codes, read through type(): VDO 1, IMG 2 and OTHER 3.
 */
package com.tordaren.sport.rujun.community.beans;

public enum MaterialType {
    VDO(1), IMG(2), OTHER(3);
    private int type;

    private MaterialType(int type) {
        this.type = type;
    }

    public int type() {
        return this.type;
    }
}
