package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.MyRadioGroup;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailFeatureShareActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportRecordActivity;
import com.tordaren.sport.rujun.app.widget.ViewLineChartWrapper;
import com.tordaren.sport.rujun.data.model.sport.SportShare;


import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

/** Sharing a sport record from its detail: the record's screen, its charts and the logo drawn into one image and saved to the pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareTest.GalleryFromFile.class)
public class ShareTest {
    @Rule
    public final Backend backend = new Backend();

    /** Robolectric's ImageDecoder reads no file source: the gallery takes the picture at a path as its bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryFromFile extends ShadowMediaStore.ShadowImages.ShadowMedia {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            return MediaStore.Images.Media.insertImage(resolver, BitmapFactory.decodeFile(path), name, description);
        }
    }

    @Test
    public void aRecordSavedAsAPictureHoldsItsScreenItsChartsAndTheLogo() {
        Backend.signIn("13800000021");
        // As on a phone, the public folders (the pictures) lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A run without a track, synced from the watch and uploaded.
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        SportBean run = AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        run.setHeartrateData(String.join(",", Collections.nCopies(1800, "150")));
        ItemSportDataSource.saveSingleSportBean(run);
        AppRule.syncStored();

        SportRecordActivity records = Backend.open(SportRecordActivity.class, new Intent());
        RecyclerView list = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        AppRule.await(() -> list.getAdapter().getItemCount() == 2);
        AppRule.row(list, 1).findViewById(R.id.item_sport_layout).performClick();
        SportDetailActivity detail = AppRule.next(records, SportDetailActivity.class);
        TextView distance = detail.findViewById(R.id.sport_distance_tv);
        AppRule.await(() -> "5.00".contentEquals(distance.getText()));
        // Without a track the screen shows the sport's picture.
        AppRule.await(() -> detail.findViewById(R.id.ll_bg).getVisibility() == View.VISIBLE);

        // Share as a picture: the record's screen is shot and handed on with the charts' pictures.
        detail.findViewById(R.id.share_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sport_share_picture).performClick();
        AppRule.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The shot of the record's whole screen comes first.
        View screen = detail.findViewById(R.id.view_pager);
        List<SportShare> shared = shadowOf(detail).peekNextStartedActivity().getParcelableArrayListExtra("extra_data");
        Bitmap picture = BitmapFactory.decodeFile(shared.get(0).getImageUrl());
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        // Then the heart rate chart, the appraisal and the analysis, each shot as large as it is on the chart page.
        ViewLineChartWrapper heart = detail.findViewById(R.id.view_heart_rate);
        View[] sections = {heart.getScreenShotView(), detail.findViewById(R.id.rl_appraise), detail.findViewById(R.id.ll_analysis)};
        for (int i = 0; i < sections.length; i++) {
            String path = shared.get(i + 1).getImageUrl();
            assertNotNull(path);
            Bitmap section = BitmapFactory.decodeFile(path);
            assertEquals(sections[i].getWidth() + "x" + sections[i].getHeight(), section.getWidth() + "x" + section.getHeight());
        }
        SportDetailFeatureShareActivity share = AppRule.next(detail, SportDetailFeatureShareActivity.class);
        // Once laid out, the screen sizes the record's picture to its own shape and chooses the long picture.
        MyRadioGroup kinds = share.findViewById(R.id.rg_total);
        AppRule.await(() -> kinds.getCheckedRadioButtonId() == R.id.rb_big);
        // The heart rate chart, the appraisal and the analysis.
        ListView charts = share.findViewById(R.id.sport_shoot_list);
        assertEquals(3, charts.getChildCount());

        share.findViewById(R.id.sport_share_ll_save).performClick();
        AppRule.await(() -> share.getString(R.string.hy_track_save_success).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(FileTools.getSavePicPath()).listFiles();
        assertEquals(1, saved.length);
        // The record's screen over the charts over the logo, each as large as on the share screen.
        View record = share.findViewById(R.id.ll_map);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        int chartsHeight = 0;
        for (int i = 0; i < charts.getChildCount(); i++) {
            chartsHeight += charts.getChildAt(i).getHeight();
        }
        int logo = share.findViewById(R.id.hy_share_logo_layout).getHeight();
        assertEquals(record.getWidth(), image.getWidth());
        assertEquals(record.getHeight() + chartsHeight + logo, image.getHeight());
    }
}
