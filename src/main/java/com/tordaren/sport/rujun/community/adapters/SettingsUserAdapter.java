/*
 * Renders user rows for settings-style lists: a round avatar, the name, an optional check box, an
 * optional role badge and an optional sport count. The three flags are fixed at construction. The
 * one-argument constructor shows the check box but hides the badge and the count. Each bind sets
 * the check state, name, badge visibility and count, so a recycled row takes on this user's
 * values.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class SettingsUserAdapter extends BaseQuickAdapter {

    /**
     * Defaults to true, so the short constructor still shows check boxes while level and distance
     * stay false.
     */
    private boolean showCheckBox = true;
    private boolean showLevel;
    private boolean showDistance;

    public SettingsUserAdapter(List data) {
        super(R.layout.settings_item_user_layout, data);
    }

    public SettingsUserAdapter(List data, boolean showCheckBox, boolean showLevel, boolean showDistance) {
        super(R.layout.settings_item_user_layout, data);
        this.showCheckBox = showCheckBox;
        this.showLevel = showLevel;
        this.showDistance = showDistance;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof IUser) {
            ImageView imageView = (ImageView) helper.getView(R.id.settings_item_user_icon);
            IUser user = (IUser) item;
            Tools.displayImageCircle(imageView, user.getIcon());
            CheckBox checkBox = (CheckBox) helper.getView(R.id.settings_item_user_checkBox);
            checkBox.setChecked(user.isChecked());
            checkBox.setVisibility(showCheckBox?View.VISIBLE:View.GONE);
            String name = user.getName();
            // A null or empty name is written as an empty string, so the row's name view is
            // cleared rather than left as it was.
            helper.setText(R.id.settings_item_user_name, TextUtils.isEmpty(name)?"":name);
            Level level = user.getLevel();
            // Only levels ranked above MEMBER get a badge. HEAD gets the head label and head
            // background, and any other higher level gets the coach label and background. Members,
            // or every user when showLevel is false, have the badge hidden.
            if(showLevel && level.level() > Level.MEMBER.level()){
                helper.setVisible(R.id.settings_item_user_coach, true);
                helper.setText(R.id.settings_item_user_coach, Level.HEAD.equals(level) ? mContext.getString(R.string.settings_item_user_head) : mContext.getString(R.string.settings_item_user_coach));
                helper.getView(R.id.settings_item_user_coach).setBackgroundResource(Level.HEAD.equals(level) ? R.drawable.shape_team_settings_head : R.drawable.shape_team_settings_coach);
            } else {
                helper.setVisible(R.id.settings_item_user_coach, false);
            }
            // The count is formatted by Tools.convertDistance and set before the view's visibility
            // is taken from showDistance.
            helper.setText(R.id.settings_item_user_distance, Tools.convertDistance(user.getCountOfSport()));
            helper.setVisible(R.id.settings_item_user_distance, showDistance);
        }
    }

}
