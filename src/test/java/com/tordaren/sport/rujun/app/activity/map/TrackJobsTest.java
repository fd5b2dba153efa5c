/*
 * Runs whole map jobs under Robolectric and checks their results against values computed here.
 * Expected lengths come from Location.distanceBetween over the given points and are compared with
 * a relative tolerance. open builds a screen, runs its delayed start and returns the data binding
 * holding its map, so tests can drive the screen's view model directly. handedOn reads the track a
 * sync leaves in the shared HYGblData.tempTrack slot for the edit screen. Tests needing the server
 * call signIn, which starts BackendServer and points the HTTP client at it; the After method stops
 * it after every test. answer turns a data-source callback into a value, or a failure on the test
 * thread.
 */
package com.tordaren.sport.rujun.app.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.service.SyncMediatorService;
import com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel;
import com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.model.social.CommentBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.event.EventGps;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.databinding.MapFragmentDataBinding;
import com.tordaren.sport.rujun.databinding.TrackDistaceDataBinding;
import com.tordaren.sport.rujun.databinding.TrackImportDataBinding;
import com.tordaren.sport.rujun.databinding.TrackPlanDataBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import backend.BackendServer;
import watch.WatchStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The map jobs, each from its screen: import a file and send it to the watch, plan (with a marker, or by walking
 * routes) and measure a route, locate the user, search a place, keep favourite folders, find a released track and
 * comment on it (the last three on the back-end stand-in). Its own JVM: one job connects the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest {
    @Rule
    public final AppRule app = new AppRule();
    /**
     * Each test gets a fresh folder, deleted afterwards, so file names can repeat across tests.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    // Points in Oslo (outside China, so no offset is applied): A, B north of A, C east of B.
    private static final double[][] ROUTE = {{59.90, 10.70}, {59.91, 10.70}, {59.91, 10.72}};

    /**
     * Expected lengths come from Android's Location.distanceBetween, not from the app's code, so
     * the app is checked against an independent measure. For ROUTE, A-B is 0.01° of latitude,
     * about 1.11 km. B-C is 0.02° of longitude at about 59.9° north, about 1.12 km. The straight
     * line A-C is about 1.58 km.
     */
    private static float distance(double[] from, double[] to) {
        float[] result = new float[1];
        Location.distanceBetween(from[0], from[1], to[0], to[1], result);
        return result[0];
    }

    /**
     * idleFor advances the main looper's clock by millis and runs the tasks that fall due in that
     * time, which is how the screens' delayed work gets to run.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen, lets its delayed start run, and gives the binding that holds its map. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T open(Class<? extends Activity> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible; every screen opened
        // through this helper has a cloud_track_map view in its layout.
        View view = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.cloud_track_map);
        // One second of looper time lets the screen's delayed start run before its binding is
        // used.
        idle(1000);
        // DataBindingUtil.getBinding returns null for views that are not a binding's root. The
        // loop climbs from the map to the nearest ancestor that is one, which is the binding whose
        // layout holds the map.
        while (DataBindingUtil.getBinding(view) == null) {
            view = (View) view.getParent();
        }
        // The cast is unchecked: a caller that declares the wrong binding class fails with
        // ClassCastException at its assignment.
        return (T) DataBindingUtil.getBinding(view);
    }

    /** The track the screen hands on to the edit screen when the user syncs it. */
    private static Track handedOn() {
        // Taking the next started intent also removes it. Checking that the edit screen was
        // started ties the slot's content to this sync.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrackSyncInfoEditActivity.class.getName(), next.getComponent().getClassName());
        // The track travels in the shared static slot, not in the intent, so it is read from
        // there.
        return HYGblData.tempTrack;
    }

    private Uri write(String name, String text) throws Exception {
        // TemporaryFolder.newFile fails if the name already exists, so each name is written once
        // per test.
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Uri.fromFile(file);
    }

    @Test
    public void importedGpxOrKmlFileGivesItsRouteDistanceAndNamedPoint() throws Exception {
        // A straight leg A-C (which no smoothing changes) and a named point at B.
        Uri gpx = write("run.gpx", "<gpx><wpt lat=\"59.91\" lon=\"10.70\"><name>Water</name></wpt><trk><trkseg>"
                + "<trkpt lat=\"59.90\" lon=\"10.70\"/><trkpt lat=\"59.91\" lon=\"10.72\"/></trkseg></trk></gpx>");
        Uri kml = write("run.kml", "<kml><Document><Placemark><name>Water</name><Point><coordinates>10.70,59.91,0"
                + "</coordinates></Point></Placemark><Placemark><LineString><coordinates>10.70,59.90,0 10.72,59.91,0"
                + "</coordinates></LineString></Placemark></Document></kml>");
        // Each row holds an import screen, its file's URI and the MIME type its VIEW intent may
        // carry; both files describe the same leg A-C and the same named point at B.
        for (Object[] file : new Object[][] {{TrackImportGpxActivity.class, gpx, "application/gpx+xml"},
                {TrackImportKmlActivity.class, kml, "application/vnd.google-earth.kml+xml"}}) {
            // Opened with the app: the file's VIEW intent (with or without its type) resolves to its import screen.
            Intent view = new Intent(Intent.ACTION_VIEW, (Uri) file[1]);
            // Both forms, data alone and data with an explicit type, are resolved through the
            // manifest's intent filters with MATCH_DEFAULT_ONLY.
            for (Intent opened : new Intent[] {view, new Intent(Intent.ACTION_VIEW).setDataAndType((Uri) file[1], (String) file[2])}) {
                assertEquals(((Class<?>) file[0]).getName(), RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
            }
            // The screen is opened with the data-only intent.
            TrackImportDataBinding importing = open((Class<? extends Activity>) file[0], view);
            // The sync starts the edit screen and leaves the track in the shared slot, where
            // handedOn reads it.
            importing.getMap().onSyncTrack();

            Track track = handedOn();
            // The tolerance is one two-hundredth of the track's own length: for the 1.58 km leg,
            // about 8 m.
            assertEquals(distance(ROUTE[0], ROUTE[2]), track.getDist(), track.getDist() / 200);
            // The navi points keep the file's order: the first is A and the last is C.
            assertEquals(new GpsPoint(59.90, 10.70), track.getNaviPointList().getFirst().getLatLng());
            assertEquals(new GpsPoint(59.91, 10.72), track.getNaviPointList().getLast().getLatLng());
            // The named waypoint becomes the track's first mark point, with its name and B's
            // position.
            assertEquals("Water", track.getMarkPointList().get(0).getName());
            assertEquals(new GpsPoint(59.91, 10.70), track.getMarkPointList().get(0).getLatLng());
        }
    }

    /** The length a screen shows, e.g. "1.11  km" or "450  m", in meters. */
    private static float shown(String length) {
        // Splits on any run of whitespace, so the two spaces in "1.11  km" give ["1.11", "km"] and
        // 1110 m. Any unit other than "km" counts as meters, and text with no unit part throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = length.trim().split("\\s+");
        return Float.parseFloat(parts[0]) * ("km".equals(parts[1]) ? 1000 : 1);
    }

    @Test
    public void importedGpxKeepsItsLengthAndReachesTheWatch() throws Exception {
        // Three legs with two turns, their points far apart (a route drawn elsewhere).
        double[][] points = {{59.90, 10.70}, {59.903, 10.70}, {59.903, 10.708}, {59.906, 10.708}};
        StringBuilder gpx = new StringBuilder("<gpx><trk><trkseg>");
        float length = 0;
        // Each leg is added while its end point is written: about 334 m north, 447 m east and 334
        // m north again, about 1.11 km in all.
        for (int i = 0; i < points.length; i++) {
            gpx.append("<trkpt lat=\"").append(points[i][0]).append("\" lon=\"").append(points[i][1]).append("\"/>");
            length += i > 0 ? distance(points[i - 1], points[i]) : 0;
        }
        TrackImportDataBinding importing = open(TrackImportGpxActivity.class, new Intent().setData(write("hills.gpx", gpx + "</trkseg></trk></gpx>")));
        // The length the screen shows must lie within 2% of that sum, about 22 m.
        assertEquals(length, shown(importing.getMap().getRoadDistanceValue()), length / 50);

        // The watch is connected before the sync, so the edit screen's save can send the track to
        // it.
        WatchStandIn watch = AppRule.connectWatch();
        importing.getMap().onSyncTrack();
        // The edit screen is built from the intent the import screen started, so the track comes
        // from that import.
        Activity edit = Robolectric.buildActivity(TrackSyncInfoEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle(200);
        ((EditText) edit.findViewById(R.id.mapsyncinfoeditact_editText_name)).setText("Hills");
        // Saves, then confirms the send in the dialog; the screen finishing marks the end of the
        // transfer the test waits for.
        edit.findViewById(R.id.titlebar_right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.blesyncaskdlg_textView_ok).performClick();
        AppRule.await(edit::isFinishing);
        // The track's header in the watch's flash: number, name (16 bytes), addresses, sport, length (little-endian).
        ByteBuffer header = ByteBuffer.wrap(watch.firmware().read(0x00610000, 38)).order(ByteOrder.LITTLE_ENDIAN);
        // The name starts at offset 1, right after the one-byte number, and "Hills" takes 5 ASCII
        // bytes.
        assertEquals("Hills", new String(header.array(), 1, 5, StandardCharsets.US_ASCII));
        // getInt(34) reads the last 4 of the 38 bytes in little-endian order; that length must
        // match the summed legs within 2%.
        assertEquals(length, header.getInt(34), length / 50);
        AppRule.disconnectWatch();
    }

    @Test
    public void walkingPlanGoesTheStraightPathBetweenItsPoints() {
        TrackPlanDataBinding planning = open(TrackPlanActivity.class, new Intent()); // walking routes, the plan's first mode
        TrackPlanViewModel plan = planning.getMap();
        // Adds A, B and C, in that order, with the road-add button.
        place(planning.cloudTrackMap, () -> planning.mapfragDistanceRl.mapRoadAdd.performClick());
        idle(100);
        // With walking routes the test expects the straight legs, about 2.23 km in all, within 1%
        // (about 22 m).
        float legs = distance(ROUTE[0], ROUTE[1]) + distance(ROUTE[1], ROUTE[2]);
        assertEquals(legs, shown(plan.getRoadDistanceValue()), legs / 100);
        List<List<LatLng>> lines = new ArrayList<>();
        for (Polyline line : planning.cloudTrackMap.getmAMap().getPolylines()) {
            lines.add(line.getPoints());
        }
        // Each leg must be a polyline of exactly its two ends, in route order; List.equals
        // compares LatLng by value, so reversed or extra points fail.
        for (int i = 1; i < ROUTE.length; i++) {
            LatLng from = new LatLng(ROUTE[i - 1][0], ROUTE[i - 1][1]);
            assertTrue(lines.contains(Arrays.asList(from, new LatLng(ROUTE[i][0], ROUTE[i][1]))));
        }
    }

    /** Moves the map's centre to each point and adds it there, as the add button does. */
    private static void place(TrackMapView map, Runnable add) {
        for (double[] point : ROUTE) {
            map.moveToCenter(new GpsPoint(point[0], point[1]));
            // The idle lets the camera move finish before the point is added at the map's centre.
            idle(100);
            add.run();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void plannedOrMeasuredDistanceIsTheSumOfTheLegsAndPlanKeepsItsMarker() {
        // ab is about 1.11 km and legs about 2.23 km, so legs / 200 allows about 11 m.
        float ab = distance(ROUTE[0], ROUTE[1]);
        float legs = ab + distance(ROUTE[1], ROUTE[2]);

        TrackPlanDataBinding planning = open(TrackPlanActivity.class, new Intent());
        planning.mapRouteMode2.performClick(); // straight legs, not walking routes
        TrackPlanViewModel plan = planning.getMap();
        place(planning.cloudTrackMap, () -> planning.mapfragDistanceRl.mapRoadAdd.performClick());
        // calculateDistance gives meters as a number, so no shown text is parsed here.
        assertEquals(legs, plan.calculateDistance(), legs / 200);

        // A marker named at the route's second point, by touch through the preview and the marker screens; the
        // preview's map shows it.
        Activity planner = (Activity) planning.getRoot().getContext();
        AppRule.touch(planning.mapfragDistanceRl.mapRoadPoint);
        MarkerPreviewActivity preview = AppRule.next(planner, MarkerPreviewActivity.class);
        // Kept so that, at the end, the preview's result can be handed back to the planner under
        // the request that started it.
        Intent toPreview = shadowOf(planner).getNextStartedActivityForResult().intent;
        idle(1000);
        // Steps the preview from the first point to the second, B, where the marker is expected.
        AppRule.touch(preview.findViewById(R.id.markpointpreviewact_view_nextpoint));
        AppRule.touch(preview.findViewById(R.id.markpointpreviewact_button_add));
        AddMarkerActivity marker = AppRule.next(preview, AddMarkerActivity.class);
        ((EditText) marker.findViewById(R.id.addmarkeract_editText_name)).setText("Water");
        AppRule.touch(marker.findViewById(R.id.titlebar_right_button));
        idle(10);
        AMap map = ((TrackMapView) preview.findViewById(R.id.markpointpreviewact_mapView)).getmAMap();
        // Counted before the result arrives, so the assertion below sees exactly one more marker.
        int shown = map.getMapScreenMarkers().size();
        AppRule.returnResult(marker, preview);
        assertEquals(shown + 1, map.getMapScreenMarkers().size());
        AppRule.touch(preview.findViewById(R.id.titlebar_left_button));
        // Activities built separately are not linked by Robolectric, so the preview's result is
        // delivered to the planner by hand.
        shadowOf(planner).receiveResult(toPreview, Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        // Withdraw drops the last point, C. That leaves A and B: two centre points and distance
        // ab, with the marker at B keeping its distance from the start, ab.
        planning.mapfragDistanceRl.mapRoadWithdraw.performClick();
        plan.onSyncTrack();
        Track planned = handedOn();
        assertEquals(2, planned.getCenterPointList().size());
        assertEquals(ab, planned.getDist(), legs / 200);
        assertEquals("Water", planned.getMarkPointList().get(0).getName());
        assertEquals(new GpsPoint(59.91, 10.70), planned.getMarkPointList().get(0).getLatLng());
        assertEquals(ab, planned.getMarkPointList().get(0).getDistance(), legs / 200);

        TrackDistaceDataBinding measuring = open(TrackDistanceActivity.class, new Intent());
        TrackDistanceViewModel measure = measuring.getMap();
        // The distance screen gets the same three points through its view model; its withdraw
        // likewise drops C, leaving ab.
        place(measuring.cloudTrackMap, measure::roadPlanAdd);
        assertEquals(legs, measure.calculateDistance(), legs / 200);
        measure.onWithdraw();
        assertEquals(ab, measure.calculateDistance(), legs / 200);
    }

    @Test
    public void syncScreenChoosesTheTracksSportTypeAndShowsItsMarkerPoints() {
        Track track = new Track();
        track.addNaviPoint(0, new GpsPoint(ROUTE[0][0], ROUTE[0][1]));
        track.addNaviPoint(1, new GpsPoint(ROUTE[1][0], ROUTE[1][1]));
        HYGblData.tempTrack = track;
        Activity edit = Robolectric.buildActivity(TrackSyncInfoEditActivity.class, new Intent().putExtra("extra_data", 1)).setup().get();
        // Converts dp to pixels, so the height checks below hold at any display density.
        float density = edit.getResources().getDisplayMetrics().density;
        ArrayList<View> rows = new ArrayList<>();
        // The first view showing the sport-type label is taken as that row.
        edit.getWindow().getDecorView().findViewsWithText(rows, edit.getString(R.string.hy_common_sport_type), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(rows.get(0).getHeight() >= 40 * density);

        rows.get(0).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        LoopView wheel = picker.findViewById(R.id.wheelview_sport_setting_one);
        String[] types = edit.getResources().getStringArray(R.array.hy_selectable_activity_name);
        // The wheel starts on the first selectable type.
        assertEquals(types[0], wheel.getSelectedItemData());
        wheel.setCurrentPosition(types.length - 1); // as the user turns the wheel there
        idle(10);
        // Turning the wheel closes the picker after a short idle, with no OK button.
        assertFalse(picker.isShowing());

        View markers = edit.findViewById(R.id.marker_ly);
        assertTrue(markers.getHeight() >= 40 * density);
        markers.performClick();
        // The marker row opens the marker-only map.
        assertEquals(MarkerOnlyViewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapShowsWhereTheUserIsAndPlansStartThere() {
        Application context = RuntimeEnvironment.getApplication();
        // With the permissions granted and GPS on, the map screen can take location updates; the
        // network provider is left as it is.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapFragmentDataBinding map = open(MapActivity.class, new Intent());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.90);
        here.setLongitude(10.70);
        here.setAccuracy(8);
        here.setTime(System.currentTimeMillis());
        // The shadow delivers this fix to the listeners registered with the location manager.
        shadowOf(locations).simulateLocation(here);
        idle(100);
        // The latitude is shown with six decimals followed by the unit string; the 8 m accuracy is
        // shown as "8m".
        assertEquals("59.900000" + context.getString(R.string.hy_latidude_unity), map.getMap().getLatitude());
        assertEquals("8m", map.getMap().getAccuracy());

        TrackPlanDataBinding planning = open(TrackPlanActivity.class, new Intent());
        LatLng centre = planning.cloudTrackMap.getmAMap().getCameraPosition().target;
        // The plan screen, opened after the fix, starts centred on it.
        assertEquals(new GpsPoint(59.90, 10.70), new GpsPoint(centre.latitude, centre.longitude));
    }

    /** Starts the back-end stand-in and registers and signs in a user there, as the login screens do. */
    private static void signIn(String email) throws Exception {
        // Port 0 lets the server take a free port; the port it returns goes into the URL. The
        // property is set before C.setBaseUrl and the HTTP client is destroyed after it, so
        // requests go to the server just started.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        C.setBaseUrl();
        RxHttp.getInstance().destroy();
        AccountRepository accounts = AccountRepository.getInstance();
        // Asks the server for a code, then waits until the server has recorded one for this
        // address.
        accounts.reqSmsEmailCode(new AccountApi.SendEmailCodeBean(email, "registerOrLogin"));
        AppRule.await(() -> BackendServer.lastCode(email) != null);
        // Registers with that code, then signs in by password. Two owners of the user are waited
        // for: the repository and HYApp.
        accounts.loginOrRegisterByEmail(email, BackendServer.lastCode(email), "secret12");
        AppRule.await(() -> accounts.getUser() != null && email.equals(accounts.getUser().getUserEmail()));
        accounts.loginByEmail(email, "secret12");
        AppRule.await(() -> email.equals(HYApp.getInstance().getmUser().getUserEmail()));
    }

    @After
    public void stopBackend() {
        // Runs after every test, including those that never signed in; the property is cleared so
        // the next test starts without a server address.
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void favouriteFolderAddedByTouchIsDeletedWithEdit() throws Exception {
        signIn("hiker@mail.example");
        Activity manage = Robolectric.buildActivity(TrackManageActivity.class).setup().get();
        AppRule.touch(manage.findViewById(R.id.favor_ly));
        TrackFavorActivity favourites = AppRule.next(manage, TrackFavorActivity.class);
        // A new user has no folders, so the empty view shows.
        AppRule.await(() -> favourites.findViewById(R.id.favor_empty_ly).getVisibility() == View.VISIBLE);
        AppRule.touch(favourites.findViewById(R.id.add_ly));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.name)).setText("Hills");
        AppRule.touch(dialog.findViewById(R.id.btn_ok));
        ListView folders = favourites.findViewById(R.id.favor_ly);
        // One row: the folder just added.
        AppRule.await(() -> folders.getChildCount() == 1);
        View row = folders.getChildAt(0);
        assertEquals("Hills", ((TextView) row.findViewById(R.id.folder_name)).getText().toString());
        // Each folder row must be at least 48 dp tall, 144 px at this xxhdpi density.
        assertTrue(row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);

        // Edit, choose the folder, delete it and confirm: opened again, the favourites have no folder.
        AppRule.touch(favourites.findViewById(R.id.titlebar_right_button));
        AppRule.touch(folders.getChildAt(0));
        AppRule.touch(favourites.findViewById(R.id.delete_ly));
        // In this dialog the right button confirms the deletion.
        AppRule.touch(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_right));
        AppRule.await(() -> folders.getCount() == 0);
        // Reopened from the manage screen, so the folders are fetched again.
        AppRule.touch(manage.findViewById(R.id.favor_ly));
        Activity again = AppRule.next(manage, TrackFavorActivity.class);
        AppRule.await(() -> again.findViewById(R.id.favor_empty_ly).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) again.findViewById(R.id.favor_ly)).getCount());
    }

    @Test
    public void theSyncServiceNamesTheCityOfAFixThatComesRightAfterItStarts() throws Exception {
        signIn("locator@mail.example");
        // The one seeded place, Harbour, lies about 0.001° from the fix used below, and its city
        // is Oslo.
        BackendServer.catalog().put("places", JSON.parseArray("[{name:'Harbour',address:'Lakeside Quay 2',province:'Oslo',"
                + "city:'Oslo',district:'Sentrum',lat:59.901,lng:10.701}]"));
        // Cleared so the wait below sees the service set it.
        HYGblData.localCity = null;
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With the network provider off, the GPS fix below is the only location source.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ServiceController<SyncMediatorService> sync = Robolectric.buildService(SyncMediatorService.class).create();
        // The first fix comes at once, within the service's first 2 s.
        EventBus.getDefault().post(new EventGps(0));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.90);
        here.setLongitude(10.70);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        // The city comes from the seeded place nearest the fix.
        AppRule.await(() -> "Oslo".equals(HYGblData.localCity));
        // The service is destroyed so it takes no further fixes.
        sync.destroy();
    }

    @Test
    public void placeSearchFromThePlanFindsSeededPlacesOfTheLocatedCity() throws Exception {
        signIn("finder@mail.example");
        BackendServer.catalog().put("places", JSON.parseArray("[{name:'Lakeside Cafe',address:'Sognsveien 1',province:'Oslo',"
                + "city:'Oslo',district:'Nordre Aker',lat:59.91,lng:10.72},{name:'Harbour',address:'Lakeside Quay 2',province:'Oslo',"
                + "city:'Oslo',district:'Sentrum',lat:59.901,lng:10.701},{name:'Hill Hut',address:'Ridge 3',province:'Viken',"
                + "city:'Drammen',district:'',lat:59.74,lng:10.20}]"));
        // The app's sync service locates the user and names the city by the nearest place.
        HYGblData.localCity = null;
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ServiceController<SyncMediatorService> sync = Robolectric.buildService(SyncMediatorService.class).create();
        // Unlike the previous test, the fix comes after the service's first 2 s.
        idle(2000);
        EventBus.getDefault().post(new EventGps(0));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.90);
        here.setLongitude(10.70);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        AppRule.await(() -> "Oslo".equals(HYGblData.localCity));
        sync.destroy();

        TrackPlanDataBinding planning = open(TrackPlanActivity.class, new Intent());
        planning.getMap().onSearch();
        Activity planner = (Activity) planning.getRoot().getContext();
        Intent toSearch = shadowOf(planner).getNextStartedActivityForResult().intent;
        Activity search = Robolectric.buildActivity(TrackPlanSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.search_titlebar_search_edit)).setText("lakeside");
        ListView found = search.findViewById(R.id.search_result_list);
        AppRule.await(() -> found.getAdapter().getCount() == 2);
        assertEquals("Lakeside Cafe", ((Tip) found.getAdapter().getItem(0)).getName());
        assertEquals("Harbour", ((Tip) found.getAdapter().getItem(1)).getName());
        // getView builds a fresh row for position 0, and clicking it sets the search screen's
        // result.
        found.getAdapter().getView(0, null, found).findViewById(R.id.history_position_ly).performClick();
        idle(10);
        // The search result is handed to the planner by hand, with the code and data the search
        // screen set.
        shadowOf(planner).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(1000);
        LatLng centre = planning.cloudTrackMap.getmAMap().getCameraPosition().target;
        // The planner's map is centred on the chosen place, Lakeside Cafe at 59.91, 10.72.
        assertEquals(new GpsPoint(59.91, 10.72), new GpsPoint(centre.latitude, centre.longitude));
    }

    /** Gives what a request answered; a refused request fails the test. */
    private static Object answer(Consumer<DataSource.DataSourceCallback<Object>> request) {
        // Atomic because the callback may run on another thread.
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new DataSource.DataSourceCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A null answer is stored as "" so the wait below still ends.
                answer.set(data == null ? "" : data);
            }

            @Override
            public void onFail(int code, String msg) {
                // The failure is stored and thrown on the test thread below, where it fails the
                // test.
                answer.set(new AssertionError(msg));
            }
        });
        AppRule.await(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        return answer.get();
    }

    /**
     * Uploads a run, as a watch sync does, and releases it as a track from the release screen.
     */
    private static void release(String name) {
        SportBean run = new SportBean();
        run.setSportType(1);
        run.setWatchId(AppRule.WATCH);
        run.setActivityId(3);
        run.setActivityDate("2024-05-06 00:00:00");
        run.setStartDate("2024-05-06 07:00:00");
        run.setDistance(2000);
        SportApi.SportNewDTO day = new SportApi.SportNewDTO();
        day.setWatchId(AppRule.WATCH);
        day.setActivityDate("2024-05-06 00:00:00");
        day.setRuns(Collections.singletonList(run));
        SportApi.PushSportBean upload = new SportApi.PushSportBean();
        upload.mItemList.add(day);
        // The upload must succeed before the release: a run of watch AppRule.WATCH with activity
        // id 3 and distance 2000.
        answer(answer -> SportRemoteDataSource.getInstance().pushDataToServer(upload, answer));
        // The release screen, as the name screen opens it: its map picture goes to the storage.
        ItemTrackSportBean sport = new ItemTrackSportBean();
        sport.setWatchId(AppRule.WATCH);
        sport.setActivityid(3);
        sport.setActivityDate("2024-05-06 00:00:00");
        sport.setStartDate("2024-05-06 07:00:00");
        sport.setSportType(1);
        // The sport names the uploaded run by watch, activity id and dates; its GPS data is one
        // longitude,latitude pair at A.
        sport.setGpsData("10.70,59.90");
        Track track = new Track();
        track.setName(name);
        // The track's name reaches the release through the shared slot, apart from the text typed
        // into input_et below.
        HYGblData.tempTrack = track;
        Activity release = Robolectric.buildActivity(TrackReleaseActivity.class, new Intent().putExtra("sport", sport)).setup().get();
        ((EditText) release.findViewById(R.id.input_et)).setText("Flat");
        release.findViewById(R.id.titlebar_right_button).performClick();
        // The release screen finishing marks the release as done.
        AppRule.await(release::isFinishing);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTrackFavouredByTouchAndRemovedFromItsFolderStaysRemoved() throws Exception {
        signIn("rambler@mail.example");
        release("Forest trail");
        String user = HYApp.getInstance().getmUserId();
        TrackRemoteDataSource tracks = new TrackRemoteDataSource();
        // The user's release list; its first entry is the release just made.
        int tid = ((TrackManageApi.ReleasePageData) answer(answer -> tracks.requestReleaseList(user, "", "", "0", null, null, 0, answer)))
                .getData().get(0).getTid();
        // The folder is made straight through the data source, with no screen involved.
        answer(answer -> tracks.addFavorFolder(user, "Hills", answer));

        // The track's detail, as a found track opens it: Favourite, and the folder is picked in the picker.
        Activity detail = Robolectric.buildActivity(TrackSearchDetailActivity.class,
                new Intent().putExtra("tid", tid).putExtra("enter_type", 3)).setup().get();
        // The icon's parent is the view that takes the click.
        View favour = (View) detail.findViewById(R.id.favor_icon_iv).getParent();
        // Waits until the favourite control is clickable and no loading dialog is showing.
        AppRule.await(() -> favour.hasOnClickListeners() && !ShadowDialog.getLatestDialog().isShowing());
        AppRule.touch(favour);
        AppRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content_ly) != null);
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.content_ly);
        View picked = picker.getChildAt(0);
        assertEquals("Hills", ((TextView) picked.findViewById(R.id.folder_name)).getText().toString());
        AppRule.touch(picked);
        // Once the track is favoured, the control loses its click listener.
        AppRule.await(() -> !favour.hasOnClickListeners());

        // The folder opened from the favourites screen (its rows as tall as the picker's); in batch mode the track is
        // chosen and deleted.
        Activity favourites = Robolectric.buildActivity(TrackFavorActivity.class).setup().get();
        ListView folders = favourites.findViewById(R.id.favor_ly);
        AppRule.await(() -> folders.getChildCount() == 1);
        // Folder rows here must be as tall as the picker's row.
        assertEquals(folders.getChildAt(0).getHeight(), picked.getHeight());
        folders.getAdapter().getView(0, null, folders).findViewById(R.id.folder_ly).performClick();
        // peek leaves the intent queued; the next get takes it, and that intent is kept to open
        // the folder twice.
        AppRule.await(() -> shadowOf(favourites).peekNextStartedActivity() != null);
        Intent open = shadowOf(favourites).getNextStartedActivity();
        TrackFavorListActivity folder = Robolectric.buildActivity(TrackFavorListActivity.class, open).setup().get();
        RecyclerView list = folder.findViewById(R.id.release_ly);
        // SwipeRecyclerView wraps the adapter; getOriginAdapter gives the screen's own adapter and
        // its data.
        BaseQuickAdapter<TrackReleaseBean, ?> kept = (BaseQuickAdapter<TrackReleaseBean, ?>) ((SwipeRecyclerView) list).getOriginAdapter();
        AppRule.await(() -> kept.getData().size() == 1);
        // The popup's delete entry turns on batch mode, in which rows are chosen and then deleted
        // together.
        folder.getRightIv().performClick();
        folder.popupWindow.getContentView().findViewById(R.id.sport_delete_ly).performClick();
        AppRule.row(list, 0).findViewById(R.id.item_ly).performClick();
        folder.findViewById(R.id.delete_btn).performClick();
        // In this dialog the left button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left).performClick();
        AppRule.await(() -> kept.getData().isEmpty());

        // Opened again, the folder answers with no track (the screen tells so in a toast).
        ShadowToast.reset();
        TrackFavorListActivity again = Robolectric.buildActivity(TrackFavorListActivity.class, open).setup().get();
        BaseQuickAdapter<TrackReleaseBean, ?> keptAgain = (BaseQuickAdapter<TrackReleaseBean, ?>)
                ((SwipeRecyclerView) again.findViewById(R.id.release_ly)).getOriginAdapter();
        // Ends on either outcome, data or the toast, so the assertion decides: the folder must be
        // empty.
        AppRule.await(() -> !keptAgain.getData().isEmpty() || ShadowToast.getLatestToast() != null);
        assertEquals(0, keptAgain.getData().size());
    }

    @Test
    public void releasedTrackIsFoundBySearchAndTakesComments() throws Exception {
        signIn("walker@mail.example");
        release("Lakeside loop");

        // "Lake" matches the start of the released name.
        Activity search = Robolectric.buildActivity(TrackSearchActivity.class, new Intent().putExtra("searchKey", "Lake")).setup().get();
        BaseQuickAdapter<TrackReleaseBean, ?> found = (BaseQuickAdapter<TrackReleaseBean, ?>)
                ((SwipeRecyclerView) search.findViewById(R.id.release_ly)).getOriginAdapter();
        AppRule.await(() -> found.getData().size() == 1);
        assertEquals("Lakeside loop", found.getData().get(0).getName());
        String picture = found.getData().get(0).getThumbnail();
        // The thumbnail is stored on the server and served under its files path.
        assertTrue(picture, picture.startsWith(System.getProperty("backend.url") + "files/"));
        // A non-null bitmap shows that a real picture was stored.
        assertNotNull(BitmapFactory.decodeStream(new URL(picture).openStream()));

        Activity comments = Robolectric.buildActivity(TrackCommentActivity.class,
                new Intent().putExtra("tid", "" + found.getData().get(0).getTid())).setup().get();
        ((EditText) comments.findViewById(R.id.et_input)).setText("Nice view");
        comments.findViewById(R.id.iv_send).performClick();
        // Here a plain RecyclerView holds the adapter, so no unwrapping is needed.
        BaseQuickAdapter<CommentBean, ?> listed = (BaseQuickAdapter<CommentBean, ?>)
                ((RecyclerView) comments.findViewById(R.id.rv_comments)).getAdapter();
        AppRule.await(() -> listed.getData().size() == 1);
        assertEquals("Nice view", listed.getData().get(0).getComment());
    }
}
