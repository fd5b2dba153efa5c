/*
 * Lets the user find and link a Bluetooth LE watch. Scanned devices appear in a list; a connected
 * device appears alone, with an unbind button. onCreate registers with EventBus and builds the
 * views, then requires the Bluetooth and location permissions and an enabled GPS provider. Only
 * after both checks pass does it reset the list and either show the connected device or ask
 * BleManager to scan. EventBleState events on the main thread then drive the list, the scan
 * indicator, the unbind button and the wait dialog. An EventRlsCompaing with isEntry false loads
 * cached banners into a pager that a handler advances every five seconds.
 */
package cn.com.teltavel.ble.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventBleState;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.R;
import cn.com.teltavel.ble.bean.BleU2S;
import cn.com.teltavel.ble.bean.BleDevice;
import cn.com.teltavel.ble.eventbus.EventRlsCompaing;
import cn.com.teltavel.ble.test.BleTestActivity;
import cn.com.teltavel.ble.utils.BleUtils;

import com.tordaren.base.permission.HYPermissions;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.sport.WatchConfigBean;
import com.tordaren.library.common.util.ACache;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.widget.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleConnectActivity extends CustTitleWhiteActivity implements BleConnectAdapter.OnItemClickListener {
    private String TAG = BleConnectActivity.class.getSimpleName();

    /**
     * Request code for the location settings screen. It shares its value with MESSAGE_CHANGE, but
     * one goes to startActivityForResult and the other to mHandler, so they never meet.
     */
    private final static int RESULT_GPSOPEN = 10001;

    private Context mContext;
    private BleConnectAdapter mBleAdapter;
    private ListView mListView;
    private TextView mEnableTipView;
    private Button mUnbondBtnView;
    private RelativeLayout mScanStateView;
    private ImageView mVigorIconView;
    /**
     * Devices already shown from the current scan, kept only so addDevice can drop repeats by
     * address; it is cleared whenever the adapter is.
     */
    private List<BluetoothDevice> list_scan;

    private CustomScrollViewPager mPager;
    //ViewPager适配器
    private BanderViewPagerAdapter mPagerAdapter;
    //私有View控件实例对象
    private List<BleEventView> mBannerList = null;
    //个数
    int mBannerCnt;

    /**
     * What code for the banner timer message, which mHandler re-posts to itself every 5000 ms.
     */
    private static final int MESSAGE_CHANGE = 10001;    // 轮播图自动翻页
    protected Handler mHandler;

    /**
     * Created on first use by showWaitDialog and reused after that; cancelWaitDialog only hides
     * it.
     */
    private ProgressDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ble_connect_ly, false);
        FitStateUI.setImmersionStateMode(this);
        // Registers before anything else, because BleManager commands and the post below may
        // deliver events straight back to this activity.
        EventBus.getDefault().register(this);
        mContext = this;

        // The handler and views must exist before any event handler or setup step runs, since
        // those touch mHandler, the pager and the list.
        initHandler();
        initViews();

        if (checkBlePermission()) {
            // With GPS off, the method returns with an empty list and no scan. Setup resumes in
            // onActivityResult once the user comes back from the location settings screen.
            if (!isOpenGPS()) {
                AlertDialogUtil.showHintDialog(mContext, getString(R.string.ble_permission_dialog_title), getString(R.string.ble_permission_dialog_txt_gps), getString(R.string.ble_permission_dialog_btn1), new AlertDialogUtil.OnClickListener() {
                    @Override
                    public void onClick() {
                        toGpsSystemActivity();
                    }
                });
                return;
            }
            refreshEnableView();
            initAdapterDatas();
            EventBus.getDefault().post(new EventRlsCompaing(true));
        } else {
            // This branch runs while the permission request is still pending, so the toast shows
            // before the user answers. The actual setup happens in the request callback.
            Toast.makeText(mContext, getString(R.string.ble_permission_denied_tip), Toast.LENGTH_LONG).show();
        }
    }

    // android6.0动态权限申请
    private boolean checkBlePermission() {
        // Runtime permission grants only exist from Android 6.0 on; below that, the manifest
        // entries are enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // All three permissions must already be granted to skip the request; if any one is
        // missing, all three are requested again.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            HYPermissions.request(this, new HYPermissions.HYPermissionsCallback() {
                @Override
                public void onFinish(String permission, boolean isSec) {
                    HYLog.i(TAG, "BleConnectActivity -> JTPermissions.request -> permission:" + permission + ",/isSec:" + isSec);
                    // The callback repeats onCreate's GPS check and setup. A refusal instead shows
                    // a dialog whose only button closes the activity.
                    if (isSec) {
                        if (!isOpenGPS()) {
                            AlertDialogUtil.showHintDialog(mContext, getString(R.string.ble_permission_dialog_title), getString(R.string.ble_permission_dialog_txt_gps), getString(R.string.ble_permission_dialog_btn1), new AlertDialogUtil.OnClickListener() {
                                @Override
                                public void onClick() {
                                    toGpsSystemActivity();
                                }
                            });
                            return;
                        }
                        refreshEnableView();
                        initAdapterDatas();
                        EventBus.getDefault().post(new EventRlsCompaing(true));
                    } else {
                        AlertDialogUtil.showHintDialog(mContext, getString(R.string.ble_permission_dialog_title), getString(R.string.ble_permission_dialog_txt), getString(R.string.ble_permission_dialog_btn2), new AlertDialogUtil.OnClickListener() {

                            @Override
                            public void onClick() {
                                finish();
                            }
                        });
                    }
                }
            }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
            // False tells onCreate not to start setup itself, because the callback above will do
            // it.
            return false;
        }
    }

    /**
     * Only the GPS provider is checked, so a device with just network location enabled counts as
     * off.
     */
    public boolean isOpenGPS() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isopen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        HYLog.i(TAG, "BleConnectActivity -> isOpenGPS -> isopen:" + isopen);
        return isopen;
    }

    private void toGpsSystemActivity() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The result comes back through onActivityResult under RESULT_GPSOPEN.
        startActivityForResult(intent, RESULT_GPSOPEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not inspected. The GPS state is simply read again, and if it is still off,
        // the dialog's button finishes the activity.
        if (requestCode == RESULT_GPSOPEN) {
            if (!isOpenGPS()) {
                AlertDialogUtil.showHintDialog(mContext, getString(R.string.ble_permission_dialog_title), getString(R.string.ble_permission_dialog_txt_location), getString(R.string.ble_permission_dialog_btn2), new AlertDialogUtil.OnClickListener() {

                    @Override
                    public void onClick() {
                        finish();
                    }
                });
            } else {
                refreshEnableView();
                initAdapterDatas();
                EventBus.getDefault().post(new EventRlsCompaing(true));
            }
        }
    }

    private void deinitDatas() {
        if (mBleAdapter != null) {
            // Releases the list adapter when the activity is destroyed and drops the reference.
            mBleAdapter.destory();
            mBleAdapter = null;
        }
    }

    private void initViewPager() {
        mPager = (CustomScrollViewPager) findViewById(R.id.view_pager);
        // Sets a 16 dp gap between banner pages. Page changes in this class come from
        // setCurrentItem calls made at load time and by the timer.
        mPager.setPageMargin(ScreenUtil.dp2Px(16));
        mPager.setScrollable(false);
        DepthPageTransformer transformer = new DepthPageTransformer();
        mPager.setPageTransformer(false, transformer);
    }

    private void initViews() {
        setTitle(R.string.hy_home_ble_scann_activity_title);
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ble_connect_to_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BleConnectActivity.this, BleTestActivity.class));
            }
        });
        findViewById(R.id.ble_connect_to_test).setVisibility(View.GONE);
        mEnableTipView = (TextView) findViewById(R.id.tv_ble_notice);
        // The tip is visible only while Bluetooth is disabled (see refreshEnableView), and tapping
        // it asks BleUtils to enable Bluetooth.
        mEnableTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleUtils.getInstance().bleEnable();
            }
        });
        TextView scannVew = (TextView) findViewById(R.id.home_ble_scanning_tip_series_view);
        mEnableTipView.setText(R.string.hy_home_ble_enable_tip);
        scannVew.setText(R.string.hy_home_ble_scanning_tip_series);

        mVigorIconView = (ImageView) findViewById(R.id.iv_vigor);
        mScanStateView = (RelativeLayout) findViewById(R.id.linear_ble_title);
        mUnbondBtnView = (Button) findViewById(R.id.tv_cancle_ble_connect);
        mUnbondBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until a DISCONNECTED or BOND_DEBONDED event runs
                // initAdapterDatas and cancels it.
                showWaitDialog();
                BleManager.getInstance().U2SCommand(BleU2S.DISCONNECT, null);
            }
        });


        // list_scan and the adapter must exist before initAdapterDatas or any scan event runs.
        list_scan = new ArrayList<>();
        mBleAdapter = new BleConnectAdapter(mContext, this);
        mListView = (ListView) findViewById(R.id.listview_ble);
        mListView.setAdapter(mBleAdapter);

        initViewPager();
    }

    private void addDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        boolean isAddress = false;
        // Linear search by MAC address, with no early exit. If a scan reports the same watch
        // twice, the second report finds a match and is dropped.
        for (BluetoothDevice itemDevice : list_scan) {
            if (itemDevice.getAddress().equals(device.getAddress())) {
                isAddress = true;
            }
        }
        if (!isAddress) {
            Log.e(TAG, "list_scan+扫描到蓝牙" + device.getName() + " -- " + device.getAddress());

            list_scan.add(device);
            mBleAdapter.addDevice(new BleDevice(device));
        }
    }

    /**
     * Returns the device, not a boolean. It returns null unless BleManager reports a connection
     * and also holds a device.
     */
    private BluetoothDevice isConnected() {
        boolean isConnected = BleManager.getInstance().getConnectedState();
        BluetoothDevice lastKnownDev = BleManager.getInstance().getConnectDev();
        if (isConnected && lastKnownDev != null) {
            return lastKnownDev;
        }
        return null;
    }

    /**
     * Rebuilds the list from scratch. If a device is connected, only that device is shown,
     * scanning stays hidden and the unbind button is shown. Otherwise the empty list is redrawn,
     * the scanning view and hidden unbind button are set, and a scan is requested whose results
     * arrive as SCAN_DEVICE events.
     */
    private void initAdapterDatas() {
        list_scan.clear();
        mBleAdapter.clear();


        BluetoothDevice device = BleManager.getInstance().getConnectDev();
        if (device != null && BleManager.getInstance().getConnectedState()) {
            refreshScanViwe(false);
            refreshDisconnectBtnState(true);
            HYLog.i(TAG, "initAdapterDatas  connect watchName：" + device.getName() + ", watchAddress:" + device.getAddress());
            mBleAdapter.addDevice(new BleDevice(device, BleManager.getInstance().getConnectedState(), true));
        } else {
            mBleAdapter.notifyDataSetChanged();
            refreshScanViwe(true);
            refreshDisconnectBtnState(false);
            BleManager.getInstance().U2SCommand(BleU2S.START_SCAN, true);
        }
    }

    /**
     * Empties both the dedupe list and the adapter and redraws. It is used when Bluetooth turns
     * off and before the linked device is shown alone.
     */
    private void clearBleList() {
        list_scan.clear();
        mBleAdapter.clear();
        mBleAdapter.notifyDataSetChanged();
    }

    /**
     * This activity posts isEntry true itself during setup; that event does nothing here. Only
     * isEntry false loads the banners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventRlsCompaing event) {
        HYLog.i(TAG, "EventRlsCompaing event = " + event.isEntry);
        if (!event.isEntry) {
            loadCompaingData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBleState event) {
        HYLog.i(TAG, "onEventMainThread -> EventBleState -> event:" + BleState.nameFormState(event.state));

        switch (event.state) {
            // Bluetooth is going down: the list empties, the enable tip is refreshed from the
            // current state, and both the scan indicator and the unbind button are hidden.
            case BleState.TURNING_OFF:
                clearBleList();
                refreshEnableView();
                refreshScanViwe(false);
                refreshDisconnectBtnState(false);
                break;

            case BleState.OFF:
                cancelWaitDialog();
                break;

            case BleState.TURNING_ON:
                cancelWaitDialog();
                break;

            case BleState.ON:
                // Scans only when nothing is connected, so a linked watch is not replaced by scan
                // results.
                if (isConnected() == null) {
                    BleManager.getInstance().U2SCommand(BleU2S.START_SCAN, true);
                }
                refreshEnableView();
                break;

            case BleState.SCAN_START:
                refreshScanViwe(true);
                break;

            case BleState.SCAN_STOP:
                // Null makes the scan view INVISIBLE rather than GONE, which keeps its space in
                // the layout after a scan ends.
                refreshScanViwe(null);
                break;

            case BleState.SCAN_DEVICE:
                addDevice((BluetoothDevice) event.obj);
                break;

            case BleState.CONNECTING:
            // Scanning stops during a connection. The wait dialog stays up until
            // CONNECTED_MTU_SUC, DISCONNECTED, BOND_DEBONDED, OFF or TURNING_ON cancels it.
            case BleState.CONNECTED:
                BleManager.getInstance().U2SCommand(BleU2S.STOP_SCAN, true);
                showWaitDialog();
                break;

            case BleState.DISCONNECTED:
                // Rebuilding the list with nothing connected also restarts scanning.
                initAdapterDatas();
                cancelWaitDialog();
                break;

            case BleState.CONNECTED_MTU_SUC:
                // MTU success is the point at which this screen treats the watch as linked. The
                // scan results are replaced by that single device, and unbinding becomes
                // available.
                clearBleList();
                mBleAdapter.addDevice(new BleDevice((BluetoothDevice) event.obj, true, true));
                refreshDisconnectBtnState(true);
                cancelWaitDialog();
                break;

            case BleState.BOND_DEBONDED:
                initAdapterDatas();
                cancelWaitDialog();
                break;

            default:
                break;
        }
    }

    /**
     * All three callbacks are empty; the timer in initHandler does all page changes.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void loadCompaingData() {
        // Banner configuration is read from ACache under a fixed key; with no cached bean or no
        // carousel text, nothing is shown.
        WatchConfigBean bean = (WatchConfigBean) ACache.get(mContext).getAsObject("HYOU_CAMPAIGN_DATE");
        if (bean == null) {
            return;
        }
        String _cfgBanner = bean.getCarouselFigure();
        if (TextUtils.isEmpty(_cfgBanner)) {
            return;
        }
        if (_cfgBanner.contains(",")) {
            // A comma-separated value becomes one page per non-blank trimmed entry. For "a, b,,c",
            // split gives four pieces, so mBannerCnt is 4 but only three pages are built ("a",
            // "b", "c").
            String[] banner = _cfgBanner.split(",");
            mBannerCnt = banner.length;
            // Java's split drops trailing empty strings, so a value like "," or ",," yields length
            // 0 and nothing is loaded.
            if (mBannerCnt <= 0) {
                return;
            }
            // One list object is reused across loads and handed to each new adapter, which is why
            // destroyItem checks bounds.
            if (mBannerList == null) {
                this.mBannerList = new ArrayList<BleEventView>();
            } else {
                this.mBannerList.clear();
            }
            int len = banner.length;
            int i = 0;
            while (i < len) {
                if (!TextUtils.isEmpty(banner[i].trim())) {
                    this.mBannerList.add(new BleEventView(mContext).setData(banner[i].trim()));
                }
                i++;
            }
            mPagerAdapter = new BanderViewPagerAdapter(mBannerList);
            mPager.setAdapter(mPagerAdapter);
            mPager.addOnPageChangeListener(mOnPageChangeListener);
            mPager.setCurrentItem(0);
            mPager.setVisibility(View.VISIBLE);
            mVigorIconView.setVisibility(View.GONE);
            // Any pending timer message is removed first, so only one five-second chain runs no
            // matter how often banners reload.
            mHandler.removeMessages(MESSAGE_CHANGE);
            mHandler.sendEmptyMessageDelayed(MESSAGE_CHANGE, 5000);
        } else {
            // A value with no comma is a single page. No timer is started here, and the count is
            // set directly.
            mBannerCnt = 1;
            if (mBannerList == null) {
                this.mBannerList = new ArrayList<BleEventView>();
            } else {
                this.mBannerList.clear();
            }
            this.mBannerList.add(new BleEventView(mContext).setData(_cfgBanner));
            mPagerAdapter = new BanderViewPagerAdapter(mBannerList);
            mPager.setAdapter(mPagerAdapter);
            mPager.setVisibility(View.VISIBLE);
            mVigorIconView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Teardown stops event delivery and the banner timer first, then releases the adapter, hides
     * the dialog, and finally tells BleManager to stop scanning.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeMessages(MESSAGE_CHANGE);
        deinitDatas();
        cancelWaitDialog();
        BleManager.getInstance().U2SCommand(BleU2S.STOP_SCAN, true);
    }

    @Override
    public void onItemClick(BleDevice dev) {
        // A device marked connected or last-used cannot be picked again; the toast asks the user
        // to unbind first.
        if (dev.isConnected || dev.isLastDev) {
            Toast.makeText(this, "已绑定,请先解绑！", Toast.LENGTH_LONG).show();
        } else {
            // Scanning stops before connecting by the device's MAC address. The dialog closes on a
            // later state event.
            BleManager.getInstance().U2SCommand(BleU2S.STOP_SCAN, true);
            showWaitDialog();
            BleManager.getInstance().U2SCommand(BleU2S.CONNECT, dev.device.getAddress());
        }
    }


    private void showWaitDialog() {
        // Built on first use as a progress dialog the user cannot cancel, then reused.
        if (mWaitDialog == null) {
            mWaitDialog = MyProgressDialog.getNoCancelProgressDialog(mContext);
        }
        mWaitDialog.show();
    }

    private void cancelWaitDialog() {
        // Safe to call before any dialog was created; it then does nothing.
        if (mWaitDialog == null) {
            return;
        }
        mWaitDialog.cancel();
    }

    /**
     * Tri-state: true shows the scanning view, false removes it from layout, null hides it but
     * keeps its space.
     */
    private void refreshScanViwe(Boolean flag) {
        if (flag == null) {
            mScanStateView.setVisibility(View.INVISIBLE);
            return;
        }
        if (flag) {
            mScanStateView.setVisibility(View.VISIBLE);
        } else {
            mScanStateView.setVisibility(View.GONE);
        }
    }

    private void refreshEnableView() {
        // Shows the enable tip only while BleUtils reports Bluetooth LE as disabled.
        if (BleUtils.getInstance().isBLEEnabled()) {
            mEnableTipView.setVisibility(View.GONE);
        } else {
            mEnableTipView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshDisconnectBtnState(boolean isEnable) {
        if (isEnable) {
            mUnbondBtnView.setVisibility(View.VISIBLE);
        } else {
            mUnbondBtnView.setVisibility(View.GONE);
        }
    }

    /**
     * The handler runs on the main looper, so it can touch the pager directly.
     */
    private void initHandler() {
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mHandler == null) {
                    return;
                }
                if (msg.what == MESSAGE_CHANGE) {
                    boolean smooth = true;
                    int idx = mPager.getCurrentItem();
                    idx++;
                    // Wraps to the first page without animation. With three banners and page 2
                    // showing, idx becomes 3, which is not below 3, so the pager jumps to 0.
                    if (mBannerList.size() <= idx) {
                        idx = 0;
                        smooth = false;
                    }
                    mPager.setCurrentItem(idx, smooth);
                    // Re-posts itself, so the chain continues until onDestroy or a banner reload
                    // removes the pending message.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_CHANGE, 5000);
                }
            }
        };
    }

    /**
     * Each page is the BleEventView object itself. isViewFromObject compares by identity, and
     * instantiateItem adds the view and returns it.
     */
    private static class BanderViewPagerAdapter extends PagerAdapter {
        private List<BleEventView> mViews;

        public BanderViewPagerAdapter(List<BleEventView> views) {
            this.mViews = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page list is shared with the activity and may already be cleared or refilled by
            // a reload, so a stale position can lie past its end.
            if (position < mViews.size()) {
                container.removeView(mViews.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
