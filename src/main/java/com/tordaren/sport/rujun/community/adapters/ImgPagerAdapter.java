/*
 * Builds the pages of an image viewer. Each page is a scroll container holding a centred image
 * whose width is 60% of the screen and whose height follows the image. Tapping the page background
 * or the image finishes the hosting screen when the context is an Activity. mContext comes from
 * the constructor or, failing that, from the first container that creates a page.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 * ImgPagerAdapter
 */

public class ImgPagerAdapter extends BasePagerAdapter<Material> {

    /**
     * The value -1 stays when the data-only constructor is used. Because -1 equals MATCH_PARENT,
     * images then span the layout's full width.
     */
    int itemWidth = -1;

    private Context mContext;

    public ImgPagerAdapter(Context context, List<Material> data) {
        super(data);
        mContext = context;
        // For example, a screen 1080 px wide gives 648 px.
        itemWidth = (int) (Tools.getDisplayMetrics(mContext).widthPixels * 0.6F);
    }

    public ImgPagerAdapter(List<Material> data) {
        super(data);
    }

    @Override
    protected View onInstantiateItem(ViewGroup container, int position, List<Material> data) {
        if (mContext == null) {
            mContext = container.getContext();
        }
        // The scroll view is attached to the container here and also returned as the page object.
        ScrollView scrollView = new ScrollView(container.getContext());
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        // fillViewport lets the centring layout fill the page height, so short images stay centred
        // vertically.
        scrollView.setFillViewport(true);
        container.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout layout = new RelativeLayout(container.getContext());
        layout.setGravity(Gravity.CENTER);
        scrollView.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imageView = new ImageView(container.getContext());
        // adjustViewBounds together with a WRAP_CONTENT height lets the height follow the image's
        // aspect ratio at the fixed width.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Tools.displayImage(imageView, data.get(position).getUrl());
        layout.addView(imageView, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        // The image gets its own listener because, once it is clickable, its taps do not reach the
        // layout's listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        return scrollView;
    }

}
