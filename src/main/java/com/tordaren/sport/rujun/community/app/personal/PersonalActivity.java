/*
 * Shows a user's profile page: a header filled from an IUser, a collapsing app bar whose scroll
 * fades in the title background, and a content area holding either a tabbed pager of two
 * DynamicFragment pages or a single DynamicFragment. The clickable header views share the
 * presenter as their click listener, and the presenter drives the page through setUser,
 * setBackground and the two show methods, which also fill the list field. Header heights are
 * measured once in a pre-draw pass, and after that each app bar offset pushes a new empty-area top
 * to every DynamicFragment in the list. getCustomContentView must have run before the other
 * methods, since they use the views it looks up.
 */
package com.tordaren.sport.rujun.community.app.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayoutHelper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseActivity;
import com.tordaren.sport.rujun.community.FragmentPagerAdapterImp;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicFragment;
import com.tordaren.sport.rujun.community.beans.DynamicType;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.Gender;
import com.tordaren.sport.rujun.community.beans.ILocation;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakRunnable;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseActivity<PersonPresenter> {

    /**
     * Packs the user id under the "userId" key and hands the bundle to Tools.startActivity to open
     * this page.
     */
    public static void startActivity(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        Tools.startActivity(context, PersonalActivity.class, bundle);
    }

    @Override
    protected PersonPresenter newPresenter() {
        return new PersonPresenter(this, new PersonModel());
    }

    private RelativeLayout personal_title_layout;
    private View activity_personal_des;
    /**
     * Height of the description block minus the y60 dimension, set in the pre-draw pass; it is the
     * scroll distance over which the title background goes from transparent to fully opaque.
     */
    private int    activity_personal_des_height_whitout;
    private int layoutHeight;
    /**
     * Top of the empty area before any scrolling: the whole layout height minus
     * activity_personal_des_height_whitout; scrolling adds the absolute offset to it.
     */
    private int initEmptyTop;
    /**
     * Title bar color, parsed once in onCreate; only its red, green and blue parts are used, while
     * the alpha comes from the scroll offset.
     */
    private int parseColor;
    private View       personal_edit;
    private TextView   personal_follow_btn;
    private View       personal_change_bg;
    private ImageView  personal_bg;
    private TextView   personal_distance;
    private TextView   personal_duration;
    private TextView   personal_dynamic;
    private TextView   personal_fans;
    private TextView   personal_follow;
    private ImageView  personal_gender;
    private ImageView  personal_icon;
    private TextView   personal_location;
    private TextView   personal_name;
    private TextView   personal_number;
    private TextView   personal_signature;
    private FrameLayout activity_personal_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serNavBarVisible(false);
        parseColor = Color.parseColor("#121212");
    }

    /**
     * Last offset handled, so repeated callbacks with the same offset do no work.
     */
    int                lastYOffset                 = 0;
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (lastYOffset == verticalOffset)
                return;
            lastYOffset = verticalOffset;
            int   offsetAbs       = Math.abs(verticalOffset);
            // Alpha grows linearly with scroll distance and is clamped at 1. Example: with
            // activity_personal_des_height_whitout 400, an offset of -100 gives 0.25, so alpha 63
            // (255 * 0.25 truncated); an offset of -500 gives 1.25, clamped to 1, so alpha 255.
            float alphaPercentage = offsetAbs * 1.0f / activity_personal_des_height_whitout;
            alphaPercentage = alphaPercentage > 1.0f ? 1.0f : alphaPercentage;
            personal_title_layout.setBackgroundColor(offsetColor(parseColor,alphaPercentage));
            // Moves the empty-area top down by the distance the header has scrolled, e.g.
            // initEmptyTop 1340 and offset -100 give 1440.
            offsetEmptyTop(initEmptyTop + offsetAbs);
        }

        // Keeps the color's red, green and blue and replaces its alpha with 255 * alpha, truncated
        // to an int.
        private int offsetColor(int color, float alpha) {
            return Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
        }
    };

    /**
     * Fragments currently in the content area; the show methods clear and refill it, and
     * offsetEmptyTop walks it.
     */
    List<Fragment> list = new ArrayList<>();
    /**
     * Forwards the new empty-area top to each DynamicFragment in the list and skips other fragment
     * types; while the list is empty the call does nothing.
     */
    void offsetEmptyTop(int currentFitVisibleHeight) {
        if (!list.isEmpty()) {
            for (Fragment fragment : list) {
                if (fragment instanceof DynamicFragment) {
                    ((DynamicFragment) fragment).offsetEmptyTop(currentFitVisibleHeight);
                }
            }
        }
    }

    @Override
    protected View getCustomContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_personal, null);
        // The back button and the other clickable views below all route to the presenter as one
        // shared click listener.
        inflate.findViewById(R.id.personal_back).setOnClickListener(presenter);
        personal_title_layout = inflate.findViewById(R.id.personal_title_layout);
        AppBarLayout appBarLayout = inflate.findViewById(R.id.mAppBarLayout);
        // 监听顶部 偏移量
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        activity_personal_des = inflate.findViewById(R.id.activity_personal_des);
        // Heights are known only after layout, so they are read just before the first draw; the
        // listener removes itself so the measurement and the initial offset run once.
        activity_personal_des.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layoutHeight = inflate.getHeight();
                int emptyHeight = getResources().getDimensionPixelSize(R.dimen.y60);
                int allHeight = activity_personal_des.getHeight();
                // Example: a description height of 700 and a y60 dimension of 120 give 580; with a
                // layout height of 1920 the initial empty top is 1920 - 580 = 1340.
                activity_personal_des_height_whitout = allHeight - emptyHeight;
                activity_personal_des.getViewTreeObserver().removeOnPreDrawListener(this);
                // 初始空白区域顶部高度
                initEmptyTop = layoutHeight - activity_personal_des_height_whitout;
                // 按初始高度偏移空白区域顶部
                offsetEmptyTop(initEmptyTop);
                // Returning false cancels this draw pass.
                return false;
            }
        });

        //获取各个组件
        personal_edit = inflate.findViewById(R.id.personal_edit);
        personal_follow_btn = inflate.findViewById(R.id.personal_follow_btn);
        personal_change_bg = inflate.findViewById(R.id.personal_change_bg);
        personal_bg = inflate.findViewById(R.id.personal_bg);
        personal_distance = inflate.findViewById(R.id.personal_distance);
        personal_duration = inflate.findViewById(R.id.personal_duration);
        personal_dynamic = inflate.findViewById(R.id.personal_dynamic);
        personal_fans = inflate.findViewById(R.id.personal_fans);
        personal_follow = inflate.findViewById(R.id.personal_follow);
        personal_gender = inflate.findViewById(R.id.personal_gender);
        personal_icon = inflate.findViewById(R.id.personal_icon);
        personal_location = inflate.findViewById(R.id.personal_location);
        personal_name = inflate.findViewById(R.id.personal_name);
        personal_number = inflate.findViewById(R.id.personal_number);
        personal_signature = inflate.findViewById(R.id.personal_signature);

        //添加监听
        personal_change_bg.setOnClickListener(presenter);
        personal_fans.setOnClickListener(presenter);
        personal_follow.setOnClickListener(presenter);
        personal_edit.setOnClickListener(presenter);
        personal_follow_btn.setOnClickListener(presenter);

        //找出容器
        activity_personal_content = inflate.findViewById(R.id.activity_personal_content);
        return inflate;
    }

    /**
     * Fills the header from user; a null user is logged and ignored, leaving the views as they
     * were. isCurrent switches between the own-profile form (editable signature, change-background
     * and edit controls shown, follow button gone) and the form for another user.
     */
    public void setUser(IUser user, boolean isCurrent) {
        if (user == null) {
            LogUtils.w("user == null");
            return;
        }
        String name = user.getName();
        String background = user.getBackground();
        String signature = user.getSignature();
        long countOfDynamic = user.getCountOfDynamic();
        long countOfFans = user.getCountOfFans();
        long countOfFollow = user.getCountOfFollow();
        long countOfSport = user.getCountOfSport();
        long durationOfSport = user.getDurationOfSport();
        Gender gender = user.getGender();
        String icon = user.getIcon();
        ILocation location = user.getLocation();
        // Location shows as province•city, or stays empty when the user has no location.
        String convertLocation = "";
        if (location != null) {
            convertLocation = location.getProvince() + "•" + location.getCity();
        }
        long numberOfSport = user.getNumberOfSport();

        personal_name.setText(TextUtils.isEmpty(name) ? "" : name);
        personal_dynamic.setText(Tools.convertCount(countOfDynamic));
        personal_fans.setText(Tools.convertFans(countOfFans));
        personal_follow.setText(Tools.convertFollow(countOfFollow));
        personal_distance.setText(Tools.convertDistanceByWeekly(countOfSport));
        personal_duration.setText(Tools.convertDurationByWeekly(durationOfSport));

        // Any gender other than WOMAN, null included, shows the man icon.
        personal_gender.setImageResource(Gender.WOMAN.equals(gender) ?
                R.mipmap.common_icon_woman : R.mipmap.common_icon_man);

        Tools.displayImageCircle(personal_icon, icon);
        personal_location.setText(convertLocation);
        personal_name.setText(TextUtils.isEmpty(name) ? "" : name);
        personal_number.setText(String.valueOf(numberOfSport));

        // On the own profile the signature gets an edit icon and the presenter as click listener,
        // and an empty signature shows a self prompt; for others an empty signature shows a none
        // text and the icon is removed.
        if (isCurrent) {
            //添加签名【编辑】的监听，处理编辑签名的操作
            personal_signature.setText(TextUtils.isEmpty(signature) ? getString(R.string.personal_signature_self) : signature);
            personal_signature.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_icon_edit, 0);
            personal_signature.setOnClickListener(presenter);
        } else {
            personal_signature.setText(TextUtils.isEmpty(signature) ? getString(R.string.personal_signature_none) : signature);
            personal_signature.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        //设置背景
        if (isCurrent)
            personal_change_bg.setVisibility(View.VISIBLE);
        else
            personal_change_bg.setVisibility(View.INVISIBLE);
        Tools.displayImage(personal_bg,
                background,
                R.mipmap.gerenzhuye_bg_touxiangbg);

        //设置【编辑】 是否可见
        personal_edit.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);

        //设置【关注按钮】
        FollowState state = user.getFollowState();
        // The follow button shows the state's text and is selected when the user is not followed;
        // it is removed from layout entirely on the own profile.
        personal_follow_btn.setText(state.getText());
        personal_follow_btn.setSelected(!state.isFollowed());
        personal_follow_btn.setVisibility(isCurrent ? View.GONE : View.VISIBLE);
    }

    /**
     * Forwards a tap from a second view to the presenter as if the fans count itself were tapped,
     * so both share one handling path.
     */
    public void onFansAssistClick(View v) {
        presenter.onClick(personal_fans);
    }

    /**
     * Same forwarding as above, for the follow count.
     */
    public void onFollowAssistClick(View v) {
        presenter.onClick(personal_follow);
    }

    /**
     * Own-profile content: inflates a tab layout and pager into the container and pages two
     * DynamicFragments for the user, PERSONAL first and COLLECT second; the list is cleared first
     * so offsetEmptyTop reaches only these two.
     */
    public void showSelfContentView(String userId) {
        list.clear();
        View view = getLayoutInflater().inflate(R.layout.personal_self_content,
                null);
        activity_personal_content.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TabLayout tabLayout = view.findViewById(R.id.personal_tabLayout);
        ViewPager viewPager = view.findViewById(R.id.personal_viewPager);
        list.add(DynamicFragment.newInstance(DynamicType.PERSONAL, userId));
        list.add(DynamicFragment.newInstance(DynamicType.COLLECT, userId));
        viewPager.setAdapter(new FragmentPagerAdapterImp(getSupportFragmentManager(),list));
        TabLayoutHelper.setupWithViewPager(tabLayout, viewPager);
    }

    /**
     * Other user's content: a single PERSONAL DynamicFragment added straight into the container by
     * a fragment transaction, with no tabs; it is kept in the list so it still receives empty-area
     * offsets.
     */
    public void showPersonalContentView(String userId) {
        list.clear();
        DynamicFragment dynamicFragment = DynamicFragment.newInstance(DynamicType.PERSONAL, userId);
        list.add(dynamicFragment);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_personal_content, dynamicFragment)
                .commit();
    }

    /**
     * Shows a newly chosen background material's URL in personal_bg; a null material is ignored.
     */
    public void setBackground(Material material) {
        if (material == null) return;
        Tools.displayImage(personal_bg,
                material.getUrl(),
                R.mipmap.gerenzhuye_bg_touxiangbg);
    }

    @Override
    protected String getCustomTitle() {
        return "";
    }

    /**
     * Runnable built on WeakRunnable around this activity; when run it hides the change-background
     * control of the activity it receives.
     */
    static class DelayedGone extends WeakRunnable<PersonalActivity> {

        public DelayedGone(PersonalActivity personalActivity) {
            super(personalActivity);
        }

        @Override
        public void onRun(PersonalActivity ref) {
            ref.personal_change_bg.setVisibility(View.INVISIBLE);
        }
    }
}
