/*
 * Extends the quick-adapter view holder with chained setters. Four of them load an image URL into
 * an ImageView through different GlideUtils display methods, and the rest show or hide a child
 * view or the whole row. Each returns this, so calls can be chained in an adapter's convert
 * method.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.library.common.glide.GlideUtils;

public class ViewHolder extends BaseViewHolder {

    public ViewHolder(View view) {
        super(view);
    }

    /**
     * Each image setter finds the ImageView by id and passes the view's own context and the URL to
     * a different GlideUtils display method.
     */
    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.displayImageBitmap(view.getContext(), view, url);
        return this;
    }

    public ViewHolder setImageUrlNormal(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.displayImage(view.getContext(), view, url);
        return this;
    }

    public ViewHolder setImageUrlNormalWithLoading(int viewId, String url,int errorId) {
        ImageView view = getView(viewId);
        GlideUtils.displayImageWithLoading(view.getContext(), view, url,errorId);
        return this;
    }
    public ViewHolder setImageUrlRound(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.displayImageRound(view.getContext(), view, url);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int value){
        View view = getView(viewId);
        view.setVisibility(value);
        return this;
    }

    /**
     * Hiding sets the row to GONE and also shrinks its layout size to zero; showing restores
     * wrap-content height and full width. The item must carry RecyclerView.LayoutParams, or the
     * cast throws. The params are set again at the end so the new size takes effect.
     */
    public ViewHolder setItemVisibility(boolean isVisibile){
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        if(isVisibile){
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }else {
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }

        itemView.setLayoutParams(param);
        return this;
    }
}
