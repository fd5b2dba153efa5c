/*
 * Adapter item for recommendation lists that adds nothing beyond the item type.
 */
package com.tordaren.sport.rujun.community.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IRecommend extends MultiItemEntity {

}
