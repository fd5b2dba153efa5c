/*
 * Gathers the community feature's server calls and a LitePal-backed cache behind the default and
 * static methods of one interface. Most methods build a request body, which is a request object, a
 * serialized JSONObject or a bare id string, and hand it with the caller's Callback to NetTools
 * under an endpoint from Constants. The dynamic, team, banner and detail reads add a cache layer.
 * With the local flag set they first query the DynamicResponse, BaseTeamInfo, BannerDto and
 * UserCommunity tables; on a miss, or without the flag, they fetch from the network, write the
 * results into those tables and then pass them on. DataCallback lets each list variant supply the
 * where clause for its cached rows and tag fresh network rows so that clause later finds them, and
 * pagingQuery turns page numbers into LitePal limit and offset.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.business.api.SportApi;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.imp.BannerDto;
import com.tordaren.sport.rujun.community.beans.imp.BannerRequest;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.BasicPageRequest;
import com.tordaren.sport.rujun.community.beans.imp.CommentImp;
import com.tordaren.sport.rujun.community.beans.imp.ComplaintReqDto;
import com.tordaren.sport.rujun.community.beans.imp.CreateTeamRequest;
import com.tordaren.sport.rujun.community.beans.imp.DynamicRequest;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.EventMembersPageRequest;
import com.tordaren.sport.rujun.community.beans.imp.JoinTeamCheckRequest;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.PageRequestByTeamId;
import com.tordaren.sport.rujun.community.beans.imp.PersonalDynamicPageRequest;
import com.tordaren.sport.rujun.community.beans.imp.RequestActionCoach;
import com.tordaren.sport.rujun.community.beans.imp.RequestByCommendId;
import com.tordaren.sport.rujun.community.beans.imp.RequestByDynamicId;
import com.tordaren.sport.rujun.community.beans.imp.RequestRemoveMember;
import com.tordaren.sport.rujun.community.beans.imp.SameCityRequest;
import com.tordaren.sport.rujun.community.beans.imp.SearchTeamRequest;
import com.tordaren.sport.rujun.community.beans.imp.TeamActiveRequest;
import com.tordaren.sport.rujun.community.beans.imp.TeamAndTeamRacingRequest;
import com.tordaren.sport.rujun.community.beans.imp.TeamDynamicPageRequest;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.TeamJoinReqDto;
import com.tordaren.sport.rujun.community.beans.imp.TeamMemberRacingRequest;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeeklyRequest;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.beans.imp.UserSearchRequest;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.NetTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.FluentQuery;
import org.litepal.LitePal;

/**
 * 社区数据接口：网络请求及本地缓存
 */
public interface IDataModel {

    /**
     * Posts the weekly log id as a plain decimal string through postStr, the same id-only body
     * form used by the collect, delete, join and leave calls below.
     */
    default void weeklyDetail(long weeklylogId, Callback callback) {
        NetTools.postStr(Constants.TEAM_WEEKLY_DETAIL, callback, String.valueOf(weeklylogId));
    }

    /**
     * Passes null as the request object, so this call adds no parameters of its own.
     */
    default void messageReadCount(Callback callback) {
        NetTools.postJson(Constants.MESSAGE_READ_COUNT, callback, null);
    }

    /**
     * Every page request in this interface is built with the size argument before the index, which
     * is the reverse of the method's own parameter order, so keep that order when adding similar
     * calls.
     */
    default void starUserList(boolean isLocal, int pageIndex, int pageSize, Callback callback) {
        NetTools.postJson(Constants.STAR_USER_LIST, callback, new BasicPageRequest(pageSize, pageIndex));
    }

    default void officialList(boolean isLocal, int pageIndex, int pageSize, Callback callback) {
        NetTools.postJson(Constants.OFFICIAL_LIST, callback, new BasicPageRequest(pageSize, pageIndex));
    }

    default void sportList(boolean isLocal, int pageIndex, int pageSize, Callback callback) {
        NetTools.postJson(Constants.SPORT_LIST, callback, new BasicPageRequest(pageSize, pageIndex));
    }

