/*
 * Lets the user search for a place by keyword and returns the chosen place's coordinates to the
 * calling screen. Each text change sends an asynchronous AMap input-tips query biased to cityName,
 * and onGetInputtips fills the result list. History rows and result rows are handled through
 * messages to mHandler. Choosing a result that has a point adds its name to the front of a
 * per-user history, which is stored in shared preferences as one comma-joined string, and then
 * finishes with "lat" and "lng" extras. The handler must exist before the views are built, because
 * both adapters receive it.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackSearchHistoryAdapter;
import com.tordaren.sport.rujun.app.adapter.TrackSearchResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackPlanSearchActivity extends CustTitleWhiteActivity implements
        TextWatcher,
        Inputtips.InputtipsListener {

    /**
     * 搜索历史栏
     */
    private View search_history_ly;
    /**
     * Shown instead of the history panel while the search text is non-empty; displayHistory and
     * displayResult always switch the two panels together.
     */
    private View search_result_ly;

    private EditText mSearchEditView;
    private ListView search_history_list;
    private ListView search_result_list;
    private TrackSearchHistoryAdapter historyAdapter;
    private TrackSearchResultAdapter resultAdapter;
    /**
     * Kept newest first, since chosen results are inserted at index 0; saveHistory keeps only the
     * first ten entries.
     */
    List<String> historyList;
    /**
     * City used to bias tip queries. It comes from the "extra_data" extra, or from the located
     * city when that extra is empty. If both are empty, doAfterTextChanged sends no query at all.
     */
    private String cityName = "";
    private Handler mHandler;
    private View search_history_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_track_plan_search, true);
        FitStateUI.setImmersionStateMode(this);
        if (getIntent() != null) {
            cityName = getIntent().getStringExtra("extra_data");
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = HYGblData.localCity;
        }
        // Order matters: the adapters built in initView and explainHistory take mHandler, and
        // explainHistory binds to a list view that initView looks up.
        initHandler();
        initView();
        explainHistory();
    }

    private void initHandler() {
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // onDestroy sets mHandler to null, so any message still delivered after that is
                // dropped here.
                if (mHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case TrackSearchHistoryAdapter.HISTORY_ITEM_SELECT:
                        if (msg.obj instanceof String) {
                            // Setting the text also fires the edit box's text watcher, which
                            // itself calls doAfterTextChanged.
                            mSearchEditView.setText((String) msg.obj);
                            doAfterTextChanged((String) msg.obj);
                        }
                        break;
                    case TrackSearchResultAdapter.RESULT_ITEM_SELECT:
                        if (msg.obj instanceof Tip) {
                            Tip tip = (Tip) msg.obj;
                            //判断有无经纬度,如果没有经纬度就说明是无效搜索,点击无效
                            if (tip.getPoint() == null) {
                                ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_track_search_invalid_address));
                                return;
                            }
                            // Only the name is kept in history, so choosing a history entry later
                            // runs a new text search instead of reusing these coordinates.
                            String name = tip.getName();
                            //如果搜索历史没有,就记录
                            if (!historyList.contains(name)) {
                                // A name that is already present keeps its old position; only new
                                // names go to the top.
                                historyList.add(0, tip.getName());
                                saveHistory();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("lat", tip.getPoint().getLatitude());
                            intent.putExtra("lng", tip.getPoint().getLongitude());
                            // The caller reads the chosen point from the "lat" and "lng" double
                            // extras.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        break;
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void explainHistory() {
        // History is keyed by user id, so each user has a separate list; a missing value reads as
        // the empty string.
        String history = (String) SPfUtils.getInstance().getValue(HYApp.getInstance().getmUserId() + "_track_search_history", "");
        historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            // saveHistory writes a comma after every entry, for example "Park,Station,".
            // String.split drops the trailing empty piece, which gives ["Park", "Station"].
            String[] split = history.split(",");
            historyList.addAll(Arrays.asList(split));
        }
        historyAdapter = new TrackSearchHistoryAdapter(this, mHandler, historyList);
        search_history_list.setAdapter(historyAdapter);
        displayHistory();
    }

    private void saveHistory(){
        int size = historyList.size();
        // Caps what is written at ten entries. With twelve entries in the list, only indices 0 to
        // 9 are stored, and the two oldest are gone after the next load.
        if(size>10){
            size = 10;
        }
        // An empty list writes an empty string, which explainHistory reads back as no history.
        String tmp ="";
        for (int i = 0; i < size; i++) {
            tmp+=historyList.get(i)+",";
        }
        SPfUtils.getInstance().setValue(HYApp.getInstance().getmUserId() + "_track_search_history", tmp);
    }

    /**
     * 显示搜索历史
     */
    private void displayHistory() {
        search_history_ly.setVisibility(View.VISIBLE);
        search_result_ly.setVisibility(View.GONE);
    }

    /**
     * 显示搜索结果
     */
    private void displayResult() {
        search_history_ly.setVisibility(View.GONE);
        search_result_ly.setVisibility(View.VISIBLE);
    }

    private LinearLayout mTitleBarRightLy;

    /**
     * [页面功能]初始化搜索栏view
     */
    private void initTitlebarSearchViews() {
        mTitleBarRightLy = (LinearLayout) findViewById(R.id.search_titlebar_right_ly);

        // 设置搜索点击事件
        findViewById(R.id.search_titlebar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = mSearchEditView.getText().toString().trim();
                if(!(TextUtils.isEmpty(trim))){
                    doAfterTextChanged(trim);
                }
            }
        });

        // 设置键盘清除按钮事件
        findViewById(R.id.search_titlebar_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEditView.setText("");
                // Hides the clear area together with emptying the text; the watcher below also
                // hides it whenever the trimmed text is empty.
                mTitleBarRightLy.setVisibility(View.GONE);
            }
        });

        // 设置返回按钮事件
        findViewById(R.id.search_titlebar_back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 初始化edittext监听
        mSearchEditView = (EditText) findViewById(R.id.search_titlebar_search_edit);
        mSearchEditView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed so that whitespace-only input counts as empty and switches back to the
                // history panel.
                String newText = s.toString().trim();
                doAfterTextChanged(newText);

                if (TextUtils.isEmpty(newText)) {
                    mTitleBarRightLy.setVisibility(View.GONE);
                } else {
                    // Shows the right-hand area only when text appears; it is hidden again once
                    // the text becomes empty.
                    if (View.GONE == mTitleBarRightLy.getVisibility()) {
                        mTitleBarRightLy.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchEditView.setHint(R.string.hy_track_input_address);
    }

    /**
     * [页面功能]初始化view
     */
    private void initView() {
        initTitlebarSearchViews();
        search_history_ly = findViewById(R.id.search_history_ly);
        search_result_ly = findViewById(R.id.search_result_ly);
        search_history_delete = findViewById(R.id.search_history_delete);
        search_history_list = (ListView) findViewById(R.id.search_history_list);
        search_result_list = (ListView) findViewById(R.id.search_result_list);
        // The adapter receives mHandler, whose RESULT_ITEM_SELECT case handles a chosen Tip, so
        // initHandler has to run before this.
        resultAdapter = new TrackSearchResultAdapter(this, mHandler);
        search_result_list.setAdapter(resultAdapter);
        search_history_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTip();
            }
        });
    }

    private void deleteTip(){
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = getString(R.string.hy_common_warm_remind);
        dialogBean.content = getString(R.string.hy_track_search_history_delete);
        dialogBean.leftButtonText = getString(R.string.hy_common_sure_txt);
        dialogBean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(this, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                // Clears the in-memory list, then overwrites the stored value with an empty
                // string, then empties the adapter so the screen matches.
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
     * 处理编辑框内容
     * @param newText 编辑框内容
     */
    private void doAfterTextChanged(String newText) {
        // Without a city there is no panel switch and no query, so the screen keeps its current
        // state.
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        // Empty text shows the history panel, but a query with the empty keyword is still sent
        // below.
        if (TextUtils.isEmpty(newText)) {
            displayHistory();
        } else {
            displayResult();
        }
        InputtipsQuery query = new InputtipsQuery(newText, cityName);
        // With the city limit off, results are not restricted to cityName.
        query.setCityLimit(false);
        Inputtips inputtips = new Inputtips(this, query);// 初始化Inputtips
        inputtips.setInputtipsListener(this);    //设置Inputtips的监听
        // The reply arrives later through onGetInputtips on this activity.
        inputtips.requestInputtipsAsyn();     //发送异步请求
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Follows the same trimming and query path as the watcher registered on the edit box, but
        // without the clear-area handling.
        String newText = s.toString().trim();
        doAfterTextChanged(newText);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The list is cleared first, so a failed or empty reply leaves an empty result list
        // instead of stale tips.
        resultAdapter.clear();
        // Only a non-empty list with result code 1000 is shown; any other code leaves the list
        // empty.
        if ((tipList != null) && (tipList.size() > 0) && (rCode == 1000)) {
            // Walks backwards so that removing an entry does not shift entries not yet checked.
            // For [a without point, b, c without point], index 2 removes c, index 1 keeps b, and
            // index 0 removes a, which leaves [b].
            for (int i = tipList.size() - 1; i >= 0; i--) {
                if (tipList.get(i).getPoint() == null) {
                    tipList.remove(i);
                }
            }
            resultAdapter.addMore(tipList);
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops pending messages and nulls the field, so handleMessage ignores anything still
            // queued.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
