/*
 * Bottom share sheet showing a five-column grid of share targets, each Item pairing an icon
 * resource with a label resource. There are five targets, plus two more when popular is false.
 * Tapping a target passes its Item to the callback set through setCallback(), if there is one, and
 * dismisses the sheet; the cancel button only dismisses.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.ShareAdapter;
import com.tordaren.sport.rujun.community.utils.Callback2;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends AlertDialog {

    public static class Item {
        public int iconResId;
        public int textResId;

        public Item (int iconResId, int textResId) {
            this.iconResId = iconResId;
            this.textResId = textResId;
        }
    }

    /**
     * May stay null, in which case a tap only dismisses the sheet.
     */
    private Callback2<Item> callback;

    /**
     * Defaults to the popular, five-target set.
     */
    public ShareDialog(Context context) {
        this(context, true);
    }

    /**
     * Can be set after construction because the click handler reads the field at tap time; returns
     * this for chaining.
     */
    public ShareDialog setCallback(Callback2<Item> callback) {
        this.callback = callback;
        return this;
    }

    public ShareDialog(Context context, boolean popular) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.share_recyclerView);
        inflate.findViewById(R.id.share_cancel).setOnClickListener(v -> {
            dismiss();
        });
        // Five columns, so the seven-target set wraps its last two onto a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        List<Item> items = new ArrayList<>();

        items.add(new Item(R.mipmap.share_icon_wechat, R.string.share_text_wechat));
        items.add(new Item(R.mipmap.share_icon_friend, R.string.share_text_friend));
        items.add(new Item(R.mipmap.share_icon_qq, R.string.share_text_qq));
        items.add(new Item(R.mipmap.share_icon_qqspace, R.string.share_text_qqspace));
        items.add(new Item(R.mipmap.share_icon_weibo, R.string.share_text_weibo));

        if (!popular) {
            items.add(new Item(R.mipmap.share_icon_roozym, R.string.share_text_roozym));
            items.add(new Item(R.mipmap.share_icon_savepic, R.string.share_text_savepic));
        }
        ShareAdapter shareAdapter = new ShareAdapter(items);

        recyclerView.setAdapter(shareAdapter);

        setView(inflate);
        // Outside touches do not dismiss; cancelable is left unchanged, so the back key still
        // closes the sheet.
        setCanceledOnTouchOutside(false);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by adapter position, and the sheet dismisses even when it
                // is not an Item.
                Object item = adapter.getItem(position);
                if (item instanceof Item) {
                    if (callback != null) {
                        callback.callback((Item) item);
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Docked at the bottom, full width, height fitted to content; padding and window
        // backgrounds are cleared so the layout's own background reaches the screen edges, with
        // the backgrounds cleared only on JELLY_BEAN and later.
        super.show();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }
}
