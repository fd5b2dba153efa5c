/*
 * Declares the asynchronous watch face operations: listing faces and face types, fetching detail,
 * praising, downloading, commenting, and the auto watch face. Each result comes back through a
 * DataSourceCallback typed to its response.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.WatchFaceBean;
import com.tordaren.library.common.bean.WatchFaceType;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;

import java.util.List;

public interface WatchFaceDataSource{
    
    /**
     * All paging and filter values are Strings here, and the repository passes them through
     * without conversion.
     */
    void requestWatchFaceList(String type, String watchModel, String orderby, String pageSize, String loadId, String watchFaceTypeId, DataSource.DataSourceCallback<WatchFaceApi.WatchFaceData> callback);

    void requestWatchFaceDetail(int wfId,DataSource.DataSourceCallback<WatchFaceApi.WatchFaceDetailData> callback);

    void praiseWatchFace(int wid,int type,DataSource.DataSourceCallback<CommonApi.PraiseResult> callback);

    /**
     * Reports through the same PraiseResult type as praiseWatchFace.
     */
    void downloadWatchFace(int wid,DataSource.DataSourceCallback<CommonApi.PraiseResult> callback);

    void requestCommentList(int wid,String moreid, DataSource.DataSourceCallback<WatchFaceApi.CommentData> callback);

    void requestCommentNum(int wid,DataSource.DataSourceCallback<WatchFaceApi.CommentNum> callback);

    void commentWatchFace(int wid,String replyUserId,String comment,DataSource.DataSourceCallback<String> callback);

    void praiseComment(int cid,int type,DataSource.DataSourceCallback<CommonApi.PraiseResult> callback);

    /**
     * Takes both the face id and the comment id.
     */
    void deleteComment(int wid,int cid,DataSource.DataSourceCallback<String> callback);

    void requestAutoWatchFace(DataSource.DataSourceCallback<WatchFaceBean> callback);

    void requestWatchFaceTypeList(DataSource.DataSourceCallback<List<WatchFaceType>> callback);
}
