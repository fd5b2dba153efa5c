/*
 * Shows sport types as a single-choice list. cheakStatues maps each sport type to whether it is
 * checked, and lastCheckState remembers the checked type. Each bind builds a fresh
 * ItemSportTypeViewModel from that map. The view model's onClick moves the check, refreshes the
 * list and reports the type to the registered ItemClick.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.ListViewWrapper;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;
import com.tordaren.sport.rujun.databinding.SportTypeDataBinding;

import java.util.List;

public class SportTypeAdapter extends ListViewWrapper.ListViewAdapter<SportUseTime, SportTypeAdapter.SportViewHolder> {

    private ItemClick onItemClick;
    /**
     * Keyed by sport type, not by list position; every type from the constructor's list starts
     * false.
     */
    private SparseArray<Boolean> cheakStatues = new SparseArray<>();
    private int lastCheckState;
    private Context mContext;
    private LayoutInflater mInflater;

    public SportTypeAdapter(Context context, List<SportUseTime> beanList) {
        super(beanList);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (SportUseTime sportType : beanList) {
            //初始化 类型
            cheakStatues.put(sportType.getSportType(), false);
        }
        // Type 7 starts checked and becomes lastCheckState, even when it is not in the given list.
        cheakStatues.put(7, true);
        lastCheckState = 7;
    }

    @Override
    public SportViewHolder createViewHolder(int viewType, ViewGroup parent) {
        SportTypeDataBinding itemSportTypeDataBinding = DataBindingUtil.inflate(mInflater, R.layout.hy_item_sport_type, parent, false);
        return new SportViewHolder(itemSportTypeDataBinding, mContext);
    }

    @Override
    public void bindViewHolder(SportViewHolder holder, int position) {

        // Binds only when the list is non-empty, using position directly as an index into
        // mBeanList.
        if (mBeanList != null && mBeanList.size() > 0) {
            holder.bindData(mBeanList.get(position));
        }
    }

    public void setOnItemClick(ItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface ItemClick {
        void onClick(int itemType);
    }

    public class SportViewHolder extends ListViewWrapper.BaseViewHolder<SportUseTime> {
        private final SportTypeDataBinding dataBinding;
        private final View mRootView;
        private Context mContext;

        public SportViewHolder(SportTypeDataBinding dataBinding, Context mContext) {
            this.mRootView = dataBinding.getRoot();
            this.dataBinding = dataBinding;
            this.mContext = mContext;
        }

        @Override
        public void bindData(SportUseTime data) {
            // A new view model is built on each bind and copies the current check state, so
            // changes to the map appear only after the adapter refreshes.
            ItemSportTypeViewModel itemSportTypeViewModel = new ItemSportTypeViewModel();
            itemSportTypeViewModel.typeName = getActivityName(data.getSportType());
            itemSportTypeViewModel.checkState = cheakStatues.get(data.getSportType());
            itemSportTypeViewModel.sportType = data.getSportType();
            dataBinding.setViewModel(itemSportTypeViewModel);
            dataBinding.executePendingBindings();
        }

        @Override
        public View getConvertView() {
            return mRootView;
        }

        public String getActivityName(int sportType) {
            return SportIconNameUtil.getActivityName(sportType);
        }
    }

    public class ItemSportTypeViewModel {
        public String typeName;
        public boolean checkState;
        public int sportType;

        /**
         * Clears the previous check before setting the new one, so exactly one type is true at any
         * time, and tapping the checked type leaves it checked. The listener runs after the
         * refresh and is skipped when none is set.
         */
        public void onClick(int sportType) {
            cheakStatues.put(lastCheckState,false);
            cheakStatues.put(sportType, true);
            lastCheckState = sportType;
            notifyDataSetChanged();
            if (onItemClick != null) {
                onItemClick.onClick(sportType);
            }
        }
    }
}
