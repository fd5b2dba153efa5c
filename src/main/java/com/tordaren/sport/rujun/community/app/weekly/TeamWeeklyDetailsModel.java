/*
 * Turns a team's weekly report data into what the details screen draws: day-labelled bar items for
 * check-ins and average exercise, per-sport share entries, and a ranking list. A bar's height is
 * its value divided by the largest value in the same list, so the tallest bar is 1. The get...List
 * methods build random or fixed placeholder data for the debug path. The convert... methods map
 * server entries instead. convertTypePercent uses getTypePercentCount as its denominator, and
 * convert maps day numbers onto the shared WEEK labels.
 */
package com.tordaren.sport.rujun.community.app.weekly;

import android.app.Application;
import android.graphics.Color;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeamWeeklyDetails;
import com.tordaren.sport.rujun.community.beans.WeeklyColumnItem;
import com.tordaren.sport.rujun.community.beans.imp.SportRatio;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TeamWeeklyDetailsModel extends BaseModel<ITeamWeeklyDetails> {

    /**
     * Seven day labels, Monday first at index 0 and Sunday at index 6. They are read from string
     * resources when the class is initialised, so the global context must already hold a context
     * before this class is first used.
     */
    public static final String[] WEEK = new String[]{
            GlobalContext.getInstance().getContext().getString(R.string.mon),
            GlobalContext.getInstance().getContext().getString(R.string.tue),
            GlobalContext.getInstance().getContext().getString(R.string.wed),
            GlobalContext.getInstance().getContext().getString(R.string.thu),
            GlobalContext.getInstance().getContext().getString(R.string.fri),
            GlobalContext.getInstance().getContext().getString(R.string.sat),
            GlobalContext.getInstance().getContext().getString(R.string.sun)
    };

    /**
     * Debug data: seven random counts, each labelled with the count followed by the team count
     * suffix string and given a height of count / max. For example, counts 1500 and 3000 give
     * heights 0.5 and 1.0.
     */
    public List<WeeklyColumnItem> getCheckInList() {
        List<WeeklyColumnItem> weeklyColumnItems;
        //random value
        int max = 0;
        int[] alist = new int[WEEK.length];
        for (int i = 0; i < WEEK.length; i++) {
            int random = Tools.randomAbs(3000);
            alist[i] = random;
            max = Math.max(max, random);
        }

        weeklyColumnItems = new ArrayList<>();
        for (int i = 0; i < WEEK.length; i++) {
            WeeklyColumnItem t = new WeeklyColumnItem(WEEK[i], alist[i] + GlobalContext.getInstance().getContext().getString(R.string.team_and_team_count), (1f * alist[i]) / max);
            weeklyColumnItems.add(t);
        }
        return weeklyColumnItems;
    }

    /**
     * Maps a 1-based day number to its label and clamps out-of-range input: 1 gives WEEK[0], 7
     * gives WEEK[6], 0 or any negative gives WEEK[0], and 9 gives WEEK[6].
     */
    public static String convert(int weeknum) {
        if ((weeknum - 1) < 0) {
            weeknum = 0;
        } else {
            weeknum -= 1;
        }

        if (weeknum >= WEEK.length) {
            weeknum = WEEK.length - 1;
        }
        return WEEK[weeknum];
    }

    /**
     * Same scheme as getCheckInList, but with a smaller random range and the bare number as the
     * label.
     */
    public List<WeeklyColumnItem> getSportList() {
        List<WeeklyColumnItem> weeklyColumnItems;
        //random value
        int max = 0;
        int[] alist = new int[WEEK.length];
        for (int i = 0; i < WEEK.length; i++) {
            int random = Tools.randomAbs(100);
            alist[i] = random;
            max = Math.max(max, random);
        }

        weeklyColumnItems = new ArrayList<>();
        for (int i = 0; i < WEEK.length; i++) {
            WeeklyColumnItem t = new WeeklyColumnItem(WEEK[i], String.valueOf(alist[i]), (1f * alist[i]) / max);
            weeklyColumnItems.add(t);
        }
        return weeklyColumnItems;
    }

    /**
     * Debug share list with one entry per sport_type name. Colours come from sport_color2 and are
     * reused round-robin when there are fewer colours than names. Every entry gets the same share:
     * 100 / 13 is 7.6923..., which the one-decimal HALF_UP format turns into "7.7", parsed back as
     * 7.7f.
     */
    public ArrayList<SportRatio> getTypePercentList() {
        String[] typename = GlobalContext.getInstance().getApplication().getResources().getStringArray(R.array.sport_type);
        String[] typecolor = GlobalContext.getInstance().getApplication().getResources().getStringArray(R.array.sport_color2);
        // US symbols keep the decimal separator a dot, so Float.parseFloat can read the formatted
        // text back even when the device locale uses a comma.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        ArrayList<SportRatio> sportRatios = new ArrayList<>();
        for (int i = 0; i < typename.length; i++) {
            SportRatio sportRatio = new SportRatio(Color.parseColor(typecolor[i % typecolor.length]), Float.parseFloat(df.format(100 / 13f)), typename[i]);
            sportRatios.add(sportRatio);
        }
        return sportRatios;
    }

    /**
     * Type codes compared with dto.getType(). Entries of type 5 are left out of both the total and
     * the shares, and type 4 is counted under a different matched name.
     */
    public static final int change_item_type = 4;
    public static final int ignore_item_type = 5;

    /**
     * Check-in bars in input order, each labelled with its person count and scaled by the largest
     * count. A null list yields an empty list, and when every count is 0 all heights are 0 rather
     * than dividing by zero. For example, counts 20 and 50 give heights 0.4 and 1.0.
     */
    public List<WeeklyColumnItem> convertCheckIn(List<TeamWeekly.WeeklylogDetailDto> listclocklog) {
        List<WeeklyColumnItem> weeklyColumnItems = new ArrayList<>();
        if (listclocklog != null) {
            long max = 0;
            for (TeamWeekly.WeeklylogDetailDto dto : listclocklog) {
                long personNum = dto.getPersonNum();
                max = Math.max(max, personNum);
            }

            for (TeamWeekly.WeeklylogDetailDto dto : listclocklog) {
                int weeknum = dto.getWeeknum();
                long personNum = dto.getPersonNum();
                WeeklyColumnItem t = new WeeklyColumnItem(convert(weeknum), String.valueOf(personNum), max == 0 ? 0f : (1f * personNum) / max);
                weeklyColumnItems.add(t);
            }
        }
        return weeklyColumnItems;
    }

    /**
     * Same scaling as convertCheckIn, using the average exercise value, with the label formatted
     * by Tools.convertDistanceByWeekly2.
     */
    public List<WeeklyColumnItem> convertSport(List<TeamWeekly.WeeklylogDetailDto> listavgsportlog) {
        List<WeeklyColumnItem> weeklyColumnItems = new ArrayList<>();
        if (listavgsportlog != null) {
            long max = 0;
            for (TeamWeekly.WeeklylogDetailDto dto : listavgsportlog) {
                long personNum = dto.getAvgsport();
                max = Math.max(max, personNum);
            }

            for (TeamWeekly.WeeklylogDetailDto dto : listavgsportlog) {
                int weeknum = dto.getWeeknum();
                long personNum = dto.getAvgsport();
                WeeklyColumnItem t = new WeeklyColumnItem(convert(weeknum), Tools.convertDistanceByWeekly2(personNum), max == 0 ? 0f : (1f * personNum) / max);
                weeklyColumnItems.add(t);
            }
        }
        return weeklyColumnItems;
    }

    /**
     * Sums getTime over every entry except type 5; null or empty input gives 0. For example, times
     * 30 (type 1), 90 (type 5) and 90 (type 2) give 120.
     */
    public double getTypePercentCount(List<TeamWeekly.WeeklylogDetailDto> listsporttype) {
        double max = 0;
        if (listsporttype != null && !listsporttype.isEmpty()) {
            for (TeamWeekly.WeeklylogDetailDto dto : listsporttype) {
                double count = dto.getTime();
                if (ignore_item_type == dto.getType()) {
                    continue;
                }
                max += count;
            }
        }
        return max;
    }

    /**
     * Starts with one zero-share entry per matched name, coloured from the matched colour array at
     * the same index, so that array needs at least as many entries as the names. Each server
     * entry's type indexes the sport_type array to find its name, and a matched name with no entry
     * keeps share 0. If several entries map to one matched name, the last one's fraction is kept,
     * because setPercent overwrites.
     */
    public ArrayList<SportRatio> convertTypePercent(List<TeamWeekly.WeeklylogDetailDto> listsporttype) {
        String[] typename = GlobalContext.getInstance().getApplication().getResources().getStringArray(R.array.sport_type_matched_name);
        String[] typecolor = GlobalContext.getInstance().getApplication().getResources().getStringArray(R.array.sport_type_matched_color);
        String[] temp_typename = GlobalContext.getInstance().getApplication().getResources().getStringArray(R.array.sport_type);
        ArrayList<SportRatio> sportRatios = new ArrayList<>();
        for (int i = 0; i < typename.length; i++) {
            SportRatio sportRatio = new SportRatio(Color.parseColor(typecolor[i]), 0, typename[i]);
            sportRatios.add(sportRatio);
        }

        double typePercentCount = getTypePercentCount(listsporttype);
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        if (listsporttype != null && !listsporttype.isEmpty()) {
            for (SportRatio sportRatio : sportRatios) {
                String name = sportRatio.getName();
                for (TeamWeekly.WeeklylogDetailDto dto : listsporttype) {
                    int type = dto.getType();
                    if (ignore_item_type == type) {
                        continue;
                    }
                    String temp_name = "";
                    // Guards the array index. An unknown type keeps the empty name and so matches
                    // no entry unless it is type 4.
                    if (type >= 0 && type < temp_typename.length) {
                        temp_name = temp_typename[type];
                    }

                    if (change_item_type == type) {// counted under the seventh matched name
                        // Requires the matched name array to have at least seven entries.
                        temp_name = typename[6];
                    }
                    double count = dto.getTime();
                    // This is a fraction, not a 0-100 value. For example, 30 out of a 120 total
                    // gives 0.25. It is formatted to three decimals and parsed back to a float.
                    float percent = Float.parseFloat(df.format((count * 1.0d) / typePercentCount));
                    if (temp_name.equals(name)) {
                        sportRatio.setPercent(percent);
                    }
                }

            }
        }
        return sportRatios;
    }

    /**
     * Builds one UserCommunity per entry in input order, copying avatar, name, distance and user
     * id. A null list gives an empty list.
     */
    public ArrayList convertRankList(List<TeamWeekly.WeeklylogDetailDto> listsportlog) {
        ArrayList result = new ArrayList();
        if (listsportlog != null) {
            for (TeamWeekly.WeeklylogDetailDto dto : listsportlog) {
                UserCommunity userCommunity = new UserCommunity();
                userCommunity.setUserAvatar(dto.getUserAvatar());
                userCommunity.setUserName(dto.getUserName());
                userCommunity.setTotalDistance(dto.getDistance());
                userCommunity.setUserId(dto.getUserid());
                result.add(userCommunity);
            }
        }
        return result;
    }
}
