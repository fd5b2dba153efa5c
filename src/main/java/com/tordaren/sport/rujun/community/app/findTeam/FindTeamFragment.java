/*
 * List fragment for one team listing, chosen by the int type in its arguments. The hot type hides
 * the location bar; the same-city type shows the current city and a city picker popup. The city
 * arrives over EventBus: a located event sets the city and refreshes at once, while a select-city
 * event only updates the text and popup, and the refresh follows when the popup is dismissed.
 * Before each refresh the city is written into the arguments under SELECT_CITY, the key the model
 * reads for same-city requests.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.MyTeamAdapter;
import com.tordaren.sport.rujun.community.beans.BaiduLocation;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.beans.imp.MyTeam;
import com.tordaren.sport.rujun.community.utils.RecyclerViewUtil;
import com.tordaren.sport.rujun.community.widget.SelectCityPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 首页常规团队Fragment
 */
public class FindTeamFragment extends RefreshListFragment<MyTeam, FindTeamFragmentPresenter> implements View.OnClickListener {

    /**
     * These type values are shared with FindTeamFragmentModel, which switches on them to pick the
     * request.
     */
    public static final int HOT_TEAM = 1;
    public static final int EQUAL_CITY = 2;
    private static final String TYPE_KEY = "type";
    /**
     * Argument key shared with the model's same-city request.
     */
    public static final String SELECT_CITY = "SELECT_CITY";

    /**
     * Stays HOT_TEAM when the fragment has no arguments.
     */
    private int mType = HOT_TEAM;
    private MyTeamAdapter myTeamAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv_find_team;
    private TextView tvLocation;
    private SelectCityPopupWindow selectCityPopupWindow;
    /**
     * Last known city; null until the first location event.
     */
    private String mCity;

    public static FindTeamFragment getInstance(int type) {
        FindTeamFragment fragment = new FindTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView, so events only arrive while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected FindTeamFragmentPresenter newPresenter() {
        // The type and popup are set up here, and onCreateView then uses mType,
        // selectCityPopupWindow and presenter, so this must run before the view is created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(TYPE_KEY);
            FragmentActivity activity = getActivity();
            if (mType == EQUAL_CITY && activity != null) {
                selectCityPopupWindow = new SelectCityPopupWindow(activity);
                // On dismiss, the dimmed background is restored and the list reloads with whatever
                // city is now set.
                selectCityPopupWindow.setOnDismissListener(() -> {
                    selectCityPopupWindow.backgroundAlpha(activity, false);
                    refresh();
                });
            }
        }
        // The model gets the same type, so the fragment's layout and the model's request agree.
        FindTeamFragmentModel model = new FindTeamFragmentModel(mType);
        return new FindTeamFragmentPresenter(this, model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_team, container, false);
        initLocationView(view);
        initTeamList(view);
        initPopWindow();
        return view;
    }

    /**
     * Only the same-city type has a popup to size.
     */
    private void initPopWindow() {
        if (selectCityPopupWindow != null) {
            selectCityPopupWindow.setWindowSize(getActivity());
        }
    }

    private void initTeamList(View view) {
        smartRefreshLayout = view.findViewById(R.id.refresh_list_refreshLayout);
        rv_find_team = view.findViewById(R.id.refresh_list_recyclerView);
        rv_find_team.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is built over the inherited list that the refresh logic fills.
        myTeamAdapter = new MyTeamAdapter(list);
        rv_find_team.setAdapter(myTeamAdapter);
        // Row taps go to the presenter's listener.
        rv_find_team.addOnItemTouchListener(presenter.onItemClickListener);
        RecyclerViewUtil.setChangeDuration(rv_find_team);
    }

    private void initLocationView(View view) {
        RelativeLayout location_item = (RelativeLayout) view.findViewById(R.id.location_item);
        location_item.setPadding(getDimension(), 0, getDimension(), 0);
        location_item.setBackgroundColor(getResources().getColor(R.color.design_hierarchy_242424));
        tvLocation = view.findViewById(R.id.list_item_text1);
        tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Any type other than these two leaves the layout's own visibility.
        if (mType == HOT_TEAM) {
            location_item.setVisibility(View.GONE);
        } else if (mType == EQUAL_CITY) {
            location_item.setVisibility(View.VISIBLE);
        }
        location_item.setOnClickListener(this);
    }

    private int getDimension() {
        return getResources().getDimensionPixelSize(R.dimen.x12);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return myTeamAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.location_item) {
            showSelectCity();
        }
    }

    private void showSelectCity() {
        // The popup is null for the hot type, or when there was no activity at presenter creation.
        if (selectCityPopupWindow != null) {
            selectCityPopupWindow.open(getActivity());
        }
    }

    private void hideSelectCity() {
        if (selectCityPopupWindow != null) {
            selectCityPopupWindow.close(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocation(MessageWrap messageWrap) {
        if ("event_find_team_location".equals(messageWrap.getTag())) {
            // Assumes the event object is a BaiduLocation.
            BaiduLocation location = (BaiduLocation) messageWrap.getObject();
            setCity(location);
            refresh();
        } else if ("event_select_city".equals(messageWrap.getTag())) {
            // No refresh here; it happens when the popup is dismissed.
            setCity((BaiduLocation) messageWrap.getObject());
        }
    }

    private void refresh() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The city goes into the arguments before the refresh. If no city has arrived yet,
            // null is stored, and the model then makes no same-city request.
            bundle.putString(SELECT_CITY, mCity);
        }
        // false means a full reload, not load-more.
        presenter.onRefresh(false);
    }

    private void setCity(BaiduLocation location) {
        mCity = location.getCity();
        // tvLocation is null before onCreateView, so only the city field is updated then.
        if (tvLocation != null) {
            String locationFormat = getResources().getString(R.string.current_location);
            tvLocation.setText(String.format(locationFormat, location.getCity()));
        }
        if (selectCityPopupWindow != null) {
            selectCityPopupWindow.setLocation(location);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Closes the popup so it is not left showing after the view is gone.
        hideSelectCity();
    }

    @Override
    public boolean forcedUseNotifyAdapterDataSetChanged() {
        return true;
    }
}
