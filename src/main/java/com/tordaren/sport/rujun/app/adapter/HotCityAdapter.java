/*
 * Shows hot cities in a ListViewWrapper list through data binding and forwards a tapped row's
 * CityBean to an IOnCityItemClick. createViewHolder inflates the bound item layout, and
 * bindViewHolder pushes the bean into the binding and sets the row's click. setClick may be called
 * at any time, because the listener is read on each tap.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.ListViewWrapper;
import com.tordaren.library.common.bean.CityBean;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.databinding.HotCityItemDataBinding;

import java.util.List;

public class HotCityAdapter extends ListViewWrapper.ListViewAdapter<CityBean, HotCityAdapter.HotCityViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private IOnCityItemClick mClick;

    public HotCityAdapter(Context context, List<CityBean> beans) {
        super(beans);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public HotCityViewHolder createViewHolder(int position, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params.
        HotCityItemDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.hy_item_hot_city,
                parent, false);
        return new HotCityViewHolder(binding);
    }

    @Override
    public void bindViewHolder(HotCityViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty.
        if (mBeanList != null && mBeanList.size() > 0) {
            final CityBean city = mBeanList.get(position);
            holder.bindData(city);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setClick has been called are ignored.
                    if (mClick != null)
                        mClick.onClick(city);
                }
            });
        }
    }


    public void setClick(IOnCityItemClick click) {
        mClick = click;
    }


    public static class HotCityViewHolder extends ListViewWrapper.BaseViewHolder<CityBean> {


        private final HotCityItemDataBinding dataBinding;
        /**
         * The binding's root serves as the row's convert view.
         */
        private final View mRootView;


        public HotCityViewHolder(HotCityItemDataBinding dataBinding) {
            mRootView = dataBinding.getRoot();
            this.dataBinding = dataBinding;
        }

        @Override
        public void bindData(CityBean cityBean) {
            dataBinding.setCity(cityBean);
            // Applies the city immediately, so a reused row does not show the previous city until
            // the next frame.
            dataBinding.executePendingBindings();
        }


        @Override
        public View getConvertView() {
            return mRootView;
        }
    }

}
