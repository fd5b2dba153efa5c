/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), which the registry does not serve; see
 * cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
