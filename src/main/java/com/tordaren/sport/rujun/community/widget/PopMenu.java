/*
 * Builds a popup holding a vertical RecyclerView whose adapter is chosen by byDynamic. The item
 * array fills the adapter's list and is also what a tap hands to the listener, together with the
 * row's position. After that the popup dismisses itself.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.adapters.PopMenuAdapter;
import com.tordaren.sport.rujun.community.adapters.PopMenuAdapterByDynamic;
import com.tordaren.sport.rujun.community.utils.OnMenuItemClickListener;

import java.util.Arrays;

/**
 * A drop-down menu under its anchor: one row per item (text, or a MaterialFolder with its cover);
 * a tap reports the items and the row's position, then closes the menu. The dynamic style shows
 * text-only rows.
 */
public class PopMenu<T> extends PopupWindow {
    /**
     * Null until set; a tap with no listener only closes the menu.
     */
    private OnMenuItemClickListener<T> onMenuItemClickListener;

    public PopMenu(Context context, T[] items) {
        this(context, items, false);
    }

    public PopMenu(Context context, T[] items, boolean byDynamic) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(Color.parseColor("#2d2d2d"));
        // Both adapters get the same list, which Arrays.asList keeps backed by the array, so the
        // position a tap reports indexes items directly.
        BaseQuickAdapter adapter = byDynamic
                ? new PopMenuAdapterByDynamic(Arrays.asList(items))
                : new PopMenuAdapter(Arrays.asList(items));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onMenuItemClickListener != null) {
                    // The field is read at tap time, so a listener set after construction is still
                    // used.
                    onMenuItemClickListener.onMenuItemClick(items, position);
                }
                dismiss();
            }
        });
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with outside touch and focus lets a tap outside the popup, or the
        // back key, close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<T> onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }
}
