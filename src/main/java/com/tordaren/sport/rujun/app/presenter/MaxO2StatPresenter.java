/*
 * Grades a maximal oxygen uptake value against fixed age and sex tables for the app's current
 * user, producing a localized rating string and a 0-100 position score. calMaxVO2 reads sex and
 * age from the app-wide user and walks one of twelve band tables to pick a rating. It then
 * measures where the value sits between that table's low-class floor and its best threshold, and
 * clamps that into a percent. Both results come back together in a Vo2CalState, and nothing is
 * kept on the presenter between calls.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

public class MaxO2StatPresenter extends BasePresenter {
    public MaxO2StatPresenter(Context context) {
        super(context);
    }

    /**
     * Requires HYApp to hold a non-null user, or the getUserSex() call throws. Because maxVO2 is
     * an int, each decimal bound behaves as a whole number. In the under-20 male table, 45 fails
     * >= 45.2 and lands in common, while 46 rates good. The small gaps between bands, such as 55.9
     * to 56, never hold an input value.
     */
    public Vo2CalState calMaxVO2(int maxVO2) {
        User user = HYApp.getInstance().getmUser();
        int sex = user.getUserSex();
        int age = user.getUserAge();
        // Stays "--" when sex matches neither case, or when maxVO2 is zero or negative, since
        // every table's lowest band requires maxVO2 > 0.
        String result = "--";
        // distance of the value above the lowest class boundary
        float diff = 0;
        // Width from the table's low-class floor to its best threshold, for example 56 - 35 = 21
        // for males under 20. It stays 0 for an unmatched sex, which forces percent to 0.
        float range = 0;
        // Only sex codes 1 and 0 have tables; any other value skips both cases and leaves result,
        // diff and range at their initial values.
        switch (sex) {
            case 1://男
                // age <= 19 also catches zero or negative ages, and the closing age >= 60 branch
                // leaves no age unmatched, so a listed sex always gets exactly one table.
                if (age <= 19) {
                    // Bands are tested from best downward and the first match wins. Each table
                    // maps to six outcomes: the best, excellent, good, common, low-class and bad
                    // strings.
                    if (maxVO2 >= 56) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 51 && maxVO2 <= 55.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 45.2 && maxVO2 <= 50.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 38.4 && maxVO2 <= 45.1) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 35 && maxVO2 <= 38.3) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 35) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    // range and diff are set whichever band matched, so a bad value yields a
                    // negative diff and a best value yields a diff at or above range.
                    range = 21;
                    diff = maxVO2 - 35;
                } else if (age >= 20 && age <= 29) {
                    // Example: a 25-year-old with maxVO2 40 fails 52.5, 46.5 and 42.5, then
                    // matches 36.5..42.4, so the rating is common and diff becomes 40 - 33 = 7.
                    if (maxVO2 >= 52.5) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 46.5 && maxVO2 <= 52.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 42.5 && maxVO2 <= 46.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 36.5 && maxVO2 <= 42.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 33 && maxVO2 <= 36.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 33) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 19.5f;
                    diff = maxVO2 - 33;
                } else if (age >= 30 && age <= 39) {
                    if (maxVO2 >= 49.5) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 45 && maxVO2 <= 49.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 41 && maxVO2 <= 44.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 35.5 && maxVO2 <= 40.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 31.5 && maxVO2 <= 35.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 31.5) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 18;
                    // The floor is written as a float literal because maxVO2 - 31.5 would be a
                    // double and could not be assigned to the float diff without a cast.
                    diff = maxVO2 - 31.5f;
                } else if (age >= 40 && age <= 49) {
                    if (maxVO2 >= 48.1) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 43.8 && maxVO2 <= 48) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 39 && maxVO2 <= 43.7) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 33.6 && maxVO2 <= 38.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 30.2 && maxVO2 <= 33.5) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 30.2) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 17.9f;
                    diff = maxVO2 - 30.2f;
                } else if (age >= 50 && age <= 59) {
                    if (maxVO2 >= 45.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 41 && maxVO2 <= 45.3) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 35.8 && maxVO2 <= 40.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 31 && maxVO2 <= 35.7) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 26.1 && maxVO2 <= 30.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 26.1) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 19.3f;
                    diff = maxVO2 - 26.1f;
                } else if (age >= 60) {
                    if (maxVO2 >= 44.3) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 36.5 && maxVO2 <= 44.2) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 32.2 && maxVO2 <= 36.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 26.1 && maxVO2 <= 32.1) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 20.5 && maxVO2 <= 26) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 20.5) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 23.8f;
                    diff = maxVO2 - 20.5f;
                }
                break;
            case 0://女
                // The female tables follow the same layout: six ordered bands, then the floor of
                // the low-class band and the distance from it to the best threshold.
                if (age <= 19) {
                    if (maxVO2 >= 42) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 39 && maxVO2 <= 41.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 35 && maxVO2 <= 38.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 31 && maxVO2 <= 34.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 25 && maxVO2 <= 30.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 25) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 17;
                    diff = maxVO2 - 25;
                } else if (age >= 20 && age <= 29) {
                    if (maxVO2 >= 41) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 37 && maxVO2 <= 40.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 33 && maxVO2 <= 36.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 29 && maxVO2 <= 32.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 23.6 && maxVO2 <= 28.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 23.6) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 17.4f;
                    diff = maxVO2 - 23.6f;
                } else if (age >= 30 && age <= 39) {
                    if (maxVO2 >= 40.1) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 35.5 && maxVO2 <= 40) {
                        // With integer input the order of tests settles which band applies here:
                        // 36 rates excellent and 35 rates good.
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 31.5 && maxVO2 <= 35.6) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 27 && maxVO2 <= 31.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 22.8 && maxVO2 <= 26.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 22.8) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 17.3f;
                    diff = maxVO2 - 22.8f;
                } else if (age >= 40 && age <= 49) {
                    if (maxVO2 >= 37) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 32.9 && maxVO2 <= 36.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 29 && maxVO2 <= 32.8) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 24.5 && maxVO2 <= 28.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 21 && maxVO2 <= 24.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 21) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 16f;
                    diff = maxVO2 - 21;
                } else if (age >= 50 && age <= 59) {
                    if (maxVO2 >= 35.8) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 31.5 && maxVO2 <= 35.7) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 27 && maxVO2 <= 31.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 22.8 && maxVO2 <= 26.9) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 20.2 && maxVO2 <= 22.7) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 20.2) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 15.6f;
                    diff = maxVO2 - 20.2f;
                } else if (age >= 60) {
                    if (maxVO2 >= 31.5) {
                        // In this table the excellent band spans only 30.3 to 31.4, so among
                        // integers only 31 rates excellent and 30 drops to good.
                        result = mContext.getString(R.string.hy_cal_max_vo2_best);
                    } else if (maxVO2 >= 30.3 && maxVO2 <= 31.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_excellent);
                    } else if (maxVO2 >= 24.5 && maxVO2 <= 30.2) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_good);
                    } else if (maxVO2 >= 20.2 && maxVO2 <= 24.4) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_common);
                    } else if (maxVO2 >= 17.5 && maxVO2 <= 20.1) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_low_class);
                    } else if (maxVO2 > 0 && maxVO2 < 17.5) {
                        result = mContext.getString(R.string.hy_cal_max_vo2_bad);
                    }
                    range = 14f;
                    diff = maxVO2 - 17.5f;
                }
                break;
        }
        // percent places the value on a 0-100 scale across the table's range, clamped at both
        // ends.
        int percent;
        // Covers values below the low-class floor, including maxVO2 <= 0, and the unmatched-sex
        // case where range stays 0. That case also keeps the division below from dividing by zero.
        if (diff < 0 || range <= 0) {
            percent = 0;
        } else if (diff >= range) {
            percent = 100;
        } else {
            // Continuing the 25-year-old example, 7 * 100 / 19.5 = 35.9, which Math.round(float)
            // turns into the int 36.
            percent = Math.round(diff * 100 / range);
        }
        // A new holder is returned on every call, and callers read its public fields directly.
        Vo2CalState state = new Vo2CalState();
        state.percent = percent;
        state.result = result;
        return state;
    }

    /**
     * As an inner non-static class, each instance holds a reference to its presenter and can only
     * be created through one, as calMaxVO2 does.
     */
    public class Vo2CalState {
        /**
         * Between 0 and 100 inclusive, after the clamping above.
         */
        public int percent;
        /**
         * A rating string from resources, or "--" when no band matched.
         */
        public String result;
    }
}
