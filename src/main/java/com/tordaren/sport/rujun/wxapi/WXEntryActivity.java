/*
 * Handles requests WeChat sends to this app through the ShareSDK handler activity: a fetch request
 * brings up the app's launch activity, and a show request toasts the extra text of an app-extend
 * message.
 */
package com.tordaren.sport.rujun.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity{

	/**
	 * 处理微信发出的向第三方应用请求app message
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// A null message is ignored; otherwise the package's own launch intent starts its entry
		// activity.
		if (msg != null) {
			// 跳到主界面
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	/**
	 * 处理微信向第三方应用发起的消息
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Any other media type, or a missing media object, shows nothing.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			// extInfo 是微信发送过来的字符串
			Toast.makeText(this, ((WXAppExtendObject)msg.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
