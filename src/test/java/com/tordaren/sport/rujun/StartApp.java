package com.tordaren.sport.rujun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import watch.WatchStandIn;

/**
 * Starts the app as Android's launcher does (not a test; `mvn test` leaves it out):
 *
 *   mvn -q -B test-compile surefire:test -Dtest=StartApp [-Dstart.user=NAME] [-Dstart.watch=true]
 *
 * The back-end stand-in starts first and backend.url points the app at it; then Robolectric builds
 * the application from the manifest (with NAME stored as a login leaves it, when start.user is
 * given; with start.watch=true the watch stand-in is in range) and launches the LAUNCHER
 * activity, the main looper runs through the splash's delay, and the activity the splash opens is
 * launched. It prints which screen came up with its visible texts
 * and saves that screen as a PNG (start.png, default target/start-app.png). It drives nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /** The splash waits 1 s before its presenter routes, and the presenter 2 s more. */
    private static final Duration SPLASH_WAIT = Duration.ofSeconds(4);

    @Test
    public void start() throws Exception {
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port + "/");
        try {
            AppHost.start(System.getProperty("start.user"));
            Application app = RuntimeEnvironment.getApplication();
            if (Boolean.getBoolean(WatchStandIn.PROPERTY)) {
                WatchStandIn.install(app);
            }
            List<Activity> screens = AppHost.launchAndFollow(app, AppHost.launcherIntent(app), SPLASH_WAIT);
            settle();
            Activity screen = screens.get(screens.size() - 1);

            StringBuilder report = new StringBuilder("route:");
            for (Activity each : screens) {
                report.append(each == screens.get(0) ? " " : " -> ").append(each.getClass().getSimpleName());
            }
            report.append("\nscreen: ").append(screen.getClass().getName());
            visibleTexts(screen.getWindow().getDecorView(), report);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    report.append("\ndialog over it:");
                    visibleTexts(dialog.getWindow().getDecorView(), report);
                }
            }
            File png = new File(System.getProperty("start.png", "target/start-app.png"));
            save(screen, png);
            report.append("\npicture: ").append(png.getAbsolutePath());
            System.out.println(report);
        } finally {
            BackendServer.stop();
        }
    }

    /** Lets the answers of the calls the screen made (on other threads) reach the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a line for each text that shows on the screen (not hidden, nor scrolled or paged out of sight). */
    private static void visibleTexts(View view, StringBuilder report) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                report.append("\n  ").append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), report);
            }
        }
    }

    /** The screen's window, with each shown dialog over it where its gravity puts it (dimmed behind as it asks), as a PNG. */
    private static void save(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float top = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM
                    ? decor.getHeight() - window.getHeight() : (decor.getHeight() - window.getHeight()) / 2f;
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, top);
            window.draw(canvas);
            canvas.restore();
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
