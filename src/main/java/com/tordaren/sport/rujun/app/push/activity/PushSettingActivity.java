/*
 * Lets the user switch push message categories on and off. onCreate builds a main-thread handler,
 * then a list whose adapter reports toggles through that handler, and after 200 ms loads the
 * user's current settings from PushManager into the list. Each toggle message sends that one item
 * to the server, with a progress indicator while it runs and a toast for the result. onDestroy
 * drops pending messages and detaches the handler so late messages are ignored.
 */
package com.tordaren.sport.rujun.app.push.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.push.PushManager;
import com.tordaren.sport.rujun.app.push.adapter.PushSetttingAdapter;
import com.tordaren.sport.rujun.app.push.bean.PushSettingItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PushSettingActivity extends CustTitleWhiteActivity {
    /**
     * This handler is static, so every instance shares it. Each instance keeps its own handler in
     * mHandler, and handleMessage ignores messages once onDestroy has set that to null.
     */
    protected static Handler mBaseHandler;
    private Handler mHandler;
    private SwipeMenuRecyclerView release_ly;
    private PushSetttingAdapter adapter;

    PushManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_push_setting, false);
        FitStateUI.setImmersionStateMode(this);
        initHandler();
        manager = PushManager.getInstance();
        initView();
        // The first load is queued on the handler instead of running inline; because it sits in
        // the same queue that onDestroy empties, leaving within 200 ms cancels it.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 200);
    }

    private void initHandler() {
        // Bound to the main looper, so handleMessage, and the network calls and progress UI it
        // starts, run on the UI thread.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mHandler == null) {
                    return;
                }
                // sent by the adapter when a setting item is toggled; obj is the item position
                if (msg.what == PushSetttingAdapter.ITEM_CHECK_CHANGE) {
                    updateSetting((int) msg.obj);
                }
            }
        };
        // Stored in the static field so initView can hand it to the adapter; initHandler must run
        // before initView or the adapter would get null or another instance's handler.
        mBaseHandler = mHandler;
    }

    private void initView() {
        setTitle(getString(R.string.hy_msg_setting_title));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushSettingActivity.this.finish();
            }
        }, null);
        // The adapter starts empty and only fills when requestData succeeds; it gets the handler
        // so it can post ITEM_CHECK_CHANGE messages back to this activity.
        adapter = new PushSetttingAdapter(new ArrayList<PushSettingItem>(), mBaseHandler);
        release_ly = (SwipeMenuRecyclerView) findViewById(R.id.list_ly);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        release_ly.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        release_ly.setAdapter(adapter);
    }

    private void requestData() {
        showOrDismissProgress(true);
        // On success the result is cast to a list of PushSettingItem and appended with addMore; on
        // failure only the server's message is toasted and the list stays as it was.
        manager.queryMsgSettingList(HYApp.getInstance().getmUserId(), new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object param) {
                showOrDismissProgress(false);
                adapter.addMore((List<PushSettingItem>) param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(HYApp.getInstance(), errMsg);
            }
        });
    }

    /**
     * Sends the item now at that position together with the user id; the outcome is shown only as
     * a toast, and the list is not reloaded from the server.
     */
    private void updateSetting(int position) {
        showOrDismissProgress(true);
        PushSettingItem item = adapter.getItem(position);
        manager.updateMsgSetting(HYApp.getInstance().getmUserId(), item, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object param) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_msg_setting_suc));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(HYApp.getInstance(), errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Clears the shared static field only if it still points to this instance's handler,
            // so a newer instance that replaced it keeps its own.
            if (mBaseHandler == mHandler) {
                mBaseHandler = null;
            }
            mHandler = null;
        }
        super.onDestroy();
    }
}
