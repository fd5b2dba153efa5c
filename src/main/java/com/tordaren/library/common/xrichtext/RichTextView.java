/*
 * Keeps one vertical LinearLayout inside the scroll view and inserts a TextView or an ImageView
 * into it at a given child index, so the blocks appear top to bottom in index order. getLastIndex
 * gives the append position and clearAllLayout empties the column. Images are loaded by Glide, and
 * a tap on an image hands its path to whatever listener is set at that moment.
 */
package com.tordaren.library.common.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordaren.library.common.R;

/**
 * Shows rich content as a column of text blocks and images, in the order they are added. A tap
 * on an image reports its path to the OnRtImageClickListener.
 */
public class RichTextView extends ScrollView {

    public interface OnRtImageClickListener {
        void onRtImageClick(String imagePath);
    }

    /**
     * The only direct child of this ScrollView; every block is a child of this layout, so the
     * indexes passed to the add methods count blocks.
     */
    private final LinearLayout mContainer;
    private OnRtImageClickListener mImageClickListener;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        mImageClickListener = listener;
    }

    /**
     * Index after the last block, where appended content goes.
     */
    public int getLastIndex() {
        // Passing this to an add method appends; for example, with three blocks it is 3, while
        // index 0 puts the new block first.
        return mContainer.getChildCount();
    }

    public void clearAllLayout() {
        mContainer.removeAllViews();
    }

    /**
     * The index must lie from 0 to getLastIndex(); ViewGroup also takes -1 to mean append.
     */
    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        mContainer.addView(textView, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addImageViewAtIndex(int index, final String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the image was added still
                // gets the click.
                if (mImageClickListener != null) {
                    mImageClickListener.onRtImageClick(imagePath);
                }
            }
        });
        mContainer.addView(imageView, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The same drawable stands in while loading and after a failed load, so the block never
        // stays empty.
        Glide.with(getContext()).load(imagePath)
                .placeholder(R.drawable.rich_img_load_fail)
                .error(R.drawable.rich_img_load_fail)
                .into(imageView);
    }
}
