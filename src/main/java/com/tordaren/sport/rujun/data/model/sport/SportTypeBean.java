package com.tordaren.sport.rujun.data.model.sport;

/**
 * A sport type in the record filter: the type, its icon (src), the icon's background and whether
 * it is selected.
 */
public class SportTypeBean {
    private int type;
    private int src;
    private int background;
    private boolean select;

    public SportTypeBean(int type, int src, int background) {
        this.type = type;
        this.src = src;
        this.background = background;
    }

    public int getType() {
        return type;
    }

    public int getSrc() {
        return src;
    }

    public int getBackground() {
        return background;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
