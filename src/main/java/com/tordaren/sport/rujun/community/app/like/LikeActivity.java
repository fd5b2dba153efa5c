/*
 * Lists the users who liked one post; it is opened through startActivity with the post id in its
 * extras. It gives the base list activity a vertical list inside a pull-to-refresh layout and a
 * LikePresenter over a LikeModel. The title shows the like count, starting at "0" and replaced by
 * updateListCount.
 */
package com.tordaren.sport.rujun.community.app.like;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.LikeListAdapter;
import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Description: 点赞列表
 */
public class LikeActivity extends RefreshListActivity<ILike,LikePresenter> {

    public static void startActivity(Context context, long dynamicId) {
        Bundle bundle = new Bundle();
        // The "dynamicId" key must match the one LikePresenter.onViewCreated reads back.
        bundle.putLong("dynamicId", dynamicId);
        Tools.startActivity(context, LikeActivity.class, bundle);
    }

    private SmartRefreshLayout refresh_list_refreshLayout;

    /**
     * Built in a field initializer over the inherited list, so the adapter exists before
     * getCustomContentView or getAdapter run.
     */
    private LikeListAdapter likeListAdapter = new LikeListAdapter(list);
    @Override
    protected LikePresenter newPresenter() {
        return new LikePresenter(this,new LikeModel());
    }

    @Override
    protected View getCustomContentView() {
        refresh_list_refreshLayout = (SmartRefreshLayout) getLayoutInflater().inflate(R.layout.refresh_list_layout, null);
        RecyclerView recyclerView = (RecyclerView) refresh_list_refreshLayout.findViewById(R.id.refresh_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(likeListAdapter);
        // The presenter must already exist when the content view is built, because its touch
        // listener is attached here.
        recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        return refresh_list_refreshLayout;
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.like_title_text, "0");
    }

    @Override
    public void updateListCount(int listCount) {
        // The count is formatted by Tools.convertCountByW before it is put into the title string.
        setCustomTitle(getString(R.string.like_title_text, Tools.convertCountByW(listCount)));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return likeListAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }

}
