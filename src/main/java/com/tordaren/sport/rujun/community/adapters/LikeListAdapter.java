/*
 * Lists the users who liked a post, with each row showing an avatar, a name and the like time as
 * formatted text. Items that are not likes are left unbound.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 * LikeListAdapter
 */

public class LikeListAdapter extends BaseQuickAdapter {
    public LikeListAdapter(List data) {
        super(R.layout.like_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object d) {
        if (d instanceof ILike) {
            ILike like = (ILike) d;
            IUser user = like.getUser();
            // A like with no user still binds, with an empty name and a null icon URL.
            String userName = user == null ? "" : user.getName();
            long time = like.getTime();
            Tools.displayImageCircle((ImageView) helper.getView(R.id.like_item_icon), user == null ? null : user.getIcon());
            helper.setText(R.id.like_item_user_name, !TextUtils.isEmpty(userName) ? userName : "");
            // The raw long time is passed unchanged to the publish-time formatter.
            helper.setText(R.id.like_item_time, Tools.convertPublishTime(time));
        }
    }
}
