/*
 * A likeable, serializable adapter item that supplies a message, an author, a time and a like
 * count.
 */
package com.tordaren.sport.rujun.community.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public interface IReply extends MultiItemEntity, Serializable, ILikeAble {

    String getMsg();

    IUser getUser();

    long getTime();

    long getLikeCount();

    boolean isLiked();

    /**
     * Every reply defaults to item type 0; implementers override this to use a different layout
     * type.
     */
    @Override
    default int getItemType() {
        return 0;
    }
}
