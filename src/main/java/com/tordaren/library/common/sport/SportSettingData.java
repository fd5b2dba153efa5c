/*
 * Turns sport settings and daily targets into bytes for a device. A constructor passes each
 * SettingActivity to setSportParam, which routes it by numeric set type to one builder. That
 * builder parses the text fields, builds the nested item in its short or long form according to
 * isCosmo7, and marks the item's flag in bodies. makePDUString reads only this state and returns
 * either one item's long body or the flag mask followed by every item's short body, or zeros, at
 * fixed offsets. Multi-byte values go out low byte first and are cut to 16 bits, and each nested
 * item reads its Parcel fields in its write order.
 */
package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.util.HYLog;
import java.util.Arrays;
import java.util.List;

/**
 * Collects per-sport settings in one object that can travel as a Parcel and as a message body,
 * with a flag array marking which items were filled.
 *
 * Carries per-sport settings as a message body. isCosmo7 selects either a single-item payload for
 * the current sportType or a combined 92-byte payload holding all items.
 *
 * Holder for sport setting items. Each nested item can be passed between components as a
 * Parcelable and encoded to a device byte payload through makePDUString.
 */
public class SportSettingData implements Parcelable, IMessageBody {

    /**
     * Pairs with the Parcel constructor below, which reads nothing, so an instance rebuilt here
     * carries no items, a null bodies array and isCosmo7 false. The nested items each have their
     * own CREATOR for travelling on their own.
     */
    public static final Parcelable.Creator<SportSettingData> CREATOR = new Parcelable.Creator<SportSettingData>() {
        @Override
        public SportSettingData createFromParcel(Parcel in) {
            return new SportSettingData(in);
        }

        @Override
        public SportSettingData[] newArray(int size) {
            return new SportSettingData[size];
        }
    };

    /**
     * Byte widths of the slots in the combined payload, one per item: 6 for the daily targets, 5,
     * 7 or 9 for the sports and 21 for the triathlon. With the 4-byte mask they add up to the 92
     * bytes makePDUString allocates: 4 + 6 + 7 + 7 + 5 + 5 + 9 + 7 + 7 + 7 + 7 + 21 = 92. Changing
     * one width means moving every later offset in makePDUString.
     */
    private static final int DAILY_SIZE = 6;
    private static final int RUN_SIZE = 7;
    /**
     * Length of every long single-item body; the single-item branch of makePDUString also returns
     * this many zero bytes when no item applies.
     */
    private static final int SETTING_SIZE = 33;
    private static final int WALK_SIZE = 7;
    private static final int HIK_SIZE = 5;
    private static final int IND_SW_SIZE = 5;
    private static final int RID_SIZE = 9;
    private static final int MOUNT_SIZE = 7;
    private static final int IND_RUN_SIZE = 7;
    private static final int CROSS_CRUN_SIZE = 7;
    private static final int MARATH_SIZE = 7;
    /**
     * Triathlon slot: 5 bytes of its own, then a 9-byte riding body and a 7-byte run body.
     */
    private static final int TRIATH_SIZE = 21;
    /**
     * One flag per combined-payload slot, in the order makePDUString copies them: 0 daily, 1 run,
     * 2 marathon, 3 cross-country, 4 indoor swim, 5 riding, 6 mountain, 7 walk, 8 hiking, 9 indoor
     * run, 10 triathlon. Flag i becomes bit i of the 32-bit mask at the front of that payload. The
     * long single-item branch does not read it.
     */
    private boolean[] bodies;
    /**
     * Daily step, calorie and distance targets; the only item that is not a sport and the only one
     * with a single body form.
     */
    private DailyItem mDaily;
    /**
     * mRun fills slot 1 of the combined payload. mAiData comes from code 14 and is encoded only by
     * the single-item branch of makePDUString.
     */
    private RunItem mRun, mAiData;
    private WalkItem mWalk;
    private HikingItem mHiking;
    private IndoorSwimmingItem mIndoorSW;
    /**
     * No combined slot exists for outdoor swimming; the single-item branch encodes it for code 5.
     */
    private OutdoorSwimmingItem mOutdoorSW;
    private MountainItem mMountain;
    private IndoorRunItem mIndoorRun;
    private CrossCountryRunItem mCrossCRun;
    private MarathonItem mMarathon;
    /**
     * Built from code 13 and, like mAiData, encoded only by the single-item branch.
     */
    private RunItem mTeamData;
    /**
     * Fills the last 21-byte slot of the combined payload; while it is null that slot is zeros and
     * makeLogString shows a single space for it.
     */
    private TriathlonItem mTriathlon;
    /**
     * Holds whichever riding code, 2, 20, 21 or 22, was routed last; the long form records that
     * code through setSportType.
     */
    private RidingItem mRid;
    /**
     * Decides both which constructor every builder calls and which branch makePDUString takes.
     * Only the single-sport constructor assigns it, so the list constructor always builds short
     * forms and always yields the combined payload.
     */
    private boolean isCosmo7;
    /**
     * Set type of the sport given to the single-sport constructor; the single-item branch of
     * makePDUString switches on it. The list constructor leaves it at 0.
     */
    private int sportType;


    /**
     * Builds the combined message from any number of activities plus the daily targets. isCosmo7
     * keeps its default false, so every builder takes its short branch. Entries are applied in
     * list order, so when two share an item, for example codes 2 and 21 both filling mRid, the
     * later one wins. A set type that is not numeric throws NumberFormatException out of the
     * constructor, as do value fields that a builder parses without a default.
     */
    public SportSettingData(List<SettingActivity> sports, SettingTarget dailyTarget) {
        // Eleven flags, all false until a builder marks its slot; an item that is never built
        // keeps its mask bit clear and its slot zero.
        bodies = new boolean[11];
        // A null target leaves flag 0 clear and slot 0 as six zeros.
        if (dailyTarget != null) {
            setDailySetting(dailyTarget);
        }
        // A null or empty list skips the loop, so the result holds at most the daily targets.
        if (sports != null && sports.size() > 0) {
            for (SettingActivity sport : sports) {
                setSportParam(sport);
            }
        }
    }

    /**
     * Builds one sport for the single-item message, or for a combined message with one filled slot
     * when isCosmo7 is false. sport must not be null, and its set type must be numeric text.
     */
    public SportSettingData(SettingActivity sport, boolean isCosmo7) {
        bodies = new boolean[11];
        // Assigned before setSportParam because every builder reads isCosmo7 to choose a
        // constructor; moved below the call, the item would be built in its short form while
        // makePDUString still took the long branch.
        this.isCosmo7 = isCosmo7;
        // Parsed from the same text that setSportParam parses, so the branch chosen in
        // makePDUString matches the builder that ran.
        sportType = Integer.parseInt(sport.getSetType());
        setSportParam(sport);
    }

    /**
     * Sends one activity to its builder by set type. Codes 2, 20, 21 and 22 share the riding item
     * and 12, 16 and 19 share the marathon item; both builders receive the code so the long form
     * can write it into byte 0. Any code without a case, such as 6, 7 or 9, falls to default and
     * leaves every item and flag as it was.
     */
    private void setSportParam(SettingActivity sport) {
        // This local shadows the field; in the list constructor the field stays 0 while each entry
        // is routed by its own code.
        int sportType = Integer.parseInt(sport.getSetType());
        switch (sportType) {
            case 1:
                setRunSetting(sport);
                break;
            case 8:
                setWalkSetting(sport);
                break;
            case 0:
                setHikingSetting(sport);
                break;
            case 4:
                setSwimSetting(sport);
                break;
            case 2:
            case 20:
            case 21:
            case 22:
                setRideSetting(sport, sportType);
                break;
            case 3:
                setMountainSetting(sport);
                break;
            case 10:
                setIndoorRunSetting(sport);
                break;
            case 11:
                setCrossRunSetting(sport);
                break;
            case 12:
            case 16:
            case 19:
                setMarathSetting(sport, sportType);
                break;
            case 13:
                setTeamSetting(sport);
                break;
            case 14:
                setAiSetting(sport);
                break;
            case 5:
                setODSwimSetting(sport);
                break;
            default:
                break;
        }
    }

