/*
 * Handles input and paging for the hot feed. Item clicks are dispatched by the item's type (post,
 * user or official event), and child-view clicks by view id, to the inherited navigation, follow
 * and like helpers. onAddAll merges a newly loaded page into the shown list by replacing equal
 * items in place. getLoadMoreIndex works out the next page from the number of posts alone, because
 * users and events are mixed into the list.
 */
package com.tordaren.sport.rujun.community.app.hot;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.DynamicListenerRefreshPresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.HotAdapter;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IHot;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.OfficialEvent;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.util.List;

/**
 * @Description: 热门列表的Presenter
 */
public class HotPresenter extends DynamicListenerRefreshPresenter<HotFragment, HotModel,IHot> {

    public HotPresenter(HotFragment view, HotModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onSimpleItemClick(adapter, view, position);
        if (adapter instanceof HotAdapter) {
            HotAdapter hotAdapter = (HotAdapter) adapter;
            Object item = hotAdapter.getItem(position);
            if (item instanceof IDynamic) {
                onDynamicClick((IDynamic) item);
            } else if(item instanceof IUser){
                jump2Personal((IUser) item);
            } else if(item instanceof OfficialEvent){
                OfficialEvent event = (OfficialEvent) item;
                // An event with a non-positive team activity id cannot open a details screen, so a
                // toast is shown and the click ends here.
                if(event.getTeamActiveId()<=0){
                    ToastImp.makeText(view.getContext(), "teamActiveId <= 0").show();
                    return;
                }
                TeamEventsDetailsActivity.startActivity(view.getContext(),event.getTeamActiveId());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onSimpleItemClick(adapter, view, position);
        if (adapter instanceof HotAdapter) {
            HotAdapter hotAdapter = (HotAdapter) adapter;
            IHot item = (IHot) hotAdapter.getItem(position);
            int i = view.getId();
            if (i == R.id.hot_item_dynamic_user_icon) {
                if (item instanceof IDynamic) {
                    jump2Personal(((IDynamic) item).getUser());
                }

            } else if (i == R.id.hot_item_recommended_user_follow) {
                if (item instanceof IUser) {
                    followActionByList(adapter, position, (IUser) item);
                }

            } else if (i == R.id.hot_item_dynamic_like) {
                if (item instanceof IDynamic) {
                    LikeActionByList(adapter, position, (IDynamic) item);
                }
            }
        }
    }

    /**
     * 用来更新已有数据
     *
     * @param displayListStatus 最终数据
     * @param data              新获取到的数据
     */
    @Override
    public void onAddAll(List displayListStatus, List data) {
        // Matching goes through equals via contains and indexOf, so an item already shown is
        // replaced at its position instead of being duplicated, and new items are appended; each
        // lookup scans the whole list.
        for (Object d : data) {
            if (displayListStatus.contains(d)) {
                displayListStatus.set(displayListStatus.indexOf(d), d);
            } else {
                displayListStatus.add(d);
            }
        }
    }


    /**
     * 计算当前索引需要几个页的数据,只统计动态类型数据
     * */
    @Override
    public int getLoadMoreIndex() {
        // Only DynamicResponse items are counted, since each page holds up to pageSize posts plus
        // at most one inserted user and one inserted event.
        List<IHot> refreshListData = view.getRefreshListData();
        int dynamicCount = 0;
        if(refreshListData != null && !refreshListData.isEmpty()){
            for (Object iHot : refreshListData) {
                if(iHot instanceof DynamicResponse){
                    dynamicCount ++;
                }
            }
        }
        // With fewer than one full page of posts this returns -1; otherwise 6 posts give 6/6+1 =
        // 2, 11 give 2, and 12 give 3.
        if(dynamicCount < getPageSize()){
            return -1;
        }
        return (dynamicCount / getPageSize()) + 1;
    }

    @Override
    public int getPageSize() {
        // The page size of 6 is also the number of posts requested per page, so a full page is
        // just large enough to receive both the user insertion and the event insertion.
        return 6;
    }
}
