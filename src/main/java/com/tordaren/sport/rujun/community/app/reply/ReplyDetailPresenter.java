/*
 * Drives the reply detail page: it takes the comment passed to ReplyDetailActivity, renders it as
 * the header, and loads its replies page by page in the order shown on the sort label. The comment
 * is read in onViewCreated and kept in a field that onClick and onRefresh use later; only a
 * CommentImp lets the header render and the list load. Each page request carries the dynamic ID,
 * comment ID, sort code, page size and page index. Its answer updates the header's like count, the
 * reply list and the total count together.
 */
package com.tordaren.sport.rujun.community.app.reply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailCommentAdapter;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.ILikeAble;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.CommentImp;
import com.tordaren.sport.rujun.community.beans.imp.ReplyImp;
import com.tordaren.sport.rujun.community.beans.imp.RequestByCommendId;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

import java.util.List;

// 回复详情的点击处理
public class ReplyDetailPresenter extends RefreshListPresenter<ReplyDetailActivity, ReplyDetailModel, IReply> implements View.OnClickListener {

    public ReplyDetailPresenter(ReplyDetailActivity view, ReplyDetailModel model) {
        super(view, model);
    }

    private IComment comment;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (adapter instanceof DynamicDetailCommentAdapter) {
            //评论页的点击处理 - 一二级评论详情的点击处理
            Object data = adapter.getItem(position);
            // Only replies are handled and other item types are ignored; a like tap goes through
            // the shared list like action, and an avatar tap opens the reply author's page.
            if (!(data instanceof IReply)) return;
            if (R.id.dynamic_detail_comment_item_like == id) {
                LikeActionByList(adapter, position, (ILikeAble) data);
                return;
            }
            if (R.id.dynamic_detail_comment_item_icon == id) {
                jump2Personal(((IReply) data).getUser());
                return;
            }
        }
    }

    /**
     * The order is read from the label's text: if it equals the time-sort string the list is by
     * time, and anything else counts as hot, including the empty string returned before the view
     * exists.
     */
    boolean isByTime() {
        String charSequence = view.getCurrentSortText();
        return view.getString(R.string.dynamic_detail_comment_sort_time).equals(charSequence);
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.dynamic_detail_comment_sort == id) {
            // Flips the label between the two sort strings and then reloads. The reload reads the
            // new label through isByTime, so the label must change first. Example: the label reads
            // the time string, so it becomes the hot string and the next request sends sort code
            // 2.
            if (v instanceof TextView) {
                //点击切换排序
                ((TextView) v).setText(isByTime() ?
                        view.getString(R.string.dynamic_detail_comment_sort_hot) :
                        view.getString(R.string.dynamic_detail_comment_sort_time));
                super.onRefresh(false);
            }
            return;
        }
        // The like result is applied by redrawing the whole header from the returned comment, but
        // only when the callback still holds a ReplyDetailActivity and the result is an IComment.
        if (R.id.reply_detail_like == id) {
            //评论的点赞
            onLikeClick(comment, new WeakViewCallback(view) {
                @Override
                public void onSuccess(IContract.IView view, Object o) {
                    if (view instanceof ReplyDetailActivity && o instanceof IComment) {
                        ((ReplyDetailActivity) view).setupComment((IComment) o);
                    }
                }
            });
            return;
        }
        if (R.id.reply_detail_icon == id) {
            // An avatar tap does nothing unless the comment is a CommentImp with a user.
            if (comment instanceof CommentImp) {
                //点击了评论头像，跳转个人主页
                IUser user = comment.getUser();
                if (null != user) jump2Personal(user);
            }
            return;
        }
    }

    @Override
    public void onViewCreated(Bundle arguments) {
        // Reads the key written by ReplyDetailActivity.startActivity. The comment ID is stored and
        // the header drawn before super.onViewCreated, so both are in place when the base class
        // goes on.
        comment = (IComment) arguments.getSerializable("data");
        if (comment instanceof CommentImp) {
            model.setCommentId(((CommentImp) comment).getCommentId());
            view.setupComment(comment);
        }
        super.onViewCreated(arguments);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
    }


    @Override
    public boolean useListWithCount() {
        //有评论总数量
        return true;
    }

    @Override
    public void onRefresh(Bundle arguments, final boolean fromCache, boolean isLoadMore) {
        // A fresh load always starts at page 1, and a load-more asks the base class for the next
        // index. A negative index means there are no more pages, so the load closes as a finished
        // load-more with no data.
        int pageIndex;
        if (isLoadMore) {
            pageIndex = getLoadMoreIndex();
        } else {
            pageIndex = 1;
        }
        if (pageIndex < 0) {
            onInternalSuccessCompat((IRefreshListView) view, null, true);
            return;
        }
        long userDynamicId;
        if (comment instanceof CommentImp) {
            userDynamicId = ((CommentImp) comment).getUserDynamicId();
        } else {
            userDynamicId = -1;
            // Without a comment there is nothing to request, so the load finishes empty.
            onInternalSuccessCompat((IRefreshListView) view, null, isLoadMore);
            return;
        }
        RequestByCommendId request;
        // Sort code 1 means time order and 2 means hot order, taken from isByTime.
        request = new RequestByCommendId(userDynamicId, ((CommentImp) comment).getCommentId(), isByTime() ? 1 : 2, getPageSize(), pageIndex);
        model.commentDetail(request, fromCache, new WeakViewCallback<ReplyDetailActivity, CommentImp>(view) {
            @Override
            public void onSuccess(ReplyDetailActivity view, CommentImp o) {
                // A null response leaves both the list and the header untouched.
                if (null != o) {
                    int count = o.getCommentCount();
                    long like = o.getLikeCount();
                    if (comment instanceof CommentImp) {
                        ((CommentImp) comment).setUpCount(like);
                        view.setupComment(comment);
                    }
                    List<ReplyImp> iReplies = o.getListCommunityCommentDto();
                    onInternalSuccessCompat(view, iReplies, isLoadMore);
                    onInternalSuccessCountCompat(view, count);
                }
            }
        });
    }
}
