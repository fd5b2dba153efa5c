/*
 * Searches published tracks by keyword, sport type, city and sort order, and shows the results in
 * a pull-to-refresh list that pages through load-more. Every filter change empties the list,
 * resets the page cursor loadId to 0 and calls requestData. requestData tags each call with a
 * sequence number, so only the newest reply updates the screen. A non-empty reply moves loadId to
 * the cursor the server returns, and a keyword that produced results joins a per-user history, of
 * which the first ten entries are saved in preferences. Row taps reach the activity as handler
 * messages and open the track detail screen.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.weather.ProvinceChoiceActivity;
import com.tordaren.sport.rujun.app.adapter.TrackReleaseAdapter;
import com.tordaren.sport.rujun.app.adapter.TrackTypeAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackSearchActivity extends CustTitleWhiteActivity {

    /**
     * Clear-text button area; the text watcher shows it only while the trimmed input is non-empty.
     */
    private LinearLayout mTitleBarRightLy;

    private SmartRefreshLayout search_result_ly;
    private SwipeMenuRecyclerView release_ly;
    private TrackReleaseAdapter adapter;
    /**
     * 标签
     */
    private View select_type_ly;
    private TextView select_type_tv;
    private ImageView select_type_iv;
    private ImageView select_sort_iv;
    /**
     * 排序
     */
    private View select_sort_ly;
    private TextView select_sort_tv;

    private View select_city_ly;
    private TextView select_city_tv;
    private EditText mSearchEditView;
    private View type_select_ly;
    private ListView type_select_list;
    private View sort_select_ly;

    private View reset_all_icon;//条件重置按钮

    private ListView sort_select_list;
    TrackRemoteDataSource dataSource;
    /**
     * Recent keywords, newest first, loaded by explainHistory; it must exist before any reply
     * arrives because onSuccess adds to it.
     */
    List<String> historyList;
    /**
     * Both panels use the same adapter class: typeAdapter lists the all entry plus sport names,
     * and sortAdapter lists sort options whose position maps to orderBy.
     */
    private TrackTypeAdapter typeAdapter;
    private TrackTypeAdapter sortAdapter;
    //标签获取
    private String setType = "";
    //城市获取
    private String city = "";
    //排序条件
    private int orderBy = 1;
    //分页号
    private int loadId = 0;
    //请求序号，只处理最新一次请求的结果
    private int requestSeq = 0;
    /**
     * Keyword sent with every request; it changes only on a search tap, a launch extra or reset,
     * not as the user types, so refresh and load-more reuse the last submitted keyword.
     */
    private String searchkey = "";
    /**
     * Main-thread handler shared with the result adapter for row-tap messages and used to delay
     * load-more; onDestroy sets it to null.
     */
    protected Handler mBaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_search_list, true);
        FitStateUI.setImmersionStateMode(this);
        // The handler must exist before the adapter is built, because the adapter receives it for
        // row-tap messages.
        initHandler();
        dataSource = new TrackRemoteDataSource();
        adapter = new TrackReleaseAdapter(new ArrayList<>(),mBaseHandler);
        // initView must run before the panel setup below, which uses the list views it looks up;
        // explainHistory loads the history before any request can finish.
        initView();
        explainHistory();
        initSelectSetType();
        initSelectSortType();
        // Launch extras are checked in this order and only the first one present applies; with
        // none, nothing is requested until the user searches, filters or refreshes.
        if (getIntent().hasExtra("searchKey")) {
            mSearchEditView.setText(getIntent().getStringExtra("searchKey"));
            searchkey = mSearchEditView.getEditableText().toString();
            requestData();
            displayResult();
        }else if (getIntent().hasExtra("setType")) {
            setType = getIntent().getStringExtra("setType");
            // The type extra is a numeric string; the header label is looked up from it through
            // the sport-name table.
            select_type_tv.setText(SportIconNameUtil.getActivityName(ParseUtil.StrToInt(setType)));
            requestData();
            displayResult();
        }else if (getIntent().hasExtra("sortType")) {
            // A missing sortType falls back to 1, the first sort option.
            orderBy = getIntent().getIntExtra("sortType",1);
            requestData();
            displayResult();
        }
    }

    private void initView() {
        findViewById(R.id.search_titlebar_back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBarRightLy = findViewById(R.id.search_titlebar_right_ly);
        findViewById(R.id.search_titlebar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only length, so whitespace-only text still searches;
                // empty text shows a hint and leaves the current results and keyword untouched.
                String text = mSearchEditView.getEditableText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.toastShow(TrackSearchActivity.this, getString(R.string.hy_input_key));
                    return;
                }
                searchkey = text;
                adapter.clear();
                adapter.setNewData(new ArrayList<>());
                loadId = 0;
                requestData();
            }
        });
        findViewById(R.id.search_titlebar_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box does not clear searchkey, so the next refresh still uses the
                // last submitted keyword.
                mSearchEditView.setText("");
                mTitleBarRightLy.setVisibility(View.GONE);
            }
        });

        mSearchEditView = findViewById(R.id.search_titlebar_search_edit);
        mSearchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the trimmed text, so whitespace alone hides the clear button;
                // the GONE check avoids setting it again when it is already visible.
                String trim = s.toString().trim();
                doAfterTextChanged(trim);
                if (TextUtils.isEmpty(trim)) {
                    mTitleBarRightLy.setVisibility(View.GONE);
                } else if (View.GONE == mTitleBarRightLy.getVisibility()) {
                    mTitleBarRightLy.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        search_result_ly = findViewById(R.id.search_result_ly);
        search_result_ly.setEnableLoadMoreWhenContentNotFull(false);
        search_result_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page with the same filters; loadId 0
                // also tells the reply to finish the refresh header rather than the load-more
                // footer.
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<>());
                requestData();
            }
        });
        search_result_ly.setOnLoadMoreListener(refreshLayout ->{
            HYLog.d("RefreshLayout", "onLoadMoreRequested");
            // Posting through mBaseHandler means onDestroy's removeCallbacks drops a pending
            // load-more. loadId is not reset here, so the request continues from the cursor of the
            // last non-empty page.
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   requestData();
                }
            },200);
        });

        type_select_ly = findViewById(R.id.type_select_ly);
        sort_select_ly = findViewById(R.id.sort_select_ly);
        type_select_list = findViewById(R.id.type_select_list);
        sort_select_list = findViewById(R.id.sort_select_list);
        select_type_ly = findViewById(R.id.select_type_ly);
        select_sort_ly = findViewById(R.id.select_sort_ly);
        select_city_ly = findViewById(R.id.select_city_ly);
        select_type_tv = findViewById(R.id.select_type_tv);
        select_sort_tv = findViewById(R.id.select_sort_tv);
        select_city_tv = findViewById(R.id.select_city_tv);
        select_type_iv = findViewById(R.id.select_type_iv);
        select_sort_iv = findViewById(R.id.select_sort_iv);

        select_type_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the type header toggles its panel; closing goes through displayResult,
                // which also hides the sort panel.
                if (type_select_ly.getVisibility() != View.VISIBLE) {
                    displaySelectSetType();
                } else {
                    displayResult();
                }
            }
        });

        select_sort_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sort_select_ly.getVisibility() != View.VISIBLE) {
                    displaySelectSortType();
                    select_sort_iv.setImageResource(R.mipmap.search_icon_arrow_wangxia);
                } else {
                    displayResult();
                }
            }
        });

        select_city_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen city comes back through onActivityResult.
                Intent intent = new Intent(TrackSearchActivity.this, ProvinceChoiceActivity.class);
                intent.putExtra("extra_data", 1);
                startActivityForResult(intent, 1401);
            }
        });

        // Tapping the panel container itself closes it without changing any filter.
        type_select_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayResult();
            }
        });

        sort_select_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayResult();
            }
        });

        release_ly = findViewById(R.id.release_ly);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        release_ly.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        release_ly.setAdapter(adapter);
        // Paging is driven by the refresh layout's load-more, not by the adapter's own.
        adapter.setEnableLoadMore(false);

        //条件重置
        reset_all_icon = findViewById(R.id.reset_all_icon);
        reset_all_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores every filter to its default: empty keyword, type and city, and
                // orderBy 1. Clearing the box also hides the clear button through the text
                // watcher.
                select_city_tv.setText(getString(R.string.hy_track_sort_all_city));
                select_type_tv.setText(getString(R.string.hy_track_sort_all));
                select_sort_tv.setText(getString(R.string.hy_track_sort_colligate));
                mSearchEditView.setText("");
                city = "";
                setType = "";
                orderBy = 1;
                searchkey = "";
                adapter.clear();
                adapter.setNewData(new ArrayList<>());
                loadId = 0;
                requestData();
            }
        });
    }
    /**
     * 处理message的初始化工作
     */
    private void initHandler() {
        // Bound to the main looper so row taps and the delayed load-more run on the UI thread.
        mBaseHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // After onDestroy sets the field to null, any message still delivered is ignored.
                if (mBaseHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case TrackReleaseAdapter.RELEASE_ENTER:// 点击发布点条目
                        // The adapter sends this message with the tapped TrackReleaseBean as
                        // msg.obj.
                        TrackReleaseBean vo = (TrackReleaseBean) msg.obj;
                        goToOnline(vo);
                        break;
                }
            }
        };
    }

    private void goToOnline(TrackReleaseBean vo) {
        Intent intent = new Intent(this, TrackSearchDetailActivity.class);
        intent.putExtra("tid", vo.getTid());
        intent.putExtra("enter_type",3);
        startActivity(intent);
    }

    /**
     * A reply to an older request than the last one is dropped; only its load-more footer is closed.
     */
    private boolean isStale(int seq) {
        if (seq == requestSeq) {
            return false;
        }
        // The refresh header is left for the newest request's reply to close.
        if (search_result_ly.isLoading()) {
            search_result_ly.finishLoadMore(false);
        }
        return true;
    }

    final void requestData() {
        closeKeyboard();
        // The progress indicator is dismissed only by a reply that is not stale.
        showOrDismissProgress(true);
        // Each call takes a new number, and the callbacks compare it with requestSeq through
        // isStale. If a filter changes while a reply is pending, for example seq 3 then seq 4,
        // reply 3 is dropped and only reply 4 updates the list.
        final int seq = ++requestSeq;
        dataSource.searchTrack(searchkey, setType, "0", "10", city, loadId, orderBy, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object param) {
                if (isStale(seq)) {
                    return;
                }
                showOrDismissProgress(false);
                // loadId is read before this page updates it, so 0 still means this reply answers
                // a first-page request and the refresh header is the one to close.
                if (loadId == 0) {
                    if (search_result_ly.isRefreshing()) {
                        search_result_ly.finishRefresh(true);
                    }
                } else {
                    if (search_result_ly.isLoading()) {
                        search_result_ly.finishLoadMore(true);
                    }
                }
                if (param instanceof TrackManageApi.ReleasePageData) {
                    TrackManageApi.ReleasePageData page = (TrackManageApi.ReleasePageData) param;
                    if (page.getData() != null && page.getData().size() > 0) {
                        // Only a keyword that returned rows is remembered; it goes to the front of
                        // the history and is saved once, and duplicates are skipped.
                        if (!TextUtils.isEmpty(searchkey)) {
                            if (!historyList.contains(searchkey)) {
                                historyList.add(0, searchkey);
                                saveHistory();
                            }
                        }
                        // The server's loadId becomes the cursor for the next load-more, and the
                        // rows are appended rather than replacing the list.
                        loadId = page.getLoadId();
                        adapter.addMore(page.getData());
                        search_result_ly.setEnableLoadMore(true);
                    } else {
                        // An empty page shows the no-data hint only when the list is empty too;
                        // either way load-more stays off until a later non-empty page.
                        if (adapter.getItemCount() == 0) {
                            ToastUtil.toastShow(TrackSearchActivity.this, getString(R.string.hy_no_more_data_diff));
                        }
                        search_result_ly.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtil.toastShow(TrackSearchActivity.this, "data error");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isStale(seq)) {
                    return;
                }
                showOrDismissProgress(false);
                ToastUtil.toastShow(TrackSearchActivity.this, errMsg);
                // The failure closes whichever indicator matches the page being fetched, passing
                // false so it shows as failed. loadId and the list stay unchanged, so a retry asks
                // for the same page.
                if (loadId == 0) {
                    if (search_result_ly.isRefreshing()) {
                        search_result_ly.finishRefresh(false);
                    }
                } else {
                    if (search_result_ly.isLoading()) {
                        search_result_ly.finishLoadMore(false);
                    }
                }
            }
        });
    }

    private void doAfterTextChanged(String searchTxt) {

    }

    /**
     * Reads the comma-joined keywords that saveHistory wrote for the current user. String.split
     * drops the trailing empty piece, so "a,b," becomes [a, b]; a keyword that contains a comma
     * comes back as several entries.
     */
    private void explainHistory() {
        String json = (String) SPfUtils.getInstance().getValue(HYApp.getInstance().getmUserId() + "_track_search_release_history", "");
        historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            String[] split = json.split(",");
            historyList.addAll(Arrays.asList(split));
        }
    }

    private void initSelectSetType() {
        List<String> mTypeList = new ArrayList<>();
        mTypeList.add(getString(R.string.hy_track_sort_all));
        mTypeList.addAll(obtainSportTypeList());
        typeAdapter = new TrackTypeAdapter(this, mTypeList);
        type_select_list.setAdapter(typeAdapter);
        type_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the all entry prepended above and maps to an empty type; other
                // labels are converted to their numeric sport type and stored as a string.
                if (i == 0) {
                    setType = "";
                } else {
                    setType = SportIconNameUtil.getActivityType(typeAdapter.getItem(i)) + "";
                }
                select_type_tv.setText(typeAdapter.getItem(i));
                adapter.clear();
                adapter.setNewData(new ArrayList<>());
                loadId = 0;
                requestData();
                displayResult();
            }
        });
    }

    private void initSelectSortType() {
        List<String> mTypeList = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.hy_track_sort_colligate_sub_array);
        mTypeList.addAll(Arrays.asList(stringArray));
        sortAdapter = new TrackTypeAdapter(this, mTypeList);
        sort_select_list.setAdapter(sortAdapter);

        sort_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Sort codes start at 1, so the first entry gives orderBy 1, the same as the
                // default and reset value.
                orderBy = i + 1;
                select_sort_tv.setText(sortAdapter.getItem(i));
                adapter.clear();
                adapter.setNewData(new ArrayList<>());
                loadId = 0;
                requestData();
                displayResult();
            }
        });
    }

    private void saveHistory() {
        // Only the first ten entries, the newest, are stored, each followed by a comma: [a, b]
        // gives "a,b,". The in-memory list itself is not trimmed.
        int size = historyList.size();
        if (size > 10) {
            size = 10;
        }
        String json = "";
        for (int i = 0; i < size; i++) {
            json += historyList.get(i) + ",";
        }
        SPfUtils.getInstance().setValue(HYApp.getInstance().getmUserId() + "_track_search_release_history", json);
    }

    private void displayResult() {
        // Closes both panels, shows the results and turns both arrows back to their closed icon.
        search_result_ly.setVisibility(View.VISIBLE);
        type_select_ly.setVisibility(View.GONE);
        sort_select_ly.setVisibility(View.GONE);
        select_type_iv.setImageResource(R.mipmap.search_icon_arrow_wangyou);
        select_sort_iv.setImageResource(R.mipmap.search_icon_arrow_wangyou);
    }

    private void displaySelectSetType() {
        // The type panel replaces the result list on screen.
        search_result_ly.setVisibility(View.GONE);
        type_select_ly.setVisibility(View.VISIBLE);
        sort_select_ly.setVisibility(View.GONE);
        select_type_iv.setImageResource(R.mipmap.search_icon_arrow_wangxia);
        select_sort_iv.setImageResource(R.mipmap.search_icon_arrow_wangyou);
    }

    private void displaySelectSortType() {
        // Unlike the type panel, the sort panel leaves the result list visible.
        search_result_ly.setVisibility(View.VISIBLE);
        type_select_ly.setVisibility(View.GONE);
        sort_select_ly.setVisibility(View.VISIBLE);
        select_type_iv.setImageResource(R.mipmap.search_icon_arrow_wangyou);
        select_sort_iv.setImageResource(R.mipmap.search_icon_arrow_wangxia);
    }

    private List<String> obtainSportTypeList() {
        // The order of this array sets the order of the type panel after its all entry.
        String[] rtypes = getResources().getStringArray(R.array.hy_selectable_track_sport);
        return Arrays.asList(rtypes);
    }

    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        // peekDecorView gives null while the window has no decor view, and then there is no
        // keyboard to hide.
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is treated as a city choice, because requestCode is not checked.
        // The name is stored as returned, so an empty name shows the all-cities label and clears
        // the city filter.
        if (resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("city_name");
            if (TextUtils.isEmpty(name)) {
                select_city_tv.setText(getString(R.string.hy_track_sort_all_city));
            } else {
                select_city_tv.setText(name);
            }
            city = name;
            adapter.clear();
            adapter.setNewData(new ArrayList<>());
            loadId = 0;
            requestData();
            displayResult();
        }
    }

    @Override
    public void onDestroy() {
        // Dropping pending posts stops a delayed load-more from firing after the screen closes;
        // nulling the field makes handleMessage ignore anything still delivered.
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
