/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge (SwipeRecyclerView 1.x API; the registry serves
 * only com.yanzhenjie.recyclerview:support 1.3.2): the menu item that was clicked and the row it belongs to.
 */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final int adapterPosition;

    SwipeMenuBridge(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /** The position of the row in the adapter that was set on the view. */
    public int getAdapterPosition() {
        return adapterPosition;
    }
}
