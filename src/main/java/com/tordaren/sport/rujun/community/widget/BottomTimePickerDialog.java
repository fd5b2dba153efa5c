/*
 * A bottom sheet for choosing a date and time from three pickers: days, hours and minutes. Every
 * selection rebuilds the label from the current choices of all three pickers as yyyy-MM-dd HH:mm.
 * Confirm passes that label text to callback2; both buttons then dismiss. The label starts at the
 * current time.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Callback3;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;

public class BottomTimePickerDialog extends AlertDialog implements View.OnClickListener,OnItemSelectedListener<PickerItem> {
    /**
     * Format of each day entry; the label's date part uses the same layout.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Matches the text rebuilt in onItemSelected, so the initial label and picked labels share one
     * shape.
     */
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final DisplayMetrics displayMetrics;
    private final TextView time_pick_time;
    private final PickerView time_pick_day;
    private final CyclicPickerView time_pick_hour;
    private final CyclicPickerView time_pick_minute;

    /**
     * Given the dialog and the label text when confirm is pressed; it may be null.
     */
    private Callback3<BottomTimePickerDialog,String> callback2;

    public void setCallback2(Callback3<BottomTimePickerDialog,String> callback2) {
        this.callback2 = callback2;
    }

    public BottomTimePickerDialog(Context context) {
        super(context);
        displayMetrics = Tools.getDisplayMetrics(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_time_pick_layout, null);
        view.findViewById(R.id.time_pick_cancel).setOnClickListener(this);
        view.findViewById(R.id.time_pick_confirm).setOnClickListener(this);
        time_pick_time = view.findViewById(R.id.time_pick_time);
        time_pick_day = view.findViewById(R.id.time_pick_day);
        time_pick_hour = view.findViewById(R.id.time_pick_hour);
        time_pick_minute = view.findViewById(R.id.time_pick_minute);
        // This dialog listens to all three pickers and rebuilds the whole label on any change.
        time_pick_day.setItems(getDayList(), this);
        time_pick_hour.setItems(getHourList(), this);
        time_pick_minute.setItems(getMinuteList(), this);

        setView(view);
        setCanceledOnTouchOutside(false);
        // Before any scroll, confirming returns the current time at the moment of construction.
        time_pick_time.setText(simpleDateFormat2.format(new Date()));
    }

    @NonNull
    private List<PickerItem> getMinuteList() {
        List<PickerItem> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            final int temp = i;
            list.add(() -> String.valueOf(new Formatter().format("%02d", temp)));
        }
        return list;
    }

    @NonNull
    private List<PickerItem> getHourList() {
        // Values 0..23, padded the same way as minutes.
        List<PickerItem> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            final int temp = i;
            list.add(() -> String.valueOf(new Formatter().format("%02d", temp)));
        }
        return list;
    }

    @NonNull
    private List<PickerItem> getDayList() {
        // 可选时间跨度
        int dayScope = CommunityManager.Config.MAX_TIME_PICK_YEAR * 365;
        List<PickerItem> list = new ArrayList<>();
        // 从今天开始数
        for (int i = 0; i < dayScope; i++) {
            // A fresh Calendar per entry adds i days to the current date; the text is fixed when
            // the list is built.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, i);
            Date time = calendar.getTime();
            String format = simpleDateFormat.format(time);
            list.add(() -> format);
        }
        return list;
    }

    @Override
    public void show() {
        // Same full-width, bottom-anchored window setup as the other bottom sheets.
        super.show();
        //将底部间距设为0px，去除底部黑边
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    /**
     * Cancel and any click other than confirm only dismiss; confirm with no callback set also just
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.time_pick_confirm == id) {
            if (callback2 != null) {
                callback2.callback(this, time_pick_time.getText().toString());
            }
        }
        dismiss();
    }

    /**
     * The passed item is ignored. The label is read from all three pickers, so hour "09" and
     * minute "05" give "<day> 09:05".
     */
    @Override
    public void onItemSelected(PickerItem item) {
        time_pick_time.setText(time_pick_day.getSelectedItem(PickerItem.class).getText() + " " + time_pick_hour.getSelectedItem(PickerItem.class).getText() + ":" + time_pick_minute.getSelectedItem(PickerItem.class).getText());
    }
}
