/*
 * Shows one team event: cover, topic, place, time span, team, text, a sign-up button and a strip
 * of people who joined. It can be opened with only an event ID or with a full event object, under
 * different bundle keys. The presenter made by newPresenter receives clicks on the button, the
 * join area, the nav menu icon and joined users, and setup and disableBtn fill or lock the page.
 * The views are bound in getCustomContentView, so setup, updateJoinUI and disableBtn depend on it
 * having run.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailLikeAdapter;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class TeamEventsDetailsActivity extends BaseActivity2<TeamEventsPresenter, ITeamEvents> {

    /**
     * Opens by ID under "teamEventId", while the other overload passes the whole event under
     * "teamEvents"; the two keys differ.
     */
    public static void startActivity(Context context, long eventsId) {
        Bundle bundle = new Bundle();
        bundle.putLong("teamEventId", eventsId);
        Tools.startActivity(context, TeamEventsDetailsActivity.class, bundle);
    }

    public static void startActivity(Context context, ITeamEvents teamEvents) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teamEvents", teamEvents);
        Tools.startActivity(context, TeamEventsDetailsActivity.class, bundle);
    }

    private ImageView team_events_bg;//背景图
    private TextView team_events_topic;//主题
    private TextView team_events_location;//地址
    private TextView team_events_time;//时间
    private TextView team_events_team;//俱乐部
    private TextView team_events_content;//内容
    private TextView team_events_action;//报名
    /**
     * Starts with no data; updateJoinUI fills it with at most five joined users.
     */
    private DynamicDetailLikeAdapter dynamicDetailLikeAdapter = new DynamicDetailLikeAdapter(null);
    private View dynamic_detail_like_have;
    private TextView dynamic_detail_like_no;
    private TextView dynamic_detail_like_text;

    private void updateJoinUI(int joinCount, List<IUser> users) {
        // The shown count is never below the number of users in the list: a reported count of 3
        // with 7 users shows 7, and a null list counts as 0.
        int joinSize = users == null ? 0 : users.size();
        if (joinCount < joinSize) joinCount = joinSize;
        dynamic_detail_like_have.setVisibility(joinCount > 0 ? View.VISIBLE : View.GONE);
        dynamic_detail_like_no.setVisibility(joinCount > 0 ? View.GONE : View.VISIBLE);
        dynamic_detail_like_text.setText(getString(R.string.how_many_people_join, Tools.convertCountByW(joinCount)));
        // The avatar strip is rebuilt only when there are users to show, and it is cleared first
        // so new data does not add to the old entries.
        if (joinCount > 0 && null != users && !users.isEmpty()) {
            dynamicDetailLikeAdapter.getData().clear();
            List<IUser> subUsers;
            // Caps the strip at five avatars: with 8 users only the first five appear, while the
            // text still shows at least 8.
            if (users.size() > 5) {
                subUsers = users.subList(0, 5);
            } else {
                subUsers = users;
            }
            dynamicDetailLikeAdapter.addData(subUsers);
            dynamicDetailLikeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected com.tordaren.sport.rujun.community.app.settings.TeamEventsPresenter newPresenter() {
        return new com.tordaren.sport.rujun.community.app.settings.TeamEventsPresenter(this, new com.tordaren.sport.rujun.community.app.settings.TeamEventsModel());
    }

    @Override
    protected View getCustomContentView() {
        View layout = getLayoutInflater().inflate(R.layout.activity_team_events_detail, null);
        team_events_bg = layout.findViewById(R.id.team_events_bg);
        team_events_topic = layout.findViewById(R.id.team_events_topic);
        team_events_location = layout.findViewById(R.id.team_events_location);
        team_events_time = layout.findViewById(R.id.team_events_time);
        team_events_team = layout.findViewById(R.id.team_events_team);
        team_events_content = layout.findViewById(R.id.team_events_content);
        team_events_action = layout.findViewById(R.id.team_events_action);
        team_events_action.setOnClickListener(presenter);
        //报名
        View team_events_join_layout = layout.findViewById(R.id.team_events_join_layout);
        team_events_join_layout.setBackgroundColor(Color.parseColor("#121212"));
        initTeam_events_join_layout(team_events_join_layout);
        return layout;
    }

    private void initTeam_events_join_layout(View team_events_join_layout) {
        //列表
        RecyclerView dynamic_detail_like_recyclerView = team_events_join_layout.findViewById(R.id.dynamic_detail_like_recyclerView);
        // Avatars run in one horizontal row.
        dynamic_detail_like_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //暂无人报名
        dynamic_detail_like_have = team_events_join_layout.findViewById(R.id.dynamic_detail_like_have);
        dynamic_detail_like_no = team_events_join_layout.findViewById(R.id.dynamic_detail_like_no);
        dynamic_detail_like_no.setText(R.string.join_hint);
        //报名人数
        dynamic_detail_like_text = team_events_join_layout.findViewById(R.id.dynamic_detail_like_text);
        // Taps on the area that holds joined users go to the presenter.
        dynamic_detail_like_have.setOnClickListener(presenter);
        //注意这里对子item点击的处理
        dynamic_detail_like_recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter heroView, View view, int position) {
                //跳转用户主页
                Object data = heroView.getItem(position);
                // Only IUser items open a user page; other item types are ignored.
                if (data instanceof IUser) presenter.jump2UserDetail((IUser) data);
            }
        });
        dynamic_detail_like_recyclerView.setAdapter(dynamicDetailLikeAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image resource ID is reused as the view ID, so the shared click listener has a fixed
        // ID by which to tell this nav icon apart.
        View rightView = newNavImageView(R.mipmap.nav_icon_other);
        rightView.setId(R.mipmap.nav_icon_other);
        addView2NavMenu(rightView);
        rightView.setOnClickListener(presenter);
    }


    @Override
    protected String getCustomTitle() {
        return getString(R.string.team_events_details);
    }


    public void setup(ITeamEvents eventsById) {
        String img = eventsById.getCover();
        //设置背景图
        Tools.displayImage(team_events_bg, img);
        //设置主题
        String topic = eventsById.getTopic();
        team_events_topic.setText(TextUtils.isEmpty(topic) ? "" : topic);
        //设置地址
        String location = eventsById.getLocationSrt();
        team_events_location.setText(TextUtils.isEmpty(location) ? "" : location);
        //设置时间
        String startTimeStr = eventsById.getStartTimeStr();
        String stopTimeStr = eventsById.getStopTimeStr();
        // Both times are reformatted with the event date format and joined with a hyphen.
        startTimeStr = Tools.parserDate(startTimeStr, Tools.simpleDateFormatByEvent);
        stopTimeStr = Tools.parserDate(stopTimeStr, Tools.simpleDateFormatByEvent);
        team_events_time.setText(startTimeStr + "-" + stopTimeStr);
        //设置俱乐部
        String teamName = eventsById.getTeamName();
        team_events_team.setText(TextUtils.isEmpty(teamName) ? "" : teamName);
        //设置内容
        String eventContent = eventsById.getEventContent();
        team_events_content.setText(TextUtils.isEmpty(eventContent) ? "" : eventContent);
        //设置报名按钮
        ITeamEvents.State state = eventsById.getState();
        // The button is enabled only in the APPLY_NOT state; in every other state it shows that
        // state's text on a disabled button.
        team_events_action.setEnabled(ITeamEvents.State.APPLY_NOT.equals(state));
        team_events_action.setText(state.text());
        // When the event has no positive ID the button is hidden but keeps its space, so the
        // layout does not shift.
        team_events_action.setVisibility(eventsById.getIdByI() > 0 ? View.VISIBLE : View.INVISIBLE);
        //报名UI
        ArrayList<IUser> joinList = eventsById.getJoinList();
        int joinCount = eventsById.getJoinCount();
        // The join count and the join list come from the event separately, and updateJoinUI
        // reconciles them.
        updateJoinUI(joinCount, joinList);
    }

    /**
     * Locks the sign-up button and shows the already-applied text; the null check covers calls
     * made before the content view is built.
     */
    public void disableBtn() {
        if (null != team_events_action) {
            team_events_action.setEnabled(false);
            team_events_action.setText(ITeamEvents.State.APPLY_ALREADY.text());
        }
    }


}
