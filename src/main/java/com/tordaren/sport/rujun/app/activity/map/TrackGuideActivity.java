/*
 * Shows a search entry screen for tracks: a title-bar search box, a per-user search history, a
 * grid of track types read from a global config entry, and a grid of up to six hot tracks. In
 * onCreate the handler is built first because all three adapters are given it, then views are
 * bound, history is read from preferences, and the type config request starts. The hot track
 * request is made only from that request's success and failure callbacks, so one progress
 * indicator covers both loads. Taps inside the adapters come back as handler messages that open
 * the search or detail screens.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackGuideHotAdapter;
import com.tordaren.sport.rujun.app.adapter.TrackGuideTypeAdapter;
import com.tordaren.sport.rujun.app.adapter.TrackSearchHistoryAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.ConfigBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackGuideTypeBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 轨迹发布或查找指引
 */
public class TrackGuideActivity extends CustTitleWhiteActivity {

    /**
     * Created in onCreate before any request and used for both the type config call and the hot
     * track call.
     */
    TrackRemoteDataSource dataSource;

    //标题栏搜索控件
    private LinearLayout mTitleBarRightLy;
    /**
     * Every change to its trimmed text is mirrored into searchkey by the text watcher.
     */
    private EditText mSearchEditView;

    //历史搜索
    private View search_history_ly;
    private ListView search_history_list;
    private View search_history_delete;

    //轨迹类型
    private ImageView type_more;
    private View type_more_ly;
    private SwipeMenuRecyclerView type_list_ly;
    /**
     * Type grid; its expand state is toggled by type_more_ly, which also swaps the arrow icon to
     * match.
     */
    private TrackGuideTypeAdapter adapter;

    //热门轨迹
    private View recommend_ly;
    private ImageView recommend_more;
    private SwipeMenuRecyclerView recommend_list_ly;
    private TrackGuideHotAdapter hotAdapter;

    /**
     * History entries parsed from preferences and passed to historyAdapter; saveHistory writes at
     * most the first 10 of them back.
     */
    List<String> historyList;
    private TrackSearchHistoryAdapter historyAdapter;

    /**
     * Trimmed current search text; while it is empty the search button shows a prompt toast
     * instead of searching.
     */
    private String searchkey = "";

