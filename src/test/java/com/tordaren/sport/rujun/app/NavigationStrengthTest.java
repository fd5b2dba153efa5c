package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.widget.NoScrollViewPager;
import com.tordaren.sport.rujun.MControlProvider;
import com.tordaren.sport.rujun.MControlService;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.plan.NavigationStrengthActivity;
import com.tordaren.sport.rujun.app.activity.plan.TrainingPlanActivity;
import com.tordaren.sport.rujun.app.model.navigation.AiNavigationSource;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The AI plan's training strength: read from the server by the app's navigation model, listed on the plan screen, and shown in full. */
@RunWith(RobolectricTestRunner.class)
public class NavigationStrengthTest {
    @Rule
    public final Backend backend = new Backend();
    private ServiceController<MControlService> control;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        User user = Backend.signIn("13800000022");
        // The strength the maker's analysis gave this user.
        BackendServer.catalog().put("userStrengths", JSON.parseObject("{'" + user.getUserId() + "':{stregth:3,updateTime:'2024-05-06 07:08:09'}}"));
        // A watch that supports navigation.
        AppRule.connectWatch();
        // The app started its control service, which holds the navigation model (Robolectric leaves starting it to the test).
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (new ComponentName(app, MControlService.class).equals(started.getComponent())) {
                control = Robolectric.buildService(MControlService.class, started).create().startCommand(0, 1);
            }
        }
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // The user leaves the screens (each listens to the app's events while it lives).
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        control.destroy();
        AppRule.disconnectWatch();
        // The service's provider is a process-wide singleton, gone with the process; else the next tests' main screens use its models.
        Field provider = MControlProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
    }

    @Test
    public void theServersStrengthOfTheAiPlanIsListedAndShownWithItsTime() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The main screen asked the server for the user's strength; the navigation model keeps its answer.
        AppRule.await(() -> AiNavigationSource.getInstance().getSportIntensity() == 3);
        ((NoScrollViewPager) main.findViewById(R.id.mainact_NoScrollViewPager_container)).setCurrentItem(2);
        AppRule.await(() -> main.findViewById(R.id.ll_plan_roozym) != null);
        main.findViewById(R.id.ll_plan_roozym).performClick();
        TrainingPlanActivity plans = open(TrainingPlanActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView ai = plans.findViewById(R.id.frag_question_recyclerview);
        AppRule.await(() -> ai.getAdapter().getItemCount() == 1);
        View row = AppRule.row(ai, 0);
        assertEquals(plans.getString(R.string.item_training_ai_strength3), text(row, R.id.item_training_ai_strength));
        assertEquals("2024.05.06", text(row, R.id.item_training_ai_time));
        row.performClick();

        NavigationStrengthActivity strength = open(NavigationStrengthActivity.class, shadowOf(plans).getNextStartedActivity());
        View screen = strength.getWindow().getDecorView();
        assertEquals(strength.getString(R.string.hy_activity_navigation_strength), text(screen, R.id.navigationtitle_strength_title));
        assertEquals(strength.getString(R.string.navigationtitle_strength_recommend3), text(screen, R.id.navigationtitle_strength_recommend_data));
        assertEquals(strength.getString(R.string.navigationtitle_strength_feeling3), text(screen, R.id.navigationtitle_strength_feeling));
        assertEquals("2024.05.06 07:08", text(screen, R.id.navigationtitle_strength_time));
    }

    /** Opens the screen that this intent starts, as Android does. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