    /**
     * Builds mAiData for code 14. The long form copies all eleven switches and the value fields in
     * RunItem's long argument order, with the time value becoming objTime, the stride becoming
     * stepLen, and the alarm value and alarm minimum becoming heartrateH and heartrateL.
     */
    private void setAiSetting(SettingActivity sport) {
        if (isCosmo7) {
            mAiData = new RunItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getPaceReminderValue()),
                    Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getStrideValue()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The short form keeps the heart-rate alarm and five reminder switches plus the pace,
            // distance and auto-lap values. It parses them with Integer.parseInt, so empty text
            // throws instead of taking a default.
            mAiData = new RunItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1, Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()));

        }
        // Marks flag 1, the run slot, in both forms; there is no separate slot for this item.
        bodies[1] = true;
    }

    /**
     * Builds mTeamData for code 13 with the same argument mapping as setAiSetting.
     */
    private void setTeamSetting(SettingActivity sport) {
        if (isCosmo7) {
            mTeamData = new RunItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getPaceReminderValue()),
                    Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getStrideValue()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            mTeamData = new RunItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1, Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()));
            // Flag 1 is marked only in the short form; the long form goes out through the
            // single-item branch, which does not read bodies.
            bodies[1] = true;
        }
    }

    /**
     * Builds the indoor run item for code 10. The long form takes the pace, slow pace, distance
     * and auto-lap values together with the stride and heart-rate settings; its time switch
     * becomes objTimeEnable, but no time value is read.
     */
    private void setIndoorRunSetting(SettingActivity sport) {
        if (isCosmo7) {
            mIndoorRun = new IndoorRunItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getPaceReminderValue()),
                    Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getStrideValue()), sport.getHeartrateRecoverySwitch(),
                    sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The short form goes through the parseInt helper, so empty or "null" text gives 360
            // for pace, 1000 for distance and 10 for lapsDist, which here comes from the lap
            // reminder value.
            mIndoorRun = new IndoorRunItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1, parseInt(sport.getPaceReminderValue(), 360), parseInt(sport.getDistanceReminderValue(), 1000), parseInt(sport.getLapsReminderValue(), 10));
        }
        // DAILY_SIZE + 3 evaluates to 6 + 3 = 9, the indoor run flag.
        bodies[DAILY_SIZE + 3] = true;
    }

    /**
     * Builds the hiking item for code 0. The long form maps the auto-lap value to lapsDist and the
     * time value to objTime, then the pace, slow pace, distance, calorie and stride values in that
     * order.
     */
    private void setHikingSetting(SettingActivity sport) {
        if (isCosmo7) {
            mHiking = new HikingItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()),
                    Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getCalorisReminderValue()), Integer.parseInt(sport.getStrideValue()), sport.getHeartrateRecoverySwitch(),
                    sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The short form keeps only the calorie goal, 100 when missing, and the auto-lap
            // distance, 1000 when missing, each with its switch.
            mHiking = new HikingItem(sport.getCalorisReminder() == 1, parseInt(sport.getCalorisReminderValue(), 100), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000));
        }
        // 6 + 2 = 8, the hiking flag.
        bodies[DAILY_SIZE + 2] = true;
    }

    /**
     * Builds the walk item for code 8. The long form maps the auto-lap, time, calorie and stride
     * values to lapsDist, goalTime, goalCal and stepLen.
     */
    private void setWalkSetting(SettingActivity sport) {
        if (isCosmo7) {
            mWalk = new WalkItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1,
                    Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getCalorisReminderValue())
                    , Integer.parseInt(sport.getStrideValue()), sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The short form defaults calories to 100 and the auto-lap distance to 1000; the time
            // goal goes through parseTimeValue, which gives 1800 for null or empty text.
            mWalk = new WalkItem(sport.getCalorisReminder() == 1, parseInt(sport.getCalorisReminderValue(), 100), sport.getTimeReminder() == 1, parseTimeValue(sport.getTimeReminderValue()), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000));
        }

        // Flag 7 is the walk slot at offset 52 of the combined payload.
        bodies[7] = true;
    }

    /**
     * Builds the riding item for codes 2, 20, 21 and 22. The pace switches and values fill the
     * speed fields: the pace reminder becomes speedEnable and goalSpeed, the slow-pace reminder
     * paceLowEnable and goalSpeedLow. The wheel diameter stays text until the item is encoded.
     */
    private void setRideSetting(SettingActivity sport, int sportType) {
        if (isCosmo7) {
            mRid = new RidingItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1,
                    Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), sport.getWheelDiameter(),
                    Integer.parseInt(sport.getTimeReminderValue()), sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
            // Records the routed code for byte 0 of the long body; without it that byte would be
            // the default 2 for codes 20, 21 and 22.
            mRid.setSportType(sportType);
        } else {
            // Short-form defaults when the text is empty or "null": 360 for speed, 1000 for
            // distance and 5000 for the auto-lap distance.
            mRid = new RidingItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, parseInt(sport.getPaceReminderValue(), 360), sport.getDistanceReminder() == 1, parseInt(sport.getDistanceReminderValue(), 1000), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 5000), sport.getWheelDiameter());
        }

        // Flag 5, the 9-byte riding slot at offset 36.
        bodies[5] = true;
    }

    /**
     * Builds the indoor swim item for code 4. Long form: the time value goes to goalTime, the
     * auto-lap value to lapsDist, the distance value to goalDist, the lap reminder value to
     * goalLaps and the pool distance to poolDist.
     */
    private void setSwimSetting(SettingActivity sport) {
        if (isCosmo7) {
            mIndoorSW = new IndoorSwimmingItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1,
                    Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getLapsReminderValue()), Integer.parseInt(sport.getPoolDistance()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // Short-form defaults: 10 laps, 1800 for time, 1000 for the auto-lap distance and 50
            // for the pool length.
            mIndoorSW = new IndoorSwimmingItem(sport.getHeartRateAlarm() == 1, sport.getLapsReminder() == 1, parseInt(sport.getLapsReminderValue(), 10), sport.getTimeReminder() == 1, parseInt(sport.getTimeReminderValue(), 1800), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000), parseInt(sport.getPoolDistance(), 50));
        }
        // Flag 4, the 5-byte indoor swim slot at offset 31.
        bodies[4] = true;
    }

    /**
     * Builds the mountain item for code 3; the height reminder and its value become heightEnable
     * and goalHigh, and the long form also reads the time and stride values.
     */
    private void setMountainSetting(SettingActivity sport) {
        if (isCosmo7) {
            mMountain = new MountainItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getDistanceReminderValue()),
                    Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getHeightReminderValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getStrideValue()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // Short-form defaults: 2500 for height, 1000 for distance and 1000 for the auto-lap
            // distance.
            mMountain = new MountainItem(sport.getHeartRateAlarm() == 1, sport.getHeightReminder() == 1, parseInt(sport.getHeightReminderValue(), 2500), sport.getDistanceReminder() == 1, parseInt(sport.getDistanceReminderValue(), 1000), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000));
        }
        // Flag 6, the mountain slot at offset 45.
        bodies[6] = true;
    }

    /**
     * Builds the outdoor swim item for code 5. Both forms read only the auto-lap and time values,
     * which the short form defaults to 1000 and 1800.
     */
    private void setODSwimSetting(SettingActivity activity) {
        if (isCosmo7) {
            this.mOutdoorSW = new OutdoorSwimmingItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getTimeReminderValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
            // Index 4 is marked only in this form. The combined form has no outdoor swim slot, and
            // its bit 4 stands for the indoor swim item, so marking it there would send that slot
            // as zeros.
            this.bodies[4] = true;
        } else {
            // The short form sets no flag, so outdoor swimming adds no bit of its own to the
            // combined mask.
            this.mOutdoorSW = new OutdoorSwimmingItem(activity.getHeartRateAlarm() == 1, activity.getLapsReminder() == 1, activity.getTimeReminder() == 1, parseInt(activity.getTimeReminderValue(), 1800), activity.getAutoLaps() == 1, parseInt(activity.getAutoLapsValue(), 1000));
        }
    }

    /**
     * Builds the cross-country item for code 11; the long form reads the pace, slow pace,
     * distance, auto-lap and stride values but no time value.
     */
    private void setCrossRunSetting(SettingActivity activity) {
        if (isCosmo7) {
            this.mCrossCRun = new CrossCountryRunItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getPaceSlowReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getStrideValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
        } else {
            // Short-form defaults: 360 for pace, 1000 for distance and 1000 for the auto-lap
            // distance.
            this.mCrossCRun = new CrossCountryRunItem(activity.getHeartRateAlarm() == 1, activity.getPaceReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, parseInt(activity.getPaceReminderValue(), 360), parseInt(activity.getDistanceReminderValue(), 1000), parseInt(activity.getAutoLapsValue(), 1000));
        }
        // Flag 3, the cross-country slot at offset 24.
        this.bodies[3] = true;
    }

    /**
     * Builds the marathon item for codes 12, 16 and 19; the three codes share one item, so in the
     * list constructor the last of them wins.
     */
    private void setMarathSetting(SettingActivity activity, int type) {
        if (isCosmo7) {
            this.mMarathon = new MarathonItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getPaceSlowReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getStrideValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
            // Keeps the routed code for byte 0 of the long body; without this call it would stay
            // 12.
            this.mMarathon.setSportType(type);
        } else {
            // Short-form defaults: 360, 1000 and 1000, as for cross-country.
            this.mMarathon = new MarathonItem(activity.getHeartRateAlarm() == 1, activity.getPaceReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, parseInt(activity.getPaceReminderValue(), 360), parseInt(activity.getDistanceReminderValue(), 1000), parseInt(activity.getAutoLapsValue(), 1000));
        }
        // Flag 2, the marathon slot at offset 17.
        this.bodies[2] = true;
    }

    /**
     * Builds the run item for code 1 with the same argument mapping as setAiSetting.
     */
    private void setRunSetting(SettingActivity activity) {
        if (isCosmo7) {
            this.mRun = new RunItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getPaceSlowReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getTimeReminderValue()), Integer.parseInt(activity.getStrideValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
        } else {
            // This short form parses with Integer.parseInt, not the helper, so empty or "null"
            // pace, distance or auto-lap text throws NumberFormatException.
            this.mRun = new RunItem(activity.getHeartRateAlarm() == 1, activity.getPaceReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()));
        }
        // Flag 1, the run slot at offset 10.
        this.bodies[1] = true;
    }

    /**
     * Copies the step, calorie and distance targets into the daily item and marks flag 0; each is
     * cut to 16 bits later, when the item is encoded.
     */
    private void setDailySetting(SettingTarget sportTarget) {
        this.mDaily = new DailyItem(sportTarget.getStepTarget(), sportTarget.getCalorisTarget(), sportTarget.getDistanceTarget());
        this.bodies[0] = true;
    }

    // Converts a speed text such as "12.5", "12:5" or "12" to tenths; 150 when empty
    private int getIntSpeed(String reminderValue) {
        if (!TextUtils.isEmpty(reminderValue)) {
            float tmp;
            // The '.' test comes first, so text holding both '.' and ':' reaches parseFloat
            // unchanged and throws NumberFormatException.
            if (reminderValue.contains(".")) {
                tmp = Float.parseFloat(reminderValue);
            } else if (reminderValue.contains(":")) {
                // A ':' is read as a decimal point, so "5:30" becomes 5.3 and then 53.
                tmp = Float.parseFloat(reminderValue.replace(":", "."));
            } else {
                // Whole numbers skip float math: "7" gives 7 * 10 = 70; text that is not a number
                // throws NumberFormatException.
                return Integer.parseInt(reminderValue) * 10;
            }
            // The cast truncates, dropping digits past the first decimal: 12.57 gives 125.
            return (int) (tmp * 10.0f);
        }
        // Null also lands here, since TextUtils.isEmpty treats null as empty.
        return 150;
    }

    /**
     * Parses a time value, using 1800 when the text is null or empty. The literal text "null" is
     * not caught here and throws NumberFormatException.
     */
    private int parseTimeValue(String s) {
        return Integer.parseInt(!TextUtils.isEmpty(s) ? s : "1800");
    }

    /**
     * Returns def for null, empty or the literal text "null"; any other text that is not a whole
     * number, such as "1.5", still throws NumberFormatException.
     */
    private int parseInt(String s, int def) {
        return !TextUtils.isEmpty(s) && !s.equals("null") ? Integer.parseInt(s) : def;
    }

    /**
     * Reads nothing, matching writeToParcel, so every field keeps its default: no items, bodies
     * null, isCosmo7 false and sportType 0.
     */
    protected SportSettingData(Parcel parcel) {
    }

    /**
     * Returns the bytes for the device. With isCosmo7 set it returns one item's 33-byte long body
     * picked by sportType; otherwise it returns the 92-byte combined payload built from bodies and
     * the short-form items.
     */
    @Override
    public byte[] makePDUString() {
        if (this.isCosmo7) {
            // Riding codes 20, 21 and 22 are tested first and skip to mRid at the end; code 2
            // reaches the same item through its own branch below.
            int i = this.sportType;
            if (i != 20 && i != 21 && i != 22) {
                // Each remaining code names one item; a null item leaves its branch without
                // returning and falls through to the zero body.
                if (i == 19 || i == 16 || i == 12) {
                    MarathonItem marathonItem = this.mMarathon;
                    if (marathonItem != null) {
                        return marathonItem.makePDUStringCosmo7();
                    }
                } else if (i == 14) {
                    RunItem aiItem = this.mAiData;
                    if (aiItem != null) {
                        return aiItem.makePDUStringCosmo7();
                    }
                } else if (i == 13) {
                    RunItem teamItem = this.mTeamData;
                    if (teamItem != null) {
                        return teamItem.makePDUStringCosmo7();
                    }
                } else if (i == 1) {
                    RunItem runItem = this.mRun;
                    if (runItem != null) {
                        return runItem.makePDUStringCosmo7();
                    }
                } else if (i == 8 || i == 6) {
                    WalkItem walkItem = this.mWalk;
                    if (walkItem != null) {
                        return walkItem.makePDUStringCosmo7();
                    }
                } else if (i == 2) {
                    RidingItem ridingItem = this.mRid;
                    if (ridingItem != null) {
                        return ridingItem.makePDUStringCosmo7();
                    }
                } else if (i == 5) {
                    OutdoorSwimmingItem outdoorSwimmingItem = this.mOutdoorSW;
                    if (outdoorSwimmingItem != null) {
                        return outdoorSwimmingItem.makePDUStringCosmo7();
                    }
                } else if (i == 4) {
                    IndoorSwimmingItem indoorSwimmingItem = this.mIndoorSW;
                    if (indoorSwimmingItem != null) {
                        return indoorSwimmingItem.makePDUStringCosmo7();
                    }
                } else if (i == 3) {
                    MountainItem mountainItem = this.mMountain;
                    if (mountainItem != null) {
                        return mountainItem.makePDUStringCosmo7();
                    }
                } else if (i == 10) {
                    IndoorRunItem indoorRunItem = this.mIndoorRun;
                    if (indoorRunItem != null) {
                        return indoorRunItem.makePDUStringCosmo7();
                    }
                } else if (i == 11) {
                    CrossCountryRunItem crossCountryRunItem = this.mCrossCRun;
                    if (crossCountryRunItem != null) {
                        return crossCountryRunItem.makePDUStringCosmo7();
                    }
                } else if (i == 0) {
                    HikingItem hikingItem = this.mHiking;
                    if (hikingItem != null) {
                        return hikingItem.makePDUStringCosmo7();
                    }
                }
                // Every long body is 33 bytes, so this zero array keeps the result length the same
                // whether or not an item was found.
                return new byte[33];
            }
            // Shared by codes 20, 21 and 22; the code itself went into the item's sportType when
            // it was built.
            RidingItem ridingItem = this.mRid;
            if (ridingItem != null) {
                return ridingItem.makePDUStringCosmo7();
            }
            return new byte[33];
        }
        // Combined layout: bytes 0-3 carry the flag mask, then slots at offsets 4, 10, 17, 24, 31,
        // 36, 45, 52, 59, 64 and 71 for daily, run, marathon, cross-country, indoor swim, riding,
        // mountain, walk, hiking, indoor run and triathlon; 71 + 21 ends exactly at 92.
        byte[] data = new byte[92];
        // Flag i sets bit i. Example: with daily, run and riding set the mask is 1 + 2 + 32 = 35,
        // so byte 0 is 0x23 and bytes 1 to 3 are 0.
        int bodyMask = 0;
        // bodies has 11 entries, so the mask uses bits 0 to 10: byte 1 can hold at most 0x07 and
        // bytes 2 and 3 are always 0.
        for (int index = 0; index < this.bodies.length; index++) {
            if (this.bodies[index]) {
                bodyMask |= 1 << index;
            }
        }
        // A null item becomes zeros of its slot width, so each copy below has a full source. This
        // branch runs only when isCosmo7 is false, so every present item was built by its short
        // constructor and returns exactly its slot width.
        byte[] daily = this.mDaily == null ? new byte[6] : this.mDaily.makePDUString();
        byte[] run = this.mRun == null ? new byte[7] : this.mRun.makePDUString();
        byte[] marathon = this.mMarathon == null ? new byte[7] : this.mMarathon.makePDUString();
        byte[] crossCR = this.mCrossCRun == null ? new byte[7] : this.mCrossCRun.makePDUString();
        byte[] indoorSW = this.mIndoorSW == null ? new byte[5] : this.mIndoorSW.makePDUString();
        byte[] rid = this.mRid == null ? new byte[9] : this.mRid.makePDUString();
        byte[] mountain = this.mMountain == null ? new byte[7] : this.mMountain.makePDUString();
        byte[] walk = this.mWalk == null ? new byte[7] : this.mWalk.makePDUString();
        byte[] hiking = this.mHiking == null ? new byte[5] : this.mHiking.makePDUString();
        byte[] indoorRun = this.mIndoorRun == null ? new byte[7] : this.mIndoorRun.makePDUString();
        byte[] triathlon = this.mTriathlon == null ? new byte[21] : this.mTriathlon.makePDUString();
        // The mask goes out low byte first, the same order as every other multi-byte value in the
        // payload.
        data[0] = (byte) (bodyMask & 255);
        data[1] = (byte) ((bodyMask >> 8) & 255);
        data[2] = (byte) ((bodyMask >> 16) & 255);
        data[3] = (byte) ((bodyMask >> 24) & 255);
        // Copy lengths are fixed; each must equal both the gap to the next offset and the item's
        // short width, because a shorter source throws and a longer one is cut.
        System.arraycopy(daily, 0, data, 4, 6);
        System.arraycopy(run, 0, data, 10, 7);
        System.arraycopy(marathon, 0, data, 17, 7);
        System.arraycopy(crossCR, 0, data, 24, 7);
        System.arraycopy(indoorSW, 0, data, 31, 5);
        System.arraycopy(rid, 0, data, 36, 9);
        System.arraycopy(mountain, 0, data, 45, 7);
        System.arraycopy(walk, 0, data, 52, 7);
        System.arraycopy(hiking, 0, data, 59, 5);
        System.arraycopy(indoorRun, 0, data, 64, 7);
        System.arraycopy(triathlon, 0, data, 71, 21);
        return data;
    }

    /**
     * Builds one readable line from each item's makeLogString in slot order, daily first and
     * triathlon last, with a single space for each null item. mAiData, mTeamData and mOutdoorSW
     * are not part of it.
     */
    @Override
    public String makeLogString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SportSettingData: ");
        String str = " ";
        stringBuilder.append(this.mDaily != null ? this.mDaily.makeLogString() : str);
        stringBuilder.append(this.mRun != null ? this.mRun.makeLogString() : str);
        stringBuilder.append(this.mMarathon != null ? this.mMarathon.makeLogString() : str);
        // The cross-country item is followed by the items after it, and each absent one appears
        // as a single space.
        {
            StringBuilder rest = new StringBuilder().append(this.mCrossCRun != null ? this.mCrossCRun.makeLogString() : str);
            rest.append(this.mIndoorSW != null ? this.mIndoorSW.makeLogString() : str);
            rest.append(this.mRid != null ? this.mRid.makeLogString() : str);
            rest.append(this.mMountain != null ? this.mMountain.makeLogString() : str);
            rest.append(this.mWalk != null ? this.mWalk.makeLogString() : str);
            rest.append(this.mHiking != null ? this.mHiking.makeLogString() : str);
            rest.append(this.mIndoorRun != null ? this.mIndoorRun.makeLogString() : str);
            if (this.mTriathlon != null) {
                // str is replaced only after the appends above have used it as the space
                // placeholder; replacing it earlier would print the triathlon text for every
                // missing item.
                str = this.mTriathlon.makeLogString();
            }
            str = rest.append(str).toString();
        }
        // str now holds the cross-country item onward, so this single append completes the line.
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * Calls destory on each combined-payload item, drops the references and then the flag array.
     * Call it after the last makePDUString: the combined branch reads bodies.length and throws
     * NullPointerException once bodies is null.
     */
    public void onDestroyResource() {
        if (this.mDaily != null) {
            this.mDaily.destory();
            this.mDaily = null;
        }
        if (this.mRun != null) {
            this.mRun.destory();
            this.mRun = null;
        }
        if (this.mMarathon != null) {
            this.mMarathon.destory();
            this.mMarathon = null;
        }
        if (this.mCrossCRun != null) {
            this.mCrossCRun.destory();
            this.mCrossCRun = null;
        }
        if (this.mIndoorSW != null) {
            this.mIndoorSW.destory();
            this.mIndoorSW = null;
        }
        if (this.mRid != null) {
            this.mRid.destory();
            this.mRid = null;
        }
        if (this.mMountain != null) {
            this.mMountain.destory();
            this.mMountain = null;
        }
        if (this.mWalk != null) {
            this.mWalk.destory();
            this.mWalk = null;
        }
        if (this.mHiking != null) {
            this.mHiking.destory();
            this.mHiking = null;
        }
        if (this.mIndoorRun != null) {
            this.mIndoorRun.destory();
            this.mIndoorRun = null;
        }
        if (this.mTriathlon != null) {
            this.mTriathlon.destory();
            this.mTriathlon = null;
        }
        // Dropped last; a later makeLogString still works, since it only checks the items for
        // null.
        this.bodies = null;
    }

    /**
     * Logging helper used by every nested item for its flag dumps; the tag is the outer class's
     * simple name, SportSettingData.
     */
    private static void log(String s) {
        HYLog.d(SportSettingData.class.getSimpleName(), s);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so items cross a Parcel only through their own writers.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    /**
     * Triathlon settings: six switches, a time goal, a lap distance and a nested riding and run
     * item. It has a single form, the 21-byte slot at the end of the combined payload.
     */
    public static class TriathlonItem implements Parcelable, IMessageBody {
        private boolean heartREnable;
        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private int goalTime;
        private int lapsDist;
        private SportSettingData.RidingItem ridingBean;//骑行
        private SportSettingData.RunItem runBean;//跑步

        /**
         * Keeps the nested items by reference, so changes made to them later show up in the next
         * encode.
         */
        public TriathlonItem(boolean heartREnable, boolean paceEnable, boolean distEnable,
                             boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable,
                             int goalTime, int lapsDist, RidingItem ridingBean, RunItem runBean) {
            this.heartREnable = heartREnable;
            this.paceEnable = paceEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.goalTime = goalTime;
            this.lapsDist = lapsDist;
            this.ridingBean = ridingBean;
            this.runBean = runBean;
        }

        /**
         * Reads the six switch bytes, goalTime, lapsDist and the two nested items in the order
         * writeToParcel writes them, restoring each item with its own class loader. Changing the
         * order on one side shifts every later field.
         */
        protected TriathlonItem(Parcel in) {
            heartREnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            goalTime = in.readInt();
            lapsDist = in.readInt();
            ridingBean = in.readParcelable(RidingItem.class.getClassLoader());
            runBean = in.readParcelable(RunItem.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeInt(goalTime);
            dest.writeInt(lapsDist);
            dest.writeParcelable(ridingBean, flags);
            dest.writeParcelable(runBean, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable when a triathlon item is nested in another Parcel;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<TriathlonItem> CREATOR = new Creator<TriathlonItem>() {
            @Override
            public TriathlonItem createFromParcel(Parcel in) {
                return new TriathlonItem(in);
            }

            @Override
            public TriathlonItem[] newArray(int size) {
                return new TriathlonItem[size];
            }
        };

        /**
         * Layout: byte 0 holds the six switches in bits 0 to 5, bytes 1-2 goalTime and 3-4
         * lapsDist low byte first, bytes 5-13 the riding body and 14-20 the run body. Since 5 + 9
         * + 7 = 21, the nested items must give their 9- and 7-byte short bodies to fit.
         */
        @Override
        public byte[] makePDUString() {
            byte[] data = new byte[21];
            byte[] index = new byte[8];
            index[0] = (byte) (heartREnable ? 1 : 0);
            index[1] = (byte) (paceEnable ? 1 : 0);
            index[2] = (byte) (distEnable ? 1 : 0);
            index[3] = (byte) (autoLapsEnable ? 1 : 0);
            index[4] = (byte) (lapsEnable ? 1 : 0);
            index[5] = (byte) (goalCalEnable ? 1 : 0);


            // index[6] and index[7] stay 0, so with all six switches on the byte is 0x3F.
            byte enable = 0;
            for (int i = 0; i < 8; i++) {
                enable = (byte) (enable | index[i] << i);
            }
            log("IndoorRun index:" + Arrays.toString(index) + " enable = " + enable);
            data[0] = enable;

            // Example: goalTime 1800 is 0x0708 and goes out as 0x08, 0x07.
            data[1] = (byte) (goalTime & 0xff);
            data[2] = (byte) (goalTime >> 8 & 0xff);
            data[3] = (byte) (lapsDist & 0xff);
            data[4] = (byte) (lapsDist >> 8 & 0xff);

            // A missing nested item is sent as zeros of its short width, 9 for riding and 7 for
            // run.
            byte[] tempRiding;
            if (ridingBean != null) {
                tempRiding = ridingBean.makePDUString();
            } else {
                tempRiding = new byte[9];
            }
            byte[] tempRun;
            if (runBean != null) {
                tempRun = runBean.makePDUString();
            } else {
                tempRun = new byte[7];
            }
            System.arraycopy(tempRiding, 0, data, 5, tempRiding.length);
            // The run body starts right after the riding body, at 5 + 9 = 14 when the riding item
            // is short.
            System.arraycopy(tempRun, 0, data, 5 + tempRiding.length, tempRun.length);
            // ParserUtils.parse turns the bytes into text for this log line only.
            log("Triathlon bytes:" + ParserUtils.parse(data));
            return data;
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public int getGoalTime() {
            return goalTime;
        }

        public void setGoalTime(int goalTime) {
            this.goalTime = goalTime;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public RidingItem getRidingBean() {
            return ridingBean;
        }

        public void setRidingBean(RidingItem ridingBean) {
            this.ridingBean = ridingBean;
        }

        public RunItem getRunBean() {
            return runBean;
        }

        public void setRunBean(RunItem runBean) {
            this.runBean = runBean;
        }

        /**
         * A null nested item appears as the text null.
         */
        @Override
        public String makeLogString() {
            return "TriathlonItem:" +
                    "heartREnable=" + heartREnable +
                    " paceEnable=" + paceEnable +
                    " distEnable=" + distEnable +
                    " autoLapsEnable=" + autoLapsEnable +
                    " lapsEnable=" + lapsEnable +
                    " goalCalEnable=" + goalCalEnable +
                    " goalTime=" + goalTime +
                    " lapsDist=" + lapsDist +
                    " " + (ridingBean != null ? ridingBean.makeLogString() : null) +
                    " " + (runBean != null ? runBean.makeLogString() : null);

        }
    }


    /**
     * Outdoor swimming settings with a 5-byte short body and a 33-byte long body. The long
     * constructor fills every switch and value; the short one fills the heart rate, lap and time
     * switches, the time goal and the auto-lap distance, and leaves the rest false or 0.
     */
    public static class OutdoorSwimmingItem implements Parcelable, IMessageBody {

        /**
         * True only after the long constructor, setCosmo7(true) or a Parcel carrying true;
         * makePDUString reads it to pick the layout.
         */
        private boolean isCosmo7;


        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private boolean timeEnable;
        private boolean heightEnable;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;
        private boolean paceLowEnable;
        private int lapsDist;
        private int goalTime;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        /**
         * Long form; sets isCosmo7 so makePDUString returns the 33-byte body.
         */
        public OutdoorSwimmingItem(boolean paceEnable, boolean paceLowEnable,
                                   boolean distEnable, boolean autoLapsEnable, boolean lapsEnable,
                                   boolean goalCalEnable, boolean timeEnable, boolean heightEnable,
                                   boolean heartREnable,
                                   boolean heartRHighEnable, boolean heartRLowEnable,
                                   int lapsDist, int goalTime, int heartrateRecoverySwitch,
                                   int heartrateRangeType, int heartrateH, int heartrateL) {
            this.isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.timeEnable = timeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.lapsDist = lapsDist;
            this.goalTime = goalTime;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Short form; isCosmo7 stays false, so makePDUString returns the 5-byte body.
         */
        public OutdoorSwimmingItem(boolean heartREnable, boolean lapsEnable, boolean timeEnable,
                                   int goalTime, boolean autoLapsEnable, int lapsDist) {
            this.heartREnable = heartREnable;
            this.lapsEnable = lapsEnable;
            this.timeEnable = timeEnable;
            this.goalTime = goalTime;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
        }

        /**
         * Short body, 5 bytes: byte 0 switches with heart rate at bit 0, auto laps at bit 3, laps
         * at bit 4 and time at bit 6; bytes 1-2 goalTime; byte 3 the low byte of lapsDist; byte 4
         * left 0. Example: heart rate and time on gives 1 + 64 = 65, 0x41.
         */
        @Override
        public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }

            byte[] data = new byte[5];
            byte[] index = new byte[8];
            index[0] = (byte) (heartREnable ? 1 : 0);
            index[3] = (byte) (autoLapsEnable ? 1 : 0);
            index[4] = (byte) (lapsEnable ? 1 : 0);
            index[6] = (byte) (timeEnable ? 1 : 0);
            byte enable = 0;

            for (int i = 0; i < 8; i++) {
                enable = (byte) (enable | index[i] << i);
            }
            log("IndoorSwimming index:" + Arrays.toString(index) + " enable = " + enable);
            data[0] = enable;


            // Example: goalTime 1800 goes out as 0x08, 0x07.
            data[1] = (byte) (goalTime & 0xff);
            data[2] = (byte) (goalTime >> 8 & 0xff);
            // Only the low 8 bits of lapsDist fit here, so 300 arrives as 44.
            data[3] = (byte) (lapsDist & 0xff);
            return data;
        }


        /**
         * Long body, 33 bytes: byte 0 is code 5, bytes 1-2 the switch mask, 3-4 lapsDist, 5-6
         * goalTime, 7 the recovery switch, 8 the range bit, 9 heartrateH, 10 heartrateL, and the
         * rest zeros. The mask runs from pace at bit 0 to the low-heart-rate alarm at bit 9;
         * heartREnable has no bit in this form.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] data = new byte[33];

            int temp = 0;
            // temp is the write cursor; each field advances it, so inserting a field moves every
            // later one.
            data[temp++] = 5;

            byte[] index = new byte[16];
            index[0] = (byte) (paceEnable ? 1 : 0);
            index[1] = (byte) (paceLowEnable ? 1 : 0);
            index[2] = (byte) (distEnable ? 1 : 0);
            index[3] = (byte) (autoLapsEnable ? 1 : 0);
            index[4] = (byte) (lapsEnable ? 1 : 0);
            index[5] = (byte) (goalCalEnable ? 1 : 0);
            index[6] = (byte) (timeEnable ? 1 : 0);
            index[7] = (byte) (heightEnable ? 1 : 0);
            index[8] = (byte) (heartRHighEnable ? 1 : 0);
            index[9] = (byte) (heartRLowEnable ? 1 : 0);

            // Each index value is 0 or 1, so OR-ing index[i] << i sets bit i and bits 10 to 15
            // stay clear. Example: pace and distance on gives 1 + 4 = 5.
            int enable = 0;
            for (int i = 0; i < 16; i++) {
                enable = enable | index[i] << i;
            }

            log("Run index:" + Arrays.toString(index) + " runEnable = " + enable);
            data[temp++] = (byte) (enable & 0xff);
            data[temp++] = (byte) (enable >> 8 & 0xFF);

            data[temp++] = (byte) (lapsDist & 0xff);
            data[temp++] = (byte) (lapsDist >> 8 & 0xFF);

            data[temp++] = (byte) (goalTime & 0xff);
            data[temp++] = (byte) (goalTime >> 8 & 0xFF);

            // Only the low byte of the recovery switch is sent.
            data[temp++] = (byte) (heartrateRecoverySwitch & 0xFF);

            // range type 0..5 becomes a single bit flag; unknown types fall back to 0x08
            byte data8 = 0;
            if (heartrateRangeType == 0) {
                data8 = 0x01;
            } else if (heartrateRangeType == 1) {
                data8 = 0x02;
            } else if (heartrateRangeType == 2) {
                data8 = 0x04;
            } else if (heartrateRangeType == 3) {
                data8 = 0x08;
            } else if (heartrateRangeType == 4) {
                data8 = 0x10;
            } else if (heartrateRangeType == 5) {
                data8 = 0x20;
            } else {
                data8 = 0x08;
            }

            data[temp++] = data8;
            // Only the low byte of each heart-rate limit is sent, so 300 would arrive as 44.
            data[temp++] = (byte) (heartrateH & 0xFF);
            data[temp++] = (byte) (heartrateL & 0xFF);
            return data;
        }

        /**
         * Shows only the six fields the short constructor sets.
         */
        @Override
        public String makeLogString() {
            return "IndoorSwimmingItem:" +
                    "heartREnable=" + heartREnable +
                    " lapsEnable=" + lapsEnable +
                    " timeEnable=" + timeEnable +
                    " goalTime=" + goalTime +
                    " autoLapsEnable=" + autoLapsEnable +
                    " lapsDist=" + lapsDist;

        }

        /**
         * Lists every field, including the long-form ones that makeLogString leaves out.
         */
        @Override
        public String toString() {
            return "OutdoorSwimmingItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", timeEnable=" + timeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", lapsDist=" + lapsDist +
                    ", goalTime=" + goalTime +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Reads isCosmo7, eleven switches and six ints in the order writeToParcel writes them; the
         * two methods must change together.
         */
        protected OutdoorSwimmingItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            timeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            lapsDist = in.readInt();
            goalTime = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (timeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(lapsDist);
            dest.writeInt(goalTime);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an outdoor swim item through the Parcel constructor; newArray serves typed
         * arrays.
         */
        public static final Creator<OutdoorSwimmingItem> CREATOR = new Creator<OutdoorSwimmingItem>() {
            @Override
            public OutdoorSwimmingItem createFromParcel(Parcel in) {
                return new OutdoorSwimmingItem(in);
            }

            @Override
            public OutdoorSwimmingItem[] newArray(int size) {
                return new OutdoorSwimmingItem[size];
            }
        };

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Changing the flag after construction changes the layout makePDUString returns; fields
         * the constructor did not fill go out as 0.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isTimeEnable() {
            return timeEnable;
        }

        public void setTimeEnable(boolean timeEnable) {
            this.timeEnable = timeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getGoalTime() {
            return goalTime;
        }

        public void setGoalTime(int goalTime) {
            this.goalTime = goalTime;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Creator<OutdoorSwimmingItem> getCREATOR() {
            return CREATOR;
        }

        public void destory() {
        }
    }

    /**
     * Indoor running settings with a 7-byte short body and a 33-byte long body; which one
     * makePDUString returns depends on isCosmo7.
     */
    public static class IndoorRunItem implements Parcelable,IMessageBody{

        /** Set by the full constructor; selects the Cosmo7 PDU layout */
        private boolean isCosmo7;

        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;

        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private boolean objTimeEnable;
        private boolean heightEnable;
        private boolean paceLowEnable;


        /** 目标配速,min'km */
        private int goalPace;
        /** 目标配速下限,min'km */
        private int goalPaceLow;
        /** 目标距离,m */
        private int goalDist;
        /**
         * Auto-lap distance in the long form; the short builder fills it from the lap reminder
         * value.
         */
        private int lapsDist;
        /** 步幅,mm */
        private int stepLen;
        /** 是否打开心率恢复 1开  2关 */
        private int heartrateRecoverySwitch;
        /** 心率区间类型 0:自定区间；1-5:按最大心率划分的区间 */
        private int heartrateRangeType;
        /** 自定义区间的上限 次/分钟 */
        private int heartrateH;
        /** 自定义区间的下限 次/分钟 */
        private int heartrateL;

        /**
         * Short form: six switches and pace, distance and lap values; of these, only heartREnable
         * reaches the short body.
         */
        public IndoorRunItem(boolean heartREnable, boolean paceEnable, boolean distEnable, boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable, int goalPace, int goalDist, int lapsDist) {
            this.heartREnable = heartREnable;
            this.paceEnable = paceEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.goalPace = goalPace;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
        }

        /**
         * Long form; sets isCosmo7 and every switch and value that makePDUStringCosmo7 writes.
         */
        public IndoorRunItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable, boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable, int goalPace, int goalPaceLow, int goalDist, int lapsDist, int stepLen, int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL) {
            isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.objTimeEnable = objTimeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Short body, 7 bytes: only byte 0 is written, with heartREnable at bit 0, so an enabled
         * heart-rate alarm gives 0x01 followed by six zeros.
         */
        @Override
        public byte[] makePDUString() {
            if(isCosmo7){
                return makePDUStringCosmo7();
            }
            byte[] indoorRun = new byte[7];
            byte[] index = new byte[8];
            index[0] =(byte)((heartREnable ? 1 : 0));
            byte indoorRunEnable = 0x00;
            for (int i = 0; i < index.length; i++) {
                indoorRunEnable = (byte) (indoorRunEnable | (index[i] << i));
            }
            log("IndoorRun index:"+ Arrays.toString(index)+" enable = "+indoorRunEnable);
            indoorRun[0] = indoorRunEnable;
            return indoorRun;
        }

        /**
         * Long body, 33 bytes: byte 0 is code 10, bytes 1-2 the switch mask, then goalPace,
         * goalPaceLow, goalDist and lapsDist as 16-bit pairs at 3, 5, 7 and 9, stepLen at 11, the
         * recovery switch at 12, the range bit at 13, heartrateH at 14 and heartrateL at 15; bytes
         * 16-32 stay 0.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] indoorRun = new byte[33];
            // sport mode id
            indoorRun[0] = 10;

            byte[] index = new byte[16];
            index[0] = (byte)((paceEnable ? 1 : 0));
            index[1] = (byte)((paceLowEnable ? 1 : 0));
            index[2] = (byte)((distEnable ? 1 : 0));
            index[3] = (byte)((autoLapsEnable ? 1 : 0));
            index[4] = (byte)((lapsEnable ? 1 : 0));
            index[5] = (byte)((goalCalEnable ? 1 : 0));
            index[6] = (byte)((objTimeEnable ? 1 : 0));
            index[7] = (byte)((heightEnable ? 1 : 0));
            index[8] = (byte)((heartRHighEnable ? 1 : 0));
            index[9] = (byte)((heartRLowEnable ? 1 : 0));

            // Bits 0 to 9 carry pace, slow pace, distance, auto laps, laps, calories, time, height
            // and the high and low heart-rate alarms; heartREnable has no bit in this form.
            int runEnable = 0x0000;
            for (int i = 0; i < index.length; i++) {
                runEnable = runEnable | (index[i] << i);
            }
            log("Run index:"+ Arrays.toString(index)+" runEnable = "+runEnable);
            indoorRun[1] = (byte)(runEnable & 0xff);
            indoorRun[2] = (byte)((runEnable >> 8) & 0xff);

            // Example: goalPace 360 is 0x0168 and goes out as 0x68, 0x01.
            indoorRun[3] = (byte)(goalPace & 0xff);
            indoorRun[4] = (byte)((goalPace >> 8) & 0xff);

            indoorRun[5] = (byte)(goalPaceLow & 0xff);
            indoorRun[6] = (byte)((goalPaceLow >> 8) & 0xff);

            indoorRun[7] = (byte)(goalDist & 0xff);
            indoorRun[8] = (byte)((goalDist >> 8) & 0xff);

            indoorRun[9] = (byte)(lapsDist & 0xff);
            indoorRun[10] = (byte)((lapsDist >> 8) & 0xff);

            // stepLen is one byte; values above 255 keep only their low 8 bits.
            indoorRun[11] = (byte)(stepLen & 0xff);

            indoorRun[12] = (byte)(heartrateRecoverySwitch & 0xff);


            // Range type t in 0 to 5 becomes 1 << t, so 0 gives 0x01 and 4 gives 0x10; any other
            // value goes out as 0x08, the same as type 3.
            if (heartrateRangeType == 0) {
                indoorRun[13] = 0x01;
            }else if (heartrateRangeType == 1) {
                indoorRun[13] = 0x02;
            }else if (heartrateRangeType == 2) {
                indoorRun[13] = 0x04;
            }else if (heartrateRangeType == 3) {
                indoorRun[13] = 0x08;
            }else if (heartrateRangeType == 4) {
                indoorRun[13] = 0x10;
            }else if (heartrateRangeType == 5) {
                indoorRun[13] = 0x20;
            }else {
                indoorRun[13] = 0x08;
            }
            // Low byte only for each heart-rate limit.
            indoorRun[14] = (byte)(heartrateH & 0xff);
            indoorRun[15] = (byte)(heartrateL & 0xff);

            return indoorRun;
        }

        /**
         * Shows only the fields the short constructor sets.
         */
        @Override
        public String makeLogString() {
            return
                    "IndoorRunItem:" +
                            "heartREnable=" + heartREnable +
                            " paceEnable=" + paceEnable +
                            " distEnable=" + distEnable +
                            " autoLapsEnable=" + autoLapsEnable +
                            " lapsEnable=" + lapsEnable +
                            " goalCalEnable=" + goalCalEnable +
                            " goalPace=" + goalPace +
                            " goalDist=" + goalDist +
                            " lapsDist=" + lapsDist
                    ;
        }

        /**
         * Lists every field, long-form ones included.
         */
        @Override
        public String toString() {
            return "IndoorRunItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", objTimeEnable=" + objTimeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", goalPace=" + goalPace +
                    ", goalPaceLow=" + goalPaceLow +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {

        }

        /**
         * Reads isCosmo7, eleven switches and nine ints in the order writeToParcel writes them.
         */
        protected IndoorRunItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (objTimeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(goalPace);
            dest.writeInt(goalPaceLow);
            dest.writeInt(goalDist);
            dest.writeInt(lapsDist);
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        /**
         * Rebuilds an indoor run item through the Parcel constructor; newArray serves typed
         * arrays.
         */
        public static final Creator<IndoorRunItem> CREATOR = new Creator<IndoorRunItem>() {
            @Override
            public IndoorRunItem createFromParcel(Parcel in) {
                return new IndoorRunItem(in);
            }

            @Override
            public IndoorRunItem[] newArray(int size) {
                return new IndoorRunItem[size];
            }
        };

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Flipping this after construction switches the layout; fields the constructor did not set
         * go out as 0.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getGoalPace() {
            return goalPace;
        }

        public void setGoalPace(int goalPace) {
            this.goalPace = goalPace;
        }

        public int getGoalPaceLow() {
            return goalPaceLow;
        }

        public void setGoalPaceLow(int goalPaceLow) {
            this.goalPaceLow = goalPaceLow;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Creator<IndoorRunItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Hiking settings with a 5-byte short body and a 33-byte long body.
     */
    public static class HikingItem implements Parcelable, IMessageBody {
        /**
         * False unless the long constructor, setCosmo7 or a Parcel sets it.
         */
        private boolean isCosmo7 = false;

        // cosmo 7
        private boolean paceEnable;
        private boolean paceLowEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private boolean objTimeEnable;
        private boolean heightEnable;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;

        private int lapsDist;
        private int objTime;
        private int goalPace;
        private int goalPaceLow;
        private int goalDist;
        private int goalCal;
        private int stepLen;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;


        /**
         * Short form: only the calorie goal and the auto-lap distance with their switches; the
         * short body has no other fields.
         */
        public HikingItem(boolean goalCalEnable, int goalCal, boolean autoLapsEnable, int lapsDist){
            this.goalCalEnable = goalCalEnable;
            this.goalCal = goalCal;

            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;

        }

        /**
         * Long form; sets isCosmo7 and every switch and value.
         */
        public HikingItem(boolean paceEnable, boolean paceLowEnable,
                          boolean distEnable, boolean autoLapsEnable, boolean lapsEnable,
                          boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable,
                          boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable,
                          int lapsDist, int objTime, int goalPace, int goalPaceLow, int goalDist,
                          int goalCal, int stepLen, int heartrateRecoverySwitch,
                          int heartrateRangeType, int heartrateH, int heartrateL) {
            // 7
            isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.objTimeEnable = objTimeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.lapsDist = lapsDist;
            this.objTime = objTime;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.goalCal = goalCal;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Reads isCosmo7, eleven switches and eleven ints in the order writeToParcel writes them.
         */
        protected HikingItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;

            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;

            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            objTime = in.readInt();
            goalCal = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {

        }

        public static final Creator<HikingItem> CREATOR = new Creator<HikingItem>() {
            @Override
            public HikingItem createFromParcel(Parcel in) {
                return new HikingItem(in);
            }

            @Override
            public HikingItem[] newArray(int size) {
                return new HikingItem[size];
            }
        };

        /**
         * Short body, 5 bytes: byte 0 flags with auto laps at bit 3 and calories at bit 5, bytes
         * 1-2 goalCal, bytes 3-4 lapsDist. Example with both on, goalCal 100 and lapsDist 1000:
         * 0x28, 0x64, 0x00, 0xE8, 0x03.
         */
        @Override
        public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }
            byte[] body = new byte[5];

            // flags
            int index[] = new int[8];
            index[3] = autoLapsEnable ? 1 : 0;
            index[5] = goalCalEnable ? 1 : 0;

            byte flag = 0;
            for (int i = 0 ; i < 8; i++) {
                // Adding the shifted values works like OR because each index sets a different bit.
                flag = (byte) (flag + (index[i] << i));
            }
            log("Hiking index:" + Arrays.toString(index) + " runEnable = " + flag);

            body[0] = flag;
            body[1] = (byte)(goalCal & 0xff);
            body[2] = (byte)((goalCal >> 8) & 0xff);
            body[3] = (byte)(lapsDist & 0xff);
            body[4] = (byte)((lapsDist >> 8) & 0xff);

            return body;
        }

        /**
         * Long body, 33 bytes: byte 0 code, bytes 1-2 switch mask, then lapsDist, objTime,
         * goalPace, goalPaceLow, goalDist and goalCal as 16-bit pairs from byte 3 to 14, stepLen
         * at 15, recovery at 16, range bit at 17, heartrateH at 18 and heartrateL at 19.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] body = new byte[33];

            // 0 is the code setSportParam routes to hiking; the new array already holds 0, so this
            // write only makes the code explicit.
            body[0] = 0;

            // flags
            int index[] = new int[16];
            index[0] = paceEnable ? 1 : 0;
            index[1] = paceLowEnable ? 1 : 0;
            index[2] = distEnable? 1 : 0;
            index[3] = autoLapsEnable ? 1 : 0;
            index[4] = lapsEnable ? 1 : 0;
            index[5] = goalCalEnable ? 1 : 0;
            index[6] = objTimeEnable ? 1 : 0;
            index[7] = heightEnable ? 1 : 0;
            index[8] = heartRHighEnable ? 1 : 0;
            index[9] = heartRLowEnable ? 1 : 0;

            // Bits 0 to 9 as in the other long bodies; heartREnable has no bit.
            int flag = 0;
            for (int i = 0 ; i < 16; i++) {
                flag = flag + (index[i] << i);
            }
            log("Run index:" + Arrays.toString(index) + " runEnable = " + flag);

            body[1] = (byte)(flag & 0xff);
            body[2] = (byte)((flag >> 8) & 0xff);
            body[3] = (byte)(lapsDist & 0xff);
            body[4] = (byte)((lapsDist >> 8) & 0xff);
            body[5] = (byte)(objTime &  0xff);
            body[6] = (byte)((objTime >> 8) & 0xff);
            body[7] = (byte)(goalPace & 0xff);
            body[8] = (byte)((goalPace >> 8) & 0xff);
            body[9] = (byte)(goalPaceLow & 0xff);
            body[10] = (byte)((goalPaceLow >> 8) & 0xff);
            body[11] = (byte)(goalDist & 0xff);
            body[12] = (byte)((goalDist >> 8) & 0xff);
            body[13] = (byte)(goalCal & 0xff);
            body[14] = (byte)((goalCal >> 8) & 0xff);
            body[15] = (byte)(stepLen & 0xff);

            body[16] = (byte)(heartrateRecoverySwitch & 0xff);

            // Example: type 3 gives 0x08, and so does any value outside 0 to 5.
            if (heartrateRangeType == 0) {
                body[17] = 0x01;
            } else if (heartrateRangeType == 1) {
                body[17] = 0x02;
            } else if (heartrateRangeType == 2) {
                body[17] = 0x04;
            } else if (heartrateRangeType == 3) {
                body[17] = 0x08;
            } else if (heartrateRangeType == 4) {
                body[17] = 0x10;
            } else if (heartrateRangeType == 5) {
                body[17] = 0x20;
            } else {
                body[17] = 0x08;
            }
            body[18] = (byte)(heartrateH & 0xff);
            body[19] = (byte)(heartrateL & 0xff);

            return body;
        }

        /**
         * Shows only the four short-form fields.
         */
        @Override
        public String makeLogString() {
            return "HikingItem: goalCalEnable=" + goalCalEnable +
                    " goalCal=" + goalCal +
                    " autoLapsEnable=" + autoLapsEnable +
                    " lapsDist=" + lapsDist;
        }

        /**
         * Lists every field, long-form ones included.
         */
        @Override
        public String toString() {
            return "HikingItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", objTimeEnable=" + objTimeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", lapsDist=" + lapsDist +
                    ", objTime=" + objTime +
                    ", goalPace=" + goalPace +
                    ", goalPaceLow=" + goalPaceLow +
                    ", goalDist=" + goalDist +
                    ", goalCal=" + goalCal +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Flipping this after construction switches between the 5-byte and 33-byte bodies; unset
         * fields go out as 0.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getObjTime() {
            return objTime;
        }

        public void setObjTime(int objTime) {
            this.objTime = objTime;
        }

        public int getGoalPace() {
            return goalPace;
        }

        public void setGoalPace(int goalPace) {
            this.goalPace = goalPace;
        }

        public int getGoalPaceLow() {
            return goalPaceLow;
        }

        public void setGoalPaceLow(int goalPaceLow) {
            this.goalPaceLow = goalPaceLow;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getGoalCal() {
            return goalCal;
        }

        public void setGoalCal(int goalCal) {
            this.goalCal = goalCal;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Creator<HikingItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes isCosmo7, the eleven switches and eleven ints in the order the Parcel constructor
         * reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));

            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (objTimeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));

            dest.writeInt(goalPace);
            dest.writeInt(goalPaceLow);
            dest.writeInt(goalDist);
            dest.writeInt(lapsDist);
            dest.writeInt(objTime);
            dest.writeInt(goalCal);
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }
    }

    /**
     * Walking settings with a 7-byte short body and a 33-byte long body.
     */
    public static class WalkItem implements Parcelable, IMessageBody {
        public static final Parcelable.Creator<WalkItem> CREATOR = new Parcelable.Creator<WalkItem>() {
            @Override public WalkItem createFromParcel(Parcel in) {
                return new WalkItem(in);
            }

            @Override public WalkItem[] newArray(int size) {
                return new WalkItem[size];
            }
        };

        /**
         * 运动数据开关
         */
        private boolean      isCosmo7;
        private boolean      paceEnable;
        private boolean      paceLowEnable;
        private boolean      distEnable;
        private boolean      autoLapsEnable;
        private boolean      lapsEnable;
        private boolean      goalCalEnable;
        private boolean      timeEnable;
        private boolean      heightEnable;

        /**
         * 心率开关
         */
        private boolean      heartREnable;
        private boolean      heartRHighEnable;
        private boolean      heartRLowEnable;

        /**
         * 运动数据
         */
        private int          lapsDist;
        private int          goalTime;
        private int          goalCal;

        /**
         * 步长
         */
        private int          stepLen;

        /**
         * 心率恢复开关
         */
        private int          heartrateRecoverySwitch;
        private int          heartrateRangeType;
        private int          heartrateH;
        private int          heartrateL;

        /**
         * Short form: calorie goal, time goal and auto-lap distance with their switches; super()
         * only runs Object's constructor.
         */
        public WalkItem(boolean goalCalEnable, int goalCal, boolean timeEnable, int goalTime, boolean autoLapsEnable,
                        int lapsDist) {
            super();
            this.goalCalEnable = goalCalEnable;
            this.goalCal = goalCal;
            this.timeEnable = timeEnable;
            this.goalTime = goalTime;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
        }

        /**
         * Cosmo7
         */
        public WalkItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable,
                        boolean lapsEnable,
                        boolean goalCalEnable, boolean timeEnable, boolean heightEnable,
                        boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable,
                        int lapsDist, int goalTime, int goalCal, int stepLen, int heartrateRecoverySwitch,
                        int heartrateRangeType, int heartrateH, int heartrateL) {
            // Marks the long form so makePDUString returns the 33-byte body.
            isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.timeEnable = timeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;

            this.lapsDist = lapsDist;
            this.goalTime = goalTime;
            this.goalCal = goalCal;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Short body, 7 bytes: byte 0 flags with auto laps at bit 3, calories at bit 5 and time at
         * bit 6, then goalCal, goalTime and lapsDist as 16-bit pairs. Example: all three on with
         * goalCal 100, goalTime 1800, lapsDist 1000 gives 0x68, 0x64, 0x00, 0x08, 0x07, 0xE8,
         * 0x03.
         */
        @Override public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {
                byte[] result = new byte[7];
                byte[] index = new byte[8];

                index[3] = (byte) (autoLapsEnable ? 1 : 0);
                index[5] = (byte) (goalCalEnable ? 1 : 0);
                index[6] = (byte) (timeEnable ? 1 : 0);

                // |= on a byte narrows the shifted int back to 8 bits each time; the highest bit
                // used is 6, so the byte stays positive.
                byte runEnable = 0;
                for (int i = 0; i < 8; i++) {
                    runEnable |= index[i] << i;
                }
                log("Walk index:" + Arrays.toString(index) + " runEnable = " + runEnable);
                result[0] = runEnable;

                result[1] = (byte) (goalCal & 0x00FF);
                result[2] = (byte) ((goalCal >> 8) & 0x00FF);
                result[3] = (byte) (goalTime & 0x00FF);
                result[4] = (byte) ((goalTime >> 8) & 0x00FF);
                result[5] = (byte) (lapsDist & 0x00FF);
                result[6] = (byte) ((lapsDist >> 8) & 0x00FF);
                return result;
            }
        }

        /**
         * Long body, 33 bytes: byte 0 code 8, bytes 1-2 switch mask, lapsDist at 3-4, goalTime at
         * 5-6, goalCal at 7-8, stepLen at 9, recovery at 10, range bit at 11, heartrateH at 12 and
         * heartrateL at 13.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] result = new byte[33];
            result[0] = 0X08;

            byte[] index = new byte[16];
            index[0] = (byte) (paceEnable ? 1 : 0);
            index[1] = (byte) (paceLowEnable ? 1 : 0);
            index[2] = (byte) (distEnable ? 1 : 0);
            index[3] = (byte) (autoLapsEnable ? 1 : 0);
            index[4] = (byte) (lapsEnable ? 1 : 0);
            index[5] = (byte) (goalCalEnable ? 1 : 0);
            index[6] = (byte) (timeEnable ? 1 : 0);
            index[7] = (byte) (heightEnable ? 1 : 0);
            index[8] = (byte) (heartRHighEnable ? 1 : 0);
            index[9] = (byte) (heartRLowEnable ? 1 : 0);

            // heartREnable has no bit here; bits 8 and 9 carry the high and low alarms.
            int runEnable = 0;
            for (int i = 0; i < 16; i++) {
                runEnable |= index[i] << i;
            }
            log("Run index:" + Arrays.toString(index) + " runEnable = " + runEnable);
            result[1] = (byte) (runEnable & 0x00FF);
            result[2] = (byte) ((runEnable >> 8) & 0x00FF);

            // 16-bit fields keep only their low 16 bits, so 70000 would go out as 4464.
            result[3] = (byte) (lapsDist & 0x00FF);
            result[4] = (byte) ((lapsDist >> 8) & 0x00FF);

            result[5] = (byte) (goalTime & 0x00FF);
            result[6] = (byte) ((goalTime >> 8) & 0x00FF);

            result[7] = (byte) (goalCal & 0x00FF);
            result[8] = (byte) ((goalCal >> 8) & 0x00FF);

            result[9] = (byte) (stepLen & 0x00FF);

            result[10] = (byte) (heartrateRecoverySwitch & 0x00FF);

            if (heartrateRangeType == 0) {
                result[11] = 0x01;
            } else if (heartrateRangeType == 1) {
                result[11] = 0x02;
            } else if (heartrateRangeType == 2) {
                result[11] = 0x04;
            } else if (heartrateRangeType == 3) {
                result[11] = 0x08;
            } else if (heartrateRangeType == 4) {
                result[11] = 0x10;
            } else if (heartrateRangeType == 5) {
                result[11] = 0x20;
            } else {
                //其它值默认 0x08
                result[11] = 0x08;
            }

            result[12] = (byte) (heartrateH & 0x00FF);
            result[13] = (byte) (heartrateL & 0x00FF);


            return result;
        }

        /**
         * Shows only the short-form fields.
         */
        @Override public String makeLogString() {
            return "WalkItem:goalCalEnable=" + goalCalEnable + " goalCal=" + goalCal + " timeEnable=" + timeEnable
                    + " goalTime=" + goalTime + " autoLapsEnable=" + autoLapsEnable + " lapsDist=" + lapsDist;
        }

        @Override public String toString() {
            return "WalkItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", timeEnable=" + timeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", lapsDist=" + lapsDist +
                    ", goalTime=" + goalTime +
                    ", goalCal=" + goalCal +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Reads isCosmo7, eleven switches and eight ints in writeToParcel's order.
         */
        protected WalkItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            timeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            lapsDist = in.readInt();
            goalTime = in.readInt();
            goalCal = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (timeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(lapsDist);
            dest.writeInt(goalTime);
            dest.writeInt(goalCal);
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        @Override public int describeContents() {
            return 0;
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Flipping this after construction switches the layout; unset fields go out as 0.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isTimeEnable() {
            return timeEnable;
        }

        public void setTimeEnable(boolean timeEnable) {
            this.timeEnable = timeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getGoalTime() {
            return goalTime;
        }

        public void setGoalTime(int goalTime) {
            this.goalTime = goalTime;
        }

        public int getGoalCal() {
            return goalCal;
        }

        public void setGoalCal(int goalCal) {
            this.goalCal = goalCal;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Creator<WalkItem> getCREATOR() {
            return CREATOR;
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {
        }
    }

    /**
     * Mountain settings; the height goal goalHigh appears in both the 7-byte and 33-byte bodies.
     */
    public static class MountainItem implements Parcelable, IMessageBody {

        private boolean isCosmo7;
        private boolean paceEnable;
        private boolean paceLowEnable;

        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;

        private boolean objTimeEnable;
        private boolean heightEnable;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;


        private int goalDist;
        private int lapsDist;
        private int goalHigh;
        private int objTime;
        private int stepLen;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        /**
         * Short form: heart-rate switch, height goal, distance goal and auto-lap distance.
         */
        public MountainItem(boolean heartREnable, boolean heightEnable, int goalHigh, boolean distEnable, int goalDist, boolean autoLapsEnable, int lapsDist) {
            this.heartREnable = heartREnable;
            this.heightEnable = heightEnable;
            this.goalHigh = goalHigh;
            this.distEnable = distEnable;
            this.goalDist = goalDist;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
        }

        /**
         * Long form; sets isCosmo7 and every switch and value.
         */
        public MountainItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable, boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable, int goalDist, int lapsDist, int goalHigh, int objTime, int stepLen, int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL) {
            this.isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.objTimeEnable = objTimeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.goalHigh = goalHigh;
            this.objTime = objTime;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Short body, 7 bytes: byte 0 flags with heart rate at bit 0, distance at bit 2, auto laps
         * at bit 3 and height at bit 7, then goalHigh, goalDist and lapsDist as 16-bit pairs.
         * Example: goalHigh 2500 goes out as 0xC4, 0x09.
         */
        @Override
        public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }
            byte[] mountData = new byte[7];
            byte[] heightData = new byte[8];
            // Each if/else writes 1 or 0 into its bit position; positions 1, 4, 5 and 6 stay 0.
            if(heartREnable){
                heightData[0] = 1;
            }else {
                heightData[0] = 0;
            }
            if(distEnable){
                heightData[2] = 1;
            }else {
                heightData[2] = 0;
            }
            if(autoLapsEnable){
                heightData[3] = 1;
            }else {
                heightData[3] = 0;
            }
            if(heightEnable){
                heightData[7] = 1;
            }else {
                heightData[7] = 0;
            }
            // |= narrows to a byte, so with height on the byte is negative: all four switches give
            // 1 + 4 + 8 + 128 = 141, stored as -115 (0x8D), which is what the log line prints.
            byte runEnable = 0;
            for(int i = 0; i < heightData.length; i++){
                runEnable |= (heightData[i] << i);
            }
            log("Mountain index:" + Arrays.toString(heightData) + " runEnable = " + runEnable);
            mountData[0] = runEnable;
            mountData[1] = (byte)(goalHigh & 0xff);
            mountData[2] = (byte)((goalHigh >> 8) & 0xff);
            mountData[3] = (byte)(goalDist & 0xff);
            mountData[4] = (byte)((goalDist >> 8) & 0xff);
            mountData[5] = (byte)(lapsDist & 0xff);
            mountData[6] = (byte)((lapsDist >> 8) & 0xff);
            return mountData;
        }

        /**
         * Long body, 0x21 = 33 bytes: byte 0 code 3, bytes 1-2 switch mask, goalDist at 3-4,
         * lapsDist at 5-6, goalHigh at 7-8, objTime at 9-10, stepLen at 11, recovery at 12, range
         * bit at 13, heartrateH at 14 and heartrateL at 15.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] runData = new byte[0x21];
            runData[0] = 3;
            byte[] heightData = new byte[16];
            heightData[0] = (byte) (paceEnable?1:0);
            heightData[1] = (byte) (paceLowEnable?1:0);
            heightData[2] = (byte) (distEnable?1:0);
            heightData[3] = (byte) (autoLapsEnable?1:0);
            heightData[4] = (byte) (lapsEnable?1:0);
            heightData[5] = (byte) (goalCalEnable?1:0);
            heightData[6] = (byte) (objTimeEnable?1:0);
            heightData[7] = (byte) (heightEnable?1:0);
            heightData[8] = (byte) (heartRHighEnable?1:0);
            heightData[9] = (byte) (heartRLowEnable?1:0);
            // heartREnable has no bit here, where the short form puts it at bit 0.
            int runEnable = 0;
            for(int i = 0; i < heightData.length; i++){
                runEnable |= (heightData[i] << i);
            }
            log("Run index:" + Arrays.toString(heightData) + " runEnable = " + runEnable);
            runData[1]=(byte)(runEnable&0xff);
            runData[2]=(byte)((runEnable>>8)&0xff);

            runData[3]=(byte)(goalDist&0xff);
            runData[4]=(byte)((goalDist>>8)&0xff);
            runData[5]=(byte)(lapsDist&0xff);
            runData[6]=(byte)((lapsDist>>8)&0xff);
            runData[7]=(byte)(goalHigh&0xff);
            runData[8]=(byte)((goalHigh>>8)&0xff);

            runData[9]=(byte)(objTime&0xff);
            runData[10]=(byte)((objTime>>8)&0xff);

            // One byte for the stride; higher bits are dropped.
            runData[11]=(byte)(stepLen&0xff);

            runData[12]=(byte)(heartrateRecoverySwitch&0xff);

            // heart rate range as a single bit flag, range 3 when unknown
            if(heartrateRangeType==0){
                runData[13]=1;
            }else if(heartrateRangeType==1){
                runData[13]=2;
            }else if(heartrateRangeType==2){
                runData[13]=4;
            }else if(heartrateRangeType==3){
                runData[13]=8;
            }else if(heartrateRangeType==4){
                runData[13]=0x10;
            }else if(heartrateRangeType==5){
                runData[13]=0x20;
            }else{
                runData[13]=8;
            }

            runData[14] =(byte)(heartrateH&0xff);
            runData[15] =(byte)(heartrateL&0xff);
            return runData;
        }

        /**
         * Shows only the short-form fields.
         */
        @Override
        public String makeLogString() {
            return "MountainItem:heartREnable=" + heartREnable + " heightEnable=" + heightEnable
                    + " goalHigh=" + goalHigh + " distEnable=" + distEnable + " goalDist=" + goalDist
                    + " autoLapsEnable=" + autoLapsEnable + " lapsDist=" + lapsDist;
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {

        }

        /**
         * Lists every field, long-form ones included.
         */
        @Override
        public String toString() {
            return "MountainItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", objTimeEnable=" + objTimeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", goalHigh=" + goalHigh +
                    ", objTime=" + objTime +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Reads isCosmo7, eleven switches and nine ints in writeToParcel's order.
         */
        protected MountainItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            goalDist = in.readInt();
            lapsDist = in.readInt();
            goalHigh = in.readInt();
            objTime = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte) (isCosmo7 ? 1 : 0));
            parcel.writeByte((byte) (heartREnable ? 1 : 0));
            parcel.writeByte((byte) (heartRHighEnable ? 1 : 0));
            parcel.writeByte((byte) (heartRLowEnable ? 1 : 0));
            parcel.writeByte((byte) (paceEnable ? 1 : 0));
            parcel.writeByte((byte) (distEnable ? 1 : 0));
            parcel.writeByte((byte) (autoLapsEnable ? 1 : 0));
            parcel.writeByte((byte) (lapsEnable ? 1 : 0));
            parcel.writeByte((byte) (goalCalEnable ? 1 : 0));
            parcel.writeByte((byte) (objTimeEnable ? 1 : 0));
            parcel.writeByte((byte) (heightEnable ? 1 : 0));
            parcel.writeByte((byte) (paceLowEnable ? 1 : 0));
            parcel.writeInt(goalDist);
            parcel.writeInt(lapsDist);
            parcel.writeInt(goalHigh);
            parcel.writeInt(objTime);
            parcel.writeInt(stepLen);
            parcel.writeInt(heartrateRecoverySwitch);
            parcel.writeInt(heartrateRangeType);
            parcel.writeInt(heartrateH);
            parcel.writeInt(heartrateL);
        }

        /**
         * Rebuilds a mountain item through the Parcel constructor; newArray serves typed arrays.
         */
        public static final Creator<MountainItem> CREATOR = new Creator<MountainItem>() {
            @Override
            public MountainItem createFromParcel(Parcel in) {
                return new MountainItem(in);
            }

            @Override
            public MountainItem[] newArray(int size) {
                return new MountainItem[size];
            }
        };

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Flipping this after construction switches the layout; unset fields go out as 0.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getGoalHigh() {
            return goalHigh;
        }

        public void setGoalHigh(int goalHigh) {
            this.goalHigh = goalHigh;
        }

        public int getObjTime() {
            return objTime;
        }

        public void setObjTime(int objTime) {
            this.objTime = objTime;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Creator<MountainItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Cycling settings. It is the only item that keeps a value as text, the wheel length, which
     * each encode parses; the long form also carries the routed code as byte 0.
     */
    public static class RidingItem implements Parcelable, IMessageBody{

        /**
         * True after the long constructor, setCosmo7(true) or a Parcel carrying true.
         */
        private boolean isCosmo7;

        public boolean isCosmo7() {
            return isCosmo7;
        }

        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        /**
         * Byte 0 of the long body only; 2 unless setSportType changes it.
         */
        private int sportType = 2;

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        private boolean heartREnable;
        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }
        private boolean speedEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private int goalSpeed;
        private int goalDist;
        private int lapsDist;
        /**
         * Wheel length text; each encode removes every '.' and parses the rest as an int, so it
         * must not be null there.
         */
        private String wheelLen;

        /**
         * Short form: heart rate, speed, distance and auto-lap switches with their values and the
         * wheel length.
         */
        public RidingItem(boolean heartREnable, boolean speedEnable, int goalSpeed, boolean distEnable, int goalDist, boolean autoLapsEnable, int lapsDist, String wheelLen) {
            this.heartREnable = heartREnable;
            this.speedEnable = speedEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.goalSpeed = goalSpeed;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.wheelLen = wheelLen;
        }

        /**
         * Long form; the first switch is speedEnable, so bit 0 of this item's mask is speed where
         * the other items use pace.
         */
        public RidingItem(boolean speedEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable,
                          boolean lapsEnable, boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable,
                          boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable, int goalSpeed,
                          int goalSpeedLow, int goalDist, int lapsDist, String wheelLen, int objTime,
                          int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL) {
            this.isCosmo7 = true;
            this.speedEnable = speedEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.objTimeEnable = objTimeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalSpeed = goalSpeed;
            this.goalSpeedLow = goalSpeedLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.wheelLen = wheelLen;
            this.objTime = objTime;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Short body, 9 bytes: byte 0 flags with heart rate at bit 0, speed at 1, distance at 2
         * and auto laps at 3, then goalSpeed, goalDist, lapsDist and the wheel length as 16-bit
         * pairs.
         */
        @Override
        public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {
                byte[] bytes = new byte[9];
                byte index[] = new byte[8];
                int start = 0;
                // start is a cursor over index, giving the four switches bits 0 to 3 in order.
                index[start++] = (byte) (heartREnable ? 1 : 0);
                index[start++] = (byte) (speedEnable ? 1 : 0);
                index[start++] = (byte) (distEnable ? 1 : 0);
                index[start++] = (byte) (autoLapsEnable ? 1 : 0);
                byte b = 0;
                for (int i = 0; i < index.length; i++) {
                    b |= index[i] << i;
                }
                log("Riding index:" + Arrays.toString(index) + " enable = " + b);

                // Reset so the same cursor now walks the output bytes.
                start = 0;
                bytes[start++] = b;

                // Example: " 26.5 " trims to "26.5", loses the point to "265" and goes out as
                // 0x09, 0x01, so "26.5" and "265" encode alike. A null wheelLen throws
                // NullPointerException, and letters or commas throw NumberFormatException.
                String wheelLenString = wheelLen.trim();
                wheelLenString = wheelLenString.replace(".", "");
                int wheellenint = Integer.parseInt(wheelLenString);

                bytes[start++] = (byte) (goalSpeed & 0xFF);
                bytes[start++] = (byte) ((goalSpeed >> 8) & 0xFF);
                bytes[start++] = (byte) (goalDist & 0xFF);
                bytes[start++] = (byte) ((goalDist >> 8) & 0xFF);
                bytes[start++] = (byte) (lapsDist & 0xFF);
                bytes[start++] = (byte) ((lapsDist >> 8) & 0xFF);
                bytes[start++] = (byte) (wheellenint & 0xFF);
                bytes[start++] = (byte) ((wheellenint >> 8) & 0xFF);
                return bytes;
            }
        }

        /**
         * Long body, 33 bytes: byte 0 sportType, bytes 1-2 switch mask, then goalSpeed,
         * goalSpeedLow, goalDist, lapsDist, wheel length and objTime as 16-bit pairs from byte 3
         * to 14, recovery at 15, range bit at 16, heartrateH at 17 and heartrateL at 18.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] bytes = new byte[33];
            int start = 0;

            // Cast to a byte, so codes 2, 20, 21 and 22 go out as 0x02, 0x14, 0x15 and 0x16.
            bytes[start++] = (byte)sportType;

            byte runplIndex[] = new byte[16];
            int startIndex = 0;

            runplIndex[startIndex++] = (byte) (speedEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (paceLowEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (distEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (autoLapsEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (lapsEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (goalCalEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (objTimeEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (heightEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (heartRHighEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (heartRLowEnable ? 1 : 0);
            // Bits 0 to 9 follow the cursor order above; heartREnable has no bit in this form.
            int runpl = 0;
            for (int i = 0; i < runplIndex.length; i++) {
                runpl |= runplIndex[i] << i;
            }
            log("Run index:" + Arrays.toString(runplIndex) + " runEnable = " + runpl);

            bytes[start++] = (byte) (runpl & 0xFF);
            bytes[start++] = (byte) ((runpl >> 8) & 0xFF);

            bytes[start++] = (byte) (goalSpeed & 0xFF);
            bytes[start++] = (byte) ((goalSpeed >> 8) & 0xFF);

            bytes[start++] = (byte) (goalSpeedLow & 0xFF);
            bytes[start++] = (byte) ((goalSpeedLow >> 8) & 0xFF);

            bytes[start++] = (byte) (goalDist & 0xFF);
            bytes[start++] = (byte) ((goalDist >> 8) & 0xFF);

            bytes[start++] = (byte) (lapsDist & 0xFF);
            bytes[start++] = (byte) ((lapsDist >> 8) & 0xFF);

            // Same parse as the short form, repeated on each call.
            String wheelLenString = wheelLen.trim();
            wheelLenString = wheelLenString.replace(".", "");
            int wheellenint = Integer.parseInt(wheelLenString);

            bytes[start++] = (byte) (wheellenint & 0xFF);
            bytes[start++] = (byte) ((wheellenint >> 8) & 0xFF);

            bytes[start++] = (byte) (objTime & 0xFF);
            bytes[start++] = (byte) ((objTime >> 8) & 0xFF);
            bytes[start++] = (byte) (heartrateRecoverySwitch & 0xFF);

            // Range types 0 to 5 become 1 << type; the else branch sends 1 << 3 = 8, the same as
            // type 3.
            if (heartrateRangeType == 0) {
                bytes[start++] = 1;
            } else if (heartrateRangeType == 1) {
                bytes[start++] = 1 << 1;
            } else if (heartrateRangeType == 2) {
                bytes[start++] = 1 << 2;
            } else if (heartrateRangeType == 3) {
                bytes[start++] = 1 << 3;
            } else if (heartrateRangeType == 4) {
                bytes[start++] = 1 << 4;
            } else if (heartrateRangeType == 5) {
                bytes[start++] = 1 << 5;
            } else {
                bytes[start++] = 1 << 3;
            }

            bytes[start++] = (byte) (heartrateH & 0xFF);
            bytes[start++] = (byte) (heartrateL & 0xFF);
            return bytes;
        }

        /**
         * Shows the short-form fields only.
         */
        @Override
        public String makeLogString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RidingItem:").append("heartREnable=").append(heartREnable).append(" speedEnable=").
                    append(speedEnable).append(" goalSpeed=").append(goalSpeed).append(" distEnable=").
                    append(distEnable).append(" goalDist=").append(goalDist).append(" autoLapsEnable=").
                    append(autoLapsEnable).append(" lapsDist=").append(lapsDist).append(" wheelLen=")
                    .append(wheelLen);
            return sb.toString();
        }

        /**
         * Long-form fields, declared below the methods; the short constructor leaves them false or
         * 0.
         */
        private boolean lapsEnable;
        private boolean goalCalEnable;

        private boolean objTimeEnable;

        private boolean heightEnable;
        private boolean paceLowEnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;

        private int goalSpeedLow;

        private int objTime;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        // 通用属性get、set方法

        public boolean isSpeedEnable() {
            return speedEnable;
        }

        public void setSpeedEnable(boolean speedEnable) {
            this.speedEnable = speedEnable;
        }


        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }


        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }


        public int getGoalSpeed() {
            return goalSpeed;
        }

        public void setGoalSpeed(int goalSpeed) {
            this.goalSpeed = goalSpeed;
        }


        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }


        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }


        public String getWheelLen() {
            return wheelLen;
        }

        public void setWheelLen(String wheelLen) {
            this.wheelLen = wheelLen;
        }

        // Cosmo7属性get、set方法

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public int getGoalSpeedLow() {
            return goalSpeedLow;
        }

        public void setGoalSpeedLow(int goalSpeedLow) {
            this.goalSpeedLow = goalSpeedLow;
        }

        public int getObjTime() {
            return objTime;
        }

        public void setObjTime(int objTime) {
            this.objTime = objTime;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        /**
         * Lists every field; wheelLen is quoted so surrounding spaces show.
         */
        @Override
        public String toString() {
            return "RidingItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", speedEnable=" + speedEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", objTimeEnable=" + objTimeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", goalSpeed=" + goalSpeed +
                    ", goalSpeedLow=" + goalSpeedLow +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", wheelLen='" + wheelLen + '\'' +
                    ", objTime=" + objTime +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes isCosmo7, eleven switches, four ints, wheelLen as a string and five more ints, in
         * the order the Parcel constructor reads them. writeString accepts null, so a null wheel
         * length travels as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(isCosmo7 ? (byte) 1 : (byte) 0);
            dest.writeByte(heartREnable ? (byte) 1 : (byte) 0);
            dest.writeByte(heartRHighEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(heartRLowEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(speedEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(distEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(autoLapsEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(lapsEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(goalCalEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(objTimeEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(heightEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(paceLowEnable ? (byte) 1 : (byte) 0);
            dest.writeInt(this.goalSpeed);
            dest.writeInt(this.goalSpeedLow);
            dest.writeInt(this.goalDist);
            dest.writeInt(this.lapsDist);
            dest.writeString(this.wheelLen);
            dest.writeInt(this.objTime);
            dest.writeInt(this.heartrateRecoverySwitch);
            dest.writeInt(this.heartrateRangeType);
            dest.writeInt(this.heartrateH);
            dest.writeInt(this.heartrateL);
        }

        /**
         * Mirrors writeToParcel field by field; a change on one side shifts every later field.
         */
        protected RidingItem(Parcel in) {
            this.isCosmo7 = in.readByte() != 0;
            this.heartREnable = in.readByte() != 0;
            this.heartRHighEnable = in.readByte() != 0;
            this.heartRLowEnable = in.readByte() != 0;
            this.speedEnable = in.readByte() != 0;
            this.distEnable = in.readByte() != 0;
            this.autoLapsEnable = in.readByte() != 0;
            this.lapsEnable = in.readByte() != 0;
            this.goalCalEnable = in.readByte() != 0;
            this.objTimeEnable = in.readByte() != 0;
            this.heightEnable = in.readByte() != 0;
            this.paceLowEnable = in.readByte() != 0;
            this.goalSpeed = in.readInt();
            this.goalSpeedLow = in.readInt();
            this.goalDist = in.readInt();
            this.lapsDist = in.readInt();
            this.wheelLen = in.readString();
            this.objTime = in.readInt();
            this.heartrateRecoverySwitch = in.readInt();
            this.heartrateRangeType = in.readInt();
            this.heartrateH = in.readInt();
            this.heartrateL = in.readInt();
        }

        /**
         * Rebuilds a riding item through the Parcel constructor; newArray serves typed arrays.
         */
        public static final Creator<RidingItem> CREATOR = new Creator<RidingItem>() {
            @Override
            public RidingItem createFromParcel(Parcel source) {
                return new RidingItem(source);
            }

            @Override
            public RidingItem[] newArray(int size) {
                return new RidingItem[size];
            }
        };

        public static Creator<RidingItem> getCREATOR() {
            return CREATOR;
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {
        }
    }



    /**
     * Indoor pool swimming settings, the only item with a pool length and a lap-count goal.
     */
    public static class IndoorSwimmingItem implements Parcelable,IMessageBody {
        public static final Creator<IndoorSwimmingItem> CREATOR = new Creator<IndoorSwimmingItem>() {
            @Override
            public IndoorSwimmingItem createFromParcel(Parcel in) {
                return new IndoorSwimmingItem(in);
            }

            @Override
            public IndoorSwimmingItem[] newArray(int size) {
                return new IndoorSwimmingItem[size];
            }
        };
        private boolean isCosmo7;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;
        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;

        private boolean goalCalEnable ;
        private boolean  timeEnable ;
        private boolean  heightEnable ;
        private boolean paceLowEnable;
        /**
         * The explicit 0 initializers match Java's defaults; fields a constructor skips stay 0.
         */
        private int goalTime =0  ;
        private int lapsDist = 0;
        private int goalDist =0  ;
        private int  goalLaps = 0;
        private int poolDist = 0;
        private int heartrateRecoverySwitch = 0;
        private int heartrateRangeType = 0;
        private int heartrateH = 0;
        private int heartrateL= 0;

        /**
         * Short form: heart rate, lap goal, time goal and auto-lap distance with their switches,
         * and the pool length.
         */
        public IndoorSwimmingItem(boolean heartREnable, boolean lapsEnable, int goalLaps,
                                  boolean timeEnable, int goalTime,
                                  boolean autoLapsEnable, int lapsDist, int poolDist) {
            this.heartREnable = heartREnable;
            this.lapsEnable = lapsEnable;
            this.goalLaps = goalLaps;
            this.timeEnable = timeEnable;
            this.goalTime = goalTime;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
            this.poolDist = poolDist;
        }
        /**
         * Long form; sets isCosmo7 and every field. Its argument order differs from the short
         * form, with goalTime before lapsDist.
         */
        public IndoorSwimmingItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable,
                                  boolean autoLapsEnable, boolean lapsEnable,
                                  boolean goalCalEnable, boolean timeEnable, boolean heightEnable,
                                  boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable
                , int goalTime, int lapsDist, int goalDist, int goalLaps, int poolDist
                , int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH
                , int heartrateL) {
            isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.timeEnable = timeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalTime = goalTime;
            this.lapsDist = lapsDist;
            this.goalDist = goalDist;
            this.goalLaps = goalLaps;
            this.poolDist = poolDist;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;

        }

        /**
         * Short body, 5 bytes: byte 0 flags with heart rate at bit 0, auto laps at bit 3, laps at
         * bit 4 and time at bit 6; byte 1 goalLaps; bytes 2-3 goalTime; byte 4 the low byte of
         * lapsDist. poolDist is not part of this body.
         */
        @Override
        public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {
                byte[] value = new byte[5];
                byte enable = 0;

                byte[] indoorSwimming = new byte[8];

                indoorSwimming[0] = (byte) (heartREnable ? 1 : 0);
                indoorSwimming[3] = (byte) (autoLapsEnable ? 1 : 0);
                indoorSwimming[4] = (byte) (lapsEnable ? 1 : 0);
                indoorSwimming[6] = (byte) (timeEnable ? 1 : 0);

                // pack the per-field flags into one bitmask byte
                for (int i = 0; i < 8; i++) {
                    enable |= indoorSwimming[i] << (i);
                }
                log("IndoorSwimming index:" + Arrays.toString(indoorSwimming) + " enable = " + enable);
                value[0] = enable;

                // One byte: goalLaps values above 255 keep only their low 8 bits.
                value[1] = (byte) (goalLaps & 0xFF);

                value[2] = (byte) (goalTime & 0xFF);
                value[3] = (byte) ((goalTime>>8) & 0xFF);
                // Only the low 8 bits of lapsDist fit, so 300 arrives as 44.
                value[4] = (byte) (lapsDist & 0xFF);
                return value;
            }
        }

        /**
         * Long body, 33 bytes: byte 0 code 4, bytes 1-2 switch mask, goalTime at 3-4, lapsDist at
         * 5-6, goalDist at 7-8, goalLaps at 9, poolDist at 10, recovery at 11, range bit at 12,
         * heartrateH at 13 and heartrateL at 14.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] value = new byte[33];
            int enable = 0;
            value[0]  = 4;
            byte[] indoorSwimming = new byte[16];

            indoorSwimming[0] = (byte) (paceEnable ? 1 : 0);
            indoorSwimming[1] = (byte) (paceLowEnable ? 1 : 0);
            indoorSwimming[2] = (byte) (distEnable ? 1 : 0);
            indoorSwimming[3] = (byte) (autoLapsEnable ? 1 : 0);
            indoorSwimming[4] = (byte) (lapsEnable ? 1 : 0);
            indoorSwimming[5] = (byte) (goalCalEnable ? 1 : 0);
            indoorSwimming[6] = (byte) (timeEnable ? 1 : 0);
            indoorSwimming[7] = (byte) (heightEnable ? 1 : 0);
            indoorSwimming[8] = (byte) (heartRHighEnable ? 1 : 0);
            indoorSwimming[9] = (byte) (heartRLowEnable ? 1 : 0);

            // pack the per-field flags into a 16-bit mask
            for (int i = 0; i < 16; i++) {
                enable |= indoorSwimming[i] << (i);
            }
            log("Run index:" + Arrays.toString(indoorSwimming) + " runEnable = " + enable);

            value[1] = (byte) (enable & 0xFF);
            value[2] = (byte) ((enable>>8) & 0xFF);
            value[3] = (byte) (goalTime & 0xFF);
            value[4] = (byte) ((goalTime>>8) & 0xFF);

            value[5] = (byte) (lapsDist & 0xFF);
            value[6] = (byte) ((lapsDist>>8) & 0xFF);

            value[7] = (byte) (goalDist & 0xFF);
            value[8] = (byte) ((goalDist>>8) & 0xFF);

            value[9] = (byte) (goalLaps & 0xFF);
            // One byte for the pool length: the short builder's default of 50 goes out as 0x32.
            value[10] = (byte) (poolDist & 0xFF);

            value[11] = (byte) (heartrateRecoverySwitch & 0xFF);
            // Example: type 1 gives 0x02; values outside 0 to 5 give 0x08, the same as type 3.
            if (heartrateRangeType == 0) {
                value[12] = 0x01;
            } else if (heartrateRangeType == 1) {
                value[12] = 0x02;
            } else if (heartrateRangeType == 2) {
                value[12] = 0x04;
            } else if (heartrateRangeType == 3) {
                value[12] = 0x08;
            } else if (heartrateRangeType == 4) {
                value[12] = 0x10;
            } else if (heartrateRangeType == 5) {
                value[12] = (byte) 0x20;
            } else {
                value[12] = 0x08;
            }
            value[13] = (byte) (heartrateH & 0xFF);
            value[14] = (byte) (heartrateL & 0xFF);
            return value;
        }

        /**
         * Includes poolDist, which the short body does not send.
         */
        @Override
        public String makeLogString() {
            return "IndoorSwimmingItem:heartREnable="+heartREnable+" lapsEnable="+lapsEnable+" goalLaps="+goalLaps
                    +" timeEnable="+timeEnable+" goalTime="+goalTime+" autoLapsEnable="+autoLapsEnable+" lapsDist="+lapsDist+" poolDist="+poolDist;
        }

        /**
         * Lists every field, long-form ones included.
         */
        @Override
        public String toString() {
            return "IndoorSwimmingItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", timeEnable=" + timeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", goalTime=" + goalTime +
                    ", lapsDist=" + lapsDist +
                    ", goalDist=" + goalDist +
                    ", goalLaps=" + goalLaps +
                    ", poolDist=" + poolDist +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Reads isCosmo7, eleven switches and nine ints in writeToParcel's order.
         */
        protected IndoorSwimmingItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            timeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            goalTime = in.readInt();
            lapsDist = in.readInt();
            goalDist = in.readInt();
            goalLaps = in.readInt();
            poolDist = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (timeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(goalTime);
            dest.writeInt(lapsDist);
            dest.writeInt(goalDist);
            dest.writeInt(goalLaps);
            dest.writeInt(poolDist);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Flipping this after construction switches the layout; unset fields go out as 0.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isTimeEnable() {
            return timeEnable;
        }

        public void setTimeEnable(boolean timeEnable) {
            this.timeEnable = timeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getGoalTime() {
            return goalTime;
        }

        public void setGoalTime(int goalTime) {
            this.goalTime = goalTime;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getGoalLaps() {
            return goalLaps;
        }

        public void setGoalLaps(int goalLaps) {
            this.goalLaps = goalLaps;
        }

        public int getPoolDist() {
            return poolDist;
        }

        public void setPoolDist(int poolDist) {
            this.poolDist = poolDist;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Creator<IndoorSwimmingItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory(){
        }

    }

    // Cross-country run settings, serialized to a byte array for the device and to a Parcel
    public  static class CrossCountryRunItem implements Parcelable,IMessageBody{

        /**
         * Set only by the long constructor, setCosmo7 or a Parcel; chooses between the 7-byte and
         * 33-byte bodies.
         */
        private boolean isCosmo7;//是否是cosmo7的

        //cosmo 6的项目
        private boolean heartREnable;// 心率开关
        private boolean paceEnable ;//配速开关
        private boolean distEnable ;//显示距离
        private boolean autoLapsEnable;//自动分段
        private boolean lapsEnable;//跑道比赛

        //cosmo 7的项目
        private boolean heartRHighEnable;// 过高心率开关
        private boolean heartRLowEnable;// 过低心率开关
        private  boolean paceLowEnable;//最宽速度开关
        private boolean goalCalEnable ;//目标卡路里开关
        private boolean objTimeEnable;//目标时长开关
        private boolean heightEnable;//快速爬升开关


        private int goalPace;// 目标配速
        private int goalPaceLow;// 目标配速
        private int goalDist; //目标距离(单位米)
        private int lapsDist; //分段距离(单位米)
        private int stepLen;//步长
        private int heartrateRecoverySwitch;//偏移基础心率
        private int heartrateRangeType;
        private int heartrateH;//高心率
        private int heartrateL;//低心率




        //cosmo 6的项目
        public CrossCountryRunItem(boolean heartREnable,boolean paceEnable,boolean distEnable,boolean autoLapsEnable,boolean lapsEnable,boolean goalCalEnable,int goalPace,int goalDist,int lapsDist){
            // Short form; lapsEnable and goalCalEnable are stored, while the short body holds
            // switch bits 0 to 3 only.
            this.heartREnable=heartREnable;
            this.paceEnable=paceEnable;
            this.distEnable=distEnable;
            this.autoLapsEnable=autoLapsEnable;
            this.lapsEnable=lapsEnable;
            this.goalCalEnable=goalCalEnable;
            this.goalPace=goalPace;
            this.goalDist=goalDist;
            this.lapsDist=lapsDist;

        }

        /**
         * Long form, with the same argument order as the marathon and indoor run long
         * constructors.
         */
        public CrossCountryRunItem(boolean paceEnable,boolean paceLowEnable,boolean distEnable,boolean autoLapsEnable,boolean lapsEnable,
                                   boolean goalCalEnable ,boolean objTimeEnable,boolean heightEnable, boolean heartREnable, boolean heartRHighEnable,
                                   boolean heartRLowEnable, int goalPace, int goalPaceLow, int goalDist, int lapsDist, int stepLen,
                                   int heartrateRecoverySwitch, int heartrateRangeType,
                                   int heartrateH, int heartrateL) {
         isCosmo7=true;
            this.paceEnable=paceEnable;
            this.paceLowEnable=paceLowEnable;
            this.distEnable=distEnable;
            this.autoLapsEnable=autoLapsEnable;
            this.lapsEnable=lapsEnable;
            this.goalCalEnable=goalCalEnable;
            this.objTimeEnable=objTimeEnable;
            this.heightEnable=heightEnable;

            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;

        }

        /**
         * Short body, 7 bytes: byte 0 flags with heart rate at bit 0, pace at 1, distance at 2 and
         * auto laps at 3, then goalPace, goalDist and lapsDist as 16-bit pairs. Example: goalDist
         * 1000 goes out as 0xE8, 0x03.
         */
        @Override
        public byte[] makePDUString() {

            if(isCosmo7){
              return  makePDUStringCosmo7();
            }
            byte[] data = new byte[7];
            byte[] index = new byte[8];
            index[0]=(byte)(heartREnable?1:0);
            index[1]=(byte)(paceEnable?1:0);
            index[2]=(byte)(distEnable?1:0);
            index[3]=(byte)(autoLapsEnable?1:0);

            byte enable = 0;
            for (int i = 0; i < 8; i++){
                enable |= index[i]<<i;
            }
            log("CrossCountryRun index:" + Arrays.toString(index) + " enable = " + enable);
            //操作位
            data[0]=enable;

            data[1]=(byte) (goalPace &0xff);
            data[2]=(byte) ((goalPace >>8)&0xff);

            data[3]=(byte) (goalDist &0xff);
            data[4]=(byte) ((goalDist >>8)&0xff);

            data[5]=(byte) (lapsDist &0xff);
            data[6]=(byte) ((lapsDist >>8)&0xff);

            return  data;

        }

        /**
         * Long body, 33 bytes: byte 0 is 0x0B, which is 11, the cross-country routing code, then
         * the layout shared with the marathon and indoor run long bodies: mask at 1-2, goalPace,
         * goalPaceLow, goalDist and lapsDist from 3 to 10, stepLen at 11, recovery at 12, range
         * bit at 13, heartrateH at 14 and heartrateL at 15.
         */
        public byte[] makePDUStringCosmo7(){

            byte[] data = new byte[33];
            data[0]=0x0B;
            //操作位
            byte runIndex[]=new byte[16];
            runIndex[0] = (byte) (paceEnable ? 1 : 0);
            runIndex[1] = (byte) (paceLowEnable ? 1 : 0);
            runIndex[2] = (byte) (distEnable ? 1 : 0);
            runIndex[3] = (byte) (autoLapsEnable ? 1 : 0);
            runIndex[4] = (byte) (lapsEnable ? 1 : 0);

            runIndex[5] = (byte) (goalCalEnable ? 1 : 0);
            runIndex[6] = (byte) (objTimeEnable ? 1 : 0);
            runIndex[7] = (byte) (heightEnable ? 1 : 0);
            runIndex[8] = (byte) (heartRHighEnable ? 1 : 0);
            runIndex[9] = (byte) (heartRLowEnable ? 1 : 0);

            // runIndex has 16 entries and bits 10 to 15 stay clear; heartREnable has no bit.
            int runEnable = 0;
            for (int i = 0; i < runIndex.length; i++){
                runEnable |= runIndex[i]<<i;
            }

            log("Run index:" + Arrays.toString(runIndex) + " runEnable = " + runEnable);

            data[1]= (byte)(runEnable &0xff);
            data[2]= (byte)((runEnable >>8) &0xff);

            data[3]=(byte) (goalPace &0xff);
            data[4]=(byte) ((goalPace >>8)&0xff);

            data[5]=(byte) (goalPaceLow &0xff);
            data[6]=(byte) ((goalPaceLow >>8)&0xff);

            data[7]=(byte) (goalDist &0xff);
            data[8]=(byte) ((goalDist >>8)&0xff);

            data[9]=(byte) (lapsDist &0xff);
            data[10]=(byte) ((lapsDist >>8)&0xff);

            data[11]=(byte) (stepLen &0xff);

            data[12]=(byte) (heartrateRecoverySwitch &0xff);

            // Example: type 5 gives 0x20; values outside 0 to 5 give 0x08.
            if (heartrateRangeType == 0) {
                data[13] = 0x01;
            } else if (heartrateRangeType == 1) {
                data[13] = 0x02;
            } else if (heartrateRangeType == 2) {
                data[13] = 0x04;
            } else if (heartrateRangeType == 3) {
                data[13] = 0x08;
            } else if (heartrateRangeType == 4) {
                data[13] = 0x10;
            } else if (heartrateRangeType == 5) {
                data[13] = 0x20;
            } else {
                data[13] = 0x08;
            }
            data[14]=(byte) (heartrateH &0xff);
            data[15]=(byte) (heartrateL &0xff);


            return  data;
        }

        /**
         * Shows the short-form fields only.
         */
        @Override
        public String makeLogString() {
            return "CrossCountryRunItem:heartREnable="+heartREnable+" paceEnable="+paceEnable+" distEnable="+distEnable+" autoLapsEnable="+autoLapsEnable+" lapsEnable="+lapsEnable+" goalCalEnable="+goalCalEnable
                    +" goalPace="+goalPace+" goalDist="+goalDist+" lapsDist="+lapsDist;

        }


        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {

        }

        /**
         * Lists every field, long-form ones included.
         */
        @Override
        public String toString() {
            return "CrossCountryRunItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                   ", objTimeEnable=" + objTimeEnable +
                   ", heightEnable=" + heightEnable +
                   ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +

                    ", goalPace=" + goalPace +
                    ", goalPaceLow=" + goalPaceLow +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                     ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Reads isCosmo7, eleven switches and nine ints in writeToParcel's order.
         */
        protected CrossCountryRunItem(Parcel in) {
           isCosmo7= in.readByte()!=0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte()!=0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
           paceLowEnable= in.readByte() != 0;
            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL= in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (objTimeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(goalPace);
            dest.writeInt(goalPaceLow);
            dest.writeInt(goalDist);
            dest.writeInt(lapsDist);
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        public boolean isCosmo7(){
            return isCosmo7;
        }
        /**
         * Flipping this after construction switches the layout; unset fields go out as 0.
         */
        public void setCosmo7(boolean cosmo7){
            isCosmo7 = cosmo7;
        }


        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable(){
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getGoalPace() {
            return goalPace;
        }

        public void setGoalPace(int goalPace) {
            this.goalPace = goalPace;
        }

        public int getGoalPaceLow() {
            return goalPaceLow;
        }

        public void setGoalPaceLow(int goalPaceLow) {
            this.goalPaceLow = goalPaceLow;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        /**
         * CREATOR is declared below, but as a static field it is set when the class initializes,
         * before this getter can run.
         */
        public static Creator<CrossCountryRunItem> getCREATOR() {
            return CREATOR;
        }
        public static final Creator<CrossCountryRunItem> CREATOR = new Creator<CrossCountryRunItem>() {
            @Override
            public CrossCountryRunItem createFromParcel(Parcel in) {
                return new CrossCountryRunItem(in);
            }

            @Override
            public CrossCountryRunItem[] newArray(int size) {
                return new CrossCountryRunItem[size];
            }
        };
    }

    /**
     * Marathon-type settings shared by codes 12, 16 and 19; the code reaches the device only in
     * the long body.
     */
    public static class MarathonItem implements Parcelable, IMessageBody {
        public static final Creator<MarathonItem> CREATOR = new Creator<MarathonItem>() {
            @Override
            public MarathonItem createFromParcel(Parcel in) {
                return new MarathonItem(in);
            }

            @Override
            public MarathonItem[] newArray(int size) {
                return new MarathonItem[size];
            }
        };

        private boolean isCosmo7;//为了兼容Cosmo6，需要一个参数判断是哪款手表
        /**
         * Byte 0 of the long body; stays 12 unless setSportType changes it.
         */
        private int sportType = 12;
        private boolean paceEnable;
        private boolean paceLowEnable;
        private boolean objTimeEnable;
        private boolean heightEnable;
        private int goalPaceLow;
        private int stepLen;
        private boolean distEnable;
        private boolean heartREnable; // 心率异常警告
        private boolean heartRHighEnable; // 心率异常警告
        private boolean heartRLowEnable; // 心率异常警告
        private boolean autoLapsEnable; // 手动自动阀
        private boolean lapsEnable; // 圈提醒阀
        private boolean goalCalEnable; // 目标能量阀
        private int goalPace; // 目标配速
        private int goalDist; // 目标距离
        private int lapsDist; // 每圈提醒距离或能量
        private int heartrateRecoverySwitch;//心率恢复
        private int heartrateRangeType;//心率区间
        private int heartrateH;//心率区间上限
        private int heartrateL;//心率区间下限

        /**
         * Reads isCosmo7, eleven switches and nine ints in writeToParcel's order.
         */
        protected MarathonItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        /**
         * Short form with the same fields as the short cross-country and run constructors.
         */
        public MarathonItem(boolean heartREnable, boolean paceEnable,
                            boolean distEnable, boolean autoLapsEnable, boolean lapsEnable,
                            boolean goalCalEnable, int goalPace, int goalDist, int lapsDist) {
            this.heartREnable = heartREnable;
            this.paceEnable = paceEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.goalPace = goalPace;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
        }

        /**
         * cosmo7使用的
         */
        public MarathonItem(boolean paceEnable,boolean paceLowEnable,boolean distEnable,boolean autoLapsEnable,boolean lapsEnable,
                            boolean goalCalEnable, boolean objTimeEnable,boolean heightEnable,boolean heartREnable, boolean heartRHighEnable,
                            boolean heartRLowEnable,int goalPace,
                            int goalPaceLow,int goalDist, int lapsDist,int stepLen,int  heartrateRecoverySwitch,int heartrateRangeType,int  heartrateH,int  heartrateL) {
            // Sets isCosmo7 so makePDUString returns the 33-byte body.
            this.isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.objTimeEnable = objTimeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Short body, 7 bytes: byte 0 flags with heart rate, pace, distance and auto laps at bits
         * 0 to 3, then goalPace, goalDist and lapsDist as 16-bit pairs. Example: heart rate and
         * pace on with goalPace 360 starts 0x03, 0x68, 0x01.
         */
        @Override
        public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }
            byte[] data = new byte[7];
            byte[] marathonArray = new byte[8];
            marathonArray[0] = (byte) (heartREnable ? 1 : 0);
            marathonArray[1] = (byte) (paceEnable ? 1 : 0);
            marathonArray[2] = (byte) (distEnable ? 1 : 0);
            marathonArray[3] = (byte) (autoLapsEnable ? 1 : 0);
            byte marathonByte = 0;
            for (int i = 0; i < 8; i++) {
                marathonByte |= (marathonArray[i] << i);
            }
            log("Marathon index:" + Arrays.toString(marathonArray)
                    + " MarathonEnable = " + marathonByte);
            data[0] = marathonByte;
            data[1] = (byte) (goalPace & 0xff);
            data[2] = (byte) ((goalPace >> 8) & 0xff);
            data[3] = (byte) (goalDist & 0xff);
            data[4] = (byte) ((goalDist >> 8) & 0xff);
            data[5] = (byte) (lapsDist & 0xff);
            data[6] = (byte) ((lapsDist >> 8) & 0xff);
            return data;
        }

        /**
         * Long body, 33 bytes, laid out like the cross-country long body except that byte 0 is
         * sportType, so 12, 16 or 19 as routed.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] data = new byte[33];
            data[0] = (byte) sportType;
            byte[] runArray = new byte[16];      //每个开关占一位
            runArray[0] = (byte) (paceEnable ? 1 : 0);
            runArray[1] = (byte) (paceLowEnable ? 1 : 0);
            runArray[2] = (byte) (distEnable ? 1 : 0);
            runArray[3] = (byte) (autoLapsEnable ? 1 : 0);
            runArray[4] = (byte) (lapsEnable ? 1 : 0); // 圈提醒阀
            runArray[5] = (byte) (goalCalEnable ? 1 : 0); // 目标能量阀
            runArray[6] = (byte) (objTimeEnable ? 1 : 0);
            runArray[7] = (byte) (heightEnable ? 1 : 0);
            runArray[8] = (byte) (heartRHighEnable ? 1 : 0); // 心率上限
            runArray[9] = (byte) (heartRLowEnable ? 1 : 0); // 心率下限
            int runByte = 0;
            for (int i = 0; i < 16; i++) {
                runByte |= (runArray[i] << i);
            }
            log("Run index:" + Arrays.toString(runArray)
                    + " runEnable = " + runByte);
            data[1] = (byte) (runByte & 0xff);
            data[2] = (byte) ((runByte >> 8) & 0xff);
            data[3] = (byte) (goalPace & 0xff);
            data[4] = (byte) ((goalPace >> 8) & 0xff);
            data[5] = (byte) (goalPaceLow & 0xff);
            data[6] = (byte) ((goalPaceLow >> 8) & 0xff);
            data[7] = (byte) (goalDist & 0xff);
            data[8] = (byte) ((goalDist >> 8) & 0xff);
            data[9] = (byte) (lapsDist & 0xff);
            data[10] = (byte) ((lapsDist >> 8) & 0xff);
            // The stride keeps only its low byte.
            data[11] = (byte) (stepLen & 0xff);
            data[12] = (byte) (heartrateRecoverySwitch & 0xff);//心率恢复
            // 心率区间类型转成对应的位，默认为 8
            if (heartrateRangeType == 0) {
                data[13] = (byte) 1;
            } else if(heartrateRangeType == 1) {
                data[13] = (byte) 2;
            } else if(heartrateRangeType == 2) {
                data[13] = (byte) 4;
            } else if(heartrateRangeType == 3) {
                data[13] = (byte) 8;
            } else if(heartrateRangeType == 4) {
                data[13] = (byte) 16;
            } else if(heartrateRangeType == 5) {
                data[13] = (byte) 32;
            }else {
                data[13] =  (byte) 8;
            }
            data[14] = (byte) (heartrateH & 0xff);//心率区间上限
            data[15] = (byte) (heartrateL & 0xff);//心率区间下限
            return data;
        }

        @Override
        public String makeLogString() {
            // Shows the short-form fields only.
            StringBuilder sb = new StringBuilder();
            sb.append("MarathonItem:").append("heartREnable=")
                    .append(heartREnable).append(" paceEnable=")
                    .append(paceEnable).append(" distEnable=")
                    .append(distEnable).append(" autoLapsEnable=")
                    .append(autoLapsEnable).append(" lapsEnable=")
                    .append(lapsEnable).append(" goalCalEnable=")
                    .append(goalCalEnable).append(" goalPace=").append(goalPace)
                    .append(" goalDist=").append(goalDist).append(" lapsDist=")
                    .append(lapsDist);
            return sb.toString();
        }

        /**
         * Lists every field, long-form ones included.
         */
        @Override
        public String toString() {
            return "MarathonItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", objTimeEnable=" + objTimeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", goalPace=" + goalPace +
                    ", goalPaceLow=" + goalPaceLow +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (objTimeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(goalPace);
            dest.writeInt(goalPaceLow);
            dest.writeInt(goalDist);
            dest.writeInt(lapsDist);
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public int getSportType() {
            return sportType;
        }

        /**
         * Read only by the long body, which keeps the low 8 bits of the value.
         */
        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getGoalPace() {
            return goalPace;
        }

        public void setGoalPace(int goalPace) {
            this.goalPace = goalPace;
        }

        public int getGoalPaceLow() {
            return goalPaceLow;
        }

        public void setGoalPaceLow(int goalPaceLow) {
            this.goalPaceLow = goalPaceLow;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Creator<MarathonItem> getCREATOR() {
            return CREATOR;
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {
        }

    }


    /**
     * Running settings, also built for codes 13 and 14; its long body places objTime before
     * stepLen, so the stride and heart-rate bytes sit two places later than in the marathon
     * layout.
     */
    public static class RunItem implements Parcelable, IMessageBody {

        /**
         * Rebuilds a run item through the Parcel constructor; newArray serves typed arrays.
         */
        public static final Parcelable.Creator<RunItem> CREATOR = new Parcelable.Creator<RunItem>() {

            @Override
            public RunItem createFromParcel(Parcel source) {
                return new RunItem(source);
            }

            @Override
            public RunItem[] newArray(int size) {
                return new RunItem[size];
            }
        };


        /**
         * Chooses the layout in makePDUString; the long constructor sets it.
         */
        private boolean isCosmo7;
        private boolean paceEnable;
        private boolean paceLowEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private boolean objTimeEnable;
        private boolean heightEnable;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;
        private int goalPace;
        private int goalPaceLow;
        private int goalDist;
        private int lapsDist;
        private int objTime;
        private int stepLen;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        /**
         * Short form: six switches plus pace, distance and lap values.
         */
        public RunItem(boolean heartREnable, boolean paceEnable, boolean distEnable,
                       boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable,
                       int goalPace, int goalDist, int lapsDist) {
            this.heartREnable = heartREnable;
            this.paceEnable = paceEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.goalPace = goalPace;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
        }

        /**
         * Long form; objTime comes from the activity's time value.
         */
        public RunItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable,
                       boolean autoLapsEnable, boolean lapsEnable,
                       boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable,
                       boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable,
                       int goalPace, int goalPaceLow, int goalDist, int lapsDist, int objTime, int stepLen,
                       int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL
        ) {
            this.isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.objTimeEnable = objTimeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.objTime = objTime;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Short body, 7 bytes: byte 0 flags with heart rate, pace, distance and auto laps at bits
         * 0 to 3, then goalPace, goalDist and lapsDist as 16-bit pairs. Example: heart rate and
         * distance on with goalPace 360, goalDist 1000 and lapsDist 1000 gives 0x05, 0x68, 0x01,
         * 0xE8, 0x03, 0xE8, 0x03.
         */
        @Override
        public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {

                byte[] pduArray = new byte[7];
                byte[] valueArray = new byte[8];
                valueArray[0] = (byte) (heartREnable ? 1 : 0);
                valueArray[1] = (byte) (paceEnable ? 1 : 0);
                valueArray[2] = (byte) (distEnable ? 1 : 0);
                valueArray[3] = (byte) (autoLapsEnable ? 1 : 0);
                byte runEnable = 0;
                // Each enable flag becomes one bit of the mask
                for (int i = 0; i < 8; i++) {
                    runEnable = (byte) (runEnable | (byte) (valueArray[i] << i));
                }

                log("Run index:" + Arrays.toString(valueArray) + " runEnable = " + (int) runEnable);

                pduArray[0] = runEnable;
                pduArray[1] = (byte) (goalPace & 0xFF);
                pduArray[2] = (byte) ((goalPace >> 8) & 0xFF);
                pduArray[3] = (byte) (goalDist & 0xFF);
                pduArray[4] = (byte) ((goalDist >> 8) & 0xFF);
                pduArray[5] = (byte) (lapsDist & 0xFF);
                pduArray[6] = (byte) ((lapsDist >> 8) & 0xFF);
                return pduArray;
            }
        }

        /**
         * Long body, 33 bytes: byte 0 code 1, bytes 1-2 mask, then goalPace, goalPaceLow,
         * goalDist, lapsDist and objTime as 16-bit pairs from byte 3 to 12, stepLen at 13,
         * recovery at 14, range bit at 15, heartrateH at 16 and heartrateL at 17.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] pduArray = new byte[33];
            pduArray[0] = 1;
            byte[] valueArray = new byte[16];
            valueArray[0] = (byte) (paceEnable ? 1 : 0);
            valueArray[1] = (byte) (paceLowEnable ? 1 : 0);
            valueArray[2] = (byte) (distEnable ? 1 : 0);
            valueArray[3] = (byte) (autoLapsEnable ? 1 : 0);
            valueArray[4] = (byte) (lapsEnable ? 1 : 0);
            valueArray[5] = (byte) (goalCalEnable ? 1 : 0);
            valueArray[6] = (byte) (objTimeEnable ? 1 : 0);
            valueArray[7] = (byte) (heightEnable ? 1 : 0);
            valueArray[8] = (byte) (heartRHighEnable ? 1 : 0);
            valueArray[9] = (byte) (heartRLowEnable ? 1 : 0);
            int runEnable = 0;
            // Each enable flag becomes one bit of the 16-bit mask
            for (int i = 0; i < 16; i++) {
                runEnable = runEnable | (valueArray[i] << i);
            }

            log("Run index:" + Arrays.toString(valueArray) + " runEnable = " + runEnable);
            pduArray[1] = (byte) (runEnable & 0xFF);
            pduArray[2] = (byte) ((runEnable >> 8) & 0xFF);
            pduArray[3] = (byte) (goalPace & 0xFF);
            pduArray[4] = (byte) ((goalPace >> 8) & 0xFF);
            pduArray[5] = (byte) (goalPaceLow & 0xFF);
            pduArray[6] = (byte) ((goalPaceLow >> 8) & 0xFF);
            pduArray[7] = (byte) (goalDist & 0xFF);
            pduArray[8] = (byte) ((goalDist >> 8) & 0xFF);
            pduArray[9] = (byte) (lapsDist & 0xFF);
            pduArray[10] = (byte) ((lapsDist >> 8) & 0xFF);
            // Example: objTime 1800 goes out as 0x08, 0x07.
            pduArray[11] = (byte) (objTime & 0xFF);
            pduArray[12] = (byte) ((objTime >> 8) & 0xFF);
            pduArray[13] = (byte) (stepLen & 0xFF);
            pduArray[14] = (byte) (heartrateRecoverySwitch & 0xFF);
            // Range type is sent as a single bit; unknown types fall back to type 3
            if (heartrateRangeType == 0) {
                pduArray[15] = (byte) 1;
            } else if (heartrateRangeType == 1) {
                pduArray[15] = (byte) 2;
            } else if (heartrateRangeType == 2) {
                pduArray[15] = (byte) 4;
            } else if (heartrateRangeType == 3) {
                pduArray[15] = (byte) 8;
            } else if (heartrateRangeType == 4) {
                pduArray[15] = (byte) 16;
            } else if (heartrateRangeType == 5) {
                pduArray[15] = (byte) 32;
            } else {
                pduArray[15] = (byte) 8;
            }
            // Low byte only for each heart-rate limit.
            pduArray[16] = (byte) (heartrateH & 0xFF);
            pduArray[17] = (byte) (heartrateL & 0xFF);
            return pduArray;
        }

        /**
         * Shows the short-form fields only.
         */
        @Override
        public String makeLogString() {
            return "RunItem:heartREnable=" + heartREnable + " paceEnable=" + paceEnable
                    + " distEnable=" + distEnable + " autoLapsEnable=" + autoLapsEnable + " lapsEnable=" + lapsEnable
                    + " goalCalEnable=" + goalCalEnable + " goalPace=" + goalPace + " goalDist=" + goalDist + " lapsDist=" + lapsDist;
        }

        /**
         * Does nothing; onDestroyResource calls it for mRun before dropping the reference.
         */
        public void destory() {

        }

        /**
         * Lists every field, long-form ones included.
         */
        @Override
        public String toString() {
            return "RunItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", objTimeEnable=" + objTimeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", goalPace=" + goalPace +
                    ", goalPaceLow=" + goalPaceLow +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", objTime=" + objTime +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Flipping this after construction switches the layout; unset fields go out as 0.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public int getGoalPace() {
            return goalPace;
        }

        public void setGoalPace(int goalPace) {
            this.goalPace = goalPace;
        }

        public int getGoalPaceLow() {
            return goalPaceLow;
        }

        public void setGoalPaceLow(int goalPaceLow) {
            this.goalPaceLow = goalPaceLow;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getObjTime() {
            return objTime;
        }

        public void setObjTime(int objTime) {
            this.objTime = objTime;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Parcelable.Creator<RunItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in writeToParcel's order, which in this class starts with the pace switch rather
         * than heart rate; keep both methods in step when adding a field.
         */
        protected RunItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            objTime = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        /**
         * Writes isCosmo7, eleven switches and ten ints in the order the Parcel constructor reads
         * them.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte) (isCosmo7 ? 1 : 0));
            parcel.writeByte((byte) (paceEnable ? 1 : 0));
            parcel.writeByte((byte) (paceLowEnable ? 1 : 0));
            parcel.writeByte((byte) (distEnable ? 1 : 0));
            parcel.writeByte((byte) (autoLapsEnable ? 1 : 0));
            parcel.writeByte((byte) (lapsEnable ? 1 : 0));
            parcel.writeByte((byte) (goalCalEnable ? 1 : 0));
            parcel.writeByte((byte) (objTimeEnable ? 1 : 0));
            parcel.writeByte((byte) (heightEnable ? 1 : 0));
            parcel.writeByte((byte) (heartREnable ? 1 : 0));
            parcel.writeByte((byte) (heartRHighEnable ? 1 : 0));
            parcel.writeByte((byte) (heartRLowEnable ? 1 : 0));
            parcel.writeInt(goalPace);
            parcel.writeInt(goalPaceLow);
            parcel.writeInt(goalDist);
            parcel.writeInt(lapsDist);
            parcel.writeInt(objTime);
            parcel.writeInt(stepLen);
            parcel.writeInt(heartrateRecoverySwitch);
            parcel.writeInt(heartrateRangeType);
            parcel.writeInt(heartrateH);
            parcel.writeInt(heartrateL);
        }
    }


    /**
     * Daily step, calorie and distance targets, with one 6-byte body and no long form.
     */
    public static class DailyItem implements Parcelable, IMessageBody {
        public static final Parcelable.Creator<DailyItem> CREATOR = new Parcelable.Creator<DailyItem>() {

            @Override
            public DailyItem createFromParcel(Parcel source) {
                return new DailyItem(source);
            }

            @Override
            public DailyItem[] newArray(int size) {
                return new DailyItem[size];
            }
        };

        private int goalSteps;
        private int goalCal;
        private int goalDist;

        /**
         * Stores the three targets as given; their range is not checked here.
         */
        public DailyItem(int goalSteps, int goalCal, int goalDist) {
            this.goalSteps = goalSteps;
            this.goalCal = goalCal;
            this.goalDist = goalDist;
        }


        /**
         * Reads the three ints in the order writeToParcel writes them.
         */
        protected DailyItem(Parcel in) {
            goalSteps = in.readInt();
            goalCal = in.readInt();
            goalDist = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goalSteps);
            dest.writeInt(goalCal);
            dest.writeInt(goalDist);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 6 bytes: steps, calories and distance as 16-bit pairs, low byte first. Example: 10000
         * steps goes out as 0x10, 0x27, while 70000 would keep only 4464.
         */
        @Override
        public byte[] makePDUString() {
            byte[] pduArray = new byte[6];
            pduArray[0] = (byte) (goalSteps & 0xFF);
            pduArray[1] = (byte) ((goalSteps >> 8) & 0xFF);
            pduArray[2] = (byte) (goalCal & 0xFF);
            pduArray[3] = (byte) ((goalCal >> 8) & 0xFF);
            pduArray[4] = (byte) (goalDist & 0xFF);
            pduArray[5] = (byte) ((goalDist >> 8) & 0xFF);
            return pduArray;
        }

        @Override
        public String makeLogString() {
            return "DailyItem:goalSteps=" + goalSteps + " goalCal=" + goalCal + " goalDist=" + goalDist;
        }

        /**
         * Does nothing; onDestroyResource calls it before dropping the reference.
         */
        public void destory() {

        }

        /**
         * Six zero bytes, the same fill makePDUString uses for an empty daily slot.
         */
        public static byte[] makeDefaultByte() {
            return new byte[6];
        }
    }
}