    /**
     * Main-looper handler that receives item taps from the type, hot and history adapters;
     * onDestroy sets it to null, which handleMessage checks.
     */
    protected Handler mBaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_guide, true);
        FitStateUI.setImmersionStateMode(this);
        // The handler must exist before the adapters below are built, since each one is
        // constructed with it.
        initHandler();
        dataSource = new TrackRemoteDataSource();
        adapter = new TrackGuideTypeAdapter(new ArrayList<TrackGuideTypeBean>(), mBaseHandler);
        hotAdapter = new TrackGuideHotAdapter(new ArrayList<TrackReleaseBean>(), mBaseHandler);
        // initView must run before explainHistory, which sets an adapter on search_history_list
        // found here.
        initView();
        explainHistory();

        // Starts the chained load: type config first, then hot tracks.
        requestTrackTypeConfig();

    }

    private void initTitlebarSearchViews() {
        mTitleBarRightLy = findViewById(R.id.search_titlebar_right_ly);
        findViewById(R.id.search_titlebar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchkey is already trimmed by the watcher, so input of only spaces counts as
                // empty here.
                if (!TextUtils.isEmpty(searchkey)) {

                    goToSearch(searchkey, "", 0);
                } else {
                    ToastUtil.toastShow(TrackGuideActivity.this, getString(R.string.hy_input_key));
                }
            }
        });
        findViewById(R.id.search_titlebar_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText below also fires the watcher, which shows history and hides the right
                // layout again.
                displayHistory(true);
                mSearchEditView.setText("");
                mTitleBarRightLy.setVisibility(View.GONE);
            }
        });

        //		titlebar
        mSearchEditView = findViewById(R.id.search_titlebar_search_edit);
        mSearchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so text of only spaces hides the clear and search layout and shows
                // history.
                String tmp = s.toString().trim();

                doAfterTextChanged(tmp);

                if (TextUtils.isEmpty(tmp)) {
                    mTitleBarRightLy.setVisibility(View.GONE);
                } else {
                    // Only a GONE layout is made visible; any other state is left as it is.
                    if (View.GONE == mTitleBarRightLy.getVisibility()) {
                        mTitleBarRightLy.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        findViewById(R.id.search_titlebar_back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initTitlebarSearchViews();

        search_history_ly = findViewById(R.id.search_history_ly);
        search_history_delete = findViewById(R.id.search_history_delete);
        search_history_list = findViewById(R.id.search_history_list);

        type_more = findViewById(R.id.type_more);
        type_more_ly = findViewById(R.id.type_more_ly);
        // Each tap flips the adapter's expanded flag and sets the icon that matches the new state.
        type_more_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isExpand()) {
                    adapter.setExpland(false);
                    type_more.setImageResource(R.mipmap.my_icon_arrow_search);
                } else {
                    adapter.setExpland(true);
                    type_more.setImageResource(R.mipmap.locus_icon_quanbu_search_pressed);
                }
            }
        });
        recommend_more = findViewById(R.id.recommend_more);
        recommend_ly = findViewById(R.id.recommend_ly);
        // Opens the full hot track list, which supports paging.
        recommend_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(TrackGuideActivity.this, TrackHotListActivity.class);
                startActivity(it);
            }
        });
        search_history_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTip();
            }
        });
        type_list_ly = findViewById(R.id.type_list_ly);
        // Three columns laid out vertically; the hot grid below uses the same setup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        type_list_ly.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        type_list_ly.setAdapter(adapter);

        recommend_list_ly = findViewById(R.id.recommend_list_ly);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
        recommend_list_ly.setLayoutManager(gridLayoutManager1);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recommend_list_ly.setAdapter(hotAdapter);
    }

    private void initHandler() {
        // Bound to the main looper, so message handling and the screens it starts run on the UI
        // thread.
        mBaseHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // A message delivered after onDestroy has nulled the handler does nothing.
                if (mBaseHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case TrackGuideHotAdapter.HOT_ENTER:
                        // The detail screen gets the track id and enter_type 3, the same extras
                        // TrackHotListActivity sends.
                        TrackReleaseBean temObj = (TrackReleaseBean) msg.obj;
                        Intent it1 = new Intent(TrackGuideActivity.this, TrackSearchDetailActivity.class);
                        it1.putExtra("tid", temObj.getTid());
                        it1.putExtra("enter_type", 3);
                        startActivity(it1);
                        break;
                    case TrackGuideTypeAdapter.TYPE_ENTER:
                        TrackGuideTypeBean guideTypeBean = (TrackGuideTypeBean) msg.obj;
                        // A type tap searches by its set type with no search key.
                        goToSearch("", guideTypeBean.getSet_type(), 0);
                        break;
                    case TrackSearchHistoryAdapter.HISTORY_ITEM_SELECT:
                        // Only String payloads start a search; any other payload is ignored.
                        if (msg.obj instanceof String) {
                            String temp = (String) msg.obj;
                            goToSearch(temp, "", 0);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void requestTrackTypeConfig() {

        // Shown here and dismissed only in requestHotTrack's callbacks, which are reached from
        // both outcomes of this request.
        showOrDismissProgress(true);

        dataSource.globalConfig("all_track_activity_type_info", new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Cleared before parsing, so a null or empty config result leaves the type grid
                // empty.
                adapter.clear();
                List<ConfigBean> bean = (List<ConfigBean>) obj;
                if (bean != null && bean.size() > 0) {
                    // The first config entry's value is a JSON array string that fastjson parses
                    // into type beans; any further entries are ignored.
                    List<TrackGuideTypeBean> tempArray =
                            JSONObject.parseObject(bean.get(0).getVal(), new TypeReference<List<TrackGuideTypeBean>>() {
                            });
                    adapter.addMore(tempArray);


                }
                // Hot tracks load next on success and on failure alike.
                requestHotTrack();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.toastShow(HYApp.getInstance(), msg);
                requestHotTrack();
            }
        });


    }

    private void requestHotTrack() {
        // Asks for 6 hot tracks from load id 0, which fills two rows of the three-column grid.
        dataSource.hotTrack(6, 0, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object obj) {

                showOrDismissProgress(false);
                // Cleared on every success, so the grid shows only this response.
                hotAdapter.clear();
                if (obj instanceof TrackManageApi.ReleasePageData) {
                    TrackManageApi.ReleasePageData tempObj = (TrackManageApi.ReleasePageData) obj;
                    if (tempObj.getData() != null && tempObj.getData().size() > 0) {
                        hotAdapter.addMore(tempObj.getData());
                    } else {
                        // The toast appears only when the response has no tracks and the grid is
                        // empty.
                        if (hotAdapter.getItemCount() == 0) {
                            ToastUtil.toastShow(TrackGuideActivity.this, getString(R.string.hy_no_more_data_diff));
                        }
                    }
                } else {
                    ToastUtil.toastShow(TrackGuideActivity.this, "data error");
                }

            }

            @Override
            public void onFail(int code, String msg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(HYApp.getInstance(), msg);
            }
        });
    }

    /**
     * 解析历史
     */
    private void explainHistory() {
        // History is stored per user under the user id plus a fixed suffix, as one comma-joined
        // string; for example "a,b," splits into [a, b] because split drops trailing empty pieces,
        // and an empty value gives an empty list.
        String txt = (String) SPfUtils.getInstance().getValue(HYApp.getInstance().getmUserId() + "_track_search_release_history", "");
        historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(txt)) {
            String[] items = txt.split(",");
            historyList.addAll(Arrays.asList(items));
        }
        historyAdapter = new TrackSearchHistoryAdapter(TrackGuideActivity.this, mBaseHandler, historyList);
        search_history_list.setAdapter(historyAdapter);
        // History is shown at start because the search box begins empty.
        displayHistory(true);
    }

    private void saveHistory() {
        // Caps the saved count at 10; with 12 entries only indices 0 to 9 are written.
        int size = historyList.size();
        if (size > 10) {
            size = 10;
        }
        String item = "";
        for (int i = 0; i < size; i++) {
            // Each entry is followed by a comma, so [a, b] becomes "a,b,", which explainHistory
            // reads back as [a, b].
            item += (historyList.get(i) + ",");
        }
        // An empty list stores an empty string, which explainHistory reads back as no history.
        SPfUtils.getInstance().setValue(HYApp.getInstance().getmUserId() + "_track_search_release_history", item);
    }


    /**
     * 删除历史提示
     */
    private void deleteTip() {
        AlertDialogUtil.DialogBean clearDialogBean = new AlertDialogUtil.DialogBean();
        clearDialogBean.title = getString(R.string.hy_common_warm_remind);
        clearDialogBean.content = getString(R.string.hy_track_search_history_delete);
        // The left button confirms the delete; the right one cancels and does nothing.
        clearDialogBean.leftButtonText = getString(R.string.hy_common_sure_txt);
        clearDialogBean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(mContext, clearDialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                // Empties the list, stores the empty result, then clears the adapter's displayed
                // items.
                historyList.clear();
                saveHistory();
                historyAdapter.clear();

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * 搜索文本变更时
     */
    private void doAfterTextChanged(String searchTxt) {
        // Empty text shows the history panel and non-empty text hides it.
        searchkey = searchTxt;
        if (TextUtils.isEmpty(searchTxt)) {
            displayHistory(true);
        } else {
            displayHistory(false);
        }
    }

    /**
     * 历史显示
     */
    private void displayHistory(boolean display) {
        if (display) {
            search_history_ly.setVisibility(View.VISIBLE);
        } else {
            search_history_ly.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 跳转到搜索
     */
    private void goToSearch(String searchKey, String setType, int sortType) {
        Intent itSearch = new Intent(TrackGuideActivity.this, TrackSearchActivity.class);
        // Each extra is added only when it has a value, so an empty key or type and a sortType of
        // 0 send no extra at all.
        if (!TextUtils.isEmpty(searchKey)) {
            itSearch.putExtra("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(setType)) {
            itSearch.putExtra("setType", setType);
        }
        if (sortType > 0) {
            itSearch.putExtra("sortType", sortType);
        }
        startActivity(itSearch);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared temporary track each time this screen returns to the front.
        HYGblData.tempTrack = null;
    }

    @Override
    public void onDestroy() {
        if (mBaseHandler != null) {
            // Drops pending messages and nulls the handler so that later adapter messages are
            // ignored.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }

}
