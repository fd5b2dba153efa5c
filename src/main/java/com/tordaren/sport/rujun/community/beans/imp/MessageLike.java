/*
 * Post-linked message kind with the fixed item type 4.
 */
package com.tordaren.sport.rujun.community.beans.imp;

@SuppressWarnings("WeakerAccess")
public class MessageLike extends MessageDynamic {

    @Override
    public int getItemType() {
        return 4;
    }
}
