/*
 * Maps a numeric follow level to a state that carries a label from string resources, read once at
 * class load. The levels are 0, 1 and 3, and no state has level 2.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.R;

public enum FollowState {
    UN_FOLLOW(0, GlobalContext.getInstance().getContext().getString(R.string.user_un_followed)),
    FOLLOW(1, GlobalContext.getInstance().getContext().getString(R.string.user_followed)),
    MUTUAL_FOLLOW(3, GlobalContext.getInstance().getContext().getString(R.string.user_followed_other));
    private int level;
    private String text;

    FollowState(int level, String text) {
        this.level = level;
        this.text = text;
    }

    /**
     * Scans the values for a matching level. Null input, or an unknown level such as 2, falls back
     * to UN_FOLLOW instead of failing. Auto-unboxing happens only after the null check.
     */
    public static FollowState findByLevel(Integer indexLevel) {
        if (indexLevel != null) {
            for (FollowState state : FollowState.values()) {
                if (state.level == indexLevel) {
                    return state;
                }
            }
        }
        return UN_FOLLOW;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    /**
     * True for levels 1 and 3, so both one-way and mutual follows count as followed.
     */
    public boolean isFollowed() {
        return level == FOLLOW.level || level == MUTUAL_FOLLOW.level;
    }
}
