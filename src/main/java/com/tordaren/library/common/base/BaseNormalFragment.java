/*
 * Abstract fragment base that wires a subclass into a fixed lifecycle. onCreate keeps the activity
 * as the context, builds a main-looper Handler whose callback forwards each message to
 * handleMessages, and registers with EventBus. onCreateView inflates getLayoutId() and then calls
 * initView once mRootView is set. The first time the fragment becomes visible, loadData(false)
 * runs 50 ms later. onDestroy drops pending handler work, dismisses any progress dialog and
 * unregisters.
 */
package com.tordaren.library.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.LLFragment;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.event.EventCheckVersionRequired;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNormalFragment extends LLFragment {

    protected Context mContext;
    protected Handler mHandler;
    protected View mRootView;
    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        // callback is an instance field initialised at construction, so it is already set here.
        this.mHandler = new Handler(Looper.getMainLooper(), callback);
        // Registration needs at least one @Subscribe method, which handleRequestEvent provides,
        // and it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);//注册订阅者，用于接收eventbus的事件
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;

    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because onDestroy nulls mHandler, and the fragment may be
                    // destroyed before the 50 ms delay ends.
                    if (mHandler != null) {
                        loadData(false);
                    }
                }
            }, 50);
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);//清除所有的消息
            mHandler = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mRootView = null;
        mContext = null;
    }


    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData(boolean isLoadMore);

    /**
     * 请求回调
     *
     * @param msg
     */
    protected void handleMessages(Message msg) {

    }

    protected void showOrDismissProgress(boolean show) {

        // Any existing dialog is always dismissed first, so at most one is held, and show=false
        // only closes it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (show) {

            progressDialog = MyProgressDialog.getProgressDialog(getActivity(), false);
        }
    }

    protected Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            handleMessages(msg);
            // Returning false lets the Handler go on to its own handleMessage after
            // handleMessages.
            return false;
        }
    };

    /**
     * 用于接收一个强制升级的请求事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCheckVersionRequired event) {

    }


    /**
     * Casts to whatever type the caller assigns, so a wrong type fails with ClassCastException at
     * the call site; usable only while mRootView is set, between onCreateView and onDestroy.
     */
    @SuppressWarnings("unchecked")
    public  <T extends View>  T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }

}
