/*
 * Drives LoopView under Robolectric with ten items "0" to "9" and a listener that records each
 * report as "index:item". Setup measures with no limits and lays the view out, then takes one
 * item's height from the measured height, so drags can be given in items. Touch events go straight
 * to onTouchEvent, and running the main looper lets the posted settling and reporting happen. The
 * tests cover a drag, the glide to the nearest item, the top end, the position setters and a
 * change to a shorter item list.
 */
package com.tordaren.library.common.widget.loopview;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopViewTest {

    private LoopView wheel;
    /**
     * The listener fills this list in order, so each test checks both how many reports came and
     * which ones.
     */
    private final List<String> reported = new ArrayList<>();
    private float itemHeight;

    @Before
    public void setUp() {
        wheel = new LoopView(RuntimeEnvironment.getApplication(), null);
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        wheel.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                reported.add(index + ":" + item);
            }
        });
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wheel.measure(unspecified, unspecified);
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        // Seven items are visible.
        itemHeight = wheel.getMeasuredHeight() / 7f;
    }

    /**
     * A slow drag from y0 to y1 that ends without a fling.
     */
    private void drag(float y0, float y1) {
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y0, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, y1, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    private void idle() {
        // Runs every main-looper task that is already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingUpReportsTheItemTheWheelRestsOn() {
        wheel.setInitPosition(2);
        // Starting on item 2 and moving the finger up by three item heights ends on 2 + 3 = 5,
        // which is reported once.
        drag(200, 200 - 3 * itemHeight);
        idle();

        assertEquals(5, wheel.getSelectedItem());
        assertEquals("5", wheel.getSelectedItemData());
        assertEquals(Arrays.asList("5:5"), reported);
    }

    @Test
    public void wheelLeftBetweenItemsGlidesToTheNearestOne() {
        wheel.setInitPosition(2);
        // 1.4 items leaves the wheel between items 3 and 4, and idling alone reports nothing, so
        // the settle needs looper time to pass.
        drag(200, 200 - 1.4f * itemHeight);
        idle();
        assertEquals(0, reported.size());

        // After 300 ms of looper time, computeScroll applies the glide; 2 + 1.4 = 3.4 rounds to
        // item 3, reported once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        wheel.computeScroll();
        idle();

        assertEquals(Arrays.asList("3:3"), reported);
    }

    @Test
    public void dragStopsAtTheFirstItem() {
        wheel.setInitPosition(1);
        // Five items down from item 1 would reach -4; the wheel stops at 0 and reports that.
        drag(100, 100 + 5 * itemHeight);
        idle();

        assertEquals(Arrays.asList("0:0"), reported);
    }

    @Test
    public void onlySetCurrentPositionReportsAndOnlyInsideTheItems() {
        wheel.setInitPosition(4);
        // setInitPosition and setStrPosition both move the pick without a report; setStrPosition
        // finds the index by the item's text, here 6.
        wheel.setStrPosition("6");
        idle();
        assertEquals(0, reported.size());
        assertEquals(6, wheel.getSelectedItem());

        wheel.setCurrentPosition(7);
        // -1 and 10 fall outside 0 to 9 and change nothing, so only 7 is reported and it stays
        // selected.
        wheel.setCurrentPosition(-1);
        wheel.setCurrentPosition(10);
        idle();

        assertEquals(Arrays.asList("7:7"), reported);
        assertEquals("7", wheel.getSelectedItemData());
    }

    @Test
    public void shorterItemsMoveThePickToTheLastOne() {
        // Like the day wheel going from a 31-day month to February.
        wheel.setInitPosition(9);
        // Index 9 lies past the end of the three new items, so the pick drops to the last index,
        // 2.
        wheel.setItems(Arrays.asList("a", "b", "c"));

        assertEquals(2, wheel.getSelectedItem());
        assertEquals("c", wheel.getSelectedItemData());
    }

    @Test
    public void positionSetBeforeTheItemsIsAppliedWithThem() {
        LoopView empty = new LoopView(RuntimeEnvironment.getApplication(), null);
        // With no items, the selected data is an empty string rather than an error.
        assertEquals("", empty.getSelectedItemData());

        empty.setInitPosition(1);
        // The position set earlier is kept and applied once the items arrive.
        empty.setItems(Arrays.asList("a", "b", "c"));

        assertEquals("b", empty.getSelectedItemData());
    }
}
