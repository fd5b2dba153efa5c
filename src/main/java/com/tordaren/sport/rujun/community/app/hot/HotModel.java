/*
 * Builds one page of the hot feed by firing three requests (dynamic posts, recommended users and
 * official events) from a background pool task. Each request collects into its own thread-safe
 * list, and the task waits on a latch until all three callbacks have reported or the configured
 * timeout passes. It then splices at most one user and one event into the post list and delivers
 * the result through the callback on the pool thread. Failures and empty results still count the
 * latch down, so a failing source only drops its own items instead of blocking the page.
 */
package com.tordaren.sport.rujun.community.app.hot;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IHot;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.OfficialEvent;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HotModel extends RefreshListModel<IHot> {
    /**
     * 并行请求动态、推荐玩家和官推活动，等待全部返回或超时后组装并回调
     *
     * @param needRefresh      是否使用本地数据
     * @param currentPageIndex 当前刷新数据的页面索引
     * @param pageSize         当前刷新数据的页面大小
     * @param refreshArgs      刷新参数
     * @param callback         加载刷新回调
     */
    @Override
    public void requestListWithCount(boolean needRefresh, int currentPageIndex, int pageSize, Bundle refreshArgs, Callback<IListWithCount<IHot>> callback) {
        LogUtils.d("pageIndex : " + currentPageIndex + ",pageSize : " + pageSize);
        // The count of 3 matches the three requests below, and each success or failure path counts
        // down once, so adding a source means raising this count.
        CountDownLatch countDownLatch = new CountDownLatch(3);
        Tools.POOL.submit(() -> {
            // Thread-safe lists are used because the request callbacks may add items from threads
            // other than the one that assembles the page.
            CopyOnWriteArrayList<DynamicResponse> retDataList = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<UserCommunity> userList = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<OfficialEvent> eventList = new CopyOnWriteArrayList<>();

            dynamicListHot(needRefresh, currentPageIndex, pageSize, new Callback<PageDataResponse<DynamicResponse>>() {
                @Override
                public void onSuccess(PageDataResponse<DynamicResponse> object) {
                    if (object != null) {
                        ArrayList<DynamicResponse> dataList = object.getDataList();
                        if (dataList != null) {
                            retDataList.addAll(dataList);
                        }
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed(String error) {
                    countDownLatch.countDown();
                }
            });

            // Users and events are requested with a page size of 1, since only the first item of
            // each is ever inserted.
            starUserList(needRefresh, currentPageIndex, 1, new Callback<PageDataResponse<UserCommunity>>() {
                @Override
                public void onSuccess(PageDataResponse<UserCommunity> object) {
                    if (object != null) {
                        ArrayList<UserCommunity> dataList = object.getDataList();
                        if (dataList != null) {
                            userList.addAll(dataList);
                        }
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed(String error) {
                    countDownLatch.countDown();
                }
            });

            officialList(needRefresh, currentPageIndex, 1, new Callback<PageDataResponse<OfficialEvent>>() {
                @Override
                public void onSuccess(PageDataResponse<OfficialEvent> object) {
                    if (object != null) {
                        ArrayList<OfficialEvent> dataList = object.getDataList();
                        if (dataList != null) {
                            eventList.addAll(dataList);
                        }
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed(String error) {
                    countDownLatch.countDown();
                }
            });

            try {
                // The boolean result of await is ignored: after a timeout or an interrupt,
                // assembly goes ahead with whatever has arrived so far.
                countDownLatch.await(CommunityManager.Config.TIME_OUT, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            CopyOnWriteArrayList<IHot> allList = new CopyOnWriteArrayList<>();
            // 组装动态\推荐玩家\官推活动
            if (retDataList.size() > 0) {
                allList.addAll(retDataList);
                /**
                 * 如果数据超过2条,在索引3处插入推荐玩家 <br>
                 * 如果数据超过6条,在索引7处插入官推活动
                 * */
                if (allList.size() > 2 && !userList.isEmpty()) {
                    allList.add(3, userList.get(0));
                }
                if (allList.size() > 6 && !eventList.isEmpty()) {
                    allList.add(7, eventList.get(0));
                }
            }

            // 回调
            callback.onSuccess(new PageDataResponse<>(allList.size(), new ArrayList<>(allList)));
        });
    }
}
