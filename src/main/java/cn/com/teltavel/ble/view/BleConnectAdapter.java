/*
 * Backs the list on the BLE connect screen. addDevice appends a BleDevice and redraws the list.
 * getView inflates or reuses a row whose Holder, kept as a tag on the row, binds one device. Rows
 * for the connected device and the last connected device are disabled and colored apart. Other
 * rows show an icon and stay clickable, reporting their BleDevice to the OnItemClickListener given
 * to the constructor. The Holder's click handler reads the shared list at the position it last
 * bound, so that entry must still be in the list when the row is tapped.
 */
package cn.com.teltavel.ble.view;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltavel.ble.BleCfg;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.R;
import cn.com.teltavel.ble.bean.BleDevice;

import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.List;

/**
 * BleConnectAdapter
 * 连接页面
 */
public class BleConnectAdapter extends BaseAdapter {
    private String TAG = BleConnectAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows appear in insertion order, and getCount, getView and the Holder click handler all read
     * this same list.
     */
    private List<BleDevice> mDevList;

    private OnItemClickListener mOnItemClickListener;

    public BleConnectAdapter(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;

        mDevList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Duplicates are not filtered: each call appends one entry and asks the attached list to
     * redraw.
     */
    public void addDevice(BleDevice device) {
        mDevList.add(device);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list; nothing here redraws the view, so the shown rows change on the next
     * notifyDataSetChanged, such as the one in addDevice.
     */
    public void clear() {
        if (mDevList != null && mDevList.size() > 0) mDevList.clear();
    }

    /**
     * Drops the list reference only when it has entries; an empty list is kept as it is.
     */
    public void destory() {
        if (mDevList != null && mDevList.size() > 0) {
            for (BleDevice dev:
            mDevList) {
                dev = null;
            }
            mDevList.clear();
            mDevList = null;
        }
    }

    @Override
    public int getCount() {
        return mDevList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id follows its place in the list, not the device it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 在adapter中Holder单独写，而不是写在getView里面
        // 优化二：使用ViewHolder
        Holder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new Holder();
            // 实例化Item布局文件
            view = mInflater.inflate(R.layout.ble_connect_item_ly, null);
            holder.initViews(view);
            // 设置标记
            view.setTag(R.id.ble_connect_item, holder);
        } else {
            // 取出标记
            holder = (Holder) view.getTag(R.id.ble_connect_item);
        }

        // Runs for new and recycled rows alike, so every visual state a row can carry is set again
        // on each bind.
        holder.bindingDatas(position, mDevList);
        return view;
    }

    public class Holder {
        ConstraintLayout itemLy;
        ImageView iconView;
        TextView deviceNameView;
        TextView deviceAddressView;
        TextView serNameView;
        View lineView;

        /**
         * Position last bound. The click listener is created once in initViews and reads this
         * field, so a recycled row reports the device it shows now.
         */
        int position;

        public void initViews(View view) {
            itemLy = view.findViewById(R.id.ble_connect_item);
            iconView = view.findViewById(R.id.ble_connect_item_icon);
            deviceNameView = view.findViewById(R.id.ble_connect_item_device_name);
            deviceAddressView = view.findViewById(R.id.ble_connect_item_device_address);
            serNameView = view.findViewById(R.id.ble_connect_item_sername);
            lineView = view.findViewById(R.id.ble_connect_item_line);

            itemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mDevList.get(position));
                    }
                }
            });
        }

        public void bindingDatas(int position, List<BleDevice> devList) {
            this.position = position;

            BleDevice mDev = devList.get(position);

            BluetoothDevice dev = mDev.device;
            if (dev == null) {
                return;
            }

            String watchName = dev.getName();
            // Only the connected and last connected rows log their name.
            if (mDev.isConnected || mDev.isLastDev) {
                HYLog.i(TAG, "bindingDatas watchName = " + watchName);
            }

            // With an empty or null Bluetooth name, a name looked up from the device address is
            // used instead.
            if (TextUtils.isEmpty(watchName)) watchName = BleCfg.getWatchNameForAddress(dev.getAddress());

            String scanName = "";
            // Connected and last connected rows hide the icon and disable the row, so the click
            // listener cannot fire for them; the two cases differ only in text color.
            if (mDev.isConnected) { // 显示当前连接设备
                iconView.setVisibility(View.INVISIBLE);
                itemLy.setEnabled(false);
                scanName = BleManager.getInstance().readWatchName(watchName);
                serNameView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_col_FC491A));
                deviceNameView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_col_FC491A));
            } else if (mDev.isLastDev) { // 显示上次连接设备
                iconView.setVisibility(View.INVISIBLE);
                itemLy.setEnabled(false);
                scanName = BleManager.getInstance().readWatchName(watchName);
                serNameView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve2_col));
                deviceNameView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve2_col));
            } else {
                iconView.setVisibility(View.VISIBLE);
                itemLy.setEnabled(true);

                scanName = BleCfg.getShowWatchModeName(watchName);
                serNameView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve2_col));
                deviceNameView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve2_col));
            }
            serNameView.setText(scanName);

            //设备名字
            String modeName = TextUtils.isEmpty(watchName) ? BleCfg.getWatchModeNameToDeviceName(scanName, dev.getAddress()) : watchName;
            // The address view is hidden on every row.
            deviceNameView.setText(modeName);
            deviceAddressView.setVisibility(View.GONE);

            // Hides the separator under the last row: with 3 devices, position 2 equals getCount()
            // - 1.
            if (this.position == (getCount() - 1)) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BleDevice device);
    }
}
