/*
 * Share sheet that registers itself as its own callback and forwards each picked Item, together
 * with its context and a tag object set through setTag(), to CommunityManager's onShare handler.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.utils.Callback2;

public class ShareHelpDialog extends ShareDialog implements Callback2<ShareDialog.Item> {

    private Context context;
    private Object obj;

    public ShareHelpDialog(Context context) {
        super(context);
        this.context = context;
        setCallback(this);
    }

    public ShareHelpDialog(Context context, boolean popular) {
        super(context, popular);
        this.context = context;
        setCallback(this);
    }

    /**
     * The tag stays null unless set; returns this for chaining.
     */
    public ShareHelpDialog setTag(Object obj) {
        this.obj = obj;
        return this;
    }

    @Override
    public void callback(Item data) {
        CommunityManager.getInstance().onShare(context, data, obj);
    }
}
