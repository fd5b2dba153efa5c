/*
 * Robolectric tests for the about, version history, update, developer and product support screens,
 * each run against the test back end after the signIn in @Before. Tests seed BackendServer's
 * catalog or files, open screens through Backend.open, read state from their data binding models,
 * and use await for answers that reach the screens later. A link between screens is followed by
 * opening the intent the previous screen started. The update test also drives UpdateVersionService
 * directly, and the log tests check the result on the server's file storage and in SPfUtils.
 */
package com.tordaren.sport.rujun.app.activity.about;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.binding;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tordaren.business.bean.Version;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.setting.CheckVersionActivity;
import com.tordaren.sport.rujun.app.service.UpdateVersionService;
import com.tordaren.sport.rujun.databinding.AboutHeyouDataBinding;
import com.tordaren.sport.rujun.databinding.DeveloperDataBinding;
import com.tordaren.sport.rujun.databinding.ProductSupportDataBinding;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.zip.ZipInputStream;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The about screen checks the app's version and lists its history; the developer and product support switches. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        Backend.signIn("13800000000");
    }

    @Test
    public void aboutShowsTheNewAppVersionAndItsHistory() {
        // The catalog holds two versions of the app's package; the first history row must open
        // 99.0.0's description, and 99.0.0 is the version reported as new.
        BackendServer.catalog().put("versions", JSON.parseArray("[{packageName:'com.tordaren.sport.rujun',versionName:'98.0.0',"
                + "versionDec:'Older'},{packageName:'com.tordaren.sport.rujun',versionName:'99.0.0',versionDec:'Faster sync'}]"));
        AboutHeyouActivity about = open(AboutHeyouActivity.class, new Intent());
        AboutHeyouDataBinding view = binding(about);
        await(() -> view.getModel().isHasNewVersion());
        assertEquals("99.0.0", view.getModel().getNewVersionName());

        view.rlDetailFeature.performClick();
        // The history screen gets the intent the about screen started, so it sees whatever extras
        // that click set.
        VersionHistoryActivity history = open(VersionHistoryActivity.class, shadowOf(about).getNextStartedActivity());
        ListView list = history.findViewById(R.id.listviewact_root);
        await(() -> list.getAdapter().getCount() == 2);
        // Clicks position 0 with a null view and id 0, which is enough for the list's item
        // listener.
        list.performItemClick(null, 0, 0);
        VersionDetailActivity detail = open(VersionDetailActivity.class, shadowOf(history).getNextStartedActivity());
        assertEquals("Faster sync", ((TextView) detail.findViewById(R.id.tv_version_des)).getText().toString());
    }

    @Test
    public void theAppUpdateIsDownloadedAfterTheSystemRestartedItsService() throws Exception {
        // FileProvider keeps the folders of an earlier test's sandbox, which a new process would not have.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached by reflection; clearing it makes
        // FileProvider rebuild its roots in this test's sandbox.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The system starts a service it had stopped again with no intent.
        Robolectric.buildService(UpdateVersionService.class).create().get().onStartCommand(null, 0, 1);

        BackendServer.putFile("apk/rujun.apk", new byte[]{'P', 'K', 3, 4});
        Version version = new Version();
        version.setVersionName("99.0.0");
        version.setVersionDec("Faster sync");
        // The download URL is the test server's address from the backend.url property plus the
        // files path that putFile stored the APK under.
        version.setDownloadUrl(System.getProperty("backend.url") + "files/apk/rujun.apk");
        // Mounted external storage, free space and permission to install packages are set before
        // the update screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 10000, 5000, 5000);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        CheckVersionActivity update = open(CheckVersionActivity.class, new Intent().putExtra("version", version));
        // Cleared so that the next started service is the one the OK button starts.
        shadowOf(app).clearStartedServices();
        update.findViewById(R.id.btn_ok).performClick();
        // A fresh service instance runs that intent with startId 2.
        Robolectric.buildService(UpdateVersionService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);

        String install = update.getString(R.string.hy_do_install);
        // The button's text turns to the install label once the download has finished.
        await(() -> install.contentEquals(((TextView) update.findViewById(R.id.btn_ok)).getText()));
    }

    @Test
    public void developerOptionIsKeptByTheServer() {
        // The log switch starts on, so the screen must show it on before the test turns it off.
        HYGblData.setLogSwitch(RuntimeEnvironment.getApplication(), true);
        DeveloperDataBinding view = binding(open(DeveloperActivity.class, new Intent()));
        // The server's answer refreshes the log row; switching before it would be undone by it.
        await(() -> view.getModel().isLogEnabled());
        // The developer option starts off.
        assertFalse(view.getModel().isDevEnabled());
        view.switchDevOpt.setChecked(true);
        view.rlLogSwitchCb.setChecked(false);
        // The server's confirmation comes back to the screen as well.
        await(() -> view.getModel().isDevEnabled());

        // A reopened screen reads the kept state: developer on, log off.
        DeveloperDataBinding again = binding(open(DeveloperActivity.class, new Intent()));
        await(() -> again.getModel().isDevEnabled() && again.switchDevOpt.isChecked());
        assertFalse(again.getModel().isLogEnabled());
    }

    @Test
    public void productSupportUploadsTheLogToTheStorage() throws Exception {
        ProductSupportActivity support = open(ProductSupportActivity.class, new Intent());
        ProductSupportDataBinding view = binding(support);
        view.uploadLogRl.performClick();
        // The left dialog button confirms the upload.
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left).performClick();
        String done = support.getString(R.string.hy_product_upload_log_suc);
        await(() -> ShadowToast.showedToast(done));

        // The uploaded file's key is built from the current day in FORMAT11, the user id and
        // "_android.zip".
        String key = TimeUtil.getCurrentDay(TimeUtil.FORMAT11) + "_" + HYApp.getInstance().getmUserId() + "_android.zip";
        try (InputStream zip = new URL(System.getProperty("backend.url") + "files/" + key).openStream()) {
            // A non-null first entry shows the uploaded file is a readable zip with at least one
            // entry.
            assertNotNull(new ZipInputStream(zip).getNextEntry());
        }
    }

    @Test
    public void productSupportTurnsTheLogOnAndOff() {
        ProductSupportDataBinding view = binding(open(ProductSupportActivity.class, new Intent()));
        // The log switch starts unchecked.
        assertFalse(view.itemLogState.isChecked());
        view.itemLogState.setChecked(true);
        // SYS_LOG_SWITCH holds 1 after switching on; 0 is both the default read here and the value
        // after switching off.
        assertEquals(1, SPfUtils.getInstance().getValue("SYS_LOG_SWITCH", 0));
        // The reopened screen reads the stored value back into its switch.
        ProductSupportDataBinding again = binding(open(ProductSupportActivity.class, new Intent()));
        assertTrue(again.itemLogState.isChecked());
        again.itemLogState.setChecked(false);
        assertEquals(0, SPfUtils.getInstance().getValue("SYS_LOG_SWITCH", 0));
    }
}
