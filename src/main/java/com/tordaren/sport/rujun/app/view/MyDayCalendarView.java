/*
 * Wraps a CalendarView from the haibin calendar library. It marks the given scheme dates, jumps to
 * a starting day and passes day selections on to a MyDayCalendarListener. initCalendarSet has to
 * be called after construction, because it is where this view registers itself as the selection
 * listener. Until then no selection is forwarded. Selections for which the date comparison in
 * onDateSelected returns true are dropped.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;

import java.util.List;

public class MyDayCalendarView extends FrameLayout implements CalendarView.OnDateSelectedListener{
    private String TAG = MyDayCalendarView.class.getSimpleName();
    private Context mContext;

    private View mView;
    private CalendarView mCalendarView;
    private Calendar mSelectedCalendar;
    private List<Calendar> mSchemes;
    private MyDayCalendarListener mListener;



    public MyDayCalendarView(Context context) {
        super(context);
        initView(context);
    }

    public MyDayCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyDayCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyDayCalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.view_my_day_calendar, this);
        mCalendarView = (CalendarView) mView.findViewById(R.id.view_my_day_calendarview);
    }

    /**
     * selectedCalendar must not be null, since its year, month and day are read directly. The
     * schemes list is stored and handed to setSchemeDate as it is.
     */
    public void initCalendarSet(Calendar selectedCalendar, List<Calendar> schemes){
        mSelectedCalendar = selectedCalendar;
        mSchemes = schemes;

        mCalendarView.setSchemeDate(mSchemes);
        mCalendarView.scrollToCalendar(mSelectedCalendar.getYear(),mSelectedCalendar.getMonth(),mSelectedCalendar.getDay(),true);
        mCalendarView.setOnDateSelectedListener(this);
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Both strings are built with %s, so month and day are not zero-padded (month 3, day 5
        // give "-3-5"). The start of the selected day is compared with the end of the calendar's
        // current day. When TimeUtil.compare_date returns true, the selection is not forwarded.
        if(TimeUtil.compare_date(String.format("%s-%s-%s 00:00:00",calendar.getYear(), calendar.getMonth(), calendar.getDay()),
                String.format("%s-%s-%s 23:59:59",mCalendarView.getCurrentDay().getYear(), mCalendarView.getCurrentDay().getMonth(), mCalendarView.getCurrentDay().getDay()))){
            return;
        }
        // The selection is forwarded only when a listener is set, and isClick is passed on
        // unchanged.
        if(mListener != null){
            mListener.onDateSelected(calendar, isClick);
        }
    }



    public void setMyDayCalendarListener(MyDayCalendarListener listener){
        mListener = listener;
    }





    public interface MyDayCalendarListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }
}
