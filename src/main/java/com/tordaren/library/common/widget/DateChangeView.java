/*
 * A period picker that keeps a current period type (week, month or year) and a date area computed
 * by TimeUtil. It shows the type's label and notifies a listener whenever either changes. Tapping
 * the view opens a small popup menu; choosing an entry sets the type and recomputes the area from
 * today. previous() and next() step the area backward and forward from its current edges. Every
 * change path recomputes dateArea and the label before calling the listener. The callback carries
 * no data, so listeners read the new range through getDateArea().
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.util.DimensionConvert;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.TimeUtil;

import java.util.Date;

/**
 * 日期选择视图
 */
public class DateChangeView extends LinearLayout {
    private static final String TAG = "DateChangeView";
    private TextView     mTvDate;//显示当前选择的周期：周、月、年
    private ImageView    mIvChange;//切换图标
    /**
     * Public, and read directly by the popup handlers and the navigation methods; the month
     * default means a freshly built view starts with a month area computed from today.
     */
    public int                currentType = ONE_MONTH;//0-周 1-月 2-年
    private int                cursor;//游标
    public static final int ONE_WEEK = 0;
    public static final int ONE_MONTH = 1;

    private DateChangeListener mListener;
    private       int[]        choiceDateTypes = {ONE_WEEK, ONE_MONTH, ONE_YEAR};
    public static final int    ONE_YEAR   = 2;
    boolean mIsNeedYear = true;
    /**
     * Replaced on each recompute; previous() and next() also write its end field before replacing
     * it, so a reference obtained earlier from getDateArea() sees that end change.
     */
    private TimeUtil.DateArea dateArea;

    public DateChangeView(Context context) {
        this(context, null);
    }

