/*
 * Registers the app with MobSDK, then gives ShareSDK one settings map per sharing platform: WeChat
 * chat, Moments and Favorites, QQ, QZone, Sina Weibo and Facebook. The platform settings take
 * effect only through init's single call to setPlatformDevInfos, so a map that is built but never
 * added to the list has no effect. submitPolicyGrantResult reports to MobSDK that the privacy
 * policy was accepted and only logs the outcome. All state is static, so the class is used without
 * creating instances.
 */
package com.tordaren.business.sharesdk;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tordaren.library.common.util.HYLog;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDKCfg {

    /**
     * Holds the Context from the most recent init call for as long as the class is loaded, so
     * passing an Activity here keeps that Activity referenced.
     */
    private static Context mContext;

    private static String TAG = "ShareSDKCfg";

    /**
     * These platform keys are read from the ShareSDK platform classes once, at class load. Each
     * map in init carries one of them under platformName. The fields are public and not final, so
     * reassigning one after init does not change what was already registered.
     */
    public static String WECHAT_NAME = Wechat.NAME;
    public static String WECHATMOMENTS_NAME = WechatMoments.NAME;
    public static String WECHATFAVORITE_NAME = WechatFavorite.NAME;
    public static String QQ_NAME = QQ.NAME;
    public static String QZONE_NAME = QZone.NAME;
    public static String SINAWEIBO_NAME = SinaWeibo.NAME;
    public static String FACEBOOK_NAME = Facebook.NAME;

    /**
     * Initialises MobSDK with the given key and secret, then builds seven maps and passes them to
     * ShareSDK in one list. Every value is stored as a string, including flags such as Enable and
     * BypassApproval. Only the wechat and qq maps carry Id and SortId, set to "4" and "2".
     */
    public static void init(Context cxt,String appkey, String appSecret) {
        mContext = cxt;

        // This runs before the platform list is built and handed over, so ShareSDK receives the
        // list after MobSDK already has the app key and secret.
        MobSDK.init(cxt,appkey,appSecret);

        HashMap<String, Object> wechat = new HashMap<String, Object>();
        wechat.put("platformName", WECHAT_NAME);//平台类型Wechat.NAME
        wechat.put("Id", "4");//列表项目ID
        wechat.put("SortId", "4");//列表项目的排序Id
        wechat.put("AppId", "YOUR_WECHAT_APP_ID");//微信APPID
        wechat.put("AppSecret", "YOUR_WECHAT_APP_SECRET");//微信AppSecret
        // userName, path, WithShareTicket and MiniprogramType appear only in the WeChat chat map.
        // The Moments and Favorites maps share the same AppId and AppSecret but have no
        // mini-program settings.
        wechat.put("userName", "YOUR_WECHAT_MINIPROGRAM_ID");//小程序原始ID
        wechat.put("path", "pages/index/index?id=mob");//小程序路径
        wechat.put("BypassApproval", "false");//绕过审核
        wechat.put("WithShareTicket", "true");//使用带shareTicket的分享
        wechat.put("MiniprogramType", "2");//小程序版本
        wechat.put("Enable", "true");


        HashMap<String, Object> wechatMoments = new HashMap<String, Object>();
        wechatMoments.put("platformName", WECHATMOMENTS_NAME);//平台类型WechatMoments.NAME
        wechatMoments.put("AppId", "YOUR_WECHAT_APP_ID");//微信APPID
        wechatMoments.put("AppSecret", "YOUR_WECHAT_APP_SECRET");//微信AppSecret
        wechatMoments.put("BypassApproval", "false");//绕过审核
        wechatMoments.put("Enable", "true");


        HashMap<String, Object> wechatFavorite = new HashMap<String, Object>();
        wechatFavorite.put("platformName", WECHATFAVORITE_NAME);//平台类型WechatFavorite.NAME
        wechatFavorite.put("AppId", "YOUR_WECHAT_APP_ID");//微信APPID
        wechatFavorite.put("AppSecret", "YOUR_WECHAT_APP_SECRET");//微信AppSecret
        wechatFavorite.put("BypassApproval", "false");//绕过审核
        wechatFavorite.put("Enable", "true");


        HashMap<String, Object> qq = new HashMap<String, Object>();
        qq.put("platformName", QQ_NAME);//平台类型QQ.NAME
        qq.put("Id", "2");//列表项目ID
        qq.put("SortId", "2");//列表项目的排序Id
        qq.put("AppId", "YOUR_QQ_APP_ID");//QQ APPID
        qq.put("AppSecret", "YOUR_QQ_APP_KEY");//QQ AppSecret
        qq.put("BypassApproval", "false");//绕过审核
        qq.put("Enable", "true");

        HashMap<String, Object> qzone = new HashMap<String, Object>();
        qzone.put("platformName", QZONE_NAME);//平台类型QZone.NAME
        qzone.put("AppId", "YOUR_QQ_APP_ID");//QQ APPID
        qzone.put("AppSecret", "YOUR_QQ_APP_KEY");//QQ AppSecret
        qzone.put("BypassApproval", "false");//绕过审核
        qzone.put("Enable", "true");

        HashMap<String, Object> weibo = new HashMap<String, Object>();
        weibo.put("platformName", SINAWEIBO_NAME);//平台类型SinaWeibo.NAME
        weibo.put("AppId", "YOUR_WEIBO_APP_KEY");//微博 APPID
        weibo.put("AppSecret", "YOUR_WEIBO_APP_SECRET");//微博 AppSecret
        weibo.put("BypassApproval", "false");//绕过审核
        weibo.put("Enable", "true");

        HashMap<String, Object> facebook = new HashMap<String, Object>();
        facebook.put("platformName", FACEBOOK_NAME);//平台类型Facebook.NAME
        facebook.put("AppId", "YOUR_FACEBOOK_APP_ID");//Facebook APPID
        facebook.put("AppSecret", "YOUR_FACEBOOK_APP_SECRET");//Facebook AppSecret
        // Facebook is the only map with shareByAppClient, and the only one whose BypassApproval is
        // "true".
        facebook.put("shareByAppClient","true");
        facebook.put("BypassApproval", "true");//绕过审核
        facebook.put("Enable", "true");

        // The list keeps insertion order: WeChat, Moments, Favorite, QQ, QZone, Weibo, Facebook. A
        // new platform needs both its map and an add call here, or it is never registered.
        List<HashMap<String, Object>> list=new ArrayList<HashMap<String,Object>>();
        list.add(wechat);
        list.add(wechatMoments);
        list.add(wechatFavorite);
        list.add(qq);
        list.add(qzone);
        list.add(weibo);
        list.add(facebook);

        ShareSDK.setPlatformDevInfos(list);

    }

    /**
     * Calls setAMapPrivacy first, then reports the grant to MobSDK with the first argument fixed
     * to true. Both callbacks only write a log line, so the caller gets no result and cannot tell
     * whether the report succeeded.
     */
    public static void submitPolicyGrantResult(){
        setAMapPrivacy();
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                HYLog.i(TAG, "submitPolicyGrantResult -> onComplete");
            }
            @Override
            public void onFailure(Throwable t) {
                HYLog.i(TAG, "submitPolicyGrantResult -> onFailure");
            }
        });
    }

    /**
     * Writes one log entry and does nothing else, so its call before the MobSDK report has no
     * other effect.
     */
    public static void setAMapPrivacy(){
        HYLog.i(TAG, "setAMapPrivacy -> onComplete");
    }
}
