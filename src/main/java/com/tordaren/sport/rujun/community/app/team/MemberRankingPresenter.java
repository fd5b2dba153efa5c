/*
 * Presenter for the member ranking list; it requests pages with a total count and opens a member's
 * personal page when a row is tapped.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;

/**
 * 圈子详情界面成员跑量排名的实现
 */

public class MemberRankingPresenter extends RefreshListPresenter<MemberRankingFragment, MemberRankingModel, UserCommunity> {
    public MemberRankingPresenter(MemberRankingFragment view, MemberRankingModel model) {
        super(view, model);
    }

    @Override
    public boolean useListWithCount() {
        // Returning true selects the list-with-count path, which MemberRankingModel serves with
        // requestListWithCount.
        return true;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items that are IUser open a personal page; any other item is ignored.
        Object object = adapter.getItem(position);
        if (object instanceof IUser) {
            jump2Personal((IUser) object);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
