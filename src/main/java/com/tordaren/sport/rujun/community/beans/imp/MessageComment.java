/*
 * Post-linked message with item type 1 and msg as its content; each getReplyWho call builds a
 * fresh user from the second sender's id, name and avatar.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.IUser;

public class MessageComment extends MessageDynamic {

    public IUser getReplyWho() {
        UserCommunity responseUser = new UserCommunity();
        responseUser.setUserId(getFromUserId2());
        responseUser.setUserName(getFromUserName2());
        responseUser.setUserAvatar(getFromUserAvatar2());
        return responseUser;
    }

    public String getContent() {
        return getMsg();
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
