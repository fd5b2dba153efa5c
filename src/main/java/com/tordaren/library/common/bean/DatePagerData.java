/*
 * Observable display state for a date pager. It holds seven visibility flags that use View
 * constants, all starting VISIBLE except mIronShow, which starts GONE. It also holds start and end
 * date strings that stay empty until set.
 */
package com.tordaren.library.common.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

/**
 * 功能：年月日pager数据
 */
public class DatePagerData {
    public ObservableInt mOneWeekShow = new ObservableInt(View.VISIBLE);
    public ObservableInt mOneMonthShow = new ObservableInt(View.VISIBLE);
    public ObservableInt mThreeMonthShow = new ObservableInt(View.VISIBLE);
    public ObservableInt mSixMonthShow = new ObservableInt(View.VISIBLE);
    public ObservableInt mOneYearShow = new ObservableInt(View.VISIBLE);
    public ObservableInt mIntroduceShow = new ObservableInt(View.VISIBLE);
    public ObservableInt mIronShow = new ObservableInt(View.GONE);

    public ObservableField<String> mStartDate = new ObservableField<>();
    public ObservableField<String> mEndDate = new ObservableField<>();
}
