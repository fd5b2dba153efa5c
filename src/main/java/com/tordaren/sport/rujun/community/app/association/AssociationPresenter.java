/*
 * Drives the association tab. `refreshAll` sends four independent requests: banners, the user's
 * teams, hot teams and recommended events. Each callback fills its own section of the fragment, so
 * results can arrive in any order. The paged member activity list comes from the parent presenter.
 * On the first page a recommendation placeholder is inserted, and `getLoadMoreIndex` skips it when
 * it works out the next page. Click handlers route taps to the screens they open.
 */
package com.tordaren.sport.rujun.community.app.association;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.DynamicListenerRefreshPresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.DynamicAdapter;
import com.tordaren.sport.rujun.community.adapters.EventsAdapter;
import com.tordaren.sport.rujun.community.adapters.TeamAdapter;
import com.tordaren.sport.rujun.community.app.activities.RecommendAActivity;
import com.tordaren.sport.rujun.community.app.createTeam.CreateTeamFirstActivity;
import com.tordaren.sport.rujun.community.app.findTeam.FindTeamActivity;
import com.tordaren.sport.rujun.community.app.myTeam.MyTeamActivity;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.beans.AssociationTeamAdd;
import com.tordaren.sport.rujun.community.beans.IBanner;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.RecommendPlaceholder;
import com.tordaren.sport.rujun.community.beans.imp.BannerRequest;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.OverallRecommendHelper;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

import java.util.List;

public class AssociationPresenter extends DynamicListenerRefreshPresenter<AssociationFragment, AssociationModel, DynamicResponse> implements View.OnClickListener {

