/*
 * Local store for training plans: the plan catalogue (plans, grades, grade schedules) and the
 * user's own plan with its day-by-day schedule and history, all kept through LitePal queries. One
 * lazily created instance is shared. A catalogue save replaces a whole table, but only when a
 * non-empty list arrives for it. Plan and schedule saves upsert on utid combined with tid, user or
 * train day. updatePlanDbState writes the changed column, and getChangedMyPlanSchedules returns
 * the schedule rows whose changed value is "0".
 */
package com.tordaren.business.local;

import android.content.ContentValues;

import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;

import java.util.List;

import org.litepal.LitePal;

public class TrainPlanLocalDataSource {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TrainPlanLocalDataSource trainPlanLocalDataSource;

    private TrainPlanLocalDataSource() {
    }

    public static TrainPlanLocalDataSource getInstance() {
        if (trainPlanLocalDataSource == null) {
            trainPlanLocalDataSource = new TrainPlanLocalDataSource();
        }
        return trainPlanLocalDataSource;
    }


    public void saveTrainPlanDesp(List<TrainPlan> listPlanDesp, List<TrainPlanGrade> listPlanGradeDesp, List<TrainPlanGradeSchedule> listPlanGradeSchedule) {
        // A null or empty list leaves its table untouched, so older catalogue rows survive a
        // partial response. A non-empty list deletes every row of the table first and then saves
        // each item.
        if (listPlanDesp != null && listPlanDesp.size() > 0) {
            LitePal.deleteAll(TrainPlan.class);
            if (listPlanDesp != null && listPlanDesp.size() > 0) {
                for (TrainPlan trainPlan : listPlanDesp) {
                    trainPlan.save();
                }
            }
        }

        if (listPlanGradeDesp != null && listPlanGradeDesp.size() > 0) {
            LitePal.deleteAll(TrainPlanGrade.class);
            if (listPlanGradeDesp != null && listPlanGradeDesp.size() > 0) {
                for (TrainPlanGrade trainPlan : listPlanGradeDesp) {
                    trainPlan.save();
                }
            }
        }

        if (listPlanGradeSchedule != null && listPlanGradeSchedule.size() > 0) {
            LitePal.deleteAll(TrainPlanGradeSchedule.class);
            if (listPlanGradeSchedule != null && listPlanGradeSchedule.size() > 0) {
                for (TrainPlanGradeSchedule trainPlan : listPlanGradeSchedule) {
                    trainPlan.save();
                }
            }
        }
    }

    public void saveMyPlan(UserTrainPlan userTrainPlan, List<UserTrainPlanGradeSchedule> listUserTrainDetail) {
        if (userTrainPlan != null) {
            // The plan is upserted on utid and tid; tid is turned into a String because the
            // condition arguments are strings.
            userTrainPlan.saveOrUpdate(" utid = ? and tid = ? ", userTrainPlan.getUtid(), userTrainPlan.getTid() + "");
        }

        // Schedule rows are saved only together with a plan. Each one is keyed by the plan's utid
        // and its own train day, without the user id.
        if (userTrainPlan != null && listUserTrainDetail != null && listUserTrainDetail.size() > 0) {
            for (UserTrainPlanGradeSchedule userTrainPlanGradeSchedule : listUserTrainDetail) {
                userTrainPlanGradeSchedule.saveOrUpdate(" utid = ? and train_day = ? ", userTrainPlan.getUtid(), userTrainPlanGradeSchedule.getTrainDay() + "");
            }
        }
    }

    public List<UserTrainPlan> getMyPlan(String userId) {
        // All of the user's plans, earliest start_date first.
        return LitePal.where(" user_id = ? ", userId).order(" start_date asc ").find(UserTrainPlan.class);
    }

    public UserTrainPlan getMyDoingPlan(String userId) {
        // The user's plan with status "1" and the lowest id, or null if there is none.
        return LitePal.where(" user_id = ? and status = ? ", userId, "1").order(" id asc ").findFirst(UserTrainPlan.class);
    }

    public UserTrainPlan getUserPlan(String utid) {
        return LitePal.where(" utid = ? ", utid).order(" id asc ").findFirst(UserTrainPlan.class);
    }

    public UserTrainPlanGradeSchedule getMyLastTrainSchedule(String userId, String utid) {
        // Sorting by train_day ascending and taking the last row gives the completed day
        // (completion > 0) with the highest train_day, or null if no day is completed.
        return LitePal.where(" user_id = ? and utid = ? and completion > 0", userId, utid).order(" train_day asc ").findLast(UserTrainPlanGradeSchedule.class);
    }

