/*
 * Drives the weekly details screen. It reads the weekly id, team info, team id and the "none" flag
 * from the start bundle and marks the weekly as read. It then either loads the report through the
 * model or fills the screen with placeholder data; the debug flag or "none" selects the
 * placeholder path. A successful load is kept in teamWeekly for the share button. Each server list
 * goes through the matching model convert method before its view setter.
 */
package com.tordaren.sport.rujun.community.app.weekly;

import android.os.Bundle;
import android.view.View;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.TestManager;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeamWeeklyDetailsPresenter extends BasePresenter<TeamWeeklyDetailsActivity, TeamWeeklyDetailsModel> implements View.OnClickListener {

    private boolean isDebug;
    private long weeklyId;
    private TeamWeekly teamWeekly;
    private long teamId;

    public TeamWeeklyDetailsPresenter(TeamWeeklyDetailsActivity view, TeamWeeklyDetailsModel model, boolean isDebug) {
        super(view, model);
        this.isDebug = isDebug;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The bundle is read without a null check, so this screen must be started with extras. The
        // weekly is marked read before any loading, whichever path follows.
        weeklyId = savedInstanceState.getLong("WeeklyId");
        BaseTeamInfo teamInfo = (BaseTeamInfo) savedInstanceState.getSerializable("team");
        TeamWeekly.setNewWeeklyRead(weeklyId);
        teamId = savedInstanceState.getLong("TeamId");
        boolean noInfo = savedInstanceState.getBoolean("none");
        if (!isDebug && !noInfo) {
            view.setupTeamInfoSimple(teamInfo);
            // The callback is bound to the view through WeakViewCallback and receives the view as
            // its first argument, which the body uses for every screen update.
            model.weeklyDetail(weeklyId, new WeakViewCallback<TeamWeeklyDetailsActivity, TeamWeekly>(view) {
                @Override
                public void onSuccess(TeamWeeklyDetailsActivity view, TeamWeekly data) {
                    // Stored for onClick; before this runs, and on the placeholder path,
                    // teamWeekly stays null.
                    teamWeekly = data;
                    view.setupDetailsFirst(teamWeekly.getTotalDistance(),
                            teamWeekly.getTotalTime(),
                            teamWeekly.getTotalLostpower(),
                            teamWeekly.getWeeklylogContent());

                    List<TeamWeekly.WeeklylogDetailDto> listclocklog = data.getListclocklog();
                    List listavgsportlog = data.getListavgsportlog();
                    List<TeamWeekly.WeeklylogDetailDto> listsporttype = data.getListsporttype();
                    List<TeamWeekly.WeeklylogDetailDto> listsportlog = data.getListsportlog();
                    // The headline totals are already shown at this point. If any of the four
                    // lists is empty, the method returns before hideNoDataLayout, so the no-data
                    // layout stays visible and no chart is filled.
                    if (Tools.isEmpty(listclocklog) || Tools.isEmpty(listavgsportlog) || Tools.isEmpty(listsporttype) || Tools.isEmpty(listsportlog)) {
                        return;
                    }

                    view.hideNoDataLayout();

                    view.setupCheckIn(model.convertCheckIn(listclocklog));
                    // Header total for the sport chart: the sum of all average exercise values,
                    // formatted by the same helper as each bar and suffixed with km.
                    long distance = 0;
                    for (TeamWeekly.WeeklylogDetailDto dto : (List<TeamWeekly.WeeklylogDetailDto>) listavgsportlog) {
                        distance += dto.getAvgsport();
                    }
                    view.setupSport(model.convertSport(listavgsportlog), Tools.convertDistanceByWeekly2(distance) + "km");
                    // The duration shown beside the share chart is the same total, excluding type
                    // 5, that the shares were divided by.
                    view.setupTypePercent(model.convertTypePercent(listsporttype), Tools.convertDurationByHour(model.getTypePercentCount(listsporttype)));
                    view.setupRankList(model.convertRankList(listsportlog));
                }
            });
        } else {
            debug(noInfo);
        }
    }

    /**
     * Placeholder screen. The team header spans from now to one week later. When noInfo is set,
     * only the header is shown and the no-data layout stays. Otherwise it shows random totals, an
     * HTML summary line, the model's generated chart lists and ten placeholder users in the
     * ranking.
     */
    public void debug(boolean noInfo) {
        BaseTeamInfo teamInfo = new BaseTeamInfo();
        teamInfo.setTeamName("测试团队1");
        teamInfo.setHeadImageAddress(TestManager.urls[Tools.randomAbs(TestManager.urls.length)]);
        Calendar calendar = Calendar.getInstance();
        teamInfo.setSupportWeekStart(Tools.simpleDateFormat.format(calendar.getTime()));
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        teamInfo.setSupportWeekEnd(Tools.simpleDateFormat.format(calendar.getTime()));
        view.setupTeamInfoSimple(teamInfo);
        if (noInfo) {
            return;
        }
        view.hideNoDataLayout();
        teamInfo.setTeam2teamKm(Tools.randomAbs(10000));
        teamInfo.setTeam2teamMin(Tools.randomAbs(10000));
        teamInfo.setTeam2teamKcal(Tools.randomAbs(15000));
        List<Tools.HtmlTag> tags = new ArrayList<>();
        tags.add(new Tools.HtmlTag("#ffffff", "您的团队已"));
        tags.add(new Tools.HtmlTag("#FC491A", "战胜了80.13%"));
        tags.add(new Tools.HtmlTag("#ffffff", "的团队!"));
        String s = Tools.htmlTagConvertStr(tags.toArray(new Tools.HtmlTag[]{}));
        s += " <br />";
        s += "<font size='12' color='#ffffff'>成绩不错哦！继续坚持。</font>";
        LogUtils.d("s : " + s);

        view.setupDetailsFirst(Tools.randomAbs(10000),
                Tools.randomAbs(10000),
                Tools.randomAbs(10000),
                s);
        view.setupCheckIn(model.getCheckInList());
        view.setupSport(model.getSportList(), "xxxkm");
        view.setupTypePercent(model.getTypePercentList(), "209.1");
        ArrayList list = new ArrayList();
        for (int i = 0; i < 10; i++) {
            TestManager.SimpleUser user = new TestManager.SimpleUser();
            list.add(user);
        }
        view.setupRankList(list);
    }

    @Override
    public void onClick(View v) {
        // Passes teamWeekly, which is null until the details have loaded.
        CommunityManager.getInstance().onShare(view.getActivity(), view.getActivity().getWindow().getDecorView(), teamWeekly);
    }
}
