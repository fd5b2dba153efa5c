/*
 * Builds the association tab. Its parts are a banner carousel, two fixed-height team lists ("my
 * teams" and "find teams"), a horizontal row of recommended events, and a paged, refreshable list
 * of member activity. `onCreateView` wires every part to the shared presenter, which then pushes
 * data back through the `set...List` methods. Only the activity list is paged by the base
 * fragment, through `getAdapter` and `getSmartRefreshLayout`. Becoming visible to the user
 * triggers a full refresh.
 */
package com.tordaren.sport.rujun.community.app.association;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.DynamicAdapter;
import com.tordaren.sport.rujun.community.adapters.EventsAdapter;
import com.tordaren.sport.rujun.community.adapters.TeamAdapter;
import com.tordaren.sport.rujun.community.beans.AssociationTeamAdd;
import com.tordaren.sport.rujun.community.beans.IBanner;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.CommonItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AssociationFragment extends RefreshListFragment<IDynamic, AssociationPresenter> implements OnBannerListener {

    private SmartRefreshLayout smartRefreshLayout;
    private Banner association_banner;
    private RecyclerView association_recommend_events_recyclerView;
    /**
     * Kept so a banner click position can be mapped back to its item; it is filled in the same
     * order as the image URLs.
     */
    private List<? extends IBanner> bannerList;
    /**
     * 团队动态
     */
    private DynamicAdapter dynamicAdapter = new DynamicAdapter(list, true);
    /**
     * The three adapters start with a null list; their data is later replaced in place through
     * `getData()` by the setters below.
     */
    EventsAdapter eventsAdapter = new EventsAdapter(null);
    TeamAdapter myTeamAdapter = new TeamAdapter(null);
    TeamAdapter findTeamAdapter = new TeamAdapter(null);

    @Override
    protected AssociationPresenter newPresenter() {
        return new AssociationPresenter(this, new AssociationModel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_association, null);
        // The root of `fragment_association` must itself be the SmartRefreshLayout, or this cast
        // fails.
        smartRefreshLayout = (SmartRefreshLayout) contentView;
        // Each init step reads `presenter`, so the presenter must exist before `onCreateView`
        // runs.
        initBanner(contentView);
        initTeam(contentView);
        initRecommendEvent(contentView);
        initMembersDynamic(contentView);
        initRecommendTeam(contentView);
        return contentView;
    }

    private void initMembersDynamic(View contentView) {
        RecyclerView RecyclerView = (RecyclerView) contentView.findViewById(R.id.association_members_dynamic_recyclerView);
        // The static VERTICAL constant is read through the local variable, which has the same name
        // as the class.
        RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        RecyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        int padding = getResources().getDimensionPixelSize(R.dimen.y8);
        RecyclerView.addItemDecoration(new CommonItemDecoration(0,padding));
        // This list is the one the base fragment pages and refreshes, since `getAdapter` returns
        // `dynamicAdapter`.
        RecyclerView.setAdapter(dynamicAdapter);
    }

    private void initRecommendTeam(View contentView) {
    }

    private void initRecommendEvent(View contentView) {
        contentView.findViewById(R.id.association_recommend_more_events).setOnClickListener(presenter);
        association_recommend_events_recyclerView = (RecyclerView) contentView.findViewById(R.id.association_recommend_events_recyclerView);
        association_recommend_events_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Spacing is given in the first argument of the decoration here, which matches the
        // horizontal scroll.
        association_recommend_events_recyclerView.addItemDecoration(new CommonItemDecoration(getResources().getDimensionPixelOffset(R.dimen.x4),0));
        association_recommend_events_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        association_recommend_events_recyclerView.setAdapter(eventsAdapter);
    }

    private void initTeam(View contentView) {
        View item = getLayoutInflater().inflate(R.layout.association_about_team_item_layout, null);
        // Measuring with 0 specs (UNSPECIFIED) gives the item's natural height, which is then used
        // to size both team lists.
        item.measure(0, 0);
        int itemHeight = item.getMeasuredHeight();
        contentView.findViewById(R.id.association_my_team).setOnClickListener(presenter);
        contentView.findViewById(R.id.association_find_team).setOnClickListener(presenter);
        RecyclerView RecyclerView_myEvent = (RecyclerView) contentView.findViewById(R.id.association_my_team_recyclerView);
        RecyclerView_myEvent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        RecyclerView_myEvent.setAdapter(myTeamAdapter);
        RecyclerView RecyclerView_findEvent = (RecyclerView) contentView.findViewById(R.id.association_find_team_recyclerView);
        RecyclerView_findEvent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        RecyclerView_myEvent.addOnItemTouchListener(presenter.onItemClickListener);
        RecyclerView_findEvent.addOnItemTouchListener(presenter.onItemClickListener);
        RecyclerView_findEvent.setAdapter(findTeamAdapter);

        // Both team lists are fixed at three item heights, matching the three entries the
        // presenter requests for each. For example, a 60px item makes each list 180px.
        ViewGroup.LayoutParams RecyclerView_myEventLayoutParams = RecyclerView_myEvent.getLayoutParams();
        RecyclerView_myEventLayoutParams.height = 3 * itemHeight;
        RecyclerView_myEvent.setLayoutParams(RecyclerView_myEventLayoutParams);
        ViewGroup.LayoutParams RecyclerView_findEventLayoutParams = RecyclerView_findEvent.getLayoutParams();
        RecyclerView_findEventLayoutParams.height = 3 * itemHeight;
        RecyclerView_findEvent.setLayoutParams(RecyclerView_findEventLayoutParams);

    }

    private void initBanner(View contentView) {
        association_banner = contentView.findViewById(R.id.association_banner_layout);
        association_banner.setBannerAnimation(Transformer.Accordion);
        association_banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner path is converted with `toString`, so each path is expected to be the
                // cover URL string built in `setBannerList`.
                Tools.displayImageRound(imageView, path.toString(), 12);
            }

        });
        association_banner.setBannerStyle(1);
        association_banner.setIndicatorGravity(6);
        //轮播的时间间隔
        association_banner.setDelayTime(5000);
        association_banner.setOnBannerListener(this);
    }

    @Override
    public void OnBannerClick(int position) {
        // The click position indexes `bannerList` directly, which works because the images were
        // built from that list in the same order.
        presenter.onBannerClick(bannerList == null ? null : bannerList.get(position));
    }

    public void setBannerList(List<? extends IBanner> data) {
        // The list is stored before the null and empty checks, so a later click still sees the
        // latest data.
        this.bannerList = data;
        if (association_banner == null) {
            LogUtils.w("association_banner == null");
            return;
        }
        // An empty or null list hides the banner instead of starting it with no images.
        if (Tools.isEmpty(data)) {
            association_banner.setVisibility(View.GONE);
            LogUtils.w("association_banner data isEmpty");
            return;
        }
        association_banner.setVisibility(View.VISIBLE);
        List<String> urls = new ArrayList<>();
        for (IBanner iBanner : data) {
            urls.add(iBanner.getCover());
        }
        association_banner.setImages(urls);
        association_banner.start();
    }

    /**
     * Fewer than three teams gets one `AssociationTeamAdd` entry appended, so the fixed three-row
     * list offers an add slot. For example, one team shows two rows, null shows just the add
     * entry, and three teams show no add entry. A non-null list passed in is changed in place.
     */
    public void setMyTeamList(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        if (list.size() < 3) {
            list.add(new AssociationTeamAdd());
        }
        // The adapter's own data list is cleared and refilled rather than replaced, then redrawn
        // in full.
        myTeamAdapter.getData().clear();
        myTeamAdapter.getData().addAll(list);
        myTeamAdapter.notifyDataSetChanged();
    }

    public void setFindTeamList(List<BaseTeamInfo> data) {
        findTeamAdapter.getData().clear();
        findTeamAdapter.getData().addAll(data);
        findTeamAdapter.notifyDataSetChanged();
    }

    public void setRecommendTeamEventList(List data) {
        eventsAdapter.getData().clear();
        // Empty or null data hides the events row; the adapter is still cleared and notified, so
        // old events never linger.
        if (data == null || data.size() == 0) {
            association_recommend_events_recyclerView.setVisibility(View.GONE);
        } else {
            association_recommend_events_recyclerView.setVisibility(View.VISIBLE);
            eventsAdapter.getData().addAll(data);
        }
        eventsAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Only the member activity adapter is handed to the base class, so paging and load-more
        // apply to that list alone.
        return dynamicAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The null check covers calls that arrive before the presenter is created. Each time
            // the tab is shown, a non-load-more refresh runs, which also reloads every header
            // section.
            if (presenter != null) presenter.onRefresh(false);
        }
    }
}