    public AssociationPresenter(AssociationFragment view, AssociationModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The first load passes true as the model flag; later loads from resume and refresh pass
        // false.
        refreshAll(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAll(false);
    }

    private void refreshAll(boolean ModelTest) {
        model.getBannerList(ModelTest,new BannerRequest(CommunityManager.Config.REQUEST_PAGE_SIZE, 0, "team"),
                new WeakViewCallback<AssociationFragment, List<? extends IBanner>>(view) {
                    @Override
                    public void onSuccess(AssociationFragment view, List<? extends IBanner> data) {
                        view.setBannerList(data);
                    }
                });

        // Three teams are requested to match the three-row list. On failure null is passed, so the
        // fragment shows only the add entry.
        model.myJoinList(ModelTest,0,3,new WeakViewCallback<AssociationFragment, IListWithCount<ITeam>>(view) {
            @Override
            public void onSuccess(AssociationFragment view, IListWithCount<ITeam> data) {
                view.setMyTeamList(data.getList());
            }
            @Override
            public void onFailed(AssociationFragment view, String reason) {
                super.onFailed(view, reason);
                view.setMyTeamList(null);
            }
        });
        // Only success is handled here; on failure the find-team list keeps whatever it showed
        // before.
        model.hotTeamList(ModelTest,0,3, new WeakViewCallback<AssociationFragment, PageDataResponse<BaseTeamInfo>>(view) {
            @Override
            public void onSuccess(AssociationFragment view, PageDataResponse<BaseTeamInfo> data) {
                view.setFindTeamList(data.getDataList());
            }
        });
        // Five events are requested for the horizontal recommended row.
        model.teamActiveList(ModelTest,0,5,new WeakViewCallback<AssociationFragment, PageDataResponse<TeamEvents>>(view) {
            @Override
            public void onSuccess(AssociationFragment view,  PageDataResponse<TeamEvents> data) {
                view.setRecommendTeamEventList(data.getDataList());
            }
        });
    }

    @Override
    public void onRefresh(boolean loadMore) {
        super.onRefresh(loadMore);
        // A pull-to-refresh (not load-more) also resets the adapter's recommendation block and
        // reloads all header sections.
        if (!loadMore) {
            BaseQuickAdapter adapter = view.getAdapter();
            if (adapter instanceof DynamicAdapter) {
                ((DynamicAdapter) adapter).notifyRecommendRefresh();
            }
            refreshAll(false);
        }
    }

    public void onBannerClick(IBanner communityUrl) {
        String url = communityUrl.getUrl();
        LogUtils.i("communityUrl = " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // URLs starting with "http" open in a browser screen through `Navigator.overlay`. Any
        // other value is parsed as an event id: "12345" opens event 12345, while "abc" throws
        // `NumberFormatException`, which is caught and printed, so nothing opens.
        if (url.startsWith("http")) {
            Navigator.overlay(view.getContext(), "com.tordaren.roozym.sports.BrowserActivity", url);
        } else {
            try {
                long id = Long.parseLong(url);
                TeamEventsDetailsActivity.startActivity(view.getContext(), id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAddTeam() {
        Tools.startActivity(view.getActivity(), CreateTeamFirstActivity.class);
    }

    public void onEventClick(ITeamEvents teamEvents) {
        TeamEventsDetailsActivity.startActivity(view.getActivity(), teamEvents.getIdByI());
    }

    public void onMyTeamClick() {
        Tools.startActivity(view.getActivity(), MyTeamActivity.class);
    }

    public void onFindTeamClick() {
        Tools.startActivity(view.getActivity(), FindTeamActivity.class);
    }

    public void onMoreEventsClick() {
        Tools.startActivity(view.getActivity(), RecommendAActivity.class);
    }

    private void onTeamClick(ITeam team) {
        Tools.jumpCheckTeamDetailsActivity(team, view.getActivity());
    }

    @Override
    public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View v, int position) {
        // Adapter type decides the route. An events row opens its details. A team row is either
        // the `AssociationTeamAdd` entry added by `setMyTeamList`, which opens team search, or a
        // real team, which opens that team's details.
        super.onSimpleItemClick(adapter, v, position);
        if (adapter instanceof EventsAdapter) {
            onEventClick((ITeamEvents) adapter.getItem(position));
        }else if (adapter instanceof TeamAdapter){
            ITeam team = (ITeam) adapter.getItem(position);
            if(team instanceof AssociationTeamAdd){
                onFindTeamClick();
            }else{
                onTeamClick(team);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemChildClick(adapter, view, position);
        Object item = adapter.getItem(position);
        if (item instanceof ITeam) {
            ITeam team = (ITeam) item;
            int id = view.getId();
            // Only a child view with id `recommend_item_event` on a team item reacts; any other
            // child tap falls through to the parent handler alone.
            if (id == R.id.recommend_item_event) {
                onTeamClick(team);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // These ids are the header views the fragment registered with this presenter as click
        // listener.
        int id = v.getId();
        if (id == R.id.association_my_team) {
            onMyTeamClick();
        } else if (id == R.id.association_find_team) {
            onFindTeamClick();
        } else if (id == R.id.association_recommend_more_events) {
            onMoreEventsClick();
        }
    }

    @Override
    public int getLoadMoreIndex() {
        // Counts only real items, skipping `RecommendPlaceholder` entries. A count that is not a
        // whole number of pages returns -1; otherwise the next page number is returned. With page
        // size 10: 20 items plus one placeholder gives 20/10+1 = 3, 15 items gives -1, and an
        // empty list gives 1.
        List<IDynamic> data = view.getRefreshListData();
        int count = 0;
        if (!data.isEmpty()) {
            for (Object item : data) {
                if (item instanceof RecommendPlaceholder) {
                    continue;
                }
                count++;
            }
        }
        if (count % getPageSize() != 0) {
            return -1;
        }
        return (count / getPageSize()) + 1;
    }

    @Override
    public void onAddAll(List list, List data) {
        // When the list is empty this is the first page, and a placeholder is put at index 2 of
        // the new data before it is appended. Five items become six with the placeholder third;
        // exactly two items get it at the end; one item gets none.
        if (list.isEmpty()) {//第一页
            if (data.size() > 1) {
                data.add(2, new RecommendPlaceholder(OverallRecommendHelper.Type.TEAM, this));
            }
        }
        list.addAll(data);
    }
}
