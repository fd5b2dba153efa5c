/*
 * Fragment that shows a pull-to-refresh list of dynamics for one DynamicType. The factory methods
 * store the type, plus an optional user id or team id, in the arguments, under the same keys
 * DynamicModel reads. onCreate reads the type before the base setup. onCreateView then builds the
 * list around a DynamicAdapter that shares the inherited list, with the presenter's touch listener
 * and item spacing. The fragment also stamps the adapter's refresh time on data changes, and
 * reloads the public and follow lists whenever they become visible.
 */
package com.tordaren.sport.rujun.community.app.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.DynamicAdapter;
import com.tordaren.sport.rujun.community.beans.DynamicType;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.widget.CommonItemDecoration;
import com.tordaren.sport.rujun.community.widget.DefEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment extends RefreshListFragment<IDynamic , DynamicPresenter> {
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created with the fragment itself and bound to the inherited list, so whatever the base class
     * puts into that list is what the adapter shows.
     */
    private DynamicAdapter dynamicAdapter = new DynamicAdapter(list);
    private DynamicType dynamicType;
    private String userId;
    private int top;

    public static DynamicFragment newInstance(DynamicType dynamicType) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putSerializable("DynamicType", dynamicType);
        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }

    /**
     * userId is only read back in onCreate. It tells a PERSONAL list which user's dynamics to
     * load.
     */
    public static DynamicFragment newInstance(DynamicType dynamicType, String userId) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putSerializable("DynamicType", dynamicType);
        args.putString("userId", userId);
        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }

    /**
     * The team id is not read in this class; it only travels in the arguments with type TEAM.
     */
    public static DynamicFragment newInstance(long teamId) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putSerializable("DynamicType", DynamicType.TEAM);
        args.putLong("teamId", teamId);
        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }




    @Override
    protected DynamicPresenter newPresenter() {
        return new DynamicPresenter(this, new DynamicModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the SmartRefreshLayout itself is the fragment's root view.
        smartRefreshLayout = (SmartRefreshLayout) inflater.inflate(R.layout.dynamic_refresh_list_margin_x12_layout2, null);
        // Team lists use a header trigger rate of 0.3. dynamicType must already be set, which
        // onCreate does.
        if (DynamicType.TEAM.equals(dynamicType)) {
            smartRefreshLayout.setHeaderTriggerRate(0.3f);
        }
        final RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.refresh_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        // The follow button is hidden on personal and follow lists and shown on all other types.
        dynamicAdapter.hindFollowBtn(DynamicType.PERSONAL.equals(dynamicType) || DynamicType.FOLLOW.equals(dynamicType));
        dynamicAdapter.setDynamicType(dynamicType);
        recyclerView.setAdapter(dynamicAdapter);
        // Item spacing is the y8 dimension in pixels, passed as the second CommonItemDecoration
        // argument.
        int mar = getResources().getDimensionPixelSize(R.dimen.y8);
        recyclerView.addItemDecoration(new CommonItemDecoration(0, mar));
        return smartRefreshLayout;
    }

    @Override
    public String getDefEmptyViewText() {
        return getString(R.string.dynamic_fragment_empty_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The arguments must be present and hold a DynamicType, so the fragment needs to come from
        // one of the newInstance methods. Both fields are set before super.onCreate, so they are
        // ready for the base setup and for onCreateView.
        dynamicType = (DynamicType) arguments.getSerializable("DynamicType");
        userId = arguments.getString("userId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return dynamicAdapter;
    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Moves the empty-view message down. It walks from the adapter's FrameLayout empty view to its
     * DefEmptyView, then to that view's first child, centers it horizontally, and sets its top
     * margin to offset / 2 minus its own height. For example, offset 800 with a 100 px child gives
     * a 300 px margin.
     */
    public void offsetEmptyTop(int offset) {
        this.top = offset;
        if (dynamicAdapter != null) {
            FrameLayout emptyView = (FrameLayout) dynamicAdapter.getEmptyView();
            if (emptyView != null) {
                if (emptyView.getChildCount() > 0) {
                    View childAt = emptyView.getChildAt(0);
                    if (childAt instanceof DefEmptyView) {
                        View childAt1 = ((DefEmptyView) childAt).getChildAt(0);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.topMargin = offset / 2 - childAt1.getHeight();
                        childAt1.setLayoutParams(layoutParams);
                    }
                }

            }
        }
    }

    @Override
    public void notifyAdapterDataSetChanged() {
        // The adapter's refresh time is updated before the base class notifies the adapter.
        if (dynamicAdapter != null) {
            dynamicAdapter.updateRefreshTime();
        }
        super.notifyAdapterDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //切换到公开或关注tab时刷新列表
        if (isVisibleToUser) {
            // presenter is checked because this hint can arrive before onCreate has created it.
            // Other types do not refresh when they become visible.
            if (presenter != null && (DynamicType.ALL.equals(dynamicType) || DynamicType.FOLLOW.equals(dynamicType))) {
                presenter.onRefresh(false);
            }
        }
    }
}
