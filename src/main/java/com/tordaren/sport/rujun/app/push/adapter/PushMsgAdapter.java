/*
 * Binds push messages to rows with a title, a time and a body, and lets plain-text messages expand
 * and collapse while linked messages post a jump event on tap. A plain-text row is first shown
 * collapsed, and a posted runnable measures after layout whether the short text view was cut off.
 * The runnable stores on the item whether it can expand and an estimated full height, so later
 * bindings of the same item reuse those flags without measuring again. The click listener then
 * toggles the item's expand flag and animates between the short and full views, using
 * initDefaultHeight as the collapsed height and the item's stored height as the expanded one.
 */
package com.tordaren.sport.rujun.app.push.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.HiddenAnimUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.event.EventPushJump;
import com.tordaren.sport.rujun.app.push.bean.PushMsgItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushMsgAdapter extends BaseQuickAdapter<PushMsgItem, ViewHolder> {
    /**
     * Collapsed height of the short text view, taken once from the first cut-off row measured and
     * then shared by every row for the estimate and for the collapse animation.
     */
    private int initDefaultHeight = 0;

    public PushMsgAdapter(List<PushMsgItem> list, Handler handler) {
        super(R.layout.hy_item_push_sys_msg, list);
    }

    /**
     * Appends only when the list has items, so null or empty pages leave the rows unchanged.
     */
    public void addMore(final List<PushMsgItem> reformList) {
        if (reformList != null && reformList.size() > 0) {
            addData(reformList);
        }
    }

    /**
     * Swaps in a new empty list instead of clearing the current one.
     */
    public void clear() {
        setNewData(new ArrayList<PushMsgItem>());
    }

    public void delete(int position) {
        remove(position);
    }

    @Override
    protected void convert(final ViewHolder helper, final PushMsgItem item) {
        TextView timeTv = (TextView) helper.getView(R.id.item_time);
        // The creation time goes through two TimeUtil.getTime calls, the outer one formatting with
        // FORMAT01.
        timeTv.setText(TimeUtil.getTime(TimeUtil.getTime(item.getCtime()), TimeUtil.FORMAT01));
        TextView titleTextView = (TextView) helper.getView(R.id.item_title);
        titleTextView.setText(item.getTitle());

        TextView item_content_limit = (TextView) helper.getView(R.id.item_content_limit);
        item_content_limit.setText(item.getContent());

        TextView item_content_des = (TextView) helper.getView(R.id.item_content_des);
        item_content_des.setText(item.getContent());

        final ImageView item_content_down = helper.getView(R.id.item_content_down);
        final ImageView item_content_up = helper.getView(R.id.item_content_up);
        // Tags the down arrow with the item bound now so the posted runnable can tell if the view
        // has since been bound to another item.
        item_content_down.setTag(R.id.item_content_down, item);
        View itemMoreLy = helper.getView(R.id.item_more_ly);
        if (item.getLinkType() == 0) {//0新消息是普通文本  非点击跳转APP  不用处理
            itemMoreLy.setVisibility(View.GONE);
            // Items not yet measured are shown collapsed with both arrows hidden until the
            // runnable decides whether expansion is possible.
            if (!item.isCheckExpand()) {
                item_content_limit.setVisibility(View.VISIBLE);
                item_content_down.setVisibility(View.GONE);
                item_content_des.setVisibility(View.GONE);
                item_content_up.setVisibility(View.GONE);
                item_content_down.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled view now showing another item is skipped, so the flags are
                        // not written to the wrong item.
                        if (item_content_down.getTag(R.id.item_content_down) != item) {
                            return;
                        }
                        item.setCheckExpand(true);
                        // Counts the characters elided on the last line; any ellipsis means the
                        // short view cut the text off. For example, with a collapsed height of 120
                        // px, content of 200 characters and 50 elided, the estimated full height
                        // is 120 * 200 / 150 = 160 px.
                        int ellipsisCount = item_content_limit.getLayout().getEllipsisCount(item_content_limit.getLineCount() - 1);
                        if (ellipsisCount > 0) {
                            item.setSupportExpand(true);
                            item_content_down.setVisibility(View.VISIBLE);
                            if (initDefaultHeight == 0) {
                                initDefaultHeight = item_content_limit.getHeight();
                            }
                            // estimate the full text height from the ratio of total to visible characters
                            item.setExpandHeight((int) ((float) initDefaultHeight * item.getContent().length() / (item.getContent().length() - ellipsisCount)));
                        } else {
                            item.setSupportExpand(false);
                        }
                    }
                });
            } else {
                // Measured items are drawn from their stored flags: expandable ones show either
                // the full text with the up arrow or the short text with the down arrow, and the
                // rest show only the short text.
                if (item.isSupportExpand()) {
                    if (item.isExpand()) {
                        item_content_limit.setVisibility(View.GONE);
                        item_content_down.setVisibility(View.GONE);
                        item_content_des.setVisibility(View.VISIBLE);
                        item_content_up.setVisibility(View.VISIBLE);
                    } else {
                        item_content_limit.setVisibility(View.VISIBLE);
                        item_content_down.setVisibility(View.VISIBLE);
                        item_content_des.setVisibility(View.GONE);
                        item_content_up.setVisibility(View.GONE);
                    }
                } else {
                    item_content_limit.setVisibility(View.VISIBLE);
                    item_content_down.setVisibility(View.GONE);
                    item_content_des.setVisibility(View.GONE);
                    item_content_up.setVisibility(View.GONE);
                }
            }
        } else {
            // Linked messages always show the short text and the extra layout and never expand.
            itemMoreLy.setVisibility(View.VISIBLE);
            item_content_limit.setVisibility(View.VISIBLE);
            item_content_down.setVisibility(View.GONE);
            item_content_des.setVisibility(View.GONE);
            item_content_up.setVisibility(View.GONE);
        }
        // The tap target is the content layout; only plain-text items that were found expandable
        // react, and the expand flag changes before the animation starts.
        helper.getView(R.id.item_content_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getLinkType() == 0) {//0新消息是普通文本  非点击跳转APP  不用处理
                    if (item.isSupportExpand()) {
                        if (item.isExpand()) {
                            item.setExpand(false);
                            HiddenAnimUtils.closeAnimate(item_content_des, item_content_limit, item_content_up,
                                    item_content_down, initDefaultHeight);
                        } else {
                            item.setExpand(true);
                            HiddenAnimUtils.openAnim(item_content_limit, item_content_des, item_content_up,
                                    item_content_down, item.getExpandHeight());
                        }
                    }
                } else if (item.getLinkType() == 1) {//1新消息是跳转到App
                    EventBus.getDefault().post(new EventPushJump(item.getType(), item.getLinkParam()));
                } else if (item.getLinkType() == 2) {//2新消息是H5链接
                    // H5 links are posted with 1 as the jump type and the item's H5 URL as the
                    // parameter.
                    EventBus.getDefault().post(new EventPushJump(1, item.getH5Url()));
                }
            }
        });
    }
}
