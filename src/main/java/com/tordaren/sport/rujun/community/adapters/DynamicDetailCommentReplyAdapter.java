/*
 * Binds a comment's reply list with two row kinds: reply rows that show "name: message", and an
 * entry row whose text is a string resource formatted with the reply count. convert picks the row
 * kind from each item's runtime type. The base adapter chooses the layout from item type codes 0
 * and 1, so each data item must report the code that matches its class.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.TestManager;

import java.util.List;

/**
 * DynamicDetailCommentReplyAdapter
 * --------------------------------
 */

public class DynamicDetailCommentReplyAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Reply total shown in the entry row; it is set once in the constructor and only read in
     * convert.
     */
    private int count;
    public IComment comment;

    public DynamicDetailCommentReplyAdapter(IComment comment, int count, List data) {
        super(data);
        this.comment = comment;
        this.count = count;
        addItemType(0, R.layout.dynamic_detail_comment_item_reply_item);
        addItemType(1, R.layout.dynamic_detail_comment_item_reply_enter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object d) {
        if (d instanceof TestManager.IReplyEnter) {
            // The count fills the format argument of the string resource, so a count of 12 gives
            // that resource's text with 12 put in its place.
            helper.setText(R.id.dynamic_detail_comment_item_reply_enter, helper.itemView.getResources().getString(R.string.dynamic_detail_comment_item_reply_enter, count));
        } else if (d instanceof IReply) {
            IReply reply = (IReply) d;
            IUser user = reply.getUser();
            String msg = reply.getMsg();
            // A null user, a null name or an empty name each still bind the name view as ": ", so
            // a recycled row never keeps the previous reply's name.
            String userName = user == null ? "" : user.getName();
            helper.setText(R.id.dynamic_detail_comment_item_reply_item_name, (TextUtils.isEmpty(userName) ? "" : userName) + ": ");
            helper.setText(R.id.dynamic_detail_comment_item_reply_content, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }
}
