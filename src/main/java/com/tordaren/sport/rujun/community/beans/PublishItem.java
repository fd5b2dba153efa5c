package com.tordaren.sport.rujun.community.beans;

import android.content.Context;

/**
 * One option row of the publish screen (sport note, place, remind, who can see): an icon and text
 * on the left, a text and icon on the right. checked marks a row whose option has been set.
 */
public class PublishItem {
    private int leftResId;
    private String leftText;
    private int rightResId;
    private String rightText;
    private boolean checked;

    /**
     * Texts given as string resources; 0 leaves that text empty.
     */
    public PublishItem(Context context, int leftResId, int leftTextResId, int rightResId, int rightTextResId) {
        this(leftResId, leftTextResId == 0 ? null : context.getString(leftTextResId),
                rightResId, rightTextResId == 0 ? null : context.getString(rightTextResId));
    }

    public PublishItem(int leftResId, String leftText, int rightResId, String rightText) {
        this.leftResId = leftResId;
        this.leftText = leftText;
        this.rightResId = rightResId;
        this.rightText = rightText;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public int getRightResId() {
        return rightResId;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
