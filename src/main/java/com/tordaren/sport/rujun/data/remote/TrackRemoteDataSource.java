/*
 * Sends the app's track requests to the server: favorite folders, publishing and listing tracks,
 * search, likes, comments, collections and global config. Every public method follows the same
 * path. It fills a request bean from its arguments, and sometimes from the app-wide user id. It
 * turns the bean into JSON with toJson and posts it through the ApiService proxy that RxHttp
 * returns. It applies the RxSchedulers.observableIO2Main transformer and subscribes a
 * BaseObserver, whose success or failure goes to the caller's DataSourceCallback. The class keeps
 * no state, so the methods can be called in any order, and every result comes back through the
 * callback rather than as a return value.
 */
package com.tordaren.sport.rujun.data.remote;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.base.util.DataSource.DataSourceCallback;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.app.viewmodel.vo.ConfigBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only an empty constructor, so any instance behaves the same as any other and
 * can be created wherever it is needed.
 */
public class TrackRemoteDataSource {
    public TrackRemoteDataSource() {
    }

    /**
     * 获取收藏夹列表
     */
    public void requestTrackFavor(String userId, long pid, final DataSourceCallback callback) {
        log("requestTrackFavor");
        TrackManageApi.TrackManageReqBean reqBean = new TrackManageApi.TrackManageReqBean();
        // The caller chooses pid here, while addFavorFolder, deleteFavorFolder and deleteTrack
        // always send pid 1.
        reqBean.setPid(pid);
        reqBean.setUserId(userId);
        // The request chain is the same in every method: get the ApiService proxy, send the JSON
        // body, apply the transformer, then subscribe an observer that only forwards what it
        // receives.
        RxHttp.getInstance().getHttpServer(ApiService.class).requestTrackFavor(reqBean.toJson()).compose(RxSchedulers.<List<TrackFolderBean>>observableIO2Main()).subscribe(new BaseObserver<List<TrackFolderBean>>() {
            @Override
            public void onSuccess(List<TrackFolderBean> bean) {
                // A null list is not treated as an error; after the fixed log message it still
                // goes to callback.onSuccess as null.
                log(bean != null ? bean.toString() : "null my favor bean.");
                // The callback may be null; the request is still sent and its result is simply
                // dropped.
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The error code and message from BaseObserver pass through unchanged, so the
                // caller sees the same values the observer received.
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 创建新的收藏夹
     */
    public void addFavorFolder(String userId, String name, final DataSourceCallback callback) {
        log("addFavorFolder");
        TrackManageApi.TrackManageReqBean reqBean = new TrackManageApi.TrackManageReqBean();
        // pid is always 1 here, whatever folder the caller has in mind; only userId and the folder
        // name come from the arguments.
        reqBean.setPid(1);
        reqBean.setUserId(userId);
        reqBean.setName(name);
        // The success type is the same List<TrackFolderBean> that requestTrackFavor delivers, so
        // one callback can handle both replies.
        RxHttp.getInstance().getHttpServer(ApiService.class).addFavorFolder(reqBean.toJson()).compose(RxSchedulers.<List<TrackFolderBean>>observableIO2Main()).subscribe(new BaseObserver<List<TrackFolderBean>>() {
            @Override
            public void onSuccess(List<TrackFolderBean> bean) {
                log(bean != null ? bean.toString() : "null my favor bean.");
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 删除收藏夹
     */
    public void deleteFavorFolder(String userId, String ids, final DataSourceCallback callback) {
        log("deleteFavorFolder");
        TrackManageApi.TrackManageReqBean reqBean = new TrackManageApi.TrackManageReqBean();
        reqBean.setPid(1);
        reqBean.setUserId(userId);
        // The ids string goes out exactly as given; this method does not check or split it, so its
        // format is up to the caller.
        reqBean.setTrackCatalogIds(ids);
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteFavorFolder(reqBean.toJson()).compose(RxSchedulers.<TrackManageApi.FavorData>observableIO2Main()).subscribe(new BaseObserver<TrackManageApi.FavorData>() {
            @Override
            public void onSuccess(TrackManageApi.FavorData bean) {
                log(bean != null ? bean.toString() : "null my favor bean.");
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 发布足迹
     */
    public void releaseTrack(String userId, int status, ItemTrackSportBean trackBaseBean, Track mTrack, String thumbnail, String description, final DataSourceCallback callback) {
        log("releaseTrack");
        // Builds one release request from three sources: identity and place fields from
        // trackBaseBean, name and marks from mTrack, and status, thumbnail and description from
        // the arguments.
        TrackManageApi.TrackReleaseReqBean reqBean = new TrackManageApi.TrackReleaseReqBean();
        reqBean.setUserId(userId);
        // 足迹ID
        if (trackBaseBean.getTid() != 0) {
            // 编辑
            reqBean.setTid("" + trackBaseBean.getTid());
        }
        // When getTid() is 0 no tid is set, so the request carries no track id at all; every other
        // field below is filled in either case.
        reqBean.setCity(trackBaseBean.getCity());
        reqBean.setLocateAddr(trackBaseBean.getLocation());
        // getGpsData is split on commas. Element 0 is read as longitude and element 1 as latitude,
        // because LatLonPoint takes latitude first. For "116.4,39.9" this gives latitude 39.9 and
        // longitude 116.4. Fewer than two parts throws ArrayIndexOutOfBoundsException, and a part
        // that is not a number throws NumberFormatException, both before any request is sent.
        String[] locArray = trackBaseBean.getGpsData().split(",");
        LatLonPoint mLatLon = new LatLonPoint(Double.parseDouble(locArray[1]), Double.parseDouble(locArray[0]));
        // The coordinates are sent as strings built by string concatenation, so 116.4 goes out as
        // "116.4". In this method LatLonPoint only puts the two numbers in order.
        reqBean.setLongitude("" + mLatLon.getLongitude());
        reqBean.setLatitude("" + mLatLon.getLatitude());
        reqBean.setSetType("" + trackBaseBean.getSportType());
        // The nested watch object carries the activity details of the recorded session: watch id,
        // activity date, activity id and watch model.
        TrackManageApi.TrackReleaseWatch watch = new TrackManageApi.TrackReleaseWatch();
        watch.setWatchId(trackBaseBean.getWatchId());
        watch.setActivityDate(trackBaseBean.getActivityDate());
        watch.setActivityId(trackBaseBean.getActivityid());
        watch.setWatchModel(trackBaseBean.getWatchModel());
        // The event and schedule ids are set only when they are not empty, so an empty string
        // leaves the field unset instead of sending "".
        if (!TextUtils.isEmpty(trackBaseBean.getSportEventId())) {
            watch.setSportEventId(trackBaseBean.getSportEventId());
        }
        if (!TextUtils.isEmpty(trackBaseBean.getSportScheduleIds())) {
            watch.setSportScheduleIds(trackBaseBean.getSportScheduleIds());
        }
        reqBean.setTrackActivity(watch);
        // track 的基本信息
        reqBean.setName(mTrack.getName());
        reqBean.setDescr(description);
        reqBean.setThumbnail(thumbnail);
        // The map type is always "1" for every release sent from here.
        reqBean.setMapType("1");
        // status is an int argument turned into its decimal string, so 2 is sent as "2".
        reqBean.setStatus("" + status);
        // track marker array
        if (mTrack.getMarkPointList() != null && mTrack.getMarkPointList().size() > 0) {
            List<TrackManageApi.TrackReleaseMarker> markerList = new ArrayList<>();
            // The size is read once before the loop, and each element is then fetched again
            // through getMarkPointList().
            int size = mTrack.getMarkPointList().size();
            for (int i = 0; i < size; i++) {
                MarkPoint mp = mTrack.getMarkPointList().get(i);
                // Null entries are skipped without adding a placeholder, so markerList can be
                // shorter than the source. Three points with one null give two markers, and a list
                // of only nulls still sets an empty list.
                if (mp != null) {
                    TrackManageApi.TrackReleaseMarker mMarker = new TrackManageApi.TrackReleaseMarker();
                    mMarker.setName(mp.getName());
                    // Each marker copies its name, its coordinates from getLatLng(), its distance
                    // and its close time; the coordinates stay numeric here, unlike the track's
                    // own.
                    mMarker.setLongitude(mp.getLatLng().getLng());
                    mMarker.setLatitude(mp.getLatLng().getLat());
                    mMarker.setDistance(mp.getDistance());
                    mMarker.setCloseTime(mp.getCloseTime());
                    // Pictures are added only when the mark has images, so a marker without images
                    // never gets setTrackPlacemarkPics called.
                    if (mp.getImages() != null && mp.getImages().size() > 0) {
                        List<TrackManageApi.TrackReleasePic> picList = new ArrayList<>();
                        int piSize = mp.getImages().size();
                        for (int pi = 0; pi < piSize; pi++) {
                            TrackManageApi.TrackReleasePic pic = new TrackManageApi.TrackReleasePic();
                            pic.setPicUrl(mp.getImages().get(pi));
                            // Every picture gets the track's start date as its time, so all
                            // pictures of all markers share one time value.
                            pic.setPicTime(trackBaseBean.getStartDate());
                            picList.add(pic);
                        }
                        mMarker.setTrackPlacemarkPics(picList);
                    }
                    markerList.add(mMarker);
                }
            }
            reqBean.setTrackPlacemarks(markerList);
        }
        // Unlike most methods here, the success result is not logged; the ResultBasicBonusBean
        // goes straight to the callback.
        RxHttp.getInstance().getHttpServer(ApiService.class).releaseTrack(reqBean.toJson()).compose(RxSchedulers.<ResultBasicBonusBean>observableIO2Main()).subscribe(new BaseObserver<ResultBasicBonusBean>() {
            @Override
            public void onSuccess(ResultBasicBonusBean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取我发布的足迹
     */
    public void requestReleaseList(String userId, String type, String status, String cid, String dateStart, String dateEnd, int loadId, final DataSourceCallback callback) {
        log("requestTrackFavor");
        TrackManageApi.TrackListReqBean reqBean = new TrackManageApi.TrackListReqBean();
        reqBean.setUserId(userId);
        // type, status and cid are set as given, even when empty or null; only the two dates below
        // are checked first.
        reqBean.setSetType(type);
        reqBean.setStatus(status);
        reqBean.setCatalogId(cid);
        // The start date is sent unchanged and only when not empty, so an empty value leaves the
        // range open at the start.
        if (!TextUtils.isEmpty(dateStart)) {
            reqBean.setStartDate(dateStart);
        }
        if (!TextUtils.isEmpty(dateEnd)) {
            // Only the first ten characters of the end date are kept, followed by " 23:59:59". Any
            // time part is replaced by the end of that day, so the range takes in the whole last
            // day. A non-empty value shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            reqBean.setEndDate(dateEnd.substring(0, 10) + " 23:59:59");
        }
        // Pages hold 10 items. loadId comes from the caller, who passes it again to get the next
        // page.
        reqBean.setPageSize(10);
        reqBean.setLoadId(loadId);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestReleaseList(reqBean.toJson()).compose(RxSchedulers.<TrackManageApi.ReleasePageData>observableIO2Main()).subscribe(new BaseObserver<TrackManageApi.ReleasePageData>() {
            @Override
            public void onSuccess(TrackManageApi.ReleasePageData bean) {
                log(bean != null ? bean.toString() : "null my favor bean.");
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取我发布的足迹详细信息
     */
    public void requestTrackOnlineDetail(String userId, long tid, final DataSourceCallback callback) {
        log("requestTrackOnlineDetail");
        TrackManageApi.TrackManageReqBean reqBean = new TrackManageApi.TrackManageReqBean();
        reqBean.setUserId(userId);
        // Only the user id and the long track id are sent; the reply is one TrackReleaseBean and
        // not a page.
        reqBean.setTid(tid);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestTrackOnlineDetail(reqBean.toJson()).compose(RxSchedulers.<TrackReleaseBean>observableIO2Main()).subscribe(new BaseObserver<TrackReleaseBean>() {
            @Override
            public void onSuccess(TrackReleaseBean bean) {
                log(bean != null ? bean.toString() : "null my favor bean.");
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取官方推荐Track
     */
    public void searchSelectedTrack(String pageSize, int loadid,
                                    final DataSourceCallback<TrackManageApi.ReleasePageData> dsCallback)
    {
        // Key, sport type and city are all empty, so searchTrack finds no filter and sets boutique
        // to "1" itself. orderby 0 becomes 1 there as well.
        searchTrack("", "", "1", pageSize, "", loadid,0 , dsCallback);
    }

    /**
     * 搜索指定的Track
     *
     * @param searchKey track名称关键字
     * @param sportType 运动类型
     * @param boutique  官方推荐标识
     * @param pageSize  分页大小
     * @param loadid    分页的Id ，加载 下一页的时候使用
     * @param callback  接口回调函数
     */
    public void searchTrack(String searchKey, String sportType, String boutique, String pageSize, String city,
                            int loadid, int orderby, final DataSourceCallback<TrackManageApi.ReleasePageData> callback)
    {
        log("searchTrack()");
        TrackManageApi.TrackSearchReqBean reqBean = new TrackManageApi.TrackSearchReqBean();
        // The user id comes from the HYApp singleton and not from an argument, so it is whatever
        // user is held there when the call is made.
        reqBean.setUserId(HYApp.getInstance().getmUserId());
        // isChoosed records whether any filter was given. It becomes true if city, sport type or
        // key is not empty.
        boolean isChoosed = false;
        // Each filter is set only when not empty, so an empty city, type or key does not narrow
        // the search.
        if (!TextUtils.isEmpty(city)) {
            reqBean.setCity(city);
            isChoosed = true;
        }
        if (!TextUtils.isEmpty(sportType)) {
            reqBean.setSetType(sportType);
            isChoosed = true;
        }
        if (!TextUtils.isEmpty(searchKey)) {
            reqBean.setName(searchKey);
            isChoosed = true;
        }
        if (!isChoosed) {
            // 没有任何筛选条件时只取官方推荐
            reqBean.setBoutique("1");
        }
        // pageSize is a String here and is passed as is; hotTrack turns its int page size into a
        // String for the same setter.
        reqBean.setPageSize(pageSize);
        // An orderby of 0 is sent as 1, and any other value, even a negative one, is sent
        // unchanged. An orderby of 3 is sent as 3.
        if (orderby == 0) {
            reqBean.setOrderby(1);
        }else {
            reqBean.setOrderby(orderby);
        }
        // loadid selects the page; the caller supplies it again to load the next page.
        reqBean.setLoadId(loadid);
        RxHttp.getInstance().getHttpServer(ApiService.class).searchTrack(reqBean.toJson()).compose(RxSchedulers.<TrackManageApi.ReleasePageData>observableIO2Main()).subscribe(new BaseObserver<TrackManageApi.ReleasePageData>() {
            @Override
            public void onSuccess(TrackManageApi.ReleasePageData bean) {
                log(bean != null ? bean.toString() : "null my favor bean.");
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 给一条track点赞或者取消点赞
     *
     * @param tid  track id
     * @param type 点赞或者取消点赞Type
     */
    public void praiseTrack(int tid, int type, final DataSourceCallback<CommonApi.PraiseResult> callback) {
        log("praiseTrack()");
        TrackManageApi.TrackPraiseReqBean reqBean = new TrackManageApi.TrackPraiseReqBean();
        // tid and type are sent as given; this method does not check type, so its meaning comes
        // from the caller and the server.
        reqBean.setTid(tid);
        reqBean.setType(type);
        // The user id is taken from the HYApp singleton, as in searchTrack and hotTrack, and not
        // passed in by the caller.
        reqBean.setUserId(HYApp.getInstance().getmUserId());
        // The result type here is CommonApi.PraiseResult, while praiseComment uses
        // TrackManageApi.PraiseResult, so callbacks for the two are not interchangeable.
        RxHttp.getInstance().getHttpServer(ApiService.class).praiseTrack(reqBean.toJson()).compose(RxSchedulers.<CommonApi.PraiseResult>observableIO2Main()).subscribe(new BaseObserver<CommonApi.PraiseResult>() {
            @Override
            public void onSuccess(CommonApi.PraiseResult result) {
                log(result != null ? result.toString() : "null");
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 删除足迹
     */
    public void deleteTrack(String userId, String ids, final DataSourceCallback callback) {
        log("deleteFavorFolder");
        TrackManageApi.TrackManageReqBean reqBean = new TrackManageApi.TrackManageReqBean();
        // Reuses TrackManageReqBean with pid fixed to 1, as the folder methods do, and puts the
        // ids string in the trackIds field.
        reqBean.setPid(1);
        reqBean.setUserId(userId);
        reqBean.setTrackIds(ids);
        // Success delivers the raw String reply, which is logged, with a fixed message when null,
        // before it is forwarded.
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteTrack(reqBean.toJson()).compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String str) {
                log(str != null ? str : "null");
                if (callback != null) {
                    callback.onSuccess(str);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 评论数量
     */
    public void requestCommentNum(String userId, int trackId, final DataSourceCallback callback) {
        // Nothing is logged for this request, neither before sending it nor on success.
        TrackManageApi.TrackCommentReqBean reqBean = new TrackManageApi.TrackCommentReqBean();
        reqBean.setUserId(userId);
        reqBean.setTid(trackId);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestTrackCommentNum(reqBean.toJson()).compose(RxSchedulers.<TrackManageApi.CommentNum>observableIO2Main()).subscribe(new BaseObserver<TrackManageApi.CommentNum>() {
            @Override
            public void onSuccess(TrackManageApi.CommentNum data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取评论列表
     */
    public void requestCommentList(String userId, int trackId, int loadId, final DataSourceCallback callback) {
        TrackManageApi.TrackCommentReqBean reqBean = new TrackManageApi.TrackCommentReqBean();
        reqBean.setUserId(userId);
        reqBean.setTid(trackId);
        // Comments are paged like the release list: 10 per page, with loadId choosing which page
        // to load.
        reqBean.setLoadId(loadId);
        reqBean.setPageSize(10);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestTrackCommentList(reqBean.toJson()).compose(RxSchedulers.<TrackManageApi.CommentData>observableIO2Main()).subscribe(new BaseObserver<TrackManageApi.CommentData>() {
            @Override
            public void onSuccess(TrackManageApi.CommentData data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 给帖子评论
     */
    public void commentTrack(String userId, int trackId, String repliedUserId, String content, final DataSourceCallback callback) {
        TrackManageApi.TrackCommentReqBean reqBean = new TrackManageApi.TrackCommentReqBean();
        reqBean.setUserId(userId);
        reqBean.setTid(trackId);
        // The reply user is set only when not empty, so a plain comment on the track is sent
        // without a reply target.
        if (!TextUtils.isEmpty(repliedUserId)) {
            reqBean.setReplyUserId(repliedUserId);
        }
        // The content goes out unchanged; this method does not check for empty or null text.
        reqBean.setComment(content);
        RxHttp.getInstance().getHttpServer(ApiService.class).commentTrack(reqBean.toJson()).compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String str) {
                if (callback != null) {
                    callback.onSuccess(str);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteComment(String userId, int trackId, long commentId, final DataSourceCallback callback) {
        TrackManageApi.TrackCommentReqBean reqBean = new TrackManageApi.TrackCommentReqBean();
        reqBean.setUserId(userId);
        reqBean.setTid(trackId);
        // Both the track id and the long comment id are sent.
        reqBean.setCommentId(commentId);
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteTrackComment(reqBean.toJson()).compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String str) {
                if (callback != null) {
                    callback.onSuccess(str);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    public void praiseComment(String userId, long commentId, int type, final DataSourceCallback callback) {
        TrackManageApi.TrackCommentReqBean reqBean = new TrackManageApi.TrackCommentReqBean();
        reqBean.setUserId(userId);
        // No track id is sent; the comment id alone names the comment, and type comes from the
        // caller as in praiseTrack.
        reqBean.setType(type);
        reqBean.setCommentId(commentId);
        RxHttp.getInstance().getHttpServer(ApiService.class).praiseTrackComment(reqBean.toJson()).compose(RxSchedulers.<TrackManageApi.PraiseResult>observableIO2Main()).subscribe(new BaseObserver<TrackManageApi.PraiseResult>() {
            @Override
            public void onSuccess(TrackManageApi.PraiseResult result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 移动收藏接口
     */
    public void moveToFavor(String userId, int trackId, int type, long catalogId, final DataSourceCallback callback) {
        // Reuses the comment request bean to carry the track id, a type and the target catalog id,
        // which here is a long and not a string.
        TrackManageApi.TrackCommentReqBean reqBean = new TrackManageApi.TrackCommentReqBean();
        reqBean.setUserId(userId);
        reqBean.setTid(trackId);
        reqBean.setType(type);
        reqBean.setCatalogId(catalogId);
        RxHttp.getInstance().getHttpServer(ApiService.class).moveToFavor(reqBean.toJson()).compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String str) {
                if (callback != null) {
                    callback.onSuccess(str);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 删除收藏
     */
    public void deleteCollection(String userId, String ids, long cid, final DataSourceCallback callback) {
        log("deleteFavorFolder");
        // Uses TrackListReqBean: ids go into cids, and the long cid is turned into its decimal
        // string, so 12 is sent as "12".
        TrackManageApi.TrackListReqBean reqBean = new TrackManageApi.TrackListReqBean();
        reqBean.setUserId(userId);
        reqBean.setCids(ids);
        reqBean.setCatalogId("" + cid);
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteCollection(reqBean.toJson()).compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String str) {
                if (callback != null) {
                    callback.onSuccess(str);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 移动收藏
     */
    public void moveCollection(String userId, String ids, long cid, final DataSourceCallback callback) {
        log("deleteFavorFolder");
        TrackManageApi.TrackListReqBean reqBean = new TrackManageApi.TrackListReqBean();
        reqBean.setUserId(userId);
        reqBean.setCids(ids);
        // Fills exactly the same fields as deleteCollection; the two differ only in which
        // ApiService endpoint is called.
        reqBean.setCatalogId("" + cid);
        RxHttp.getInstance().getHttpServer(ApiService.class).moveCollection(reqBean.toJson()).compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String str) {
                if (callback != null) {
                    callback.onSuccess(str);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取全局配置信息
     */
    public void globalConfig(String key, final DataSourceCallback callback) {
        TrackManageApi.GlobalConfigReqBean reqBean = new TrackManageApi.GlobalConfigReqBean();
        // The terminal type is always "android"; the key is added only when not empty, so an empty
        // key sends no key field.
        reqBean.setTermType("android");
        if (!TextUtils.isEmpty(key)) {
            reqBean.setKey(key);
        }
        // This is the only call here that uses getHttpsServer instead of getHttpServer; the reply
        // is a List of ConfigBean.
        RxHttp.getInstance().getHttpsServer(ApiService.class).globalConfig(reqBean.toJson()).compose(RxSchedulers.<List<ConfigBean>>observableIO2Main()).subscribe(new BaseObserver<List<ConfigBean>>() {
            @Override
            public void onSuccess(List<ConfigBean> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取最热Track
     */
    public void hotTrack(int pageSize, int loadid, final DataSourceCallback<TrackManageApi.ReleasePageData> callback) {
        log("hotTrack()");
        TrackManageApi.TrackSearchReqBean reqBean = new TrackManageApi.TrackSearchReqBean();
        reqBean.setUserId(HYApp.getInstance().getmUserId());
        // The int page size is turned into the String that TrackSearchReqBean takes, so 20 is sent
        // as "20". No filters or sort order are set.
        reqBean.setPageSize(pageSize + "");
        reqBean.setLoadId(loadid);
        RxHttp.getInstance().getHttpServer(ApiService.class).hotTrack(reqBean.toJson()).compose(RxSchedulers.<TrackManageApi.ReleasePageData>observableIO2Main()).subscribe(new BaseObserver<TrackManageApi.ReleasePageData>() {
            @Override
            public void onSuccess(TrackManageApi.ReleasePageData data) {
                log(data != null ? data.toString() : "null");
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * The log tag is the simple name of the runtime class, so a subclass would log under its own
     * name.
     */
    private void log(String log) {
        HYLog.d(this.getClass().getSimpleName(), log);
    }
}
