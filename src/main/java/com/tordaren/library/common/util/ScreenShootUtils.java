/*
 * Captures the window, a view or every item of a RecyclerView into bitmaps, then crops, stacks or
 * overlays bitmaps and saves the result through FileTools.savePhotoToSDCard. Each saving method
 * returns the path it got from FileTools.gennerateSavePath. View captures build the view's drawing
 * cache and pass it through Bitmap.createBitmap before cropping or drawing onto a new Canvas.
 * Stacked results place each later image at the running sum of the heights above it. Methods that
 * take a Bitmap recycle it when done (rotaingImageView only when it made a new one), and the EXIF
 * helpers read, apply and reset image rotation.
 */
package com.tordaren.library.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 屏幕截屏的工具类
 *
 */

public class ScreenShootUtils{
	/**
	 * 对窗口界面进行截屏
	 * @param activity 要截屏的Activity
	 * @return 图片的保存路径
	 */
	public static String saveScreenToBitmap(Activity activity){
		/**
		 * 生成截图缓存
		 */
		View cacheView = activity.getWindow().getDecorView();
		cacheView.setDrawingCacheEnabled(false);
		cacheView.buildDrawingCache();
	
		// The screenshot covers the whole decor view, so status and navigation areas drawn by the
		// window are included.
		Bitmap saveBitmap = Bitmap.createBitmap(cacheView.getDrawingCache());
		String filePath = FileTools.gennerateSavePath();
		
		if(null != saveBitmap){
			try {
				FileTools.savePhotoToSDCard(saveBitmap, filePath);
			} catch (Exception e) {
				HYLog.e("saveScreenToBitmap", e.getMessage());
				// When the save throws, the method returns null instead of the generated path.
				filePath = null;
			}finally{
				saveBitmap.recycle();
			}
		}
		return filePath;
	}
	
	/**
	 * 对特定的View进行截屏
	 * @param cacheView 要进行截屏的View
	 * @return 图片的保存路径
	 */
	public static String saveViewToBitmap(View cacheView){
		try {
            /**
             * 生成截图缓存
             */
            cacheView.setDrawingCacheEnabled(false);
            cacheView.buildDrawingCache();
            Bitmap bmp;
            bmp = cacheView.getDrawingCache();
            if(null == bmp){
                // When the drawing cache is null, forceDrawCache renders the view itself into a
                // fresh bitmap instead.
                bmp = forceDrawCache(cacheView);
            }

            if(null != bmp){
                Bitmap saveBitmap = Bitmap.createBitmap(bmp);
                String filePath = FileTools.gennerateSavePath();
                if(null != saveBitmap){
                    try {
                        FileTools.savePhotoToSDCard(saveBitmap, filePath);
                    } catch (Exception e) {
                        HYLog.e("saveViewToBitmap", e.getMessage());
                    }finally{
                        // The finally block recycles both bitmaps and drops the view's drawing
                        // cache whether or not the save succeeded.
                        saveBitmap.recycle();
                        bmp.recycle();
                        cacheView.destroyDrawingCache();
                    }
                }
                HYLog.d("saveViewToBitmap", "filePath:"+filePath);
                // The path is returned even when the save threw, because the inner catch only
                // logs.
                return filePath;
            }else{
                HYLog.e("saveViewToBitmap", "cacheView is null");
            }
		} catch (Exception e) {
			HYLog.e("saveViewToBitmap", e.getMessage());
		}
		// Null is reached only when no bitmap could be obtained or an exception escaped the outer
		// try.
		return null;
	}

