/*
 * Holds the category type and the read-state logic for a page of messages, built on the shared
 * list model's requests.
 */
package com.tordaren.sport.rujun.community.app.message;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IMessage;
import com.tordaren.sport.rujun.community.beans.imp.MessageImp;
import com.tordaren.sport.rujun.community.utils.Callback;

import java.util.List;

public class MessageModel  extends RefreshListModel<IMessage> {

    private String name = "message_flag_";
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null or empty list counts as all read, as does any item that is not a MessageImp; a single
     * unread MessageImp makes the result false.
     */
    public boolean isAllRead(List<IMessage> data) {
        if (null==data)
            return true;
        for (IMessage item : data) {
            boolean isAllRead = true;
            if (item instanceof MessageImp) {
                isAllRead = ((MessageImp) item).isRead();
            }
            if (!isAllRead) return false;
        }
        return true;
    }

    /**
     * Marks items locally with read status 2, then sends the read request for the current type and
     * ignores its result. A null list skips both steps.
     */
    public void setAllRead(List<IMessage> list) {
        if (null != list) {
            for (IMessage item : list) {
                if (item instanceof MessageImp) {
                    ((MessageImp) item).setReadStatus(2);
                }
            }
            messageRead(type, new Callback() {
                @Override
                public void onSuccess(Object object) {
                }

                @Override
                public void onFailed(String message) {

                }
            });
        }
    }

    public void cleanReadState() {
    }
}
