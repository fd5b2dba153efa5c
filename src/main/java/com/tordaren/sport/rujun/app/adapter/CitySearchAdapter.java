/*
 * Shows a city list and narrows it by a typed query. The constructor keeps the given list both as
 * the displayed list (mBeanList) and as the unfiltered source (mSourceList). getFilter hands out
 * one ArrayFilter. Its performFiltering builds the matching cities from the source on a worker
 * thread, and its publishResults swaps that result into mBeanList on the UI thread and refreshes
 * the view. Each row's click passes its CityBean to the listener set with setItemClick.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.tordaren.base.ListViewWrapper;
import com.tordaren.library.common.bean.CityBean;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.databinding.CitySearchItemDataBinding;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends ListViewWrapper.ListViewAdapter<CityBean, CitySearchAdapter.CitySearchViewHolder>
        implements Filterable {

    /**
     * The full set every search runs against. mBeanList holds only the current result.
     */
    private List<CityBean> mSourceList;

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private IOnCityItemClick mClick;

    /**
     * Created on the first getFilter call and reused by every later search.
     */
    private ArrayFilter mFilter;

    /**
     * Guards the copies of the source list made inside performFiltering.
     */
    private final Object mLock = new Object();

    public CitySearchAdapter(Context context, List<CityBean> list) {
        super(list);
        this.mContext = context;
        // Refers to the caller's list object itself, so later changes to that list appear in later
        // searches.
        this.mSourceList = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemClick(IOnCityItemClick click) {
        this.mClick = click;
    }

    @Override
    public CitySearchViewHolder createViewHolder(int viewType, ViewGroup root) {
        CitySearchItemDataBinding dataBinding = DataBindingUtil.inflate(mLayoutInflater,
                R.layout.hy_item_city_search, root, false);
        return new CitySearchViewHolder(dataBinding);
    }

    @Override
    public void bindViewHolder(CitySearchViewHolder holder, final int position) {
        // There is no position check here, so position must be below mBeanList.size().
        if(mBeanList != null && mBeanList.size() >0){
            final CityBean city = mBeanList.get(position);
            holder.bindData(city);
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


    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // If no source list was given, the displayed list is copied once and used as the
            // source from then on.
            if (mSourceList == null) {
                synchronized (mLock) {
                    mSourceList = new ArrayList<>(mBeanList);
                }
            }

            HYLog.i("AAAAAA", "prefix = " + prefix);
            // A null or empty query returns a copy of the whole source, so clearing the search box
            // shows every city again.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<CityBean> list = new ArrayList<>(mSourceList);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                String prefixString = prefix.toString().toLowerCase();
                HYLog.i("AAAAAA", "prefixString = " + prefixString + ", mSourceList = " + mSourceList.size());
                String prefixStringForIE = prefix.toString().toLowerCase();
                final List<CityBean> values = new ArrayList<>();
                // A city matches when the query appears anywhere in any of the three name fields,
                // not only at the start. The query and the English name are lowercased; the other
                // fields are compared as stored.
                for (int i = 0; i < mSourceList.size(); i++) {
                    CityBean cityBean = mSourceList.get(i);
                    // For example, the query "SHA" becomes "sha" and matches the English name
                    // "Shanghai" through "shanghai".
                    if (cityBean.getCitycn().contains(prefixString) ||
                            cityBean.getCityjc().contains(prefixString) ||
                            cityBean.getCityen().toLowerCase().contains(prefixStringForIE)) {
                        values.add(cityBean);
                    }
                }

                HYLog.i("AAAAAA", "list = " + values.size());

                results.values = values;
                results.count = values.size();
            }
            return results;
        }

        /**
         * Only mBeanList is replaced by the result. mSourceList stays whole, so the next search
         * starts from every city again.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mBeanList = (List<CityBean>) results.values;
            // A non-empty result redraws the rows. An empty one calls notifyDataSetInvalidated,
            // which tells the list its data is no longer valid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public static class CitySearchViewHolder extends ListViewWrapper.BaseViewHolder<CityBean> {

        private final View mRootView;
        private final CitySearchItemDataBinding dataBinding;

        public CitySearchViewHolder(CitySearchItemDataBinding dataBinding) {
            this.mRootView = dataBinding.getRoot();
            this.dataBinding = dataBinding;
        }

        @Override
        public void bindData(CityBean cityBean) {
            dataBinding.setCity(cityBean);
            // Applies the new city at once so the row is correct before it is drawn.
            dataBinding.executePendingBindings();
        }

        @Override
        public View getConvertView() {
            return mRootView;
        }
    }
}
