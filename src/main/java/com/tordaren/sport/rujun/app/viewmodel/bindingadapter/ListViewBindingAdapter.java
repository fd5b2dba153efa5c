/*
 * Data-binding adapter that passes a BaseAdapter from a layout attribute straight to the ListView.
 */
package com.tordaren.sport.rujun.app.viewmodel.bindingadapter;

import android.databinding.BindingAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListViewBindingAdapter {
    @BindingAdapter(value = {"app:setBaseAdapter"})
    public static void setAdapter(ListView listView, BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
