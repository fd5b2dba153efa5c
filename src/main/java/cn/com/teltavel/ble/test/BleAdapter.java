/*
 * List adapter for the BLE test screen. Each row is a BleTestBean shown as a name line and a data
 * line. Rows arrive either by appending one with addDevice(BleTestBean) or by replacing all of
 * them with addDevice(List); clean empties the list and destory drops it. getView hides any line
 * whose text is empty and colours data lines by whether they start with "send".
 */
package cn.com.teltavel.ble.test;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.teltavel.ble.R;

import java.util.ArrayList;
import java.util.List;

public class BleAdapter extends BaseAdapter {
    private List<BleTestBean> mDevList;
    private LayoutInflater mInflater;
    private Context mContext;

    public BleAdapter(Context context) {
        this.mContext = context;
        mDevList = new ArrayList<BleTestBean>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends at the end, so a row's displayed index matches its arrival order.
     */
    public void addDevice(BleTestBean device) {
        mDevList.add(device);
        notifyDataSetInvalidated();
    }

    /**
     * Replaces rather than merges: any earlier rows are cleared first.
     */
    public void addDevice(List<BleTestBean> devices) {
        mDevList.clear();
        mDevList.addAll(devices);
        notifyDataSetInvalidated();
    }

    /**
     * Notifies only when something was actually removed; an already empty list needs no redraw.
     */
    public void clean() {
        if (mDevList != null && mDevList.size() > 0) {
            mDevList.clear();
            notifyDataSetInvalidated();
        }
    }

    /**
     * When the list is non-empty, this clears it and sets it to null without notifying. getCount
     * reads mDevList directly, so this belongs after the list is no longer displayed.
     */
    public void destory() {
        if (mDevList != null && mDevList.size() > 0) {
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
        // Position doubles as the id, so ids do not stay attached to a row across addDevice(List).
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        final BleTestBean data = (BleTestBean) getItem(position);

        // Inflates only when no recycled row is offered; the Holder tag caches the view lookups
        // for reuse.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.ble_test_item_ly, null);
            holder.itemLy = (LinearLayout) convertView.findViewById(R.id.ble_test_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.ble_test_item_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.ble_test_item_address);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Visibility is set on both branches because a recycled row may still carry GONE or
        // VISIBLE from its previous item.
        if (TextUtils.isEmpty(data.getTestName())) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(data.getTestName());
        }

        if (TextUtils.isEmpty(data.getTestData())) {
            holder.addressView.setVisibility(View.GONE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
            // Example: at position 2 with data "sendABC", the line reads "(2)sendABC".
            holder.addressView.setText(String.format("(%d)%s", position, data.getTestData()));
            // Colour is likewise set on both branches for recycled rows: data starting with "send"
            // gets hy_col_FC491A, and everything else gets hy_col_00B4B4.
            if (data.getTestData().startsWith("send")) {
                holder.addressView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_col_FC491A));
            } else {
                holder.addressView.setTextColor(ContextCompat.getColor(mContext, R.color.hy_col_00B4B4));
            }
        }

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(BleTestBean device);
    }

    private static class Holder {
        LinearLayout itemLy;
        TextView nameView, addressView;
    }
}
