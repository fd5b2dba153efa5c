/*
 * Static helpers shared across the app, grouped by task. They measure images and videos and
 * re-encode photos to JPEG, load images into views with Glide, and start activities with a Bundle
 * under the "data" extra. They also format counts, distances, durations and publish times for
 * display, order comment and reply lists, read system-bar and touch geometry, and build FFmpeg
 * argument arrays for joining, frame-grabbing and clipping video. Several helpers chain:
 * compressJpeg(File, File, int) reads EXIF orientation, rotates, then hands the bitmap to the
 * Bitmap overload, which writes it and recycles it. The image-display methods send any non-http
 * path through getUriForFile first. The count formatters share the ONE_THOUSAND and TEN_THOUSAND
 * thresholds and the one-decimal decimalFormat. Static state is made of formatters, constants,
 * comparators and one cached thread pool.
 */
package com.tordaren.sport.rujun.community.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.personal.PersonalActivity;
import com.tordaren.sport.rujun.community.app.team.TeamDetailRealActivity;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.beans.ISport;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.CommentImp;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every member is static, and the only nested type is HtmlTag, so no Tools instance is ever
 * needed.
 */
public class Tools {

    /**
     * 获取屏幕截图
     *
     * @param activity
     * @return
     */
    public static Bitmap screenshot(Activity activity) {
        // View是你需要截图的View
        View view0 = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's current laid-out size. If the window has not been
        // measured yet, width or height is 0 and Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap b1 = Bitmap.createBitmap(view0.getWidth(), view0.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b1);
        // draw renders the whole window hierarchy into the new bitmap. The caller owns the
        // returned bitmap.
        view0.draw(canvas);
        return b1;
    }


    /**
     * 获取素材的长宽
     *
     * @param selectMedia
     * @return
     */
    public static Point getMaterialSize(Material selectMedia) {
        Point point = new Point();
        // A null material yields Point(0, 0) instead of an exception, so callers can treat zero
        // size as unknown.
        if (selectMedia == null) {
            return point;
        }
        MaterialType materialType = selectMedia.getMaterialType();
        // Only the VDO type goes through video metadata. Every other type, including a null type,
        // is measured as an image file.
        if (MaterialType.VDO.equals(materialType)) {
            return getVdoSize(selectMedia.getUrl());
        } else {
            return getImgSize(selectMedia.getUrl());
        }
    }


    public static Point getVdoSize(String videoPath) {
        Point point = new Point();
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a path it cannot open. The outer catch then falls through
            // to the empty Point(0, 0).
            retr.setDataSource(videoPath);
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);/*视频旋转方向*/
            int w = 0;
            int h = 0;
            // extractMetadata returns null when a key is absent, and Integer.parseInt(null) throws
            // NumberFormatException. That dimension then stays 0 instead of aborting the whole
            // read.
            try {
                w = Integer.parseInt(width);
            } catch (NumberFormatException e) {

            }

            try {
                h = Integer.parseInt(height);
            } catch (NumberFormatException e) {

            }

