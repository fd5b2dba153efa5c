/*
 * Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils), which the registry does not serve: a
 * message from WeChat and its content.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
