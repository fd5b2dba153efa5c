/*
 * One Robolectric test publishes a single share task worth 5 points and then asks for the share
 * bonus directly through BonusRemoteDataSource. A fresh detail screen must then show the total and
 * the task, and its bill link must open a bill with one matching entry. Every check is polled with
 * await because the screens load from the server asynchronously.
 */
package com.tordaren.sport.rujun.app.activity.setting.bonus;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBillBean;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Points earned by sharing show in the bonus detail (total and received task) and in the bill. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void sharingEarnsPointsShownInTheDetailAndTheBill() {
        Backend.signIn("13800000000");
        BackendServer.catalog().put("bonusTasks", JSON.parseArray(
                "[{taskId:'7',taskName:'Share',taskReward:5,taskinfo:'Share a sport',url:'',action:'share'}]"));
        BonusDetailActivity detail = open(BonusDetailActivity.class, new Intent());
        // Asked for directly, with the open detail screen as second argument. A toast marks that
        // the answer has come back.
        BonusRemoteDataSource.getInstance().getBonusForShare(1, detail);
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        // A new detail screen is opened so it loads after the points were granted. The total of 5
        // is the single task's reward.
        detail = open(BonusDetailActivity.class, new Intent());
        TextView total = detail.findViewById(R.id.tv_bonus);
        BaseQuickAdapter<BonusBean, ?> tasks = (BaseQuickAdapter<BonusBean, ?>) ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> "5".equals(total.getText().toString()) && tasks.getData().size() == 1);
        // After sharing, the task's status reads 2.
        assertEquals(2, tasks.getItem(0).getStatusMsg());

        detail.findViewById(R.id.tv_bonus_sub_ly).performClick();
        BonusBillActivity bill = open(BonusBillActivity.class, shadowOf(detail).getNextStartedActivity());
        BaseQuickAdapter<BonusBillBean, ?> entries = (BaseQuickAdapter<BonusBillBean, ?>) ((RecyclerView) bill.findViewById(R.id.rv_result)).getAdapter();
        await(() -> entries.getData().size() == 1);
        // The bill's single entry carries the task's name as its remark and its reward, 5, as its
        // score.
        assertEquals("Share", entries.getItem(0).getRemark());
        assertEquals(5, entries.getItem(0).getScore());
    }
}
