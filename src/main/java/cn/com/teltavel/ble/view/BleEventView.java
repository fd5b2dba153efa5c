/*
 * Custom RelativeLayout holding one banner image for a pager. Every constructor leads into init,
 * which inflates the item layout, shows a bundled placeholder and then starts loading a fixed
 * remote image through GlideUtils. setData loads another URL into the same image and returns this
 * view for chaining.
 */
package cn.com.teltavel.ble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.teltavel.ble.R;

import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.widget.CirImageView;

public class BleEventView extends RelativeLayout {

    private CirImageView mIvBanner;
    private String mUrl;
    public BleEventView(Context context) {
        this(context, null);
    }

    public BleEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BleEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Keeps the URL in mUrl and returns this view, so it can be created and filled in one
     * expression.
     */
    public BleEventView setData(String url) {
        mUrl = url;
        GlideUtils.displayImage(getContext(), mIvBanner, mUrl);
        return this;
    }

    private void init(Context context) {
        // With attachToRoot set to true, inflate returns this view itself, so the lookup below
        // searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.ble_item_viewpager_layout, this, true);
        mIvBanner = view.findViewById(R.id.iv_banner);

        // The bundled image is set first, so the banner shows it before any remote load completes.
        mIvBanner.setImageResource(R.mipmap.lianjiewatch_bg_haibao_one);

        setImageUrl("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=426595056,3152484396&fm=27&gp=0.jpg");
    }

    public void setImageUrl(String url) {
        GlideUtils.displayImage(getContext(), mIvBanner, url);
    }
}
