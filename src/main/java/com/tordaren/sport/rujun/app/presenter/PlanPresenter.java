/*
 * Joins or abandons a training plan for the app's current user through a TrainPlanRepository bound
 * to that user's id at construction. Joining requires a live BLE connection. After writing the
 * plan through the repository, it asks the device for plan UUIDs through the private BLE SDK.
 * Giving up acts on whichever plan the repository reports as in progress.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.ReqTrainPlanUuidBean;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.bean.JoinPlanDO;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.sport.rujun.HYApp;

import java.util.List;

public class PlanPresenter {
    private Context mContext;
    private TrainPlanRepository mPlanRepo = null;

    public PlanPresenter(Context context) {
        mContext = context;
        mPlanRepo = new TrainPlanRepository(HYApp.getInstance().getmUserId());
    }

    /**
     * Returns false and changes nothing when no BLE device is connected. Otherwise it creates the
     * user plan, joins it with its schedule, and then sends the UUID request, in that order.
     */
    public boolean joinPlan(TrainPlanGrade planGradeDesp, List<TrainPlanGradeSchedule> listSchedule, JoinPlanDO doJoin) {
        boolean ret = false;
        final boolean connected = BleManager.getInstance().getConnectedState();
        if (connected) {
            ret = true;
            UserTrainPlan userPlan = mPlanRepo.createUserPlan(doJoin, planGradeDesp);
            mPlanRepo.joinAPlan(userPlan, listSchedule);
            HYBlePrivSDK.getInstance().requestTrainPlanUUID(new ReqTrainPlanUuidBean("",""));
        }
        return ret;
    }

    /**
     * Acts on the plan getMyDoingPlan returns and always returns true; a null plan or a null
     * status would throw here. When the status is "3", nothing is written.
     */
    public boolean giveupPlan(String utid, String reason) {
        UserTrainPlan userTrainPlan = mPlanRepo.getMyDoingPlan();
        if (!userTrainPlan.getStatus().equals("3")) {
            mPlanRepo.giveupMyPlan(userTrainPlan.getUtid(),reason);
        }
        return true;
    }

}
