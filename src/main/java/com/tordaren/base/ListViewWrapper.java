/*
 * Adapts a List of beans to an Android BaseAdapter through a view-holder pattern: subclasses
 * create a holder for each new row view and bind a bean into it, and the holder is stored as the
 * row view's tag so recycled rows skip creation. A null list reads as an empty one, and
 * updateBeanList swaps the list and tells the view to redraw.
 */
package com.tordaren.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ListViewWrapper
{
    public static abstract class BaseViewHolder<Bean>
    {
        public abstract View getConvertView();
        public abstract void bindData(Bean bean);
    }

    public static abstract class ListViewAdapter<Bean,VH extends BaseViewHolder<Bean>> extends BaseAdapter
    {

        public List<Bean> mBeanList ;
        public VH mViewHolder;


        public ListViewAdapter(List<Bean> beanList) {
            mBeanList = beanList;
        }

        @Override
        public int getCount() {
            return mBeanList != null ? mBeanList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mBeanList != null ? mBeanList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return  position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder;
            // Only a fresh row calls createViewHolder, because a recycled row already carries its
            // holder as its tag; binding runs in both cases, so a recycled row always shows the
            // data for its new position.
            if (convertView == null) {
                holder = createViewHolder(position, parent);
                convertView = holder.getConvertView();
                convertView.setTag(holder);
            } else {
                holder = (VH) convertView.getTag();
            }

            bindViewHolder(holder, position);
            return convertView;
        }

        public void updateBeanList(List<Bean> beanLists) {
            mBeanList = beanLists;
            notifyDataSetChanged();
        }

        public abstract VH createViewHolder(int position, ViewGroup parent);


        public abstract void bindViewHolder(VH viewHolder, int position);


    }
}
