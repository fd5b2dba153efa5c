/*
 * Shows a refreshable list of users, either the current user's fans or the people they follow,
 * chosen by an int "type" carried in the launch bundle. startActivity puts the type into that
 * bundle, and onCreate reads it back and builds the adapter before handing over to the superclass.
 * The presenter later calls setupContentView to set the title and the empty-list view. Only the
 * follow list gets a bottom recommendation block, which is refreshed together with the list on
 * pull-to-refresh.
 */
package com.tordaren.sport.rujun.community.app.person_list;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.MyFollowFriendAdapter;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.OverallRecommendHelper;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.DefEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 粉丝和关注列表
 */
public class PersonListActivity extends RefreshListActivity<IUser, PersonListPresenter> {

    public static final int TYPE_MY_FANS = 1;
    public static final int TYPE_MY_FOLLOW = 2;
    private int type;
    private MyFollowFriendAdapter myFollowFriendAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private OverallRecommendHelper overallRecommendHelper;

    public static void startActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Tools.startActivity(context, PersonListActivity.class, bundle);
    }


    /**
     * Returns an empty title here because setupContentView sets the real one once the presenter
     * knows the type.
     */
    @Override
    protected String getCustomTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type is read and the adapter is created before super.onCreate runs. A missing "type"
        // key reads as 0, which matches neither constant, so the adapter is built as a non-fans
        // list and no recommendation block is shown.
        type = getArguments().getInt("type");
        myFollowFriendAdapter = new MyFollowFriendAdapter(list, type == TYPE_MY_FANS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PersonListPresenter newPresenter() {
        return new PersonListPresenter(this, new PersonListModel());
    }

    @Override
    protected View getCustomContentView() {
        // The layout's root is cast to SmartRefreshLayout. The presenter's item listener is
        // attached here, so the presenter must already exist when this runs.
        smartRefreshLayout = (SmartRefreshLayout) getLayoutInflater().inflate(R.layout.refresh_list_person_list_layout, null);
        RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.refresh_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        recyclerView.setAdapter(myFollowFriendAdapter);
        View bottomRecommendLayout = smartRefreshLayout.findViewById(R.id.bottom_recommend_layout);
        boolean isFollow = TYPE_MY_FOLLOW == type;
        // The recommendation helper is created only for the follow list, so the field stays null
        // for any other type, and onRefresh checks for that.
        bottomRecommendLayout.setVisibility(isFollow ? View.VISIBLE : View.GONE);
        if (isFollow) {
            overallRecommendHelper = new OverallRecommendHelper(this,
                    OverallRecommendHelper.Type.USER,
                    presenter,
                    smartRefreshLayout);
        }
        return smartRefreshLayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (overallRecommendHelper != null) {
            overallRecommendHelper.refresh();
        }
    }

    /**
     * Uses the type passed by the presenter, not this activity's field, and does nothing if the
     * adapter is null. TYPE_MY_FANS gives the fans title and "no fans" empty text. Any other
     * value, including 0, gives the follow title and "no follow" text.
     */
    public void setupContentView(int type) {
        if (myFollowFriendAdapter != null) {
            boolean isMyFam = TYPE_MY_FANS == type;
            String emptyTxt = isMyFam ? getString(R.string.person_list_no_fans) : getString(R.string.person_list_no_follow);
            setCustomTitle(isMyFam ? getString(R.string.person_list_my_fams) : getString(R.string.person_list_follow_friend));
            DefEmptyView defEmptyView = new DefEmptyView(getApplicationContext(), emptyTxt);
            myFollowFriendAdapter.setEmptyView(defEmptyView);
        }
    }


    /**
     * Hands the adapter and refresh layout to the RefreshListActivity base.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return myFollowFriendAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
