/*
 * Lists version history for the app or the watch, chosen by the "package" intent extra. onCreate
 * registers with EventBus and then asks VersionRepository for the history, passing 10 and 0. The
 * result arrives as an EventVersion on the main thread and is appended to mVersionList. A Handler
 * message then makes the adapter redraw the list. Tapping a row opens VersionDetailActivity with
 * that entry's name and description. onDestroy clears the handler and unregisters from EventBus.
 */
package com.tordaren.sport.rujun.app.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.Version;
import com.tordaren.business.bean.VersionHistoryBean;
import com.tordaren.business.event.EventVersion;
import com.tordaren.business.source.VersionDataSource;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VersionHistoryActivity extends CustTitleWhiteActivity
{
    /**
     * The only message code handleMessage acts on; it triggers a refresh of the adapter.
     */
    private static final int VER_OBTAIN_EVENT = 0;

    private ListView              mHistoryList     = null;
    private VersionHistoryAdapter mHistoryAdapter  = null;
    /**
     * This list is shared by the adapter, the click listener and the event handler. It is only
     * ever appended to and never cleared, so a second result event adds its entries after the
     * existing ones.
     */
    private ArrayList<Version>    mVersionList     = new ArrayList<>();

    private String        mPack           = "";
    private Handler       mHandler        = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, R.layout.hy_activity_listview, false);
        FitStateUI.setImmersionStateMode(this);
        initHandler();
        // Registration happens before obtainVersionHistory issues the request, so the result event
        // can reach handleRequestEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        setTitle(R.string.hy_set_detail_feature);
        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        mPack           = getIntent().getStringExtra("package");
        // The adapter's isWatch flag is true for any value other than "app", including "watch" and
        // null.
        mHistoryAdapter = new VersionHistoryAdapter(this,!"app".equals(mPack));
        mHistoryList    = (ListView) findViewById(R.id.listviewact_root);
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Version version = null;
                // A position past the end of the list leaves version null, and the placeholder
                // text below is used instead.
                if (mVersionList.size() > position)
                    version = mVersionList.get(position);

                String versionDes = version != null ? version.getVersionDec() : "no version detail information.";
                String versionVer = version != null ? version.getVersionName() : "no version detail information.";

                Intent intent = new Intent(VersionHistoryActivity.this, VersionDetailActivity.class);
                intent.putExtra("des", versionDes);
                intent.putExtra("ver", versionVer);
                startActivity(intent);
            }
        });
        // Any value other than "app" or "watch" issues no request, so the list stays empty.
        if (mPack.equals("app")) {
            obtainVersionHistory(false);
        } else if (mPack.equals("watch")) {
            obtainVersionHistory(true);
        }
    }

    private void initHandler()
    {
        // The handler is created inside onCreate, so its messages are handled on the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // mHandler is set to null in onDestroy, so a message that is still delivered after
                // that does nothing.
                if (mHandler == null)
                    return;
                if (msg.what == VER_OBTAIN_EVENT)
                    mHistoryAdapter.notifyDataSetChanged();
            }
        };
    }

    private void obtainVersionHistory(boolean watch)
    {
        showOrDismissProgress(true);
        VersionDataSource source = new VersionRepository();
        if (watch) {
            source.requestWatchVersionHistory(mContext, 10, 0);
        } else {
            source.requestAppVersionHistory(10, 0);
        }
    }

    @Override
    protected void onDestroy()
    {
        if (mHandler != null) {
            // Drops any queued refresh before the handler is released, so nothing runs against a
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventVersion event) {
        // event types 3 and 2 carry the app and watch version history
        if (event.mType == 3 || event.mType == 2) {
            // Status 0 is the success path. Any other status closes the progress indicator and
            // shows the network error toast.
            if (event.mStatues == 0) {
                showOrDismissProgress(false);
                // A success event with no payload is also reported as a network error.
                if (event.mParam != null) {
                    VersionHistoryBean obj = (VersionHistoryBean) event.mParam;
                    if (obj != null){
                        mVersionList.addAll(obj.getData());
                    }
                    if (mHandler != null) {
                        // The refresh is posted as a message, so notifyDataSetChanged runs after
                        // this method returns.
                        mHandler.sendEmptyMessage(VER_OBTAIN_EVENT);
                    }
                } else {
                    HYApp.getInstance().showToast(getString(R.string.hy_net_error));
                }
            } else {
                showOrDismissProgress(false);
                HYApp.getInstance().showToast(getString(R.string.hy_net_error));
            }
        }
    }

    @Override
    public void onStop() {
        // Closes the progress indicator when the screen leaves the foreground, so it is not left
        // showing if the result never arrives.
        showOrDismissProgress(false);
        super.onStop();
    }

    public class VersionHistoryAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        /**
         * Chooses which label format BindData uses for each row.
         */
        boolean isWatch = false;

        public VersionHistoryAdapter(Context context, boolean isWatch) {
            mInflater = LayoutInflater.from(context);
            this.isWatch = isWatch;
        }

        @Override
        public int getCount() {
            return mVersionList.size();
        }

        @Override
        public Object getItem(int i) {
            return mVersionList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids, so the list position is used as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // New row views are inflated only when the ListView has none to recycle. A recycled
            // view carries its ViewHolder in its tag, which saves repeating the findViewById
            // lookups.
            if (view == null) {
                view = mInflater.inflate(R.layout.hy_item_version, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.BindData(mVersionList.get(i), isWatch);
            return view;
        }
    }

    public class ViewHolder
    {
        public TextView mVersionDesp;
        public TextView tv_item_expand_time;

        public ViewHolder(View itemView) {
            mVersionDesp   = (TextView) itemView.findViewById(R.id.tv_item_expand_name);
            tv_item_expand_time   = (TextView) itemView.findViewById(R.id.tv_item_expand_time);
        }

        public void BindData(Version ver, boolean isWatch) {
            if (isWatch){
                // For the watch, the label string is joined directly to the trimmed name, e.g. "
                // 1.2 " becomes "1.2". The app row instead passes the trimmed name into the
                // hy_app_version_name format string.
                mVersionDesp.setText(getString(R.string.hy_ble_version_manager) + ver.getVersionName().trim());
            }else {
                mVersionDesp.setText(String.format(getString(R.string.hy_app_version_name),ver.getVersionName().trim()));
            }
            // The ctime value is shown exactly as the server bean provides it, with no formatting.
            tv_item_expand_time.setText(ver.getCtime());
        }
    }
}
