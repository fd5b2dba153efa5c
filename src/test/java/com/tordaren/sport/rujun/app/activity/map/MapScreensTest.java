/*
 * Smoke-tests the map screens under Robolectric. The open helper puts the test's track into the
 * shared HYGblData.tempTrack slot, builds the screen with the given intent, and then checks two
 * things: a view of the screen's own layout exists, and the screen did not finish itself. Each
 * intent carries the extras, with the value types, that the screen reads. The two further tests
 * follow a screen past its start: exporting a sport whose track data fails to load, and the
 * sync-info edit screen opened with an empty shared slot.
 */
package com.tordaren.sport.rujun.app.activity.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tordaren.business.api.ProvinceApi;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each map screen opens with its layout, given the extras (and the shared track) its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * JUnit creates a new instance for each test, so this stays null unless the test sets it.
     */
    private Track track;

    private void open(Class<? extends Activity> screen, int viewOfItsLayout, Intent intent) {
        // Set again before every screen, so whatever an earlier screen left in the slot does not
        // reach the next one.
        HYGblData.tempTrack = track;
        Activity activity = Backend.open(screen, intent);
        // The screen's simple name is the message, so a failure names the screen that broke.
        assertNotNull(screen.getSimpleName(), activity.findViewById(viewOfItsLayout));
        // Catches screens that accept the intent but close at once, as the sync edit screen does
        // without a track (see the last test).
        assertFalse(screen.getSimpleName(), activity.isFinishing());
    }

    @Test
    public void everyScreenOpensWithItsLayout() {
        // A minimal route: one centre point, two navi points about 1.4 km apart and a mark point
        // at the start.
        track = new Track();
        track.getCenterPointList().add(new GpsPoint(30.0, 120.0));
        track.addNaviPoint(0, new GpsPoint(30.0, 120.0));
        track.addNaviPoint(1, new GpsPoint(30.01, 120.01));
        track.addMarkPoint(new MarkPoint(30.0, 120.0));
        // Shared by the release, release-name and sport-detail screens, which read it as a
        // serializable extra.
        ItemTrackSportBean sport = new ItemTrackSportBean();
        sport.setActivityid(7);
        sport.setSportType(1);
        sport.setStartDate("2024-05-06 08:00:00");
        // A province with one city for the city-choice screen.
        ProvinceApi.CitysBean city = new ProvinceApi.CitysBean();
        city.setCitycn("Hangzhou");
        city.setGdcityname("Hangzhou");
        ProvinceApi province = new ProvinceApi();
        province.setCitys(new ArrayList<>(Arrays.asList(city)));
        // Shared by the online and search-detail screens. Extra types follow each screen's
        // callers: tid is an int here but a String for the comment screen, and catalogId is an int
        // or a String by screen. Intent getters return the default when the stored type differs,
        // so changing a type hides the value.
        Intent online = new Intent().putExtra("tid", 5).putExtra("enter_type", 3);

        open(MapActivity.class, R.id.cloud_track_map, new Intent());
        open(AddMarkerActivity.class, R.id.addmarkeract_editText_name, new Intent().putExtra("extra_data", new MarkPoint(30.0, 120.0)));
        open(MarkerOnlyViewActivity.class, R.id.markpointpreviewact_mapView, new Intent());
        open(MarkerPreviewActivity.class, R.id.markpointpreviewact_button_add, new Intent());
        open(ShowBigPicActivity.class, R.id.id_viewpager, new Intent().putStringArrayListExtra("extra_data", new ArrayList<>(Arrays.asList("a.png"))));
        open(TrackCityChoiceActivity.class, R.id.city_switch_recyc, new Intent().putExtra(TrackCityChoiceActivity.INTENT_KEY, province));
        open(TrackCommentActivity.class, R.id.rv_comments, new Intent().putExtra("tid", "5"));
        open(TrackDistanceActivity.class, R.id.cloud_track_map, new Intent());
        open(TrackFavorActivity.class, R.id.favor_ly, new Intent());
        open(TrackFavorListActivity.class, R.id.srf_release_ly, new Intent().putExtra("status", "1").putExtra("catalogId", 2).putExtra("title", "Runs"));
        open(TrackGuideActivity.class, R.id.recommend_ly, new Intent());
        open(TrackHotListActivity.class, R.id.srf_release_ly, new Intent());
        // No file is written at these URIs; the test asks only that the import screens open and
        // stay open.
        open(TrackImportGpxActivity.class, R.id.cloud_track_map, new Intent().setData(Uri.parse("file:///sdcard/a.gpx")));
        open(TrackImportKmlActivity.class, R.id.cloud_track_map, new Intent().setData(Uri.parse("file:///sdcard/a.kml")));
        open(TrackManageActivity.class, R.id.release_ly, new Intent());
        open(TrackMarkerListActivity.class, R.id.marker_list_ly, new Intent());
        open(TrackOnlineActivity.class, R.id.cloud_track_map, online);
        open(TrackPlanActivity.class, R.id.cloud_track_map, new Intent());
        open(TrackPlanSearchActivity.class, R.id.search_result_list, new Intent().putExtra("extra_data", "Hangzhou"));
        open(TrackProvinceChoiceActivity.class, R.id.city_switch_recyc, new Intent());
        open(TrackReleaseActivity.class, R.id.input_et, new Intent().putExtra("sport", sport).putExtra("detailPath", "d.png"));
        open(TrackReleaseListActivity.class, R.id.release_ly, new Intent().putExtra("status", "1").putExtra("catalogId", "2").putExtra("title", "Mine"));
        open(TrackReleaseNameActivity.class, R.id.input_et, new Intent().putExtra("sport", sport).putExtra("detailPath", "d.png"));
        open(TrackSearchActivity.class, R.id.search_result_ly, new Intent());
        open(TrackSearchDetailActivity.class, R.id.cloud_track_map, online);
        open(TrackSportActivity.class, R.id.sport_ly, new Intent());
        open(TrackSportDetailActivity.class, R.id.cloud_track_map, new Intent().putExtra("extra_data", sport));
        // The extra 1 together with the track set by open; without the track this screen finishes
        // (see the last test).
        open(TrackSyncInfoEditActivity.class, R.id.mapsyncinfoeditact_editText_name, new Intent().putExtra("extra_data", 1));
    }

    @Test
    public void exportingASportWhoseTrackIsNotOnThePhoneClosesItsProgress() {
        ItemTrackSportBean sport = new ItemTrackSportBean();
        sport.setActivityid(7);
        sport.setSportType(1);
        sport.setStartDate("2024-05-06 08:00:00");
        sport.setActivityDate("2024-05-06 00:00:00");
        // The sport belongs to a watch, and no track data for it is stored here, so loading fails.
        sport.setWatchId(AppRule.WATCH);
        TrackSportDetailActivity detail = Backend.open(TrackSportDetailActivity.class, new Intent().putExtra("extra_data", sport));
        // The load-failure toast shows the screen has given up on loading before export is tried.
        AppRule.await(() -> detail.getString(R.string.hy_loaddata_fail).equals(ShadowToast.getTextOfLatestToast()));

        detail.getRightIv().performClick();
        // The right icon opens a popup; its export entry is found through the application's latest
        // popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sport_export_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_item1_ly).performClick();
        // Runs the work posted to the main looper, so the export's outcome is in before the dialog
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog has closed and the screen stays open, even though there was no track
        // to export.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theSyncEditScreenClosesWhenNoTrackWasHandedOver() {
        // As after the process was restored: the screen comes back with its extra, the shared slot is empty.
        HYGblData.tempTrack = null;
        Activity edit = Backend.open(TrackSyncInfoEditActivity.class, new Intent().putExtra("extra_data", 1));
        // With the slot empty, the screen finishes instead of showing a track it does not have.
        assertTrue(edit.isFinishing());
    }
}
