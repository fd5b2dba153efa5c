/*
 * Toggles the checked flag of a tapped item that implements ICheckable, then redraws only that
 * row. Items of any other type are ignored, so the same listener can be attached to lists that mix
 * checkable and plain rows.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.beans.ICheckable;

/**
 * 列表多选监听器实现
 */
public class ChoiceMultiListener extends OnItemClickListener {
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object obj = adapter.getItem(position);
        if (obj instanceof ICheckable) {
            ICheckable checkable = (ICheckable) obj;
            checkable.setChecked(!checkable.isChecked());
            // Only this position is rebound, so other rows keep their current checked state and
            // views.
            adapter.notifyItemChanged(position);
        }
    }
}
