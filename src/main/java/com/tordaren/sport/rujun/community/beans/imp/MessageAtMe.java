/*
 * Post-linked message whose content is its msg text, with item type 3.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class MessageAtMe extends MessageDynamic {

    public String getContent() {
        return getMsg();
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
