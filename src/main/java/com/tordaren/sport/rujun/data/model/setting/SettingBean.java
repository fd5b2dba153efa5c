package com.tordaren.sport.rujun.data.model.setting;

/**
 * One row of the mine screen. The id also keys the row's red tip. visible, underLine, space and
 * dot hold View visibility constants; icon 0 means the row has no icon.
 */
public class SettingBean {
    private int id;
    private String name;
    private int icon;
    private int visible;
    private int underLine;
    private int space;
    private int dot;
    private String hint;

    public SettingBean(int id, String name, int icon, int visible, int underLine, int space, int dot) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.visible = visible;
        this.underLine = underLine;
        this.space = space;
        this.dot = dot;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getUnderLine() {
        return underLine;
    }

    public int getDot() {
        return dot;
    }

    public void setDot(int dot) {
        this.dot = dot;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