    /**
     * Draws the view with its own draw method into a new ARGB_8888 bitmap of its current width and
     * height, so the view must already be laid out; Bitmap.createBitmap rejects a zero width or
     * height.
     */
    public static Bitmap forceDrawCache(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
	
	/**
	 * Only used for RecyclerView
	 * 
	 * @param recyclerView 要截屏的RecyclerView
	 * @return 所有条目拼接成的长图，没有Adapter时为null
	 */
	public static Bitmap shotRecyclerView(RecyclerView recyclerView) {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		Bitmap bigBitmap = null;
		// Without an adapter or without items the result is null.
		if (adapter != null && adapter.getItemCount() > 0) {
			int size = adapter.getItemCount();
			int height = 0;
			Paint paint = new Paint();
			int iHeight = 0;
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			// The cache size is in kilobytes, one eighth of the maximum heap, but with no sizeOf
			// override each entry counts as one unit; a 256 MB heap gives 262144 KB and a limit of
			// 32768 items, and evicted items are skipped when drawing.
			final int cacheSize = maxMemory / 8;
			LruCache<String, Bitmap> bitmaCache = new LruCache<String, Bitmap>(cacheSize);
			for (int i = 0; i < size; i++) {
				// Each position gets a newly created and bound holder, independent of what the
				// RecyclerView shows, so items scrolled off screen are rendered too.
				RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
				adapter.onBindViewHolder(holder, i);
				// Width is forced to the RecyclerView's width while height is unspecified, so each
				// item takes its natural height, which is summed into the final bitmap height.
				holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
				holder.itemView.setDrawingCacheEnabled(true);
				holder.itemView.buildDrawingCache();
				Bitmap drawingCache = holder.itemView.getDrawingCache();
				if (drawingCache != null) {

					bitmaCache.put(String.valueOf(i), drawingCache);
				}
				height += holder.itemView.getMeasuredHeight();
			}

			// The output uses the RecyclerView's measured width and the summed item heights.
			bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
			Canvas bigCanvas = new Canvas(bigBitmap);
			Drawable lBackground = recyclerView.getBackground();
			// Only a ColorDrawable background is painted; any other background leaves the new
			// bitmap transparent.
			if (lBackground instanceof ColorDrawable) {
				ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
				int lColor = lColorDrawable.getColor();
				bigCanvas.drawColor(lColor);
			}

			for (int i = 0; i < size; i++) {
				Bitmap bitmap = bitmaCache.get(String.valueOf(i));
				if (bitmap == null) {
					continue;
				}
				// Items are stacked at the running offset iHeight; items of 120 and 80 px are
				// drawn at y 0 and 120.
				bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
				iHeight += bitmap.getHeight();
				bitmap.recycle();
			}
		}
		return bigBitmap;
	}
	
	/**
	 * 将当前的View保存为正方形的图片
	 * @param cacheView 进行截屏的View
	 * @param widthPadding 水平方向的内边距
	 * @param heightPadding 垂直方向的内边距
	 * @return 图片的保存路径
	 */
	public static String saveViewToSquareBitmap(View cacheView, int widthPadding, int heightPadding){
		try {
			/**
			 * 生成截图缓存
			 */
			cacheView.setDrawingCacheEnabled(false);
			cacheView.buildDrawingCache();
			Bitmap bmp = Bitmap.createBitmap(cacheView.getDrawingCache());
			String filePath = FileTools.gennerateSavePath();
			if(null != bmp){
				try {
					int bmpWidth = bmp.getWidth();
					int bmpHeight = bmp.getHeight();
					// The crop is centred vertically and shrunk by the paddings: a 1080x1920
					// capture with paddings 20 and 30 gives x 20, y (1920-1080)/2+30 = 450 and a
					// 1040 by 1020 region. The capture must be at least as tall as it is wide for
					// y to stay non-negative.
					int squareWidthHeight = bmpWidth;
					int x = widthPadding;
					int y = (bmpHeight - bmpWidth)/2 +heightPadding;
					Bitmap saveBitmap = Bitmap.createBitmap(bmp, x, y, squareWidthHeight - widthPadding*2 , squareWidthHeight - heightPadding*2);
					FileTools.savePhotoToSDCard(saveBitmap, filePath);
				} catch (Exception e) {
					HYLog.e("saveViewToBitmap", e.getMessage());
				}finally{
					bmp.recycle();
					cacheView.destroyDrawingCache();
				}
			}
			HYLog.e("saveViewToBitmap", "filePath:"+filePath);
			return filePath;
		} catch (Exception e) {
			HYLog.e("saveViewToBitmap", e.getMessage());
		}
		return null;
	}
	public static String saveToSquareBitmap(String filePath){
		// Decodes the file and crops with no padding from the top, giving a square as wide as the
		// image.
		return saveToSquareBitmap(BitmapFactory.decodeFile(filePath), 0,false);
	}
	public static String saveToSquareBitmap(Bitmap bitmap,int widthHeightPadding,boolean fromCut){
		try {
			String filePath = FileTools.gennerateSavePath();
			if(null != bitmap){
				try {
					int bmpWidth = bitmap.getWidth();
					int bmpHeight = bitmap.getHeight();
					int x = widthHeightPadding;
					int y;
					// With fromCut the square is centred vertically; otherwise it starts at the
					// padding. A 600x1000 bitmap with padding 50 and fromCut gives x 50, y 250 and
					// side 500.
					if(fromCut)
						y = (bmpHeight - bmpWidth)/2 +widthHeightPadding;
					else
						y = widthHeightPadding;
					int squareWidthHeight = bmpWidth - widthHeightPadding*2;
					Bitmap saveBitmap = Bitmap.createBitmap(bitmap, x, y, squareWidthHeight , squareWidthHeight);
					FileTools.savePhotoToSDCard(saveBitmap, filePath);
				} catch (Exception e) {
					HYLog.e("saveViewToBitmap", e.getMessage());
				}finally{
					bitmap.recycle();
				}
			}
			HYLog.e("saveViewToBitmap", "filePath:"+filePath);
			return filePath;
		} catch (Exception e) {
			HYLog.e("saveViewToBitmap", e.getMessage());
		}
		return null;
	}
	public static String saveToRectBitmap(Bitmap bitmap,int left,int top,int right,int bottom){
		try {
			String filePath = FileTools.gennerateSavePath();
			if(null != bitmap){
				try {
					// The region is the bitmap minus the four margins: an 800x600 bitmap with left
					// 10, top 20, right 30 and bottom 40 gives a 760x540 crop starting at (10,
					// 20).
					Bitmap saveBitmap = Bitmap.createBitmap(bitmap, left,top, bitmap.getWidth() - (right+left), bitmap.getHeight()-(bottom+top));
					FileTools.savePhotoToSDCard(saveBitmap, filePath);
				} catch (Exception e) {
					HYLog.e("saveViewToBitmap", e.getMessage());
				}finally{
					bitmap.recycle();
				}
			}
			HYLog.e("saveViewToBitmap", "filePath:"+filePath);
			return filePath;
		} catch (Exception e) {
			HYLog.e("saveViewToBitmap", e.getMessage());
		}
		return null;
	}
	
	/**
	 * 将两个图片进行组合,组合的效果为第二张图片在第一张图的下边
	 * @param imagePath1 第一张图片的路径
	 * @param imagePath2 第二张图片的路径
	 * @return 合成图片的保存路径
	 */
	public static String mergeBitmap(String imagePath1 ,String imagePath2){
		Bitmap firstBitmap = BitmapFactory.decodeFile(imagePath1);
		Bitmap secondBitmap = BitmapFactory.decodeFile(imagePath2);
		// The canvas is as wide as the first image and as tall as both images together. The second
		// image starts at the first one's bottom edge, and any part wider than the first is
		// clipped.
		Bitmap newBmp = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight()+secondBitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(newBmp);
		canvas.drawBitmap(firstBitmap, new Matrix(), null);
		canvas.drawBitmap(secondBitmap, 0, firstBitmap.getHeight(), null);
		String filePath = FileTools.gennerateSavePath();
		if(null != newBmp){
			try {
				FileTools.savePhotoToSDCard(newBmp, filePath);
			} catch (Exception e) {
				HYLog.e("mergeBitmap", e.getMessage());
				filePath = null;
			}finally{
				newBmp.recycle();
				firstBitmap.recycle();
				secondBitmap.recycle();
			}
		}
		return filePath;
	}
	
	/**
	 * 将两个图片进行组合,组合的效果为第二张图片覆盖在第一张图的上面
	 * @param imagePath1 第一张图片的路径
	 * @param imagePath2 第二张图片的路径
	 * @return 合成图片的保存路径
	 */
	public static String overrideBitmap(String imagePath1 ,String imagePath2){
		Bitmap firstBitmap = BitmapFactory.decodeFile(imagePath1);
		Bitmap secondBitmap = BitmapFactory.decodeFile(imagePath2);
		// The result keeps the first image's size; the second is drawn at the origin over it and
		// clipped to those bounds.
		Bitmap newBmp = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBmp);
		canvas.drawBitmap(firstBitmap, new Matrix(), null);//按照第一个bitmap的尺寸原比例进行绘制
		canvas.drawBitmap(secondBitmap, 0, 0, null);
		String filePath = FileTools.gennerateSavePath();
		if(null != newBmp){
			try {
				FileTools.savePhotoToSDCard(newBmp, filePath);
			} catch (Exception e) {
				HYLog.e("overrideBitmap", e.getMessage());
				filePath = null;
			}finally{
				newBmp.recycle();
				firstBitmap.recycle();
				secondBitmap.recycle();
			}
		}
		return filePath;
	}
	
