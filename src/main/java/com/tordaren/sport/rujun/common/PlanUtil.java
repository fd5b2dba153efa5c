/*
 * Turns plan numbers into localized display strings from the app's resources, read through the
 * application context on each call.
 */
package com.tordaren.sport.rujun.common;

import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

public class PlanUtil {

    public static String getWeekName(int week){
        // week is used directly as the array index, so a value outside the hy_common_week_new
        // array throws ArrayIndexOutOfBoundsException.
        return HYApp.getContext().getResources().getStringArray(R.array.hy_common_week_new)[week];
    }

    public static String getPlanLevelName(int level){
        if(level == 1){
            return HYApp.getContext().getResources().getString(R.string.hy_sport_plan_level_newser);
        }else if(level == 2){
            return HYApp.getContext().getResources().getString(R.string.hy_sport_plan_level_primer);
        }else if(level == 3){
            return HYApp.getContext().getResources().getString(R.string.hy_sport_plan_level_advancer);
        }else {
            return HYApp.getContext().getResources().getString(R.string.hy_sport_plan_level_newser);
        }
    }

}
