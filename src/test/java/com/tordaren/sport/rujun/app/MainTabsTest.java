package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.source.SportSaveRepository;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.NoScrollViewPager;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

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
        AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        new SportSaveRepository(HYApp.getInstance().getmUser()).syncWithServer();
        AppRule.await(() -> LitePal.where("synSuccessful = ?", "0").count(DayActivity.class) == 0);

        MainActivity main = Backend.open(MainActivity.class, new Intent());
        TextView steps = main.findViewById(R.id.tv_center);
        AppRule.await(() -> "9000".contentEquals(steps.getText()));
        TextView lastSport = main.findViewById(R.id.home_sport_distance);
        AppRule.await(() -> "5.00".contentEquals(lastSport.getText()));

        ((NoScrollViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).setCurrentItem(2);
        AppRule.await(() -> main.findViewById(R.id.tv_all_sport_ly) != null);
        RecyclerView todays = main.findViewById(R.id.tv_all_sport_ly).getRootView().findViewById(R.id.recycler_view);
        AppRule.await(() -> ((BaseQuickAdapter<ItemSportBean, ?>) todays.getAdapter()).getData().size() == 1);
        assertEquals(500000, ((BaseQuickAdapter<ItemSportBean, ?>) todays.getAdapter()).getData().get(0).getDistance());
    }

    @Test
    public void theMineTabShowsTheSignedInUser() {
        Backend.signIn("13800000005");
        MainActivity main = Backend.open(MainActivity.class, new Intent());

        ((NoScrollViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).setCurrentItem(3);
        AppRule.await(() -> main.findViewById(R.id.tv_user_name) != null);
        assertEquals(HYApp.getInstance().getmUser().getUserName(),
                ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
