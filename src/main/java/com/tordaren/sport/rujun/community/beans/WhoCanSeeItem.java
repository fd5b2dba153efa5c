package com.tordaren.sport.rujun.community.beans;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.R;

/**
 * Who may see a personal post, in the order the choice screen lists them: everyone, only the
 * author, or the members of the chosen teams. level() is the code the server stores as the
 * post's view type.
 */
public enum WhoCanSeeItem implements ICheckable {
    PUBLIC(1, R.string.who_can_every_one, R.string.who_can_every_one_des),
    ONLY(2, R.string.who_can_only, R.string.who_can_only_des),
    PART(3, R.string.who_can_part, R.string.who_can_part_des);

    private final int level;
    private final int nameResId;
    private final int desResId;
    private boolean checked;

    WhoCanSeeItem(int level, int nameResId, int desResId) {
        this.level = level;
        this.nameResId = nameResId;
        this.desResId = desResId;
    }

    public int level() {
        return level;
    }

    public String getName() {
        return GlobalContext.getInstance().getContext().getString(nameResId);
    }

    public String getDes() {
        return GlobalContext.getInstance().getContext().getString(desResId);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