    public List<UserTrainPlanGradeSchedule> getMyPlanSchedules(String userId, String utid) {
        return LitePal.where(" user_id = ? and utid = ? ", userId, utid).order(" train_day asc ").find(UserTrainPlanGradeSchedule.class);
    }

    public List<UserHistoryPlan> getUserHistoryPlan(String userId, String utid) {
        return LitePal.where(" userId = ? and utid = ? ", userId, utid).order(" trainDay asc ").find(UserHistoryPlan.class);
    }

    public int getUserHistoryPlanCount(String userId, String utid) {
        // Loads every matching history row and returns the list size.
        return LitePal.where(" userId = ? and utid = ? ", userId, utid).order(" trainDay asc ").find(UserHistoryPlan.class).size();
    }

    public List<UserTrainPlanGradeSchedule> getChangedMyPlanSchedules(String userId, String utid) {
        // Only schedule rows whose changed value is "0", for example after updatePlanDbState(utid,
        // "0").
        return LitePal.where(" user_id = ? and utid = ? and changed = ? ", userId, utid, "0").order(" train_day asc ").find(UserTrainPlanGradeSchedule.class);
    }

    public void updateMyPlan(UserTrainPlan userTrainPlan) {
        // Keyed by user and utid, unlike saveMyPlan, which keys on utid and tid.
        if (userTrainPlan != null)
            userTrainPlan.saveOrUpdate(" user_id = ? and utid = ? ", userTrainPlan.getUserId(), userTrainPlan.getUtid());
    }

    public void updateMyPlanSchedules(String userId, String utid, UserTrainPlan userTrainPlan, List<UserTrainPlanGradeSchedule> listScheduleDetail) {
        if (userTrainPlan != null) {
            userTrainPlan.saveOrUpdate(" user_id = ? and utid = ? ", userId, utid);
            if (listScheduleDetail != null && listScheduleDetail.size() > 0) {
                for (UserTrainPlanGradeSchedule userTrainPlanGradeScheduleServer : listScheduleDetail) {
                    // Each schedule row is upserted on the user, utid and that row's train day;
                    // rows are written only when a plan is also given.
                    userTrainPlanGradeScheduleServer.saveOrUpdate(" user_id = ? and utid = ? and train_day = ? ", userId, utid, userTrainPlanGradeScheduleServer.getTrainDay());
                }
            }
        }
    }

    public void updatePlanDbState(String utid, String state) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("changed", state);
        // The plan and all its schedule rows get the same changed value.
        LitePal.updateAll(UserTrainPlan.class, contentValues, "utid = ?", utid);
        LitePal.updateAll(UserTrainPlanGradeSchedule.class, contentValues, "utid = ?", utid);
    }

    public void giveUpPlan() {
        // Deletes every user plan and schedule row for all users; history rows stay.
        LitePal.deleteAll(UserTrainPlan.class);
        LitePal.deleteAll(UserTrainPlanGradeSchedule.class);
    }

    public List<TrainPlan> getPlanDesp() {
        return LitePal.findAll(TrainPlan.class);
    }

    public TrainPlan getPlanDesp(int tid) {
        return LitePal.where(" tid = ? ", tid + "").findFirst(TrainPlan.class);
    }

    public List<TrainPlanGrade> getPlansGradeDespByTid(int tid) {
        return LitePal.where(" tid = ? ", tid + "").find(TrainPlanGrade.class);
    }

    public List<TrainPlanGrade> getAllPlansGradeDesp() {
        // The always-true condition matches every grade row.
        return LitePal.where(" 1 = 1 ").find(TrainPlanGrade.class);
    }

    public TrainPlanGrade getPlanGradeDesp(int gid) {
        return LitePal.where(" gid = ? ", gid + "").findFirst(TrainPlanGrade.class);
    }

    public List<TrainPlanGradeSchedule> getPlansScheduleByGid(int gid) {
        // Schedules of one grade, in ascending id order.
        return LitePal.where(" gid = ? ", gid + "").order(" id asc ").find(TrainPlanGradeSchedule.class);
    }

    public boolean hasUserPlanSchedule(String utid) {
        // True if at least one schedule row exists for the utid.
        return LitePal.where(" utid = ? ", utid).findFirst(UserTrainPlanGradeSchedule.class) != null;
    }
}
