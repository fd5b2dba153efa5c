package com.tordaren.sport.rujun.community.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A PagerAdapter with one page per item of a list; subclasses build the page, add it to the
 * container and return it.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected List<T> data;

    public BasePagerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract View onInstantiateItem(ViewGroup container, int position, List<T> data);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return onInstantiateItem(container, position, data);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
