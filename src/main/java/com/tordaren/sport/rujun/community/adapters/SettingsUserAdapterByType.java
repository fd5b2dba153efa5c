/*
 * Renders the same user rows as the plain settings user adapter, except for the distance column.
 * For UserCommunity items, that column shows the day, week, month or all-time total picked by the
 * selector given to setDataType. The selector is read at bind time, so rows show a new period only
 * after they are bound again. Avatar, name, check box and role badge follow the same flags and
 * rules.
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
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 *  类型分类适配器
 */

public class SettingsUserAdapterByType extends BaseQuickAdapter {


    /**
     * Defaults to true, so the short constructor shows check boxes while level and distance stay
     * false.
     */
    private boolean showCheckBox = true;

    private boolean showLevel;
    private boolean showDistance;
    /**
     * Period selector, 0 until setDataType is called. A value of 0, or any value outside 1 to 4,
     * matches no case in convert, so the distance passed on is 0.
     */
    private int dataType;

    public SettingsUserAdapterByType(List data) {
        super(R.layout.settings_item_user_layout, data);
    }

    public SettingsUserAdapterByType(List data, boolean showCheckBox, boolean showLevel, boolean showDistance) {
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
            helper.setText(R.id.settings_item_user_name, TextUtils.isEmpty(name)?"":name);
            Level level = user.getLevel();
            // Only levels above MEMBER show a badge: HEAD gets the head text and background, any
            // other higher level the coach ones. Members, or everyone when showLevel is false, get
            // it hidden.
            if(showLevel && level.level() > Level.MEMBER.level()){
                helper.setVisible(R.id.settings_item_user_coach, true);
                helper.setText(R.id.settings_item_user_coach, Level.HEAD.equals(level) ? mContext.getString(R.string.settings_item_user_head) : mContext.getString(R.string.settings_item_user_coach));
                helper.getView(R.id.settings_item_user_coach).setBackgroundResource(Level.HEAD.equals(level) ? R.drawable.shape_team_settings_head : R.drawable.shape_team_settings_coach);
            } else {
                helper.setVisible(R.id.settings_item_user_coach, false);
            }

            // Only UserCommunity items carry per-period totals. Other IUser items get no distance
            // text set here, though the visibility below still applies to them.
            if(item instanceof UserCommunity){
                long distance = 0;
                // Example: after setDataType(2), the value from getTotalDistanceWeek is the one
                // formatted by Tools.convertDistance. A selector of 4 would use
                // getTotalDistanceAll instead.
                switch (dataType){
                    case 1:
                        distance = ((UserCommunity)item).getTotalDistanceDay();
                        break;
                    case 2:
                        distance = ((UserCommunity)item).getTotalDistanceWeek();
                        break;
                    case 3:
                        distance = ((UserCommunity)item).getTotalDistanceMonth();
                        break;
                    case 4:
                        distance = ((UserCommunity)item).getTotalDistanceAll();
                        break;
                }
                helper.setText(R.id.settings_item_user_distance, Tools.convertDistance(distance));
            }
            helper.setVisible(R.id.settings_item_user_distance, showDistance);
        }
    }

    /**
     * @param type 1 今天  2 本周 3 这个月 4总累计
     */
    public void setDataType(int type){
        // Only stores the value. Rows already on screen keep their old figure until the adapter
        // binds them again.
        dataType=type;
    }

}
