/*
 * Adapts CityNewBean items to ListViewWrapper's adapter model. createViewHolder inflates one
 * data-bound row, and bindViewHolder fills it from the bean at the same position in mBeanList,
 * which the superclass keeps. Each holder hands back its binding's root as the row view.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.ListViewWrapper;
import com.tordaren.library.common.bean.CityNewBean;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.databinding.HyItemCitySearchNewBinding;

import java.util.List;

/**
 * Results of a city search by name, one city name per row; the rows keep the list's order.
 */
public class CityNewSearchAdapter extends ListViewWrapper.ListViewAdapter<CityNewBean, CityNewSearchAdapter.CityNewSearchViewHolder> {

    private LayoutInflater mLayoutInflater;

    public CityNewSearchAdapter(Context context, List<CityNewBean> list) {
        super(list);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CityNewSearchViewHolder createViewHolder(int position, ViewGroup parent) {
        // With attachToRoot false the row is not added to parent here; adding it is left to the
        // list.
        HyItemCitySearchNewBinding dataBinding = DataBindingUtil.inflate(mLayoutInflater,
                R.layout.hy_item_city_search_new, parent, false);
        return new CityNewSearchViewHolder(dataBinding);
    }

    @Override
    public void bindViewHolder(CityNewSearchViewHolder holder, int position) {
        holder.bindData(mBeanList.get(position));
    }

    public static class CityNewSearchViewHolder extends ListViewWrapper.BaseViewHolder<CityNewBean> {

        private final HyItemCitySearchNewBinding dataBinding;

        public CityNewSearchViewHolder(HyItemCitySearchNewBinding dataBinding) {
            this.dataBinding = dataBinding;
        }

        @Override
        public void bindData(CityNewBean cityNewBean) {
            // The row shows only the city name; no other field of the bean is used.
            dataBinding.cityNewSearchName.setText(cityNewBean.getName());
        }

        @Override
        public View getConvertView() {
            // The binding's root is the row view the list displays, so holder and view stay
            // paired.
            return dataBinding.getRoot();
        }
    }
}
