/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which the registry does not serve.
 * Plain stand-in: this build registers with no push service, so there is no message to acknowledge and a
 * feedback report is not sent (false).
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
