package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.community.CommunityManager;

import cn.com.teltavel.ble.BleCfg;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.BleService;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.even.EventUartProgress;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import watch.WatchStandIn;

/**
 * What the app's screens need in a test: a signed-in user, and a back end on this machine that
 * answers each path with the data a test gives it (an empty success otherwise, in both answer
 * forms the app reads); and what the screens' tests share.
 */
public class AppRule extends ExternalResource {
    public static final String USER = "u1";
    public static final String WATCH = "AA:BB:CC:DD:EE:FF";

    /** The back end's catalogue of training plans: one plan (tid 1) with one grade (gid 3) of two days. */
    public static final String PLANS = "[{\"tid\":1,\"name\":\"5 km\",\"trainPlanGrades\":[{\"gid\":3,\"tid\":1,"
            + "\"gradeName\":\"5 km beginner\",\"gradeDesc\":\"First 5 km\",\"weeks\":1,\"distances\":8000,"
            + "\"trainDays\":\"2\",\"ctime\":\"2024-01-01 00:00:00\",\"trainPlanGradeSchedules\":["
            + "{\"gid\":3,\"tid\":1,\"type\":1,\"content\":\"Easy run\",\"duration\":30,\"distances\":3000},"
            + "{\"gid\":3,\"tid\":1,\"type\":1,\"content\":\"Long run\",\"duration\":50,\"distances\":5000}]}]}]";

    private static ServiceController<BleService> watchService;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String data = answers.getOrDefault(exchange.getRequestURI().getPath().substring(1), "null");
            byte[] body = ("{\"r_status\":{\"resultCode\":1,\"resultMsg\":\"\"},\"r_data\":" + data + ",\"result\":1,\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        C.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        User user = new User();
        user.setUserId(USER);
        user.setUserName("Runner");
        user.setUserSession("session");
        user.setUserCreateTime("2024-01-01 08:00:00");
        // As HYApp's start does for a stored user.
        HYApp.getInstance().setmUser(user);
        CommunityManager.setCurrentUser(USER, "Runner", null);
    }

    @Override
    protected void after() {
        Backend.endScreens();
        Backend.endServices();
        server.stop(0);
    }

    /** The back end answers requests to path (e.g. "user/sport/data/list.mvc") with this JSON data. */
    public AppRule answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds (answers come
     * back on other threads).
     */
    public static void await(BooleanSupplier condition) {
        await(condition, 10000);
    }

    /** As await, for up to this many milliseconds of real time. */
    private static void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** The watch's transfer of the day's data has ended: the app's sync service uploads what is stored and waits for the server. */
    public static void syncStored() {
        sync(() -> LitePal.where("createDateTime = ?", "0").count(SportMainBean.class) == 0);
    }

    /**
     * The watch's transfer of the day's data has ended: the app's sync service, which the app bound at its start, syncs
     * with the server until the condition holds (its pull pauses a second between windows, so a loaded machine gets half
     * a minute). A second service would sync at its creation and at the event as well, each pull storing what it pulls.
     */
    public static void sync(BooleanSupplier done) {
        EventBus.getDefault().post(new EventUartProgress(1202, EventUartProgress.STAGE_POST, 0, 0));
        await(done, 30000);
    }

