package lecho.lib.hellocharts.model;

/**
 * A vertical division mark on a line chart: a line at xValue with a label (text on the textBg
 * picture). type tells the kind of mark; lineColor and textBg are resource ids, textSize is in sp.
 */
public class Division {
    private int type;
    private String text;
    private int textSize;
    private int lineColor;
    private int textBg;
    private float xValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getTextBg() {
        return textBg;
    }

    public void setTextBg(int textBg) {
        this.textBg = textBg;
    }

    public float getxValue() {
        return xValue;
    }

    public void setxValue(float xValue) {
        this.xValue = xValue;
    }
}