    public DateChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors land here, and init runs after currentType has its default, so the
     * first area is built from today as a month.
     */
    public DateChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cursor = currentType;
        init(context);
    }

    public void setDateChangeListener(DateChangeListener listener) {
        this.mListener = listener;
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.date_view_layout, this, true);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvChange = view.findViewById(R.id.iv_change);
        // inflate with attachToRoot true returns the root, so this listener sits on the whole view
        // itself.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        initData();
    }

    /**
     * Read each time showMenu builds a fresh menu, so a change applies from the next opening and
     * does not update a menu already shown.
     */
    public void setNeedYear(boolean isNeedYear) {
        mIsNeedYear = isNeedYear;
    }

    public void showMenu() {
        // The menu layout is inflated anew on every call, so each opening gets new views and
        // listeners.
        View contentView = LayoutInflater.from(CommonApp.getContext()).inflate(R.layout.date_chanage_menu_ly, null);
        // The popup has a fixed size of 72 by 78 dp, converted to pixels, and is focusable so it
        // takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, DimensionConvert.dip2px(CommonApp.getContext(), 72), DimensionConvert.dip2px(CommonApp.getContext(), 78), true);
        // An outside-touchable popup with a background drawable is dismissed by touches outside
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        contentView.findViewById(R.id.menu_week).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry resets the area to one built from today, not from the period
                // currently shown, then notifies the listener and closes the popup.
                currentType = ONE_WEEK;
                initData();
                if (null != mListener) {
                    mListener.onDateChange();
                }
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.menu_month).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = ONE_MONTH;
                initData();
                if (null != mListener) {
                    mListener.onDateChange();
                }
                popupWindow.dismiss();
            }
        });
        RelativeLayout yearView = contentView.findViewById(R.id.menu_year);
        yearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = ONE_YEAR;
                initData();
                if (null != mListener) {
                    mListener.onDateChange();
                }
                popupWindow.dismiss();
            }
        });
        if (!mIsNeedYear) {
            yearView.setVisibility(View.GONE);
        }
        // The popup opens anchored below this view.
        popupWindow.showAsDropDown(this);
    }

    public void setChoiceDateTypes(int[] choiceDateTypes) {
        this.choiceDateTypes = choiceDateTypes;
    }

    public TimeUtil.DateArea getDateArea() {
        return dateArea;
    }

    /**
     * There is no range check: a value other than the three constants picks the week area and
     * label in the switch, but currentType keeps the unrecognized value.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        initData();
        if (null != mListener) {
            mListener.onDateChange();
        }
    }

    private void initData() {
        // Every type change restarts from today's date string.
        String todayStr = TimeUtil.dateToString(new Date());
        setPreviewDateArea(todayStr, currentType);
    }

    public interface DateChangeListener {
        void onDateChange();
    }


    /**
     * 向前+1：如：12月3日-12月9日，点击后，变成11月26日-12月2日
     */
    public void previous() {
        // The new end is one day before the current start, and the whole area is then rebuilt from
        // that end with getDateArea for the same period type.
        dateArea.end = TimeUtil.calcOffsetDate(dateArea.start, -1);
        setPreviewDateArea(dateArea.end, currentType);
        if (null != mListener) {
            mListener.onDateChange();
        }

    }


    /**
     * 向后-1：如：12月3日-12月9日，点击后，变成12月10日-12月16日
     */
    public void next() {
        String todayStr = TimeUtil.dateToString(new Date());
        // Stepping forward goes ahead only when TimeUtil.compareDate returns 0 for today against
        // the current end; any other result leaves the area unchanged and sends no notification.
        if (TimeUtil.compareDate(todayStr, dateArea.end) != 0) {
            return;
        }
        // Starting from the day after the current end, getAfterDateArea builds the next area for
        // the same type.
        dateArea.end = TimeUtil.calcOffsetDate(dateArea.end, 1);
        setAfterDateArea(dateArea.end, currentType);
        if (null != mListener) {
            mListener.onDateChange();
        }
    }


    /**
     * Picks the TimeUtil period type matching currentType, builds the area from the given date,
     * and sets the matching label; an unrecognized type falls back to week for both.
     */
    private void setPreviewDateArea(String startDate, int currentType) {

        String timeShowStr;
        switch (currentType) {
            case ONE_MONTH:
                dateArea = (TimeUtil.getDateArea(C.DateType.MONTH, startDate));
                timeShowStr = getResources().getString(R.string.hy_common_month);
                break;
            case ONE_WEEK:
                dateArea = (TimeUtil.getDateArea(C.DateType.WEEK, startDate));
                timeShowStr = getResources().getString(R.string.hy_common_week);
                break;
            case ONE_YEAR:
                dateArea = (TimeUtil.getDateArea(C.DateType.YEAR, startDate));
                timeShowStr = getResources().getString(R.string.hy_common_year);
                break;
            default:
                dateArea = (TimeUtil.getDateArea(C.DateType.WEEK, startDate));
                timeShowStr = getResources().getString(R.string.hy_common_week);
                break;
        }
        mTvDate.setText(timeShowStr);
        // Each recompute is logged with the resulting area.
        Log.i("dk_change_date","dateArea:"+dateArea.toString());
    }


    /**
     * Mirrors setPreviewDateArea, but builds the following area with getAfterDateArea and runs
     * checkEndDate on each result before the label is set.
     */
    private void setAfterDateArea(String startDate, int currentType) {

        String timeShowStr;
        switch (currentType) {
            case ONE_MONTH:
                dateArea = (TimeUtil.getAfterDateArea(C.DateType.MONTH, startDate));
                checkEndDate();
                timeShowStr = getResources().getString(R.string.hy_common_month);
                break;
            case ONE_WEEK:
                dateArea = (TimeUtil.getAfterDateArea(C.DateType.WEEK, startDate));
                checkEndDate();
                timeShowStr = getResources().getString(R.string.hy_common_week);
                break;
            case ONE_YEAR:
                dateArea = (TimeUtil.getAfterDateArea(C.DateType.YEAR, startDate));
                checkEndDate();
                timeShowStr = getResources().getString(R.string.hy_common_year);
                break;
            default:
                dateArea = (TimeUtil.getAfterDateArea(C.DateType.WEEK, startDate));
                checkEndDate();
                timeShowStr = getResources().getString(R.string.hy_common_week);
                break;
        }
        mTvDate.setText(timeShowStr);
        Log.i("dk_change_date","dateArea:"+dateArea.toString());
    }

    private void checkEndDate() {
        String todayStr = TimeUtil.dateToString(new Date());
        // When TimeUtil.compareDateWithDefFormat returns 2 for today against the area end, the end
        // is replaced with today's date string; any other result leaves it as built.
        if(TimeUtil.compareDateWithDefFormat(todayStr,dateArea.end)==2){
            dateArea.end = todayStr;
        }
    }


    /**
     * The value goes to TextView.setTextSize, which treats it as scaled pixels (sp); only the date
     * label changes.
     */
    public void setTextSize(int mTextSize) {
        mTvDate.setTextSize(mTextSize);
    }

}
