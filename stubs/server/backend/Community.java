/*
 * Stand-in for the maker's community server (the sqAgw calls that the community part makes through
 * IDataModel and NetTools), which cannot be had here. It answers under /sqAgw/ of BackendServer, in
 * the Response wrapper the community's CallbackAdapter reads, and keeps teams, posts, comments,
 * likes, follows, events, reports and messages in BackendServer's kept data, beside the accounts and
 * sports it reads for the users and their sport totals.
 *
 * Every call needs a session: the userId header that NetTools sends for the app's logged-in user
 * must name a user who is logged in through the accounts part (the signature NetTools also sends
 * cannot be checked: the signing key is the maker's). A userId in a body names another user (the one
 * to follow, to show). Refusals: 1000 bad parameters, 1015 no such record, 1019 no session, 1020 not
 * allowed (not a member, not the head or a coach, not the author, a full or ended event), 1021 done
 * already (a second join, like, collection, follow or report). Pages: "page" counts from 1 (0 is the
 * first page too), "limit" items each, answered as {"count":total,"dataList":[...]}, newest first.
 * Content the maker publishes comes from BackendServer.catalog(): "communityBanners" (BannerDto, with
 * the "type" a banner request names) and "communityOfficial" (OfficialEvent). Distances are answered in
 * centimetres, the unit the app's sports are recorded and uploaded in and the community's screens read
 * (Tools.convertDistance*); a post keeps the sport distance the app sends with it.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Handler;
import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

final class Community {
    private static final int MEMBER = 0;
    private static final int COACH = 1;
    private static final int HEAD = 2;
    private static final int NOT_ALLOWED = 1020;
    private static final int ALREADY = 1021;
    /** Message types, as the message screens ask for them. */
    private static final int COMMENTED = 1;
    private static final int FOLLOWED = 2;
    private static final int MENTIONED = 3;
    private static final int LIKED = 4;
    private static final String[] TEAM_FIELDS = {"teamName", "headImageAddress", "personalSignature", "inviteCode",
            "teamNotice", "introduction", "addressProvince", "addressCity", "clockFlg", "approveFlg", "title"};
    private static final String[] PROFILE = {"userName", "userAvatar", "userSex", "userSignature", "userBackground"};
    /** A weekly report's id is its team's id times this plus the epoch day of its Monday. */
    private static final long WEEK_IDS = 100000;

    private Community() {
    }

    static void routes() {
        teams();
        events();
        posts();
        people();
        messages();
    }

    /** A community call: it needs a session, whose user becomes call.userId. */
    private static void on(String path, Handler handler) {
        BackendServer.route("sqAgw/" + path, true, false, call -> {
            String userId = call.header("userId");
            JSONObject user = userId == null ? null : BackendServer.users().getJSONObject(userId);
            if (user == null || user.getString("session") == null) {
                throw new Refusal(1019, "no session, please log in");
            }
            call.userId = userId;
            return handler.handle(call);
        });
    }

    // ---------------------------------------------------------------- teams

    private static void teams() {
        on("team/create", call -> {
            String name = BackendServer.need(call.json(), "teamName");
            if (!newest(all("sqTeams"), team -> name.equals(team.getString("teamName"))).isEmpty()) {
                throw new Refusal(ALREADY, "a team of this name exists");
            }
            long id = BackendServer.nextId();
            JSONObject team = entry("teamId", id, "creatorId", call.userId, "createDate", BackendServer.now());
            edit(team, call.json(), call.userId);
            members(team).put(call.userId, HEAD);
            BackendServer.table("sqTeams").put(String.valueOf(id), team);
            return id;
        });
        on("team/detail", call -> teamView(team(id(call)), call.userId));
        on("team/list", call -> {
            String query = String.valueOf(call.json().getString("queryPara"));
            return teams(call, team -> team.getString("teamName").contains(query) || team.getString("teamId").equals(query), false);
        });
        on("team/hotlist", call -> teams(call, team -> true, true));
        on("team/samecitylist", call -> {
            String city = String.valueOf(call.json().getString("city"));
            return teams(call, team -> city.equals(team.getString("addressCity")), false);
        });
        on("team/recommend_team_list", call -> teams(call, team -> level(team, call.userId) < 0, true));
        on("team/myjoinlist", call -> teams(call, team -> level(team, call.userId) >= 0, false));
        on("team/my_team_list", call -> teams(call, team -> level(team, call.userId) == HEAD, false));
        on("team/join_team_list", call -> teams(call, team -> level(team, call.userId) == MEMBER || level(team, call.userId) == COACH, false));
        on("team/join/check", call -> {
            checkCode(team(call), call.json().getString("inviteCode"));
            return "";
        });
        on("team/member/person_join", call -> {
            JSONObject team = team(call);
            checkCode(team, call.json().getString("inviteCode"));
            if (level(team, call.userId) >= 0) {
                throw new Refusal(ALREADY, "you are already a member of this team");
            }
            members(team).put(call.userId, MEMBER);
            return "";
        });
        on("team/member/team_join", call -> {
            JSONObject team = team(call);
            checkCode(team, call.json().getString("inviteCode"));
            JSONArray linked = BackendServer.array(team, "linked");
            for (String id : ids(call.json(), "joinTeamIds")) {
                require(team(Long.parseLong(id)), call.userId, HEAD);
                if (linked.contains(id) || id.equals(team.getString("teamId"))) {
                    throw new Refusal(ALREADY, "team " + id + " has joined already");
                }
                linked.add(id);
            }
            return "";
        });
        on("team/edit", call -> {
            JSONObject team = team(call);
            require(team, call.userId, COACH);
            if (!edit(team, call.json(), call.userId)) {
                throw new Refusal(1000, "nothing to change");
            }
            return "";
        });
        on("team/member/list/type", call -> {
            JSONObject team = team(call);
            int type = call.json().getIntValue("type");
            // 0 all, 1 all but the head, 2 coaches, 3 plain members (who may become coaches)
            List<String> found = new ArrayList<>(members(team).keySet());
            found.removeIf(id -> type == 1 && level(team, id) == HEAD || type == 2 && level(team, id) != COACH
                    || type == 3 && level(team, id) != MEMBER);
            return page(found, call.json(), id -> member(team, id, call.userId));
        });
        on("team/coach_handle", call -> {
            JSONObject team = team(call);
            require(team, call.userId, HEAD);
            for (String id : ids(call.json(), "list")) {
                if (level(team, id) < 0 || level(team, id) == HEAD) {
                    throw BackendServer.missing("a member " + id);
                }
                members(team).put(id, call.json().getIntValue("handlType") == 1 ? COACH : MEMBER);
            }
            return "";
        });
        on("team/remove_members", call -> {
            JSONObject team = team(call);
            int mine = require(team, call.userId, COACH);
            for (String id : ids(call.json(), "list")) {
                if (level(team, id) < 0) {
                    throw BackendServer.missing("a member " + id);
                }
                if (level(team, id) >= mine) {
                    throw new Refusal(NOT_ALLOWED, "only the head removes a coach, and nobody removes the head");
                }
                members(team).remove(id);
            }
            return "";
        });
        on("team/teamtransfer", call -> {
            JSONObject team = team(call);
            require(team, call.userId, HEAD);
            String to = BackendServer.need(call.json(), "teamMemberId");
            if (level(team, to) < 0 || to.equals(call.userId)) {
                throw BackendServer.missing("another member " + to);
            }
            members(team).put(to, HEAD);
            members(team).put(call.userId, MEMBER);
            team.put("creatorId", to);
            return "";
        });
        on("team/member/del_team", call -> {
            require(team(id(call)), call.userId, HEAD);
            BackendServer.table("sqTeams").remove(String.valueOf(id(call)));
            return "";
        });
        on("team/member/leave", call -> {
            JSONObject team = team(id(call));
            if (require(team, call.userId, MEMBER) == HEAD) {
                throw new Refusal(NOT_ALLOWED, "the head hands the team over or dissolves it instead");
            }
            members(team).remove(call.userId);
            return "";
        });
        on("team/member/list/racing", call -> {
            JSONObject team = team(call);
            // the period that the ranking's rows show: 1 today, 2 this week, 3 this month, else all
            int dateType = call.json().getIntValue("dateType");
            String field = dateType == 1 ? "totalDistanceDay" : dateType == 2 ? "totalDistanceWeek" : dateType == 3 ? "totalDistanceMonth"
                    : "totalDistanceAll";
            List<JSONObject> found = new ArrayList<>();
            for (String id : members(team).keySet()) {
                found.add(member(team, id, call.userId));
            }
            found.sort(Comparator.comparing((JSONObject user) -> user.getLongValue(field)).reversed());
            return page(found, call.json(), Function.identity());
        });
        on("team/member/list/racing_team", call -> {
            // the team and the teams that joined it, by this week's distance
            JSONObject racing = team(call);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject team : all("sqTeams")) {
                if (team == racing || BackendServer.array(racing, "linked").contains(team.getString("teamId"))) {
                    long[] week = new long[4];
                    for (String id : members(team).keySet()) {
                        add(week, Sports.sports(id, monday() + " 00:00:00", null, 999));
                    }
                    found.add(teamView(team, call.userId).fluentPutAll(entry("totalDistanceDay", week[0], "totalTime", week[1],
                            "totalCalorie", week[2])));
                }
            }
            found.sort(Comparator.comparing((JSONObject team) -> team.getLongValue("totalDistanceDay")).reversed());
            return page(found, call.json(), Function.identity());
        });
        on("teamweekly/list", call -> {
            JSONObject team = team(call);
            LocalDate first = LocalDate.parse(team.getString("createDate").substring(0, 10)).with(DayOfWeek.MONDAY);
            List<LocalDate> weeks = new ArrayList<>();
            for (LocalDate week = monday().minusWeeks(1); !week.isBefore(first); week = week.minusWeeks(1)) {
                weeks.add(week);
            }
            return page(weeks, call.json(), week -> weekly(team, week));
        });
        on("teamweekly/detail", call -> weekly(team(id(call) / WEEK_IDS), LocalDate.ofEpochDay(id(call) % WEEK_IDS)));
    }

    /** Sets the team fields that json gives; whether it gave one. */
    private static boolean edit(JSONObject team, JSONObject json, String userId) {
        boolean changed = false;
        for (String field : TEAM_FIELDS) {
            if (json.containsKey(field)) {
                team.put(field, json.getString(field));
                changed = true;
            }
        }
        if (json.containsKey("teamNotice")) {
            team.fluentPutAll(entry("teamNoticeTime", BackendServer.now(), "teamNoticeUserId", userId));
        }
        return changed;
    }

    private static void checkCode(JSONObject team, String code) throws Refusal {
        String kept = team.getString("inviteCode");
        if (kept != null && !kept.isEmpty() && !kept.equals(code)) {
            throw new Refusal(1000, "the invite code is wrong");
        }
    }

    private static Object teams(Call call, Predicate<JSONObject> keep, boolean bySize) throws Refusal {
        List<JSONObject> found = newest(all("sqTeams"), keep);
        if (bySize) {
            found.sort(Comparator.comparing((JSONObject team) -> members(team).size()).reversed());
        }
        return page(found, call.json(), team -> teamView(team, call.userId));
    }

    private static JSONObject teamView(JSONObject team, String viewer) {
        JSONObject view = copy(team, "members", "linked", "teamNoticeUserId");
        List<JSONObject> some = new ArrayList<>();
        for (String id : members(team).keySet()) {
            if (some.size() < 5) {
                some.add(person(id, viewer));
            }
        }
        boolean joined = false;
        for (Object id : BackendServer.array(team, "linked")) {
            joined |= level(kept("sqTeams", id), viewer) == HEAD;
        }
        String noticeUser = team.getString("teamNoticeUserId");
        return view.fluentPutAll(entry("userId", team.getString("creatorId"), "userInfo", person(team.getString("creatorId"), viewer),
                "userCount", members(team).size(), "members", some, "isJoin", yes(level(team, viewer) >= 0),
                "currentMemberType", Math.max(level(team, viewer), 0),
                "isTeamJoin", yes(joined), "teamNoticeUser", noticeUser == null ? null : person(noticeUser, viewer)));
    }

    private static JSONObject member(JSONObject team, String userId, String viewer) {
        return person(userId, viewer).fluentPutAll(entry("memberType", level(team, userId), "teamId", team.getLongValue("teamId")));
    }

    /** A week's report, made from the kept sports of the team's members. */
    private static JSONObject weekly(JSONObject team, LocalDate monday) {
        long[] total = new long[4];
        long[] dayDistance = new long[7];
        int[] dayPeople = new int[7];
        Map<Integer, long[]> types = new TreeMap<>();
        List<JSONObject> ranks = new ArrayList<>();
        for (String id : members(team).keySet()) {
            List<JSONObject> sports = Sports.sports(id, monday + " 00:00:00", monday.plusDays(6) + " 23:59:59", 999);
            boolean[] days = new boolean[7];
            for (JSONObject sport : sports) {
                int day = (int) (LocalDate.parse(sport.getString("startDate").substring(0, 10)).toEpochDay() - monday.toEpochDay());
                dayDistance[day] += sport.getLongValue("distance");
                days[day] = true;
                add(types.computeIfAbsent(sport.getIntValue("sportType"), type -> new long[4]), Collections.singletonList(sport));
            }
            for (int day = 0; day < 7; day++) {
                dayPeople[day] += days[day] ? 1 : 0;
            }
            long[] mine = add(new long[4], sports);
            JSONObject user = person(id, null);
            ranks.add(entry("userid", id, "userName", user.get("userName"), "userAvatar", user.get("userAvatar"),
                    "distance", mine[0], "time", mine[1], "num", mine[3]));
            for (int i = 0; i < 4; i++) {
                total[i] += mine[i];
            }
        }
        ranks.sort(Comparator.comparing((JSONObject rank) -> rank.getLongValue("distance")).reversed());
        JSONArray daily = new JSONArray();
        JSONArray clock = new JSONArray();
        for (int day = 0; day < 7; day++) {
            daily.add(entry("weeknum", day + 1, "avgsport", dayDistance[day] / members(team).size()));
            clock.add(entry("weeknum", day + 1, "personNum", dayPeople[day]));
        }
        JSONArray byType = new JSONArray();
        for (Map.Entry<Integer, long[]> type : types.entrySet()) {
            byType.add(entry("type", type.getKey(), "time", type.getValue()[1], "num", type.getValue()[3]));
        }
        return entry("teamWeeklylogId", team.getLongValue("teamId") * WEEK_IDS + monday.toEpochDay(), "teamId", team.get("teamId"),
                "startDate", monday + " 00:00:00", "endDate", monday.plusDays(6) + " 23:59:59", "createDate", monday.plusDays(7) + " 00:00:00",
                "totalDistance", total[0], "totalTime", total[1], "totalLostpower", total[2], "weeklylogContent",
                members(team).size() + " members, " + total[3] + " sports, " + total[0] / 100 + " m", "listsportlog", ranks,
                "listsporttype", byType, "listavgsportlog", daily, "listclocklog", clock);
    }

    // ---------------------------------------------------------------- events

    private static void events() {
        on("team/active/publish_active", call -> {
            require(team(call), call.userId, COACH);
            BackendServer.need(call.json(), "activeName");
            long id = BackendServer.nextId();
            BackendServer.table("sqEvents").put(String.valueOf(id), copy(call.json(), "joined").fluentPutAll(entry("teamActiveId", id,
                    "userId", call.userId, "createDate", BackendServer.now())));
            return id;
        });
        on("team/active/list", call -> {
            long teamId = call.json().getLongValue("teamId");
            String name = call.json().getString("activeName");
            return page(newest(all("sqEvents"), event -> event.getLongValue("teamId") == teamId
                    && (name == null || event.getString("activeName").contains(name))), call.json(),
                    event -> eventView(event, call.userId));
        });
        on("team/team_active_list", call -> page(newest(all("sqEvents"), event -> !ended(event)), call.json(),
                event -> eventView(event, call.userId)));
        on("team/active/detail", call -> eventView(find("sqEvents", id(call), "the event"), call.userId));
        on("team/active/join_active", call -> {
            JSONObject event = find("sqEvents", id(call), "the event");
            JSONArray joined = BackendServer.array(event, "joined");
            if (joined.contains(call.userId)) {
                throw new Refusal(ALREADY, "you have joined this event already");
            }
            if (ended(event) || event.getIntValue("personNum") > 0 && joined.size() >= event.getIntValue("personNum")) {
                throw new Refusal(NOT_ALLOWED, "the event has ended or is full");
            }
            joined.add(call.userId);
            return "";
        });
        on("team/active/query_activeuser", call -> page(BackendServer.array(find("sqEvents", call.json().getLongValue("activeId"),
                "the event"), "joined").toJavaList(String.class), call.json(), id -> person(id, call.userId)));
    }

    private static boolean ended(JSONObject event) {
        String end = event.getString("activeEndTime");
        return end != null && end.compareTo(BackendServer.now()) < 0;
    }

    private static JSONObject eventView(JSONObject event, String viewer) {
        JSONArray joined = BackendServer.array(event, "joined");
        List<JSONObject> some = new ArrayList<>();
        for (int i = 0; i < joined.size() && i < 5; i++) {
            some.add(person(joined.getString(i), viewer));
        }
        JSONObject team = kept("sqTeams", event.get("teamId"));
        return copy(event, "joined").fluentPutAll(entry("members", some, "membersCount", joined.size(), "isEnrollStatus",
                yes(joined.contains(viewer)), "activeStatus", ended(event) ? 2 : 0, "urls", event.get("activeImgAddress"),
                "teamName", team == null ? null : team.get("teamName")));
    }

    // ---------------------------------------------------------------- posts, comments, likes

    private static void posts() {
        on("dynamic/create_person", Community::publish);
        on("dynamic/create_sq", Community::publish);
        on("dynamic/list", call -> posts(call, post -> true, false));
        on("dynamic/list/hot", call -> posts(call, post -> true, true));
        on("dynamic/list/community", call -> {
            // one team's posts, or without a teamId those of the user's teams
            Long teamId = call.json().getLong("teamId");
            return posts(call, post -> teamId != null ? post.getLongValue("teamId") == teamId
                    : level(kept("sqTeams", post.get("teamId")), call.userId) >= 0, false);
        });
        on("dynamic/list/follow", call -> posts(call, post -> follows(call.userId).contains(post.getString("userId")), false));
        on("dynamic/list/other_user", call -> {
            String userId = String.valueOf(call.json().getString("userId"));
            return posts(call, post -> userId.equals(post.getString("userId")), false);
        });
        on("dynamic/list/collection", call -> posts(call, post -> BackendServer.array(post, "collectors").contains(call.userId), false));
        on("dynamic/info", call -> postView(post(id(call), call.userId), call.userId));
        on("dynamic/del", call -> {
            JSONObject post = post(id(call), call.userId);
            if (!call.userId.equals(post.getString("userId"))) {
                throw new Refusal(NOT_ALLOWED, "only the author deletes a post");
            }
            BackendServer.table("sqPosts").remove(post.getString("userDynamicId"));
            BackendServer.table("sqComments").values().removeIf(comment -> post.get("userDynamicId").equals(((JSONObject) comment).get("userDynamicId")));
            return "";
        });
        on("dynamic/collection", call -> {
            JSONArray collectors = BackendServer.array(post(id(call), call.userId), "collectors");
            if (collectors.contains(call.userId)) {
                throw new Refusal(ALREADY, "you have collected this post already");
            }
            collectors.add(call.userId);
            return "";
        });
        on("dynamic/cancel_collection", call -> {
            if (!BackendServer.array(post(id(call), call.userId), "collectors").remove(call.userId)) {
                throw BackendServer.missing("your collection of this post");
            }
            return "";
        });
        on("dynamic/complaint", call -> {
            // a report of a post ("dynamic") or of an event ("active")
            String type = BackendServer.need(call.json(), "type");
            long id = call.json().getLongValue("objectId");
            find("dynamic".equals(type) ? "sqPosts" : "sqEvents", id, "the " + type);
            JSONObject reports = BackendServer.object(BackendServer.table("sqReports"), type + ":" + id);
            if (reports.containsKey(call.userId)) {
                throw new Refusal(ALREADY, "you have reported this already");
            }
            reports.put(call.userId, entry("complaintType", call.json().get("complaintType"), "content", call.json().get("content"),
                    "createDate", BackendServer.now()));
            return "";
        });
        on("dynamic/sport_record_list", call -> page(Sports.sports(call.userId, null, null, 999), call.json(), sport -> entry(
                "userId", call.userId, "sportRecodId", sport.get("sportId"), "sportType", sport.get("sportType"), "sportDistance",
                sport.get("distance"), "sportTimeTotal", sport.get("actTime"), "sportTime", sport.get("startDate"))));
        on("comment/add", call -> {
            JSONObject post = post(call.json().getLongValue("userDynamicId"), call.userId);
            long id = BackendServer.nextId();
            JSONObject comment = entry("commentId", id, "userDynamicId", post.get("userDynamicId"), "userId", call.userId,
                    "content", BackendServer.need(call.json(), "content"), "createDate", BackendServer.now());
            String to = post.getString("userId");
            String replied = null;
            if (call.json().getLongValue("commentId") > 0) {
                JSONObject parent = comment(post, call.json().getLongValue("commentId"));
                // a reply hangs under the first comment of its thread
                comment.put("parentId", parent.getLongValue("parentId") > 0 ? parent.get("parentId") : parent.get("commentId"));
                to = parent.getString("userId");
                replied = to;
            }
            BackendServer.table("sqComments").put(String.valueOf(id), comment);
            message(to, COMMENTED, call.userId, post, comment.getString("content"), replied);
            return id;
        });
        on("comment/list", call -> {
            JSONObject post = post(call.json().getLongValue("userDynamicId"), call.userId);
            List<JSONObject> found = newest(all("sqComments"), comment -> comment.get("userDynamicId").equals(post.get("userDynamicId"))
                    && comment.getLongValue("parentId") == 0);
            if (call.json().getIntValue("orderBy") == 2) {
                found.sort(Comparator.comparing((JSONObject comment) -> likes(comment).size()).reversed());
            }
            return page(found, call.json(), comment -> commentView(comment, call.userId, Integer.MAX_VALUE));
        });
        on("comment/info", call -> {
            long id = call.body().trim().startsWith("{") ? call.json().getLongValue("commentId") : id(call);
            return commentView(find("sqComments", id, "the comment"), call.userId, Integer.MAX_VALUE);
        });
        on("comment/thumbs_up_list", call -> {
            JSONObject liked = liked(call);
            List<String> ids = new ArrayList<>(likes(liked).keySet());
            Collections.reverse(ids);
            return page(ids, call.json(), id -> {
                JSONObject user = person(id, call.userId);
                return entry("userDynamicId", liked.get("userDynamicId"), "userId", id, "userName", user.get("userName"),
                        "userAvatar", user.get("userAvatar"), "createDate", likes(liked).get(id));
            });
        });
        on("user/thumbs_up", call -> {
            JSONObject liked = liked(call);
            if (likes(liked).containsKey(call.userId)) {
                throw new Refusal(ALREADY, "you have liked this already");
            }
            likes(liked).put(call.userId, BackendServer.now());
            message(liked.getString("userId"), LIKED, call.userId, post(call.json().getLongValue("userDynamicId"), call.userId), "", null);
            return "";
        });
        on("user/no_thumbs_up", call -> {
            if (likes(liked(call)).remove(call.userId) == null) {
                throw BackendServer.missing("your like");
            }
            return "";
        });
    }

    private static Object publish(Call call) throws Refusal {
        JSONObject json = call.json();
        if (json.getString("content") == null && json.getString("urls") == null) {
            throw new Refusal(1000, "a post needs text or pictures");
        }
        if (json.getLongValue("teamId") > 0) {
            require(team(call), call.userId, MEMBER);
        }
        if (json.getLongValue("activeId") > 0) {
            find("sqEvents", json.getLongValue("activeId"), "the event");
        }
        long id = BackendServer.nextId();
        JSONObject post = copy(json, "likes", "collectors").fluentPutAll(entry("userDynamicId", id, "userId", call.userId,
                "createDate", BackendServer.now()));
        BackendServer.table("sqPosts").put(String.valueOf(id), post);
        for (String user : String.valueOf(json.getString("noticeUserids")).split("@")) {
            if (BackendServer.users().containsKey(user)) {
                message(user, MENTIONED, call.userId, post, post.getString("content"), null);
            }
        }
        return id;
    }

    /** Whether the user may see the post: the author always, others by its viewType (1 all, 2 the author, 3 the teamIds). */
    private static boolean visible(JSONObject post, String userId) {
        int viewType = post.getIntValue("viewType");
        if (userId.equals(post.getString("userId")) || viewType != 2 && viewType != 3) {
            return true;
        }
        for (String team : viewType == 2 ? new String[0] : String.valueOf(post.getString("teamIds")).split("@")) {
            if (level(kept("sqTeams", team), userId) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject post(long id, String userId) throws Refusal {
        JSONObject post = find("sqPosts", id, "the post");
        if (!visible(post, userId)) {
            throw BackendServer.missing("the post");
        }
        return post;
    }

    private static Object posts(Call call, Predicate<JSONObject> keep, boolean hot) throws Refusal {
        List<JSONObject> found = newest(all("sqPosts"), post -> visible(post, call.userId) && keep.test(post));
        if (hot) {
            found.sort(Comparator.comparing((JSONObject post) -> likes(post).size() + comments(post)).reversed());
        }
        return page(found, call.json(), post -> postView(post, call.userId));
    }

    private static JSONObject postView(JSONObject post, String viewer) {
        JSONObject author = person(post.getString("userId"), viewer);
        JSONArray collectors = BackendServer.array(post, "collectors");
        JSONObject team = kept("sqTeams", post.get("teamId"));
        JSONObject event = kept("sqEvents", post.get("activeId"));
        List<Object> names = new ArrayList<>();
        for (String id : String.valueOf(post.getString("noticeUserids")).split("@")) {
            if (BackendServer.users().containsKey(id)) {
                names.add(BackendServer.users().getJSONObject(id).get("userName"));
            }
        }
        return copy(post, "likes", "collectors").fluentPutAll(entry("userInfo", author, "headImageAddress", author.get("userAvatar"),
                "upCount", likes(post).size(), "isUp", yes(likes(post).containsKey(viewer)),
                "collectCount", collectors.size(), "isCollect", yes(collectors.contains(viewer)),
                "commentCount", comments(post), "teamName", team == null ? null : team.get("teamName"),
                "infoDto", event == null ? null : eventView(event, viewer), "noticeUserNameArr", names));
    }

    private static int comments(JSONObject post) {
        return newest(all("sqComments"), comment -> comment.get("userDynamicId").equals(post.get("userDynamicId"))).size();
    }

    /** A comment with its first `replies` replies, oldest first. */
    private static JSONObject commentView(JSONObject comment, String viewer, int replies) {
        List<JSONObject> found = newest(all("sqComments"), reply -> reply.getLongValue("parentId") == comment.getLongValue("commentId"));
        Collections.reverse(found);
        List<JSONObject> shown = new ArrayList<>();
        for (int i = 0; i < found.size() && i < replies; i++) {
            shown.add(commentView(found.get(i), viewer, 0));
        }
        return copy(comment, "likes").fluentPutAll(entry("userInfo", person(comment.getString("userId"), viewer),
                "upCount", likes(comment).size(), "isUp", yes(likes(comment).containsKey(viewer)), "commentCount", found.size(),
                "listCommunityCommentDto", shown));
    }

    private static JSONObject comment(JSONObject post, long id) throws Refusal {
        JSONObject comment = find("sqComments", id, "the comment");
        if (!comment.get("userDynamicId").equals(post.get("userDynamicId"))) {
            throw BackendServer.missing("the comment in this post");
        }
        return comment;
    }

    /** The post that a like names, or with a commentId its comment. */
    private static JSONObject liked(Call call) throws Refusal {
        JSONObject post = post(call.json().getLongValue("userDynamicId"), call.userId);
        return call.json().getLongValue("commentId") > 0 ? comment(post, call.json().getLongValue("commentId")) : post;
    }

    private static JSONObject likes(JSONObject liked) {
        return BackendServer.object(liked, "likes");
    }

    // ---------------------------------------------------------------- people

    private static void people() {
        on("user/userinfo", call -> person(user(call), call.userId));
        on("user/notice", call -> {
            String id = user(call);
            if (id.equals(call.userId)) {
                throw new Refusal(NOT_ALLOWED, "you cannot follow yourself");
            }
            if (follows(call.userId).contains(id)) {
                throw new Refusal(ALREADY, "you follow this user already");
            }
            follows(call.userId).add(id);
            message(id, FOLLOWED, call.userId, null, "", null);
            return followType(call.userId, id);
        });
        on("user/no_notice", call -> {
            String id = user(call);
            if (!follows(call.userId).remove(id)) {
                throw BackendServer.missing("your follow of " + id);
            }
            return followType(call.userId, id);
        });
        on("user/notice/list", call -> people(call, id -> follows(id).contains(call.userId), false));
        on("user/list", call -> {
            // the users one follows, or with a userName those whose names hold it
            String name = call.json().getString("userName");
            return people(call, id -> name == null ? follows(call.userId).contains(id)
                    : String.valueOf(BackendServer.users().getJSONObject(id).getString("userName")).contains(name), false);
        });
        on("common/interested_user_list", call -> people(call, id -> !id.equals(call.userId) && !follows(call.userId).contains(id), true));
        on("common/star_user_List", call -> people(call, id -> true, true));
        on("common/official_active_list", call -> page(BackendServer.catalogList("communityOfficial"), call.json(), Function.identity()));
        on("common/banner_list", call -> {
            String type = call.json().getString("type");
            List<JSONObject> found = BackendServer.catalogList("communityBanners");
            found.removeIf(banner -> type != null && banner.get("type") != null && !type.equals(banner.getString("type")));
            return page(found, call.json(), Function.identity()).get("dataList");
        });
    }

    /** The user a call's body names, who must exist. */
    private static String user(Call call) throws Refusal {
        String id = BackendServer.need(call.json(), "userId");
        if (!BackendServer.users().containsKey(id)) {
            throw BackendServer.missing("the user " + id);
        }
        return id;
    }

    private static Object people(Call call, Predicate<String> keep, boolean byFans) throws Refusal {
        List<JSONObject> found = new ArrayList<>();
        for (String id : BackendServer.users().keySet()) {
            if (keep.test(id)) {
                found.add(person(id, call.userId));
            }
        }
        if (byFans) {
            found.sort(Comparator.comparing((JSONObject user) -> user.getLongValue("fansNum")).reversed());
        }
        return page(found, call.json(), Function.identity());
    }

    /** A user as the community shows one to the viewer: profile, counts, follow state and sport totals. */
    private static JSONObject person(String id, String viewer) {
        JSONObject user = BackendServer.users().getJSONObject(id);
        JSONObject person = entry("userId", id);
        if (user == null) {
            return person;
        }
        for (String field : PROFILE) {
            person.put(field, user.get(field));
        }
        String[] since = {"", LocalDate.now() + " 00:00:00", monday() + " 00:00:00", LocalDate.now().withDayOfMonth(1) + " 00:00:00"};
        long[] distance = new long[4];
        long time = 0;
        List<JSONObject> sports = Sports.sports(id, null, null, 999);
        for (JSONObject sport : sports) {
            for (int i = 0; i < 4; i++) {
                distance[i] += sport.getString("startDate").compareTo(since[i]) >= 0 ? sport.getLongValue("distance") : 0;
            }
            time += sport.getLongValue("actTime");
        }
        List<String> fans = new ArrayList<>(BackendServer.users().keySet());
        fans.removeIf(other -> !follows(other).contains(id));
        return person.fluentPutAll(entry("fansNum", fans.size(), "followNum", follows(id).size(), "trendsNum",
                newest(all("sqPosts"), post -> id.equals(post.getString("userId"))).size(), "followType", followType(viewer, id),
                "totalDistanceAll", distance[0], "totalDistanceDay", distance[1], "totalDistanceWeek", distance[2],
                "totalDistanceMonth", distance[3], "totalTime", time, "totalSportNum", sports.size()));
    }

    private static JSONArray follows(String userId) {
        return BackendServer.array(BackendServer.table("sqFollows"), userId);
    }

    /** 0 the viewer does not follow the user, 1 follows, 3 both follow each other. */
    private static int followType(String viewer, String userId) {
        boolean follows = viewer != null && follows(viewer).contains(userId);
        return follows && follows(userId).contains(viewer) ? 3 : follows ? 1 : 0;
    }

    // ---------------------------------------------------------------- messages

    private static void messages() {
        String[] lists = {"comment_list", "fans_add_list", "notice_list", "up_list"};
        for (int type = COMMENTED; type <= LIKED; type++) {
            int listed = type;
            on("msg/" + lists[type - 1], call -> messages(call, listed));
        }
        on("msg/readcount", call -> {
            int[] unread = new int[5];
            for (JSONObject message : inbox(call.userId).toJavaList(JSONObject.class)) {
                unread[message.getIntValue("msgType")] += message.getIntValue("readStatus") == 2 ? 0 : 1;
            }
            return entry("readingCommentCount", unread[COMMENTED], "readingFansCount", unread[FOLLOWED],
                    "readingCallCount", unread[MENTIONED], "readingUpCount", unread[LIKED]);
        });
        on("msg/del", call -> {
            // marks the messages of one type read
            for (Object message : inbox(call.userId)) {
                if (((JSONObject) message).getIntValue("msgType") == call.json().getIntValue("msgType")) {
                    ((JSONObject) message).put("readStatus", 2);
                }
            }
            return "";
        });
        on("msg/delmsg", call -> {
            int type = call.json().getIntValue("msgType");
            inbox(call.userId).removeIf(message -> ((JSONObject) message).getIntValue("msgType") == type);
            return "";
        });
        on("msg/delAll", call -> {
            inbox(call.userId).clear();
            return "";
        });
    }

    private static JSONArray inbox(String userId) {
        return BackendServer.array(BackendServer.table("sqMessages"), userId);
    }

    /** Tells `to` what `from` did (unless it is the same user); `replied` is the user a reply answers. */
    private static void message(String to, int type, String from, JSONObject post, String text, String replied) {
        if (!to.equals(from)) {
            inbox(to).add(entry("msgId", BackendServer.nextId(), "msgType", type, "fromUserId", from, "fromUserId2", replied,
                    "msg", text, "readStatus", 1, "createDate", BackendServer.now(), "userDynamicId", post == null ? null
                    : post.get("userDynamicId"), "urls", post == null ? null : post.get("urls"), "contentMediaType",
                    post == null ? 0 : post.getIntValue("contentMediaType")));
        }
    }

    private static Object messages(Call call, int type) throws Refusal {
        List<JSONObject> found = newest(inbox(call.userId).toJavaList(JSONObject.class), message -> message.getIntValue("msgType") == type);
        return page(found, call.json(), message -> {
            JSONObject from = person(message.getString("fromUserId"), null);
            JSONObject replied = person(message.getString("fromUserId2"), null);
            return copy(message).fluentPutAll(entry("fromUserName", from.get("userName"), "fromUserAvatar", from.get("userAvatar"),
                    "fromUserName2", replied.get("userName"), "fromUserAvatar2", replied.get("userAvatar")));
        });
    }

    // ---------------------------------------------------------------- shared

    private static List<JSONObject> all(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : BackendServer.table(table).values()) {
            rows.add((JSONObject) row);
        }
        return rows;
    }

    /** The rows that keep holds, newest (last kept) first. */
    private static List<JSONObject> newest(List<JSONObject> rows, Predicate<JSONObject> keep) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (keep.test(row)) {
                found.add(0, row);
            }
        }
        return found;
    }

    /** The row kept under key in table, or null. */
    private static JSONObject kept(String table, Object key) {
        return BackendServer.table(table).getJSONObject(String.valueOf(key));
    }

    private static JSONObject find(String table, long id, String what) throws Refusal {
        JSONObject row = kept(table, id);
        if (row == null) {
            throw BackendServer.missing(what);
        }
        return row;
    }

    private static JSONObject team(long id) throws Refusal {
        return find("sqTeams", id, "the team");
    }

    /** The team that a call's body names by teamId. */
    private static JSONObject team(Call call) throws Refusal {
        return team(call.json().getLongValue("teamId"));
    }

    private static JSONObject members(JSONObject team) {
        return BackendServer.object(team, "members");
    }

    /** The user's place in the team: HEAD, COACH or MEMBER; -1 for no member (or no team). */
    private static int level(JSONObject team, String userId) {
        Integer level = team == null || userId == null ? null : members(team).getInteger(userId);
        return level == null ? -1 : level;
    }

    /** Refuses a user below `least` in the team; gives the user's level. */
    private static int require(JSONObject team, String userId, int least) throws Refusal {
        int level = level(team, userId);
        if (level < least) {
            throw new Refusal(NOT_ALLOWED, level < 0 ? "you are not a member of this team" : "only the head or a coach may do this");
        }
        return level;
    }

    /** The id that a call sends as its whole body (NetTools.postStr sends a number so). */
    private static long id(Call call) throws Refusal {
        try {
            return Long.parseLong(call.body().trim().replace("\"", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(1000, "the body is not an id");
        }
    }

    private static List<String> ids(JSONObject json, String key) throws Refusal {
        JSONArray ids = json.getJSONArray(key);
        if (ids == null || ids.isEmpty()) {
            throw new Refusal(1000, key + " is missing");
        }
        return ids.toJavaList(String.class);
    }

    private static <T> JSONObject page(List<T> items, JSONObject json, Function<? super T, ?> view) {
        int limit = json.getIntValue("limit") > 0 ? json.getIntValue("limit") : 10;
        int from = Math.min(items.size(), (Math.max(json.getIntValue("page"), 1) - 1) * limit);
        List<Object> shown = new ArrayList<>();
        for (T item : items.subList(from, Math.min(items.size(), from + limit))) {
            shown.add(view.apply(item));
        }
        return entry("count", items.size(), "dataList", shown);
    }

    private static JSONObject copy(JSONObject row, String... without) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(row));
        for (String key : without) {
            copy.remove(key);
        }
        return copy;
    }

    private static JSONObject entry(Object... pairs) {
        JSONObject entry = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            entry.put((String) pairs[i], pairs[i + 1]);
        }
        return entry;
    }

    private static String yes(boolean yes) {
        return yes ? "Y" : "N";
    }

    /** Adds the sports' distance, time, calories and count to totals. */
    private static long[] add(long[] totals, List<JSONObject> sports) {
        for (JSONObject sport : sports) {
            totals[0] += sport.getLongValue("distance");
            totals[1] += sport.getLongValue("actTime");
            totals[2] += sport.getLongValue("calories");
            totals[3]++;
        }
        return totals;
    }

    private static LocalDate monday() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }
}
