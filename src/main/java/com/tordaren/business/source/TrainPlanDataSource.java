/*
 * Declares the operations for training-plan data: plan descriptions, grades and grade schedules,
 * and also the current user's joined plan, its schedule and saved training results. Some members
 * take ids or a user id explicitly, while the "My" members take none or only a user plan id.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.JoinPlanDO;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;

import java.util.List;

public interface TrainPlanDataSource extends DataSource {

	void requestPlanDesp();

	/**
	 * Overloaded: with a plan id it returns a single plan, and without arguments it returns a
	 * list.
	 */
	TrainPlan getPlanDesps(int planId);

	List<TrainPlan> getPlanDesps();

	List<TrainPlanGrade> getPlanGrades(int planId);

	TrainPlanGrade getPlanGrade(int gradeId);

	List<TrainPlanGradeSchedule> getPlanSchedule(int gradeId);

	UserTrainPlan getUserPlan(String userId);

	List<UserTrainPlanGradeSchedule> getUserPlanSchedule(String userId, String planId);

	/**
	 * Receives the user plan together with the grade schedules that belong to it in a single call.
	 */
	void joinAPlan(UserTrainPlan plan, List<TrainPlanGradeSchedule> schedules);

	void requestMyPlan();

	UserTrainPlan getMyDoingPlan();

	UserTrainPlanGradeSchedule getMyLastTrainSchedule();

	List<UserTrainPlanGradeSchedule> getMyDoingPlanSchedule(String userPlanId);

	void saveTrainResult(String operator, String timestamp, UserTrainPlan record, List<UserTrainPlanGradeSchedule> details);

	/**
	 * Takes the new plan state as an int, together with a timestamp string for the change.
	 */
	void updateMyPlan(String userId,
	                  int state,
	                  final String currentTimestamp);

	void giveupMyPlan(String userId,final String currentTimestamp);

	/**
	 * Builds a UserTrainPlan from the join request and the chosen grade and returns it.
	 */
	UserTrainPlan createUserPlan(JoinPlanDO joinPlanDO, TrainPlanGrade trainPlanGrade);
}
