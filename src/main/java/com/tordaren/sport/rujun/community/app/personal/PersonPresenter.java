/*
 * Drives a user's profile page. It subscribes to EventBus in the constructor and unsubscribes in
 * onDetach. onViewCreated reads userId and picks the self or other-user layout, and the user is
 * refetched on every resume and after each follow toggle. Changing the background runs as a chain:
 * a click opens the image picker, the picked image comes back as an "event_pick_img" MessageWrap,
 * and it is uploaded on a pool thread. A save result then arrives as an EventInfo, which applies
 * backgroundMaterial and stops loading.
 */
package com.tordaren.sport.rujun.community.app.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.business.event.EventInfo;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.Utils;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicFragment;
import com.tordaren.sport.rujun.community.app.person_list.PersonListActivity;
import com.tordaren.sport.rujun.community.app.pick.PickActivity;
import com.tordaren.sport.rujun.community.app.settings.TeamSettingsPresenter;
import com.tordaren.sport.rujun.community.beans.ClipImageArguments;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.EventBusUtil;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuManager;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class PersonPresenter extends BasePresenter<PersonalActivity, PersonModel> implements View.OnClickListener {


    /**
     * Set once in onViewCreated. It decides both the layout shown and whether a successful fetch
     * also refreshes visible DynamicFragments.
     */
    private boolean isCurrentUser;
    private String userId;
    /**
     * Stays null until the first userInfo call succeeds. Until then the follow button does
     * nothing.
     */
    private UserCommunity user;
    /**
     * Written by onEventReceive, then read by the upload thread and by handleRequestEvent when a
     * save succeeds.
     */
    Material backgroundMaterial;


    public PersonPresenter(PersonalActivity personalActivity, PersonModel personModel) {
        super(personalActivity, personModel);
        // Registration happens in the constructor, so events can reach this presenter before
        // onViewCreated has set userId.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(Bundle state) {
        super.onViewCreated(state);
        if (state != null) {
            // With a null state, userId stays null and is passed to isCurrentUser as it is.
            userId = state.getString("userId");
        }
        isCurrentUser = CommunityManager.isCurrentUser(userId);
        if(isCurrentUser){
            view.showSelfContentView(userId);
        }else {
            view.showPersonalContentView(userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume makes the page show changes made on screens opened from here.
        updateUserInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    private void updateUserInfo() {
        view.startLoading();
        model.userInfo(true, userId, new WeakViewCallback<PersonalActivity, UserCommunity>(view) {
            @Override
            public void onSuccess(PersonalActivity view, UserCommunity user) {
                // The fetched user is stored on the presenter, and the view is updated through the
                // activity that onSuccess receives.
                PersonPresenter.this.user = user;
                view.stopLoading();
                view.setUser(user, isCurrentUser);
                // For another user's profile, each visible DynamicFragment has its presenter's
                // onResume run again so its content reloads with the header. A null fragment list
                // is skipped.
                if (!isCurrentUser) {
                    List<Fragment> fragments = view.getSupportFragmentManager().getFragments();
                    if (fragments != null) {
                        for (Fragment fragment : fragments) {
                            if (fragment.isVisible()) {
                                if (fragment instanceof DynamicFragment) {
                                    ((DynamicFragment) fragment).getPresenter().onResume();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_back) {
            view.finish();
        } else if (id == R.id.personal_edit) {
            Navigator.overlay(view, "com.tordaren.roozym.sports.UserInfoActivity");
        } else if (id == R.id.personal_change_bg) {
            ClipImageArguments arguments = new ClipImageArguments(1.75f, 0, 0, 0);
            PickActivity.startActivityByClipImg(view, TeamSettingsPresenter.class, arguments);
        } else if (id == R.id.personal_fans) {
            // The fans and follow lists open only on the user's own profile; taps on these
            // elsewhere are ignored.
            if (CommunityManager.isCurrentUser(userId))
                PersonListActivity.startActivity(view.getApplicationContext(), PersonListActivity.TYPE_MY_FANS);
        } else if (id == R.id.personal_follow) {
            if (CommunityManager.isCurrentUser(userId))
                PersonListActivity.startActivity(view.getApplicationContext(), PersonListActivity.TYPE_MY_FOLLOW);
        } else if (id == R.id.personal_follow_btn) {//关注|取消关注
            if (user != null) {
                followAction(user, new WeakViewCallback<PersonalActivity, FollowState>(view) {
                    @Override
                    public void onSuccess(PersonalActivity view, FollowState data) {
                        // Refetching after the follow state changes updates the button and counts
                        // from the server data.
                        updateUserInfo();
                    }
                });
            }
        } else if (id == R.id.personal_signature) {
            Navigator.overlay(view, "com.tordaren.roozym.sports.InputSimpleActivity", new TypeValueBean(2, user.getSignature()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceive(MessageWrap messageWrap) {
        String tag = messageWrap.getTag();
        if (TextUtils.equals(tag, "event_pick_img")) {
            Object material = messageWrap.getObject();
            if (material instanceof Material) {
                // This check is false when view is null, so in that case nothing starts loading or
                // uploads.
                if (view instanceof PersonalActivity) {
                    ((PersonalActivity) view).startLoading();
                    backgroundMaterial = (Material) material;
                    HYLog.i("", "backgroundMaterial.getWidth() = " + backgroundMaterial.getWidth());
                    // A picked image with width 0 is sized to the screen. For a 1080-pixel screen
                    // that gives width 1080 and height 1080*3/4 = 810, using integer division.
                    if (backgroundMaterial.getWidth() == 0) {
                        backgroundMaterial.setWidth(Utils.getScreenWidth(((PersonalActivity) view)));
                        backgroundMaterial.setHeight(Utils.getScreenWidth(((PersonalActivity) view)) * 3 / 4);
                    }
                    HYLog.i("", "backgroundMaterial = " + backgroundMaterial.getUrl());
                    // The upload is synchronous, so it runs on Tools.POOL off the main thread. A
                    // null result posts nothing and stops the loading indicator.
                    Tools.POOL.execute(() -> {
                        QiNiuResult result = QiNiuManager.uploadSync(backgroundMaterial, user.getUserId());
                        if (result != null) {
                            // The final address is Niu7.BASE_URL followed by the upload key.
                            backgroundMaterial.setRealUrl(CommunityManager.Config.Niu7.BASE_URL + result.getKey());
                            // The event posted here is not handled in this class. Loading stays on
                            // until handleRequestEvent receives a save result.
                            EventBusUtil.post(new MessageWrap("event_user_background", backgroundMaterial));
                        } else {
                            // The pool thread cannot touch views, so stopping the loading
                            // indicator is posted back to the UI thread.
                            view.runOnUiThread(() -> view.stopLoading());
                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo eventInfo) {//用户主页的 背景更改
        // Only the save-success and save-fail codes are handled; any other type is ignored. On
        // success the last picked backgroundMaterial is applied, and both cases stop loading.
        switch (eventInfo.getType()) {
            case C.UserInfoOptCode.INFO_SAVE_SUCCESS://更新背景成功
                view.setBackground(backgroundMaterial);
                view.stopLoading();
                break;
            case C.UserInfoOptCode.INFO_SAVE_FAIL://更新背景失败
                view.stopLoading();
                break;
        }
    }

}
