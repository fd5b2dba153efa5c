/*
 * Builds a user's personal-best list from the single shared local best-record source. Each entry
 * is fetched, tagged with an integer type code and appended in a fixed order. Step bests use the
 * last device address read from HYProtoCfg. Distance and maximum bests use the threshold constants
 * below.
 */
package com.tordaren.sport.rujun.data.source;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.viewmodel.vo.BestBean;
import com.tordaren.sport.rujun.data.local.BestRecordLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class BestRecordRepository implements BestRecordDataSource {


    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static BestRecordRepository instance;
    private BestRecordLocalDataSource localDataSource;

    /**
     * Distance thresholds scale at 100_000 per kilometre of the name: KM10 = 1_000_000, KM21 =
     * 2_100_000, KM40 = 4_000_000 and KM42 = 4_200_000.
     */
    public static final int KM5 = 500_000;
    public static final int KM10 = KM5*2;
    public static final int KM21 = KM10*2+100_000;
    public static final int KM40 = KM21*2-200_000;
    public static final int KM42 = KM21*2;

    private BestRecordRepository() {
        // Needs the application context, so HYApp must be set up before the first getInstance
        // call.
        localDataSource = BestRecordLocalDataSource.getInstance(HYApp.getContext());
    }

    public static BestRecordRepository getInstance() {
        if (instance == null) {
            instance = new BestRecordRepository();
        }
        return instance;
    }



    @Override
    public List<BestBean> getBestRecord(String userId) {
        List<BestBean> bestBeans = new ArrayList<>();

        // The device address is read afresh for each of the three step queries.
        BestBean bestStepRecord = localDataSource.getBestStepRecord(C.DateType.DAY, userId, HYProtoCfg.readLastDeviceAddress());
        bestStepRecord.setType(1);
        bestBeans.add(bestStepRecord);

        bestStepRecord = localDataSource.getBestStepRecord(C.DateType.WEEK, userId, HYProtoCfg.readLastDeviceAddress());
        bestStepRecord.setType(2);
        bestBeans.add(bestStepRecord);

        bestStepRecord = localDataSource.getBestStepRecord(C.DateType.MONTH, userId, HYProtoCfg.readLastDeviceAddress());
        bestStepRecord.setType(3);
        bestBeans.add(bestStepRecord);

        BestBean distanceData = localDataSource.getMaxValue(userId, 1);
        distanceData.setType(4);
        bestBeans.add(distanceData);
        distanceData = localDataSource.getDistanceData(userId, 1, KM5);
        distanceData.setType(5);
        bestBeans.add(distanceData);
        distanceData = localDataSource.getDistanceData(userId, 1, KM10);
        distanceData.setType(6);
        bestBeans.add(distanceData);
        distanceData = localDataSource.getMaxValue(userId, 2);
        distanceData.setType(11);
        bestBeans.add(distanceData);
        distanceData = localDataSource.getMaxValue(userId, 3);
        distanceData.setType(15);
        bestBeans.add(distanceData);
        distanceData = localDataSource.getDistanceData(userId, 2, KM40);
        distanceData.setType(12);
        bestBeans.add(distanceData);

        // The full-marathon bean is fetched before the half-marathon one so that its count can be
        // subtracted at the next step.
        distanceData = localDataSource.getDistanceData(userId, 12, KM42);
        distanceData.setType(8);
        bestBeans.add(distanceData);

        // 半马次数不含全马次数
        BestBean distanceDataK21 = localDataSource.getDistanceData(userId, 12, KM21);
        // For example, a KM21 count of 5 and a KM42 count of 2 leave the half-marathon entry with
        // 3.
        distanceDataK21.setCount(distanceDataK21.getCount()-distanceData.getCount());
        distanceDataK21.setType(7);
        bestBeans.add(distanceDataK21);

        distanceData = localDataSource.getMaxValue(userId, 4, 13);
        distanceData.setType(13);
        bestBeans.add(distanceData);
        distanceData = localDataSource.getMaxValue(userId, 4, 14);
        distanceData.setType(14);
        bestBeans.add(distanceData);
        return bestBeans;
    }
}
