/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which the registry does not serve: the
 * signed-in user of a platform. No sign-in happens in this build, so every field stays empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }
}