	/**
	 * 将两个图片进行组合,组合的效果为第二张图片覆盖在第一张图的上面
	 * @param firstBitmap 第一张图片
	 * @param secondBitmap 第二张图片
	 * @return 合成图片的保存路径
	 */
	public static String overrideBitmap(Bitmap firstBitmap , Bitmap secondBitmap){
		// Both input bitmaps are recycled in the finally block, so callers must not use them after
		// this call.
		Bitmap newBmp = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBmp);
		canvas.drawBitmap(firstBitmap, new Matrix(), null);
		canvas.drawBitmap(secondBitmap, 0, 0, null);
		String filePath = FileTools.gennerateSavePath();
		if(null != newBmp){
			try {
				FileTools.savePhotoToSDCard(newBmp, filePath);
			} catch (Exception e) {
				HYLog.e("overrideBitmap", e.getMessage());
				filePath = null;
			}finally{
				newBmp.recycle();
				firstBitmap.recycle();
				secondBitmap.recycle();
			}
		}
		return filePath;
	}
	
	/**----------------------产生新的View时尽量使用createBitmap返回新值---------------------------------------------**/
	public static String mergeBitmap(String imagePath1 ,View view2, boolean cut){
		Bitmap firstBitmap = null;
		Bitmap secondBitmap = null;
		Bitmap newBmp = null;
		try {
			view2.setDrawingCacheEnabled(true);
			view2.buildDrawingCache();
			firstBitmap = ImageUtil.adjustImage(imagePath1);
			int width = ScreenUtil.getScreenWidth();
			if (cut) {
				width -= ScreenUtil.dp2Px(16) * 2;
			}
			// The ratio passed to ImageUtil.scale is the image width over the screen width,
			// reduced by two 16 dp margins when cut is set; a 2160 px image on a 1080 px screen
			// without cut gives 2.0.
			secondBitmap = ImageUtil.scale(Bitmap.createBitmap(view2.getDrawingCache()), (float)firstBitmap.getWidth()/width);
			newBmp = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight()+secondBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBmp);
			if (!cut) {
				// Without cut, the canvas is first filled with a fixed dark colour, so areas the
				// two bitmaps leave uncovered are not transparent.
				canvas.drawColor(Color.parseColor("#121212"),PorterDuff.Mode.SRC_OVER);
			}
			canvas.drawBitmap(firstBitmap, new Matrix(), null);
			canvas.drawBitmap(secondBitmap, 0, firstBitmap.getHeight(), null);
			String filePath = FileTools.gennerateSavePath();
			if(null != newBmp){
				FileTools.savePhotoToSDCard(newBmp, filePath);
			}
			return filePath;
		} catch (Exception e) {
			HYLog.e("mergeBitmap", e.getMessage());
		}finally{
			if(null != newBmp){
				newBmp.recycle();
			}
			if(null != secondBitmap){
				secondBitmap.recycle();
			}
			if(null != firstBitmap){
				firstBitmap.recycle();
			}
		}
		// Any exception yields an empty string, and the finally block recycles every bitmap
		// created so far, also after a successful return.
		return "";
	}
	
	public static String mergeBitmap(String imagePath1 ,List<View> mergeViews){
		// Delegates with cut set to true.
		return mergeBitmap(imagePath1, mergeViews,true);
	}
	
	/**
	 * 将一个图片文件列表与参照的原图进行组合拼图
	 * @param imagePath1 水平参照原图
	 * @param mergeViews 要进行组合的Views
	 * @return 合成好的图片
	 */
	public static String mergeBitmap(String imagePath1 ,List<View> mergeViews,boolean cut){
		if(null == mergeViews || 0 == mergeViews.size()){
			// With no views, the source image path is returned unchanged.
			return imagePath1;
		}
		// 数量较多时逐个拼接
		if(mergeViews.size()>7){
			// More than seven views are appended one at a time through the single-view overload,
			// each call reading the previous call's output file as its first image, so only one
			// view capture is held at a time.
			for (View view : mergeViews) {
				imagePath1=mergeBitmap(imagePath1,view, cut);
			}
			return imagePath1;
		}
		if(null != mergeViews){
			Bitmap firstBitmap = null;
			Bitmap secondBitmap = null;
			List<Bitmap> secondBitmaps = null;
			Bitmap newBmp = null;
			try {
				if(mergeViews.size() == 0){
					return "";
				}
				secondBitmaps = new ArrayList<Bitmap>();
				int mergeHeight = 0;
				for(View mergeView : mergeViews){
					mergeView.setDrawingCacheEnabled(false);
					mergeView.buildDrawingCache();
					// Each view's capture is kept and its height summed, so the canvas height is
					// the image height plus all view heights.
					secondBitmap = Bitmap.createBitmap(mergeView.getDrawingCache());
					mergeHeight += secondBitmap.getHeight();
					secondBitmaps.add(secondBitmap);
				}
				firstBitmap = BitmapFactory.decodeFile(imagePath1);
				newBmp = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight()+mergeHeight, Bitmap.Config.ARGB_4444);
				Canvas canvas = new Canvas(newBmp);
				// CLEAR mode zeroes every pixel whatever colour is given, so the canvas starts
				// fully transparent.
				canvas.drawColor(Color.WHITE,PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(firstBitmap, new Matrix(), null);
				int lastHeight = firstBitmap.getHeight();
				for (Bitmap mergeBitmap : secondBitmaps) {
					// Views are stacked under the image in list order; an 800 px image with views
					// of 100 and 60 px puts them at y 800 and 900 on a 960 px tall canvas.
					canvas.drawBitmap(mergeBitmap, 0, lastHeight, null);
					lastHeight += mergeBitmap.getHeight();
				}
				String filePath = FileTools.gennerateSavePath();
				if(null != newBmp){
					FileTools.savePhotoToSDCard(newBmp, filePath);
				}
				return filePath;
			} catch (Exception e) {
				e.printStackTrace();
				HYLog.e("mergeBitmap", e.getMessage());
			}finally{
				if(null != newBmp){
					newBmp.recycle();
				}
				if(null != secondBitmap){
					// secondBitmap is also the last entry of secondBitmaps, so it is reached both
					// here and by the loop below.
					secondBitmap.recycle();
				}
				if(null != firstBitmap){
					firstBitmap.recycle();
				}
				if(null != secondBitmaps){
					for (Bitmap lBitmap : secondBitmaps) {
						lBitmap.recycle();
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * 将一个View列表与参照的原图进行组合拼图
	 * @param firstBitmap 水平参照原图
	 * @param mergeViews 要进行组合的Views
	 * @param bgColor 背景色
	 * @return 合成好的图片
	 */
	public static String mergeBitmap(Bitmap firstBitmap ,List<View> mergeViews,int bgColor){
		// Unlike the path-based overload, an empty or null list returns an empty string, and the
		// caller's first bitmap is recycled in the finally block.
		if(null != mergeViews && 0 != mergeViews.size()){
			Bitmap secondBitmap = null;
			List<Bitmap> secondBitmaps = null;
			Bitmap newBmp = null;
			try {
				secondBitmaps = new ArrayList<Bitmap>();
				int mergeHeight = 0;
				for(View mergeView : mergeViews){
					mergeView.setDrawingCacheEnabled(false);
					mergeView.buildDrawingCache();
					secondBitmap = Bitmap.createBitmap(mergeView.getDrawingCache());
					mergeHeight += secondBitmap.getHeight();
					secondBitmaps.add(secondBitmap);
				}
				newBmp = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight()+mergeHeight, Bitmap.Config.ARGB_4444);
				Canvas canvas = new Canvas(newBmp);
				// bgColor fills the canvas beneath the stacked images and shows wherever a view is
				// narrower than the first bitmap.
				canvas.drawColor(bgColor,PorterDuff.Mode.SRC_OVER);
				canvas.drawBitmap(firstBitmap, new Matrix(), null);
				int lastHeight = firstBitmap.getHeight();
				for (Bitmap mergeBitmap : secondBitmaps) {
					canvas.drawBitmap(mergeBitmap, 0, lastHeight, null);
					lastHeight += mergeBitmap.getHeight();
				}
				String filePath = FileTools.gennerateSavePath();
				if(null != newBmp){
					FileTools.savePhotoToSDCard(newBmp, filePath);
				}
				return filePath;
			} catch (Exception e) {
				HYLog.e("mergeBitmap", e.getMessage());
			}finally{
				if(null != newBmp){
					newBmp.recycle();
				}
				if(null != secondBitmap){
					secondBitmap.recycle();
				}
				if(null != firstBitmap){
					firstBitmap.recycle();
				}
				if(null != secondBitmaps){
					for (Bitmap lBitmap : secondBitmaps) {
						lBitmap.recycle();
					}
				}
			}
		}
		return "";
	}
	
	
	/**
	 * 读取图片属性：旋转的角度
	 * @param path 图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three rotation orientations map to degrees; any other value, a missing tag
			// (read as normal) or a read failure gives 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (Exception e) {
			HYLog.e("readPictureDegree", "error:"+e.getMessage());
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * @param angle 角度
	 * @param bitmap 图片对象
	 * @return bitmap 旋转后的图片
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = null;
		try {
			// Drawing through the rotation matrix produces a bitmap whose size follows the
			// rotation, so 400x300 turned by 90 degrees becomes 300x400; the final flag enables
			// filtering.
			resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (Exception e) {
			HYLog.e("rotaingImageView", "error:"+e.getMessage());
		}
		// After a failure the original is returned unchanged. The input is recycled only when a
		// distinct bitmap replaces it, so callers must use the return value.
		if(resizedBitmap == null)
			resizedBitmap = bitmap;
		if(bitmap != resizedBitmap)
			bitmap.recycle();
		return resizedBitmap;
	}
	
	
	public static void setPictureDegreeZero(String path) {
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 修正图片的旋转角度，设置其不旋转
			exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "no");
			exifInterface.saveAttributes();
		} catch (Exception e) {
			HYLog.e("setPictureDegreeZero", "error:"+e.getMessage());
		}
	}
	
}
