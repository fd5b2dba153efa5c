/*
 * Renders a ranking list of users, with each row's position deciding how its rank is shown. The
 * first three rows get a medal icon and their own distance text colour, and later rows show their
 * number in white. Avatar, name, role badge and distance follow the same rules as the settings
 * user rows, without a check box. showLevel and showDistance are fixed at construction and are
 * both false with the one-argument constructor.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 * 球队前十排行
 */

public class TopTenRankAdapter extends BaseQuickAdapter {

    private boolean showLevel;
    private boolean showDistance;

    public TopTenRankAdapter(List data) {
        super(R.layout.item_top_ten_rank_layout, data);
    }


    public TopTenRankAdapter(List data, boolean showLevel, boolean showDistance) {
        super(R.layout.item_top_ten_rank_layout, data);
        this.showLevel = showLevel;
        this.showDistance = showDistance;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof IUser) {
            // The rank comes from the holder's adapter position, so it reflects the row's place in
            // the list, not any field of the user.
            int position = helper.getAdapterPosition();
            ImageView imageView = (ImageView) helper.getView(R.id.settings_item_user_icon);
            IUser user = (IUser) item;
            Tools.displayImageCircle(imageView, user.getIcon());
            TextView topTenRankTv =  helper.getView(R.id.settings_item_user_distance);
            ImageView topTenRankIv = (ImageView) helper.getView(R.id.item_rank);

            //先显示名次图标，隐藏名次数字
            topTenRankIv.setVisibility(View.VISIBLE);
            // Each bind starts from the medal state because a recycled row may have shown a number
            // before; the default case below switches back for later ranks.
            helper.setVisible(R.id.item_rank2, false);

            switch (position) {
                case 0:
                    topTenRankIv.setImageResource(R.mipmap.common_icon_ranking_first);
                    topTenRankTv.setTextColor(Color.parseColor("#FC491A"));
                    break;
                case 1:
                    topTenRankIv.setImageResource(R.mipmap.common_icon_ranking_second);
                    topTenRankTv.setTextColor(Color.parseColor("#00A563"));
                    break;
                case 2:
                    topTenRankIv.setImageResource(R.mipmap.common_icon_ranking_third);
                    topTenRankTv.setTextColor(Color.parseColor("#33A1FF"));
                    break;
                // Positions 3 and above show a 1-based number, so position 3 displays 4. The medal
                // view is made INVISIBLE so its space is kept.
                default:
                    helper.setVisible(R.id.item_rank2, true);
                    topTenRankIv.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.item_rank2,String.valueOf(position+1));
                    topTenRankTv.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
            }

            String name = user.getName();
            helper.setText(R.id.settings_item_user_name, TextUtils.isEmpty(name) ? "" : name);
            Level level = user.getLevel();
            // A badge appears only for levels above MEMBER: HEAD gets the head text and
            // background, other higher levels the coach ones. Everyone else, or all users when
            // showLevel is false, has it hidden.
            if (showLevel && level.level() > Level.MEMBER.level()) {
                helper.setVisible(R.id.settings_item_user_coach, true);
                helper.setText(R.id.settings_item_user_coach, Level.HEAD.equals(level) ? mContext.getString(R.string.settings_item_user_head) : mContext.getString(R.string.settings_item_user_coach));
                helper.getView(R.id.settings_item_user_coach).setBackgroundResource(Level.HEAD.equals(level) ? R.drawable.shape_team_settings_head : R.drawable.shape_team_settings_coach);
            } else {
                helper.setVisible(R.id.settings_item_user_coach, false);
            }
            // The count goes through Tools.convertDistanceByWeekly with km appended. The text is
            // set even when showDistance then hides the view.
            helper.setText(R.id.settings_item_user_distance, Tools.convertDistanceByWeekly(user.getCountOfSport()) + "km");
            helper.setVisible(R.id.settings_item_user_distance, showDistance);
        }

    }

}
