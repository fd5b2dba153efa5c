/*
 * List entry that extends DynamicResponse to stand for a recommendation block. It carries an
 * OverallRecommendHelper.Type and a BasePresenter, and setters can replace both. Because it holds
 * the presenter, that presenter stays reachable for as long as this item does.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.utils.OverallRecommendHelper;

public class RecommendPlaceholder extends DynamicResponse {

    private OverallRecommendHelper.Type type;
    private BasePresenter presenter;

    public RecommendPlaceholder(OverallRecommendHelper.Type type, BasePresenter presenter) {
        this.type = type;
        this.presenter = presenter;
    }

    public OverallRecommendHelper.Type getType() {
        return type;
    }

    public void setType(OverallRecommendHelper.Type type) {
        this.type = type;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces the inherited item type with ITEM_TYPE_RECOMMEND (1213), so code that switches on
     * getItemType can tell this entry apart from ordinary dynamics.
     */
    @Override
    public int getItemType() {
        return QuickItemType.ITEM_TYPE_RECOMMEND;
    }


}
