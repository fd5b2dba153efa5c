/*
 * Shows the profile header for any user id. setUserId must run before requestHeadData, because
 * both queries send mUserId. requestHeadData runs the two requests in order: the sport-data query
 * starts only after the profile query returns, whether it succeeds or fails. refreshView keeps the
 * last non-null profile in mData, and showBig reads the avatar from it.
 */
package com.tordaren.sport.rujun.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.UserInfoActivity;
import com.tordaren.sport.rujun.app.activity.social.DisplayImageActivity;
import com.tordaren.sport.rujun.data.api.SocialUserApi;
import com.tordaren.sport.rujun.data.model.social.UserSportDataBean;
import com.tordaren.sport.rujun.data.remote.SocialTopicDataSource;
import com.tordaren.sport.rujun.data.remote.SocialUserDataSource;

import java.util.ArrayList;
import java.util.Locale;

public class PersonalHeadView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set by setUserId and sent with both queries.
     */
    private String mUserId;
    private ImageView mIvBg;
    private ImageView mIvHead;
    private TextView mTvLocCity;
    private TextView mTvUserName;
    private TextView mTvSignature;
    private TextView mIvSetting;
    private TextView mTvDuration;
    private TextView mTvTimes;
    private TextView mTvDis;
    LinearLayout mNameLy;

    private SocialTopicDataSource mDataSource;
    private SocialUserDataSource mUserDataSource;

    /**
     * The last non-null profile passed to refreshView; it stays null until a profile arrives, and
     * showBig does nothing while it is null.
     */
    private SocialUserApi.ResultUserInfo mData;

    public PersonalHeadView(Context context) {
        this(context, null);
    }

    public PersonalHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hy_personal_head_layout, this, true);
        mNameLy = view.findViewById(R.id.rl_name_ly);
        mIvBg = view.findViewById(R.id.iv_bg);
        mIvHead = view.findViewById(R.id.iv_head);
        mIvHead.setOnClickListener(this);
        mTvLocCity = view.findViewById(R.id.tv_user_loc_city);
        mTvUserName = view.findViewById(R.id.tv_user_name);
        mTvSignature = view.findViewById(R.id.tv_signature);

        Typeface typeface = FontUtil.getDINAlternateBoldFont(getContext());
        mTvDis = view.findViewById(R.id.tv_distance_value);
        mTvDis.setTypeface(typeface);
        mTvDuration = view.findViewById(R.id.tv_duration_value);
        mTvDuration.setTypeface(typeface);
        mTvTimes = view.findViewById(R.id.tv_times_value);
        mTvTimes.setTypeface(typeface);
        // The back button finishes the host only when the context is an Activity; with any other
        // context, a tap does nothing.
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mIvSetting = view.findViewById(R.id.iv_setting);
        mIvSetting.setOnClickListener(this);
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
        // The settings button is visible only when the given id equals the app's own user id, that
        // is, on the user's own profile.
        if (HYApp.getInstance().getmUserId().equals(userId)) {
            mIvSetting.setVisibility(VISIBLE);
        } else {
            mIvSetting.setVisibility(GONE);
        }
    }

    /**
     * A null profile hides the name row and keeps the previous mData.
     */
    public void refreshView(SocialUserApi.ResultUserInfo param) {
        if (param != null) {
            mData = param;
            mTvLocCity.setText(param.getUserArea());
            mTvUserName.setText(param.getUserName());
            mTvSignature.setText(param.getUserSignature());
            Log.i("dk_quest", "getUserArea:"+param.getUserArea()+",getUserSignature:"+param.getUserSignature());
            GlideUtils.displayImageRound(getContext(), mIvHead, param.getUserAvatar());
            // A sex value of 0 selects the woman icon and any other value the man icon, placed to
            // the right of the name.
            if (param.getUserSex() == 0) {
                mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_icon_woman, 0);
            } else {
                mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_icon_man, 0);
            }
            mNameLy.setVisibility(VISIBLE);
        } else {
            mNameLy.setVisibility(GONE);
        }
    }

    public void refreshUserSportData(UserSportDataBean param) {
        if (param == null) {
            Log.i("dk_query", "queryUserSportData -> refreshUserSportData param:" + param);
            return;
        }

//        ------------------------------------距离显示  start --------------------------------------

        long distance = param.getActivityDistance();
        // Each branch divides by 100000 to get the shown value. At 1000000000 and above, the value
        // is shown in units of 10000 with a "w" suffix, so 1500000000 becomes "1.5w". Above
        // 10000000, it is rounded to a whole number, so 12345678 becomes 123. Otherwise it shows
        // two decimals, so 250000 becomes "2.50". The decimal separator follows the default
        // locale.
        if (distance >= 1000000000) {
            mTvDis.setText(String.format(Locale.getDefault(), "%.1f", distance/1000000000f) + "w");
        } else if (distance > 10000000) {
            mTvDis.setText(String.valueOf(Math.round(distance/100000f)));
        } else {
            mTvDis.setText(String.format(Locale.getDefault(), "%.2f", distance/100000f));
        }

//        ------------------------------------时间规整 start ---------------------------------------
        long min = param.getActivityDuration() / 60;
        // From 10000 upward, the value is shown in units of 10000 with two decimals and a "W"
        // suffix, so 12345 becomes "1.23W".
        if (min >= 10000) {
            mTvDuration.setText(String.format(Locale.getDefault(), "%.2f", min/10000f) + "W");
        } else {
            mTvDuration.setText(String.valueOf(min));
        }
        Log.i("dk_query", "queryUserSportData -> refreshUserSportData distance:" + distance + ",minutes:" + min);
//        ------------------------------------次数规整  start --------------------------------------
        mTvTimes.setText(String.valueOf(param.getActivityNumber()));
    }

    /**
     * sport data is requested in both callbacks, so a failed profile query does not block the
     * sport figures.
     */
    private void queryUserInfo() {
        if (mDataSource == null) {
            mDataSource = new SocialTopicDataSource();
        }
        // The data source is created on the first call and reused on later calls.
        mDataSource.queryUserInfo(mUserId,
                new DataSource.DataSourceCallback<SocialUserApi.ResultUserInfo>() {
                    @Override
                    public void onSuccess(SocialUserApi.ResultUserInfo param) {
                        refreshView(param);
                        queryUserSportData();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        queryUserSportData();
                    }
                });
    }

    private void queryUserSportData() {
        if (mUserDataSource == null) {
            mUserDataSource = new SocialUserDataSource();
        }
        mUserDataSource.queryUserSportData(mUserId, new DataSource.DataSourceCallback<UserSportDataBean>() {
            @Override
            public void onSuccess(UserSportDataBean param) {
                Log.i("dk_query", "queryUserSportData -> onSuccess mUserId:" + mUserId);
                refreshUserSportData(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.i("dk_query", "queryUserSportData -> onFail mUserId:" + mUserId + ",errCode:" + errCode + ",errMsg:" + errMsg);
            }
        });
    }

    public void requestHeadData() {
        queryUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_head:
                showBig();
                break;
            case R.id.iv_setting:
                Navigator.overlay(getContext(), UserInfoActivity.class);
                break;
        }
    }

    /**
     * Returns early when there is no profile yet or its avatar is empty. Otherwise it opens the
     * image viewer with a one-element list under the "image_data" extra.
     */
    private void showBig() {
        if (mData == null || TextUtils.isEmpty(mData.getUserAvatar())) {
            return;
        }
        ArrayList<String> jobs = new ArrayList<String>();
        jobs.add(mData.getUserAvatar());
        Intent intent = new Intent(getContext(), DisplayImageActivity.class);
        intent.putExtra("image_data", jobs);
        getContext().startActivity(intent);
    }

}
