/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener (SwipeRecyclerView 1.x API; the
 * registry serves only com.yanzhenjie.recyclerview:support 1.3.2): told which swipe menu item was clicked.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
