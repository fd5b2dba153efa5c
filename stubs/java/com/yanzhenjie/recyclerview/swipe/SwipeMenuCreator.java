/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator (SwipeRecyclerView 1.x API; the registry serves
 * only com.yanzhenjie.recyclerview:support 1.3.2): fills the left and right menus of a row of the given view type.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
