/*
 * Binds team rows with icon, name and formatted member count, and hides the bottom divider on the
 * last row. showOrHideLine compares the holder's adapter position with the current data size each
 * time a row is bound.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class MyTeamAdapter  extends BaseQuickAdapter<ITeam, BaseViewHolder> {

    public MyTeamAdapter(List data) {
        super(R.layout.item_my_team_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ITeam item) {
       String icon =  item.getIcon();
       String name = item.getName();
       long count = item.count();
       helper.setText(R.id.association_about_team_item_name, TextUtils.isEmpty(name)?"":name);
        helper.setText(R.id.association_about_team_item_count, Tools.convertTeamCount(count));
       Tools.displayImage((ImageView) helper.getView(R.id.association_about_team_item_icon), icon);
       showOrHideLine(helper.getView(R.id.bottom_line),helper.getAdapterPosition());
    }

    /**
     * With 3 items, size is decremented to 2, so only position 2 gets an INVISIBLE line, which
     * still keeps its space. A row is only updated when it is rebound, so a change in data size
     * affects the divider only on rows bound afterwards.
     */
    private void showOrHideLine(View v, int adapterPosition) {
        int size = getData().size();
        if(size>0&&adapterPosition==--size){
            v.setVisibility(View.INVISIBLE);
        }else {
            v.setVisibility(View.VISIBLE);
        }
    }
}
