package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.util.HYLog;

/**
 * Carries per-sport settings as a message body. isCosmo7 selects either a single-item payload for
 * the current sportType or a combined 92-byte payload holding all items.
 */
public class SportSettingData implements Parcelable, IMessageBody {

    private boolean[] bodies;
    private CrossCountryRunItem mCrossCRun;
    private DailyItem mDaily;
    private HikingItem mHiking;
    private IndoorRunItem mIndoorRun;
    private IndoorSwimmingItem mIndoorSW;
    private MarathonItem mMarathon;
    private MountainItem mMountain;
    private OutdoorSwimmingItem mOutdoorSW;
    private RidingItem mRid;
    private RunItem mRun;
    private TriathlonItem mTriathlon;
    private WalkItem mWalk;
    private int sportType;
    private RunItem mAiData;
    private RunItem mTeamData;
    private boolean isCosmo7;

    private void setODSwimSetting(SettingActivity activity) {
        if (isCosmo7) {
            // In this form values go through Integer.parseInt with no fallback, so an empty, null
            // or non-numeric value text throws NumberFormatException. A flag is true only for the
            // value 1.
            this.mOutdoorSW = new OutdoorSwimmingItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getTimeReminderValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
        } else {
            // Empty, null or "null" texts fall back to 1800 for the time reminder and 1000 for
            // auto laps.
            this.mOutdoorSW = new OutdoorSwimmingItem(activity.getHeartRateAlarm() == 1, activity.getLapsReminder() == 1, activity.getTimeReminder() == 1, parseInt(activity.getTimeReminderValue(), 1800), activity.getAutoLaps() == 1, parseInt(activity.getAutoLapsValue(), 1000));
        }
        // Each setter builds its item and marks its index in bodies, which becomes the matching
        // bit of the combined-form mask: daily 0, run 1, marathon 2, cross-country 3, outdoor swim
        // 4.
        this.bodies[4] = true;
    }

    private void setCrossRunSetting(SettingActivity activity) {
        if (isCosmo7) {
            this.mCrossCRun = new CrossCountryRunItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getPaceSlowReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getStrideValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
        } else {
            // Here the fallbacks are 360 for pace, 1000 for distance and 1000 for auto laps.
            this.mCrossCRun = new CrossCountryRunItem(activity.getHeartRateAlarm() == 1, activity.getPaceReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, parseInt(activity.getPaceReminderValue(), 360), parseInt(activity.getDistanceReminderValue(), 1000), parseInt(activity.getAutoLapsValue(), 1000));
        }
        this.bodies[3] = true;
    }

    private void setMarathSetting(SettingActivity activity, int type) {
        if (isCosmo7) {
            this.mMarathon = new MarathonItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getPaceSlowReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getStrideValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
            // The sport type is stored only in this form. The other branch does not use type.
            this.mMarathon.setSportType(type);
        } else {
            this.mMarathon = new MarathonItem(activity.getHeartRateAlarm() == 1, activity.getPaceReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, parseInt(activity.getPaceReminderValue(), 360), parseInt(activity.getDistanceReminderValue(), 1000), parseInt(activity.getAutoLapsValue(), 1000));
        }
        this.bodies[2] = true;
    }

