/*
 * Data-binding adapter that feeds the user's sex, age and weight from layout attributes into a
 * HeartRateWarnView.
 */
package com.tordaren.sport.rujun.app.viewmodel.bindingadapter;

import android.databinding.BindingAdapter;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.sport.rujun.app.widget.HeartRateWarnView;

public class HeartRateWarnViewBindingAdapter {
    /**
     * Binds the user's gender, age and weight to the view.
     */
    @BindingAdapter(value = {"userSexInt", "userAge", "userWeight"}, requireAll = true)
    public static void setData(HeartRateWarnView view, int userSex, String age, String weight) {
        // This runs only when all three attributes are bound. A sex code of 1 becomes true and any
        // other code false.
        view.setGenderChange(userSex == 1, ParseUtil.StrToInt(age), ParseUtil.StrToInt(weight));
    }
}
