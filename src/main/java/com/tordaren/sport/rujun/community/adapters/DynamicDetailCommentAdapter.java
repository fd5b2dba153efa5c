/*
 * Binds comment and reply rows on a post's detail page. Each IReply row shows avatar, name,
 * content, time and a like count, and registers avatar, like and comment taps as child clicks.
 * Rows that are also IComment show a reply button and a nested list of at most three replies, plus
 * an enter row when there are more, using DynamicDetailCommentReplyAdapter. One shared listener
 * watches every nested list and, when the enter row is tapped, passes that comment to the abstract
 * onEnterReplyDetail, which subclasses implement to open the full reply view.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IListWithCountReply;
import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.TestManager;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论列表
 */

public abstract class DynamicDetailCommentAdapter extends BaseQuickAdapter {
    public DynamicDetailCommentAdapter(List data) {
        super(R.layout.dynamic_detail_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof IReply) {
            IReply reply = (IReply) item;
            long time = reply.getTime();
            String content = reply.getMsg();
            IUser user = reply.getUser();
            // A missing user gives a null avatar URL and an empty nickname, so the row still
            // binds.
            String iconUrl = user == null ? null : user.getIcon();
            String nick = user == null ? "" : user.getName();

            int iconId = R.id.dynamic_detail_comment_item_icon;
            helper.addOnClickListener(iconId);

            ImageView imageView = helper.getView(R.id.dynamic_detail_comment_item_icon);
            Tools.displayImageCircle(imageView, iconUrl);
            helper.setText(R.id.dynamic_detail_comment_item_user_name, nick);
            helper.setText(R.id.dynamic_detail_comment_item_content, TextUtils.isEmpty(content) ? "" : content);
            helper.setText(R.id.dynamic_detail_comment_item_time, Tools.convertPublishTime(time));
            View likeView = helper.getView(R.id.dynamic_detail_comment_item_like);
            long likeCount = reply.getLikeCount();
            boolean isLiked = reply.isLiked();
            helper.setText(R.id.dynamic_detail_comment_item_like, Tools.convertCountByW(likeCount));
            likeView.setSelected(isLiked);

            // The like margin defaults to x28 and is narrowed to x12 for comments, which show a
            // reply button beside it. It is applied once at the end of this method, after both
            // branches have set it.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) likeView.getLayoutParams();
            lp.rightMargin = likeView.getContext().getResources().getDimensionPixelSize(R.dimen.x28);
            helper.addOnClickListener(R.id.dynamic_detail_comment_item_like);

            final View replyLayout = helper.getView(R.id.dynamic_detail_comment_item_replyView_layout);
            final RecyclerView replyView = helper.getView(R.id.dynamic_detail_comment_item_replyView);
            replyView.setLayoutManager(new LinearLayoutManager(replyView.getContext(), LinearLayoutManager.VERTICAL, false));
            // Removing before adding keeps a recycled nested list from registering the shared
            // listener twice.
            replyView.removeOnItemTouchListener(onItemChildClickListener);
            replyView.addOnItemTouchListener(onItemChildClickListener);
            helper.addOnClickListener(R.id.dynamic_detail_comment_item_comment);
            helper.setVisible(R.id.dynamic_detail_comment_item_comment, item instanceof IComment);
            if (item instanceof IComment) {
                lp.rightMargin = likeView.getContext().getResources().getDimensionPixelSize(R.dimen.x12);
                IComment comment = (IComment) item;
                IListWithCountReply listWithCountReply = comment.getReplyList();
                // The total reply count is passed to the nested adapter separately, because it can
                // be larger than the loaded list.
                int replyCount = listWithCountReply.getCount();
                List answerList = listWithCountReply.getList();
                // getReplyList() is dereferenced without a null check, so every IComment must
                // supply a list object, even when it is empty.
                if (listWithCountReply.isEmpty()) {
                    replyView.setAdapter(null);
                    replyLayout.setVisibility(View.GONE);
                } else {
                    // More than three replies are cut to the first three, copied into a new list
                    // so the source is untouched, and followed by an IReplyEnter marker; for
                    // example, 5 replies become 4 rows.
                    if (answerList.size() > 3) {
                        List list = new ArrayList(answerList.subList(0, 3));
                        list.add(new TestManager.IReplyEnter());

                        replyView.setAdapter(new DynamicDetailCommentReplyAdapter(comment, replyCount, list));
                    } else {
                        replyView.setAdapter(new DynamicDetailCommentReplyAdapter(comment, replyCount, answerList));
                    }
                    replyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Plain replies never show a nested list, and clearing the adapter drops any list
                // left over from a recycled comment row.
                replyView.setAdapter(null);
                replyLayout.setVisibility(View.GONE);
            }
            likeView.setLayoutParams(lp);
        }
    }

    /**
     * One listener is shared by every nested reply list. Child clicks are ignored, and whole-row
     * taps are handled in onItemClick.
     */
    com.chad.library.adapter.base.listener.OnItemChildClickListener onItemChildClickListener = new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The base behaviour runs first, and then an IReplyEnter row triggers the reply-detail
            // callback.
            super.onItemClick(adapter, view, position);
            if (adapter instanceof DynamicDetailCommentReplyAdapter) {
                Object item = adapter.getItem(position);
                if (item instanceof TestManager.IReplyEnter) {
                    // The callback uses the comment held by the tapped nested adapter, so it
                    // receives the parent of the list that was tapped.
                    onEnterReplyDetail(((DynamicDetailCommentReplyAdapter) adapter).comment);
                }
            }
        }
    };

    /**
     * Implemented by subclasses to open the full reply list for the given comment.
     */
    protected abstract void onEnterReplyDetail(IComment comment);
}
