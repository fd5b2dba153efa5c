/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which the registry does not serve. Plain
 * stand-in: no share or third-party sign-in service is reached from this build, so share() and
 * showUser() report on the main thread, through the listener's onError, that the action did not happen.
 * No account is ever signed in.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    /** The SDK is present (as a stand-in); whether an action works is told through the listener. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        reportUnavailable(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        reportUnavailable(ACTION_SHARE);
    }

    private void reportUnavailable(final int action) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action,
                        new UnsupportedOperationException(getName() + " is not available in this build"));
            }
        });
    }

    @Override
    public String toString() {
        return getName();
    }

    /** What to share; kept as given. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String site;
        private String siteUrl;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
