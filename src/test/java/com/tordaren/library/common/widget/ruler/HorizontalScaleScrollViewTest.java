/*
 * Robolectric tests for HorizontalScaleScrollView set up as a ruler from 100 to 250 with 10 px per
 * unit, measured 400 px wide. Drags go straight to onTouchEvent, and the listener records each
 * scale the ruler reports. setCurScale places the ruler before each drag. The tests check the
 * reported values, the glide to a whole tick through computeScroll and the resulting scrollX, and
 * the clamping at min and max.
 */
package com.tordaren.library.common.widget.ruler;

import android.app.Application;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tordaren.library.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
public class HorizontalScaleScrollViewTest {

    /**
     * Tick spacing in px, which is also px per unit of value, so scrollX = (value - min) * MARGIN.
     */
    private static final int MARGIN = 10;

    private HorizontalScaleScrollView ruler;
    private final List<Integer> reported = new ArrayList<>();

    @Before
    public void setUp() {
        // A height ruler: 100 to 250 cm, one cm per 10 px tick.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scale_view_min, "100")
                .addAttribute(R.attr.scale_view_max, "250")
                .addAttribute(R.attr.scale_view_margin, MARGIN + "px")
                .build();
        ruler = new HorizontalScaleScrollView(RuntimeEnvironment.getApplication(), attrs);
        // Exactly 400 px wide with an unconstrained height; it is then laid out at the height it
        // measured.
        ruler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ruler.layout(0, 0, 400, ruler.getMeasuredHeight());
        ruler.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                reported.add(scale);
            }
        });
    }

    /**
     * A slow drag from x0 to x1 that ends without a fling.
     */
    private void drag(float x0, float x1) {
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x1, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x1, 10, 0));
    }

    @Test
    public void draggingLeftReportsTheValueUnderThePointer() {
        ruler.setCurScale(175);
        // From 175, a 50 px drag to the left is 5 units, giving 180; the list expects a report of
        // the starting 175 before it.
        drag(300, 300 - 5 * MARGIN);

        assertEquals(Arrays.asList(175, 180), reported);
    }

    @Test
    public void rulerLeftBetweenTicksGlidesToTheNearestOne() {
        ruler.setCurScale(175);
        drag(100, 100 + 2.7f * MARGIN);
        // Moves the looper clock 300 ms so that computeScroll applies the glide; only the last
        // report is checked, because the reports in between are not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ruler.computeScroll();

        // 27 px back is 172.3, nearest 172, and the ruler ends on that tick.
        assertEquals(172, (int) reported.get(reported.size() - 1));
        // (172 - 100) * 10 = 720 px.
        assertEquals((172 - 100) * MARGIN, ruler.getScrollX());
    }

    @Test
    public void valuesStayInsideMinAndMax() {
        // Covers two out-of-range setCurScale calls and two 400 px drags (40 units each) that push
        // past each end. Only 250 and 100 are reported, and min and max stay as they were set.
        ruler.setCurScale(300);
        drag(100, 100 - 40 * MARGIN);
        ruler.setCurScale(20);
        drag(100, 100 + 40 * MARGIN);

        assertEquals(Arrays.asList(250, 100), reported);
        assertEquals(100, ruler.getmMin());
        assertEquals(250, ruler.getmMax());
    }
}