    /** The screen the activity started last, declared in the manifest as a device needs it, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNotNull("not declared: " + screen.getName(), from.getPackageManager().resolveActivity(intent, 0));
        return Backend.open(screen, intent);
    }

    /** Taps the view until its screen starts another (a record list takes one tap a second, from any test). */
    public static void tap(Activity screen, View view) {
        await(() -> {
            view.performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
    }

    /** As tap, by a finger's touch (see touch). */
    public static void touchUntilOpened(Activity screen, View view) {
        await(() -> {
            touch(view);
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
    }

    /**
     * A finger's tap on the view, as a device delivers it: the view shows, with a size and on the screen, and the
     * touch goes down and up through its window at the centre of what shows of it (a view over it takes it; the
     * finger waits as long as await for one, such as a progress spinner, to go).
     */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View[] over = {windowOver(view)};
        try {
            if (over[0] != null) {
                await(() -> (over[0] = windowOver(view)) == null);
            }
        } catch (AssertionError timedOut) {
            throw new AssertionError("a window over it takes the touch: " + over[0]);
        }
        Rect shown = shown(view);
        finger(view.getRootView(), shown.exactCenterX(), shown.exactCenterY(), 0);
    }

    /** What shows of the view: it shows, with a size and on the screen. */
    private static Rect shown(View view) {
        Rect shown = new Rect();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue("not shown: " + view, view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.intersect(0, 0, screen.widthPixels, screen.heightPixels) && !shown.isEmpty());
        return shown;
    }

    /**
     * The window shown over the view's (a dialog or pop-up, not a later screen's) that takes a touch at the centre of
     * what shows of the view: a modal one anywhere, another where it lies.
     */
    private static View windowOver(View view) {
        Rect shown = shown(view);
        View window = view.getRootView();
        int[] location = new int[2];
        window.getLocationOnScreen(location);
        int x = location[0] + shown.centerX();
        int y = location[1] + shown.centerY();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        boolean above = false;
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root == window) {
                above = true;
                continue;
            }
            if (!above || !root.isShown() || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight();
            boolean modal = (params.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if (params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (modal || inside)) {
                return root;
            }
        }
        return null;
    }

    /** A finger's drag from the centre of the view by dy pixels (negative: up, which scrolls a page down), slow enough not to fling. */
    public static void drag(View view, int dy) {
        Rect shown = new Rect();
        assertTrue("not shown: " + view, view.isShown() && view.getGlobalVisibleRect(shown));
        finger(view.getRootView(), shown.exactCenterX(), shown.exactCenterY(), dy);
    }

    /** Taps away the first-run guides that lie over the screen, one after another, as a user does. */
    public static void passGuides(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        for (View top = decor.getChildAt(decor.getChildCount() - 1); top.getClass().getName().startsWith("com.binioter.guideview");
                top = decor.getChildAt(decor.getChildCount() - 1)) {
            touch(top);
        }
    }

    private static void finger(View window, float x, float y, int dy) {
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = dy == 0 ? 0 : 20;
        for (int i = 1; i <= steps; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / (float) steps, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * steps + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands what a screen started for a result gave back to the screen that started it. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Connects the app to the watch stand-in (as the connect screen leaves it: the watch is the
     * last device, and the app's BLE service is bound to it); gives the watch.
     */
    public static WatchStandIn connectWatch() {
        Application app = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(app);
        HYProtoCfg.writeLastDeviceAddress(app, WatchStandIn.ADDRESS);
        // Robolectric starts no service on a bind: BleManager's bind reaches the app's own BleService.
        watchService = Robolectric.buildService(BleService.class).create();
        Intent bind = new Intent(BleCfg.BLE_SERVICE_ACTION).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BleService.class), watchService.get().onBind(bind));
        BleManager.getInstance().bindService(app);
        await(() -> BleManager.getInstance().getConnectedState());
        return watch;
    }

    /** Ends the link to the watch (the app's unbind, command 8) and stops the BLE service. */
    public static void disconnectWatch() {
        BleManager.getInstance().U2SCommand(8, null);
        // The watch's disconnected callback closes the link on the radio's thread: the service's end would close it too.
        await(() -> ReflectionHelpers.getField(watchService.get(), "mBleDevGatt") == null);
        watchService.destroy();
    }

    /** The row at this position of a list, laid out large enough to show it. */
    public static View row(RecyclerView list, int position) {
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.scrollToPosition(position);
        list.measure(size, size);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A day of the signed-in user's watch, stored as a sync from the watch stores it (not yet uploaded). */
    public static DayActivity storeDay(String day, int step, int distance, int calories) {
        DayActivity bean = new DayActivity();
        bean.setUserId(HYApp.getInstance().getmUserId());
        bean.setWatchId(WATCH);
        bean.setActivityDate(day + " 00:00:00");
        bean.setStep(step);
        bean.setDistance(distance);
        bean.setCalories(calories);
        bean.setCreateDateTime("0");
        bean.setSynSuccessful("0");
        bean.setUpdateDate(TimeUtil.getTimesIM(System.currentTimeMillis()));
        bean.save();
        return bean;
    }

    /** A sport record of the signed-in user's watch, stored as a sync from the watch stores it (dated by its day). */
    public static SportBean storeSport(int sportType, int activityId, String start, String end, int distance) {
        SportBean bean = new SportBean();
        bean.setUserId(HYApp.getInstance().getmUserId());
        bean.setWatchId(WATCH);
        bean.setSportType(sportType);
        bean.setActivityId(activityId);
        bean.setActivityDate(start.substring(0, 10) + " 00:00:00");
        bean.setStartDate(start);
        bean.setEndDate(end);
        bean.setWatchModel("3");
        bean.setDistance(distance);
        bean.setActTime((int) ((TimeUtil.getTime(end) - TimeUtil.getTime(start)) / 1000));
        bean.setCreateDateTime("0");
        ItemSportDataSource.saveSingleSportBean(bean);
        return bean;
    }
}
