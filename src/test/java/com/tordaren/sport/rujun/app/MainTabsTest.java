/*
 * Walks the main screen's tabs for a freshly signed-in user. Home and the sport tab are checked
 * after a day and a run are uploaded, and the Mine tab for the user's name, its rows and logging
 * out. Tabs are switched either through the NoScrollViewPager or by touching the tab items. Each
 * tab's views are polled for, because its fragment builds them after the switch. Opened screens
 * are checked through the intents Robolectric records, and row sizes through assertTappable.
 */
package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.source.SportSaveRepository;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.NoScrollViewPager;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.about.ProductSupportActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.app.activity.setting.SettingActivity;
import com.tordaren.sport.rujun.app.activity.social.PersonalActivity2;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's tabs show the signed-in user's day, sports and account. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theHomeAndSportTabsShowTodaysUploadedDayAndRun() {
        Backend.signIn("13800000004");
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        // One run of 500000 today, so the sport tab's list should hold exactly one item.
        AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        new SportSaveRepository(HYApp.getInstance().getmUser()).syncWithServer();
        // Both rows must be uploaded before the screen opens.
        AppRule.await(() -> LitePal.where("synSuccessful = ?", "0").count(DayActivity.class) == 0);

        MainActivity main = Backend.open(MainActivity.class, new Intent());
        TextView steps = main.findViewById(R.id.tv_center);
        // Home's centre figure shows the day's 9000 steps.
        AppRule.await(() -> "9000".contentEquals(steps.getText()));
        TextView lastSport = main.findViewById(R.id.home_sport_distance);
        // The last sport's 500000 shows as 5.00.
        AppRule.await(() -> "5.00".contentEquals(lastSport.getText()));

        ((NoScrollViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).setCurrentItem(2);
        // Page 2 is the sport tab. Its views exist only once its fragment has been built.
        AppRule.await(() -> main.findViewById(R.id.tv_all_sport_ly) != null);
        // Searches the whole window from the root view for the recycler_view.
        RecyclerView todays = main.findViewById(R.id.tv_all_sport_ly).getRootView().findViewById(R.id.recycler_view);
        AppRule.await(() -> ((BaseQuickAdapter<ItemSportBean, ?>) todays.getAdapter()).getData().size() == 1);
        // The list item keeps the raw distance, 500000, not the formatted one.
        assertEquals(500000, ((BaseQuickAdapter<ItemSportBean, ?>) todays.getAdapter()).getData().get(0).getDistance());
    }

    @Test
    public void theMineTabShowsTheSignedInUser() {
        Backend.signIn("13800000005");
        MainActivity main = Backend.open(MainActivity.class, new Intent());

        ((NoScrollViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).setCurrentItem(3);
        // Page 3 is the Mine tab, whose views also appear only after the switch.
        AppRule.await(() -> main.findViewById(R.id.tv_user_name) != null);
        assertEquals(HYApp.getInstance().getmUser().getUserName(),
                ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** A row a finger can hit: at least 40 dp high and wide, on the screen or in its scrolling page. */
    private static void assertTappable(View row) {
        float density = row.getResources().getDisplayMetrics().density;
        // Worked: at xxhdpi, density 3 makes the minimum 120 px each way; at density 1 it is 40
        // px.
        assertTrue(row.getWidth() >= 40 * density && row.getHeight() >= 40 * density);
    }

    @Test
    public void theMineTabsUserRowAndSettingsRowsOpenTheirScreens() {
        Backend.signIn("13800000006");
        MainActivity main = Backend.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_view_item4).performClick();
        // A height above zero shows the page has been laid out, which the size check needs.
        AppRule.await(() -> main.findViewById(R.id.fragment_setting_user) != null
                && main.findViewById(R.id.fragment_setting_user).getHeight() > 0);

        View user = main.findViewById(R.id.fragment_setting_user);
        assertTappable(user);
        AppRule.passGuides(main);
        // Touched only after passGuides, as every touch on this screen in these tests is.
        AppRule.touch(user);
        // The user row opens PersonalActivity2.
        assertEquals(PersonalActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        RecyclerView rows = main.findViewById(R.id.fragment_mine_scrollview).findViewById(R.id.recycler_view);
        String support = main.getString(R.string.hy_setting_product_support);
        View row = null;
        // Scans only the rows that are laid out. If none carries the support text, row stays null
        // and the checks below throw; if several match, the last one wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_item_name);
            if (support.contentEquals(name.getText())) {
                row = rows.getChildAt(i);
            }
        }
        assertTappable(row);
        row.performClick();
        // The product support row opens ProductSupportActivity.
        assertEquals(ProductSupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMineTabsLastRowOpensTheSettingsWhereTheUserLogsOut() {
        Backend.signIn("13800000007");
        MainActivity main = Backend.open(MainActivity.class, new Intent());
        AppRule.passGuides(main);
        AppRule.touch(main.findViewById(R.id.main_tab_view_item4));
        AppRule.passGuides(main);

        // The page scrolls down to the list's last row, "Settings".
        View page = main.findViewById(R.id.fragment_mine_scrollview);
        // Drags the page up by 1500 so its list's last row is laid out.
        AppRule.drag(page, -1500);
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // The last laid-out child is the list's last row once the page is scrolled to the end.
        View settings = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(main.getString(R.string.hy_setting_setting),
                ((TextView) settings.findViewById(R.id.tv_item_name)).getText().toString());
        AppRule.touch(settings);
        // next returns the SettingActivity that the touch started.
        SettingActivity setting = AppRule.next(main, SettingActivity.class);

        AppRule.touch(setting.findViewById(R.id.login_out));
        // Logging out clears the current user, then empties the User table and starts the login
        // screen.
        AppRule.await(() -> HYApp.getInstance().getmUser() == null);
        assertTrue(LitePal.findAll(User.class).isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
