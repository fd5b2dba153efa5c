/*
 * Serves the data for the team settings screens. It remembers the team id and the viewer's level
 * from setBaseTeamInfo, then maps the requesting fragment class to a list type to fetch member
 * lists. It sends coach and member changes built from collected user ids. It also uploads a picked
 * image through a pool task and builds the image's public URL. setBaseTeamInfo must be called
 * first, or teamId stays 0 and level stays null.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.RequestActionCoach;
import com.tordaren.sport.rujun.community.beans.imp.RequestRemoveMember;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuManager;
import com.tordaren.sport.rujun.community.utils.qiniu.QiNiuResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeamSettingsModel extends RefreshListModel<IUser> {


    private long teamId;
    private Level level;

    @Override
    public void requestListWithCount(boolean isLocal, int page, int size, Bundle arguments, Callback<IListWithCount<IUser>> callback) {
        // The caller's arguments must hold the requesting fragment class under "cls"; that class
        // decides the type number passed to userListByTeamType.
        Class cls = (Class) arguments.getSerializable("cls");
        LogUtils.d("cls " + cls.getSimpleName());

        if(TeamRemoveMemberFragment.class == cls || TeamTransferFragment.class == cls) {
            // The remove-member and transfer screens use type 1, except a coach on the
            // remove-member screen, who uses type 3. With a null level this check is false, so the
            // type is 1.
            boolean fromCoach = TeamRemoveMemberFragment.class == cls && Level.COACH.equals(level);
            userListByTeamType(teamId, fromCoach ? 3 : 1, isLocal, page, size, new Callback<PageDataResponse<UserCommunity>>() {
                @Override
                public void onSuccess(PageDataResponse<UserCommunity> data) {
                    // A null response yields count 0 and a null list; either way the callback
                    // receives a new PageDataResponse.
                    int count = 0;
                    ArrayList<UserCommunity> dataList = null;
                    if(data != null)
                    {
                        count = data.getCount();
                        dataList = data.getDataList();
                        if(dataList != null)
                        {
                            // highest level first
                            Collections.sort(dataList, new Comparator<UserCommunity>() {
                                @Override
                                public int compare(UserCommunity o1, UserCommunity o2) {
                                    // The operands are swapped to sort in descending order. For o1
                                    // at level 1 and o2 at level 3, i1 is 3 and i2 is 1, so the
                                    // result is positive and o2 comes first.
                                    Integer i1 = new Integer(o2.getLevel().level());
                                    Integer i2 = new Integer(o1.getLevel().level());
                                    return i1.compareTo(i2);
                                }
                            });
                        }
                    }
                    callback.onSuccess(new PageDataResponse(count, dataList));
                }

                @Override
                public void onFailed(String resultMessage) {
                    callback.onFailed(resultMessage);
                }
            });

        }else if(TeamCoachFragment.class == cls || TeamRemoveCoachFragment.class == cls)
        {
            // The coach and remove-coach screens use type 2 and pass results through unsorted, as
            // does the add-coach screen with type 3.
            userListByTeamType(teamId, 2, isLocal, page, size, callback);
        }else if(TeamAddCoachFragment.class == cls)
        {
            userListByTeamType(teamId, 3, isLocal, page, size, callback);
        }

    }

    public void action(Class cls, int actionType, List<IUser> data, Callback<Object> callback)
    {
        // Only UserCommunity instances contribute ids; other IUser types are skipped. actionType
        // is a confirmation string resource id. Remove-coach sends RequestActionCoach with 2,
        // add-coach sends it with 1, and remove-member sends a RequestRemoveMember. Any other
        // value sends nothing. An empty list still sends a request with no ids.
        List<String> ids = new ArrayList<>();
        for(IUser user : data)
        {
            if(user instanceof UserCommunity)
            {
                UserCommunity userCommunity = (UserCommunity) user;
                ids.add(userCommunity.getUserId());
            }
        }
        if(actionType == R.string.settings_confirm_remove_coach)
        {
            teamActionCoach(new RequestActionCoach(teamId, 2, ids), callback);
        }
        else if(actionType == R.string.settings_confirm_add_coach)
        {
            teamActionCoach(new RequestActionCoach(teamId, 1, ids), callback);
        }else
            if(actionType == R.string.settings_confirm_remove_member)
        {
            teamRemoveMember(new RequestRemoveMember(teamId, ids), callback);
        }
    }

    public void uploadFile(Material material, Callback<Material> callback)
    {
        // The upload runs inside a task handed to Tools.POOL, and both callbacks are invoked from
        // that task, not from the caller. CommunityManager.getCurrentUser() must not be null. On
        // success the URL becomes BASE_URL plus the key, so key "abc" gives BASE_URL + "abc". A
        // null result reports failure with an empty message.
        Tools.POOL.execute(() -> {

            QiNiuResult result = QiNiuManager.uploadSync(material, CommunityManager.getCurrentUser().getUserIdByI());
            if(result != null)
            {
                LogUtils.d("upload success: " + result.getKey());
                material.setUrl(CommunityManager.Config.Niu7.BASE_URL + result.getKey());

                callback.onSuccess(material);
            }else {
                callback.onFailed("");
            }
        });
    }

    public void setBaseTeamInfo(BaseTeamInfo info)
    {
        // teamId and level feed every list and action request, as well as the coach check in
        // requestListWithCount.
        this.teamId = info.getTeamId();
        this.level = info.getLevel();
    }
}
