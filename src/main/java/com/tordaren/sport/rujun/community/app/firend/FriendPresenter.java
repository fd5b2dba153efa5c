/*
 * Mediates between FriendActivity and FriendModel. Each refresh takes the current search text,
 * puts it into a new "userName" argument and clears stale rows when the text changed. A tapped
 * user is returned to the caller, after which the screen closes.
 */
package com.tordaren.sport.rujun.community.app.firend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;

public class FriendPresenter extends RefreshListPresenter<FriendActivity, FriendModel, UserCommunity> {

    /**
     * Text used by the previous refresh; it starts null, so the first refresh clears the list as
     * well.
     */
    private String lastSearchText;

    public FriendPresenter(FriendActivity view, FriendModel model) {
        super(view, model);
    }

    @Override
    public boolean useListWithCount() {
        return true;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        Object item = adapter.getItem(pos);
        // A tapped IUser is added to the shared result Intent with result code -1. The screen
        // finishes either way, even if the item is not a user.
        if (item instanceof IUser) {
            Intent resultIntent = this.view.getResultIntent();
            resultIntent.putExtra("IUser", (IUser) item);
            this.view.setResult(-1, resultIntent);
        }
        this.view.finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

    }

    public void search() {
        onRefresh(false);
    }

    @Override
    public void onRefresh(Bundle arguments, boolean local, boolean loadMore) {
        String searchText = view.getSearchText();
        // When the text differs from the last search, the old rows are cleared and the adapter is
        // notified, so results for the earlier query do not stay visible while the new page loads.
        if (!searchText.equals(lastSearchText)) {
            view.getRefreshListData().clear();
            view.notifyAdapterDataSetChanged();
        }
        // The incoming arguments are not used; a fresh Bundle holding only the search text is
        // passed on instead.
        Bundle args = new Bundle();
        args.putString("userName", searchText);
        super.onRefresh(args, local, loadMore);

        lastSearchText = searchText;
    }

    public void onCleanText() {
        // Refreshes with local set to true and loadMore set to false; onRefresh above still
        // replaces the arguments with the current, now empty, search text.
        onRefresh(getRefreshArguments(), true, false);

    }
}
