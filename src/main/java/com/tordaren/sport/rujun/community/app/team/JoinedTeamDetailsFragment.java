/*
 * Shows the details page of a team the user has joined: a header with icon, name, location, id and
 * creation date, an optional notice, a member count with a horizontal avatar strip, a card for the
 * newest weekly, and four tabs whose pages are child fragments keyed by the team id. The team
 * arrives through setup, which stores it and forwards it to the presenter if one exists, and
 * onCreate forwards the stored team again. onCreateView binds the views, sends their clicks to the
 * presenter, builds the tabs and fills the pager and header only when a team was stored, then
 * calls the optional callback with this fragment. The presenter later pushes member data and the
 * newest weekly back through setJoinTeamNumber and setTeamWeekly.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayoutHelper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseFragment;
import com.tordaren.sport.rujun.community.FragmentPagerAdapterImp;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailLikeAdapter;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicFragment;
import com.tordaren.sport.rujun.community.beans.ITeamDetailFragment;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Callback2;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.Arrays;
import java.util.List;

public class JoinedTeamDetailsFragment extends BaseFragment<Object, JoinedTeamDetailsPresenter> implements ITeamDetailFragment {

    private TextView tv_more;
    private View v_line1;
    private TextView tv_team_name;
    private ImageView iv_activity_icon;
    private TextView tv_team_info;
    private TextView tv_team_notice;
    private LinearLayout ll_join_team_number;
    private TextView tv_join_team_number;
    private RecyclerView rv_join_team_number;
    private ConstraintLayout item_team_weekly;
    private TextView tv_time;
    private ImageView iv_weekly_new;

    /**
     * Stays null until setup is called; onCreateView fills the header and pager only when it is
     * set.
     */
    BaseTeamInfo teamInfo;

    @Override
    protected JoinedTeamDetailsPresenter newPresenter() {
        return new JoinedTeamDetailsPresenter(this, new JoinedTeamDetailsModel());
    }

    /**
     * Needs the views bound in onCreateView, which calls it only after binding them.
     */
    public void setTeamDetails(BaseTeamInfo team) {
        Tools.displayImage(iv_activity_icon, team.getIcon());
        tv_team_name.setText(team.getTeamName());
        // Builds three lines: province and city joined with no separator, the team id in the
        // team_settings_num string, then the creation date in the joined_team_detail_date string.
        String str = String.format("%s%s", team.getAddressProvince(), team.getAddressCity()) + "\n"
                + getString(R.string.team_settings_num, String.valueOf(team.getTeamId())) + "\n"
                + getString(R.string.joined_team_detail_date, team.getCreateDate());
        tv_team_info.setText(str);

        // A null or empty notice hides the notice view with GONE, so it takes no space, while the
        // divider goes INVISIBLE and keeps its space.
        if(TextUtils.isEmpty(team.getTeamNotice())){
            tv_team_notice.setVisibility(View.GONE);
            v_line1.setVisibility(View.INVISIBLE);
        }else{
            tv_team_notice.setVisibility(View.VISIBLE);
            v_line1.setVisibility(View.VISIBLE);
            str = getString(R.string.joined_team_detail_notice);
            // The label is wrapped in a colored font tag and the notice text follows it, and both
            // are parsed as HTML in legacy mode.
            str = String.format("<font color = '#FC491A'>"+str+"</font>%s",team.getTeamNotice());
            tv_team_notice.setText(Tools.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = LayoutInflater.from(getActivity()).inflate(R.layout.activity_joined_team_details, null);
        tv_more = viewGroup.findViewById(R.id.tv_more);
        // The presenter is the listener for every clickable view here and chooses its action by
        // view id, so these ids must match its onClick branches.
        viewGroup.findViewById(R.id.community_publish).setOnClickListener(presenter);
        v_line1 = viewGroup.findViewById(R.id.v_line1);
        tv_team_name = viewGroup.findViewById(R.id.tv_team_name);
        tv_team_info = viewGroup.findViewById(R.id.tv_team_info);
        iv_activity_icon = viewGroup.findViewById(R.id.iv_activity_icon);
        tv_team_notice = viewGroup.findViewById(R.id.tv_team_notice);
        ll_join_team_number = viewGroup.findViewById(R.id.ll_join_team_number);
        item_team_weekly = viewGroup.findViewById(R.id.item_team_weekly);
        tv_time = viewGroup.findViewById(R.id.tv_time);
        iv_weekly_new = viewGroup.findViewById(R.id.iv_weekly_new);

        item_team_weekly.setOnClickListener(presenter);
        ll_join_team_number.setOnClickListener(presenter);
        tv_team_notice.setOnClickListener(presenter);
        tv_more.setOnClickListener(presenter);


        // Binds the member count views and gives the avatar list its layout manager; the adapter
        // comes later from setJoinTeamNumber.
        initJoinTeamNumber(viewGroup);

        TabLayout tabLayout = (TabLayout) viewGroup.findViewById(R.id.team_tabLayout);
        ViewPager mViewPager = (ViewPager) viewGroup.findViewById(R.id.team_viewPager);
        // Tabs are added in a fixed order that must match the order of the fragment list given to
        // the pager below.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabItemView(R.string.join_team_tab1)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabItemView(R.string.join_team_tab2)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabItemView(R.string.join_team_tab3)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabItemView(R.string.join_team_tab4)));

        // Without a team the four tabs still appear, but the pager gets no adapter and the header
        // stays empty.
        if (teamInfo != null) {
            int teamId = teamInfo.getTeamId();
            // Each page fragment receives the same team id, widened to long.
            List<Fragment> fragmentList = Arrays.asList(new Fragment[]{
                    DynamicFragment.newInstance((long) teamId),
                    TeamInsideActivityFragment.getInstance((long) teamId),
                    MemberRankingFragment.getInstance((long) teamId),
                    TeamAndTeamFragment.getInstance((long) teamId)
            });
            // Uses the child fragment manager so the pages belong to this fragment rather than to
            // the activity.
            mViewPager.setAdapter(new FragmentPagerAdapterImp(getChildFragmentManager(), fragmentList));
            TabLayoutHelper.setupWithViewPager(tabLayout, mViewPager);
            setTeamDetails(teamInfo);
        }
        // Runs last, after the view is fully built, handing this fragment to whoever registered
        // through setCallback.
        if (fragmentCallback2 != null) {
            fragmentCallback2.callback(this);
        }

        return viewGroup;
    }

    /**
     * Horizontal, not reversed, so the member avatars scroll sideways in one row.
     */
    private void initJoinTeamNumber(View teamRootView) {
        tv_join_team_number = teamRootView.findViewById(R.id.tv_join_team_number);
        rv_join_team_number = teamRootView.findViewById(R.id.rv_join_team_number);
        rv_join_team_number.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * The isAdded check skips updates while the fragment is not attached; each call replaces the
     * avatar adapter with a new one built on members.
     */
    public void setJoinTeamNumber(int userCount, List<UserCommunity> members) {
        if(isAdded()){
            tv_join_team_number.setText(getString(R.string.join_team_number, Tools.convertCountByW(userCount)));
            rv_join_team_number.setAdapter(new DynamicDetailLikeAdapter(members));
        }
    }

    /**
     * Each tab uses this custom layout with its text set from the given string resource.
     */
    View getTabItemView(@StringRes int res) {
        View v = getLayoutInflater().inflate(R.layout.community_tab_item_layout, null);
        ((TextView) v.findViewById(R.id.community_tab_item_text)).setText(res);
        return v;
    }

    /**
     * The weekly card only becomes visible once a weekly arrives; the new badge is set to
     * INVISIBLE rather than GONE so the row keeps its layout.
     */
    public void setTeamWeekly(TeamWeekly teamWeekly) {
        item_team_weekly.setVisibility(View.VISIBLE);
        if(teamWeekly.isNewWeekly()){
            iv_weekly_new.setVisibility(View.VISIBLE);
        }else{
            iv_weekly_new.setVisibility(View.INVISIBLE);
        }
        tv_time.setText(teamWeekly.getTime());
    }

    @Override
    public void setup(BaseTeamInfo data) {
        teamInfo = data;
        if (presenter != null) {
            presenter.setup(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands the stored team to the presenter, whose setup returns at once when it is null.
        super.onCreate(savedInstanceState);
        presenter.setup(teamInfo);
    }

    /**
     * Optional; set through setCallback and checked for null before use in onCreateView.
     */
    Callback2<Fragment> fragmentCallback2;

    @Override
    public void setCallback(Callback2<Fragment> fragmentCallback2) {
        this.fragmentCallback2 = fragmentCallback2;
    }
}