            // Width and height are swapped for rotated streams so the point describes the
            // displayed orientation. Example: a 1920x1080 track with rotation "90" returns
            // Point(1080, 1920), while "0" or "180" keeps 1920x1080.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                int temp = w;
                w = h;
                h = temp;
            }

            return new Point(w, h);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // release runs on both the success and failure paths, so the native retriever is
            // always freed before returning.
            try {
                retr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return point;
    }

    public static Point getImgSize(String imgPath) {
        Point point = new Point();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the header and allocate no pixels. An
        // undecodable file leaves outWidth and outHeight at -1, so Point(-1, -1) can come back.
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(imgPath, options);
            point = new Point(options.outWidth, options.outHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return point;
    }


    /**
     * @param size 小数，小数点表示格式，@分隔每行，，逗号分隔每列 0.01,15.00@58.99,15.00@107.96,15.00
     */
    public static Point convertSize(String size) {
        int w = 0;
        int h = 0;
        if (!TextUtils.isEmpty(size)) {
            if (size.contains("@")) {
                String[] rowSplit = size.split("@");
                // split drops trailing empty strings, so "12,5@" gives one element and is blanked.
                // The result is then (0, 0), not (12, 5).
                if (rowSplit != null && rowSplit.length > 1) {
                    size = rowSplit[0];
                } else {
                    size = "";
                }
            }

            if (size.contains(",")) {
                String[] colSplit = size.split(",");
                // Exactly two columns are required. "1,2,3" or "7" falls through and returns (0,
                // 0).
                if (colSplit != null && colSplit.length == 2) {
                    String sw = colSplit[0];
                    String sh = colSplit[1];

                    try {
                        double _w = Double.parseDouble(sw);
                        double _h = Double.parseDouble(sh);

                        // The cast truncates toward zero, so 58.99 becomes 58 and 0.01 becomes 0.
                        w = (int) _w;
                        h = (int) _h;
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return new Point(w, h);
    }

    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The input is hashed as UTF-8 bytes. A null string throws NullPointerException here,
            // which the generic catch absorbs.
            byte[] bytes = md.digest(string.getBytes("UTF-8"));
            StringBuilder result = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xFF turns the signed byte into 0..255 before hex conversion.
                // Without it a byte like -1 would print as "ffffffff".
                int i = b & 0xFF;
                // Values below 16 get a leading zero so every byte yields exactly two hex digits.
                // The digest is therefore always 32 characters, e.g. 0x0a becomes "0a" and not
                // "a".
                if (i < 0x10) {
                    result.append("0");
                }
                result.append(Integer.toHexString(i));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the input itself is returned, including null. Callers cannot tell a
        // digest from the original text except by its shape.
        return string;
    }

    /**
     * A cached pool creates threads on demand and reuses idle ones for later tasks. Nothing in
     * this class shuts it down.
     */
    public static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void setAtAndClickText(TextView tv, DynamicResponse dynamicResponse) {
        // The view is cleared first because everything below is appended. Without this, mentions
        // and content from a previously bound item would stay in front.
        tv.setText("");

        //1.设置可点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        //2.正常文本
        String article = dynamicResponse.getContent();
        //3.@人名可点击
        List<String> userNameArr = dynamicResponse.getNoticeUserNameArr();
        String sUserids = dynamicResponse.getNoticeUserids();
        if (!TextUtils.isEmpty(sUserids)) {
            String[] userids = null;
            // Several user ids arrive joined by "@". A single id without "@" becomes a one-element
            // array so the pairing below still works.
            if (sUserids.contains("@")) {
                userids = sUserids.split("@");
            } else {
                userids = new String[]{sUserids};
            }
            // Names and ids are paired by index. If the counts differ, every mention is skipped
            // and only the plain content is shown.
            if (userNameArr != null && userids != null && userNameArr.size() == userids.length) {
                for (int i = 0; i < userNameArr.size(); i++) {
                    //创建一个SpannableString对象
                    final String userName = userNameArr.get(i);
                    // The span covers "@name " including the trailing space, so that space is also
                    // tappable.
                    SpannableString sp = new SpannableString("@" + userName + " ");
                    ClickableSpan clickableSpan;
                    // The id is captured per iteration, so each span opens the profile of its own
                    // user.
                    String id = userids[i];
                    clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            PersonalActivity.startActivity(view.getContext(), id);
                        }

                        // Overriding updateDrawState with an empty body keeps the surrounding text
                        // style. The mention gets no link colour and no underline.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // 不改变文本的显示样式
                        }
                    };
                    // 设置点击事件，覆盖整个文本
                    sp.setSpan(clickableSpan, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.append(sp);
                }

            }
        }


        // A null or empty content becomes "", so append never receives null.
        article = TextUtils.isEmpty(article) ? "" : article;
        tv.append(article);

        // The view collapses only when no mention and no content text were appended.
        tv.setVisibility(tv.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * 调用系统自带的浏览器
     *
     * @param context 上下文对象
     * @param url     URL链接
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity checks that some installed app can view the URL before the chooser is
        // built. When none can, a toast is shown instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
                ToastImp.makeText(context, "未找到跳转页面").show();
            }
        } else {
            ToastImp.makeText(context, "未发现浏览器应用").show();
        }
    }


    public static Material compressJpeg(File oldFile, File newFile, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(oldFile.getAbsolutePath());
        // EXIF orientation is applied so the saved JPEG has upright pixels. Example:
        // ORIENTATION_ROTATE_90 maps to 90 and the bitmap is rotated before writing.
        int degree = readPictureDegree(oldFile.getAbsolutePath());
        if (degree != 0) {
            bitmap = rotateBitmap(bitmap, degree);
        }
        // Width and height are read before the write call because compressJpeg(Bitmap, ...)
        // recycles the bitmap. After a 90 or 270 rotation they are the swapped, upright
        // dimensions.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        compressJpeg(bitmap, newFile, quality);
        LocalMaterial media = new LocalMaterial(newFile.getAbsolutePath(), newFile.getName(), MaterialType.IMG);

        media.setWidth(w);
        media.setHeight(h);
        // The size is the byte length of the file just written. If the write failed it reflects
        // whatever file exists at that path.
        media.setSize(newFile.length());
        return media;
    }

    public static void compressJpeg(Bitmap bitmap, File newImage) {
        // Quality 100 is the least-compressed JPEG setting Bitmap.compress accepts.
        compressJpeg(bitmap, newImage, 100);
    }

    public static void compressJpeg(Bitmap bitmap, File newImage, int quality) {
        // A null bitmap is a silent no-op, so no file is created.
        if (bitmap == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            if (!newImage.exists()) {
                newImage.createNewFile();
            }
            fileOutputStream = new FileOutputStream(newImage);
            // quality is passed straight through and must be within 0..100 as Bitmap.compress
            // requires.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    // Flush and close run in finally so the stream is released even if compress
                    // threw. Errors while closing are ignored.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {

                }
            }
            // The bitmap is recycled whether or not the write succeeded. Callers must not draw or
            // read it after this call.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }

    private static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Mirrored or transposed orientations,
            // unknown values and read errors all yield 0, so no rotation is applied.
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
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    private static Bitmap rotateBitmap(Bitmap originBitmap, int rotate) {

        if (originBitmap == null) {
            return null;
        }
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);

        // The matrix rotates the full bitmap with filtering. For 90 or 270 degrees the new
        // bitmap's width and height are swapped relative to the input.
        return Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
    }

    public static void startActivity(Context context, Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        // The bundle is nested under the "data" extra, not merged into the intent's extras.
        // Receivers must read getBundleExtra("data").
        intent.putExtra("data", bundle);
        // FLAG_ACTIVITY_NEW_TASK is required when starting from an application or service context,
        // because such contexts have no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * The result comes back to this activity's onActivityResult with requestCode. The bundle again
     * travels under the "data" extra.
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> newActivity, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, newActivity);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> newActivity, int requestCode) {
        Intent intent = new Intent(activity, newActivity);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取泛型的Class对象
     *
     * @return
     */
    public static Type getGenericType(Class clazz) {
        Type cla = clazz.getGenericSuperclass();
        // A class whose direct superclass is Object has no generic superclass to read. The first
        // generic interface it implements is used instead.
        if (cla == Object.class) {
            Type t[] = clazz.getGenericInterfaces();
            if (t.length > 0) {
                cla = t[0];
            }
        }

        if (cla instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) cla;
            //得到泛型里的class类型对象
            Type[] types = pt.getActualTypeArguments();
            if (types != null && types.length > 0) {
                // With two or more type arguments the second one is returned, otherwise the first.
                // Example: extends Base<A, B> gives B, extends Base<A> gives A, and Base<A, B, C>
                // also gives B.
                return types[types.length > 1 ? 1 : 0];
            }

            return pt.getActualTypeArguments()[0];
        }
        // A raw or non-generic supertype has no ParameterizedType, so null is returned.
        return null;
    }

    /**
     * Both fields are read directly by htmlTagConvertStr, which is the only consumer shown.
     */
    public static class HtmlTag {
        private String color;
        private String text;

        public HtmlTag(String color, String text) {
            this.color = color;
            this.text = text;
        }
    }

    public static String htmlTagConvertStr(HtmlTag... htmlTags) {
        // A null or empty argument list yields "" and not an empty font tag.
        if (htmlTags == null || htmlTags.length == 0) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (HtmlTag htmlTag : htmlTags) {
            // Each tag becomes a font element, concatenated in argument order. HtmlTag("#ff0000",
            // "Hi") produces <font color="#ff0000">Hi</font>.
            sb.append("<font color=\"" + htmlTag.color + "\">");
            sb.append(htmlTag.text);
            sb.append("</font>");
        }

        return sb.toString();
    }


    public static boolean copyFileTo(File source, String dir) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        File folder = new File(dir);
        // mkdirs creates any missing parent folders. The copy keeps the source file name inside
        // dir.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            inChannel = new FileInputStream(source).getChannel();
            // Opening a FileOutputStream truncates an existing file of the same name, so a prior
            // copy is overwritten.
            outChannel = new FileOutputStream(new File(folder, source.getName())).getChannel();
            long size = inChannel.size();
            // A single transferTo may move fewer bytes than requested, so the count is compared
            // with the size. An empty source also reports false.
            long transferSize = inChannel.transferTo(0, size, outChannel);
            return size > 0 && size == transferSize;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both channels are closed in finally. Closing a stream's channel also closes the
            // stream it came from.
            closeCloseable(inChannel);
            closeCloseable(outChannel);
        }
        return false;
    }


    /**
     * Null is accepted, and exceptions from close are swallowed, so this can sit in finally blocks
     * without masking the original error.
     */
    public static void closeCloseable(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isGpsOpened(Context context) {
        // 获取位置管理服务
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. Network-based location being on does not make this
        // return true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 网络图片直接加载；加载本地路径需要使用File uri
     */

    public static void displayImage(ImageView imageView, String url) {
        // This overload always uses R.mipmap.def as the placeholder.
        displayImage(imageView, url, R.mipmap.def);
    }

    public static void displayImage(ImageView imageView, String url, int res) {
        // A null view is ignored rather than reaching Glide.
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        // Glide.with throws for an activity that is already destroyed. A late callback that binds
        // an image after the screen closes simply returns.
        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }

        // Empty URLs and anything starting with "http" (so "https" too) go to Glide directly with
        // source disk caching. Every other string is treated as a local file path.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(res)
                    .dontAnimate()
                    .into(imageView);
        } else {
            // Local paths are loaded through a FileProvider content Uri. getUriForFile returns
            // null when the file is missing.
            Glide.with(context)
                    .load(getUriForFile(context, new File(url)))
                    .placeholder(res)
                    .dontAnimate()
                    .into(imageView);
        }

    }


    public static void displayImageRound(ImageView imageView, String url, int r) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }

        RequestManager requestManager = Glide.with(context);
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            requestManager.load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(R.mipmap.def)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, r))
                    .into(imageView);
        } else {
            requestManager.load(getUriForFile(context, new File(url)))
                    .dontAnimate()
                    .placeholder(R.mipmap.def)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, r))
                    .into(imageView);
        }

    }

    public static void displayImageCircle(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }

        RequestManager requestManager = Glide.with(context);
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            // Unlike the other display methods, this path sets no placeholder and no disk cache
            // strategy.
            requestManager.load(url)
                    .dontAnimate()
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        } else {
            requestManager.load(getUriForFile(context, new File(url)))
                    .dontAnimate()
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri = null;
        // A null or non-existent file returns null without calling FileProvider.
        if (file != null && file.exists()) {
            try {
                // The authority must match a provider declared in the manifest. A file outside
                // that provider's configured paths makes FileProvider throw
                // IllegalArgumentException, caught here so null is returned.
                fileUri = FileProvider.getUriForFile(context, "com.tordaren.sport.rujun.fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("getUriForFile : e = " + e.getMessage());
            }
        } else {
            LogUtils.e("getUriForFile : file is null");
        }

        return fileUri;
    }

    public static int randomAbs(int s) {
        Random random = new Random();
        // nextInt(s) returns 0 through s-1 and throws IllegalArgumentException when s is 0 or
        // negative. A new Random is created for every call.
        return Math.abs(random.nextInt(s));
    }

    public static void jumpCheckTeamDetailsActivity(ITeam team, Context context) {
        long team_id = team.getTeamIdByI();

        // Teams without a positive id are not opened.
        if (team_id <= 0) {
            return;
        }

        jumpCheckTeamDetailsActivity(context, team_id, team.isAdded());
    }

    public static void jumpCheckTeamDetailsActivity(Context context, long team_id, boolean flag) {
        jumpCheckTeamDetailsActivity(context, team_id);
    }

    public static void jumpCheckTeamDetailsActivity(Context context, long team_id) {
        Bundle bundle = new Bundle();
        // The id travels as the long "team_id" inside the "data" bundle built by startActivity.
        bundle.putLong("team_id", team_id);
        Tools.startActivity(context, TeamDetailRealActivity.class, bundle);
    }

    /**
     * "0.0" always shows one decimal, rounding half-even by DecimalFormat's default.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    static final DecimalFormat decimalFormat2 = new DecimalFormat("0.00");

    public static final DecimalFormat decimalFormat3 = new DecimalFormat("0.000");

    /**
     * "#.#####" shows up to five decimals and drops trailing zeros. It also drops a leading zero,
     * so 0.5 formats as ".5".
     */
    public static final DecimalFormat decimalFormat5 = new DecimalFormat("#.#####");

    /**
     * These thresholds are shared by the count, member and weekly formatters below.
     */
    static final int ONE_THOUSAND = 1000;

    static final int TEN_THOUSAND = 10000;


    /**
     * Team counts are formatted with the member-count unit strings, not the "W+" suffix.
     */
    public static String convertTeamCount(long countOfTeam) {
        return convertMemberByW(countOfTeam);
    }

    public static String convertFans(long countOfFans) {
        return convertCount(countOfFans);
    }

    /**
     * 粉丝大于0的时候显示，float备注： 粉丝上1w的时候，小数点1位
     *
     * @param countOfFans
     */
    public static String convertCountByW0notShow(long countOfFans) {
        // Zero is hidden as "". Below 10000 the number is shown as is.
        if (countOfFans == 0)
            return "";

        if (countOfFans < TEN_THOUSAND) {
            return String.valueOf(countOfFans);
        }

        // A remainder under 1000 means the first decimal would be 0, so whole ten-thousands are
        // shown. Example: 20500 has remainder 500 and gives "2W+", while 12345 has remainder 2345
        // and gives "1.2W+".
        long bytTenThousand = countOfFans % TEN_THOUSAND;

        if (bytTenThousand < ONE_THOUSAND) {
            return countOfFans / TEN_THOUSAND + "W+";
        } else {
            // One-decimal rounding can carry up. 19999 gives 1.9999 and formats as "2.0W+".
            return decimalFormat.format((countOfFans * 1f) / TEN_THOUSAND) + "W+";
        }
    }

    /**
     * 赞大于0的时候显示，float备注： 上1k的时候，小数点1位
     *
     * @param count
     */
    public static String convertCountByK0notShow(long count) {
        if (count == 0)
            return "";

        if (count < ONE_THOUSAND) {
            return String.valueOf(count);
        }

        // The same rule as the W version with a unit of 1000. A remainder under 100 shows whole
        // thousands: 1050 gives "1k+", while 1340 gives "1.3k+".
        long bytThousand = count % ONE_THOUSAND;

        if (bytThousand < 100) {
            return count / ONE_THOUSAND + "k+";
        } else {
            return decimalFormat.format((count * 1f) / ONE_THOUSAND) + "k+";
        }
    }

    /**
     * float备注： 粉丝上1w的时候，小数点1位
     *
     * @param countOfFans
     */
    public static String convertCountByW(long countOfFans) {
        // Same thresholds and rounding as convertCountByW0notShow, except that 0 is shown as "0".
        if (countOfFans < TEN_THOUSAND) {
            return String.valueOf(countOfFans);
        }

        long bytTenThousand = countOfFans % TEN_THOUSAND;

        if (bytTenThousand < ONE_THOUSAND) {
            return countOfFans / TEN_THOUSAND + "W+";
        } else {
            return decimalFormat.format((countOfFans * 1f) / TEN_THOUSAND) + "W+";
        }
    }

    /**
     * float备注： 上1k的时候，小数点1位
     *
     * @param count
     */
    public static String convertCountByK(long count) {
        // Same rule as convertCountByK0notShow, except that 0 is shown as "0". Example: 999 stays
        // "999", 2010 gives "2k+".
        if (count < ONE_THOUSAND) {
            return String.valueOf(count);
        }

        long bytThousand = count % ONE_THOUSAND;

        if (bytThousand < 100) {
            return count / ONE_THOUSAND + "k+";
        } else {
            return decimalFormat.format((count * 1f) / ONE_THOUSAND) + "k+";
        }
    }

    /**
     * float备注： 粉丝上1w的时候，
     * 小数点1位
     *
     * @param
     */
    public static String convertCount(long count) {
        // Identical logic to convertCountByW. Example: 35000 has remainder 5000 and gives "3.5W+".
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }

        long bytTenThousand = count % TEN_THOUSAND;

        if (bytTenThousand < ONE_THOUSAND) {
            return count / TEN_THOUSAND + "W+";
        } else {
            return decimalFormat.format((count * 1f) / TEN_THOUSAND) + "W+";
        }
    }

    /**
     * Likes, comments, follows and sport duration are printed unscaled, with no unit or suffix.
     */
    public static String convertLike(long count) {
        return String.valueOf(count);
    }

    public static String convertComment(long commentCount) {
        return String.valueOf(commentCount);
    }

    public static String convertFollow(long countOfFollow) {
        return String.valueOf(countOfFollow);
    }

    public static String convertSportDuration(long durationOfSport) {
        return String.valueOf(durationOfSport);
    }

    /**
     * 游泳按米显示，其它运动按公里显示
     *
     * @param sport
     * @return
     */
    public static String convertSportDistance(ISport sport) {
        // Only ResponseSport instances are formatted. Any other ISport, or null, yields "".
        if (sport instanceof ResponseSport) {
            long distance = sport.getDistance();

            String sportName = sport.getName(GlobalContext.getInstance().getApplication());

            // A sport whose localized name contains the swim string is shown in metres, every
            // other in kilometres. Example: 150000 gives "1500.00m" for swimming and "1.50km"
            // otherwise.
            boolean isByYard = !TextUtils.isEmpty(sportName) && sportName.contains(GlobalContext.getInstance().getContext().getString(R.string.hy_sport_swim));
            if (isByYard) {
                return convertSportDistanceByM(distance);
            } else {
                return convertSportDistanceByKm(distance);
            }

        }

        return "";
    }

    /**
     * @param distance cm
     * @return km
     */
    public static String convertSportDistanceByKm(long distance) {
        // The input is centimetres: 523456 becomes 5.23456 km, printed as "5.23km".
        return decimalFormat2.format((distance * 1f) / 100 / 1000) + "km";
    }

    /**
     * @param distance cm
     * @return m
     */
    public static String convertSportDistanceByM(long distance) {
        // 523456 cm becomes 5234.56 m, printed as "5234.56m".
        return decimalFormat2.format((distance * 1f) / 100) + "m";
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param distance 单位 cm
     * @return 单位 km
     */
    public static String convertDistance(long distance) {
        // Zero short-circuits to "0km" without going through the formatter.
        if (distance == 0)
            return "0" + "km";

        float distancef = (distance * 1.0f / 100) / 1000f;//单位 km

        // Beyond 10000 km the value is shown in ten-thousands with a "w km" suffix. 15,000,000,000
        // cm is 150000 km and prints "15.00w km".
        if (distancef > TEN_THOUSAND) {
            return decimalFormat2.format((distancef) / TEN_THOUSAND) + "w km";
        } else {
            return decimalFormat2.format(distancef) + "km";
        }
    }

    /**
     * @param distance --是cm
     * @return --单位是km
     */
    public static String convertDistanceByWeekly(long distance) {
        if (distance == 0)
            return "0";

        float distancef = (distance * 1.0f / 100) / 1000f;//单位 km

        // The larger unit is picked first. 250,000,000 cm is 2500 km, below 10000, so the K branch
        // prints "2.50K". 50,000 cm prints "0.50".
        float px = distancef / TEN_THOUSAND;

        if (px >= 1) {
            return decimalFormat2.format(px) + "W";
        }

        float qk = distancef / 1000;
        if (qk >= 1) {
            return decimalFormat2.format(qk) + "K";
        }

        return decimalFormat2.format(distancef);
    }

    /**
     * @param distance --是cm
     * @return --单位是km
     */
    public static String convertDistanceByWeekly2(long distance) {
        if (distance == 0)
            return "0";

        double distancef = (distance * 1.0f / 100) / 1000f;//单位 km

        double px = distancef / TEN_THOUSAND;

        if (px >= 1) {
            return decimalFormat2.format(px) + "W";
        }

        double qk = distancef / 1000;
        if (qk >= 1) {
            return decimalFormat2.format(qk) + "K";
        }

        // Below 1000 km up to five decimals are kept with trailing zeros dropped. 123,456 cm gives
        // 1.23456 km and prints "1.23456".
        return decimalFormat5.format(distancef);
    }

    /**
     * @param duration --是s
     * @return --单位是分钟
     */
    public static String convertDurationByWeekly(long duration) {
        if (duration == 0)
            return "0";

        // The input is seconds, converted to minutes. 90 s prints "1.50", and 90,000 s is 1500
        // minutes and prints "1.50K".
        float distancef = (duration * 1.0f) / 60f;

        float px = distancef / TEN_THOUSAND;

        if (px >= 1) {
            return decimalFormat2.format(px) + "W";
        }

        float qk = distancef / 1000;
        if (qk >= 1) {
            return decimalFormat2.format(qk) + "K";
        }

        return decimalFormat2.format(distancef);
    }


    public static String convertDurationByHour(double duration) {
        if (duration == 0) {
            return "0";
        }

        // Seconds become hours. 5400 gives 1.5 and prints "1.50". 3,600,000 gives 1000 hours and
        // prints "1.0K", since the W and K branches use one decimal.
        double min = (duration * 1.0f) / 60;
        double hour = min / 60;

        double px = hour / TEN_THOUSAND;

        if (px >= 1) {
            return decimalFormat.format(px) + "W";
        }

        double qk = hour / 1000;
        if (qk >= 1) {
            return decimalFormat.format(qk) + "K";
        }

        return decimalFormat2.format(hour);
    }

    /**
     * @param kcal --是kcal
     * @return --单位是kcal
     */
    public static String convertKcalByWeekly(long kcal) {
        // 25,000 kcal prints "2.50W", 1500 prints "1.50K" and 999 prints "999" with no decimals.
        float px = kcal * 1f / TEN_THOUSAND;

        if (px >= 1) {
            return decimalFormat2.format(px) + "W";
        }

        float qk = kcal * 1f / 1000;
        if (qk >= 1) {
            return decimalFormat2.format(qk) + "K";
        }

        return String.valueOf(kcal);
    }

    /**
     * 小数点后一位
     *
     * @param memberCount
     * @return
     */
    public static String convertMemberByW(long memberCount) {
        if (memberCount < TEN_THOUSAND) {
            // Below 10000 the exact number is followed by the first unit string. From 10000 on,
            // the second unit string follows the same whole-or-one-decimal rule as
            // convertCountByW.
            return memberCount + GlobalContext.getInstance().getContext().getString(R.string.my_team_item_count_unit1);
        }

        long bytTenThousand = memberCount % TEN_THOUSAND;

        if (bytTenThousand < ONE_THOUSAND) {
            return memberCount / TEN_THOUSAND + GlobalContext.getInstance().getContext().getString(R.string.my_team_item_count_unit2);
        } else {
            return decimalFormat.format((memberCount * 1f) / TEN_THOUSAND) + GlobalContext.getInstance().getContext().getString(R.string.my_team_item_count_unit2);
        }
    }

    /**
     * 多久前发布
     *
     * @param publishTime
     * @return
     */
    public static String convertPublishTime(long publishTime) {
        long currentTimeMillis = System.currentTimeMillis();

        // Non-positive timestamps are treated as unknown and get the first fixed string.
        if (publishTime <= 0) {
            return GlobalContext.getInstance().getContext().getString(R.string.publish_time1);
        }

        // A timestamp in the future gives a negative difference, which falls into the
        // under-a-minute branch.
        long elapsedRealtime = currentTimeMillis - publishTime;

        if (elapsedRealtime < MINUTE_MILLIS) {
            return GlobalContext.getInstance().getContext().getString(R.string.publish_time2);
        }

        if (elapsedRealtime < HOUR_MILLIS) {
            // Whole minutes are shown, truncated. 150,000 ms elapsed gives 2.
            return elapsedRealtime / MINUTE_MILLIS + GlobalContext.getInstance().getContext().getString(R.string.publish_time3);
        }

        // One Calendar is reused. Today's year and day-of-year are captured before setTimeInMillis
        // overwrites them with the publish time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentday = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(publishTime);
        int publishDay = calendar.get(Calendar.DAY_OF_YEAR);

        // Items from earlier today show only "HH:mm". Anything older, including the same day in
        // another year, shows "MM-dd HH:mm".
        if (publishDay == currentday && calendar.get(Calendar.YEAR) == currentYear) {
            return SIMPLE_DATE_FORMAT2.format(new Date(publishTime));
        }

        return SIMPLE_DATE_FORMAT.format(new Date(publishTime));
    }

    /**
     * Despite the name this is 1000 ms, one second. DAY_MILLIS is 86,400,000, which still fits in
     * an int.
     */
    public static final int MINUTE_1_MILLIS = 1 * 1000;
    public static final int MINUTE_MILLIS = 1 * 60 * 1000;
    public static final int HOUR_MILLIS = 60 * 60 * 1000;
    public static final int DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Both formats use the device's default locale and time zone.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT2 = new SimpleDateFormat("HH:mm");

    public static Comparator<IReply> comparatorByReplayHot = new Comparator<IReply>() {
        @Override
        public int compare(IReply o1, IReply o2) {
            // Replies sort by like count descending. Equal likes put the larger time first, so
            // newer replies lead.
            int result = new Long(o2.getLikeCount()).compareTo(new Long(o1.getLikeCount()));
            if (result == 0) {
                result = new Long(o2.getTime()).compareTo(new Long(o1.getTime()));
            }

            return result;
        }
    };


    public static Comparator<IComment> comparatorByCommentHot = new Comparator<IComment>() {
        @Override
        public int compare(IComment o1, IComment o2) {
            // Hotness is likes plus comment count, highest first. The cast means every element
            // sorted must be a CommentImp, otherwise ClassCastException is thrown.
            int result = new Long(o2.getLikeCount() + ((CommentImp) o2).getCommentCount()).compareTo(new Long(o1.getLikeCount() + ((CommentImp) o1).getCommentCount()));
            if (result == 0) {
                result = new Long(o2.getTime()).compareTo(new Long(o1.getTime()));
            }

            return result;
        }
    };

    public static Comparator<IReply> comparatorByTime = new Comparator<IReply>() {
        @Override
        public int compare(IReply o1, IReply o2) {
            // Newest first, comparing times in descending order.
            return new Long(o2.getTime()).compareTo(new Long(o1.getTime()));
        }
    };

    public static int getNavigationBarHeight(Context context) {
        // The framework height resource is read only when a navigation bar is judged present.
        // Otherwise, or when the resource is missing, 0 is returned.
        if (hasFictitious(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            //获取NavigationBar的高度
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }

        return 0;
    }

    public static boolean hasFictitious(Context context) {
        Resources rs = context.getResources();
        // The framework's own boolean resource is consulted when it exists.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNavigationBar = rs.getBoolean(id);
            String navBarOverride = getNavBarOverride();
            // A system property can override the resource value: "1" means no on-screen bar and
            // "0" forces one. Any other value keeps the resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
            return hasNavigationBar;
        }
        // Without the resource, a device lacking a permanent menu key is assumed to show an
        // on-screen bar.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * 判断虚拟按键栏是否重写
     *
     * @return
     */
    @SuppressLint("PrivateApi")
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is not public API, so it is reached by reflection. Any failure,
                // including its absence, leaves null and the resource value stands.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    public static boolean isTouchViewRect(MotionEvent event, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Raw coordinates are screen-relative, matching the global visible rect, so this works
        // across nested parents.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public static boolean isTouchRect(MotionEvent event, Rect rect) {
        // The rect must already be in screen coordinates because it is compared with raw event
        // coordinates.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public static String convertDuration(long duration) {
        // The input is milliseconds. 3,725,000 ms is 3725 s and prints "01:02:05", while 125,000
        // ms prints "02:05" because the hours field is dropped at zero.
        int durationInt = (int) (duration / 1000);
        int seconds = durationInt % 60;
        int minutes = (durationInt / 60) % 60;
        int hours = durationInt / 3600;
        if (hours > 0) {
            return new Formatter().format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return new Formatter().format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String sportNoteDuration(long duration) {
        // The input here is seconds, and all three fields are always printed. 59 gives "00:00:59".
        int durationInt = (int) duration;
        int seconds = durationInt % 60;
        int minutes = (durationInt / 60) % 60;
        int hours = durationInt / 3600;
        return new Formatter().format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static SimpleDateFormat simpleDateFormatByWeekStart = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat simpleDateFormatByWeekEnd = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat simpleDateFormatByWeekDetail = new SimpleDateFormat("MM/dd");


    public static String parserDate(String dateStr, SimpleDateFormat simpleDateFormat) {
        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                // Input is always parsed with the "yyyy-MM-dd HH:mm:ss" formatter. The argument
                // formatter only shapes the output.
                date = Tools.simpleDateFormat.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // An empty or unparsable string formats the current time instead of failing.
        return simpleDateFormat.format(date == null ? new Date() : date);
    }

    public static SimpleDateFormat simpleDateFormatByEvent = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public static String convertNoticeTime(String time) {
        String noticeTime = "";
        if (!TextUtils.isEmpty(time)) {
            try {
                // Converts "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd HH:mm". Empty or unparsable input
                // yields "".
                noticeTime = simpleDateFormat2.format(Tools.simpleDateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return noticeTime;
    }


    public static String getAssetsJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, so line breaks vanish. On an IOException
                // the text read so far, possibly empty, is returned.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeCloseable(bf);
        }
        return stringBuilder.toString();
    }


    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Read from the framework dimension resource. 0 is returned when it cannot be found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }

        return height;
    }

    public static int getColorById(View view, int id) {
        return view.getContext().getResources().getColor(id);
    }

    public static float getDimensionPixel(Context context, int id) {
        // The framework rounds the dimension to whole pixels, and that int is then widened to
        // float.
        return context.getResources().getDimensionPixelSize(id);
    }

    private static void writeConcatText(File fPath, String[] paths) {
        // The list file is recreated on each call so it holds only the given paths.
        if (fPath.exists()) {
            fPath.delete();
        }
        BufferedWriter writer = null;
        try {
            fPath.createNewFile();
            writer = new BufferedWriter(new FileWriter(fPath));
            for (String path : paths) {
                // Each entry uses the FFmpeg concat list syntax, one "file 'path'" line per input,
                // in array order, which sets the join order.
                writer.write("file '" + path + "'");
                writer.newLine();
            }

            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String[] generateConcatCommand(Context context, String[] paths) {
        // The list and the output share a fixed "concat" folder in the external cache, so each
        // call overwrites the same two files.
        File concatDir = new File(context.getExternalCacheDir(), "concat");
        if (!concatDir.exists()) {
            concatDir.mkdirs();
        }

        File fPath = new File(concatDir, "concat.txt");

        writeConcatText(fPath, paths);

        File outFile = new File(concatDir, "concat.mp4");

        if (outFile.exists()) {
            outFile.delete();
        }

        try {
            outFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogUtils.d("generateConcatCommand : " + Arrays.toString(paths));

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.append("-f");
        cmdlist.append("concat");
        // "-safe 0" lets the list contain absolute paths. "-c copy" joins streams without
        // re-encoding, so inputs need matching codec parameters.
        cmdlist.append("-safe");
        cmdlist.append("0");
        cmdlist.append("-i");
        cmdlist.append(fPath.getAbsolutePath());
        cmdlist.append("-c");
        cmdlist.append("copy");
        cmdlist.append(outFile.getAbsolutePath());

        return cmdlist.build();
    }

    public static String[] generateFrameCommand(String path, String cachePath) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-f");
        cmdlist.append("image2");
        cmdlist.append("-r");
        cmdlist.append("1");
        cmdlist.append("-q:v");
        cmdlist.append("10");
        cmdlist.append("-s");
        cmdlist.append("192*192");
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        // Frames are written as five-digit numbered JPEGs, 00001.jpg, 00002.jpg and so on, in
        // cachePath. "-r 1" produces about one image per second of video.
        cmdlist.append(cachePath + File.separator + "%05d.jpg");

        return cmdlist.build();
    }

    public static String[] generateClipCommand(String path, int start, int end, String outFile) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        // Putting "-ss" before "-i" makes FFmpeg seek in the input before decoding. Both numbers
        // are written as whole seconds.
        cmdlist.append("-ss");
        cmdlist.append(String.valueOf(start));
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-t");
        cmdlist.append(String.valueOf(end));
        cmdlist.append(outFile);

        return cmdlist.build();
    }


    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        // Stops at the first permission not granted. An empty array returns true.
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static CharSequence fromHtml(String content, int version) {
        // From Android N the flags argument is passed through. On older versions it is ignored and
        // the single-argument fromHtml is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, version);
        } else {
            return Html.fromHtml(content);
        }
    }

    public static boolean isEmpty(Collection collection) {
        // Null-safe: a null collection counts as empty.
        if (collection == null) {
            return true;
        }

        return collection.isEmpty();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the full display including system bars, unlike getMetrics, which
        // excludes them.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static String segmentedImageAddress(String urls, String url) {
        return urls;
    }

}
