package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingTarget;
import java.util.List;

/**
 * Collects per-sport settings in one object that can travel as a Parcel and as a message body,
 * with a flag array marking which items were filled.
 */
public class SportSettingData implements Parcelable, IMessageBody {

    /**
     * Standard Parcelable factory that rebuilds an instance through the Parcel constructor.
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
     * Of these sizes, only DAILY_SIZE is used in the code here, as a base offset into the flag
     * array.
     */
    private static final int DAILY_SIZE = 6;
    private static final int RUN_SIZE = 7;
    private static final int SETTING_SIZE = 33;
    private static final int WALK_SIZE = 7;
    private static final int HIK_SIZE = 5;
    private static final int IND_SW_SIZE = 5;
    private static final int RID_SIZE = 9;
    private static final int MOUNT_SIZE = 7;
    private static final int IND_RUN_SIZE = 7;
    private static final int CROSS_CRUN_SIZE = 7;
    private static final int MARATH_SIZE = 7;
    private static final int TRIATH_SIZE = 21;
    /**
     * Presence flags with 11 slots, indices 0 to 10. Each setter marks its own slot, so any new
     * index must stay below 11.
     */
    private boolean[] bodies;
    private DailyItem mDaily;
    private RunItem mRun, mAiData;
    private WalkItem mWalk;
    private HikingItem mHiking;
    private IndoorSwimmingItem mIndoorSW;
    private OutdoorSwimmingItem mOutdoorSW;
    private MountainItem mMountain;
    private IndoorRunItem mIndoorRun;
    private CrossCountryRunItem mCrossCRun;
    private MarathonItem mMarathon;
    private RunItem mTeamData;
    private TriathlonItem mTriathlon;
    private RidingItem mRid;
    /**
     * Chooses between the long constructor form and the short legacy form in every setter. Setters
     * read it, so it must be assigned before setSportParam runs.
     */
    private boolean isCosmo7;
    /**
     * Set only by the single-sport constructor. The list constructor leaves it at 0.
     */
    private int sportType;


    /**
     * isCosmo7 stays false here, so every item is built with the legacy constructor. A null target
     * skips the daily setting, and a null or empty list adds no sports.
     */
    public SportSettingData(List<SettingActivity> sports, SettingTarget dailyTarget) {
        bodies = new boolean[11];
        if (dailyTarget != null) {
            setDailySetting(dailyTarget);
        }
        if (sports != null && sports.size() > 0) {
            // If the list holds two entries of the same type, the later one overwrites the earlier
            // item.
            for (SettingActivity sport : sports) {
                setSportParam(sport);
            }
        }
    }

    /**
     * sport must not be null, and getSetType() must be a numeric string, or parseInt throws before
     * any setting is stored.
     */
    public SportSettingData(SettingActivity sport, boolean isCosmo7) {
        bodies = new boolean[11];
        // Must come before setSportParam, because the setters branch on this flag.
        this.isCosmo7 = isCosmo7;
        sportType = Integer.parseInt(sport.getSetType());
        setSportParam(sport);
    }

