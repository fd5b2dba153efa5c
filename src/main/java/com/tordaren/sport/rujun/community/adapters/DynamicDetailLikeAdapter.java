/*
 * Shows a row of circular avatars for a post's likes. Each item may be a like record, whose user
 * is used, or a user object directly.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 * DynamicDetailLikeAdapter
 */

public class DynamicDetailLikeAdapter extends BaseQuickAdapter {

    public DynamicDetailLikeAdapter(List data) {
        super(R.layout.dynamic_detail_like_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object d) {
        IUser user = null;
        if (d instanceof ILike) {
            user = ((ILike) d).getUser();
        } else if (d instanceof IUser) {
            user = (IUser) d;
        }
        // Items of any other type, or a like with no user, leave the icon unbound, so a recycled
        // view keeps whatever avatar it showed before.
        if (user != null) {
            Tools.displayImageCircle((ImageView) helper.getView(R.id.dynamic_detail_like_item_icon), user.getIcon());
        }
    }
}
