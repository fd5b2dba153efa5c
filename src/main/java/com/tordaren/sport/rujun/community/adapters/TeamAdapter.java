/*
 * Shows a team list in which ordinary teams display an icon, name and member count, while a
 * separate add entry uses its own layout. View types 14 and 15 map to the two layouts, and each
 * entry supplies its own type.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.AssociationTeamAdd;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 * 球队列表适配器
 */
public class TeamAdapter extends BaseMultiItemQuickAdapter<BaseTeamInfo, BaseViewHolder> {

    public TeamAdapter( List<BaseTeamInfo> data) {
        super(data);

        addItemType(14, R.layout.association_about_team_item_layout);
        addItemType(15, R.layout.association_about_team_item_add_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTeamInfo item) {
        // AssociationTeamAdd entries have nothing to bind, so convert returns before any team
        // fields are read.
        if(item instanceof AssociationTeamAdd){
            return ;
        }
        String icon = item.getIcon();
        String name = item.getName();
        long count = item.count();
        helper.setText(R.id.association_about_team_item_name, TextUtils.isEmpty(name)?"":name);
        // The member count is formatted by Tools.convertTeamCount; a null or empty name is shown
        // as an empty string.
        helper.setText(R.id.association_about_team_item_count, Tools.convertTeamCount(count));
        ImageView iconIv = helper.getView(R.id.association_about_team_item_icon);
        Tools.displayImage(iconIv, icon);
    }

}
