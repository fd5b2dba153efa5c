/*
 * Fills a watch-face detail header from a WatchFaceDetailData: banner image, name, supported
 * models with versions, description and download count. setData stores the data's user id, which
 * onClick later passes to IntentUtils.jumpToUser.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.teltavel.ble.BleCfg;

import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;

public class WatchFaceDetailHeadView extends LinearLayout implements View.OnClickListener {

    private ImageView mIvBanner;
    private TextView mTvName;
    private TextView mTvModel;
    private TextView mTvDescription;
    private TextView mTvDownload;
    private String mUserId;

    public WatchFaceDetailHeadView(Context context) {
        this(context, null);
    }

    public WatchFaceDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchFaceDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.hy_layout_watch_face_detail, this, true);
        mIvBanner = root.findViewById(R.id.iv_banner);
        mTvName = root.findViewById(R.id.tv_name);
        mTvModel = root.findViewById(R.id.tv_model);
        mTvDescription = root.findViewById(R.id.tv_description);
        mTvDownload = root.findViewById(R.id.tv_download);
    }

    /**
     * Needs data, its watch model and its support version to be non-null, because both strings are
     * split. The download count is formatted into the hy_download_count string of the context
     * passed in, not of this view.
     */
    public void setData(Context context, WatchFaceApi.WatchFaceDetailData data) {
        mUserId = data.getUserId();
        GlideUtils.displayImageWithLoading(getContext(), mIvBanner, data.getLogo(), R.drawable.hy_watchpan_item_icon_style);
        mTvName.setText(data.getName());
        mTvModel.setText(
                getWatchMode(data.getWatchModel(),
                data.getSupportVersion()));
        mTvDescription.setText(data.getDescr());
        mTvDownload.setText(context.getString(R.string.hy_download_count, data.getDownload()));
    }

    @Override
    public void onClick(View v) {
        //跳转到用户详情页面
        IntentUtils.jumpToUser(getContext(),mUserId);
    }

    /**
     * Pairs the i-th comma-separated model with the i-th version. For example, mode "A,B" and
     * version "1.0,2.0" give the name for A followed by "(1.0)", then the name for B followed by
     * "(2.0)", each entry ending in a newline.
     */
    private String getWatchMode(String mode, String version) {
        StringBuilder watchModeBuffer = new StringBuilder();
        String[] modes = mode.split(",");
        String[] versions = version.split(",");
        for (int i = 0; i < modes.length; i++) {
            watchModeBuffer.append(BleCfg.getWatchModeNameForReal(modes[i]));
            watchModeBuffer.append("(");
            watchModeBuffer.append(versions[i]);
            watchModeBuffer.append(")");
            watchModeBuffer.append("\n");
        }
        return watchModeBuffer.toString();
    }
}
