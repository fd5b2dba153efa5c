/*
 * Shows the list of followed friends with a search box; picking a friend returns that user to the
 * caller through a result Intent. The presenter builds the "userName" argument from the search
 * text and reloads. On each finishRefresh, the activity picks the empty view for the case at hand:
 * recommendations when there is no search text, or a no-match message when there is. It also shows
 * alphabetical letter headers only on the unfiltered list. The needBackspace flag from the launch
 * arguments is copied into resultIntent, and the same Intent is reused for back and for selection.
 */
package com.tordaren.sport.rujun.community.app.firend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.MyFollowFriendAdapter;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.ChineseCharToEn;
import com.tordaren.sport.rujun.community.utils.OverallRecommendHelper;
import com.tordaren.sport.rujun.community.widget.DefEmptyView;
import com.tordaren.sport.rujun.community.widget.GlobalSearchView;
import com.tordaren.sport.rujun.community.widget.HoverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @功能描述 好友界面
 */

public class FriendActivity extends RefreshListActivity<IUser, FriendPresenter> implements HoverItemDecoration.BindItemTextCallback {

    private SmartRefreshLayout smartRefreshLayout;

    private GlobalSearchView my_follow_friend_search;


    private RecyclerView my_follow_friend_recyclerView;

    /**
     * Wraps the base class's list, so refreshed data is shown without handing the adapter a new
     * list.
     */
    private MyFollowFriendAdapter myFollowFriendAdapter = new MyFollowFriendAdapter(list);
    /**
     * Read from the launch arguments in onCreate; it defaults to false and is echoed back to the
     * caller in resultIntent.
     */
    private boolean needBackspace;
    private Intent resultIntent;
    /**
     * Replaced each time initRecommend runs, so it holds only the latest recommendation helper.
     */
    private OverallRecommendHelper overallRecommendHelper;

    @Override
    protected FriendPresenter newPresenter() {
        return new FriendPresenter(this, new FriendModel());
    }

    @Override
    public void finishRefresh(boolean loadMore) {
        // Empties the current empty-view container first, so the view chosen below does not stack
        // on top of an earlier one.
        FrameLayout emptyView = (FrameLayout) myFollowFriendAdapter.getEmptyView();
        if (emptyView != null) {
            emptyView.removeAllViews();
        }

        List<IUser> data = getRefreshListData();
        String text = my_follow_friend_search.getText();
        // Empty results pick a view by search text: with no text, the recommendation layout is
        // shown; with text, a message that no followed user matches is shown.
        if (data.isEmpty()) {
            if (TextUtils.isEmpty(text)) {
                View commonView = initRecommend();
                myFollowFriendAdapter.setEmptyView(commonView);
            } else {
                DefEmptyView defEmptyView = new DefEmptyView(this);
                defEmptyView.setText(getString(R.string.friend_no_follow_he));
                myFollowFriendAdapter.setEmptyView(defEmptyView);
            }
        }

        // Removing the decoration before any re-add stops it being attached twice. It is then
        // re-added only when the search box is empty, so letter headers appear on the full list
        // but not on search results.
        my_follow_friend_recyclerView.removeItemDecoration(hoverItemDecoration);
        if (TextUtils.isEmpty(text)) {
            my_follow_friend_recyclerView.addItemDecoration(hoverItemDecoration);
        }
        super.finishRefresh(loadMore);
    }

    @Override
    protected View getCustomContentView() {

        smartRefreshLayout = (SmartRefreshLayout) getLayoutInflater().inflate(R.layout.activity_my_follow_friend, null);
        my_follow_friend_search = smartRefreshLayout.findViewById(R.id.my_follow_friend_search);
        my_follow_friend_search.setLeftImageResource(R.mipmap.common_icon_search);
        my_follow_friend_search.setHint(R.string.friend_search_hint);
        // Only submit and clear are handled here; typing alone does not start a search.
        my_follow_friend_search.setSearchListener(new GlobalSearchView.onSearchListener() {
            @Override
            public boolean onEditorSearch(String text) {
                presenter.search();
                return true;
            }

            @Override
            public void onCleanText() {
                presenter.onCleanText();
            }
        });
        my_follow_friend_recyclerView = smartRefreshLayout.findViewById(R.id.my_follow_friend_recyclerView);
        my_follow_friend_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passes this activity as the callback, so the decoration gets each row's header letter
        // from getItemText.
        hoverItemDecoration = new HoverItemDecoration(this, this);
        hoverItemDecoration.setText(16, Color.parseColor("#4d4d4d"));
        my_follow_friend_recyclerView.setAdapter(myFollowFriendAdapter);

        my_follow_friend_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);


        return smartRefreshLayout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, needBackspace keeps its default of false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            needBackspace = arguments.getBoolean("needBackspace", false);
        }
        // One Intent is created and shared, through getResultIntent, with FriendPresenter. As a
        // result, both the back result and the selection result carry needBackspace.
        resultIntent = new Intent();
        resultIntent.putExtra("needBackspace", this.needBackspace);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the empty-view container at start, so nothing shows until finishRefresh decides
        // what to display.
        FrameLayout emptyView = (FrameLayout) myFollowFriendAdapter.getEmptyView();
        if (emptyView != null) {
            emptyView.removeAllViews();
        }

    }

    HoverItemDecoration hoverItemDecoration;

    public View initRecommend() {
        View customView = getLayoutInflater().inflate(R.layout.my_follow_friend_no_data, null);
        // Builds a recommendation helper for users around the inflated layout, using the presenter
        // cast to BasePresenter.
        overallRecommendHelper = new OverallRecommendHelper(this, OverallRecommendHelper.Type.USER, (BasePresenter) presenter, customView);

        DefEmptyView defEmptyView = customView.findViewById(R.id.my_follow_friend_no);
        defEmptyView.setText(getString(R.string.friend_no_follow_to_at));

        return customView;
    }

    @Override
    public EditText cancelInputMethodByOutsideOfEditText() {
        return my_follow_friend_search.location_search_edit;
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.person_list_follow_friend);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return myFollowFriendAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public String getItemText(int position) {
        if (myFollowFriendAdapter != null) {
            Object item = myFollowFriendAdapter.getItem(position);
            if (item instanceof IUser) {
                IUser iUser = (IUser) item;
                return ChineseCharToEn.getFirstLetter(iUser.getName()).toUpperCase();
            }
        }

        return "";
    }

    public String getSearchText() {
        return my_follow_friend_search.getText();
    }

    @Override
    public void onBackPressed() {
        // Sets result code -10 on back, which differs from the -1 that FriendPresenter sets when a
        // friend is picked, so the caller can tell the two apart.
        setResult(-10, resultIntent);
        super.onBackPressed();
    }

    public Intent getResultIntent() {
        return resultIntent;
    }
}
