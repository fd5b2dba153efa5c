/*
 * Keeps the signed-in user's profile in the local LitePal database and clears local data on
 * logout. onLogin replaces any stored user with one built from the server bean, and getUser reads
 * back the first stored row. updateUser and modifyUserSyncStateSynced set syncState to 0 or 1 on
 * rows matched by user id. onLogout also empties the train plan tables, destroys the shared RxHttp
 * instance and removes three refresh ids from shared preferences. The singleton is built on first
 * call and does not use the Context it is given.
 */
package com.tordaren.business.local;

import android.content.Context;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.api.AccountApi;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class AccountLocalDataSource {

    private static AccountLocalDataSource INSTANCE;

    private AccountLocalDataSource(Context context) {
        // Prevent from initialize.
    }

    public static AccountLocalDataSource getInstance(Context context) {
        if (null == INSTANCE) {
            INSTANCE = new AccountLocalDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * Returns the first User row, or null when the table is empty. onLogin deletes all users
     * before saving, so normally one row exists.
     */
    public User getUser() {
        List<User> users = LitePal.findAll(User.class);
        User user = null;
        if (null != users && users.size() > 0) {
            user = users.get(0);
        }
        if (null != user) {
            HYLog.d(getClass().getSimpleName(), user.toString());
        }
        return user == null ? null : user;
    }

    private User createUser(AccountApi.UserBean bean) {
        User user = new User();
        user.setUserId(bean.userId);
        user.setUserName(bean.userName);
        user.setUserSignature(bean.userSignature);
        user.setUserSex(bean.userSex);
        int age;
        List<String> dateList = TimeUtil.parseDate(bean.userBirthday);
        // Age is the current year minus the birth year; month and day are ignored. A birthday that
        // does not split into three parts gives the default of 24.
        if (dateList.size() == 3) {
            int year = ParseUtil.StrToInt(dateList.get(0));
            // Birth years before 1901 are raised to 1901, e.g. a parsed 1890 counts as 1901.
            if (year < 1901) {
                year = 1901;
            }
            int current_year = Calendar.getInstance().get(Calendar.YEAR);
            age = current_year - year;
        } else {
            age = 24;
        }
        user.setUserAge(age);
        user.setUserBirthday(bean.userBirthday);
        user.setUserAvatar(bean.userAvatar);
        user.setUserEmail(bean.userEmail);
        user.setUserArea(bean.userArea);

        user.setUserHeight(bean.userHeight);
        user.setUserWeight(bean.userWeight);
        user.setUserTargetWeight(bean.userTargetWeight);

        user.setUserStep(bean.userStep);
        user.setUserPhonePush(bean.userPhonePush);
        user.setUserMessagePush(bean.userMessagePush);
        user.setUserWechatPush(bean.userWechatPush);
        user.setUserQQPush(bean.userQqPush);

        user.setNewUser(bean.newUser);

        user.setUserPlatForm(bean.userPlatForm);

        user.setUserCreateTime(bean.userCreateTime);
        user.setUserUpdateTime(bean.userUpdateTime);

        user.setUserSession(bean.userSession);
        user.setUserSessionExpireTime(bean.userSessionExpireTime);

        user.setUserLtHeartrate(bean.userLtHeartrate);
        user.setUserLtSpeed(bean.userLtSpeed);
        user.setUserVo2max(bean.userVo2max);

        return user;
    }

    /**
     * 登录成功，保存用户信息
     */
    public User onLogin(AccountApi.UserBean hUser) {
        User user = null;
        if (null != hUser) {
            // Existing users are removed before the new one is saved, so a failed save leaves no
            // user stored. A null bean deletes nothing and returns null.
            LitePal.deleteAll(User.class);
            user = createUser(hUser);
            /**保存用户信息*/
            user.saveThrows();
        }
        return user;
    }

    /**
     * 注销 清除缓存
     */
    public void onLogout(String oldUserId) {
        LitePal.deleteAll(User.class);
        LitePal.deleteAll(TrainPlan.class);
        LitePal.deleteAll(TrainPlanGradeSchedule.class);
        LitePal.deleteAll(TrainPlanGrade.class);
        LitePal.deleteAll(UserTrainPlan.class);
        LitePal.deleteAll(UserTrainPlanGradeSchedule.class);
        LitePal.deleteAll(UserHistoryPlan.class);
        // Beyond the database tables, logout also destroys the shared RxHttp instance and drops
        // these three refresh ids from shared preferences.
        RxHttp.getInstance().destroy();
        SPfUtils.getInstance().remove("fans_refresh_id");
        SPfUtils.getInstance().remove("message_refresh_id");
        SPfUtils.getInstance().remove("concern_refresh_id");
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    /*更新数据库缓存的用户资料*/
    public void updateUser(User user) {
        // 0 marks the row as changed locally; modifyUserSyncStateSynced sets 1. saveOrUpdate
        // updates the rows whose userid matches, or inserts a new row when none does.
        user.setSyncState(0);
        user.saveOrUpdate(" userid = ? ", user.getUserId());
    }

    /*修改用户属性:同步状态为 已同步*/
    public void modifyUserSyncStateSynced(String userId) {
        // Only the first matching row is flagged, and nothing happens when the id has no row.
        List<User> dbUsers = LitePal.where("userId = ?", userId).find(User.class);
        if (null != dbUsers && dbUsers.size() > 0) {
            User dbUser = dbUsers.get(0);
            dbUser.setSyncState(1);
            dbUser.saveOrUpdate(" userid = ? ", dbUser.getUserId());
        }
    }
}
