/*
 * Robolectric tests of the watch-face screens, run against a catalog that @Before fills with one
 * type and one free face. The tests walk from types to the face list to a face's detail, praise
 * and comment on a face, and list faces saved locally as downloaded. One test publishes a face
 * file for the connected watch's model, downloads it, and waits until its bytes appear in the
 * watch's second face slot and the phone records it as pushed. The helpers read a list's adapter
 * and lay a list out so its first row exists.
 */
package com.tordaren.sport.rujun.app.activity.social;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.common.WatchFaceDbUtil;

import backend.BackendServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import watch.WatchFirmware;
import watch.WatchStandIn;

/** Watch faces: their types lead to the list, a face to its detail (praise, comments), and the downloaded ones; a face installs on the watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void publishFaces() {
        Backend.signIn("13800000000");
        BackendServer.catalog().put("faceTypes", JSON.parseArray("[{typeId:'1',name:'Sport',imgUrl:''}]"));
        BackendServer.catalog().put("faces", JSON.parseArray("[{wid:'11',name:'Runner',typeId:'1',imgUrl:'',model:'',"
                + "version:'',createTime:'2024-01-01 00:00:00',free:1,costScore:0,descr:'Big digits',supportVersion:''}]"));
    }

    /**
     * Returns null while the screen has not set its adapter yet, which is why every wait checks
     * for null first.
     */
    private static BaseQuickAdapter<?, ?> adapter(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    /**
     * Lays the list out at an exact 480x800 so rows are created, then returns row 0. The result is
     * null when the list has no items.
     */
    private static View firstItem(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((RecyclerView) list).getChildAt(0);
    }

    @Test
    public void typeLeadsToTheFacesAndAFaceToItsDetail() {
        WatchFaceTypeActivity types = open(WatchFaceTypeActivity.class, new Intent());
        View typeList = types.findViewById(R.id.rv_watch_face);
        await(() -> adapter(typeList) != null && adapter(typeList).getData().size() == 1);
        firstItem(typeList).performClick();

        WatchFaceActivity faces = open(WatchFaceActivity.class, shadowOf(types).getNextStartedActivity());
        View faceList = faces.findViewById(R.id.rv_watch_face);
        await(() -> adapter(faceList) != null && adapter(faceList).getData().size() == 1);
        assertEquals("Runner", ((WatchFace) adapter(faceList).getItem(0)).getName());
        firstItem(faceList).performClick();
        // Clicking a face starts its detail with the face's wid, "11", under watch_face_id.
        assertEquals("11", shadowOf(faces).getNextStartedActivity().getStringExtra("watch_face_id"));
    }

    @Test
    public void detailTakesPraiseAndComments() {
        // Opened directly with the catalog face's id. The praise count starts at "0", and one tap
        // must make it "1".
        WatchFaceDetailActivity detail = open(WatchFaceDetailActivity.class, new Intent().putExtra("watch_face_id", "11"));
        TextView praise = detail.findViewById(R.id.tv_praise_num);
        await(() -> "0".equals(praise.getText().toString()));
        praise.performClick();
        await(() -> "1".equals(praise.getText().toString()));

        ((EditText) detail.findViewById(R.id.et_input)).setText("Nice face");
        detail.findViewById(R.id.iv_send).performClick();
        View comments = detail.findViewById(R.id.rv_comments);
        // The sent comment must come back from the server as the list's only item.
        await(() -> adapter(comments) != null && adapter(comments).getData().size() == 1);
    }

    @Test
    public void aFaceForThisWatchDownloadsAndReachesTheWatch() {
        // A face file begins with the face's id (12), low byte first.
        byte[] file = {12, 0, 'P', 'a', 'c', 'e'};
        // The file the face entry below points to.
        BackendServer.putFile("faces/12.bin", file);
        // For the stand-in watch's model, from its application version on (it runs V2.1.0B3).
        BackendServer.catalog().getJSONArray("faces").add(JSON.parseObject("{wid:'12',name:'Pace',typeId:'1',imgUrl:'',"
                + "model:'" + WatchFirmware.MODEL + "',version:'V2.1.0B1',file:'faces/12.bin',createTime:'2024-02-01 00:00:00',free:1}"));
        // A card: the download goes to the app's external files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AppRule connects the watch; the finally block disconnects it.
        WatchStandIn watch = AppRule.connectWatch();
        // The main screen, under the face screens, keeps the faces on the phone in step with the watch's table.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        try {
            WatchFaceActivity faces = open(WatchFaceActivity.class, new Intent());
            View faceList = faces.findViewById(R.id.rv_watch_face);
            // The list now holds two faces. "Pace", added last to the catalog, is expected first.
            await(() -> adapter(faceList) != null && adapter(faceList).getData().size() == 2);
            assertEquals("Pace", ((WatchFace) adapter(faceList).getItem(0)).getName());
            firstItem(faceList).findViewById(R.id.iv_download).performClick();
            // Clicking the download icon asks for confirmation, and the dialog's left button
            // accepts.
            ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left).performClick();

            // Downloaded, then written to the watch's first free face slot (slot 1). While the watch is still busy with
            // the sync after its connection the app asks to wait (a toast), and the user taps the downloaded face again.
            String busy = faces.getString(R.string.hy_bluetooth_syncing);
            // While polling, each busy toast that appears once the SDK is idle is cleared, and the
            // download icon is tapped again. Clearing the toast keeps a single busy answer from
            // causing repeated taps. The wait ends when the watch's memory one DIAL_SIZE past
            // DIAL_AREA, the start of slot 1, holds the file's bytes.
            await(() -> {
                if (busy.equals(ShadowToast.getTextOfLatestToast()) && !HYBlePrivSDK.getInstance().isWorking()) {
                    ShadowToast.reset();
                    firstItem(faceList).findViewById(R.id.iv_download).performClick();
                }
                return Arrays.equals(file, watch.firmware().read(WatchFirmware.DIAL_AREA + WatchFirmware.DIAL_SIZE, file.length));
            });
            // The watch's face table now names the face, so the phone keeps it as pushed.
            await(() -> WatchFaceDbUtil.getWatchFaceFromDb().stream().anyMatch(face -> "12".equals(face.getWfId()) && face.getHasPushed()));
        } finally {
            // The main screen is torn down and the watch disconnected even if a wait fails.
            main.pause().stop().destroy();
            AppRule.disconnectWatch();
        }
    }

    @Test
    public void downloadedListsTheFacesKeptOnThePhone() {
        // A face saved only locally and marked downloaded; the downloaded screen must list it by
        // name.
        WatchFace kept = new WatchFace();
        kept.setWfId("11");
        kept.setName("Runner");
        kept.setImgUrl("");
        kept.setModel("");
        kept.setVersion("");
        kept.setHasDownload(true);
        kept.save();
        DownloadedActivity downloaded = open(DownloadedActivity.class, new Intent().putExtra("sync_id", "1"));
        View list = downloaded.findViewById(R.id.rv_watch_face);
        await(() -> adapter(list) != null && adapter(list).getData().size() == 1);
        assertEquals("Runner", ((WatchFace) adapter(list).getItem(0)).getName());
    }
}
