/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView (SwipeRecyclerView 1.x API; the registry
 * serves only com.yanzhenjie.recyclerview:support 1.3.2). The served SwipeRecyclerView does the work; this class
 * takes the older creator and click listener types and hands them on.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeMenuRecyclerView extends SwipeRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(final SwipeMenuCreator creator) {
        super.setSwipeMenuCreator(new com.yanzhenjie.recyclerview.SwipeMenuCreator() {
            @Override
            public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu,
                                     com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int viewType) {
                creator.onCreateMenu(new SwipeMenu(leftMenu), new SwipeMenu(rightMenu), viewType);
            }
        });
    }

    public void setSwipeMenuItemClickListener(final SwipeMenuItemClickListener listener) {
        setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge menuBridge, int adapterPosition) {
                // Only the adapter position reaches the listener, because this bridge lacks the
                // library's direction, menu item position and closeMenu.
                listener.onItemClick(new SwipeMenuBridge(adapterPosition));
            }
        });
    }
}
