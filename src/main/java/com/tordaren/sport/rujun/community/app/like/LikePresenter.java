/*
 * Connects the likes list to its model: on view creation it passes the post id from the bundle to
 * the model. Tapping a row opens the liker's profile when the like carries a user, and child-view
 * clicks do nothing.
 */
package com.tordaren.sport.rujun.community.app.like;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.LikeImp;

/**
 * @Description: 点赞列表的Presenter
 */
public class LikePresenter extends RefreshListPresenter<LikeActivity, LikeModel,LikeImp> {


    public LikePresenter(LikeActivity view, LikeModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if(item instanceof ILike){
            ILike like = (ILike) item;
            IUser user = like.getUser();
            if(user!=null){
                jump2Personal(user);
            }
        }
    }

    @Override
    public void onViewCreated(Bundle saveMap) {
        // The id is set before super.onViewCreated, so any load the base class starts there
        // already uses it; a missing key yields 0 from getLong.
        long dynamicId = saveMap.getLong("dynamicId");
        this.model.setDynamicId(dynamicId);
        super.onViewCreated(saveMap);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
