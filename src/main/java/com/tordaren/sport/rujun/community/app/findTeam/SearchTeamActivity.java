/*
 * Provides a team search screen whose search box replaces the usual title bar and whose results
 * fill a pull-to-refresh list. Each search-box event hands the query to
 * SearchTeamPresenter.startSearch, which stores it in the shared refresh arguments and reloads the
 * list through SearchTeamModel. The adapter wraps the base class's list, so rows refreshed by the
 * presenter appear here. Tapping a row is handled by the presenter's item listener, and the search
 * view's left icon acts as a back button.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.SearchTeamAdapter;
import com.tordaren.sport.rujun.community.beans.imp.MyTeam;
import com.tordaren.sport.rujun.community.widget.GlobalSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * @功能描述 查找球队
 */

public class SearchTeamActivity extends RefreshListActivity<MyTeam, SearchTeamPresenter> implements View.OnClickListener {

   
    /**
     * Navigation container that hosts the search view once the standard title bar is hidden.
     */
    private RelativeLayout baseNavLayout;
    
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private SearchTeamAdapter searchTeamAdapter;
    private GlobalSearchView searchLayout;
    private AppCompatEditText teamSearchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the standard title bar so the search view added below takes its place inside
        // base_nav_layout.
        findViewById(R.id.base_nav_real_layout).setVisibility(View.GONE);
        baseNavLayout = (RelativeLayout) findViewById(R.id.base_nav_layout);
        searchLayout = new GlobalSearchView(getActivity());
        baseNavLayout.addView(searchLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        searchLayout.setHint(R.string.team_name_or_team_number);
        // All three callbacks end in presenter.startSearch: submit and text change pass the
        // current text, and clearing passes an empty string. As a result, every edit to the text
        // starts a new refresh.
        searchLayout.setSearchListener(new GlobalSearchView.onSearchListener() {
            @Override
            public boolean onEditorSearch(String text) {
                presenter.startSearch(text);
                return false;
            }

            @Override
            public void onCleanText() {
                presenter.startSearch("");
            }

            @Override
            public void onAfterTextChanged(String text) {
                presenter.startSearch(text);
            }
        });

        // The inner edit field is kept so cancelInputMethodByOutsideOfEditText can hand it to the
        // base class.
        teamSearchEdit = searchLayout.findViewById(R.id.global_search_edit);

        // The search view's left icon is routed to onClick, which treats it as back.
        searchLayout.findViewById(R.id.global_search_left).setOnClickListener(this);


    }

    @Override
    public EditText cancelInputMethodByOutsideOfEditText() {
        return teamSearchEdit;
    }

    @Override
    protected SearchTeamPresenter newPresenter() {
        return new SearchTeamPresenter(this, new SearchTeamModel());
    }

    @Override
    protected String getCustomTitle() {
        // No title, because onCreate hides the title bar and the search view stands in for it.
        return null;
    }

    @Override
    protected View getCustomContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.refresh_list_layout, null);


        recyclerView = contentView.findViewById(R.id.refresh_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        smartRefreshLayout = contentView.findViewById(R.id.refresh_list_refreshLayout);

        // The adapter is built over the base class's list field, so data the refresh machinery
        // writes into that list is what this adapter shows.
        searchTeamAdapter = new SearchTeamAdapter(this.list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.shape_item_line_242424));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(searchTeamAdapter);
        // Reads presenter.onItemClickListener here, so the presenter must already exist when the
        // content view is built; that listener sends row taps to
        // SearchTeamPresenter.onSimpleItemClick.
        recyclerView.addOnItemTouchListener(presenter.onItemClickListener);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the empty view at start, so no "nothing found" text shows before the user has
        // searched.
        searchTeamAdapter.getEmptyView().setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        if (searchTeamAdapter.getItemCount() != 0) {
            searchTeamAdapter.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            searchTeamAdapter.getEmptyView().setVisibility(View.GONE);
        }
    }

    @Override
    public String getDefEmptyViewText() {
        // Text shown by the adapter's empty view when a search returns no teams.
        return getString(R.string.search_team_empty_text);
    }

    @Override
    public void onClick(View v) {
        // Only the search view's left icon is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.global_search_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return searchTeamAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
