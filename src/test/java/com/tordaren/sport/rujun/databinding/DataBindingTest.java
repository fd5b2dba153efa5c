/*
 * Checks generated data bindings under Robolectric. Observable changes reach views only once the
 * main looper runs, and a replaced variable stops being watched. A bound list works both ways, and
 * a binding can be found again from its root view. Each test inflates its own layout without a
 * parent, so its binding is made from that layout's single root view.
 */
package com.tordaren.sport.rujun.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.view.LayoutInflater;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportTitleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void observableFieldChangeIsShownOnceTheMainLooperRuns() {
        TrackDetailTitleDataBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.hy_track_sport_detail_title, null, false);
        TrackSportTitleBean bean = new TrackSportTitleBean();
        bean.Name.set("Morning run");
        binding.setTitleBean(bean);
        // Applies the first binding at once. Without it the text would stay empty until the looper
        // ran.
        binding.executePendingBindings();
        assertEquals("Morning run", binding.rlRoundTitle.getText().toString());

        bean.Name.set("Evening ride");
        // Setting the field only schedules a rebind, so the old text is still shown.
        assertEquals("Morning run", binding.rlRoundTitle.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals("Evening ride", binding.rlRoundTitle.getText().toString());
    }

    @Test
    public void replacedVariableIsNoLongerObserved() {
        TrackDetailTitleDataBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.hy_track_sport_detail_title, null, false);
        TrackSportTitleBean first = new TrackSportTitleBean();
        TrackSportTitleBean second = new TrackSportTitleBean();
        second.Name.set("Second");
        // Setting the second bean drops the listener on the first. The later change to first.Name
        // must not show.
        binding.setTitleBean(first);
        binding.setTitleBean(second);
        ShadowLooper.idleMainLooper();

        first.Name.set("First");
        ShadowLooper.idleMainLooper();
        assertEquals("Second", binding.rlRoundTitle.getText().toString());
    }

    @Test
    public void listItemsBindBothWays() {
        HRDataBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.hy_item_setting_layout_heart_rate_warn, null, false);
        ObservableArrayList<String> hrs = new ObservableArrayList<>();
        // Ten values at indices 0 to 9: etLevel2Low shows index 2, "110".
        hrs.addAll(Arrays.asList("90", "100", "110", "120", "130", "140", "150", "160", "170", "180"));
        binding.setHrs(hrs);
        ShadowLooper.idleMainLooper();
        assertEquals("110", binding.etLevel2Low.getText().toString());

        // Replacing one element triggers a rebind of that view after the looper runs.
        hrs.set(2, "115");
        ShadowLooper.idleMainLooper();
        assertEquals("115", binding.etLevel2Low.getText().toString());

        // The view-to-list direction writes at once: index 5 changes without idling the looper.
        binding.etLevel3High.setText("145");
        assertEquals("145", hrs.get(5));
    }

    @Test
    public void screenFindsItsBindingThroughTheRootId() {
        TrackManageDataBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.hy_activity_track_manage, null, false);
        // getBinding looks for a binding whose root is the given view, so this passes only if
        // context_ly is the layout's root itself.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot().findViewById(R.id.context_ly)));
    }
}
