/*
 * Adapter item for a message list, giving a time and a user.
 */
package com.tordaren.sport.rujun.community.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IMessage extends MultiItemEntity {

    long getTime();

    IUser getUser();
}
