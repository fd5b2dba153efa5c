/*
 * Reads and writes WatchFace rows in the LitePal table "WatchFace", keyed by wfId. Reads use
 * LitePal.findAll, while updates and deletes go through the raw database with the "wfId=?" clause
 * and the face's wfId. Those writes print and swallow SQLException. Helpers merge server metadata
 * into stored rows, mark which stored faces are on the watch from its dial list, and turn server
 * beans into WatchFace objects.
 */
package com.tordaren.sport.rujun.common;

import android.database.SQLException;

import cn.com.vallavo.bean.DialBean;

import com.tordaren.library.common.bean.WatchFaceBean;
import com.tordaren.library.common.bean.table.WatchFace;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchFaceDbUtil {
    
    private static final String TABLE_NAME = "WatchFace";
    private static final String WHERE = "wfId=?";
    private static final String TAG = WatchFaceDbUtil.class.getSimpleName();

    private WatchFaceDbUtil() {

    }

    public static List<WatchFace> getWatchFaceFromDb() {

        List<WatchFace> watchFaceList;
        try {
            // If the query throws, a new empty list is returned instead.
            watchFaceList = LitePal.findAll(WatchFace.class);
        } catch (Exception e) {
            watchFaceList = new ArrayList<>();
        }

        return watchFaceList;
    }

    /**
     * For each server face, the first stored face equal to it gets the server's display and
     * pricing fields, is saved, and takes the server entry's place in netData; fields not copied,
     * such as the pushed flag, are kept.
     */
    public static void updateWatchFaceStatus(List<WatchFace> netData, List<WatchFace> localData) {
        if (netData == null || localData == null) {
            return;
        }
        for (int i = 0; i < netData.size(); i++) {
            WatchFace netWatchFace = netData.get(i);
            for (WatchFace localFace : localData) {
                if (netWatchFace.equals(localFace)) {
                    localFace.setName(netWatchFace.getName());
                    localFace.setImgUrl(netWatchFace.getImgUrl());
                    localFace.setPraiseCount(netWatchFace.getPraiseCount());
                    localFace.setDownloadCount(netWatchFace.getDownloadCount());
                    localFace.setCommentCount(netWatchFace.getCommentCount());
                    localFace.setIsPraise(netWatchFace.getIsPraise());
                    localFace.setModel(netWatchFace.getModel());
                    localFace.setVersion(netWatchFace.getVersion());
                    localFace.setCreateTime(netWatchFace.getCreateTime());

                    localFace.setFree(netWatchFace.getFree());
                    localFace.setCostScore(netWatchFace.getCostScore());

                    updateWatchFace(localFace);
                    // Replacing by index leaves netData's size and order unchanged, and the break
                    // stops after the first match.
                    netData.set(i, localFace);
                    break;
                }
            }
        }
    }

    public static void updateWatchFace(WatchFace watchFace) {
        try {
            // The values from transform() are applied to every row whose wfId matches; if no row
            // matches, nothing changes.
            LitePal.getDatabase().update(TABLE_NAME, watchFace.transform(), WHERE, new String[]{watchFace.getWfId()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteWatchFace(WatchFace watchFace) {
        try {
            LitePal.getDatabase().delete(TABLE_NAME, WHERE, new String[]{watchFace.getWfId()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Every stored face is first reset to not pushed with progress 0, then set to pushed if an
     * item's index equals its wfId parsed as an int and that item's valid is not -1. For example,
     * wfId "12" with an item of index 12 and valid 0 ends pushed, and each face is saved.
     */
    public static void updateLocalWatchFace(DialBean.Item[] mItems) {
        List<WatchFace> watchFaceList = WatchFaceDbUtil.getWatchFaceFromDb();
        for (WatchFace face : watchFaceList) {
            face.setHasPushed(false);
            face.setSyncProgress(0);
            for (DialBean.Item item : mItems) {
                if (item.getIndex() == Integer.parseInt(face.getWfId()) && item.getValid() != -1) {
                    face.setHasPushed(true);
                }
            }
            updateWatchFace(face);
        }
    }
    
    /**
     * Builds one new WatchFace per bean, in the list's order.
     */
    public static List<WatchFace> transformWatchFace(List<WatchFaceBean> list) {
        List<WatchFace> watchFaceList = new ArrayList<>();
        for (WatchFaceBean watchFaceBean : list) {
            WatchFace watchFace = new WatchFace();
            watchFace.setDataFromBean(watchFaceBean);
            watchFaceList.add(watchFace);
        }
        return watchFaceList;
    }
}
