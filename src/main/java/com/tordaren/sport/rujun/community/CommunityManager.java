package com.tordaren.sport.rujun.community;

import android.content.Context;
import android.view.View;

import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.community.beans.IDataModel;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.widget.ShareDialog;

/**
 * Entry of the community part for the app: the app points it at the community server with init,
 * tells it who is logged on with setCurrentUser, and handles its share requests through an
 * OnShareCallback. It also serves the app the few community requests the app shows itself.
 */
public class CommunityManager implements IDataModel {

    /**
     * Server address, paging, upload and media limits of the community part.
     */
    public static class Config {
        /**
         * Root of every community request; set by init before any request is made.
         */
        public static String BASE_URL = "";
        /**
         * Connect, read and write timeout of a request, in seconds.
         */
        public static final int TIME_OUT = 30;
        public static final int REQUEST_PAGE_SIZE = 10;
        /**
         * At most nine pictures or one video make a post.
         */
        public static final int MAX_PICK_MATERIAL_COUNT = 9;
        public static final int IMAGE_COMPRESS_QUALITY = 80;
        public static final int MAX_RECORD_DURATION_SECONDS = 15;
        public static final int MAX_CLIP_DURATION_SECONDS = 15;
        public static final int MAX_CLIP_DURATION_MILLISECONDS = MAX_CLIP_DURATION_SECONDS * 1000;
        /**
         * Downloaded materials older than this many days are deleted.
         */
        public static final int OUT_OF_DAY_BY_MATERIAL = 7;
        /**
         * How many years ahead an activity's time can be picked.
         */
        public static final int MAX_TIME_PICK_YEAR = 1;
        public static final int MAX_POI_RADIUS_IN_METERS = 1000;
        /**
         * Width over height of the covers in the hot list.
         */
        public static final float HOT_MATERIAL_RATIO_LANDSCAPE = 4f / 3;
        public static final float HOT_MATERIAL_RATIO_PORTRAIT = 3f / 4;

        /**
         * The storage that pictures and videos are uploaded to, with upload tokens that the server
         * signs (qn/getToken.mvc). The bucket is the account's and not part of the sources.
         */
        public static class Niu7 {
            public static final String BUCKET = "YOUR_QINIU_BUCKET";
            /**
             * Download domain; a file's address is this plus its key. With backend.url set when
             * this class loads, the stand-in's.
             */
            public static String BASE_URL = C.backendUrl("http://qn.tordaren.net/", "files/");
            /**
             * Appended to a video's address, gives its first frame as a picture.
             */
            public static final String VDO_COVER_FORMAT = "?vframe/jpg/offset/0";
        }
    }

    /**
     * What the app does when the community asks to share a post, a team, an activity or a weekly:
     * with a view to render (onShare(Context, View, Object)) or with the entry picked in a
     * ShareDialog.
     */
    public interface OnShareCallback {
        void onShare(Context context, View inflate, Object share);

        void onShare(Context context, ShareDialog.Item item, Object share, View inflate);
    }

    private static final CommunityManager INSTANCE = new CommunityManager();
    private static IUser currentUser;

    private OnShareCallback onShareCallback;

    private CommunityManager() {
    }

    public static CommunityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Points every community request at baseUrl. Must run before the first request, since the
     * request addresses are built from it once.
     */
    public void init(Context context, String baseUrl) {
        Config.BASE_URL = baseUrl;
    }

    /**
     * The logged-on user: the community sends its id with requests and marks its own posts.
     */
    public static void setCurrentUser(String userId, String userName, String userAvatar) {
        UserCommunity user = new UserCommunity();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setUserAvatar(userAvatar);
        currentUser = user;
    }

    /**
     * Null while nobody is logged on.
     */
    public static IUser getCurrentUser() {
        return currentUser;
    }

    public static boolean checkLoggedOn() {
        return currentUser != null && currentUser.getUserIdByI() != null && !currentUser.getUserIdByI().isEmpty();
    }

    public static boolean isCurrentUser(String userId) {
        return userId != null && currentUser != null && userId.equals(currentUser.getUserIdByI());
    }

    public static boolean isCurrentUser(IUser user) {
        return user != null && isCurrentUser(user.getUserIdByI());
    }

    public void setOnShareCallback(OnShareCallback onShareCallback) {
        this.onShareCallback = onShareCallback;
    }

    /**
     * Shares share, rendering inflate for the picture; nothing happens until the app has set its
     * OnShareCallback.
     */
    public void onShare(Context context, View inflate, Object share) {
        if (onShareCallback != null) {
            onShareCallback.onShare(context, inflate, share);
        }
    }

    public void onShare(Context context, ShareDialog.Item item, Object share) {
        if (onShareCallback != null) {
            onShareCallback.onShare(context, item, share, null);
        }
    }

    /**
     * One sport record of a community user, for the app's sport detail screen.
     */
    public void getSportDetailData(int sportType, String sportRecordId, String userId, Callback<Object> callback) {
        sportInfo(sportType, sportRecordId, userId, (Callback) callback);
    }

    public void getUserInfo(String userId, Callback<UserCommunity> callback) {
        userInfo(false, userId, callback);
    }
}
