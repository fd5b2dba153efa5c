/*
 * Lists visibility choices, and under the choice whose name matches the who_can_part string and is
 * checked, shows a nested list of teams bound by one shared WhoCanSeePartAdapter. convert fills
 * each choice row and then either attaches that shared adapter, refilled from dataList, or
 * detaches and hides the nested list. getCheckedTeams reads the checked flags from the shared
 * adapter's data, so it reflects only the teams loaded by the last bind of the checked part row.
 * setupDataList changes the source list that the next such bind uses.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.WhoCanSeeItem;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WhoCanSeeAdapter extends BaseQuickAdapter {

    /**
     * One touch listener and one nested adapter are shared by every row; only a checked part row
     * attaches them.
     */
    ChoiceMultiListener multiChoiceAdapter = new ChoiceMultiListener();
    WhoCanSeePartAdapter whoCanSeePartAdapter = new WhoCanSeePartAdapter(null);
    private List<BaseTeamInfo> dataList;
    private DividerItemDecoration dividerItemDecoration;

    public WhoCanSeeAdapter(List data, List<BaseTeamInfo> dataList) {
        super(R.layout.who_can_see_item_layout, data);
        this.dataList = dataList;
    }

    /**
     * Returns a new list of the shared adapter's BaseTeamInfo entries whose isChecked is true.
     * Entries of other types are skipped, and an empty or null data list yields an empty result.
     */
    public ArrayList<BaseTeamInfo> getCheckedTeams() {
        ArrayList<BaseTeamInfo> list = new ArrayList<>();

        List teams = whoCanSeePartAdapter.getData();
        if (teams != null && !teams.isEmpty()) {
            for (Object obj : teams) {
                if (obj instanceof BaseTeamInfo) {
                    BaseTeamInfo teamInfo = (BaseTeamInfo) obj;
                    if (teamInfo.isChecked()) {
                        list.add(teamInfo);
                    }
                }
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof WhoCanSeeItem) {
            WhoCanSeeItem whoCanSeeItem = (WhoCanSeeItem) item;
            String name = whoCanSeeItem.getName() == null ? "" : whoCanSeeItem.getName();
            boolean isChecked = whoCanSeeItem.isChecked();

            helper.setText(R.id.list_item_name, name)
                    .setText(R.id.list_item_des, whoCanSeeItem.getDes() == null ? "" : whoCanSeeItem.getDes());

            ((CheckBox) helper.getView(R.id.list_item_check)).setChecked(whoCanSeeItem.isChecked());

            final RecyclerView recyclerView = helper.getView(R.id.who_can_see_item_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // The divider is created once and reused on every nested RecyclerView.
            if (dividerItemDecoration == null) {
                dividerItemDecoration = new DividerItemDecoration(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, new ColorDrawable(Color.parseColor("#242424")));
            }
            // Removing before adding keeps a recycled holder from stacking the same decoration,
            // and below it the same touch listener, again on each rebind.
            recyclerView.removeItemDecoration(dividerItemDecoration);
            recyclerView.addItemDecoration(dividerItemDecoration);
            // A zero change duration lets notifyDataSetChanged redraw the nested rows without a
            // change animation.
            recyclerView.getItemAnimator().setChangeDuration(0);

            if (helper.itemView.getResources().getString(R.string.who_can_part).equals(name) && isChecked) {
                recyclerView.removeOnItemTouchListener(multiChoiceAdapter);
                recyclerView.addOnItemTouchListener(multiChoiceAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                // The shared list is cleared and refilled with the same BaseTeamInfo references
                // from dataList, so checked flags stored on those objects survive a rebind; a null
                // dataList leaves the list empty.
                whoCanSeePartAdapter.getData().clear();
                if (dataList != null) {
                    whoCanSeePartAdapter.getData().addAll(dataList);
                }
                recyclerView.setAdapter(whoCanSeePartAdapter);
                whoCanSeePartAdapter.notifyDataSetChanged();
            } else {
                // Any other row detaches its nested adapter and hides the list.
                recyclerView.setAdapter(null);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only swaps the reference; the nested list shows the new data after the next convert of the
     * checked part row.
     */
    public void setupDataList(List<BaseTeamInfo> dataList) {
        this.dataList = dataList;
    }

}
