/*
 * Binds comment rows showing the author's avatar, name, time, text and praise count, and toggles a
 * praise when the count is tapped. A tap sends the opposite of the row's current praise state
 * through TrackRemoteDataSource with the current user id. On success the row's bean is updated in
 * place, only that row is rebound, and an animation plays; on failure the error message is
 * toasted.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.AnimationUtils;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.model.social.CommentBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;

import java.util.List;

public class TrackCommentAdapter extends BaseQuickAdapter<CommentBean, ViewHolder> {

    private static final String TAG = "TrackCommentAdapter";
    /**
     * Created once per adapter and shared by every row's praise click listener.
     */
    private TrackRemoteDataSource mRepository;

    public TrackCommentAdapter(List<CommentBean> data) {
        super(R.layout.hy_item_track_comment, data);

        mRepository = new TrackRemoteDataSource();
    }

    /**
     * Runs on each bind, so the praise icon and colour are reset here from the bean every time;
     * otherwise a recycled row would keep the previous comment's look.
     */
    @Override
    public void convert(ViewHolder viewHolder, final CommentBean item) {
        viewHolder.setImageUrlRound(R.id.riv_head, item.getUserAvatar())
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_date, item.getCtime())
                .setText(R.id.tv_comment, item.getComment())
                .setText(R.id.tv_praise_num, String.valueOf(item.getPraise()));

        final TextView tvPraise = viewHolder.getView(R.id.tv_praise_num);
        // 更新喜欢的点赞
        if (item.getIsPraise() == 0) {  // 未点赞
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                    .getDrawable(R.mipmap.common_icon_givegood_normal), null, null, null);
            tvPraise.setTextColor(mContext.getResources().getColor(R.color.hy_font_leve4_col));
        } else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                    .getDrawable(R.mipmap.common_icon_givegood_pressed), null, null, null);
            tvPraise.setTextColor(mContext.getResources().getColor(R.color.hy_font_assistant_col));
        }

        // 更新评论点赞信息
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request type is the toggle target: 1 to praise when isPraise is not 1, 0 to
                // withdraw. For example, isPraise 0 sends 1.
                int type = item.getIsPraise() == 1 ? 0 : 1;
                mRepository.praiseComment(HYApp.getInstance().getmUserId(), item.getId(), type ,
                        new DataSource.DataSourceCallback<TrackManageApi.PraiseResult>() {

                    @Override
                    public void onSuccess(TrackManageApi.PraiseResult param) {
                        // The count is taken from the server reply rather than incremented
                        // locally. isPraise is set to the type just sent, so the next tap sends
                        // the opposite.
                        item.setPraise(param.getCount());
                        if (type == 0) {
                            item.setIsPraise(0);
                        } else {
                            item.setIsPraise(1);
                        }
                        // notify item update
                        int current = getData().indexOf(item);
                        if (current != -1) {
                            notifyItemChanged(current + getHeaderLayoutCount());
                        }
                        // 展示动画
                        AnimationUtils.praiseAnimation(tvPraise);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The bean is left unchanged on failure, so the row keeps its previous
                        // praise state.
                        ToastUtil.toastShow(mContext, errMsg);
                    }
                });

            }
        });
    }

}
