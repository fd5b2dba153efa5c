/*
 * Implements WatchFaceDataSource as a thin pass-through. Each method reads the current user id
 * from the HYApp instance and forwards it, followed by the caller's arguments and callback, to the
 * WatchFaceRemoteDataSource singleton. Results reach the caller only through that callback. The
 * repository holds no state besides the remote reference and does no caching or retries.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.WatchFaceBean;
import com.tordaren.library.common.bean.WatchFaceType;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;
import com.tordaren.sport.rujun.data.remote.WatchFaceRemoteDataSource;

import java.util.List;

public class WatchFaceRepository implements WatchFaceDataSource {
    /**
     * Set once in the constructor and shared by every method; none of them reassign it.
     */
    private WatchFaceRemoteDataSource remoteDataSource;

    public WatchFaceRepository() {
        // Built from the application context, so the repository can be created without an
        // Activity.
        remoteDataSource = WatchFaceRemoteDataSource.getInstance(HYApp.getContext());
    }

    @Override
    public void requestWatchFaceList(String type, String watchModel, String orderby, String pageSize, String loadId, String watchFaceTypeId, DataSource.DataSourceCallback<WatchFaceApi.WatchFaceData> callback) {

        // The user id is read on every call rather than cached, so a change of signed-in user
        // affects the next request without building a new repository.
        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.requestWatchFaceList(userId,type,watchModel,orderby,pageSize,loadId,watchFaceTypeId,callback);

    }

    @Override
    public void requestWatchFaceDetail(int wfId, DataSource.DataSourceCallback<WatchFaceApi.WatchFaceDetailData> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.requestWatchFaceDetail(userId,wfId,callback);

    }

    @Override
    public void praiseWatchFace(int wid, int type, DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.praiseWatchFace(userId,wid,type,callback);

    }

    @Override
    public void downloadWatchFace(int wid, DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.downloadWatchFace(userId,wid,callback);

    }

    @Override
    public void requestCommentList(int wid, String moreid, DataSource.DataSourceCallback<WatchFaceApi.CommentData> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.requestCommentList(userId,wid,moreid,callback);

    }

    @Override
    public void requestCommentNum(int wid, DataSource.DataSourceCallback<WatchFaceApi.CommentNum> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.requestCommentNum(userId,wid,callback);

    }

    @Override
    public void commentWatchFace(int wid, String replyUserId, String comment, DataSource.DataSourceCallback<String> callback) {

        String userId = HYApp.getInstance().getmUserId();
        // replyUserId and comment are forwarded as given; only the caller's own id is added.
        remoteDataSource.commentWatchFace(userId,wid,replyUserId,comment,callback);

    }

    @Override
    public void praiseComment(int cid, int type, DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.praiseComment(userId,cid,type,callback);

    }

    @Override
    public void deleteComment(int wid, int cid, DataSource.DataSourceCallback<String> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.deleteComment(userId,wid,cid,callback);

    }

    @Override
    public void requestAutoWatchFace(DataSource.DataSourceCallback<WatchFaceBean> callback) {

        String userId = HYApp.getInstance().getmUserId();
        remoteDataSource.requestAutoWatchFace(userId,callback);

    }

    @Override
    public void requestWatchFaceTypeList(DataSource.DataSourceCallback<List<WatchFaceType>> callback) {
        String userId = HYApp.getInstance().getmUserId();
        // Goes through the two-argument requestWatchFaceList overload on the remote source, which
        // takes only the user id and the callback.
        remoteDataSource.requestWatchFaceList(userId,callback);
    }
}