    private void setRunSetting(SettingActivity activity) {
        if (isCosmo7) {
            this.mRun = new RunItem(activity.getPaceReminder() == 1, activity.getPaceSlowReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, activity.getTimeReminder() == 1, activity.getHeightReminder() == 1, activity.getHeartRateAlarm() == 1, activity.getHeartRateHighAlarm() == 1, activity.getHeartRateLowAlarm() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getPaceSlowReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()), Integer.parseInt(activity.getTimeReminderValue()), Integer.parseInt(activity.getStrideValue()), activity.getHeartrateRecoverySwitch(), activity.getHeartrateRangeType(), Integer.parseInt(activity.getHeartRateAlarmValue()), Integer.parseInt(activity.getHeartRateAlarmMinValue()));
        } else {
            // Unlike the other non-Cosmo7 branches, these values are parsed without fallbacks, so
            // an empty or null text throws NumberFormatException.
            this.mRun = new RunItem(activity.getHeartRateAlarm() == 1, activity.getPaceReminder() == 1, activity.getDistanceReminder() == 1, activity.getAutoLaps() == 1, activity.getLapsReminder() == 1, activity.getCalorisReminder() == 1, Integer.parseInt(activity.getPaceReminderValue()), Integer.parseInt(activity.getDistanceReminderValue()), Integer.parseInt(activity.getAutoLapsValue()));
        }
        this.bodies[1] = true;
    }

    private void setDailySetting(SettingTarget sportTarget) {
        this.mDaily = new DailyItem(sportTarget.getStepTarget(), sportTarget.getCalorisTarget(), sportTarget.getDistanceTarget());
        this.bodies[0] = true;
    }

    // Converts a speed text such as "12.5", "12:5" or "12" to tenths; 150 when empty
    private int getIntSpeed(String reminderValue) {
        if (!TextUtils.isEmpty(reminderValue)) {
            float tmp;
            if (reminderValue.contains(".")) {
                tmp = Float.parseFloat(reminderValue);
            } else if (reminderValue.contains(":")) {
                tmp = Float.parseFloat(reminderValue.replace(":", "."));
            } else {
                return Integer.parseInt(reminderValue) * 10;
            }
            // The cast truncates toward zero, so "12.34" gives 123. With a colon, the part after
            // it is read as decimal digits, so "5:30" gives 53. Non-numeric text throws
            // NumberFormatException.
            return (int) (tmp * 10.0f);
        }
        return 150;
    }

    private int parseTimeValue(String s) {
        // Empty or null gives 1800. The text "null" is not caught and throws
        // NumberFormatException.
        return Integer.parseInt(!TextUtils.isEmpty(s) ? s : "1800");
    }

    private int parseInt(String s, int def) {
        // Empty, null or the literal text "null" give def. Any other non-numeric text throws
        // NumberFormatException.
        return !TextUtils.isEmpty(s) && !s.equals("null") ? Integer.parseInt(s) : def;
    }

    protected SportSettingData(Parcel parcel) {
    }

    @Override
    public byte[] makePDUString() {
        if (this.isCosmo7) {
            int i = this.sportType;
            // In this form only one item is sent, chosen by sportType. Types 20, 21 and 22 all use
            // the riding item.
            if (i != 20 && i != 21 && i != 22) {
                // Types 19, 16 and 12 share the marathon item. Types 8 and 6 share the walk item.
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
                // An unmatched sportType or a missing item yields 33 zero bytes rather than null.
                return new byte[33];
            }
            RidingItem ridingItem = this.mRid;
            if (ridingItem != null) {
                return ridingItem.makePDUStringCosmo7();
            }
            return new byte[33];
        }
        // In the combined form every item sits at a fixed offset in one 92-byte buffer, after a
        // mask telling which items were set.
        byte[] data = new byte[92];
        int bodyMask = 0;
        // Bit n of the mask mirrors bodies[n]. Only 32 entries fit in the int, since a shift by 32
        // wraps back to bit 0. bodies must be non-null here.
        for (int index = 0; index < this.bodies.length; index++) {
            if (this.bodies[index]) {
                bodyMask |= 1 << index;
            }
        }
        // An absent item is sent as zeros of its slot length, so later offsets never shift.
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
        // The mask is written little-endian. For example, daily and run marked (bits 0 and 1) give
        // mask 3, so bytes 0 to 3 are 3, 0, 0, 0.
        data[0] = (byte) (bodyMask & 255);
        data[1] = (byte) ((bodyMask >> 8) & 255);
        data[2] = (byte) ((bodyMask >> 16) & 255);
        data[3] = (byte) ((bodyMask >> 24) & 255);
        // Offsets and lengths are fixed: a 4-byte mask, then daily 6 at 4, run 7 at 10, marathon 7
        // at 17, cross-country 7 at 24, indoor swim 5 at 31, riding 9 at 36, mountain 7 at 45,
        // walk 7 at 52, hiking 5 at 59, indoor run 7 at 64 and triathlon 21 at 71, ending exactly
        // at 92. If an item's makePDUString returns fewer bytes than its slot, arraycopy throws.
        // Extra bytes are dropped.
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

    @Override
    public String makeLogString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SportSettingData: ");
        String str = " ";
        stringBuilder.append(this.mDaily != null ? this.mDaily.makeLogString() : str);
        stringBuilder.append(this.mRun != null ? this.mRun.makeLogString() : str);
        stringBuilder.append(this.mMarathon != null ? this.mMarathon.makeLogString() : str);
        // A non-null cross-country item ends the log text. The items after it are appended only
        // when it is null, and each absent one appears as a single space.
        if (this.mCrossCRun != null) {
            str = this.mCrossCRun.makeLogString();
        } else {
            StringBuilder rest = new StringBuilder().append(str);
            rest.append(this.mIndoorSW != null ? this.mIndoorSW.makeLogString() : str);
            rest.append(this.mRid != null ? this.mRid.makeLogString() : str);
            rest.append(this.mMountain != null ? this.mMountain.makeLogString() : str);
            rest.append(this.mWalk != null ? this.mWalk.makeLogString() : str);
            rest.append(this.mHiking != null ? this.mHiking.makeLogString() : str);
            rest.append(this.mIndoorRun != null ? this.mIndoorRun.makeLogString() : str);
            if (this.mTriathlon != null) {
                str = this.mTriathlon.makeLogString();
            }
            str = rest.append(str).toString();
        }
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * Releases each item that is present and clears its reference.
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
        // After this, bodies is null, so the setters and the combined form of makePDUString throw
        // NullPointerException. The object cannot be reused.
        this.bodies = null;
    }

    private static void log(String s) {
        HYLog.d(SportSettingData.class.getSimpleName(), s);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

}
