/*
 * Binds a user row with a circular avatar, the name and a follow button. The button's label and
 * selected state come from the user's FollowState. It is shown only when the adapter was built
 * with showFollow set to true. Both the button and the avatar are registered as clickable
 * children.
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
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class MyFollowFriendAdapter extends BaseQuickAdapter{
    /**
     * Left false by the one-argument constructor, which therefore hides the follow button on every
     * row.
     */
    private boolean showFollow;
    public MyFollowFriendAdapter(List data) {
        super(R.layout.my_follow_friend_item, data);
    }

    public MyFollowFriendAdapter(List data,boolean showFollow){
        super(R.layout.my_follow_friend_item,data);
        this.showFollow = showFollow;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if(item instanceof IUser){
            IUser user = (IUser)item;
            String iconUrl = user.getIcon();
            String name = user.getName();
            Tools.displayImageCircle((ImageView) helper.getView(R.id.my_follow_friend_item_icon),iconUrl);
            helper.setText(R.id.my_follow_friend_item_txt,TextUtils.isEmpty(name)?"":name);
            TextView button =helper.getView(R.id.my_follow_friend_item_follow);
            // The state is used without a null check, so every IUser bound here needs a non-null
            // FollowState.
            FollowState state = user.getFollowState();
            button.setText(state.getText());
            // Selected marks a user who is not yet followed.
            button.setSelected(!state.isFollowed());
            button.setVisibility(showFollow?View.VISIBLE:View.GONE);
            helper.addOnClickListener(R.id.my_follow_friend_item_follow);
            helper.addOnClickListener(R.id.my_follow_friend_item_icon);
        }
    }
}
