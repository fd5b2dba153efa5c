/*
 * Writes two blank 300 by 200 PNGs into the Camera folder, serves their paths through a test media
 * store provider, and drives the photo screens with them. The @Before step signs in, reports
 * mounted external storage with free space, writes the files and registers the provider, so every
 * test sees the same two photos. The pick test walks the album list, the album grid and the square
 * clipper. At each step it takes the intent the previous screen started for a result and opens it
 * with Backend.open. The other tests open the head clipper and the full-screen viewer directly.
 */
package com.tordaren.sport.rujun.app.activity.photo;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.widget.ClipImageLayout;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.social.DisplayImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Picking a photo from the phone's albums, clipping it square or round, and showing photos full screen; under
 * Robolectric's native graphics, as the start command runs the app (its own JVM: one sandbox may load the JNI library).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Both photos live in the one Camera folder under C.BASE_PATH. The pick test chooses the
     * second, and the head clipper shows the first.
     */
    private final File[] photos = {new File(C.BASE_PATH, "Camera/a.png"), new File(C.BASE_PATH, "Camera/b.png")};

    /** The phone's media store, holding the photos. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself from its class, so the test can
         * hand it data only through shared state; storePhotos sets it afresh before each test.
         */
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored: every query gets one DATA column with a
            // row per stored path, so the photo screens see exactly the two written files.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void storePhotos() throws IOException {
        Backend.signIn("13800000000");
        // Gives the root filesystem 10000 blocks, 5000 of them free and available, so any StatFs
        // check on it reports room.
        ShadowStatFs.registerStats("/", 10000, 5000, 5000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Creates the Camera folder the two photos share; without it the FileOutputStream below
        // could not create the files.
        photos[0].getParentFile().mkdirs();
        for (File photo : photos) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The size is not square. The clip test proves the crop by getting equal sides
                // back, and the head clipper test checks these exact dimensions.
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Media.paths = new String[] {photos[0].getPath(), photos[1].getPath()};
        // Registered under the media store authority, so image queries on MediaStore URIs reach
        // Media.query.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void picksAPhotoFromAnAlbumAndClipsIt() {
        SelectPhotoActivty albums = open(SelectPhotoActivty.class, new Intent().putExtra("type", 3).putExtra("isSquare", 1));
        AdapterView<?> albumList = albums.findViewById(R.id.photosel_list_view);
        // The album list fills asynchronously; one entry is expected for the two photos, which
        // share a folder.
        await(() -> albumList.getAdapter() != null && albumList.getAdapter().getCount() == 1);
        albumList.performItemClick(null, 0, 0);

        // Robolectric records an activity started for a result instead of running it, so the test
        // takes the recorded intent and opens the next screen itself.
        ShowPhotoActivity album = open(ShowPhotoActivity.class, shadowOf(albums).getNextStartedActivityForResult().intent);
        AdapterView<?> grid = album.findViewById(R.id.child_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second photo, which the clip intent must carry as photoPath.
        grid.performItemClick(null, 1, 1);
        Intent clip = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(photos[1].getPath(), clip.getStringExtra("photoPath"));

        ClipImageSquareActivity square = open(ClipImageSquareActivity.class, clip);
        square.findViewById(R.id.btn_sure).performClick();
        assertTrue(square.isFinishing());
        // The clipper leaves the clipped file's path in the share_temp preference. Equal sides
        // from a 300 by 200 source show that the square crop was applied.
        Bitmap clipped = BitmapFactory.decodeFile((String) SPfUtils.getInstance().getValue("share_temp", ""));
        assertEquals(clipped.getWidth(), clipped.getHeight());
        // Confirming the clip must also close the album grid and the album list behind it.
        await(() -> album.isFinishing() && albums.isFinishing());
    }

    @Test
    public void headPictureClipShowsThePhotoUnderNativeGraphics() {
        ClipImageHeaderActivity clip = open(ClipImageHeaderActivity.class, new Intent()
                .putExtra("select_type", 1).putExtra("photoPath", photos[0].getPath()));
        ClipImageLayout layout = clip.findViewById(R.id.id_clipImageLayout);
        Drawable shown = ((ImageView) layout.getChildAt(0)).getDrawable();
        // These match the bitmap written in storePhotos, so the clip view holds the file decoded
        // at its full pixel size.
        assertEquals(300, shown.getIntrinsicWidth());
        assertEquals(200, shown.getIntrinsicHeight());
    }

    @Test
    public void showsPhotosFullScreenFromThePickedOne() {
        DisplayImageActivity display = open(DisplayImageActivity.class, new Intent()
                .putExtra("image_data", new ArrayList<>(Arrays.asList(photos[0].getPath(), photos[1].getPath()))).putExtra("position", 1));
        ViewPager pager = display.findViewById(R.id.vp_pic);
        assertEquals(2, pager.getAdapter().getCount());
        // The position extra selects which of the listed paths the pager starts on.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPhotoThatCannotBeLoadedLeavesNoLoadingDialog() {
        open(DisplayImageActivity.class, new Intent()
                .putExtra("image_data", new ArrayList<>(Collections.singletonList(new File(C.BASE_PATH, "Camera/gone.png").getPath()))));
        // The loading dialog must still be dismissed after the failed load.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
