package com.tordaren.sport.rujun.community.utils;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.beans.Material;

import java.util.List;

/**
 * Keeps a strip of thumbnails and a pager of the same materials in step: the page shown is the
 * current thumbnail, scrolled into view, and a tap on a thumbnail turns to its page.
 */
public class ScrollHelper {

    public static void setupWith(RecyclerView recyclerView, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof BaseQuickAdapter) {
                    List data = ((BaseQuickAdapter) adapter).getData();
                    for (int i = 0; i < data.size(); i++) {
                        Object item = data.get(i);
                        if (item instanceof Material) {
                            ((Material) item).setCurrent(i == position);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                recyclerView.smoothScrollToPosition(position);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }
}
