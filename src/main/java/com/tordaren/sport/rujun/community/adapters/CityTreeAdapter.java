/*
 * Shows a two-level province/city list. Tapping a province row expands or collapses its cities
 * through the base adapter's expand/collapse. Tapping a city row does three things in order: it
 * posts an "event_select_city" message carrying a BaiduLocation with the city and province, marks
 * that city as the only selected city in the adapter data, and then calls the onCitySelected hook.
 * The hook is empty here, so subclasses override it to react after the event is sent and the list
 * is redrawn.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.BaiduLocation;
import com.tordaren.sport.rujun.community.beans.CityItem;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.beans.ProvinceItem;
import com.tordaren.sport.rujun.community.utils.EventBusUtil;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 * 树形结构城市列表显示的adapter
 */
public class CityTreeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_PROVINCE = 0;
    public static final int TYPE_CITY = 1;

    public CityTreeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PROVINCE, R.layout.item_province_layout);
        addItemType(TYPE_CITY, R.layout.item_city_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The branch is chosen by the holder's view type, and the instanceof checks guard against
        // an item whose class does not match that type; such an item is left unbound.
        final int type = helper.getItemViewType();
        switch (type) {
            case TYPE_CITY: {
                if (item instanceof CityItem) {
                    final CityItem cityItem = (CityItem) item;
                    helper.setText(R.id.tv_city, cityItem.getName());
                    TextView tvSelected = helper.getView(R.id.tv_selected);
                    // INVISIBLE rather than GONE keeps the marker's space, so city names stay
                    // aligned whether or not a row is selected.
                    if (cityItem.isSelected()) {
                        tvSelected.setTextColor(Tools.getColorById(tvSelected, R.color.design_orange));
                        tvSelected.setVisibility(View.VISIBLE);
                    } else {
                        tvSelected.setVisibility(View.INVISIBLE);
                    }
                    // The listener is replaced on every bind and captures this bind's cityItem, so
                    // a recycled row always reports the city it currently shows.
                    helper.getView(R.id.ll_city_btn).setOnClickListener(v -> {
                        BaiduLocation l = new BaiduLocation();
                        l.setCity(cityItem.getName());
                        l.setProvince(cityItem.getProvince());
                        EventBusUtil.post(new MessageWrap("event_select_city", l));
                        refreshSelected(item);
                        onCitySelected((CityItem) item);
                    });
                }
            }
            break;
            case TYPE_PROVINCE: {
                if (item instanceof ProvinceItem) {
                    final ProvinceItem provinceItem = (ProvinceItem) item;
                    helper.setText(R.id.tv_province, provinceItem.getName());
                    helper.itemView.setOnClickListener(v -> {
                        if (provinceItem.isExpanded()) {
                            // The position is read at click time rather than bind time, because
                            // expanding or collapsing an earlier province shifts every later row's
                            // position.
                            collapse(helper.getAdapterPosition());
                        } else {
                            expand(helper.getAdapterPosition());
                        }
                    });
                }
            }
            break;
        }
    }

    /**
     * Sets selected to true only for the entity equal to the tapped city, and false for every
     * other city currently in getData(). Province rows are skipped by the type and instanceof
     * test.
     */
    private void refreshSelected(MultiItemEntity cityItem) {
        for (MultiItemEntity entity : getData()) {
            if (entity.getItemType() == TYPE_CITY && entity instanceof CityItem) {
                ((CityItem) entity).setSelected(cityItem.equals(entity));
            }
        }
        // A full refresh is used because both the newly selected row and the previously selected
        // row, wherever it is, need their marker redrawn.
        notifyDataSetChanged();
    }

    /**
     * Hook called after the selection event is posted and the list is refreshed; it does nothing
     * unless a subclass overrides it.
     */
    public void onCitySelected(CityItem cityItem) {
    }
}
