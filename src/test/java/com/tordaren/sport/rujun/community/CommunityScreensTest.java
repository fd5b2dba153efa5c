/*
 * Robolectric tests that open the community screens the way their callers do and check what a user
 * would see. Before each test, signIn puts a signed-in user into the app, the community manager
 * and the global context. The broad test sends every screen through open. open builds the screen
 * with a "data" bundle, runs the main looper until it is idle, and records a missing view or any
 * throw in failed instead of stopping, so one run names every broken screen. The other tests each
 * drive one behaviour: a refused camera, the record ring's thread, an empty photo picker, a web
 * banner, and the place list fed by a local backend.
 */
package com.tordaren.sport.rujun.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.phoenix.widget.RecordView;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.community.app.activities.RecommendAActivity;
import com.tordaren.sport.rujun.community.app.association.AssociationFragment;
import com.tordaren.sport.rujun.community.app.clip.ClipActivity;
import com.tordaren.sport.rujun.community.app.createTeam.CreateTeamFirstActivity;
import com.tordaren.sport.rujun.community.app.createTeam.CreateTeamSecondActivity;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicDetailActivity;
import com.tordaren.sport.rujun.community.app.findTeam.FindTeamActivity;
import com.tordaren.sport.rujun.community.app.findTeam.SearchTeamActivity;
import com.tordaren.sport.rujun.community.app.firend.FriendActivity;
import com.tordaren.sport.rujun.community.app.like.LikeActivity;
import com.tordaren.sport.rujun.community.app.location.LocationActivity;
import com.tordaren.sport.rujun.community.app.message.MessageActivity;
import com.tordaren.sport.rujun.community.app.myTeam.MyTeamActivity;
import com.tordaren.sport.rujun.community.app.person_list.PersonListActivity;
import com.tordaren.sport.rujun.community.app.personal.PersonalActivity;
import com.tordaren.sport.rujun.community.app.pick.ClipImageActivity;
import com.tordaren.sport.rujun.community.app.pick.PickActivity;
import com.tordaren.sport.rujun.community.app.pick.PreviewActivity;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.app.publish.WhoCanSeeActivity;
import com.tordaren.sport.rujun.community.app.reply.ReplyDetailActivity;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.app.settings.TeamSettingsActivity;
import com.tordaren.sport.rujun.community.app.team.AuthCodeActivity;
import com.tordaren.sport.rujun.community.app.team.EventMembersActivity;
import com.tordaren.sport.rujun.community.app.team.LookTeamPersonsActivity;
import com.tordaren.sport.rujun.community.app.team.TeamDetailRealActivity;
import com.tordaren.sport.rujun.community.app.team.TeamNoticeActivity;
import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyActivity;
import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyDetailsActivity;
import com.tordaren.sport.rujun.community.adapters.LocationPoiAdapter;
import com.tordaren.sport.rujun.community.beans.BaiduPoi;
import com.tordaren.sport.rujun.community.beans.CreateTeamLocal;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.BannerDto;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.CommentImp;
import com.tordaren.sport.rujun.community.utils.LocationManager;
import com.tordaren.sport.rujun.community.widget.PopMenu;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class CommunityScreensTest {
    /**
     * Holds a message for each screen that failed to open, collected across one test so that the
     * final assertion lists them all. JUnit makes a new test instance for each test method, so the
     * list starts empty every time.
     */
    private final List<String> failed = new ArrayList<>();

    /**
     * Opens the screen with the "data" bundle its callers pass (none when null) and checks that a
     * view of its layout is shown.
     */
    private void open(Class<? extends Activity> screen, Bundle data, int viewId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (data != null) {
            intent.putExtra("data", data);
        }
        try {
            // setup drives create, start, post-create, resume and visible, so the layout is
            // inflated and attached before the view lookup below.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Idling the main looper runs the work the screen posted during setup, so a view added
            // by a posted task, or a crash thrown from one, is caught here too.
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.findViewById(viewId) == null) {
                // getResourceEntryName turns the id back into its resource name, for example
                // "publish_edit", so the message names the view that is missing.
                failed.add(screen.getSimpleName() + " shows no " + activity.getResources().getResourceEntryName(viewId));
            }
        } catch (Throwable e) {
            // Throwable is caught rather than Exception so that errors such as a failed class load
            // in one screen are also recorded and the remaining screens still open. The stack
            // trace is printed because the recorded message keeps only the exception's toString.
            e.printStackTrace();
            failed.add(screen.getSimpleName() + ": " + e);
        }
    }

    /**
     * Builds the arguments of the pick flow: PublishActivity as the origin, publish type 1, the
     * kind of material, the community's maximum pick count, and whether a picked image is cropped.
     * The camera, preview and clip screens reuse this bundle with their own extras added by the
     * caller.
     */
    private static Bundle pickFrom(MaterialType type, boolean clip) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", PublishActivity.class);
        bundle.putInt("publishType", 1);
        bundle.putSerializable("materialType", type);
        bundle.putInt("limitCount", CommunityManager.Config.MAX_PICK_MATERIAL_COUNT);
        bundle.putBoolean("isClipImg", clip);
        return bundle;
    }

    /**
     * Runs before each test. It sets a user with id "100" and a session on the app, makes the same
     * id the community's current user, and points the global context at this test's application.
     */
    @Before
    public void signIn() {
        User user = new User();
        user.setUserId("100");
        user.setUserSession("session");
        CommonApp.getInstance().setmUser(user);
        CommunityManager.setCurrentUser("100", "Runner", null);
        GlobalContext.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens each community screen in turn with the extras it needs and asserts only at the end, so
     * a run reports every failing screen rather than just the first. The fixtures below are shared
     * by several screens: one photo, team 7, comment 5 and a team draft.
     */
    @Test
    public void everyCommunityScreenOpensWithItsLayout() {

        Material photo = new Material("/sdcard/run.jpg", MaterialType.IMG);
        ArrayList<Material> photos = new ArrayList<>(Collections.singletonList(photo));
        BaseTeamInfo team = new BaseTeamInfo();
        team.setTeamId(7);
        CommentImp comment = new CommentImp();
        comment.setCommentId(5);
        comment.setCreateDate("2024-05-01 07:30:00");
        CreateTeamLocal draft = new CreateTeamLocal();
        draft.setTeamName("River runners");

        open(MainActivity2.class, null, R.id.community_nav_search);
        open(SelectUserActivity.class, null, R.id.user_group);
        open(RecommendAActivity.class, null, R.id.refresh_list_recyclerView);
        open(CameraActivity.class, pickFrom(MaterialType.OTHER, false), R.id.camera_videoview);
        // The same bundle opens PickActivity without materials and then, once "materials" is
        // added, PreviewActivity. PickActivity is already set up by then, so the later put only
        // matters to the preview.
        Bundle pick = pickFrom(MaterialType.IMG, false);
        open(PickActivity.class, pick, R.id.pick_nav_next);
        pick.putSerializable("materials", photos);
        open(PreviewActivity.class, pick, R.id.preview_viewPager);
        // Cropping a picked image needs isClipImg set to true and the photo under "material".
        // Clipping a video takes a LocalMaterial of type VDO instead.
        Bundle clipImage = pickFrom(MaterialType.IMG, true);
        clipImage.putSerializable("material", photo);
        open(ClipImageActivity.class, clipImage, R.id.mRectFrameView);
        Bundle clipVideo = pickFrom(MaterialType.VDO, false);
        clipVideo.putSerializable("material", new LocalMaterial("/sdcard/run.mp4", "run.mp4", MaterialType.VDO));
        open(ClipActivity.class, clipVideo, R.id.clip_recyclerView);
        Bundle preview = new Bundle();
        preview.putSerializable("materials", photos);
        preview.putInt("position", 0);
        open(PurePreviewActivity.class, preview, R.id.pure_preview_viewPager);
        open(PublishActivity.class, null, R.id.publish_edit);
        Bundle who = new Bundle();
        who.putBoolean("needShow", true);
        open(WhoCanSeeActivity.class, who, R.id.who_can_see_recyclerView);
        Bundle friend = new Bundle();
        friend.putBoolean("needBackspace", false);
        open(FriendActivity.class, friend, R.id.my_follow_friend_recyclerView);
        Bundle location = new Bundle();
        location.putBoolean("showInvisible", true);
        open(LocationActivity.class, location, R.id.base_container);
        Bundle dynamic = new Bundle();
        dynamic.putLong("dynamicId", 3);
        open(DynamicDetailActivity.class, dynamic, R.id.dynamic_head_icon);
        // LikeActivity reuses the dynamic bundle, so both screens are opened for dynamic 3.
        open(LikeActivity.class, dynamic, R.id.refresh_list_recyclerView);
        Bundle reply = new Bundle();
        // The comment goes under this bundle's own "data" key, and open then nests the whole
        // bundle inside the intent's "data" extra, so the value sits two levels deep.
        reply.putSerializable("data", comment);
        open(ReplyDetailActivity.class, reply, R.id.reply_detail_text1);
        Bundle personList = new Bundle();
        personList.putInt("type", 1);
        open(PersonListActivity.class, personList, R.id.bottom_recommend_layout);
        Bundle personal = new Bundle();
        personal.putString("userId", "101");
        open(PersonalActivity.class, personal, R.id.activity_personal_des);
        open(MessageActivity.class, null, R.id.message_viewPager);
        open(FindTeamActivity.class, null, R.id.team_tabLayout);
        open(SearchTeamActivity.class, null, R.id.refresh_list_recyclerView);
        open(MyTeamActivity.class, null, R.id.team_viewPager);
        open(CreateTeamFirstActivity.class, null, R.id.iv_team_cover);
        Bundle second = new Bundle();
        second.putParcelable("team_info", draft);
        second.putSerializable("team_head", photo);
        open(CreateTeamSecondActivity.class, second, R.id.ll_validation);
        Bundle teamId = new Bundle();
        teamId.putLong("team_id", 7);
        open(TeamDetailRealActivity.class, teamId, R.id.detail_real_container);
        // The member list reuses the team_id bundle of the detail screen, so both open on team 7.
        open(LookTeamPersonsActivity.class, teamId, R.id.refresh_list_recyclerView);
        Bundle weekly = new Bundle();
        weekly.putLong("team_id", 7);
        weekly.putSerializable("team", team);
        open(TeamWeeklyActivity.class, weekly, R.id.refresh_list_recyclerView);
        Bundle weeklyDetails = new Bundle();
        // The weekly details screen takes its ids under the capitalised keys WeeklyId and TeamId,
        // not the team_id used by the weekly list above.
        weeklyDetails.putLong("WeeklyId", 9);
        weeklyDetails.putLong("TeamId", 7);
        weeklyDetails.putSerializable("team", team);
        open(TeamWeeklyDetailsActivity.class, weeklyDetails, R.id.weekly_head_layout);
        Bundle notice = new Bundle();
        notice.putSerializable("team_info", team);
        open(TeamNoticeActivity.class, notice, R.id.tv_publish_time);
        Bundle auth = new Bundle();
        auth.putLong("team_id", 7);
        auth.putInt("team_or_person", 1);
        open(AuthCodeActivity.class, auth, R.id.sedt_auth_code);
        Bundle settings = new Bundle();
        // Settings uses the camel-case key teamId, unlike the team_id of the other team screens.
        settings.putLong("teamId", 7);
        open(TeamSettingsActivity.class, settings, R.id.team_settings_right);
        Bundle events = new Bundle();
        events.putLong("teamEventId", 11);
        open(TeamEventsDetailsActivity.class, events, R.id.team_events_topic);
        Bundle members = new Bundle();
        members.putLong("teamActiveId", 11);
        open(EventMembersActivity.class, members, R.id.refresh_list_recyclerView);

        // Comparing against an empty list, rather than asserting isEmpty, makes a failure print
        // every recorded message.
        assertEquals(Collections.emptyList(), failed);
    }

    /**
     * The permission result below stands for the user refusing the camera. After that, a tap on
     * the shutter must not close the screen.
     */
    @Test
    public void withTheCameraRefusedATapOnTheShutterLeavesTheCameraScreenOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("data", pickFrom(MaterialType.IMG, false));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // The user refuses the camera when the screen asks for it.
        camera.onRequestPermissionsResult(256, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        AppRule.touch(camera.findViewById(R.id.camera_record));
        // The looper is idled after the touch so that any work the tap posts runs before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.isFinishing());
    }

    /**
     * Finds the thread the record ring starts by comparing snapshots of live threads taken before
     * and after start, then checks that destroying the camera ends that thread.
     */
    @Test
    public void theRecordRingsThreadEndsWhenTheCameraScreenCloses() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("data", pickFrom(MaterialType.OTHER, false));
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        RecordView ring = camera.get().findViewById(R.id.camera_record);
        // The first snapshot is taken after setup, so threads the screen started while opening are
        // not counted. Any unrelated thread started between the two snapshots would also land in
        // started and fail the size check.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // A clip is recorded: the camera starts the ring when its recording starts, and the ring is stopped.
        ring.start();
        List<Thread> started = new ArrayList<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        ring.stop();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one new thread means start spawned a single worker, and that worker is the one
        // the end of the test waits on.
        assertEquals(1, started.size());

        // The user leaves the camera.
        camera.pause().stop().destroy();

        // join waits at most 5000 ms, so a thread that never stops fails the isAlive check after
        // five seconds instead of hanging the test.
        started.get(0).join(5000);
        assertFalse(started.get(0).isAlive());
    }

    /**
     * With storage granted and no images on the device, the picker must finish loading, show zero
     * in its all-images entry, and leave its folder menu usable.
     */
    @Test
    public void onAPhoneWithoutPhotosThePickerOpensItsEmptyFolderList() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the screen is built, so it is already in place when the
        // picker starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickActivity pick = Robolectric.buildActivity(PickActivity.class,
                new Intent(app, PickActivity.class).putExtra("data", pickFrom(MaterialType.IMG, false))).setup().get();
        TextView folders = pick.findViewById(R.id.pick_nav_spinner);
        // The expected label is the all-images string followed by " (0)", the count for an empty
        // media store.
        String all = pick.getString(R.string.pick_all_image) + " (0)";
        // The label is polled until it matches rather than read once after setup, because it only
        // changes when loading ends.
        AppRule.await(() -> all.contentEquals(folders.getText()));

        // No loading spinner is left over the screen, and a finger opens the folder menu.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppRule.touch(folders);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup must be the app's PopMenu rather than some other popup window, and the
        // next line checks that it is showing.
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof PopMenu);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /**
     * Clicking a banner whose outId holds a web address must start an activity that resolves to
     * BrowserActivity, and that browser must load the address.
     */
    @Test
    public void aBannerWithAWebAddressOpensItInTheAppsBrowser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AssociationFragment association = new AssociationFragment();
        // commitNow attaches the fragment immediately, so its views exist before the banner list
        // is set and clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, association).commitNow();
        BannerDto banner = new BannerDto();
        banner.setImageAddress("https://example.org/run.jpg");
        banner.setOutId("https://example.org/run");
        association.setBannerList(Collections.singletonList(banner));
        // Index 0 is the only banner in the list.
        association.OnBannerClick(0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        // The started intent is resolved through the package manager, as the system would resolve
        // it, so the test checks which screen the intent reaches rather than how it names that
        // screen.
        ResolveInfo target = host.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(BrowserActivity.class.getName(), target.activityInfo.name);
        // setClassName makes the intent explicit so Robolectric can build the resolved
        // BrowserActivity from it with the banner's extras intact.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent.setClassName(host, target.activityInfo.name)).setup().get();
        assertFalse(browser.isFinishing());
        // The WebView must have loaded the banner's outId, not its image address.
        assertEquals("https://example.org/run", shadowOf((WebView) browser.findViewById(R.id.browser_webview)).getLastLoadedUrl());
    }

    /**
     * Feeds the location screen three places from a local backend and a simulated GPS fix, then
     * checks the order and filtering of the list it shows.
     */
    @Test
    public void locationScreenListsThePlacesNearThePost() throws Exception {
        // Port 0 lets the server pick a free port. start returns that port, and backend.url is set
        // to the server's address.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        try {
            // From the fix set below, Lakeside Cafe is about 110 m away (0.001° of latitude),
            // Harbour about 330 m (0.003°), and Hill Hut in Drammen about 33 km, which is why Hill
            // Hut is absent from the expected list.
            BackendServer.catalog().put("places", JSON.parseArray("[{name:'Harbour',address:'Quay 2',province:'Oslo',city:'Oslo',"
                    + "district:'Sentrum',lat:59.9030,lng:10.7000},{name:'Lakeside Cafe',address:'Sognsveien 1',province:'Oslo',"
                    + "city:'Oslo',district:'Nordre Aker',lat:59.9010,lng:10.7000},{name:'Hill Hut',address:'Ridge 3',province:'Viken',"
                    + "city:'Drammen',district:'',lat:59.74,lng:10.20}]"));
            Application app = RuntimeEnvironment.getApplication();
            GlobalContext.getInstance().setContext(app);
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
            // The app's start makes the community's one location client of the process; this test's application is a new one.
            Field client = LocationManager.class.getDeclaredField("mLocationClient");
            client.setAccessible(true);
            // The private client field is cleared by reflection before init, which removes any
            // client left behind by an earlier test's application.
            client.set(LocationManager.getInstance(), null);
            LocationManager.getInstance().init(app, 3000);

            Bundle data = new Bundle();
            data.putBoolean("showInvisible", true);
            LocationActivity screen = Robolectric.buildActivity(LocationActivity.class,
                    new Intent(app, LocationActivity.class).putExtra("data", data)).setup().get();
            android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            here.setLatitude(59.90);
            here.setLongitude(10.70);
            // The fix carries the current time and shares its longitude with Harbour and Lakeside
            // Cafe, lying just south of both.
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            // The place list is the first child of base_container, a RecyclerView that the screen
            // adds itself.
            RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.base_container)).getChildAt(0);
            List<String> names = new ArrayList<>();
            // Each poll rebuilds the names from scratch, so entries from an earlier poll are never
            // counted twice. Waiting ends once more than one name is listed.
            AppRule.await(() -> {
                names.clear();
                if (list.getAdapter() instanceof LocationPoiAdapter) {
                    for (Object poi : ((LocationPoiAdapter) list.getAdapter()).getData()) {
                        names.add(((IPoi) poi).poiName());
                    }
                }
                return names.size() > 1;
            });
            // Hidden, the city the nearest place names, then the places within reach, the nearest first.
            assertEquals(Arrays.asList(BaiduPoi.INVISIBLE.poiName(), "Oslo", "Lakeside Cafe", "Harbour"), names);
        } finally {
            // The finally block stops the server and clears the property even when an assertion
            // fails, so later tests do not see this backend.
            BackendServer.stop();
            System.clearProperty("backend.url");
        }
    }
}