    /**
     * Builds the body by hand as sType, sId and userId and posts the serialized string. If put
     * throws a JSONException it is only printed; no request is sent and the callback is never
     * called, which holds for every JSONObject builder in this interface.
     */
    default void sportInfo(int sType, String sId, String userId, Callback<SportApi.SportNewDTO> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("sType", sType);
            json.put("sId", sId);
            json.put("userId", userId);
            NetTools.postJsonStr(Constants.SPORT_INFO, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each id is added only when it is above zero, so a caller picks the target by passing 0 for
     * the other id. For example, likeList(0, 42, 1, 20) sends commentId 42, limit 20 and page 1,
     * with no userDynamicId key.
     */
    default void likeList(long userDynamicId, long commentId, int pageIndex, int pageSize, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            if (userDynamicId > 0) {
                json.put("userDynamicId", userDynamicId);
            }
            if (commentId > 0) {
                json.put("commentId", commentId);
            }
            json.put("limit", pageSize);
            json.put("page", pageIndex);
            NetTools.postJsonStr(Constants.LIKE_LIST, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    default void dynamicPublish(DynamicRequest dynamicRequest, Callback callback) {
        // dynamicType 1 goes to DYNAMIC_PUBLISH, and any other value goes to DYNAMIC_PUBLISH_SQ
        // with the same request object.
        if (1 == dynamicRequest.getDynamicType()) {
            NetTools.postJson(Constants.DYNAMIC_PUBLISH, callback, dynamicRequest);
        } else {
            NetTools.postJson(Constants.DYNAMIC_PUBLISH_SQ, callback, dynamicRequest);
        }
    }

    /**
     * Collect and cancel-collect post the same bare id to two endpoints and do not touch the
     * cached rows or their userIdByCollect tag, so the local collection list changes only after
     * its next network fetch.
     */
    default void dynamicCollect(long userDynamicId, Callback callback) {
        NetTools.postStr(Constants.DYNAMIC_COLLECT, callback, String.valueOf(userDynamicId));
    }

    default void dynamicCancelCollect(long userDynamicId, Callback callback) {
        NetTools.postStr(Constants.DYNAMIC_CANCEL_COLLECT, callback, String.valueOf(userDynamicId));
    }

    default void complaint(ComplaintReqDto complaintReqDto, Callback callback) {
        NetTools.postJson(Constants.COMPLAINT, callback, complaintReqDto);
    }

    /**
     * userDynamicId is always sent, while commentId is added only when it is above zero, so
     * passing 0 gives a body with userDynamicId alone. commentUnLike below builds the same body
     * for its own endpoint.
     */
    default void commentLike(long userDynamicId, long commentId, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userDynamicId", userDynamicId);

            if (commentId > 0) {
                json.put("commentId", commentId);
            }

            NetTools.postJsonStr(Constants.LIKE, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    default void commentUnLike(long userDynamicId, long commentId, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userDynamicId", userDynamicId);

            if (commentId > 0) {
                json.put("commentId", commentId);
            }

            NetTools.postJsonStr(Constants.UN_LIKE, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * follow, userInfo and unFollow share the one-field body holding userId, and only the endpoint
     * differs.
     */
    default void follow(String userId, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            NetTools.postJsonStr(Constants.FOLLOW, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither reads nor writes the UserCommunity cache. Those rows are refreshed only as a side
     * effect of the dynamic and team fetches below.
     */
    default void userInfo(boolean isLocal, String userId, Callback<UserCommunity> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            NetTools.postJsonStr(Constants.USER_INFO, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    default void unFollow(String userId, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            NetTools.postJsonStr(Constants.UN_FOLLOW, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    default void dynamicDelete(long userDynamicId, Callback callback) {
        NetTools.postStr(Constants.DYNAMIC_DELETE, callback, String.valueOf(userDynamicId));
    }


    /**
     * page and limit are Integer and get unboxed here, so a request with a null page or limit
     * throws NullPointerException. The mapping to limit and offset is the same as in the int
     * overload.
     */
    static FluentQuery pagingQuery(BasicPageRequest basicPageRequest) {
        Integer page = basicPageRequest.getPage();
        Integer limit = basicPageRequest.getLimit();

        // Pages count from 1, and 0 is treated like 1. Page 0 or 1 gives offset 0, and page 3 with
        // limit 20 gives (3 - 1) * 20 = 40.
        int intValue = page == 0 ? 0 : page - 1;
        int offset1 = intValue * limit;
        return LitePal.limit(limit).offset(offset1);
    }

    /**
     * This int overload is the one the list helpers call. For example, pageIndex 2 with pageSize
     * 10 skips the first 10 rows.
     */
    static FluentQuery pagingQuery(int pageIndex, int pageSize) {

        int intValue = pageIndex == 0 ? 0 : pageIndex - 1;
        int offset1 = intValue * pageSize;
        return LitePal.limit(pageSize).offset(offset1);
    }


    /**
     * A cache hit needs both the DynamicResponse row and the UserCommunity row of its author. If
     * either is missing, or isLocal is false, the method falls through to the network.
     */
    default void dynamicDetail(long userDynamicId, boolean isLocal, Callback<DynamicResponse> callback) {
        if (isLocal) {
            DynamicResponse first = LitePal.where("userDynamicId=?", String.valueOf(userDynamicId)).findFirst(DynamicResponse.class);
            if (first != null) {
                String firstUserId = first.getUserId();
                if (firstUserId != null) {
                    UserCommunity community = LitePal.where("userId=?", firstUserId).findFirst(UserCommunity.class);
                    if (community != null) {
                        // The author is attached from its own table on each local read, so the
                        // returned object carries the latest cached UserCommunity for that userId.
                        first.setUserInfo(community);
                        callback.onSuccess(first);
                        return;
                    }
                }
            }
        }

        JSONObject json = new JSONObject();
        try {
            json.put("userDynamicId", userDynamicId);
            // Posts the id as a string, and the wrapper caches the reply before handing it on, so
            // a later isLocal call can hit.
            NetTools.postStr(Constants.DYNAMIC_INFO, new Callback<DynamicResponse>() {
                @Override
                public void onSuccess(DynamicResponse data) {
                    if (data != null) {
                        UserCommunity userInfo = data.getUserInfo();
                        if (userInfo != null) {
                            // The author is saved first, keyed by userId, so the next local read
                            // of this dynamic finds both rows it needs.
                            userInfo.saveOrUpdate("userId=?", userInfo.getUserId());
                        }

                        // saveOrUpdate with this where clause updates the existing row for the id
                        // or inserts one, so repeated fetches keep a single row.
                        data.saveOrUpdate("userDynamicId=?", String.valueOf(userDynamicId));
                    }

                    // This runs even when data is null, so callers must accept a null success
                    // value.
                    callback.onSuccess(data);
                }

                @Override
                public void onFailed(String msg) {
                    // Only onFailed is forwarded; unlike the teamDetails wrapper, this one does
                    // not override showFailedMsgFromServer.
                    callback.onFailed(msg);
                }
            }, String.valueOf(userDynamicId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared driver for every cached dynamic list. The local path reads one page from the cache,
     * optionally filtered by dataCallback, and falls back to the network when that page is empty.
     * The network path caches and tags the rows through dynamicListOverallByNet.
     */
    static void dynamicListOverall(String url, boolean isLocal, BasicPageRequest basicPageRequest, Callback callback, DataCallback dataCallback) {
        if (isLocal) {
            FluentQuery fluentQuery = pagingQuery(basicPageRequest.getPage(), basicPageRequest.getLimit());
            if (dataCallback != null) {
                String[] strings = dataCallback.getWhere();
                // A null or empty where array means no filter, so, as in dynamicListAll, the local
                // page spans every cached dynamic.
                if (strings != null && strings.length > 0) {
                    fluentQuery = fluentQuery.where(strings);
                }
            }

            // The query runs asynchronously, so the callback fires from the listener and not
            // before this method returns.
            fluentQuery.findAsync(DynamicResponse.class).listen(list -> {
                if (list == null) {
                    list = new ArrayList<>();
                }

                // An empty page, whether the cache is cold or the index is past the cached rows,
                // triggers a network fetch with the same request, so this path never delivers an
                // empty local page.
                if (list.isEmpty()) {
                    dynamicListOverallByNet(url, basicPageRequest, callback, dataCallback);
                    return;
                }

                for (DynamicResponse item : list) {
                    String userId = item.getUserId();
                    if (userId != null) {
                        // Does one synchronous UserCommunity lookup per item. Items whose author
                        // is not cached are still returned, just without setUserInfo being called.
                        UserCommunity community = LitePal.where("userId=?", userId).findFirst(UserCommunity.class);
                        if (community != null) {
                            item.setUserInfo(community);
                        }
                    }
                }

                // The count here is the size of this cached page, not a server total. For example,
                // 20 cached rows give count 20 whatever the server holds.
                callback.onSuccess(new PageDataResponse(list.size(), new ArrayList(list)));
            });
        } else {
            dynamicListOverallByNet(url, basicPageRequest, callback, dataCallback);
        }
    }

    /**
     * Fetches a page, lets dataCallback tag it, upserts authors and dynamics into the cache, and
     * then passes the page on.
     */
    static void dynamicListOverallByNet(String url, BasicPageRequest basicPageRequest, Callback callback, DataCallback dataCallback) {
        NetTools.postJson(url, new Callback<PageDataResponse<DynamicResponse>>() {
            @Override
            public void onSuccess(PageDataResponse<DynamicResponse> data) {

                if (data != null) {
                    ArrayList<DynamicResponse> dataList = data.getDataList();
                    // process runs before saving, so the tags it sets, such as collector,
                    // follower, hot or association, are written into the cache and later matched
                    // by the same callback's getWhere.
                    if (dataList != null && !dataList.isEmpty()) {
                        if (dataCallback != null) {
                            dataCallback.process(dataList);
                        }

                        for (DynamicResponse item : dataList) {
                            UserCommunity userInfo = item.getUserInfo();
                            if (userInfo != null) {
                                userInfo.saveOrUpdate("userId=?", userInfo.getUserId());
                            }

                            // Upserts keyed by userDynamicId, so a dynamic fetched through several
                            // lists keeps one row per id.
                            item.saveOrUpdate("userDynamicId=?", String.valueOf(item.getUserDynamicId()));
                        }
                    }
                }

                // The page is wrapped in a new PageDataResponse before it is passed on. This also
                // happens for null data and empty lists, in which case nothing is cached.
                callback.onSuccess(new PageDataResponse<>(data));
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        }, basicPageRequest);
    }

    default void dynamicListAll(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IDynamic>> callback) {
        // Passes no DataCallback, so the local path reads any cached dynamic and the network path
        // tags nothing.
        dynamicListOverall(Constants.DYNAMIC_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, null);
    }

    default void dynamicListMyCollect(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IDynamic>> callback) {
        // The id is read once when the call starts and captured, so the where clause and the tag
        // use the same id even if the current user changes mid-request.
        final String currentUserId = CommunityManager.getCurrentUser().getUserIdByI();

        dynamicListOverall(Constants.DYNAMIC_MY_COLLECTION_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, new DataCallback<DynamicResponse>() {
            @Override
            public String[] getWhere() {
                // Matches exactly the rows that process below tagged with this user as collector.
                return new String[]{"userIdByCollect=?", currentUserId};
            }

            @Override
            public void process(ArrayList<DynamicResponse> dataList) {
                for (DynamicResponse item : dataList) {
                    item.setUserIdByCollect(currentUserId);
                }
            }
        });
    }

    // 我的关注
    default void dynamicListMyFollow(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IDynamic>> callback) {
        final String currentUserId = CommunityManager.getCurrentUser().getUserIdByI();

        // Same pattern as dynamicListMyCollect, using the follower tag and column in place of the
        // collector ones.
        dynamicListOverall(Constants.DYNAMIC_FOLLOW_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, new DataCallback<DynamicResponse>() {
            @Override
            public String[] getWhere() {
                return new String[]{"userIdByFollow=?", currentUserId};
            }

            @Override
            public void process(ArrayList<DynamicResponse> dataList) {
                for (DynamicResponse item : dataList) {
                    item.setUserIdByFollow(currentUserId);
                }
            }
        });
    }

    default void dynamicListHot(boolean isLocal, int pageIndex, int pageSize, Callback<PageDataResponse<DynamicResponse>> callback) {
        // Local reads filter on isHot=1, the column that process sets through setHot(true) before
        // the rows are cached.
        dynamicListOverall(Constants.HOT_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, new DataCallback<DynamicResponse>() {
            @Override
            public String[] getWhere() {
                return new String[]{"isHot=?", String.valueOf(1)};
            }

            @Override
            public void process(ArrayList<DynamicResponse> dataList) {
                for (DynamicResponse item : dataList) {
                    item.setHot(true);
                }
            }
        });
    }


    // 根据userId获取对方的动态列表
    default void dynamicListByPersonal(String userId, boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IDynamic>> callback) {
        // Filters on the author's userId, which each row already carries from the server, so
        // process has nothing to tag. PersonalDynamicPageRequest carries that userId alongside the
        // paging values.
        dynamicListOverall(Constants.DYNAMIC_OTHER, isLocal, new PersonalDynamicPageRequest(userId, pageSize, pageIndex), callback,
                new DataCallback<DynamicResponse>() {
                    @Override
                    public String[] getWhere() {
                        return new String[]{"userId=?", userId};
                    }

                    @Override
                    public void process(ArrayList<DynamicResponse> dataList) {
                    }
                });
    }

    default void dynamicListByTeam(long teamId, boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IDynamic>> callback) {
        // Filters cached rows by their teamId column, which comes from the server data, so process
        // leaves items unchanged.
        dynamicListOverall(Constants.DYNAMIC_PERSONAL_OR_TEAM_LIST, isLocal, new TeamDynamicPageRequest(teamId, pageSize, pageIndex), callback,
                new DataCallback<DynamicResponse>() {
                    @Override
                    public String[] getWhere() {
                        return new String[]{"teamId=?", String.valueOf(teamId)};
                    }

                    @Override
                    public void process(ArrayList<DynamicResponse> dataList) {

                    }
                });
    }

    default void dynamicListByTab(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IDynamic>> callback) {
        // Uses the same endpoint as dynamicListByTeam but with a null team id. Rows from this
        // fetch are tagged with setAssociation(true) and read back locally with isAssociation = 1.
        dynamicListOverall(Constants.DYNAMIC_PERSONAL_OR_TEAM_LIST, isLocal, new TeamDynamicPageRequest(null, pageSize, pageIndex), callback,
                new DataCallback<DynamicResponse>() {
                    @Override
                    public String[] getWhere() {
                        return new String[]{"isAssociation = ?", "1"};
                    }

                    @Override
                    public void process(ArrayList<DynamicResponse> dataList) {
                        for (DynamicResponse item : dataList) {
                            item.setAssociation(true);
                        }
                    }
                });
    }

    default void userListMyFans(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IUser>> callback) {
        NetTools.postJson(Constants.FANS_LIST, callback, new BasicPageRequest(pageSize, pageIndex));
    }

    // 我关注的人
    default void userListMyFollow(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IUser>> callback) {
        NetTools.postJson(Constants.NOTICE_LIST, callback, new BasicPageRequest(pageSize, pageIndex));
    }

    default void userListMySearch(String userName, boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<IUser>> callback) {
        NetTools.postJson(Constants.SEARCH_USER_LIST, callback, new UserSearchRequest(pageSize, pageIndex, userName));
    }

    // 查询感兴趣的人
    default void userListInterested(boolean isLocal, Callback<? extends IListWithCount<? extends IUser>> callback) {
        // Always builds BasicPageRequest from 15 and 0 in the size-then-index order, so one fixed
        // page is requested.
        NetTools.postJson(Constants.INTERESTED_PERSON_LIST, callback, new BasicPageRequest(15, 0));
    }

    // 查询推荐的团队
    default void recommendTeamList(int page, boolean isLocal, Callback<? extends IListWithCount<? extends ITeam>> callback) {
        // Also requests one fixed page built from 15 and 0, and tags fresh teams as recommended so
        // the isRecommend=1 local filter finds them.
        teamListOverall(Constants.RECOMMEND_TEAM_LIST, isLocal, new BasicPageRequest(15, 0), callback, new DataCallback<BaseTeamInfo>() {
            @Override
            public String[] getWhere() {
                return new String[]{"isRecommend=?", "1"};
            }

            @Override
            public void process(ArrayList<BaseTeamInfo> dataList) {
                for (BaseTeamInfo item : dataList) {
                    item.setRecommend(true);
                }
            }
        });
    }

    // 我加入的
    default void myJoinList(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<ITeam>> callback) {
        // Captured once at call time. When it is null, getWhere returns null and the local query
        // applies no filter at all.
        final String id = CommunityManager.getCurrentUser().getUserIdByI();

        teamListOverall(Constants.MY_JOIN_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, new DataCallback<BaseTeamInfo>() {
            @Override
            public String[] getWhere() {
                if (id == null) {
                    return null;
                }
                return new String[]{"userId=?", id};
            }

            @Override
            public void process(ArrayList<BaseTeamInfo> dataList) {

            }
        });
    }

    // 查询我加入的团队列表
    default void myJoinTeamList(boolean isLocal, int pageIndex, int pageSize, Callback<IListWithCount<ITeam>> callback) {
        // Same null handling as myJoinList, but against the MY_JOIN_TEAM_LIST endpoint.
        final String id = CommunityManager.getCurrentUser().getUserIdByI();

        teamListOverall(Constants.MY_JOIN_TEAM_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, new DataCallback<BaseTeamInfo>() {
            @Override
            public String[] getWhere() {
                if (id == null) {
                    return null;
                }
                return new String[]{"userId=?", id};
            }

            @Override
            public void process(ArrayList<BaseTeamInfo> dataList) {

            }
        });
    }

    //创建团队/保存团队
    default void startCreateTeam(CreateTeamRequest request, Callback<Long> callback) {
        NetTools.postJson(Constants.CREATE_TEAM, callback, request);
    }

    /**
     * Mirrors dynamicListOverall for BaseTeamInfo rows: a local page with the optional filter, a
     * network fallback on an empty page, the owner attached per item from UserCommunity, and a
     * count equal to the local page size.
     */
    static void teamListOverall(String url, boolean isLocal, BasicPageRequest basicPageRequest, Callback callback, DataCallback dataCallback) {
        if (isLocal) {
            FluentQuery fluentQuery = pagingQuery(basicPageRequest.getPage(), basicPageRequest.getLimit());
            if (dataCallback != null) {
                String[] strings = dataCallback.getWhere();
                if (strings != null && strings.length > 0) {
                    fluentQuery = fluentQuery.where(strings);
                }
            }

            fluentQuery.findAsync(BaseTeamInfo.class).listen(list -> {
                if (list == null) {
                    list = new ArrayList<>();
                }

                if (list.isEmpty()) {
                    teamListOverallByNet(url, basicPageRequest, callback, dataCallback);
                    return;
                }

                for (BaseTeamInfo item : list) {
                    String userId = item.getUserId();
                    if (userId != null) {
                        UserCommunity community = LitePal.where("userId=?", userId).findFirst(UserCommunity.class);
                        if (community != null) {
                            item.setUserInfo(community);
                        }
                    }
                }

                callback.onSuccess(new PageDataResponse(list.size(), new ArrayList(list)));
            });
        } else {
            teamListOverallByNet(url, basicPageRequest, callback, dataCallback);
        }
    }

    /**
     * Differs from the dynamic version in how rows are cached. Each team row is deleted by teamId
     * and the whole list is then inserted with saveAll, instead of one upsert per item.
     */
    static void teamListOverallByNet(String url, BasicPageRequest basicPageRequest, Callback callback, DataCallback dataCallback) {
        NetTools.postJson(url, new Callback<PageDataResponse<BaseTeamInfo>>() {
            @Override
            public void onSuccess(PageDataResponse<BaseTeamInfo> data) {

                if (data != null) {
                    ArrayList<BaseTeamInfo> dataList = data.getDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        if (dataCallback != null) {
                            dataCallback.process(dataList);
                        }

                        for (BaseTeamInfo item : dataList) {
                            UserCommunity userInfo = item.getUserInfo();
                            if (userInfo != null) {
                                // Copies the owner's id onto the team so a later local read can
                                // look up its UserCommunity row and so userId=? filters match it.
                                item.setUserId(userInfo.getUserId());
                                userInfo.saveOrUpdate("userId=?", userInfo.getUserId());
                            }

                            // Deleting before saveAll keeps one row per teamId across fetches. If
                            // one response lists a team twice, both copies are inserted, because
                            // all the deletes run before the single save.
                            LitePal.deleteAll(BaseTeamInfo.class, "teamId=?", String.valueOf(item.getTeamIdByI()));
                        }
                        LitePal.saveAll(dataList);
                    }
                }

                // As with dynamics, this runs for null or empty replies too, with nothing cached
                // in that case.
                callback.onSuccess(new PageDataResponse<>(data));
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        }, basicPageRequest);
    }


    // 查询我所在的团队
    default void myTeamList(boolean isLocal, int pageIndex, int pageSize, Callback<? extends IListWithCount<? extends ITeam>> callback) {
        teamListOverall(Constants.MY_TEAM_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, new DataCallback<BaseTeamInfo>() {
            @Override
            public String[] getWhere() {
                // Reads the current user id each time getWhere runs instead of capturing it at
                // call time as myJoinList does.
                return new String[]{"userId=?", CommunityManager.getCurrentUser().getUserIdByI()};
            }

            @Override
            public void process(ArrayList<BaseTeamInfo> dataList) {

            }
        });
    }

    // 查询热门的团队
    default void hotTeamList(boolean isLocal, int pageIndex, int pageSize, Callback<? extends IListWithCount<? extends ITeam>> callback) {
        // Tags fresh teams with setHot(true) so the isHot=1 local filter matches them.
        teamListOverall(Constants.HOT_TEAM_LIST, isLocal, new BasicPageRequest(pageSize, pageIndex), callback, new DataCallback<BaseTeamInfo>() {
            @Override
            public String[] getWhere() {
                return new String[]{"isHot=?", "1"};
            }

            @Override
            public void process(ArrayList<BaseTeamInfo> dataList) {
                for (BaseTeamInfo item : dataList) {
                    item.setHot(true);
                }
            }
        });
    }

    // 查询同城的团队
    default void sameCityTeamList(boolean isLocal, String city, int pageIndex, int pageSize, Callback<IListWithCount<ITeam>> callback) {
        // The city goes only into the request. The local filter is isSameCity=1, so a local read
        // returns rows tagged by any earlier same-city fetch, whatever city that fetch used.
        teamListOverall(Constants.SAME_CITY_TEAM_LIST, isLocal, new SameCityRequest(city, pageSize, pageIndex), callback, new DataCallback<BaseTeamInfo>() {
            @Override
            public String[] getWhere() {
                return new String[]{"isSameCity=?", "1"};
            }

            @Override
            public void process(ArrayList<BaseTeamInfo> dataList) {
                for (BaseTeamInfo item : dataList) {
                    item.setSameCity(true);
                }
            }
        });
    }

    // 查询符合条件的团队
    default void searchTeamList(boolean isLocal, String queryPara, int pageIndex, int pageSize, Callback<IListWithCount<ITeam>> callback) {
        NetTools.postJson(Constants.SEARCH_TEAM_LIST, callback, new SearchTeamRequest(queryPara, pageSize, pageIndex));
    }

    // 团队最近活动
    default void teamActiveList(boolean isLocal, int pageIndex, int pageSize, Callback<? extends IListWithCount<? extends ITeamEvents>> callback) {
        NetTools.postJson(Constants.TEAM_ACTIVE_LIST, callback, new BasicPageRequest(pageSize, pageIndex));
    }

    default void teamAllActiveList(boolean isLocal, TeamActiveRequest request, Callback<IListWithCount<ITeamEvents>> callback) {
        NetTools.postJson(Constants.TEAM_ALL_ACTIVE_LIST, callback, request);
    }

    // 查询团队详情信息
    default void teamDetails(boolean isLocal, long teamId, Callback callback) {
        // Uses the same cache-hit rule as dynamicDetail: both the team row and its owner's
        // UserCommunity row must exist.
        if (isLocal) {
            BaseTeamInfo first = LitePal.where("teamId=?", String.valueOf(teamId)).findFirst(BaseTeamInfo.class);
            if (first != null) {
                String userId = first.getUserId();
                if (userId != null) {
                    UserCommunity community = LitePal.where("userId=?", userId).findFirst(UserCommunity.class);
                    if (community != null) {
                        first.setUserInfo(community);
                        callback.onSuccess(first);
                        return;
                    }
                }
            }
        }

        // Sends the id as a bare string. The reply is cached keyed by the team id the server
        // returns, not the one requested.
        NetTools.postStr(Constants.TEAM_DETAILS, new Callback<BaseTeamInfo>() {
            @Override
            public void onSuccess(BaseTeamInfo data) {
                if (data != null) {
                    UserCommunity userInfo = data.getUserInfo();
                    if (userInfo != null) {
                        userInfo.saveOrUpdate("userId=?", userInfo.getUserId());
                    }

                    data.saveOrUpdate("teamId=?", String.valueOf(data.getTeamId()));
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }

            @Override
            public void showFailedMsgFromServer(String message) {
                // Forwards server failure messages to the caller's callback as well as onFailed.
                callback.showFailedMsgFromServer(message);
            }
        }, String.valueOf(teamId));
    }

    // 查询某团队有哪些教练
    default void coachList(PageRequestByTeamId requestByTeamId, boolean isLocal, Callback<IListWithCount<IUser>> callback) {
        NetTools.postJson(Constants.COACH_LIST, callback, requestByTeamId);
    }

    default void joinTeamCheck(JoinTeamCheckRequest request, Callback<Object> callback) {
        NetTools.postJson(Constants.JOIN_TEAM_CHECK, callback, request);
    }

    // 用户申请入团
    default void personJoinTeam(TeamJoinReqDto teamJoinReqDto, Callback<Object> callback) {
        NetTools.postJson(Constants.PERSON_JOIN_TEAM, callback, teamJoinReqDto);
    }

    // 团队申请入团
    default void teamJoinTeam(TeamJoinReqDto teamJoinReqDto, Callback<Object> callback) {
        NetTools.postJson(Constants.TEAM_JOIN_TEAM, callback, teamJoinReqDto);
    }

    // 加入活动
    default void joinActive(long activeId, Callback<Object> callback) {
        NetTools.postStr(Constants.JOIN_ACTIVE, callback, String.valueOf(activeId));
    }

    default void teamEventPublish(TeamEvents teamEvents, Callback callback) {
        NetTools.postJson(Constants.TEAM_EVENTS_PUBLISH, callback, teamEvents);
    }

    /**
     * Sends teamId plus one caller-chosen key. Because put replaces existing keys, a key of
     * "teamId" would overwrite the numeric id with the string value.
     */
    default void teamEdit(long teamId, String key, String value, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("teamId", teamId);
            json.put(key, value);
            NetTools.postJsonStr(Constants.TEAM_EDIT, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Edits both address fields in one request to the same TEAM_EDIT endpoint that teamEdit uses.
     */
    default void teamEditLocation(long teamId, String addressProvince, String addressCity, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("teamId", teamId);
            json.put("addressProvince", addressProvince);
            json.put("addressCity", addressCity);
            NetTools.postJsonStr(Constants.TEAM_EDIT, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 查询团队成员
    default void userListByTeam(long teamId, boolean isLocal, int pageIndex, int pageSize, Callback<? extends IListWithCount<? extends IUser>> callback) {
        // Delegates with type 0 to userListByTeamType.
        userListByTeamType(teamId, 0, isLocal, pageIndex, pageSize, callback);
    }

    default void userListByEvent(long eventId, boolean isLocal, int pageIndex, int pageSize, Callback<? extends IListWithCount<? extends IUser>> callback) {
        NetTools.postJson(Constants.EVENT_MEMBERS_LIST, callback, new EventMembersPageRequest(eventId, pageSize, pageIndex));
    }

    /**
     * Rewraps the server page into a new PageDataResponse built from its count and list. A null
     * reply becomes count 0 with a null list, so callers get a success call rather than an
     * exception.
     */
    default void userListByTeamType(long teamId, int type, boolean isLocal, int pageIndex, int pageSize, Callback callback) {
        NetTools.postJson(Constants.TEAM_MEMBER_LIST2, new Callback<PageDataResponse<UserCommunity>>() {
            @Override
            public void onSuccess(PageDataResponse<UserCommunity> data) {
                int count = data == null ? 0 : data.getCount();
                callback.onSuccess(new PageDataResponse<>(count, data == null ? null : data.getDataList()));
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        }, new PageRequestTeamMembersByTeamIdType(teamId, type, pageSize, pageIndex));
    }

    // 教练指令
    default void teamActionCoach(RequestActionCoach requestActionCoach, Callback callback) {
        NetTools.postJson(Constants.TEAM_ACTION_COACH, callback, requestActionCoach);
    }

    default void teamRemoveMember(RequestRemoveMember requestActionCoach, Callback callback) {
        NetTools.postJson(Constants.TEAM_REMOVE_MEMBERS, callback, requestActionCoach);
    }

    // 转让创建团队
    default void teamTransfer(long teamId, String memberId, Callback callback) {
        // memberId is sent under the key teamMemberId.
        JSONObject json = new JSONObject();
        try {
            json.put("teamId", teamId);
            json.put("teamMemberId", memberId);
            NetTools.postJsonStr(Constants.TEAM_TRANSFER, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 解散团队
    default void teamDelete(long teamId, Callback callback) {
        NetTools.postStr(Constants.TEAM_DELETE, callback, String.valueOf(teamId));
    }

    // 离开团队
    default void teamLeave(long teamId, Callback callback) {
        NetTools.postStr(Constants.TEAM_LEAVE, callback, String.valueOf(teamId));
    }

    // 团队中成员排行
    default void teamMemberRacing(boolean isLocal, TeamMemberRacingRequest request, Callback<IListWithCount<IUser>> callback) {
        NetTools.postJson(Constants.TEAM_MEMBER_RACING, callback, request);
    }

    // 团队和团队排行
    default void teamAndTeamRacing(boolean isLocal, TeamAndTeamRacingRequest request, Callback<IListWithCount<ITeam>> callback) {
        NetTools.postJson(Constants.TEAM_AND_TEAM_RACING, callback, request);
    }

    default void teamWeeklyList(boolean isLocal, long teamId, Integer limit, Integer page, Callback<? extends IListWithCount<? extends ITeamWeekly>> callback) {
        // limit and page are Integer, so null values go into TeamWeeklyRequest as they are.
        NetTools.postJson(Constants.TEAM_WEEKLY_LIST, callback, new TeamWeeklyRequest(teamId, limit, page));
    }

    /**
     * Picks the list endpoint from type 1 to 4 and pages with BasicPageRequest. Values outside 1
     * to 4 match no case, so url keeps its initial value.
     */
    default void messageListByType(boolean isLocal, int type, int pageIndex, int pageSize, Callback<PageDataResponse<IMessage>> callback) {
        String url = "";
        switch (type) {
            case 1: { // 评论
                url = Constants.MESSAGE_LIST_COMMENT;
                break;
            }

            case 2: { // 粉丝
                url = Constants.MESSAGE_LIST_FANS;
                break;
            }

            case 3: { // @
                url = Constants.MESSAGE_LIST_AT_ME;
                break;
            }

            case 4: { // 赞
                url = Constants.MESSAGE_LIST_LIKE;
                break;
            }
        }

        NetTools.postJson(url, callback, new BasicPageRequest(pageSize, pageIndex));
    }

    // 清空
    default void messageClean(int type, Callback callback) {
        // messageClean, messageRead and messageCleanAll send the same msgType body to three
        // different endpoints.
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", type);

            NetTools.postJsonStr(Constants.MESSAGE_LIST_DELETE, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    default void messageRead(int type, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", type);

            NetTools.postJsonStr(Constants.MESSAGE_LIST_READ, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    default void messageCleanAll(int type, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", type);

            NetTools.postJsonStr(Constants.MESSAGE_LIST_DELETE_ALL, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Banner
    default void getBannerList(boolean local, BannerRequest bannerRequest, Callback<List<? extends IBanner>> callback) {

        if (local) {
            // bannerRequest is used as a BasicPageRequest here, so its page and limit must be
            // non-null.
            FluentQuery fluentQuery = pagingQuery(bannerRequest);
            // Local banners are returned as found, with no fallback to the network when the page
            // is empty.
            fluentQuery.findAsync(BannerDto.class).listen(list -> callback.onSuccess(list));
            return;
        }

        NetTools.postJson(Constants.BANNER_LIST, new Callback<List<BannerDto>>() {
            @Override
            public void onSuccess(List<BannerDto> data) {
                // Replaces the whole banner cache with the latest response before passing it on,
                // so a later local read sees only these banners.
                LitePal.deleteAll(BannerDto.class);
                LitePal.saveAll(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        }, bannerRequest);
    }

    // 查询动态的评论
    default void commentList(RequestByDynamicId requestByDynamicId, boolean isLocal, Callback<IListWithCount<IComment>> callback) {
        NetTools.postJson(Constants.COMMENT_LIST, callback, requestByDynamicId);
    }

    default void replayList(RequestByCommendId requestByCommendId, boolean isLocal, Callback<IListWithCount<IReply>> callback) {
        // Sends only the comment id as a string, not the whole request object.
        NetTools.postJsonStr(Constants.REPLAY_LIST, callback, String.valueOf(requestByCommendId.getCommentId()));
    }

    default void commentDetail(RequestByCommendId requestByCommendId, boolean isLocal, Callback<CommentImp> callback) {
        // Posts the full request object to the same REPLAY_LIST endpoint that replayList uses.
        NetTools.postJson(Constants.REPLAY_LIST, callback, requestByCommendId);
    }

    // 1-添加评论
    default void commentAdd(long userDynamicId, String content, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userDynamicId", userDynamicId);
            json.put("content", content);
            // commentAdd and replayAdd both post to CONTENT_PUBLISH, and their bodies differ only
            // by the commentId key.
            NetTools.postJsonStr(Constants.CONTENT_PUBLISH, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 2-添加回复评论
    default void replayAdd(long userDynamicId, long commentId, String content, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userDynamicId", userDynamicId);
            // commentId is always included here, even when 0, unlike the like calls, which drop
            // non-positive ids.
            json.put("commentId", commentId);
            json.put("content", content);

            NetTools.postJsonStr(Constants.CONTENT_PUBLISH, callback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 团队活动详情
    default void teamActiveDetail(boolean isLocal, String activeId, Callback<? extends ITeamEvents> callback) {
        // activeId is already a String and is posted unchanged.
        NetTools.postStr(Constants.TEAM_ACTIVE_DETAIL, callback, activeId);
    }

    /**
     * Per-list hooks for the two list helpers. getWhere returns LitePal where arguments, with the
     * clause first and its bound values after it, and null or an empty array disables filtering.
     * process is called only on a non-empty network page, before its rows are cached.
     */
    interface DataCallback<T> {
        String[] getWhere();

        void process(ArrayList<T> dataList);
    }
}
