/*
 * Shows a horizontal strip of at most five recommended teams or users inside a given view, and
 * lets the user page through a longer list. The constructor wires up the header text, the refresh
 * button and the RecyclerView. refresh then asks the presenter's model for teams or interested
 * users, depending on Type. Each successful load replaces sourceList and calls onRefreshSuccess,
 * which rewinds offset so that onChange shows the first window. Each tap on the refresh image
 * calls onChange again, and getDisplayList moves offset forward to take the next five items,
 * wrapping round to the start of sourceList.
 */
package com.tordaren.sport.rujun.community.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.RecommendAdapter;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.IRecommend;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description : 界面的推荐 (推荐社群，推荐用户)
 */
public class OverallRecommendHelper {

    private Context context;
    private Type type;
    private BasePresenter presenter;
    /**
     * Container that setup searches for bottom_recommend_txt, bottom_recommend_refresh and
     * bottom_recommend_recyclerView; when it is null the helper wires no UI and makes no first
     * load.
     */
    private View recommendView;

    public OverallRecommendHelper(Context context, Type type, BasePresenter presenter, View view) {
        this.context = context;
        this.type = type;
        this.presenter = presenter;
        this.recommendView = view;

        // setup runs inside the constructor, yet the listener and adapter fields declared below
        // are already set, because Java runs field initializers before the constructor body.
        setup();
    }

    /**
     * Window size: at most this many items are shown at once, and longer source lists are paged by
     * getDisplayList.
     */
    private static int maxSize = 5;
    public static final int recommendLayoutId = R.layout.overall_recommend_layout;

    /**
     * Index of the last item shown from sourceList; -1 makes the next window start at index 0,
     * because getDisplayList increments the value before reading it.
     */
    private AtomicInteger offset = new AtomicInteger(-1);
    /**
     * Items bound to recommendAdapter; onChange replaces its contents in place, so the adapter
     * keeps the same list object.
     */
    private List<IRecommend> list = new ArrayList();
    /**
     * Full result of the latest load; every window change reads from it.
     */
    private List<IRecommend> sourceList = new ArrayList();
    private RecommendAdapter recommendAdapter = new RecommendAdapter(list);


    private void setup() {
        if (recommendView == null) {
            return;
        }
        Context context = recommendView.getContext();
        TextView recommendTxt = (TextView) recommendView.findViewById(R.id.bottom_recommend_txt);
        // The header label comes from the string resource held by the chosen Type.
        recommendTxt.setText(type.resId());
        View refreshImg = recommendView.findViewById(R.id.bottom_recommend_refresh);
        refreshImg.setOnClickListener(onClickListener);

        RecyclerView recyclerView = (RecyclerView) recommendView.findViewById(R.id.bottom_recommend_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new CommonItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.x8), 0));
        recyclerView.addOnItemTouchListener(onItemChildClick);
        recyclerView.setAdapter(recommendAdapter);
        // Starts the first load; without this call the strip stays empty until refresh is called
        // from outside.
        refresh();
    }

    public void refresh() {
        // With no presenter there is no model to load from, so nothing is requested and the shown
        // items stay as they are.
        if (presenter == null) {
            return;
        }
        IContract.IModel model = presenter.model;
        IContract.IView view = presenter.view;
        if (Type.TEAM.equals(type)) {
            model.recommendTeamList(0, false, new WeakViewCallback<IContract.IView, PageDataResponse<BaseTeamInfo>>(view) {
                @Override
                public void onSuccess(IContract.IView view, PageDataResponse<BaseTeamInfo> data) {
                    // Because the list is cleared before adding, a null response or null data list
                    // leaves sourceList empty, and onChange then keeps the items already shown.
                    sourceList.clear();
                    if (data != null && data.getDataList() != null)
                        sourceList.addAll(data.getDataList());
                    onRefreshSuccess();
                }
            });
        } else if (Type.USER.equals(type)) {
            model.userListInterested(false, new WeakViewCallback<IContract.IView, PageDataResponse<UserCommunity>>(view) {
                @Override
                public void onSuccess(IContract.IView view, PageDataResponse<UserCommunity> data) {
                    sourceList.clear();
                    if (data != null && data.getDataList() != null)
                        sourceList.addAll(data.getDataList());
                    onRefreshSuccess();
                }
            });
        }
    }

    OnItemClickListener onItemChildClick = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Tapping an item opens team details for a team or the personal page for a user; other
            // item types are ignored.
            if (presenter == null) {
                return;
            }
            if (adapter instanceof RecommendAdapter) {
                Object data = adapter.getItem(position);
                if (data instanceof ITeam)
                    Tools.jumpCheckTeamDetailsActivity((ITeam) data, view.getContext());
                else if (data instanceof IUser) //点击用户
                    presenter.jump2Personal((IUser) data);
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            super.onItemChildClick(adapter, view, position);
            if (presenter == null) {
                return;
            }
            if (adapter instanceof RecommendAdapter) {
                Object data = adapter.getItem(position);
                if (data instanceof ITeam) { //点击社群
                    Tools.jumpCheckTeamDetailsActivity((ITeam) data, view.getContext());
                } else if (data instanceof IUser) { //点击用户
                    // A tap on a child view of a user item hands the adapter, position and user to
                    // the presenter's follow action.
                    presenter.followActionByList(adapter, position, (IUser) data);
                }
            }
        }
    };


    /**
     * 点击切换用户
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onChange();
        }
    };

    void onRefreshSuccess() {
        // Reset so that the next window starts at index 0 of the newly loaded list.
        offset.set(-1);
        onChange();
    }

    private void onChange() {
        List<IRecommend> newList = getDisplayList(sourceList, offset);
        // null means sourceList is empty, so the previous items stay on screen.
        if (newList == null) {
            return;
        }
        list.clear();
        list.addAll(newList);
        recommendAdapter.notifyDataSetChanged();
    }

    private static List<IRecommend> getDisplayList(List<IRecommend> sourceList, AtomicInteger offset) {
        if (sourceList == null || sourceList.isEmpty()) {
            return null;
        }
        // Moves past the last shown index: after a refresh, -1 becomes 0.
        offset.incrementAndGet();
        if (sourceList.size() > maxSize) {
            int start = offset.get();
            List<IRecommend> list = new ArrayList();
            for (int i = start; i < sourceList.size(); i++) {
                IRecommend recommend = sourceList.get(i);
                list.add(recommend);
                offset.set(i);
                // Stops after maxSize items, leaving offset on the last index taken.
                if (i - start == maxSize - 1) {
                    break;
                }
            }
            int temp = list.size();
            // When the tail is shorter than a window, the rest is filled from the start of
            // sourceList. For example, with 7 items the first window takes 0 to 4 (offset 4); the
            // next starts at 5, takes 5 and 6, then wraps to 0, 1 and 2 and leaves offset at 2, so
            // the third window begins at 3.
            if (temp < maxSize) {
                for (int i = 0; i < maxSize - temp; i++) {
                    IRecommend recommend = sourceList.get(i);
                    list.add(recommend);
                    offset.set(i);
                }
            }
            return list;
        } else {
            // A list that fits in one window is shown whole every time; offset goes back to -1, so
            // repeated taps show the same items.
            offset.set(-1);
            return new ArrayList(sourceList);
        }
    }


    /**
     * Chooses which list refresh loads and which string resource labels the header.
     */
    public enum Type {
        USER(R.string.interested_people),
        TEAM(R.string.association_recommend_team);

        private int resId;

        Type(int resId) {
            this.resId = resId;
        }

        int resId() {
            return resId;
        }
    }
}
