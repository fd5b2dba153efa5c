/*
 * Shows one comment as a header above a paged list of its replies, with a label that switches the
 * reply sort order. The activity only builds and fills views. Every click on the avatar, the like
 * button, the sort label and the list items goes to ReplyDetailPresenter, which renders through
 * setupComment and updateListCount and reads getCurrentSortText to choose the order. The reply
 * adapter works over the base class's list field, so list and adapter share one data set.
 */
package com.tordaren.sport.rujun.community.app.reply;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailCommentAdapter;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

//评论详情页
public class ReplyDetailActivity extends RefreshListActivity<IReply, ReplyDetailPresenter> {

    /**
     * Passes the comment under the key "data", which ReplyDetailPresenter.onViewCreated reads
     * back, so the two keys must stay the same.
     */
    public static void startActivity(Context context, IComment data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        Tools.startActivity(context, ReplyDetailActivity.class, bundle);
    }

    //帖子评论列表的适配器
    private DynamicDetailCommentAdapter dynamicDetailCommentAdapter = new DynamicDetailCommentAdapter(list) {
        @Override
        protected void onEnterReplyDetail(IComment iReply) {
            //已经是二级评论详情了，不需要再跳转
        }
    };

    @Override
    protected ReplyDetailPresenter newPresenter() {
        // Each presenter gets its own model; the presenter later stores the comment ID in it.
        return new ReplyDetailPresenter(this, new ReplyDetailModel());
    }

    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected View getCustomContentView() {
        // Reads presenter, including presenter.onItemClickListener below, so the presenter must
        // already exist when the base class asks for the content view. The header views are kept
        // in fields because setupComment, updateListCount and getCurrentSortText use them later.
        smartRefreshLayout = (SmartRefreshLayout) getLayoutInflater().inflate(R.layout.reply_detail_layout, null);
        //头像
        smartRefreshLayout.findViewById(R.id.reply_detail_icon).setOnClickListener(presenter);
        //点赞
        reply_detail_like = smartRefreshLayout.findViewById(R.id.reply_detail_like);
        reply_detail_like.setOnClickListener(presenter);
        //内容
        dynamic_item_content = smartRefreshLayout.findViewById(R.id.reply_detail_content);
        //评论数量
        comment_txt = smartRefreshLayout.findViewById(R.id.dynamic_detail_comment_txt);
        //评论排序
        dynamic_detail_comment_sort = smartRefreshLayout.findViewById(R.id.dynamic_detail_comment_sort);
        // The label's own text is the sort state: the presenter rewrites it on click and reads it
        // back through getCurrentSortText.
        smartRefreshLayout.findViewById(R.id.dynamic_detail_comment_sort).setOnClickListener(presenter);
        //帖子评论列表
        RecyclerView recyclerView2 = smartRefreshLayout.findViewById(R.id.dynamic_detail_comment_recyclerView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView2.setAdapter(dynamicDetailCommentAdapter);
        // Touches on list items go to the presenter, which handles like and avatar taps on
        // replies.
        recyclerView2.addOnItemTouchListener(presenter.onItemClickListener);
        return smartRefreshLayout;
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.replay_detail_title);
    }

    @Override
    public void updateListCount(int i) {
        // i is the total reply count from the last load; it is passed through
        // Tools.convertCountByW before it is put into the count string.
        comment_txt.setText(getString(R.string.dynamic_detail_comment_txt, Tools.convertCountByW(i)));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return dynamicDetailCommentAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    //点赞textView
    private TextView reply_detail_like;
    /**
     * These header views are null until getCustomContentView runs, which is why updateLikeState
     * and getCurrentSortText check for null.
     */
    private TextView dynamic_item_content;
    private TextView comment_txt;
    private TextView dynamic_detail_comment_sort;


    /**
     * Changes only the selected look of the like button; the count text stays as it is until
     * setupComment runs again.
     */
    public void updateLikeState(boolean isLike) {
        if (null != reply_detail_like) {
            reply_detail_like.setSelected(isLike);
        }
    }

    public void setupComment(IComment iReply) {
        IUser user = iReply.getUser();
        // A comment with no user gives a null icon and name; the name then shows as empty text.
        String userIcon = user == null ? null : user.getIcon();
        String nickName = user == null ? null : user.getName();
        long times = iReply.getTime();
        String content = iReply.getMsg();
        long like = iReply.getLikeCount();
        boolean isLike = iReply.isLiked();

        //设置图片
        Tools.displayImage((ImageView) smartRefreshLayout.findViewById(R.id.reply_detail_icon), userIcon);
        //点赞数量
        reply_detail_like.setText(Tools.convertCountByW(like));
        // The selected state marks whether the current user has liked this comment.
        reply_detail_like.setSelected(isLike);
        //回复
        dynamic_item_content.setText(TextUtils.isEmpty(content) ? "" : content);
        //昵称
        ((TextView) smartRefreshLayout.findViewById(R.id.reply_detail_text1)).setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        //时间
        ((TextView) smartRefreshLayout.findViewById(R.id.reply_detail_text2)).setText(Tools.convertPublishTime(times));
    }

    public String getCurrentSortText() {
        // Before the view exists this returns an empty string, and the presenter's isByTime treats
        // that as hot order.
        if (null == dynamic_detail_comment_sort) return "";
        return dynamic_detail_comment_sort.getText().toString();
    }
}
