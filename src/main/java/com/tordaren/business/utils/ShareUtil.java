/*
 * Shows a share sheet anchored to the bottom of the screen. It sends a title, text, link or image
 * to social platforms through ShareSDK, or saves an image into the device gallery. The short
 * dialog overloads all funnel into the ten-argument share, which chooses the visible rows and
 * wires each row to a shareToX helper or to savePicture. shareTo does the same dispatch without
 * any UI, keyed by the Type_ constants. Each platform helper picks its branch by the same
 * precedence: a non-empty link first, then an image, then plain text. A "http" prefix decides
 * whether an image is passed as a URL or as a local path. Outcomes reach the caller through the
 * PlatformActionListener it supplies.
 */
package com.tordaren.business.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tordaren.business.R;
import com.tordaren.library.common.util.FileTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareUtil {

    /**
     * These values select targets for shareTo. Type_Picture and Type_Roozym also come back as the
     * second onComplete argument, and a failed save reports -1. The dialog's own type argument is
     * a separate 0/1/2 layout mode, not one of these.
     */
    public static final int Type_Picture = 1;
    public static final int Type_Roozym = 2;
    public static final int Type_Wechat = 3;
    public static final int Type_WechatMoments = 4;
    public static final int Type_QQ = 5;
    public static final int Type_QZone = 6;
    public static final int Type_SinaWeibo = 7;
    public static final int Type_Facebook = 8;


    private ShareUtil() {
    }

    /**
     * Only this overload drops an empty imagePath. All three short forms open the dialog in layout
     * mode 0 with no content, link or icon, so a platform helper takes its image branch whenever
     * imagePath is set.
     */
    public static void share(final Context context, final String title, final String imagePath,
                             PlatformActionListener callback) {
        if (TextUtils.isEmpty(imagePath))
            return;
        share(context, title, "", 0, "", "", imagePath, true, callback, null);
    }

    public static void share(final Context context, final String title, final String imagePath,
                             final PlatformActionListener callback, final DialogInterface.OnCancelListener l) {
        share(context, title, "", 0, "", "", imagePath, true, callback, l);
    }

    public static void share(final Context context, final String title, final String imagePath,
                             boolean cancelable, final PlatformActionListener callback, final DialogInterface.OnCancelListener l) {
        share(context, title, "", 0, "", "", imagePath, cancelable, callback, l);
    }

    /**
     * Returns without a dialog only when link, image and content are all empty; a title or icon
     * alone is not enough.
     */
    public static void share(final Context context, final String title, final String content,
                             final int type, final String mUrl, final String iconPath, final String imagePath,
                             PlatformActionListener callback, final DialogInterface.OnCancelListener l) {
        if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(content))
            return;
        share(context, title, content, type, mUrl, iconPath, imagePath, true, callback, l);
    }

    /**
     * Returns as soon as the dialog is wired. The result arrives later on callback when a row is
     * tapped, or on l when the dialog is cancelled while cancelable.
     */
    public static void share(final Context context, final String title, final String content,
                             final int type, final String mUrl, final String iconPath, final String imagePath,
                             boolean cancelable, final PlatformActionListener callback, final DialogInterface.OnCancelListener l) {
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown. In the reverse order, that layout would replace dialog_info_share.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        dialog.show();
        dialog.setCancelable(cancelable);
        if (l != null)
            dialog.setOnCancelListener(l);
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_info_share);
        window.setWindowAnimations(R.style.PopupAnimation);
        // Full width plus bottom gravity pins the sheet along the bottom edge.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        // Mode 0 shows the platform rows, save and more, and hides hy_roozym. Mode 1 swaps save
        // for hy_roozym. Mode 2 hides the platforms, save and hy_roozym but leaves hy_other_more
        // as laid out. Any other value keeps the layout's defaults.
        if (type == 0) { //share picture
            window.findViewById(R.id.ll_ohter).setVisibility(View.VISIBLE);
            window.findViewById(R.id.hy_roozym).setVisibility(View.GONE);
            window.findViewById(R.id.ll_save).setVisibility(View.VISIBLE);
            window.findViewById(R.id.hy_other_more).setVisibility(View.VISIBLE);
        } else if (type == 1) {
            window.findViewById(R.id.ll_ohter).setVisibility(View.VISIBLE);
            window.findViewById(R.id.hy_roozym).setVisibility(View.VISIBLE);
            window.findViewById(R.id.ll_save).setVisibility(View.GONE);
            window.findViewById(R.id.hy_other_more).setVisibility(View.VISIBLE);
        } else if (type == 2) {
            //不显示平台布局
            window.findViewById(R.id.ll_ohter).setVisibility(View.GONE);
            window.findViewById(R.id.hy_roozym).setVisibility(View.GONE);
            window.findViewById(R.id.ll_save).setVisibility(View.GONE);
        }

        // Saving reports through onComplete even on failure: Type_Picture on success, -1
        // otherwise. This matches what shareTo sends for Type_Picture.
        window.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savePicture(context, imagePath)) {
                    dialog.dismiss();
                    callback.onComplete(null, Type_Picture, null);
                } else {
                    dialog.dismiss();
                    callback.onComplete(null, -1, null);
                }
            }
        });

        // Each platform row starts the SDK share first, then dismisses. The outcome arrives later
        // through callback, which the helper registers on the platform.
        window.findViewById(R.id.ll_pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatMoments(title, content, mUrl, iconPath, imagePath, callback);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(title, content, mUrl, iconPath, imagePath, callback);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeibo(title, content, mUrl, iconPath, imagePath, callback);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ(title, content, mUrl, iconPath, imagePath, callback);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.ll_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQzone(title, content, mUrl, iconPath, imagePath, callback);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.ll_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook(title, content, mUrl, iconPath, imagePath, callback);
                dialog.dismiss();
            }
        });

        // No share happens here; the row only reports Type_Roozym so the caller can act on it.
        window.findViewById(R.id.hy_roozym).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onComplete(null, Type_Roozym, null);
            }
        });

        // dismiss() does not fire an OnCancelListener, so this button reports through
        // callback.onCancel, with a null platform and action 0, instead of through l.
        window.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onCancel(null, 0);
            }
        });

    }

    /**
     * QQ分享
     *
     * @param title         标题
     * @param content       内容
     * @param mUrl          链接地址
     * @param imagePath     图片路径
     * @param iconPath
     * @param PlatformListener 分享/登录成功的回调
     */
    public static void shareToQQ(String title, String content, String mUrl, String iconPath,
                                 String imagePath, PlatformActionListener PlatformListener) {
        // For a link, iconPath supplies the thumbnail and content doubles as the site name. Like
        // every image here, iconPath is read as a URL when it starts with "http" and as a local
        // path otherwise.
        Platform.ShareParams sp = new Platform.ShareParams();
        Log.i("dk_authorize", "shareToQQ->title:" + title);
        Log.i("dk_authorize", "shareToQQ->content:" + content);
        Log.i("dk_authorize", "shareToQQ->mUrl:" + mUrl);
        Log.i("dk_authorize", "shareToQQ->imagePath:" + imagePath);
        Log.i("dk_authorize", "shareToQQ->iconPath:" + iconPath);

        // BypassApproval is false for link and image shares and true only for text. It is applied
        // through setPlatformDevInfo before getPlatform and share.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("BypassApproval", false);
        if (!TextUtils.isEmpty(mUrl)) { //分享链接
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(mUrl); // 标题的超链接
            sp.setText(content);
            if (iconPath.startsWith("http"))
                sp.setImageUrl(iconPath);
            else
                sp.setImagePath(iconPath);
            sp.setSite(content);
            sp.setSiteUrl(mUrl);
        } else if (!TextUtils.isEmpty(imagePath)) { //分享图片
            sp.setShareType(Platform.SHARE_IMAGE);
            if (imagePath.startsWith("http"))
                sp.setImageUrl(imagePath);
            else
                sp.setImagePath(imagePath);
        } else { //分享文字
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setText(content);
            sp.setTitle(title);
            hashMap.put("BypassApproval", true);
        }
        ShareSDK.setPlatformDevInfo(QQ.NAME, hashMap);
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(PlatformListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * Maps a platform name, ignoring case, to a code: QQ gives "1", Wechat "0", SinaWeibo "2" and
     * Facebook "6". Any other name, including WechatMoments and QZone, gives null, and a null name
     * throws NullPointerException.
     */
    public static String getPlamTtpe(String PlatformNname) {
        if (PlatformNname.equalsIgnoreCase(QQ.NAME)) {
            return "1";
        } else if (PlatformNname.equalsIgnoreCase(Wechat.NAME)) {
            return "0";
        } else if (PlatformNname.equalsIgnoreCase(SinaWeibo.NAME)) {
            return "2";
        } else if (PlatformNname.equalsIgnoreCase(Facebook.NAME)) {
            return "6";
        }
        return null;
    }

    /**
     * QQ空间分享
     *
     * @param title         标题
     * @param content       内容
     * @param mUrl          链接地址
     * @param imagePath     图片路径
     * @param iconPath
     * @param PlatformListener 分享/登录成功的回调
     */
    public static void shareToQzone(String title, String content, String mUrl, String iconPath,
                                    String imagePath, PlatformActionListener PlatformListener) {
        // Same branches as shareToQQ but without the dev-info map; a text share here sets only the
        // text, not the title.
        Platform.ShareParams sp = new Platform.ShareParams();
        Log.i("dk_authorize", "shareToQzone->title:" + title);
        Log.i("dk_authorize", "shareToQzone->content:" + content);
        Log.i("dk_authorize", "shareToQzone->mUrl:" + mUrl);
        Log.i("dk_authorize", "shareToQzone->imagePath:" + imagePath);
        Log.i("dk_authorize", "shareToQzone->iconPath:" + iconPath);

        if (!TextUtils.isEmpty(mUrl)) { //分享链接
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(mUrl); // 标题的超链接
            sp.setText(content);
            if (iconPath.startsWith("http"))
                sp.setImageUrl(iconPath);
            else
                sp.setImagePath(iconPath);
            sp.setSite(content);
            sp.setSiteUrl(mUrl);
        } else if (!TextUtils.isEmpty(imagePath)) { //分享图片
            sp.setShareType(Platform.SHARE_IMAGE);
            if (imagePath.startsWith("http"))
                sp.setImageUrl(imagePath);
            else
                sp.setImagePath(imagePath);
        } else { //分享文字
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setText(content);
        }
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(PlatformListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * 微信好友分享
     *
     * @param title         标题
     * @param content       内容
     * @param mUrl          链接地址
     * @param imagePath     图片路径
     * @param iconPath
     * @param PlatformListener 分享/登录成功的回调
     */
    public static void shareToWechat(String title, String content, String mUrl, String iconPath,
                                     String imagePath, PlatformActionListener PlatformListener) {
        // A Wechat link goes into setUrl rather than the title-link and site fields the QQ helpers
        // fill; the image and text branches match.
        Platform.ShareParams sp = new Platform.ShareParams();
        Log.i("dk_authorize", "shareToWechat->title:" + title);
        Log.i("dk_authorize", "shareToWechat->content:" + content);
        Log.i("dk_authorize", "shareToWechat->mUrl:" + mUrl);
        Log.i("dk_authorize", "shareToWechat->imagePath:" + imagePath);
        Log.i("dk_authorize", "shareToWechat->iconPath:" + iconPath);

        if (!TextUtils.isEmpty(mUrl)) { //分享链接
            sp.setShareType(Platform.SHARE_WEBPAGE); // 链接形式
            sp.setTitle(title);
            sp.setUrl(mUrl);
            sp.setText(content);
            if (iconPath.startsWith("http"))
                sp.setImageUrl(iconPath);
            else
                sp.setImagePath(iconPath);
        } else if (!TextUtils.isEmpty(imagePath)) { //分享图片
            sp.setShareType(Platform.SHARE_IMAGE);
            if (imagePath.startsWith("http"))
                sp.setImageUrl(imagePath);
            else
                sp.setImagePath(imagePath);
        } else { //分享文字
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setText(content);
        }
        Platform qzone = ShareSDK.getPlatform(Wechat.NAME);
        qzone.setPlatformActionListener(PlatformListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * 微信朋友圈分享
     *
     * @param title         标题
     * @param content       内容
     * @param mUrl          链接地址
     * @param imagePath     图片路径
     * @param iconPath
     * @param PlatformListener 分享/登录成功的回调
     */
    public static void shareToWechatMoments(String title, String content, String mUrl, String iconPath,
                                            String imagePath, PlatformActionListener PlatformListener) {
        // Identical to shareToWechat apart from the WechatMoments platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        Log.i("dk_authorize", "shareToWechatMoments->title:" + title);
        Log.i("dk_authorize", "shareToWechatMoments->content:" + content);
        Log.i("dk_authorize", "shareToWechatMoments->mUrl:" + mUrl);
        Log.i("dk_authorize", "shareToWechatMoments->imagePath:" + imagePath);
        Log.i("dk_authorize", "shareToWechatMoments->iconPath:" + iconPath);

        if (!TextUtils.isEmpty(mUrl)) { //分享链接
            sp.setShareType(Platform.SHARE_WEBPAGE);  // 链接形式
            sp.setTitle(title);
            sp.setUrl(mUrl);
            sp.setText(content);
            if (iconPath.startsWith("http"))
                sp.setImageUrl(iconPath);
            else
                sp.setImagePath(iconPath);
        } else if (!TextUtils.isEmpty(imagePath)) { //分享图片
            sp.setShareType(Platform.SHARE_IMAGE);
            if (imagePath.startsWith("http"))
                sp.setImageUrl(imagePath);
            else
                sp.setImagePath(imagePath);
        } else { //分享文字
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setText(content);
        }
        Platform qzone = ShareSDK.getPlatform(WechatMoments.NAME);
        qzone.setPlatformActionListener(PlatformListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * 新浪微博分享
     *
     * @param title         标题
     * @param content       内容
     * @param mUrl          链接地址
     * @param imagePath     图片路径
     * @param iconPath
     * @param PlatformListener 分享/登录成功的回调
     */
    public static void shareToWeibo(String title, String content, String mUrl, String iconPath,
                                    String imagePath, PlatformActionListener PlatformListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Log.i("dk_authorize", "shareToWeibo->title:" + title);
        Log.i("dk_authorize", "shareToWeibo->content:" + content);
        Log.i("dk_authorize", "shareToWeibo->mUrl:" + mUrl);
        Log.i("dk_authorize", "shareToWeibo->imagePath:" + imagePath);
        Log.i("dk_authorize", "shareToWeibo->iconPath:" + iconPath);

        if (!TextUtils.isEmpty(mUrl)) { //分享链接
            // The link branch folds everything into one text built from these three resource
            // strings.
            String shareTag = GlobalContext.getInstance().getContext().getResources().getString(R.string.hy_share_weibo_title_tag);
            String shareAdd = GlobalContext.getInstance().getContext().getResources().getString(R.string.hy_share_weibo_title_add);
            String sportTag = GlobalContext.getInstance().getContext().getResources().getString(R.string.hy_share_sport_tag);
            // 拼接文案
            String shareText = (title.contains(shareTag) ? title : shareAdd + title.replace(sportTag, "@" + sportTag) + ", " + content)
                    + ", " + mUrl + (title.contains(sportTag) ? "" : " (@" + sportTag + ")");
            sp.setText(shareText);

            // 查询到有图片时显示图片，没有图片显示app_logo
            sp.setShareType(Platform.SHARE_IMAGE);
            if (title.contains(sportTag)) {
                if (imagePath.startsWith("http"))
                    sp.setImageUrl(imagePath);
                else
                    sp.setImagePath(imagePath);
            } else if (!iconPath.contains("roozym_logo.png")) {
                if (iconPath.startsWith("http"))
                    sp.setImageUrl(iconPath);
                else
                    sp.setImagePath(iconPath);
            }
        } else if (!TextUtils.isEmpty(imagePath)) { //分享图片
            sp.setShareType(Platform.SHARE_IMAGE);
            if (imagePath.startsWith("http"))
                sp.setImageUrl(imagePath);
            else
                sp.setImagePath(imagePath);
        } else { //分享文字
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setText(content);
        }
        Platform qzone = ShareSDK.getPlatform(SinaWeibo.NAME);
        qzone.setPlatformActionListener(PlatformListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * FaceBook分享
     *
     * @param title         标题
     * @param content       内容
     * @param mUrl          链接地址
     * @param imagePath     图片路径
     * @param iconPath
     * @param PlatformListener 分享/登录成功的回调
     */
    public static void shareToFacebook(String title, String content, String mUrl, String iconPath,
                                       String imagePath, PlatformActionListener PlatformListener) {
        // Uses Facebook.ShareParams but otherwise follows the same branches as shareToWechat.
        Facebook.ShareParams sp = new Facebook.ShareParams();
        Log.i("dk_authorize", "shareToFacebook->title:" + title);
        Log.i("dk_authorize", "shareToFacebook->content:" + content);
        Log.i("dk_authorize", "shareToFacebook->mUrl:" + mUrl);
        Log.i("dk_authorize", "shareToFacebook->imagePath:" + imagePath);
        Log.i("dk_authorize", "shareToFacebook->iconPath:" + iconPath);

        if (!TextUtils.isEmpty(mUrl)) { //分享链接
            sp.setShareType(Platform.SHARE_WEBPAGE); // 链接形式
            sp.setTitle(title);
            sp.setUrl(mUrl);
            sp.setText(content);
            if (iconPath.startsWith("http"))
                sp.setImageUrl(iconPath);
            else
                sp.setImagePath(iconPath);
        } else if (!TextUtils.isEmpty(imagePath)) { //分享图片
            sp.setShareType(Platform.SHARE_IMAGE);
            if (imagePath.startsWith("http"))
                sp.setImageUrl(imagePath);
            else
                sp.setImagePath(imagePath);
        } else { //分享文字
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setText(content);
        }
        Platform qzone = ShareSDK.getPlatform(Facebook.NAME);
        qzone.setPlatformActionListener(PlatformListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * 各个平台的分享
     *
     * @param shateType     分享的平台
     * @param content       容
     * @param url           链接地址
     * @param iconPath      图标地址
     * @param imagePath     图片路径
     * @param PlatformListener 分享/登录成功的回调
     */
    public static void shareTo(int shateType, final Context context, final String title,
                               final String content, final String url, final String iconPath,
                               final String imagePath, PlatformActionListener PlatformListener) {
        // Dispatches without a dialog. Type_Picture reports shateType or its negative (-1),
        // depending on the save. Type_Roozym reports itself with no SDK call. An unknown type does
        // nothing and never calls the listener.
        switch ((shateType)) {
            case Type_Picture:
                if (savePicture(context, imagePath)) {
                    PlatformListener.onComplete(null, shateType, null);
                } else {
                    PlatformListener.onComplete(null, -shateType, null);
                }
                break;
            case Type_Roozym:
                PlatformListener.onComplete(null, shateType, null);
                break;
            case Type_Wechat:
                shareToWechat(title, content, url, iconPath, imagePath, PlatformListener);
                break;
            case Type_WechatMoments:
                shareToWechatMoments(title, content, url, iconPath, imagePath, PlatformListener);
                break;
            case Type_QQ:
                shareToQQ(title, content, url, iconPath, imagePath, PlatformListener);
                break;
            case Type_QZone:
                shareToQzone(title, content, url, iconPath, imagePath, PlatformListener);
                break;
            case Type_SinaWeibo:
                shareToWeibo(title, content, url, iconPath, imagePath, PlatformListener);
                break;
            case Type_Facebook:
                shareToFacebook(title, content, url, iconPath, imagePath, PlatformListener);
                break;
        }
    }

    /**
     * Copies the bytes at path into FileTools' save directory under a name taken from the
     * millisecond clock; a reading of 12345 gives 12345.png. Returns false only when the bytes
     * cannot be loaded or written.
     */
    private static boolean savePicture(Context context, String path) {
        String saveDir = FileTools.getSavePicPath();
        String filename = System.currentTimeMillis() + ".png";
        byte[] data = FileTools.loadFile(path);
        String filepath = saveDir + "/" + filename;
        File savedFile = null;
        if (data != null) {
            savedFile = saveFile(filepath, data);
        }
        if (savedFile == null) {
            return false;
        }
        try {
            // insertImage registers the image in the media store. Its FileNotFoundException is
            // printed and swallowed, so true is still returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    savedFile.getAbsolutePath(), filename, context.getString(R.string.app_name));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知图库更新
        File file = new File(savedFile.getPath());
        Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);
        return true;
    }

    /**
     * 保存图片
     */
    private static File saveFile(String filepath, byte[] b) {
        // Any existing file at filepath is replaced. null comes back when b is null or when
        // writing throws.
        File file = null;
        if (b != null) {
            FileOutputStream outputStream = null;
            try {
                file = new File(filepath);
                if (file.exists())
                    file.delete();
                outputStream = new FileOutputStream(file);
                outputStream.write(b, 0, b.length);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                file = null;
            }
        }
        return file;
    }
}
