/*
 * Lets the user pick a place from a list of points of interest and returns it to the calling
 * screen. The presenter drives loading: once a location fix arrives it calls search, and each
 * result comes back through setPoiList, which rebuilds the RecyclerView adapter. A nav-bar search
 * icon swaps the title bar for a search field whose text goes to the presenter on every change and
 * on the editor action. Tapping a row or pressing back ends the screen through setResult, which
 * reads the checked item from the current adapter.
 */
package com.tordaren.sport.rujun.community.app.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.BaseActivity;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.ChoiceListener;
import com.tordaren.sport.rujun.community.adapters.LocationPoiAdapter;
import com.tordaren.sport.rujun.community.beans.BaiduPoi;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.DefEmptyView;
import com.tordaren.sport.rujun.community.widget.GlobalSearchView;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity<LocationPresenter> implements View.OnClickListener {
    /**
     * Defaults to true when the launcher passes no bundle; when true, nearby lists are headed by
     * the shared BaiduPoi.INVISIBLE entry, pre-checked.
     */
    private boolean showInvisible = true;
    /**
     * The caller later reads the chosen place from the "data" bundle extra, under the key
     * "location".
     */
    public static void startActivityForResult(Activity context, boolean showInvisible, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showInvisible", showInvisible);
        Tools.startActivityForResult(context, LocationActivity.class, requestCode, bundle);
    }

    @Override
    protected LocationPresenter newPresenter() {
        return new LocationPresenter(this, new LocationModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            showInvisible = bundle.getBoolean("showInvisible", true);
        }
        searchView = newNavImageView(R.mipmap.nav_icon_search);
        base_nav_layout = (RelativeLayout) findViewById(R.id.base_nav_layout);
        base_nav_real_layout = (RelativeLayout) findViewById(R.id.base_nav_real_layout);

        // The search field sits over the nav layout but starts invisible, so the normal title bar
        // shows until the search icon is tapped.
        searchLayout = new GlobalSearchView(getActivity());
        searchLayout.setVisibility(View.INVISIBLE);
        base_nav_layout.addView(searchLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        searchLayout.setSearchListener(new GlobalSearchView.onSearchListener() {
            @Override
            public boolean onEditorSearch(String text) {
                // Both the editor action and every text change start a new search, so each
                // keystroke sends its own POI request.
                presenter.search(text);
                return true;
            }

            @Override
            public void onAfterTextChanged(String text) {
                presenter.search(text);
            }

            @Override
            public void onCleanText() {

            }
        });
        location_search_edit = (EditText)searchLayout.findViewById(R.id.global_search_edit);
        searchView.setOnClickListener(this);
        addView2NavMenu(searchView);
        searchLayout.findViewById(R.id.global_search_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closing the search field restores the title bar and reloads the nearby list by searching
        // an empty keyword; opening it only clears the list, which stays empty until text is
        // typed.
        if (v.getId() == R.id.global_search_left) {
            searchLayout.setVisibility(View.INVISIBLE);
            base_nav_real_layout.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new LocationPoiAdapter(null));
            presenter.search("");
        } else if (v.equals(searchView)) {
            searchLayout.setVisibility(View.VISIBLE);
            base_nav_real_layout.setVisibility(View.INVISIBLE);
            recyclerView.setAdapter(new LocationPoiAdapter(null));
        }
    }

    @Override
    protected View getCustomContentView() {
        recyclerView = new RecyclerView(getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // A row tap runs the ChoiceListener handling first, then ends the screen at once,
        // returning whichever items are checked at that moment.
        recyclerView.addOnItemTouchListener(new ChoiceListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onSimpleItemClick(adapter, view, position);
                LocationActivity.this.setResult();
            }
        });
        return recyclerView;
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.list_item_select_location);
    }

    private RelativeLayout base_nav_layout;
    private GlobalSearchView searchLayout;
    private EditText location_search_edit;
    private View searchView;
    private RelativeLayout base_nav_real_layout;
    /**
     * Called by the presenter with each search outcome; isNotSearch is true for an empty keyword.
     * Example: a nearby load with showInvisible set and 20 results gives INVISIBLE, the city-level
     * locationPoi, then the 20 results, 22 rows. A null or empty result shows the empty view
     * instead, without the two leading rows.
     */
    public void setPoiList(boolean isNotSearch, IPoi locationPoi, List<IPoi> poiList) {
        if (null == poiList || poiList.isEmpty()) {
            LocationPoiAdapter adapter = new LocationPoiAdapter(null);
            adapter.setEmptyView(new DefEmptyView(this, getString(R.string.search_team_empty_text)));
            recyclerView.setAdapter(adapter);
        } else {
            // A new list on each call, so rows from an earlier search never carry over.
            this.poiList = new ArrayList<>();
            // 搜索的时候不用添加数据
            if (isNotSearch) {
                if (showInvisible) {
                    // INVISIBLE is a static instance, so this marks the same shared object each
                    // time the list is rebuilt.
                    BaiduPoi.INVISIBLE.setChecked(true);
                    this.poiList.add(BaiduPoi.INVISIBLE);
                }
                this.poiList.add(locationPoi);
            }
            if (null != poiList) {
                this.poiList.addAll(poiList);
            }
            recyclerView.setAdapter(new LocationPoiAdapter(this.poiList));
        }
    }


    private ArrayList<IPoi> poiList;
    private RecyclerView recyclerView;


    /**
     * Back does not just close: it returns RESULT_OK with whatever item is currently checked, as a
     * row tap does.
     */
    @Override
    public void onBackPressed() {
        setResult();
    }

    /**
     * Each checked item is written under the same key, so when more than one is checked the last
     * one in list order wins; with none checked the "data" bundle is still returned, only without
     * a "location" entry.
     */
    public void setResult() {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LocationPoiAdapter) {
            List<?> list = ((LocationPoiAdapter) adapter).getData();
            for (Object item : list) {
                if (item instanceof IPoi) {
                    IPoi poi = (IPoi) item;
                    if (poi.isChecked()) {
                        data.putSerializable("location", poi);
                    }
                }
            }
        }
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();

    }
}
