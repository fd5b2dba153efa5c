/*
 * Robolectric tests that sign a user in through Backend and open the app's screens one at a time,
 * each with the extras its callers pass. The helper open starts a screen and proves its layout is
 * shown, either by finding a view id or by matching the data binding class attached to the
 * content's first child; in() and typed() build the intents it is given. One test follows the
 * location alert from Main to the settings page and back, under the DeviceLocation shadow, whose
 * provider list depends on the granted permission. untappable and showsAWordOrIcon walk a window's
 * view tree to collect clickable views that are too small or blank, and assertTappable runs that
 * walk on a whole screen after idling the main looper.
 */
package com.tordaren.sport.rujun.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageCropActivity;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.bean.Version;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.about.*;
import com.tordaren.sport.rujun.app.activity.about.sensor.ReportSensorActivity;
import com.tordaren.sport.rujun.app.activity.account.*;
import com.tordaren.sport.rujun.app.activity.analysis.*;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.activity.home.HomeShareActivity;
import com.tordaren.sport.rujun.app.activity.photo.*;
import com.tordaren.sport.rujun.app.activity.report.WeekReportActivity;
import com.tordaren.sport.rujun.app.activity.setting.*;
import com.tordaren.sport.rujun.app.activity.setting.bonus.*;
import com.tordaren.sport.rujun.app.activity.social.*;
import com.tordaren.sport.rujun.app.activity.weather.*;
import com.tordaren.sport.rujun.app.push.activity.*;
import com.tordaren.sport.rujun.app.viewmodel.vo.LoadUrlTypeBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Each screen of the account, setting, about, weather, photo, social, home, report, analysis,
 * browser and push parts opens with its layout, given the extras its callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * The Backend rule is created for each test instance; the static Backend calls in the tests
     * run while it is in place.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Opens the screen and checks that its layout is shown: a view id, or the binding class of its layout. */
    static Activity open(Class<? extends Activity> screen, Object ofItsLayout, Intent intent) {
        // The checks below run on whatever activity Backend.open returns for this intent.
        Activity activity = Backend.open(screen, intent);
        // An Integer is taken as a view id; anything else is cast to Class, so passing neither an
        // Integer nor a Class fails with a ClassCastException rather than an assertion.
        if (ofItsLayout instanceof Integer) {
            // The screen's simple name is the assertion message, so a failure names the screen
            // whose view was missing.
            assertNotNull(screen.getSimpleName(), activity.findViewById((Integer) ofItsLayout));
        } else {
            // The first child of android.R.id.content is the root view the screen set as its
            // content, which is where a data binding is attached.
            ViewGroup content = activity.findViewById(android.R.id.content);
            // DataBindingUtil.getBinding gives null for a view with no binding, and
            // isInstance(null) is false, so a screen without that binding fails the assertion
            // instead of throwing.
            assertTrue(screen.getSimpleName(), ((Class<?>) ofItsLayout)
                    .isInstance(DataBindingUtil.getBinding(content.getChildAt(0))));
        }
        return activity;
    }

    /**
     * A new Intent on every call, so extras put for one screen never carry over to the next.
     */
    private static Intent in() {
        return new Intent();
    }

    /**
     * Puts a TypeBean of the given type under "extra_data"; for example typed(5) goes to
     * SetHeightActivity, typed(2) to SetWeightActivity and typed(7) to SetTargetActivity, the same
     * numbers the tappable test uses.
     */
    private static Intent typed(int type) {
        return in().putExtra("extra_data", new TypeBean(type));
    }

    /**
     * One long pass over the screens: the shared setup comes first, and then every open call must
     * find its layout or the test stops at that screen.
     */
    @Test
    public void everyScreenOpensWithItsLayout() throws Exception {
        // Registers stats for the root path (10000 blocks, 5000 free, 5000 available), so any
        // screen that asks the file system for space gets numbers back.
        ShadowStatFs.registerStats("/", 10000, 5000, 5000);
        // signIn returns the signed-in user, whose birthday is set here before any screen opens.
        Backend.signIn("13800000000").setUserBirthday("1990-05-01 00:00:00");
        // A real 40 by 40 PNG is written under C.BASE_PATH, its folder created first, so the
        // photo, clip and display screens have an image file at a real path.
        File photo = new File(C.BASE_PATH, "photo.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same Version, named 2.0.0, is passed under "version" to the three update screens
        // below.
        Version version = new Version();
        version.setVersionName("2.0.0");
        version.setVersionDec("new");

        // Account screens; the return value of open is not needed here, only its assertion.
        open(LoginActivity.class, R.id.login_logo, in().putExtra("extra_data", 1));
        open(LoginByAccountActivity.class, R.id.login_password_pwd_icon, in());
        open(AuthCodeActivity.class, R.id.authcode_title, in().putExtra("HY_PHONE", "13800000000"));
        open(RegisterActivity.class, R.id.btn_register, typed(4));
        open(ForgetPwdV5Activity.class, R.id.ly_acount_reqister_txt_tip, in());
        open(SetNewPwActivity.class, R.id.setnew_pw_again_edit, in().putExtra("extra_data", "13800000000"));
        open(AccountBondActivity.class, R.id.rl_bond_phone_txt, in());
        open(DeleteAccountActivity.class, R.id.logout_tv_title, in());

        // Setting screens; the ones given typed(...) receive their TypeBean under "extra_data".
        open(SettingActivity.class, R.id.msg_setting_rl, in());
        open(UserInfoActivity.class, R.id.ic_title, in());
        open(SetNickActivity.class, R.id.set_nick_et, in());
        open(SetSexActivity.class, R.id.set_sex_rg, typed(1));
        open(SetHeightActivity.class, R.id.bind_user_data_title, typed(5));
        open(SetWeightActivity.class, R.id.bind_user_data_title, typed(2));
        open(SetTargetActivity.class, R.id.bind_user_data_title, typed(7));
        open(InputSimpleActivity.class, R.id.tv_title, in().putExtra("extra_data", new TypeValueBean(2, "hello")));
        open(HeartRateActivity.class, R.id.userinfoact_hrv,
                in().putStringArrayListExtra("HEART_RATE", new ArrayList<>(Arrays.asList("30", "1", "70"))));
        open(WatchSettingActivity.class, R.id.ll_version_app, in());
        open(MessageSetActivity.class, R.id.ntf_service_error_long, in());
        open(SportSettingActivity.class, R.id.setting_triathlon, in());
        // These two screens are checked by their binding classes, so they go through the data
        // binding branch of open.
        open(SportSettingDetailActivity.class, com.tordaren.sport.rujun.databinding.SportSettingDetailDataBinding.class, typed(1));
        open(SportSettingDetail7Activity.class, com.tordaren.sport.rujun.databinding.SportSettingDetail7DataBinding.class, typed(7));
        open(CheckVersionActivity.class, R.id.dl_into_ly, in().putExtra("version", version));
        open(CheckVersionWatchActivity.class, R.id.dl_into_ly, in().putExtra("version", version));
        open(WatchUpdateDetailActivity.class, R.id.btn_upgrade_phone, in().putExtra("version", version));
        open(QuestionnaireActivity.class, R.id.sportperformact_viewPager_container, in());
        open(QuestionnaireOldActivity.class, R.id.sportperformact_viewPager_container, in());
        open(QuestionnaireOkActivity.class, R.id.questionnaire_ok_btn, in());
        open(QuestionnaireReportActivity.class, R.id.questionnaire_report_life, in());
        open(BonusBillActivity.class, R.id.rv_result, in());
        open(BonusDetailActivity.class, R.id.titlebar_exple_ly, in());

        open(AboutHeyouActivity.class, R.id.tv_good_app, in());
        open(DeveloperActivity.class, R.id.rl_dev_opt, in());
        open(ProductSupportActivity.class, R.id.sys_log_rl, in());
        open(VersionHistoryActivity.class, R.id.listviewact_root, in().putExtra("package", "app"));
        open(VersionDetailActivity.class, R.id.tv_version_des, in().putExtra("ver", "2.0.0").putExtra("des", "new"));
        open(ReportSensorActivity.class, R.id.sensor_report_ble_state, in());

        // One LocalBean, with both the GPS city and the chosen city set, is shared by the weather
        // and city screens.
        LocalBean local = new LocalBean();
        local.setGpsCityName("Beijing");
        local.setChoiceCity("Beijing");
        open(WeatherActivity.class, R.id.lv_feture_weather, in().putExtra("extra_data", local));
        open(CitySwitchActivityNew.class, R.id.titlebar_content, in().putExtra("extra_data", local));
        open(CitySwitchActivity.class, R.id.titlebar_content, in().putExtra("extra_data", local));
        open(ProvinceChoiceActivity.class, R.id.city_switch_ly, in().putExtra("extra_data", 0));

        // photos holds just the path of the PNG written above, for the screens that take a list of
        // images.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo.getPath()));
        open(SelectPhotoActivty.class, R.id.photosel_grid_view, in().putExtra("type", 3));
        open(ShowPhotoActivity.class, R.id.child_grid, in().putExtra("type", 3).putStringArrayListExtra("data", photos));
        open(ClipImageHeaderActivity.class, R.id.id_clipImageLayout, in().putExtra("photoPath", photo.getPath()));
        open(ClipImageSquareActivity.class, R.id.id_clipImageLayout, in().putExtra("photoPath", photo.getPath()));

        open(DisplayImageActivity.class, R.id.vp_pic, in().putExtra("image_data", photos));
        // The personal screen is given the id of the user signed in above, read from HYApp.
        open(PersonalActivity2.class, R.id.personal_head_view, in().putExtra("user_id", HYApp.getInstance().getmUserId()));
        open(WatchFaceActivity.class, R.id.layout_wrong_type, in());
        open(WatchFaceTypeActivity.class, R.id.rv_watch_face, in());
        open(WatchFaceDetailActivity.class, R.id.srf_detail, in().putExtra("watch_face_id", "5"));
        open(DownloadedActivity.class, R.id.rv_watch_face, in().putExtra("local_data", new ArrayList<>()).putExtra("sync_id", "1"));

        open(HomeShareActivity.class, R.id.rg_total, in());
        open(WeekReportActivity.class, R.id.view_pager, in().putExtra("answer_id", "9"));
        open(TrainingAnalysisActivity.class, R.id.analysis_physicalfitness, in());
        open(BenefitAppraiseActivity.class, R.id.benefit_appraise_recyclerview, in());
        open(FitnessReportActivity.class, R.id.fitness_report_score, in().putExtra("answer_id", "9"));
        open(BrowserActivity.class, R.id.browser_webview,
                in().putExtra("extra_data", new LoadUrlTypeBean(0, "Agreement", "about:blank")));
        // AlertActivity is opened without the open helper because what it shows is a dialog, so
        // its OK button is looked up in the latest dialog rather than in the activity.
        Activity alert = Backend.open(AlertActivity.class, in().putExtra("type", 10001));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // Its dialog lies over the screen that was open, with no titled window of its own behind it; nor has the crop screen a title.
        assertNull(alert.findViewById(android.R.id.title));
        // windowIsTranslucent is read from the activity's theme, with false as the default when
        // the theme doesn't set it, and must be true.
        assertTrue(alert.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        // The crop screen is likewise checked only for having no title view.
        assertNull(Backend.open(ImageCropActivity.class, in()).findViewById(android.R.id.title));
        open(TermExplainActivity.class, R.id.term_explain_text, in().putExtra("msg", "term"));

        // Push message screens, opened with empty intents.
        open(PushMsgActivity.class, R.id.sys_msg_ly, in());
        open(PushSysMsgActivity.class, R.id.srf_release_ly, in());
        open(PushSportReportActivity.class, R.id.srf_release_ly, in());
        open(PushSettingActivity.class, R.id.list_ly, in());
    }

    /**
     * Where location is not permitted, the app's sync after a sign-in shows the alert that asks for it: its Settings opens
     * the app's permission page, and coming back from it ends the alert over Main, and the app locates with what was allowed there.
     */
    @Test
    @Config(shadows = DeviceLocation.class)
    public void theLocationAlertsSettingsComesBackToMainAndLocates() {
        // Location is not granted at the start, so the sign-in's sync is what leads Main to start
        // the alert.
        Backend.signIn("13800000000");
        MainActivity main = Backend.open(MainActivity.class, in());
        // Main queues the alert's start later, so the test waits until some started activity is
        // pending before taking it.
        AppRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        AlertActivity alert = AppRule.next(main, AlertActivity.class);
        AppRule.touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The Settings button starts the page for a result; the request is kept so its intent can
        // be handed back to the alert below.
        ShadowActivity.IntentForResult page = shadowOf(alert).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.intent.getAction());

        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Before the permissions are granted no location listener is registered.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Both permissions are granted before the result comes back, as a user would allow them on
        // the settings page.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The page answers RESULT_CANCELED, and the alert must still finish; the listener that
        // then appears shows the app located with what was allowed.
        shadowOf(alert).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        assertTrue(alert.isFinishing());
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        // Main's own request for the permissions, the one dialog still up, and then the Mine tab take touches.
        Dialog request = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst().get();
        AppRule.touch(request.findViewById(R.id.normal_dialog_btn_right));
        AppRule.passGuides(main);
        // main_tab_view_item4 is the fourth tab, which is index 3 of the zero-based view pager
        // checked next.
        AppRule.touch(main.findViewById(R.id.main_tab_view_item4));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).getCurrentItem());
    }

    /** A device's location manager: a provider is usable only with the location permission it needs. */
    @Implements(LocationManager.class)
    public static class DeviceLocation extends ShadowLocationManager {
        /**
         * Replaces the shadow's provider list so that it depends on the permission state the tests
         * change.
         */
        @Override
        @Implementation
        protected List<String> getProviders(boolean enabledOnly) {
            // Without fine location an empty list is returned whatever enabledOnly is, so coarse
            // location alone leaves the app with no provider.
            return RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ? super.getProviders(enabledOnly) : new ArrayList<>();
        }
    }

    /** The views of a window that take a tap but are smaller than a finger (40 dp) or show neither a word nor an icon. */
    private static List<String> untappable(View view, List<String> found) {
        // density turns the 40 dp threshold into pixels: at density 2.0 a view needs at least 80
        // px in both width and height.
        float dp = view.getResources().getDisplayMetrics().density;
        // Only shown views with a click listener are judged; failing either size or showing
        // nothing is enough to record one.
        if (view.isShown() && view.hasOnClickListeners()
                && (view.getWidth() < 40 * dp || view.getHeight() < 40 * dp || !showsAWordOrIcon(view))) {
            // Each entry reads as class, size and tag, for example "ImageView 60x60 null" for an
            // untagged 60 by 60 image.
            found.add(view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + " " + view.getTag());
        }
        // Children are walked whether or not their parent was recorded, so nested controls are
        // each reported; the instanceof test in the condition ends the loop at once for views that
        // are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            untappable(((ViewGroup) view).getChildAt(i), found);
        }
        // Returns the same list it was given, filled in by every level of the recursion.
        return found;
    }

    private static boolean showsAWordOrIcon(View view) {
        // A view that is not shown counts as showing nothing, even if it has text or a drawable.
        if (!view.isShown()) {
            return false;
        }
        // Non-empty text, an image drawable, a button drawable or a background that is not a plain
        // ColorDrawable count as a word or icon; a colored blank box therefore still fails.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                || view.getBackground() != null && !(view.getBackground() instanceof ColorDrawable)) {
            return true;
        }
        // Otherwise a group passes if any shown descendant does, so a row whose label is a child
        // TextView counts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsAWordOrIcon(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void assertTappable(Activity screen) {
        // Idling the main looper first lets posted layout and work finish, so views have their
        // sizes and listeners before they are measured against the threshold.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty list is expected; on failure the message names the screen and lists each
        // offending view.
        assertEquals(screen.getClass().getSimpleName(), Collections.emptyList(),
                untappable(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void accountAndSettingControlsHaveAFingersSizeAndAWord() {
        // The birthday is set as in the screen test, before the setting screens read the user.
        Backend.signIn("13800000000").setUserBirthday("1990-05-01 00:00:00");
        assertTappable(open(LoginActivity.class, R.id.login_logo, in().putExtra("extra_data", 1)));
        assertTappable(open(LoginByAccountActivity.class, R.id.login_password_pwd_icon, in()));
        assertTappable(open(AccountBondActivity.class, R.id.rl_bond_phone_txt, in()));
        assertTappable(open(SetHeightActivity.class, R.id.bind_user_data_title, typed(5)));
        assertTappable(open(SetWeightActivity.class, R.id.bind_user_data_title, typed(2)));
        assertTappable(open(SetTargetActivity.class, R.id.bind_user_data_title, typed(7)));
        assertTappable(open(WatchSettingActivity.class, R.id.ll_version_app, in()));
        Activity profile = open(UserInfoActivity.class, R.id.ic_title, in());
        assertTappable(profile);

        // The height row, found by its label, opens the height screen.
        ArrayList<View> label = new ArrayList<>();
        // Collects the views whose text matches the height and weight label of the profile screen.
        profile.getWindow().getDecorView().findViewsWithText(label, profile.getString(R.string.label_height_weight),
                View.FIND_VIEWS_WITH_TEXT);
        ((View) label.get(0).getParent()).performClick();
        // The row must start the height screen.
        assertEquals(SetHeightActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
