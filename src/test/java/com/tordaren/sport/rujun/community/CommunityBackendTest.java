/*
 * Runs the community requests and screens against a BackendServer started for each test, with the
 * backend.url property, C's base URLs and the community manager's addresses all set in setUp
 * before any request. Users sign in through AccountRepository with an SMS code read back from the
 * server. The resulting EventBus events are gathered by onAccountEvent into a shared list that
 * await takes them from. Each request is wrapped by call or refusal in an Answer callback, and
 * waitFor runs the main looper until the answer or a screen condition arrives, failing after ten
 * seconds. Tests then check state through later requests, screens, or the server's own tables.
 */
package com.tordaren.sport.rujun.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.utils.GlobalContext;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.community.app.createTeam.CreateTeamSecondActivity;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicDetailActivity;
import com.tordaren.sport.rujun.community.app.myTeam.MyTeamActivity;
import com.tordaren.sport.rujun.community.app.myTeam.create.CreateTeamFragment;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.app.reply.ReplyDetailActivity;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.app.team.TeamDetailRealActivity;
import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyActivity;
import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyDetailsActivity;
import com.tordaren.sport.rujun.community.beans.Constants;
import com.tordaren.sport.rujun.community.beans.CreateTeamLocal;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.CommentImp;
import com.tordaren.sport.rujun.community.beans.imp.CreateTeamRequest;
import com.tordaren.sport.rujun.community.beans.imp.DynamicRequest;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.RequestByDynamicId;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.TeamJoinReqDto;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.NetTools;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Teams and posts through the community's own requests (CommunityManager's IDataModel over
 * NetTools) against the community stand-in, which the backend.url setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class CommunityBackendTest {

    /**
     * Holds the account events other than BEGIN, added on whatever thread EventBus posts on. A
     * copy-on-write list lets waitFor read it while that thread writes. await removes each event
     * it returns, so a later sign-in waits for a fresh one.
     */
    private final List<EventAccount> events = new CopyOnWriteArrayList<>();
    /**
     * The singleton manager is shared across tests, which is why setUp points its addresses at
     * this test's server each time.
     */
    private final CommunityManager community = CommunityManager.getInstance();

    @Before
    public void setUp() throws Exception {
        // BackendServer.start returns the port in use. The property is set first so that
        // C.setBaseUrl, called next, builds the base URLs from it.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        C.setBaseUrl();
        // The RxHttp instance is destroyed after the base URL changes and before this test's first
        // request.
        RxHttp.getInstance().destroy();
        // Registering lets onAccountEvent collect the login and logout results. tearDown
        // unregisters, since each test runs on a new instance.
        EventBus.getDefault().register(this);
        // As HYApp's start does.
        community.init(RuntimeEnvironment.getApplication(), C.BASE_COMMUNITY);
        GlobalContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        // The request addresses are fixed when Constants is first read; if an earlier test fixed
        // them for another address, the community's backup link leads them here.
        String fixed = Constants.CREATE_TEAM.replace("/team/create", "");
        CommunityManager.Config.BASE_URL = fixed;
        // If that base differs from this test's community address, this test's address becomes the
        // backup. For example, addresses fixed by an earlier test on another port get BASE_URL_BAK
        // set to this run's C.BASE_COMMUNITY. When they match, no backup is set.
        NetTools.BASE_URL_BAK = fixed.equals(C.BASE_COMMUNITY) ? null : C.BASE_COMMUNITY;
        // So is the storage's download domain, when the storage's settings are first read.
        CommunityManager.Config.Niu7.BASE_URL = C.backendUrl(null, "files/");
    }

    @After
    public void tearDown() {
        // Unregisters, stops this test's server and clears the property, so the next setUp starts
        // again from start(0).
        EventBus.getDefault().unregister(this);
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Subscribe
    public void onAccountEvent(EventAccount event) {
        // BEGIN marks only that something started, so only outcome events are kept for await to
        // match.
        if (event.mCode != EventAccount.BEGIN) {
            events.add(event);
        }
    }

    @Test
    public void aTeamIsJoinedOnceByAnotherUserWithItsCode() {
        signIn("13800000001");
        long teamId = createTeam("2468");

        signIn("13800000002");
        TeamJoinReqDto join = new TeamJoinReqDto();
        join.setTeamId((int) teamId);
        join.setInviteCode("1357");
        // The team was made with code 2468, so 1357 is refused with the server's message, and
        // nothing is joined yet.
        assertEquals("the invite code is wrong", refusal(answer -> community.personJoinTeam(join, answer)));
        join.setInviteCode("2468");
        call(Object.class, answer -> community.personJoinTeam(join, answer));
        BaseTeamInfo team = call(BaseTeamInfo.class, answer -> community.teamDetails(false, teamId, answer));

        assertTrue(team.isAdded());
        assertEquals(Level.MEMBER, team.getLevel());
        // Two members: the creator and the second user who joined.
        assertEquals(2, team.count());
        // A second join with the right code is refused once the user is already a member.
        assertEquals("you are already a member of this team", refusal(answer -> community.personJoinTeam(join, answer)));
    }

    @Test
    public void aTeamPostIsListedWithItsLikeAndReply() {
        signIn("13800000003");
        long teamId = createTeam(null);
        call(Object.class, answer -> community.dynamicPublish(teamPost(teamId), answer));
        signIn("13800000004");
        TeamJoinReqDto join = new TeamJoinReqDto();
        join.setTeamId((int) teamId);
        call(Object.class, answer -> community.personJoinTeam(join, answer));

        // A null type is passed on to getDataType, and the answer is still read as an
        // IListWithCount of posts.
        IListWithCount<IDynamic> listed = call(null, answer -> community.dynamicListByTeam(teamId, false, 1, 10, answer));
        long postId = listed.getList().get(0).byId();
        // Here the second user, a member, likes and comments on the post, so the detail read back
        // counts one like, liked by this user, and one comment.
        call(Object.class, answer -> community.commentLike(postId, 0, answer));
        call(Object.class, answer -> community.commentAdd(postId, "Well run!", answer));
        DynamicResponse post = call(null, answer -> community.dynamicDetail(postId, false, answer));
        // An anonymous TypeToken subclass keeps the generic PageDataResponse<CommentImp> type for
        // Gson, which a plain class literal would lose.
        IListWithCount<IComment> comments = call(new TypeToken<PageDataResponse<CommentImp>>() {
        }.getType(), answer -> community.commentList(new RequestByDynamicId(postId, 1, 10, 1), false, answer));

        assertEquals(1, listed.getCount());
        assertEquals("10 km by the lake", post.getContent());
        // The urls field comes back as sent by teamPost, with the picture addresses joined by '@'.
        assertEquals("http://qn.tordaren.net/a.jpg@http://qn.tordaren.net/b.jpg", post.getUrls());
        assertEquals(1, post.getLikeCount());
        assertTrue(post.isLiked());
        assertEquals(1, post.getCommentCountByI());
        assertEquals("Well run!", comments.getList().get(0).getMsg());
    }

    @Test
    public void aCommentWithFiveRepliesOpensItsRepliesFromThePost() {
        signIn("13800000006");
        long teamId = createTeam(null);
        call(Object.class, answer -> community.dynamicPublish(teamPost(teamId), answer));
        IListWithCount<IDynamic> listed = call(null, answer -> community.dynamicListByTeam(teamId, false, 1, 10, answer));
        long postId = listed.getList().get(0).byId();
        // commentAdd answers with the new comment's id, read as a Number and widened to long.
        long commentId = ((Number) call(Long.class, answer -> community.commentAdd(postId, "Well run!", answer))).longValue();
        for (int i = 1; i <= 5; i++) {
            String reply = "Thanks " + i;
            // reply is a fresh, effectively final local on each pass, which the lambda needs in
            // order to capture it.
            call(Object.class, answer -> community.replayAdd(postId, commentId, reply, answer));
        }

        Activity post = screen(DynamicDetailActivity.class, "dynamicId", postId);
        RecyclerView comments = post.findViewById(R.id.dynamic_detail_comment_recyclerView);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1);
        RecyclerView replies = AppRule.row(comments, 0).findViewById(R.id.dynamic_detail_comment_item_replyView);
        // Three replies and the row that leads to all of them, tapped as a finger does.
        assertEquals(4, replies.getAdapter().getItemCount());
        // Position 3 is the fourth row, after the three replies shown. The events go one pixel
        // inside its top-left corner so they land on that row.
        View more = replies.findViewHolderForAdapterPosition(3).itemView;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN followed by an UP at the same point makes a tap. Both events use time 0 and
            // meta state 0.
            replies.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, more.getLeft() + 1, more.getTop() + 1, 0));
        }
        assertEquals(ReplyDetailActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostWithAPlaceButNoCityShowsThePlace() {
        signIn("13800000012");
        long teamId = createTeam(null);
        DynamicRequest request = teamPost(teamId);
        // Only the place is set, with no city, which is the case the location view is expected to
        // show anyway.
        request.setAddressPlace("Harbour");
        call(Object.class, answer -> community.dynamicPublish(request, answer));
        IListWithCount<IDynamic> listed = call(null, answer -> community.dynamicListByTeam(teamId, false, 1, 10, answer));

        Activity post = screen(DynamicDetailActivity.class, "dynamicId", listed.getList().get(0).byId());
        waitFor(() -> post.findViewById(R.id.dynamic_item_team_location) != null
                && "Harbour".contentEquals(((TextView) post.findViewById(R.id.dynamic_item_team_location)).getText()));
    }

    @Test
    public void aWeeklyReportShowsItsWeek() throws Exception {
        signIn("13800000007");
        long teamId = createTeam(null);
        // The team was made last week (the stand-in keeps when; no request changes it).
        Method table = BackendServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        // with(MONDAY) gives the Monday of the current week, and minusWeeks(1) the Monday before
        // it, so the team's creation falls in a whole past week.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        ((JSONObject) table.invoke(null, "sqTeams")).getJSONObject(String.valueOf(teamId)).put("createDate", monday + " 08:00:00");

        Activity weekly = screen(TeamWeeklyActivity.class, "team_id", teamId);
        RecyclerView weeks = weekly.findViewById(R.id.refresh_list_recyclerView);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) weeks.getAdapter()).getData().size() == 1);
        // The expected label is the Monday as yyyy.MM.dd followed by an em dash, then the Sunday
        // six days later as MM.dd.
        assertEquals(monday.format(DateTimeFormatter.ofPattern("yyyy.MM.dd—")) + monday.plusDays(6).format(DateTimeFormatter.ofPattern("MM.dd")),
                ((TextView) AppRule.row(weeks, 0).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWeeklyReportShowsTheKilometresItsMembersRan() throws Exception {
        // Last week's runs, uploaded as the app uploads its sports (distances in centimetres).
        LocalDate wednesday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1).plusDays(2);
        User member = signIn("13800000009");
        // 500000 cm is 5 km, and 800000 cm (next upload) is 8 km, 13 km in all.
        upload(wednesday, 500000);
        signIn("13800000010");
        upload(wednesday, 800000);
        // The second runner is still signed in, so that runner creates the team and is its first
        // member.
        long teamId = createTeam(null);
        Method table = BackendServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        ((JSONObject) table.invoke(null, "sqTeams")).getJSONObject(String.valueOf(teamId)).put("createDate", wednesday + " 08:00:00");
        // Switches the app's and the community layer's current user back to the first runner
        // without a new sign-in, so the join below is made as that member.
        CommonApp.getInstance().setmUser(member);
        CommunityManager.setCurrentUser(member.getUserId(), member.getUserName(), member.getUserAvatar());
        TeamJoinReqDto join = new TeamJoinReqDto();
        join.setTeamId((int) teamId);
        call(Object.class, answer -> community.personJoinTeam(join, answer));

        // The team's newest report, from the team's screen.
        Activity team = screen(TeamDetailRealActivity.class, "team_id", teamId);
        // The team's part of the screen is added when the team's details come back.
        waitFor(() -> team.findViewById(R.id.item_team_weekly) != null && team.findViewById(R.id.item_team_weekly).isShown());
        AppRule.touch(team.findViewById(R.id.item_team_weekly));
        Activity report = AppRule.next(team, TeamWeeklyDetailsActivity.class);
        waitFor(() -> report.findViewById(R.id.sport_count) != null);
        // (500000 + 800000) cm = 13000 m = 13.00 km in total. Divided by 2 members, that gives the
        // 6.5 km day average.
        assertEquals("13.00", ((TextView) report.findViewById(R.id.weekly_km)).getText().toString());
        assertEquals("2 members, 2 sports, 13000 m", ((TextView) report.findViewById(R.id.first_text)).getText().toString());
        // The day chart: the members' average of each day, 6.5 km on the Wednesday.
        assertEquals("6.5km", ((TextView) report.findViewById(R.id.sport_count)).getText().toString());
    }

    @Test
    public void anEventShowsHowManyJoined() {
        signIn("13800000008");
        TeamEvents event = new TeamEvents();
        event.setTeamId(createTeam(null));
        event.setActiveName("Sunday long run");
        event.setPersonNum(20);
        // teamEventPublish answers with the new event's id. The creator then joins it once.
        long eventId = ((Number) call(Long.class, answer -> community.teamEventPublish(event, answer))).longValue();
        call(Object.class, answer -> community.joinActive(eventId, answer));

        Activity details = screen(TeamEventsDetailsActivity.class, "teamEventId", eventId);
        TextView joined = details.findViewById(R.id.dynamic_detail_like_text);
        // how_many_people_join is formatted with the count as a string, "1" after the single
        // joinActive.
        waitFor(() -> details.getString(R.string.how_many_people_join, "1").contentEquals(joined.getText()));
    }

    @Test
    public void aTeamLeftBeforeItsDetailsComeShowsThemOnReturn() {
        signIn("13800000011");
        long teamId = createTeam(null);
        Bundle data = new Bundle();
        data.putLong("team_id", teamId);
        final ActivityController<TeamDetailRealActivity> team;
        // The stand-in answers no call while its lock is held here: the team's details come back
        // only after the user has left the screen for another app.
        synchronized (BackendServer.class) {
            team = Robolectric.buildActivity(TeamDetailRealActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TeamDetailRealActivity.class).putExtra("data", data)).setup();
            // Pausing, saving state and then stopping is the order of a screen left for another
            // app, all done while the lock still holds the team's details back.
            team.pause().saveInstanceState(new Bundle()).stop();
        }
        // Once the lock is released, the fragment appearing in detail_real_container shows that
        // the late answer was handled while the screen was stopped.
        waitFor(() -> team.get().getSupportFragmentManager().findFragmentById(R.id.detail_real_container) != null);

        // The screen is brought back, and it must then show the team name, built as createTeam
        // builds it from the creator's user id.
        team.restart().resume();
        String name = "Runners " + CommonApp.getInstance().getmUserId();
        waitFor(() -> team.get().findViewById(R.id.tv_team_name) != null
                && name.contentEquals(((TextView) team.get().findViewById(R.id.tv_team_name)).getText()));
    }

    @Test
    public void theTeamsMadeAreListedAgainAfterThePhoneIsTurned() {
        signIn("13800000013");
        createTeam(null);
        ActivityController<MyTeamActivity> teams = Robolectric.buildActivity(MyTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class)).setup();
        // The created-teams tab loads its list in the background, so the row count is waited for
        // until it shows the one team.
        waitFor(() -> createdTeams(teams.get()) == 1);

        // Turned, the screen is made again and its tabs are given back to it.
        teams.recreate();
        waitFor(() -> createdTeams(teams.get()) == 1);
    }

    /** The rows of the created-teams tab of the screen. */
    private static int createdTeams(MyTeamActivity screen) {
        // Looks for the first CreateTeamFragment among the attached fragments. When none is
        // attached yet the result is 0, which keeps waitFor checking.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CreateTeamFragment) {
                return ((CreateTeamFragment) tab).getRefreshListData().size();
            }
        }
        return 0;
    }

    @Test
    public void aPostAfterLogoutIsRefused() {
        signIn("13800000005");
        long teamId = createTeam(null);
        AccountRepository.getInstance().logout();
        // await fails unless the LOGOUT event reports SUCCESS, so the refusal below follows a
        // completed logout.
        await(EventAccount.LOGOUT);

        // The app still sends the user's id, but the session has ended.
        assertEquals("no session, please log in", refusal(answer -> community.dynamicPublish(teamPost(teamId), answer)));
    }

    @Test
    public void aTeamIsCreatedWithItsCoverFromTheSecondStep() throws Exception {
        signIn("13800000006");
        CreateTeamLocal draft = new CreateTeamLocal();
        draft.setTeamName("Lake runners");
        draft.setCity("Hangzhou");
        draft.setSignature("Early and easy");
        draft.setSimpleIntroduction("Mornings by the lake");
        // The cover is a real JPEG file on disk, so the upload has bytes to send.
        String cover = photo("cover.jpg");
        draft.setCoverPath(cover);
        // As the first step hands its draft and cover on.
        Bundle data = new Bundle();
        data.putParcelable("team_info", draft);
        data.putSerializable("team_head", new Material(cover, MaterialType.IMG));
        // The second step is built directly, with the Bundle under "data" as its only input, so
        // the first step's screen never runs.
        CreateTeamSecondActivity second = Robolectric.buildActivity(CreateTeamSecondActivity.class, new Intent().putExtra("data", data)).setup().get();
        ((ViewGroup) second.findViewById(R.id.base_nav_menu)).getChildAt(0).performClick();
        waitFor(second::isFinishing);

        // The new team's id comes from the intent the screen started as it finished, in its "data"
        // bundle.
        long teamId = shadowOf(second).getNextStartedActivity().getBundleExtra("data").getLong("team_id");
        BaseTeamInfo team = call(BaseTeamInfo.class, answer -> community.teamDetails(false, teamId, answer));
        assertEquals("Lake runners", team.getTeamName());
        // The cover's address must point at this test's server's files/ path and serve an image
        // that decodes.
        assertKept(team.getHeadImageAddress());
    }

    @Test
    public void aPostWithTwoPicturesShowsInTheFeedWithThem() throws Exception {
        signIn("13800000007");
        ArrayList<Material> pictures = new ArrayList<>();
        for (String name : new String[] {"left.jpg", "right.jpg"}) {
            Material picture = new Material(photo(name), MaterialType.IMG);
            picture.setWidth(300);
            picture.setHeight(200);
            pictures.add(picture);
        }
        DynamicResponse post = publish(pictures, "Two views of the lake");
        assertEquals("Two views of the lake", post.getContent());
        // The urls field joins the addresses with '@', so splitting it gives one address for each
        // picture.
        String[] urls = post.getUrls().split("@");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertKept(url);
        }
    }

    @Test
    public void aPostPictureIsKeptAfterTheStorageKeysAreRenewed() throws Exception {
        signIn("13800000013");
        // The storage's owner renews its key pair on the server; the app holds none of its own.
        String accessKey = System.getProperty("backend.accessKey");
        String secretKey = System.getProperty("backend.secretKey");
        System.setProperty("backend.accessKey", "renewed-access-key");
        System.setProperty("backend.secretKey", "renewed-secret-key");
        try {
            Material picture = new Material(photo("pier.jpg"), MaterialType.IMG);
            picture.setWidth(300);
            picture.setHeight(200);
            DynamicResponse post = publish(new ArrayList<>(Collections.singletonList(picture)), "The pier at dawn");
            assertEquals("The pier at dawn", post.getContent());
            assertKept(post.getUrls());
        } finally {
            System.setProperty("backend.accessKey", accessKey);
            System.setProperty("backend.secretKey", secretKey);
        }
    }

    /** Posts the pictures with the text from the publish screen, and reads back the feed's newest post. */
    private DynamicResponse publish(ArrayList<Material> pictures, String text) {
        Bundle data = new Bundle();
        data.putSerializable("materialList", pictures);
        // The pictures and type 1 go in under "data", as the publish screen reads them.
        data.putInt("type", 1);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra("data", data)).setup().get();
        ((EditText) publish.findViewById(R.id.publish_edit)).setText(text);
        ((ViewGroup) publish.findViewById(R.id.base_nav_menu)).getChildAt(0).performClick();
        // The feed is read only after the screen finishes, so the post just sent is already on the
        // server.
        waitFor(publish::isFinishing);

        IListWithCount<IDynamic> feed = call(null, answer -> community.dynamicListAll(false, 1, 10, answer));
        // Index 0 is taken as the newest post, and the cast holds because the feed's items here
        // are DynamicResponse.
        return (DynamicResponse) feed.getList().get(0);
    }

    /** A picture of the phone's, as a JPEG file. */
    private static String photo(String name) throws Exception {
        // Each name maps to one file in the app's cache dir, and FileOutputStream overwrites any
        // earlier file of the same name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 300 by 200 bitmap compressed at quality 90, the same size the Materials
            // above are given.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The address is the storage stand-in's, and it serves the picture. */
    private static void assertKept(String url) throws Exception {
        // The URL itself is the assertion message, so a failure shows the address that was
        // returned.
        assertTrue(url, url.startsWith(C.backendUrl(null, "files/")));
        try (InputStream in = new URL(url).openStream()) {
            // BitmapFactory.decodeStream returns null for bytes that are not an image, so a
            // non-null result proves an image was served.
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    /** A run of the signed-in user on that day, uploaded as the app's sync uploads it. */
    private static void upload(LocalDate day, int distance) {
        SportBean run = new SportBean();
        // The run and its record share the watch id and the activity day. actTime 2700 s matches
        // the 45 minutes from 07:00 to 07:45.
        run.setSportType(1);
        run.setWatchId("W-1");
        run.setActivityDate(day + " 00:00:00");
        run.setStartDate(day + " 07:00:00");
        run.setEndDate(day + " 07:45:00");
        run.setDistance(distance);
        run.setActTime(2700);
        SportApi.SportNewDTO record = new SportApi.SportNewDTO();
        record.setWatchId("W-1");
        record.setActivityDate(day + " 00:00:00");
        record.setRuns(Collections.singletonList(run));
        Backend.upload(record);
    }

    private long createTeam(String inviteCode) {
        CreateTeamRequest request = new CreateTeamRequest();
        // The name carries the creator's user id, and
        // aTeamLeftBeforeItsDetailsComeShowsThemOnReturn rebuilds it to find the team on screen.
        request.setTeamName("Runners " + CommonApp.getInstance().getmUserId());
        request.setAddressCity("Hangzhou");
        // null sets no invite code, and other tests join such teams without giving one.
        request.setInviteCode(inviteCode);
        return ((Number) call(Long.class, answer -> community.startCreateTeam(request, answer))).longValue();
    }

    private static DynamicRequest teamPost(long teamId) {
        DynamicRequest post = new DynamicRequest();
        post.setDynamicType(2);
        post.setTeamId(teamId);
        post.setContent("10 km by the lake");
        post.setContentMediaType("1");
        post.setUrls("http://qn.tordaren.net/a.jpg@http://qn.tordaren.net/b.jpg");
        // One width,height pair for each url, in the same '@'-separated order as setUrls.
        post.setMediaSizes("640,480@640,480");
        post.setViewType(1);
        return post;
    }

    /** Opens a community screen as Tools.startActivity does, with its one argument. */
    private static Activity screen(Class<? extends Activity> screen, String key, long value) {
        Bundle data = new Bundle();
        data.putLong(key, value);
        // The single argument rides in a Bundle under "data", and setup takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", data)).setup().get();
    }

    /** Signs a user in by a phone code through the app's account repository, and makes it the app's user as HYApp does. */
    private User signIn(String phone) {
        // Asks for a registerOrLogin code with country code 86. The server records it, and
        // lastCode reads it back for the login below.
        AccountRepository.getInstance().reqSmsCode(new AccountApi.SendCodeBean("", "86", phone, "registerOrLogin"));
        waitFor(() -> BackendServer.lastCode(phone) != null);
        AccountRepository.getInstance().loginByAuthCode("86", phone, BackendServer.lastCode(phone));
        // The LOGIN event's parameter is the signed-in User, and await has already checked that
        // its code is SUCCESS.
        User user = (User) await(EventAccount.LOGIN).mParam;
        CommonApp.getInstance().setmUser(user);
        // Both the app and the community layer are told who the user is, since community requests
        // carry the user's id.
        CommunityManager.setCurrentUser(user.getUserId(), user.getUserName(), user.getUserAvatar());
        return user;
    }

    private EventAccount await(int type) {
        // Matches on mType, takes the first matching event and removes it, so each of two sign-ins
        // in one test takes its own LOGIN. The event's parameter becomes the assertion message.
        waitFor(() -> events.stream().anyMatch(event -> event.mType == type));
        EventAccount event = events.stream().filter(candidate -> candidate.mType == type).findFirst().get();
        events.remove(event);
        assertEquals(String.valueOf(event.mParam), EventAccount.SUCCESS, event.mCode);
        return event;
    }

    /** Makes a community request and gives its data; type is what the answer's data is read as. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Type type, Consumer<Callback> request) {
        Answer answer = new Answer(type);
        request.accept(answer);
        // Only success or a plain failure ends this wait. A server refusal alone sets neither, so
        // it ends in the ten-second timeout.
        waitFor(() -> answer.done || answer.failure != null);
        if (!answer.done) {
            // The failure message becomes the AssertionError's detail, so a test stops at the
            // request that failed.
            throw new AssertionError(answer.failure);
        }
        return (T) answer.data;
    }

    /** Makes a community request that the server refuses, and gives the server's message. */
    private static String refusal(Consumer<Callback> request) {
        Answer answer = new Answer(Object.class);
        request.accept(answer);
        // Only success or a server message ends this wait, and a plain failure alone does not. If
        // success came first, the request was not refused and the assertion fails.
        waitFor(() -> answer.done || answer.refusal != null);
        assertTrue("not refused", !answer.done);
        return answer.refusal;
    }

    /** Runs the main looper until the condition holds (answers come back on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // The ten-second limit counts from the first check. Each pass runs the tasks queued on the
        // main looper, where main-thread callbacks run, then sleeps 20 ms so the other threads can
        // move on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class Answer implements Callback<Object> {
        private final Type type;
        /**
         * Volatile because the callbacks write these fields on another thread while waitFor reads
         * them on the test thread.
         */
        volatile boolean done;
        volatile Object data;
        volatile String failure;
        volatile String refusal;

        Answer(Type type) {
            this.type = type;
        }

        @Override
        public void onSuccess(Object data) {
            // data is written before done, so a reader that sees done as true also sees the data.
            this.data = data;
            done = true;
        }

        @Override
        public void onFailed(String errorMsg) {
            failure = errorMsg;
        }

        @Override
        public void showFailedMsgFromServer(String errorMsg) {
            refusal = errorMsg;
        }

        @Override
        public Type getDataType() {
            return type;
        }
    }
}
