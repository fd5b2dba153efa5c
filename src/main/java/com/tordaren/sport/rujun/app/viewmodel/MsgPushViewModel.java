/*
 * Holds four push-notification switches for a settings screen as plain booleans. Message and
 * in-call push default to on, and the other two default to off. setData overwrites all four from a
 * User, and the four public checkbox listeners write each toggle back into its own field. The
 * setters raise no property-change notification, so bound views pick the values up when they bind
 * rather than on each change.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.widget.CompoundButton;

import com.tordaren.base.BaseViewModel;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.app.presenter.MsgPushPresenter;

public class MsgPushViewModel extends BaseViewModel<MsgPushPresenter> {
    private boolean msgPush = true;
    private boolean wechatPush = false;
    private boolean incallPush = true;
    private boolean qqPush = false;


    public MsgPushViewModel(Context context) {
        super(context);
    }


    public boolean isQqPush() {
        return qqPush;
    }

    public void setQqPush(boolean qqPush) {
        this.qqPush = qqPush;
    }

    public boolean isMsgPush() {
        return msgPush;
    }

    public void setMsgPush(boolean msgPush) {
        this.msgPush = msgPush;
    }

    public boolean isWechatPush() {
        return wechatPush;
    }

    public void setWechatPush(boolean wechatPush) {
        this.wechatPush = wechatPush;
    }

    public boolean isIncallPush() {
        return incallPush;
    }

    public void setIncallPush(boolean incallPush) {
        this.incallPush = incallPush;
    }

    /**
     * A stored value of exactly 1 turns a switch on; any other value, such as 0 or 2, turns it
     * off. user must be non-null.
     */
    public void setData(User user) {
        setIncallPush(user.getUserPhonePush() == 1 ? true : false);
        setMsgPush(user.getUserMessagePush() == 1 ? true : false);
        setQqPush(user.getUserQQPush() == 1 ? true : false);
        setWechatPush(user.getUserWechatPush() == 1 ? true : false);
    }


    /**
     * Each listener only copies isChecked into its own field and sends nothing elsewhere.
     */
    public CompoundButton.OnCheckedChangeListener listenerQq = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setQqPush(isChecked);
        }
    };
    public CompoundButton.OnCheckedChangeListener listenerMsg = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setMsgPush(isChecked);
        }
    };
    public CompoundButton.OnCheckedChangeListener listenerWechat = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setWechatPush(isChecked);
        }
    };
    public CompoundButton.OnCheckedChangeListener listenerIncall = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setIncallPush(isChecked);
        }
    };
}
