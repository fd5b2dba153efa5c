/*
 * A full-width menu dialog anchored to the bottom of the screen. It lists the given items in a
 * vertical RecyclerView with dark dividers. A tap on a row reports the original array and the row
 * position to the menu listener, then closes the dialog.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.BottomMenuAdapter;
import com.tordaren.sport.rujun.community.utils.OnMenuItemClickListener;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.Arrays;

/**
 * 底部弹出的菜单, 点击后自动执行回调
 *
 * @param <T>
 */
public class BottomMenuDialog<T> extends AlertDialog {
    /**
     * 点击时通知
     */
    private OnMenuItemClickListener onMenuItemClickListener;
    private final DisplayMetrics displayMetrics;

    /**
     * Arrays.asList wraps the caller's array without copying, and the click callback receives that
     * same array.
     */
    public BottomMenuDialog(Context context, T[] items) {
        super(context);
        displayMetrics = Tools.getDisplayMetrics(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_menu_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.bottom_menu_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new BottomMenuAdapter(Arrays.asList(items)));

        // 1: 竖直方向的分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1, new ColorDrawable(Color.parseColor("#4d4d4d")));

        // The decoration draws a dark divider line between rows.
        recyclerView.addItemDecoration(dividerItemDecoration);
        setView(view);
        // Touching outside closes the menu without a callback.
        setCanceledOnTouchOutside(true);
        // Child-view clicks are left empty; only whole-row clicks are handled.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(items, position);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }

        });
    }

    /**
     * Window changes are made after super.show(), when the window is in use. Full width plus
     * BOTTOM gravity makes the sheet span the screen's bottom edge.
     */
    @Override
    public void show() {
        super.show();
        //将底部间距设为0px，去除底部黑边
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // View.setBackground exists from API 16, hence the version check.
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
     * Returns this for chaining after the constructor.
     */
    public BottomMenuDialog setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
        return this;
    }
}
