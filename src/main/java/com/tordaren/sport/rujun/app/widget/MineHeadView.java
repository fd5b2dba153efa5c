/*
 * Builds the account header: it inflates a layout and fills avatar, name and usage time from the
 * app's cached user, and sets up four entry items, each with a dot. requestHeadData makes two
 * independent requests, one for community counts and one for the user profile, and the profile
 * result is written back into the cached user and saved locally. refreshMessageHint switches a
 * hint strip between two messages or hides it. setHeadItemDatas must run before onItemClick or
 * refreshHeadItemDot, because both index mData by entry position, and the dots depend on that same
 * order.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.QuestionnaireActivity;
import com.tordaren.sport.rujun.app.activity.setting.bonus.BonusDetailActivity;
import com.tordaren.sport.rujun.app.activity.social.WatchFaceActivity;
import com.tordaren.sport.rujun.app.service.NotificationObserver;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.common.RedTipUtil;
import com.tordaren.sport.rujun.common.SettingInitUtil;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.app.myTeam.MyTeamActivity;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.data.api.SocialUserApi;
import com.tordaren.sport.rujun.data.model.setting.SettingBean;
import com.tordaren.sport.rujun.data.remote.SocialTopicDataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MineHeadView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = MineHeadView.class.getSimpleName();
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mDynamic;
    private TextView mFollow;
    private TextView mFans;
    private TextView mTvPoint;
    private LinearLayout mTvPointLy;
    private ImageView mIntegralDot;
    private ImageView mCommunityDot;
    private ImageView mQuestionnaireDot;
    private ImageView mDialDot;
    /**
     * Holds the dots in the same order as the positions 0 to 3 that onClick passes to onItemClick,
     * so index i of mData drives mItemDots[i].
     */
    private ImageView[] mItemDots;

    /**
     * Created lazily on the first requestHeadData call and reused on later calls.
     */
    private SocialTopicDataSource mDataSource;
    private TextView mTvUseTime;
    /**
     * Created in init, so it is bound to the looper of the thread that builds the view, and the
     * community callback posts its view updates through it.
     */
    private Handler mHandler;

    public MineHeadView(Context context) {
        this(context, null);
    }

    public MineHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The Handler must exist before any request can call back, so it is created first.
        mHandler = new Handler();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.hy_settting_head_view, this, true);
        inflate.findViewById(R.id.iv_head_ly).setOnClickListener(this);
        mIvHead = inflate.findViewById(R.id.iv_head);
        mTvName = inflate.findViewById(R.id.tv_user_name);
        // If getmUser() returns null, the chained calls throw; the catch logs the error and leaves
        // the avatar and name unset instead of failing inflation.
        try {
            GlideUtils.displayImageRound(getContext(), mIvHead, HYApp.getInstance().getmUser().getUserAvatar());
            mTvName.setText(HYApp.getInstance().getmUser().getUserName());
        } catch (Exception e) {
            HYLog.e(TAG, "mUser is null!");
        }
        mTvPointLy = inflate.findViewById(R.id.tv_point_ly);
        mTvPoint = inflate.findViewById(R.id.tv_point);
        mTvUseTime = inflate.findViewById(R.id.tv_use_time);

        // This uses the hy_sport_history_time string, while requestHeadData later rewrites the
        // same view with hy_sport_history_time1.
        if (HYApp.getInstance().getmUser() != null) {
            mTvUseTime.setText(getContext().getString(R.string.hy_sport_history_time, HYApp.getInstance().getmUser().getDifferFromRegister(TimeUtil.getCurDateTime())));
        }
        mDynamic = inflate.findViewById(R.id.mine_head_community_dynamic);
        mFollow = inflate.findViewById(R.id.mine_head_community_follow);
        mFans = inflate.findViewById(R.id.mine_head_community_fans);
        inflate.findViewById(R.id.hy_mine_my_integral).setOnClickListener(this);
        inflate.findViewById(R.id.hy_mine_community).setOnClickListener(this);
        inflate.findViewById(R.id.hy_mine_questionnaire).setOnClickListener(this);
        inflate.findViewById(R.id.hy_mine_dial).setOnClickListener(this);


        mIntegralDot = inflate.findViewById(R.id.hy_mine_my_integral_dot);
        mCommunityDot = inflate.findViewById(R.id.hy_mine_community_dot);
        mQuestionnaireDot = inflate.findViewById(R.id.hy_mine_questionnaire_dot);
        mDialDot = inflate.findViewById(R.id.hy_mine_dial_dot);

        // Putting the dots in this array fixes their order; onClick and refreshHeadItemDot both
        // depend on that order.
        mItemDots = new ImageView[]{mIntegralDot, mCommunityDot, mQuestionnaireDot, mDialDot};

        Typeface typeface = FontUtil.getFontSemiBold(getContext());
        mDynamic.setTypeface(typeface);
        mFollow.setTypeface(typeface);
        mFans.setTypeface(typeface);
    }

    public View getPointView() {
        return findViewById(R.id.hy_mine_my_integral);
    }

    public View getWatchView() {
        return findViewById(R.id.hy_mine_dial);
    }

    public void refreshData() {
        refreshMessageHint();
    }

    /**
     * The community request and the profile request run independently, so either can finish first;
     * a failure in one still lets the other update its views.
     */
    public void requestHeadData() {
        CommunityManager.getInstance()
                .getUserInfo(HYApp.getInstance().getmUserId(), new Callback<UserCommunity>() {
                    @Override
                    public void onSuccess(final UserCommunity data) {
                        // The counts are posted through mHandler because the text views must be
                        // updated on the thread that owns them.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDynamic.setText(String.valueOf(data.getTrendsNum()));
                                mFollow.setText(String.valueOf(data.getFollowNum()));
                                mFans.setText(String.valueOf(data.getFansNum()));
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });

        if (mDataSource == null) {
            mDataSource = new SocialTopicDataSource();
        }
        if (HYApp.getInstance().getmUser() != null) {
            mTvUseTime.setText(getContext().getString(R.string.hy_sport_history_time1, HYApp.getInstance().getmUser().getDifferFromRegister(TimeUtil.getCurDateTime())));
        }
        mDataSource.queryUserInfo(HYApp.getInstance().getmUserId(),
                new DataSource.DataSourceCallback<SocialUserApi.ResultUserInfo>() {
                    @Override
                    public void onSuccess(SocialUserApi.ResultUserInfo param) {
                        // A null result changes nothing; only a non-null profile updates the views
                        // and the cached user.
                        if (param != null) {
                            List<String> date = TimeUtil.parseDate(param.getUserBirthday());
                            // The age falls back to 24 unless the parsed birthday has exactly
                            // three parts; then only the year part is used.
                            int age = 24;
                            if (date.size() == 3) {
                                int iYear = ParseUtil.StrToInt(date.get(0));
                                // A year below 1901 is raised to 1901 before subtracting; for
                                // example, a year part of 1850 is treated as 1901.
                                if (iYear < 1901) {
                                    iYear = 1901;
                                }
                                Calendar cal = Calendar.getInstance();
                                age = cal.get(Calendar.YEAR) - iYear;
                            }
                            // The try covers a null cached user: setUserAge would throw there, and
                            // the avatar, name and local save after it would be skipped.
                            try {
                                HYLog.i("uploadAdatarImage", "queryUserInfo headUrl:" + param.getUserAvatar());
                                HYLog.i("uploadAdatarImage", "queryUserInfo userBackgroundUrl:" + param.getUserBackground());
                                HYApp.getInstance().getmUser().setUserAge(age);
                                GlideUtils.displayImageRound(getContext(), mIvHead, param.getUserAvatar());
                                mTvName.setText(param.getUserName());
                                HYApp.getInstance().getmUser().setUserAvatar(param.getUserAvatar());
                                AccountRepository.getInstance().saveUserLocal(HYApp.getInstance().getmUser());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    public void refreshMessageHint() {
        // When isEnabled returns false, the lock message is shown; the service check is reached
        // only when it returns true.
        if (!AndroidUtils.isEnabled(getContext())) {
            mTvPointLy.setVisibility(VISIBLE);
            mTvPoint.setText(R.string.hy_mine_notification_lock);
        } else {
            // The running-service check uses the canonical class name of NotificationObserver. If
            // the service is running, the whole hint strip is hidden.
            if (!AndroidUtils.isServiceRunning(getContext(), NotificationObserver.class.getCanonicalName())) {
                mTvPoint.setText(R.string.hy_ntf_service_error);
                mTvPointLy.setVisibility(VISIBLE);
            } else {
                mTvPointLy.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four items maps to a fixed position: 0 for integral, 1 for community, 2 for
        // questionnaire and 3 for dial. onItemClick looks up that position in mData.
        switch (v.getId()){
            case R.id.iv_head_ly:
                IntentUtils.jumpToUser(getContext(), HYApp.getInstance().getmUserId());
                break;
            case R.id.hy_mine_my_integral:
                onItemClick(0);
                break;
            case R.id.hy_mine_community:
                onItemClick(1);
                break;
            case R.id.hy_mine_questionnaire:
                onItemClick(2);
                break;
            case R.id.hy_mine_dial:
                onItemClick(3);
                break;
            default:
        }
    }

    /**
     * Starts empty, so any onItemClick before setHeadItemDatas throws IndexOutOfBoundsException.
     */
    private List<SettingBean> mData = new ArrayList<>();

    public void setUserName(String nickname) {
        mTvName.setText(nickname);
    }

    public void setHeadItemDatas(){
        mData = SettingInitUtil.getHeadData();
    }

    /**
     * The action depends on the id stored at this position, not on the position itself. For ids
     * 502 and 503, a red tip with status 1 is cancelled before the activity opens. Ids that match
     * no case do nothing.
     */
    public void onItemClick(int position) {

        switch (mData.get(position).getId()) {
            case 502:
                if (1 == RedTipUtil.getRedTipStatus(502L)) {
                    RedTipUtil.cancelRedTip(502L);
                }
                Navigator.overlay(getContext(), BonusDetailActivity.class);
                break;
            case 503:
                if (1 == RedTipUtil.getRedTipStatus(503L)) {
                    RedTipUtil.cancelRedTip(503L);
                }
                Navigator.overlay(getContext(), WatchFaceActivity.class);
                break;
            case 601:
                Navigator.overlay(getContext(), MyTeamActivity.class);
                break;
            case 90005:
                Navigator.overlay(getContext(), QuestionnaireActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The loop runs over mData, so mData must hold at most four entries to stay within mItemDots.
     * A dot shows only when the red-tip status of its entry's id is 1.
     */
    public void refreshHeadItemDot(){
        for (int i = 0; i < mData.size(); i++) {
            if (RedTipUtil.getRedTipStatus(mData.get(i).getId()) == 1) {
                mItemDots[i].setVisibility(VISIBLE);
            } else {
                mItemDots[i].setVisibility(GONE);
            }
        }
    }
}
