/*
 * Test screen that shows fixed command labels in one list. Tapping a label sends the matching
 * request through the HYBlePrivSDK singleton or posts an EventSyncSport. A second list logs
 * traffic: EventBleState events for reads and writes arrive over EventBus on the main thread,
 * ParserUtils.parse turns their byte payloads into strings, and those strings are appended to the
 * second adapter. The activity registers with EventBus in onCreate and unregisters in onDestroy
 * before releasing both adapters.
 */
package cn.com.teltavel.ble.test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.MessagesInfo;
import cn.com.vallavo.bean.ReqFindWatch;
import cn.com.vallavo.even.EventBleState;
import cn.com.teltavel.ble.R;

import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself handles taps on the first list, through onItemClick.
 */
public class BleTestActivity extends CustTitleWhiteActivity implements AdapterView.OnItemClickListener {
    private Context mContext;
    private BleAdapter mBleAdapter1;
    private BleAdapter mBleAdapter2;
    private ListView mListView1, mListView2;
    /**
     * Holds the same entries handed to mBleAdapter1, in the same order. onItemClick indexes it by
     * the tapped position, so it has to stay in step with that adapter.
     */
    List<BleTestBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.ble_test_activity, true);
        // Registration is what lets onEventMainThread receive EventBleState; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mContext = this;
        initViews();
    }

    /**
     * Releases both adapters' lists and drops the references. It runs after the EventBus
     * unregister in onDestroy, because onEventMainThread dereferences mBleAdapter2 without a null
     * check.
     */
    private void deinitDatas() {
        if (mBleAdapter1 != null) {
            mBleAdapter1.destory();
            mBleAdapter1 = null;
        }
        if (mBleAdapter2 != null) {
            mBleAdapter2.destory();
            mBleAdapter2 = null;
        }
    }

    private void initViews() {
        findViewById(R.id.ble_test_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ble_test_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the traffic log; the command list stays.
                mBleAdapter2.clean();
            }
        });
        mListView1 = (ListView) findViewById(R.id.ble_test_listview1);
        mListView2 = (ListView) findViewById(R.id.ble_test_listview2);
        mBleAdapter1 = new BleAdapter(mContext);
        mListView1.setAdapter(mBleAdapter1);
        // addDevice(List) copies these entries into the adapter's own list, so later changes to
        // mDatas would not be displayed.
        mDatas = getDatas();
        mBleAdapter1.addDevice(mDatas);
        // Only the first list gets a click listener; rows in the log list do nothing when tapped.
        mListView1.setOnItemClickListener(this);

        mBleAdapter2 = new BleAdapter(mContext);
        mListView2.setAdapter(mBleAdapter2);
    }

    /**
     * Builds twenty labels, each a command name followed by bracketed text. onItemClick matches on
     * the name part only, so the bracketed text can change freely, but each name must still
     * contain the substring its branch tests.
     */
    public List<BleTestBean> getDatas() {
        List<BleTestBean> list = new ArrayList<>();
        // A fresh bean is created per entry; reusing one object would make every row show the last
        // name set.
        BleTestBean bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_INFORMATION_APOLLO3（01）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_CONN_DATA_UPDATE_FAST（03）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_CONN_DATA_UPDATE_SLOW（03）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_CONN_DATA_SET_FAST（04）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_CONN_DATA_SET_SLOW（04）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_MTU_REQUEST（05）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_CURRENT_TIME_WRITE（09）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_PERSONAL_INFO_READ（0B）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_SPORTS_DATA_READ（0D）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_APP_MESSAGE_ANDROID（0F）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_FIND_PHONE（10）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_FIND_WATCH_START（11）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_FIND_WATCH_STOP（11）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_ASTRO_UPDATE_START（84）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_ASTRO_DATA_VERIFY_OFFLINE（87）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_ASTRO_DATA_VERIFY_ONLINE（87）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_MAIN_DAY_DATA_READ（88）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_ACTIVITY_DATA_READ（8A）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_ACTIVITY_DATA_SUCCESS（8B）");
        list.add(bleTestBean);
        bleTestBean = new BleTestBean();
        bleTestBean.setTestName("CMD_REQ_SHARED_TRACK_UPDATE_START（8C）");
        list.add(bleTestBean);
        return list;
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, where adapter updates must happen.
     * States other than ON_READ and ON_WRITE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBleState event) {
        switch (event.state) {
            // data received from the device
            case BleState.ON_READ:
                // event.obj is cast to byte[], so events in these two states must carry a byte
                // array payload.
                byte[] reData = (byte[]) event.obj;
                String cmd = ParserUtils.parse(reData);
                BleTestBean bleTestBean = new BleTestBean();
                bleTestBean.setTestData(cmd);
                // The entry is appended, so the log grows in arrival order until the clean button
                // empties it.
                mBleAdapter2.addDevice(bleTestBean);
                break;
            // data sent to the device
            case BleState.ON_WRITE:
                byte[] sendData = (byte[]) event.obj;
                String send = ParserUtils.parse(sendData);
                bleTestBean = new BleTestBean();
                // BleAdapter checks the "send" prefix to colour the row. If parse yields "ABC" and
                // this is the fifth log entry, the row reads "(4)sendABC".
                bleTestBean.setTestData("send" + send);
                mBleAdapter2.addDevice(bleTestBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before deinitDatas stops new events from reaching onEventMainThread once
        // mBleAdapter2 is gone.
        EventBus.getDefault().unregister(this);
        deinitDatas();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from mListView1, which shows mDatas in order, so the index lands on
        // the tapped label.
        BleTestBean bleTestBean = mDatas.get(position);
        HYLog.e("TEST", "onItemClick : " + bleTestBean.getTestName());


        // Each branch tests a substring of the label. No label in getDatas contains another
        // branch's key, so exactly one branch fires per label, and a label that matches no key
        // does nothing.
        if (bleTestBean.testName.contains("CMD_REQ_INFORMATION_APOLLO3")) {
            HYBlePrivSDK.getInstance().requestApolloVersion();
        } else if (bleTestBean.testName.contains("CMD_REQ_CONN_DATA_UPDATE_FAST")) {
            // The FAST and SLOW labels share one call and differ only in the flag: true for FAST,
            // false for SLOW. The CONN_DATA_SET pair below follows the same pattern.
            HYBlePrivSDK.getInstance().requestConnDataUpdate(true);
        } else if (bleTestBean.testName.contains("CMD_REQ_CONN_DATA_UPDATE_SLOW")) {
            HYBlePrivSDK.getInstance().requestConnDataUpdate(false);
        } else if (bleTestBean.testName.contains("CMD_REQ_CONN_DATA_SET_FAST")) {
            HYBlePrivSDK.getInstance().requestConnDataSetFastSlow(true);
        } else if (bleTestBean.testName.contains("CMD_REQ_CONN_DATA_SET_SLOW")) {
            HYBlePrivSDK.getInstance().requestConnDataSetFastSlow(false);
        } else if (bleTestBean.testName.contains("CMD_REQ_MTU_REQUEST")) {
            HYBlePrivSDK.getInstance().requestCosmo7Mtu();
        } else if (bleTestBean.testName.contains("CMD_REQ_CURRENT_TIME_WRITE")) {
            HYBlePrivSDK.getInstance().syncCurrentDate();
        } else if (bleTestBean.testName.contains("CMD_REQ_PERSONAL_INFO_READ")) {
            HYBlePrivSDK.getInstance().requestReadPersonalInfo();
        } else if (bleTestBean.testName.contains("CMD_REQ_SPORTS_DATA_READ")) {
            HYBlePrivSDK.getInstance().requestReadSportParam(6);
        } else if (bleTestBean.testName.contains("CMD_REQ_APP_MESSAGE_ANDROID")) {
            // Sends a fixed sample message built from constant arguments.
            HYBlePrivSDK.getInstance().syncMsg(new MessagesInfo(5,"寻找手机",null,"手机开启了勿扰模式"));
        } else if (bleTestBean.testName.contains("CMD_REQ_FIND_PHONE")) {
            // The FIND_PHONE label maps to requestPauseFindPhone.
            HYBlePrivSDK.getInstance().requestPauseFindPhone();
        } else if (bleTestBean.testName.contains("CMD_REQ_FIND_WATCH_START")) {
            // START and STOP share requestFindWatch and differ only in the ReqFindWatch argument:
            // 1 here, 2 for STOP.
            HYBlePrivSDK.getInstance().requestFindWatch(new ReqFindWatch(1));
        } else if (bleTestBean.testName.contains("CMD_REQ_FIND_WATCH_STOP")) {
            HYBlePrivSDK.getInstance().requestFindWatch(new ReqFindWatch(2));
        } else if (bleTestBean.testName.contains("CMD_REQ_ASTRO_UPDATE_START")) {
            // Unlike most branches, this one does not call the SDK; it posts EventSyncSport(3) on
            // EventBus. MAIN_DAY_DATA_READ does the same with EventSyncSport(2).
            EventBus.getDefault().post(new EventSyncSport(3));
        } else if (bleTestBean.testName.contains("CMD_REQ_ASTRO_DATA_VERIFY_OFFLINE")) {
            // OFFLINE passes true and ONLINE passes false to the same call.
            HYBlePrivSDK.getInstance().syncAstroInfoSuccess(true);
        } else if (bleTestBean.testName.contains("CMD_REQ_ASTRO_DATA_VERIFY_ONLINE")) {
            HYBlePrivSDK.getInstance().syncAstroInfoSuccess(false);
        } else if (bleTestBean.testName.contains("CMD_REQ_MAIN_DAY_DATA_READ")) {
            EventBus.getDefault().post(new EventSyncSport(2));
        } else if (bleTestBean.testName.contains("CMD_REQ_ACTIVITY_DATA_READ")) {
            HYBlePrivSDK.getInstance().requestActivityData();
        } else if (bleTestBean.testName.contains("CMD_REQ_ACTIVITY_DATA_SUCCESS")) {
            HYBlePrivSDK.getInstance().requestActivityDataSuccess();
        } else if (bleTestBean.testName.contains("CMD_REQ_SHARED_TRACK_UPDATE_START")) {
            HYBlePrivSDK.getInstance().requestSharedTrackUpdateStart();
        }

    }
}
