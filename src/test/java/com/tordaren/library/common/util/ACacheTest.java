/*
 * Checks, under Robolectric with the app's own application class, that ACache gives back what was
 * put under a key, even through a fresh ACache.get call. A second put under the same key replaces
 * the first. It returns null for a key never stored and for a cache file whose bytes are not a
 * stored object.
 */
package com.tordaren.library.common.util;

import android.app.Application;

import com.tordaren.library.common.CommonApp;

import com.tordaren.library.common.sport.WatchConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class ACacheTest {

    /**
     * Sets only the carousel figure string, so comparing that string shows which of the puts was
     * read back.
     */
    private static WatchConfigBean config(String figures) {
        WatchConfigBean bean = new WatchConfigBean();
        bean.setCarouselFigure(figures);
        return bean;
    }

    @Test
    public void returnsWhatItKeptAndTheLatestPutWins() {
        Application app = RuntimeEnvironment.getApplication();
        ACache.get(app).put("HYOU_CAMPAIGN_DATE", config("a.png,b.png"));
        assertEquals("a.png,b.png", ((WatchConfigBean) ACache.get(app).getAsObject("HYOU_CAMPAIGN_DATE")).getCarouselFigure());

        ACache.get(app).put("HYOU_CAMPAIGN_DATE", config("c.png"));
        assertEquals("c.png", ((WatchConfigBean) ACache.get(app).getAsObject("HYOU_CAMPAIGN_DATE")).getCarouselFigure());
    }

    @Test
    public void missingOrUnreadableEntryGivesNull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(ACache.get(app).getAsObject("never stored"));

        // This relies on ACache keeping each key in a file named by AndroidUtils.MD5 of the key
        // inside this folder; the plain text written here cannot be read back as an object, so
        // getAsObject must give null instead of throwing.
        File dir = new File(app.getCacheDir(), "ACache");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, AndroidUtils.MD5("broken")));
        out.write("not an object".getBytes());
        out.close();
        assertNull(ACache.get(app).getAsObject("broken"));
    }
}
