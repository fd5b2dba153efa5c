/*
 * Stacks a zoomable image view under a crop-frame overlay for picking a region of a photo. The
 * constructor creates both children but does not add them. loadBitmap adds them, converts the
 * horizontal padding and pushes it to both, so it is expected to run before clip or
 * setHorizontalPadding have any visible effect.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.tordaren.library.common.util.ImageUtil;
import com.tordaren.library.common.util.ScreenShootUtils;

import java.io.File;

public class ClipImageLayout extends RelativeLayout
{

	private ClipZoomImageView mZoomImageView;
	private ClipImageBorderView mClipImageView;

	/**
	 * 裁剪框的水平边距
	 */
	private int mHorizontalPadding = 20;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mZoomImageView = new ClipZoomImageView(context);
		mClipImageView = new ClipImageBorderView(context);
	}

	/**
	 * 加载图片: 先解码到临时文件, 再按照片的旋转角度纠正后显示
	 * @param tmpPath 临时文件路径
	 * @param path 原图路径
	 */
	public void loadBitmap(String tmpPath, String path)
	{
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Bitmap bitmap = null;

		File file = new File(tmpPath);
		// The original at path is first decoded into the temporary file, and the bitmap is then
		// read back from that file.
		ImageUtil.decodeBitmap(path, file);

		bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

		// The rotation angle is read from the original path, not the temporary copy, and applied
		// to the decoded bitmap.
		bitmap = ScreenShootUtils.rotaingImageView(ScreenShootUtils.readPictureDegree(path), bitmap);

		mZoomImageView.setImageBitmap(bitmap);
		addView(mZoomImageView, lp);
		addView(mClipImageView, lp);

		// Converts dp to pixels with the screen density, e.g. 20 dp at density 2.0 becomes 40 px,
		// and stores the result back into the field.
		mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHorizontalPadding,
				getResources().getDisplayMetrics());

		mZoomImageView.setHorizontalPadding(mHorizontalPadding);
		mClipImageView.setHorizontalPadding(mHorizontalPadding);
	}

	public void setDisplayBitmap(boolean flag) {
		if(mClipImageView != null) {
			mClipImageView.displayBitmap(flag);
		}
	}

	/**
	 * 对外公布设置边距的方法,单位为dp
	 */
	public void setHorizontalPadding(int mHorizontalPadding)
	{
		// Only a value set before loadBitmap is used, because loadBitmap is where it is converted
		// and handed to the child views.
		this.mHorizontalPadding = mHorizontalPadding;
	}

	public Bitmap clip()
	{
		// The crop itself is delegated to the zoom image view.
		return mZoomImageView.clip();
	}

}
