/*
 * Adapter item for a hot list that also stores a settable index.
 */
package com.tordaren.sport.rujun.community.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IHot extends MultiItemEntity {

    int getIndex();

    void setIndex(int index);
}
