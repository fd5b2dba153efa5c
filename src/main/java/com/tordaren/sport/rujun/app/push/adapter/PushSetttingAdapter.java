/*
 * Lists push setting switches that are shown only when their status is 1, and binds each one to a
 * checkbox for its notify flag. A checkbox change writes the new flag into the item and, if a
 * Handler was given, sends ITEM_CHECK_CHANGE with the row's adapter position as the message
 * object. resetNotify flips an item's flag between 0 and 1 and redraws the list.
 */
package com.tordaren.sport.rujun.app.push.adapter;

import android.os.Handler;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.push.bean.PushSettingItem;

import java.util.List;

public class PushSetttingAdapter extends BaseQuickAdapter<PushSettingItem, ViewHolder> {
    private Handler mHandler;
    /**
     * Message what-code the owning Handler receives when a switch is toggled; its obj is the row
     * position as an Integer.
     */
    public static final int ITEM_CHECK_CHANGE = 1331;

    public PushSetttingAdapter(List<PushSettingItem> list, Handler handler) {
        super(R.layout.hy_item_push_setting, list);
        mHandler = handler;
    }

    /**
     * Filters while adding, so items with any status other than 1 never reach the list; the list
     * is redrawn even when nothing was added.
     */
    public void addMore(final List<PushSettingItem> reformList) {
        if (reformList != null && reformList.size() > 0) {
            int size = reformList.size();
            for (int i = 0; i < size; i++) {
                if (reformList.get(i).getStatus() == 1) {
                    addData(reformList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void resetNotify(int position) {
        int notify = getItem(position).getNotify();
        // Any notify value other than 1, not only 0, becomes 1.
        getItem(position).setNotify(notify == 1 ? 0 : 1);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder helper, final PushSettingItem item) {
        TextView titleTextView = (TextView) helper.getView(R.id.item_name);
        titleTextView.setText(item.getSetName());

        CheckBox checkBox = (CheckBox) helper.getView(R.id.item_state);
        // drop the listener of a previous binding so setChecked doesn't report a change
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.getNotify() == 1);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setNotify(b ? 1 : 0);
                if (mHandler != null) {
                    mHandler.obtainMessage(ITEM_CHECK_CHANGE, helper.getAdapterPosition()).sendToTarget();
                }
            }
        });
    }
}
