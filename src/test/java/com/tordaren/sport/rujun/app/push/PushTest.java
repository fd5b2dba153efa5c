/*
 * Exercises the push message screens under Robolectric against the Backend rule's server, with
 * each test signed in first by the @Before method. Message data comes from the server catalog
 * entries "messages" and "messageSettings", which are put before a screen is opened or refreshed.
 * One test lists two system messages newest first and clears them through a confirm dialog.
 * Another starts from an empty list and refreshes it by dragging. The last switches one setting
 * off and reopens the settings screen to read the stored flags back.
 */
package com.tordaren.sport.rujun.app.push;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.alibaba.fastjson.JSON;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.push.activity.PushMsgActivity;
import com.tordaren.sport.rujun.app.push.activity.PushSettingActivity;
import com.tordaren.sport.rujun.app.push.activity.PushSysMsgActivity;
import com.tordaren.sport.rujun.app.push.adapter.PushMsgAdapter;
import com.tordaren.sport.rujun.app.push.adapter.PushSetttingAdapter;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre lists and clears the system messages; the push settings turn a kind of message off. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        Backend.signIn("13800000000");
    }

    @Test
    public void messageCentreListsAndClearsSystemMessages() {
        // Both messages are of setType 1. The later ctime is expected at the top, so item 0 is
        // titled Update.
        BackendServer.catalog().put("messages", JSON.parseArray("[{mid:1,setType:1,title:'Welcome',content:'Hello',ctime:'2024-05-01 08:00:00'},"
                + "{mid:2,setType:1,title:'Update',content:'New version',ctime:'2024-05-02 08:00:00'}]"));
        PushMsgActivity centre = open(PushMsgActivity.class, new Intent());
        centre.findViewById(R.id.sys_msg_ly).performClick();
        // Under Robolectric the click only records the started intent, and opening that intent
        // through the Backend helper builds the system message screen from it.
        PushSysMsgActivity messages = open(PushSysMsgActivity.class, shadowOf(centre).getNextStartedActivity());
        SwipeRecyclerView list = messages.findViewById(R.id.release_ly);
        // The count comes from the wrapping adapter, while getOriginAdapter gives the app's own
        // PushMsgAdapter to read items from.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Update", ((PushMsgAdapter) list.getOriginAdapter()).getItem(0).getTitle());

        // The title bar's right button asks for confirmation, and this dialog's
        // normal_dialog_btn_left is the button that goes ahead with clearing, as the count of 0
        // below shows.
        messages.findViewById(R.id.titlebar_right_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        // A fresh screen loads from the server again, so the hy_no_data toast shows that the
        // clearing held beyond the old screen's list.
        open(PushSysMsgActivity.class, new Intent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(messages.getString(R.string.hy_no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesThatArriveAfterAnEmptyListShowWithoutTheNoDataTip() {
        PushSysMsgActivity messages = open(PushSysMsgActivity.class, new Intent());
        View noData = messages.findViewById(R.id.empty_date_tip);
        // No "messages" entry is put yet, so the first load is empty and the empty tip is shown.
        await(() -> noData.getVisibility() == View.VISIBLE);

        BackendServer.catalog().put("messages", JSON.parseArray("[{mid:1,setType:1,title:'Welcome',content:'Hello',ctime:'2024-05-01 08:00:00'}]"));
        SwipeRecyclerView list = messages.findViewById(R.id.release_ly);
        // The message is put only now, so it can arrive only through the refresh that this drag by
        // 600 starts, and the tip must then be hidden.
        AppRule.drag(list, 600); // pulled down to refresh
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void pushSettingsTurnAKindOfMessageOff() {
        BackendServer.catalog().put("messageSettings", JSON.parseArray("[{setType:1,setName:'System'},{setType:2,setName:'Sport'}]"));
        PushSettingActivity settings = open(PushSettingActivity.class, new Intent());
        RecyclerView list = settings.findViewById(R.id.list_ly);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 480 by 800 creates the row views that getChildAt reads from
        // below.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.item_state)).setChecked(false);
        // Unchecking the second row's box, the Sport kind, sends the change, and the success toast
        // is the sign that it went through.
        await(() -> settings.getString(R.string.hy_msg_setting_suc).equals(ShadowToast.getTextOfLatestToast()));

        // A second screen reads the settings back: notify is 1 for the untouched System kind and 0
        // for the Sport kind that was switched off.
        PushSettingActivity again = open(PushSettingActivity.class, new Intent());
        SwipeRecyclerView shown = again.findViewById(R.id.list_ly);
        await(() -> shown.getAdapter().getItemCount() == 2);
        assertEquals(1, ((PushSetttingAdapter) shown.getOriginAdapter()).getItem(0).getNotify());
        assertEquals(0, ((PushSetttingAdapter) shown.getOriginAdapter()).getItem(1).getNotify());
    }
}
