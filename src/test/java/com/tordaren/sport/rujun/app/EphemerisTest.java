package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.model.ephemeris.EphemerisRepository;
import com.tordaren.sport.rujun.app.model.ephemeris.OutlineEphemerisService;

import backend.BackendServer;
import cn.com.vallavo.HYProtoCfg;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The GPS ephemeris the watch asks for is downloaded from the back end's newest file. */
@RunWith(RobolectricTestRunner.class)
public class EphemerisTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theNewestOfflineEphemerisIsDownloaded() throws Exception {
        byte[] file = "ephemeris of 2024-05-06".getBytes("UTF-8");
        BackendServer.putFile("ephemeris/EPO_GPS_3.DAT", file);
        BackendServer.catalog().put("ephemeris", JSON.parseArray("[{\"type\":2,\"vid\":\"20240506\",\"file\":\"ephemeris/EPO_GPS_3.DAT\"}]"));
        // A card with room for the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 100000, 50000, 50000);
        Backend.signIn("13800000006");
        while (shadowOf(HYApp.getInstance()).getNextStartedService() != null) {
            // the services the app started before
        }

        // As the sync service does when the watch asks for its offline GPS ephemeris.
        HYProtoCfg.writeAstroGnssType(HYApp.getInstance(), 1);
        EphemerisRepository.getInstance().downOutlineEph(HYApp.getInstance(), 1);
        AppRule.await(() -> shadowOf(HYApp.getInstance()).peekNextStartedService() != null);
        Intent download = shadowOf(HYApp.getInstance()).getNextStartedService();
        assertEquals(OutlineEphemerisService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(OutlineEphemerisService.class, download).create().startCommand(0, 1);

        AppRule.await(() -> EphemerisRepository.getInstance().isOutlineExist(1));
        assertArrayEquals(file, Files.readAllBytes(new File(EphemerisRepository.getInstance().getOutlinePath(1)).toPath()));
    }
}