    private void setSportParam(SettingActivity sport) {
        // This local shadows the field of the same name. Only the parsed value passed on decides
        // which setter runs.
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
            // Types 2, 20, 21 and 22 share the single riding item. The last one processed wins.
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
            // Types 12, 16 and 19 share the single marathon item. The type code is passed along
            // with the settings.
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
            // Unknown type codes are ignored, and no flag is set.
            default:
                break;
        }
    }

    private void setAiSetting(SettingActivity sport) {
        if (isCosmo7) {
            // Constructor arguments are positional booleans and ints. In this form the pace
            // reminder comes first, while the legacy form below starts with the heart-rate alarm.
            // Keep the order exact when editing.
            mAiData = new RunItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getPaceReminderValue()),
                    Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getStrideValue()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // Unlike other legacy branches, this one uses Integer.parseInt with no default. A
            // non-numeric value string throws NumberFormatException out of the constructor.
            mAiData = new RunItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1, Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()));

        }
        // Index 1 is also the slot used by the team item, so it cannot tell the two apart.
        bodies[1] = true;
    }

    private void setTeamSetting(SettingActivity sport) {
        if (isCosmo7) {
            mTeamData = new RunItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getPaceReminderValue()),
                    Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getStrideValue()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            mTeamData = new RunItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1, Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()));
            // Here index 1 is set only inside the legacy branch.
            bodies[1] = true;
        }
    }

    private void setIndoorRunSetting(SettingActivity sport) {
        if (isCosmo7) {
            mIndoorRun = new IndoorRunItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getPaceReminderValue()),
                    Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getStrideValue()), sport.getHeartrateRecoverySwitch(),
                    sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The third int comes from the laps reminder value, whereas the long form reads
            // auto-laps. The defaults are 360, 1000 and 10.
            mIndoorRun = new IndoorRunItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1, parseInt(sport.getPaceReminderValue(), 360), parseInt(sport.getDistanceReminderValue(), 1000), parseInt(sport.getLapsReminderValue(), 10));
        }
        // DAILY_SIZE + 3 = 6 + 3 = index 9.
        bodies[DAILY_SIZE + 3] = true;
    }

    private void setHikingSetting(SettingActivity sport) {
        if (isCosmo7) {
            // In this form the auto-laps and time values come before the pace values, unlike the
            // other long forms.
            mHiking = new HikingItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()),
                    Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getCalorisReminderValue()), Integer.parseInt(sport.getStrideValue()), sport.getHeartrateRecoverySwitch(),
                    sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            mHiking = new HikingItem(sport.getCalorisReminder() == 1, parseInt(sport.getCalorisReminderValue(), 100), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000));
        }
        // DAILY_SIZE + 2 = 6 + 2 = index 8, which is the slot after walk at index 7.
        bodies[DAILY_SIZE + 2] = true;
    }

    private void setWalkSetting(SettingActivity sport) {
        if (isCosmo7) {
            mWalk = new WalkItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1,
                    Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getCalorisReminderValue())
                    , Integer.parseInt(sport.getStrideValue()), sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The time value goes through parseTimeValue rather than parseInt, so its string
            // format may differ from the other values.
            mWalk = new WalkItem(sport.getCalorisReminder() == 1, parseInt(sport.getCalorisReminderValue(), 100), sport.getTimeReminder() == 1, parseTimeValue(sport.getTimeReminderValue()), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000));
        }

        bodies[7] = true;
    }

    private void setRideSetting(SettingActivity sport, int sportType) {
        if (isCosmo7) {
            mRid = new RidingItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1,
                    Integer.parseInt(sport.getPaceReminderValue()), Integer.parseInt(sport.getPaceSlowReminderValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), sport.getWheelDiameter(),
                    Integer.parseInt(sport.getTimeReminderValue()), sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
            // Only the long form records which riding type (2, 20, 21 or 22) produced the item.
            // The legacy item does not carry it.
            mRid.setSportType(sportType);
        } else {
            // In the legacy form each flag is followed directly by its value. The auto-laps
            // default here is 5000, not the 1000 used by the other sports.
            mRid = new RidingItem(sport.getHeartRateAlarm() == 1, sport.getPaceReminder() == 1, parseInt(sport.getPaceReminderValue(), 360), sport.getDistanceReminder() == 1, parseInt(sport.getDistanceReminderValue(), 1000), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 5000), sport.getWheelDiameter());
        }

        bodies[5] = true;
    }

    private void setSwimSetting(SettingActivity sport) {
        if (isCosmo7) {
            mIndoorSW = new IndoorSwimmingItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1,
                    Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getDistanceReminderValue()), Integer.parseInt(sport.getLapsReminderValue()), Integer.parseInt(sport.getPoolDistance()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The pool distance defaults to 50 here, but the long form parses it with no fallback.
            mIndoorSW = new IndoorSwimmingItem(sport.getHeartRateAlarm() == 1, sport.getLapsReminder() == 1, parseInt(sport.getLapsReminderValue(), 10), sport.getTimeReminder() == 1, parseInt(sport.getTimeReminderValue(), 1800), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000), parseInt(sport.getPoolDistance(), 50));
        }
        bodies[4] = true;
    }

    private void setMountainSetting(SettingActivity sport) {
        if (isCosmo7) {
            mMountain = new MountainItem(sport.getPaceReminder() == 1, sport.getPaceSlowReminder() == 1, sport.getDistanceReminder() == 1, sport.getAutoLaps() == 1, sport.getLapsReminder() == 1, sport.getCalorisReminder() == 1,
                    sport.getTimeReminder() == 1, sport.getHeightReminder() == 1, sport.getHeartRateAlarm() == 1, sport.getHeartRateHighAlarm() == 1, sport.getHeartRateLowAlarm() == 1, Integer.parseInt(sport.getDistanceReminderValue()),
                    Integer.parseInt(sport.getAutoLapsValue()), Integer.parseInt(sport.getHeightReminderValue()), Integer.parseInt(sport.getTimeReminderValue()), Integer.parseInt(sport.getStrideValue()),
                    sport.getHeartrateRecoverySwitch(), sport.getHeartrateRangeType(), Integer.parseInt(sport.getHeartRateAlarmValue()), Integer.parseInt(sport.getHeartRateAlarmMinValue()));
        } else {
            // The height reminder default is 2500, and the distance and auto-laps defaults are
            // both 1000.
            mMountain = new MountainItem(sport.getHeartRateAlarm() == 1, sport.getHeightReminder() == 1, parseInt(sport.getHeightReminderValue(), 2500), sport.getDistanceReminder() == 1, parseInt(sport.getDistanceReminderValue(), 1000), sport.getAutoLaps() == 1, parseInt(sport.getAutoLapsValue(), 1000));
        }
        bodies[6] = true;
    }
}
