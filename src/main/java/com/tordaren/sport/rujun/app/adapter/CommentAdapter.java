/*
 * Binds each CommentBean to a comment row: avatar, one-line name, date, praise count and comment
 * text, with a coloured reply prefix when the comment answers another user. Tapping the praise
 * count sends the opposite praise state through WatchFaceRepository. On success, the bean's count
 * and flag are updated from the reply and the row is redrawn and animated; on failure, the error
 * message is shown in a toast. Tapping the avatar opens that author's page through IntentUtils.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.AnimationUtils;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.model.social.CommentBean;
import com.tordaren.sport.rujun.data.source.WatchFaceRepository;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, ViewHolder> {

    private static final String TAG = "CommentAdapter";

    /**
     * One repository per adapter, shared by every praise request its rows send.
     */
    private WatchFaceRepository mRepository = new WatchFaceRepository();

    private int commentCount;

    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.hy_item_layout_comment, data);
    }

    /**
     * After storing the count, only the item at adapter position 1 is refreshed.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        notifyItemChanged(1);
    }

    @Override
    public void convert(final ViewHolder holder, final CommentBean commentBean) {
        // Carriage returns and line feeds are stripped from the name so it stays on one line; for
        // example, "Ann\nLee" shows as "AnnLee".
        holder.setImageUrlRound(R.id.riv_head, commentBean.getUserAvatar())
                .setText(R.id.tv_name, commentBean.getUserName().replaceAll("[\r\n]", ""))
                .setText(R.id.tv_date, commentBean.getCtime())
                .setText(R.id.tv_praise_num, String.valueOf(commentBean.getPraise()));

        // An empty reply user id marks a comment that answers nobody, shown as plain text;
        // otherwise the text is an "@" reply prefix, a space and then the comment.
        if (TextUtils.isEmpty(commentBean.getReplyUserId())) {
            holder.setText(R.id.tv_comment, commentBean.getComment());
        }else {
            TextView view = holder.getView(R.id.tv_comment);
            SpannableString spanText = new SpannableString("@" + mContext.getString(R.string.hy_reply_user,commentBean.getReplyUserName()));
            // The colour covers index 3 up to but not including the last character; for a
            // 12-character prefix, indices 3 to 10 are coloured.
            spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.hy_col_F0961E)), 3, spanText.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(spanText);
            view.append(" ");
            view.append(commentBean.getComment());
        }

        final TextView tvPraise = holder.getView(R.id.tv_praise_num);
        // 0 means not praised and shows the grey normal icon. Any other value shows the pressed
        // icon in the highlight colour.
        if (commentBean.getIsPraise() == 0) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.common_icon_givegood_normal), null, null, null);
            tvPraise.setTextColor(mContext.getResources().getColor(R.color.hy_col_999999));
        }else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.common_icon_givegood_pressed), null, null, null);
            tvPraise.setTextColor(mContext.getResources().getColor(R.color.hy_col_F0961E));
        }

        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requested new state: 1 becomes 0 and any other value becomes 1. The same
                // expression is sent to the server, and on success this value becomes the bean's
                // isPraise.
                final int type = commentBean.getIsPraise() == 1? 0:1;
                mRepository.praiseComment(commentBean.getId(), commentBean.getIsPraise() == 1 ? 0 : 1, new DataSource.DataSourceCallback<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult param) {
                        // The count is taken from the response rather than changed locally, so it
                        // matches the server.
                        commentBean.setPraise(param.getCount());
                        if (type == 0){
                            commentBean.setIsPraise(0);
                        }else {
                            commentBean.setIsPraise(1);
                        }

                        // The bean's index is looked up again at response time and the header
                        // count is added, because notifyItemChanged takes adapter positions. If
                        // the comment is no longer in the data, indexOf gives -1 and nothing is
                        // refreshed.
                        int current = getData().indexOf(commentBean);
                        if (current >= 0) {
                            notifyItemChanged(current + getHeaderLayoutCount());
                        }
                        AnimationUtils.praiseAnimation(tvPraise);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the bean is left unchanged, so the row still shows the old
                        // state.
                        ToastUtil.toastShow(mContext, errMsg);
                    }
                });
            }
        });

        holder.getView(R.id.riv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToUser(mContext, commentBean.getUserId());
            }
        });
    }
}
