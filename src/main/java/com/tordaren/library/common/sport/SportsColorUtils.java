/*
 * Gives sport colour resource ids by position: callers index the static array to get a color id.
 */
package com.tordaren.library.common.sport;

import com.tordaren.library.common.R;

/**
 * 运动 颜色工具
 */
public class SportsColorUtils {

    /**
     * Position is the key. Index 0 gives the step color, index 1 the run color, and so on. Indices
     * 4 and 5 share one color, and so do indices 1 and 7. Any index outside 0–13 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] SPORT_CLO = {
            R.color.hy_sport_step_col,
            R.color.hy_sport_run_col,
            R.color.hy_sport_ride_col,
            R.color.hy_sport_mountain_col,
            R.color.hy_sport_idswim_col,
            R.color.hy_sport_idswim_col,
            R.color.hy_sport_iron_col,
            R.color.hy_sport_run_col,
            R.color.hy_sport_sportwalk_col,
            R.color.hy_sport_idrun_col,
            R.color.hy_sport_ccrace_col,
            R.color.hy_sport_marathon_col,
            R.color.hy_sport_ai_col,
            R.color.hy_sport_team_col};
}
