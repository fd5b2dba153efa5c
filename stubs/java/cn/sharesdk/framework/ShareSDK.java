/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which the registry does not serve. Plain stand-in: hands
 * out the platform for a name (null for an unknown name).
 */
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.List;

public class ShareSDK {
    /** The platforms' keys matter only to the real service, which this build does not reach. */
    public static void setPlatformDevInfos(List<HashMap<String, Object>> devInfos) {
    }

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (WechatFavorite.NAME.equals(name)) {
            return new WechatFavorite();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (Facebook.NAME.equals(name)) {
            return new Facebook();
        }
        return null;
    }
}
