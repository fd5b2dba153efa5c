/*
 * Registers the community share callback and turns a shared object plus a rendered view into a
 * platform share. In the first onShare path, the object's type picks a title, text, icon and
 * dialog type. The view is then saved as an image and uploaded by QiNiuManager on Tools.POOL.
 * ShareUrlRepository turns the image URL into a share link, and only then does gotoShareDialog
 * post ShareUtil.share. Results come back as toasts, a publish screen or a bonus request keyed by
 * platform. The single instance also exposes sport intensity values, with defaults when the
 * inherited model field is null.
 */
package com.tordaren.sport.rujun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.source.ShareUrlRepository;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.app.publish.PublishActivity;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.OfficialEvent;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuManager;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuResult;
import com.tordaren.sport.rujun.community.widget.ShareDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MControlProvider extends BaseControlProvider {

    String TAG = MControlProvider.class.getSimpleName();


    /**
     * Volatile so the double-checked lazy init in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile MControlProvider instance;

    /**
     * Checks once without the lock for the fast path, then again under the class lock, so two
     * racing threads create only one instance.
     */
    public static MControlProvider getInstance() {
        if (instance == null) {
            synchronized (MControlProvider.class) {
                if (instance == null) {
                    instance = new MControlProvider();
                }
            }
        }
        return instance;
    }

    /**
     * The service calls this on every start command, and shares are only handled after it runs; it
     * hands CommunityManager a callback whose two onShare overloads handle the initial share and
     * the item picked in ShareDialog.
     */
    public void startCommand() {

        CommunityManager.getInstance().setOnShareCallback(new CommunityManager.OnShareCallback() {
            @Override
            public void onShare(Context context, View inflate, Object share) {
                IUser user = CommunityManager.getCurrentUser();
                // Titles need the user's name and the upload needs the user id, so without a
                // current user the share is dropped silently.
                if (user == null) return;
                String title = "", content = "", iconPath = "";
                // type is passed to ShareUtil.share as dlgType: 1 for team and official events, 2
                // for dynamics and weeklies, and 0 for any other object or a null share.
                int type = 0;
                if (share != null) {

                    if (share instanceof ITeamEvents) {
                        type = 1;
                        ITeamEvents iTeamEvents = (ITeamEvents) share;

                        // The title format takes the user name and topic; the content takes start
                        // and stop times reformatted with Tools.simpleDateFormatByEvent, then
                        // location and join count in that order, so the string resource must take
                        // four placeholders in that order.
                        title = String.format(mContext.getString(R.string.hy_team_events_share_title), user.getName(), iTeamEvents.getTopic());

                        content = String.format(mContext.getString(R.string.hy_team_events_share_content)
                                , Tools.parserDate(iTeamEvents.getStartTimeStr(), Tools.simpleDateFormatByEvent)
                                , Tools.parserDate(iTeamEvents.getStopTimeStr(), Tools.simpleDateFormatByEvent)
                                , iTeamEvents.getLocationSrt()
                                , iTeamEvents.getJoinCount());
                        // An empty cover leaves iconPath blank, so the fallback logo set below is
                        // used.
                        if (!TextUtils.isEmpty(iTeamEvents.getCover())) {
                            iconPath = iTeamEvents.getCover();
                        }
                    } else if (share instanceof OfficialEvent) {
                        //官方活动通知
                        type = 1;
                        OfficialEvent officialEvent = (OfficialEvent) share;

                        title = mContext.getString(R.string.hy_official_event_share_title, officialEvent.getTopic());
                        content = mContext.getString(R.string.hy_official_event_share_content);
                        if (!TextUtils.isEmpty(officialEvent.getCover())) {
                            iconPath = officialEvent.getCover();
                        }
                    } else if (share instanceof BaseTeamInfo) {

                        // Team invites skip the screenshot and upload: they go straight to the
                        // dialog with type 2 and an empty URL, icon and image path, and the return
                        // keeps the upload code below from running.
                        BaseTeamInfo teamInfo = (BaseTeamInfo) share;
                        String inviteCode = teamInfo.getInviteCode();
                        // With no invite code the two-argument text is used; otherwise the code is
                        // passed as a third argument.
                        if (TextUtils.isEmpty(inviteCode))
                            content = context.getString(R.string.share_team_invite, user.getName(), teamInfo.getTeamName());
                        else
                            content = context.getString(R.string.share_team_invite_with_code, user.getName(), teamInfo.getTeamName(), inviteCode);

                        title = mContext.getString(R.string.app_name);

                        gotoShareDialog(context, title, content, 2, "", "", "", share);
                        return;
                    } else if (share instanceof DynamicResponse) {
                        type = 2;
                        DynamicResponse response = (DynamicResponse) share;

                        title = user.getName() + " "
                                + mContext.getString(R.string.hy_share_weibo_title_tag)
                        ;

                        content = response.getContent();
                        // The first material's URL becomes the icon; a null or empty list leaves
                        // the fallback logo.
                        ArrayList<Material> materialList = response.getMaterialList();
                        if (materialList != null && materialList.size() != 0)
                            iconPath = materialList.get(0).getUrl();
                    } else if (share instanceof TeamWeekly) {
                        // Weekly reports only set the dialog type; title and content stay empty.
                        type = 2;
                    }
                    HYLog.i(TAG,"obj = "+share.getClass().getName());
                }

                // The passed view is rendered to an image file whose path is both the local share
                // image and the upload source; this also happens for a null share.
                String sharePath = ScreenShootUtils.saveViewToBitmap(inflate);
                if (TextUtils.isEmpty(iconPath)) {
                    iconPath = "http://qn.tordaren.net/app/roozym_logo.png";
                }
                HYLog.i(TAG, "type = " + type);
                HYLog.i(TAG, "title = " + title + "\ncontent = " + content + "\nsharePath = " + sharePath + "\niconPath = " + iconPath);
                //上传到图床
                Material material = new Material(sharePath, MaterialType.IMG);
                // Copies into final locals so the lambda and the anonymous callback can capture
                // them.
                String finalTitle = title;
                String finalContent = content;
                final int finalType = type;
                String finalIconPath = iconPath;
                // Upload and link lookup run on the pool rather than the calling thread because
                // uploadSync is synchronous.
                Tools.POOL.execute(() -> {
                    QiNiuResult result = QiNiuManager.uploadSync(material, CommunityManager.getCurrentUser().getUserIdByI());
                    // A null upload result ends the flow with no dialog and no toast.
                    if (result != null) {
                        // The returned key is appended to the configured base URL to form the
                        // image URL, which is then exchanged for a share link; C.BASE_URL is
                        // prefixed to that link before the dialog opens.
                        material.setRealUrl(CommunityManager.Config.Niu7.BASE_URL + result.getKey());
                        ShareUrlRepository.getInstance().getShareUrl(material.getRealUrl(), new DataSource.DataSourceCallback<String>() {

                            @Override
                            public void onSuccess(String url) {
                                gotoShareDialog(context, finalTitle, finalContent, finalType, C.BASE_URL + url, finalIconPath, sharePath, share);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                HYLog.d(TAG, "getShareUrl onFail errMsg: " + errMsg);
                                ToastUtil.showNegativeToast(context, context.getString(R.string.hy_ssdk_oks_share_failed));
                            }
                        });

                    }
                });
            }

            @Override
            public void onShare(Context context, ShareDialog.Item item, Object share, View inflate) {
                // Save-picture items screenshot the whole activity and compress it to savePic.jpg
                // in the external cache, overwriting that fixed name each time; non-Activity
                // contexts skip this.
                if (item.textResId == R.string.share_text_savepic) {
                    if (context instanceof Activity) {
                        Bitmap bitmap = Tools.screenshot((Activity) context);
                        File output = new File(context.getExternalCacheDir(), "savePic.jpg");
                        Tools.compressJpeg(bitmap, output);
                        HYLog.d(TAG, "分享图 : " + output.getAbsolutePath());
                    }
                }
                IUser user = CommunityManager.getCurrentUser();
                if (user == null) return;
                if (share != null) {
                    String content = "";
                    // Only team events picked with the in-app target open PublishActivity, with
                    // the same mode 2 that onComplete uses.
                    if (share instanceof ITeamEvents && item.textResId == R.string.share_text_roozym) {
                        PublishActivity.startActivity(context, (ITeamEvents) share, 2);
                    } else if (share instanceof BaseTeamInfo) {
                        BaseTeamInfo teamInfo = (BaseTeamInfo) share;
                        String inviteCode = teamInfo.getInviteCode();
                        if (TextUtils.isEmpty(inviteCode))
                            content = context.getString(R.string.share_team_invite, user.getName(), teamInfo.getTeamName());
                        else
                            content = context.getString(R.string.share_team_invite_with_code, user.getName(), teamInfo.getTeamName(), inviteCode);
                    }
                    // The feedback toast names the shared object's class and the chosen target's
                    // label.
                    ToastImp.makeText(context, share.getClass().getSimpleName() + " 分享到 > " + context.getString(item.textResId), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }


    @Override
    public void initialization(Context context) {
        super.initialization(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwarded to the inherited navigation model; does nothing when it is null.
     */
    public void requestSportIntensity() {
        if (gtNavigationModel != null) {
            gtNavigationModel.requestSportIntensity();
        }
    }

    /**
     * Falls back to 1 when no model exists.
     */
    public int getSportIntensity() {
        if (gtNavigationModel == null) {
            return 1;
        } else {
            return gtNavigationModel.getSportIntensity();
        }
    }

    /**
     * Falls back to the current time string when no model exists.
     */
    public String getSportIntensityUpdateTime() {
        if (gtNavigationModel == null) {
            return TimeUtil.getCurDateTime();
        }
        return gtNavigationModel.getSportIntensityUpdateTime();
    }

    /**
     * Reinitializes the inherited training model with mContext.
     */
    public void initTrainingModel() {
        if (teamTrainingModel != null)
            teamTrainingModel.initialization(mContext);
    }


    /**
     * 在主线程弹出分享对话框
     */
    public void gotoShareDialog(final Context context, final String title, final String content, final int dlgType, final String mUrl, final String iconPath, final String sharePath, final Object obj) {
        // Handler() binds to the Looper of the calling thread, and the post defers ShareUtil.share
        // to that thread's queue.
        Handler mainHandler = new Handler();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareUtil.share(context, title, content, dlgType, mUrl, iconPath, sharePath, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // A null platform means a local action rather than a platform share: i is
                        // 1 for a saved image, -1 for a failed save, and 2 to open the publish
                        // screen for a team event; other codes do nothing.
                        if (platform == null) {
                            if (i == 1) {
                                ToastUtil.showPositiveToast(context, HYApp.getInstance().getString(R.string.hy_track_save_success));
                            } else if (i == -1) {
                                ToastUtil.showNegativeToast(context, HYApp.getInstance().getString(R.string.hy_setting_save_fail));
                            } else if (i == 2) {
                                if (obj instanceof ITeamEvents)
                                    PublishActivity.startActivity(context, (ITeamEvents) obj, 2);
                            }
                        } else {
                            //分享成功加积分
                            int type = 1;
                            // Bonus type is 3 for QQ, 2 for Sina Weibo, and 1 for WeChat or any
                            // other platform; for example, a WeChat share requests
                            // getBonusForShare(1, context).
                            if (platform.getName().equals(ShareSDKCfg.QQ_NAME)) {
                                type = 3;
                            } else if (platform.getName().equals(ShareSDKCfg.WECHAT_NAME)
                                    || platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME)) {
                                if (platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME))
                                    type = 2;
                                else
                                    type = 1;
                            }
                            BonusRemoteDataSource.getInstance().getBonusForShare(type, context);
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                        // The error toast is posted through a new Handler, so it runs on the
                        // Looper of the thread that delivers onError.
                        Handler mainHandler = new Handler();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showNegativeToast(context, context.getString(R.string.hy_ssdk_oks_share_failed));
                            }
                        });

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // Cancel shows a toast only for local actions or Weibo; other platforms
                        // cancel silently.
                        if (platform == null || ShareSDKCfg.SINAWEIBO_NAME.equals(platform.getName())) {
                            ToastUtil.showNegativeToast(context, context.getString(R.string.hy_ssdk_oks_share_canceled));
                        }
                    }
                }, null);
            }
        });


    }
}
