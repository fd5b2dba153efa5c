/*
 * Shows the profile page of the user whose id is passed in the intent. On creation it queries that
 * user's sport data. When that call succeeds or fails, it queries the user info. PersonalHeadView
 * receives the user id and both results, and only the user-info callbacks dismiss the progress
 * shown at the start. Two EventBus events, an info-saved notice and a collect change of type 2,
 * each re-run just the user-info query with progress shown.
 */
package com.tordaren.sport.rujun.app.activity.social;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.event.EventInfo;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventCancelCollect;
import com.tordaren.sport.rujun.app.widget.PersonalHeadView;
import com.tordaren.sport.rujun.data.api.SocialUserApi;
import com.tordaren.sport.rujun.data.model.social.UserSportDataBean;
import com.tordaren.sport.rujun.data.remote.SocialTopicDataSource;
import com.tordaren.sport.rujun.data.remote.SocialUserDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity2 extends CustTitleWhiteActivity {

    private PersonalHeadView  personalHeadView;

    /**
     * Both data sources are created on first use and reused by later queries.
     */
    private SocialTopicDataSource mDataSource;                  //社区数据源
    private SocialUserDataSource  mUserDataSource;              //用户信息数据源
    private LinearLayout         mLayoutDefault;               //无数据布局
    private String               loadId;
    private String               mUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_personal,true);
        FitStateUI.setImmersionStateMode(this);

        initView();
        loadData(false, true);

        // Registration comes after the first load has started, and non-sticky events posted before
        // this point are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {

        personalHeadView = (PersonalHeadView) findViewById(R.id.personal_head_view);
        mUserId = getIntent().getStringExtra("user_id");
        personalHeadView.setUserId(mUserId);

        mLayoutDefault = (LinearLayout) findViewById(R.id.layout_no_data);
    }

    /**
     * isRefresh false shows progress. isOnCreateStart true runs the chained sport-then-info query,
     * and false runs the info query alone. Every caller here passes false for isRefresh.
     */
    public void  loadData(boolean isRefresh, boolean isOnCreateStart){
        if (!isRefresh) {
            showOrDismissProgress(true);
        }
        if (isOnCreateStart) {
            //个人运动数据，之后再查个人信息
            queryUserSportData();
        } else {
            //个人信息
            queryUserInfo();
        }
    }

    /**
     * EventBus 更新个人信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        // Only INFO_SAVE_SUCCESS causes a reload: the header refreshes its own data and the info
        // query runs again.
        if (event.getType() == C.UserInfoOptCode.INFO_SAVE_SUCCESS) {
            //刷新头部数据
            personalHeadView.requestHeadData();
            loadData(false, false);
        }
    }

    /**
     * 收藏更新
     * @param refresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCancelCollect refresh) {
        // Collect events of any other type are ignored.
        if (2 == refresh.getType()) {
            loadData(false, false);
        }
    }

    /**
     * 发帖浏览用户信息
     */
    private void queryUserInfo() {

        if (mDataSource == null) {
            mDataSource = new SocialTopicDataSource();
        }

        mDataSource.queryUserInfo(mUserId, new DataSource.DataSourceCallback<SocialUserApi.ResultUserInfo>() {
            @Override
            public void onSuccess(SocialUserApi.ResultUserInfo resultUserInfo) {
                // dismissProgress runs on both success and failure, ending the progress that
                // loadData started.
                if (personalHeadView != null) {
                    personalHeadView.refreshView(resultUserInfo);
                }
                dismissProgress();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the header is refreshed with null instead of a result.
                personalHeadView.refreshView(null);
                dismissProgress();
            }
        });
    }

    /**
     * 个人运动数据
     */
    private void queryUserSportData() {

        if (mUserDataSource == null) {
            mUserDataSource = new SocialUserDataSource();
        }

        mUserDataSource.queryUserSportData(mUserId, new DataSource.DataSourceCallback<UserSportDataBean>() {
            @Override
            public void onSuccess(UserSportDataBean userSportDataBean) {
                Log.i("dk_query", "queryUserSportData -> onSuccess mUserId:" + mUserId);
                if (personalHeadView != null) {
                    personalHeadView.refreshUserSportData(userSportDataBean);
                }
                // The info query is chained after both success and failure and skipped once the
                // activity is finishing. On that path the progress is not dismissed here.
                if (!isFinishing()) {
                    queryUserInfo();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i("dk_query",
                        "queryUserSportData -> onFail mUserId:" + mUserId + ",errCode:" + code + ",errMsg:" + msg);
                if (!isFinishing()) {
                    queryUserInfo();
                }

            }
        });
    }
}
