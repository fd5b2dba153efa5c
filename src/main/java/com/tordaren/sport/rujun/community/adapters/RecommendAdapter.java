/*
 * Binds a recommendation row for either a team or a user, sharing one icon, name and action
 * button. Teams get a rounded icon and an add or added label. Users get a circular avatar and a
 * follow label from their FollowState. In both cases the selected state marks an action not yet
 * taken, and the button is registered as a clickable child.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.IRecommend;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class RecommendAdapter<T extends IRecommend> extends BaseQuickAdapter<T,RecommendAdapter.MeasureViewHolder> {

    /**
     * Adds no members to BaseViewHolder; it only fixes the holder type parameter of this adapter.
     */
    static class MeasureViewHolder extends BaseViewHolder {
        public MeasureViewHolder(View view) {
            super(view);
        }
    }

    public RecommendAdapter(List<T> data) {
        super(R.layout.recommend_item_layout, data);
    }

    @Override
    protected void convert(MeasureViewHolder helper, T item) {
        String icon =null;
        String name =null;
        TextView button = helper.getView(R.id.recommend_item_event);
        // ITeam is tested first, so an item implementing both interfaces is bound as a team.
        if(item instanceof ITeam){
            ITeam team = (ITeam)item;
            icon = team.getIcon();
            name = team.getName();
            button.setText(team.isAdded()? R.string.association_recommend_team_item_added: R.string.association_recommend_team_item_add);
            button.setSelected(!team.isAdded());
            Tools.displayImageRound((ImageView) helper.getView(R.id.recommend_item_icon),icon,5);
        }else if(item instanceof IUser){
            IUser user = (IUser)item;
            icon = user.getIcon();
            name = user.getName();
            Tools.displayImageCircle((ImageView) helper.getView(R.id.recommend_item_icon),icon);
            FollowState state = user.getFollowState();
            button.setText(state.getText());
            button.setSelected(!state.isFollowed());
        }
        // An item that is neither kind leaves icon and button unchanged and shows an empty name,
        // since name stays null.
        helper.setText(R.id.recommend_item_name,TextUtils.isEmpty(name)?"":name);
        helper.addOnClickListener(R.id.recommend_item_event);
    }
}
