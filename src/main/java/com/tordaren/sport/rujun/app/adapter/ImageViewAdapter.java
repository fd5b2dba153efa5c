/*
 * Feeds a pager from two parallel lists. The page count comes from the addresses. instantiateItem
 * adds the view built for that index to the container and returns it as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.library.common.widget.DetailImageView;

import java.util.List;

/**
 * Pages of the image preview: one prepared DetailImageView per image address, same index.
 */
public class ImageViewAdapter extends PagerAdapter {

    private List<DetailImageView> mViews;
    private List<String> mUrls;

    public ImageViewAdapter(List<DetailImageView> views, List<String> urls) {
        this.mViews = views;
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        // mViews must hold at least as many views as mUrls holds addresses, because every position
        // below this count indexes mViews.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DetailImageView view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
