/*
 * Fills a list view with city rows. createViewHolder inflates each row from a data-binding layout,
 * and bindViewHolder fills it through the holder's bindData. Each bound row also gets a click
 * handler that passes its CityBean to the listener set with setItemClick. The list given to the
 * constructor is read through the inherited mBeanList field, and mClick is read when the click
 * happens, so the listener may be set before or after rows are bound.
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
import com.tordaren.sport.rujun.databinding.AllCityItemDataBinding;

import java.util.List;

public class AllCityAdapter extends ListViewWrapper.ListViewAdapter<CityBean, AllCityAdapter.AllCityViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Stays null until setItemClick is called, and clicks are ignored while it is null.
     */
    private IOnCityItemClick mClick;

    public AllCityAdapter(Context context, List<CityBean> list) {
        super(list);

        // Fetched once here and reused for every row that createViewHolder inflates later.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemClick(IOnCityItemClick click) {
        this.mClick = click;
    }

    @Override
    public AllCityViewHolder createViewHolder(int viewType, ViewGroup root) {
        // attachToRoot is false because the list view adds the returned row to its parent itself.
        AllCityItemDataBinding dataBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.hy_index_class_item,
                root, false);
        return new AllCityViewHolder(dataBinding);
    }

    @Override
    public void bindViewHolder(AllCityViewHolder holder, final int position) {
        // Rows bind only when the list is non-empty and the position is inside it; for example,
        // position 5 on a 5-item list binds nothing and leaves the holder as it was.
        if(mBeanList != null && mBeanList.size() >0){
            if(position<mBeanList.size()){
                final CityBean city = mBeanList.get(position);
                holder.bindData(city);
                // A new listener is set on every bind, so a reused row reports the city it shows
                // now and not one it showed earlier.
                holder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mClick != null){
                            mClick.onClick(city);
                        }
                    }
                });
            }
        }
    }

    public static class AllCityViewHolder extends ListViewWrapper.BaseViewHolder<CityBean> {

        private final View mRootView;
        private final AllCityItemDataBinding dataBinding;

        public AllCityViewHolder(AllCityItemDataBinding dataBinding) {
            this.dataBinding = dataBinding;
            this.mRootView = dataBinding.getRoot();
        }

        @Override
        public void bindData(CityBean city) {
            dataBinding.setAllCity(city);
            // Applies the binding immediately instead of on the next frame, so the row already
            // shows this city when it is measured and drawn.
            dataBinding.executePendingBindings();
        }

        @Override
        public View getConvertView() {
            return mRootView;
        }
    }
}
