/*
 * Presenter for a dynamic feed list whose behaviour depends on the DynamicType read from the
 * fragment arguments. For the FOLLOW type, a refresh first fetches the current user's info and
 * shows a top toast with the number of new trends from followed users, then runs the base refresh.
 * When results arrive the count is fetched again. A pull-down refresh also tells the
 * DynamicAdapter to renew its recommendations, and the first page of a follow list gets a
 * recommend-users placeholder. Load-more page numbers count only real items and skip placeholders.
 */
package com.tordaren.sport.rujun.community.app.dynamic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.DynamicListenerRefreshPresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.DynamicAdapter;
import com.tordaren.sport.rujun.community.app.CommunityFragment;
import com.tordaren.sport.rujun.community.beans.DynamicType;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.RecommendPlaceholder;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.OverallRecommendHelper;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.util.List;

public class DynamicPresenter extends DynamicListenerRefreshPresenter<DynamicFragment, DynamicModel, DynamicResponse> {

    /**
     * Set in onViewCreated; until then it is null, and every check is written as
     * FOLLOW.equals(dynamicType), so a null type takes the non-follow paths.
     */
    private DynamicType dynamicType;

    public DynamicPresenter(DynamicFragment view, DynamicModel model) {
        super(view, model);
    }


    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onSimpleItemClick(adapter, view, position);
        // Items can be dynamics, recommended users or placeholders, and beyond the base handling
        // only users open a personal page.
        Object object = adapter.getItem(position);
        if (object instanceof IUser) {
            jump2Personal((IUser) object);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        Object object = adapter.getItem(position);
        if (object instanceof IUser) {
            // Only the recommend item's event view triggers a follow; other child views of a user
            // row do nothing here.
            if (view.getId() == R.id.recommend_item_event) {
                followActionByList(adapter, position, (IUser) object);
            }
        }
    }

    @Override
    public void onViewCreated(Bundle arguments) {
        super.onViewCreated(arguments);
        // Needs non-null arguments that hold a DynamicType under this key, or the cast fails.
        dynamicType = (DynamicType) arguments.getSerializable("DynamicType");
    }

    @Override
    public void onRefresh(boolean loadMore) {
        super.onRefresh(loadMore);
        // A load-more keeps the current recommendations, so only a full refresh renews them.
        if (!loadMore) {
            // 下拉刷新时更新推荐
            BaseQuickAdapter adapter = view.getAdapter();
            if (adapter instanceof DynamicAdapter) {
                DynamicAdapter dynamicAdapter = (DynamicAdapter) adapter;
                dynamicAdapter.notifyRecommendRefresh();
            }
        }
    }

    @Override
    public void onRefresh(Bundle arguments, boolean local, boolean loadMore) {
        if (DynamicType.FOLLOW.equals(dynamicType)) { //关注界面可能会有更新数目的提示
            // While the follow tab is not visible to the user, the whole refresh is skipped, and
            // neither the user fetch nor the base refresh runs.
            if (!view.getUserVisibleHint()) {
                return;
            }

            // Without a current user there is no follow list to load, so the refresh ends with an
            // empty list.
            IUser user = CommunityManager.getCurrentUser(); //这里可能没有user
            if (user != null) {
                // The callback holds the fragment through WeakViewCallback and passes it back as
                // the view argument.
                model.userInfo(false, user.getUserIdByI(), new WeakViewCallback<DynamicFragment, UserCommunity>(view) {
                    @Override
                    public void onSuccess(DynamicFragment view, UserCommunity data) {
                        int num = data.getFollowUserNewTrendsNum();
                        if (num > 0) {
                            ToastImp.makeText(view.getActivity(), view.getString(R.string.message_num_new, num), Toast.LENGTH_SHORT,
                                    Gravity.TOP, 0, CommunityFragment.offsetToastY).show();
                        }
                        // The base refresh starts only after the count request ends, on success or
                        // failure, so the list loads either way.
                        superOnRefresh(arguments, local, loadMore);
                    }

                    @Override
                    public void onFailed(DynamicFragment view, String msg) {
                        super.onFailed(view, msg);
                        superOnRefresh(arguments, local, loadMore);
                    }
                });
            } else {
                // Finishes the refresh with no data, which also runs the override below; that
                // returns early because there is still no user.
                onInternalSuccessCompat(view, null, loadMore);
            }
        } else {
            super.onRefresh(arguments, local, loadMore);
        }
    }

    /**
     * Inside the anonymous callbacks, super would mean the callback's own superclass, so this
     * method gives them access to the inherited onRefresh.
     */
    private void superOnRefresh(Bundle arguments, boolean local, boolean loadMore) {
        super.onRefresh(arguments, local, loadMore);
    }

    @Override
    public int getLoadMoreIndex() {
        // Counts only real items. With a page size of 10, 20 dynamics plus one placeholder give
        // 20, and 20 % 10 == 0 returns page 3; 15 items give 15 % 10 == 5, which returns -1 for no
        // more pages; an empty list returns page 1.
        List<IDynamic> list = view.getRefreshListData();
        int num = 0;
        if (!list.isEmpty()) {
            for (Object object : list) {
                if (!(object instanceof RecommendPlaceholder)) {
                    num++;
                }
            }
        }
        if (num % getPageSize() != 0) {
            return -1; //已没有加载更多
        } else {
            return (num / getPageSize()) + 1;
        }
    }

    @Override
    public void onAddAll(List list, List data) {
        // Only on the first fill (target empty) of a follow list with at least 2 new items; the
        // placeholder goes after the first two. With exactly 2 items, index 2 is the end, and with
        // 1 item, add(2) would be out of bounds, hence size() > 1. The incoming data list itself
        // is changed.
        if (DynamicType.FOLLOW.equals(dynamicType) && list.isEmpty() && data.size() > 1) { // 在固定位置添加推荐用户
            data.add(2, new RecommendPlaceholder(OverallRecommendHelper.Type.USER, this));
        }
        list.addAll(data);
    }

    @Override
    public void onInternalSuccessCompat(IRefreshListView view, List data, boolean loadMore) {
        super.onInternalSuccessCompat(view, data, loadMore);
        if (DynamicType.FOLLOW.equals(dynamicType)) {
            IUser user = CommunityManager.getCurrentUser(); //这里可能没有user
            if (user == null) {
                return;
            }
            // this.view is the fragment field, because the parameter named view here is an
            // IRefreshListView.
            model.userInfo(false, user.getUserIdByI(), new WeakViewCallback<DynamicFragment, UserCommunity>(this.view) {
                @Override
                public void onSuccess(DynamicFragment view, UserCommunity data) {
                    int num = data.getFollowUserNewTrendsNum();
                    if (num > 0) {
                        ToastImp.makeText(view.getActivity(), view.getString(R.string.message_num_new, num), Toast.LENGTH_SHORT,
                                Gravity.TOP, 0, CommunityFragment.offsetToastY).show();
                    }
                }
            });
        }
    }
}
