/*
 * Carries the result of setting the watch's calculation parameters. It also holds the pool length,
 * the per-sport step lengths, the VO2Max, LT speed and LT bpm measuring values, and the
 * calibration stride, all as public int fields.
 */
package cn.com.vallavo.even;

public class EventWatchCalculateParams {

    public boolean optResult;//设置结果
    public int LengthSwimmingPool;//设置游泳泳池长度
    public int StepLengthRun;//设置跑步步长
    public int StepLengthCountryRace;//设置越野步长
    public int StepLengthMarathon;//设置马拉松步长
    public int StepLengthWalking;//设置步行步长
    public int StepLengthClimbing;//设置登山步长
    public int StepLengthIndoorRun;//设置室内跑步步长
    public int StepLengthHike;//设置徒步步长
    public int VO2MaxMeasuring;//设置VO2MaxMeasuring
    public int LTSpeedMeasuring;//设置LTSpeedMeasuring
    public int LTBmpMeasuring;//设置LTBmpMeasuring
    /**
     * AiLengthRun and TeamLengthRun have no constructor parameter, so they stay 0 unless a caller
     * assigns them after construction.
     */
    public int AiLengthRun;
    public int TeamLengthRun;
    public int CalibrationStride;

    /**
     * All thirteen parameters are matched by position. The order is the result, then pool length,
     * then the run, country race, marathon, walking, climbing, indoor run and hike step lengths,
     * then VO2Max, LT speed, LT bpm and calibration stride. Because almost all of them are int, a
     * swapped pair compiles without error.
     */
    public EventWatchCalculateParams(boolean optResult, int LengthSwimmingPool, int StepLengthRun, int StepLengthCountryRace, int StepLengthMarathon,
                                     int StepLengthWalking, int StepLengthClimbing, int StepLengthIndoorRun, int StepLengthHike, int VO2MaxMeasuring,
                                     int LTSpeedMeasuring, int LTBmpMeasuring, int CalibrationStride){
        this.optResult = optResult;
        this.LengthSwimmingPool = LengthSwimmingPool;
        this.StepLengthRun = StepLengthRun;
        this.StepLengthCountryRace = StepLengthCountryRace;
        this.StepLengthMarathon = StepLengthMarathon;
        this.StepLengthWalking = StepLengthWalking;
        this.StepLengthClimbing = StepLengthClimbing;
        this.StepLengthIndoorRun = StepLengthIndoorRun;
        this.StepLengthHike = StepLengthHike;
        this.VO2MaxMeasuring = VO2MaxMeasuring;
        this.VO2MaxMeasuring = VO2MaxMeasuring;
        this.LTSpeedMeasuring = LTSpeedMeasuring;
        this.LTBmpMeasuring = LTBmpMeasuring;
        this.CalibrationStride = CalibrationStride;
    }
}
