/*
 * Message kind with item type 2 that uses MessageImp's fields unchanged.
 */
package com.tordaren.sport.rujun.community.beans.imp;

@SuppressWarnings("WeakerAccess")
public class MessageFans extends MessageImp {
    @Override
    public int getItemType() {
        return 2;
    }
}
