/*
 * Tests the bottom-menu adapter inside a real RecyclerView under Robolectric. setUp gives the
 * adapter one bare String item, one BottomMenuInfo item and a header view, then attaches it to a
 * RecyclerView. row() forces a layout pass so that the view holder for a data position exists
 * before a test reads or taps it. One test goes through the adapter's own click listener and the
 * other through an item-touch listener on the RecyclerView. Both expect positions counted without
 * the header.
 */
package com.tordaren.sport.rujun.community.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bottom menu's rows bound through BaseQuickAdapter.convert, and taps on them reported by data position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BottomMenuAdapterTest {

    private Context context;
    private RecyclerView recyclerView;
    private BottomMenuAdapter adapter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The list mixes a bare String and a BottomMenuInfo, so both kinds of item go through the
        // adapter's binding. The ArrayList copy makes the list growable, unlike the fixed-size
        // view that Arrays.asList returns.
        List<Object> items = new ArrayList<Object>(Arrays.asList("Share", new BottomMenuInfo("Delete", "Cannot be undone")));
        adapter = new BottomMenuAdapter(items);
        // The header takes adapter position 0, so each data item sits one adapter position later
        // than its data index.
        adapter.addHeaderView(new TextView(context));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /** Lays the list out with the row at this data position (after the header row) at the top. */
    private View row(int dataPosition) {
        // With the one header, data position 1 becomes adapter position 2.
        int adapterPosition = dataPosition + adapter.getHeaderLayoutCount();
        // scrollToPosition only requests the scroll.
        recyclerView.scrollToPosition(adapterPosition);
        // The explicit 480x800 measure and layout run the layout pass, so the row's holder gets
        // created. Without them findViewHolderForAdapterPosition finds no holder and the next call
        // fails on null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsRowsAndReportsClicksByDataPosition() {
        // Set before the rows are made, as the screens do: a row takes clicks only for a listener set then.
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
                clicked[1] = a.getItem(position);
            }
        });
        // Three rows: the header plus the two data items.
        assertEquals(3, adapter.getItemCount());
        assertEquals("Share", text(row(0), R.id.bottom_menu_item_text));
        assertEquals("Delete", text(row(1), R.id.bottom_menu_item_text));
        assertEquals("Cannot be undone", text(row(1), R.id.bottom_menu_item_dsc));

        row(1).performClick();
        // The listener gets data position 1, not adapter position 2, so a.getItem(position) hits
        // the tapped item.
        assertEquals(1, clicked[0]);
        // Same instance, not an equal copy: the click hands back the object held in the adapter's
        // data list.
        assertSame(adapter.getData().get(1), clicked[1]);
    }

    @Test
    public void touchListenerReportsTappedRow() {
        // -1 stays in place if no tap is reported, so the assertion can tell a missed tap from a
        // tap on row 0.
        final int[] tapped = {-1};
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                tapped[0] = position;
            }
        });
        View row = row(1);
        // The centre of the laid-out row in RecyclerView coordinates, so the touch lands inside
        // that row and nowhere else.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down followed by an up at the same point 50 ms later forms a single tap, which the
        // listener turns into onSimpleItemClick.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, tapped[0]);
    }
}
