package com.tordaren.sport.rujun.community.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.beans.ICheckable;

import java.util.List;

/**
 * 列表单选监听器实现: the clicked ICheckable row becomes the only checked one.
 */
public class ChoiceListener extends OnItemClickListener {
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        simpleItemClick(adapter, view, position);
    }

    /**
     * Checks the row at position and unchecks every other ICheckable row, then redraws the list.
     * Rows that are not ICheckable are left alone.
     */
    public static void simpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object obj = data.get(i);
            if (obj instanceof ICheckable) {
                ((ICheckable) obj).setChecked(i == position);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
