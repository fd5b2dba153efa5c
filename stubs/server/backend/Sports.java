/*
 * Stand-in for the maker's sport data service (part of the back end BackendServer replaces): the
 * day records (DayActivity with the sports of that day, SportApi.SportNewDTO) the app uploads,
 * read back whole (pull), as lists, details, daily and period sums and weekly reports; record
 * deletion; notes on a sport; and the live sport reports of the watch.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

final class Sports {

    /** The sport lists of a SportNewDTO; "steps" holds step records, the others sports. */
    private static final String[] LISTS = {"steps", "runs", "rides", "mountaineers", "indoorSwims", "outdoorSwims",
            "sportWalks", "indoorRuns", "crossCountryRaces", "marathons", "triathlons", "aiData", "teamData",
            "sportCommonData"};
    private static final long DAY = 24 * 3600 * 1000L;

    private Sports() {
    }

    static void routes() {
        BackendServer.route("movement/uploadYdData.mvc", Sports::upload);
        BackendServer.route("movement/examineYdData.mvc", call -> {
            JSONObject check = new JSONObject(true);
            for (JSONObject day : days(call.userId)) {
                String created = day.getString("createDateTime");
                if (check.getString("maxCreateDatetime") == null || created.compareTo(check.getString("maxCreateDatetime")) > 0) {
                    check.put("maxCreateDatetime", created);
                }
                if (check.getString("minCreateDatetime") == null || created.compareTo(check.getString("minCreateDatetime")) < 0) {
                    check.put("minCreateDatetime", created);
                }
            }
            check.put("lastUpdateDate", store(call.userId).getString("lastUpdateDate"));
            return check;
        });
        BackendServer.route("movement/queryYdData.mvc", call -> {
            JSONObject json = call.json();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject day : days(call.userId)) {
                if (BackendServer.within(day.getString("createDateTime"), json.getString("startDate"), json.getString("endDate"))) {
                    found.add(day);
                }
            }
            return BackendServer.zip(found);
        });
        BackendServer.route("abandoned/addSportAbandoned.mvc", call -> {
            JSONObject json = call.json();
            boolean triathlon = json.getIntValue("sportType") == 6;
            int deleted = 0;
            for (JSONObject record : records(call.userId, true)) {
                boolean same = triathlon ? record.getIntValue("activityId") == json.getIntValue("activityId")
                        && record.getIntValue("sportType") == 6
                        : String.valueOf(record.getString("startDate")).equals(json.getString("startDate"));
                if (same && String.valueOf(record.getString("watchId")).equals(json.getString("watchId"))) {
                    record.put("delFlag", 1);
                    deleted++;
                }
            }
            if (deleted == 0) {
                throw BackendServer.missing("the sport record");
            }
            return "";
        });
        BackendServer.route("user/sport/data/list.mvc", false, true, call -> {
            JSONObject json = call.json();
            List<JSONObject> found = sports(call.userId, json.getString("startTime"), json.getString("endTime"),
                    json.getIntValue("sportType"), true);
            int size = json.getIntValue("pageSize") > 0 ? json.getIntValue("pageSize") : 10;
            List<JSONObject> rows = new ArrayList<>();
            for (int i = json.getIntValue("loadId") * size; i < found.size() && rows.size() < size; i++) {
                rows.add(listBean(found.get(i)));
            }
            JSONObject result = new JSONObject(true);
            result.put("data", rows);
            result.put("loadId", json.getIntValue("loadId"));
            result.put("pageSize", size);
            return result;
        });
        BackendServer.route("user/sport/data/list/new.mvc", false, true, call -> {
            List<JSONObject> found = sports(call.userId, null, null, 999, true);
            if (found.isEmpty()) {
                throw BackendServer.missing("a sport record");
            }
            return listBean(found.get(0));
        });
        BackendServer.route("user/sport/data/info.mvc", false, true, call -> {
            long sportId = call.json().getLongValue("sportId");
            for (JSONObject record : records(call.userId, true)) {
                if (record.getLongValue("sportId") == sportId) {
                    return record.getIntValue("sportType") == 6 ? race(call.userId, record) : record;
                }
            }
            throw BackendServer.missing("the sport record");
        });
        BackendServer.route("gather/user/data/step.mvc", false, true, call -> daily(call, "step", "steps", "avg_step", "target_step", "step_array"));
        BackendServer.route("gather/user/data/cll.mvc", false, true, call -> daily(call, "calories", "kcals", "avg_kcal", "target_kcal", "kcal_array"));
        BackendServer.route("gather/user/data/distance.mvc", false, true, call -> daily(call, "distance", "distances", "avg_distance", null, "distance_array"));
        BackendServer.route("gather/user/data/heartrate.mvc", false, true, call -> daily(call, "basicHeartrate", null, "avg_heart", null, "heart_array"));
        BackendServer.route("gather/user/sportdata/today.mvc", false, true, call -> {
            String today = BackendServer.now().substring(0, 10);
            String weekStart = new SimpleDateFormat("yyyy-MM-dd").format(new Date(BackendServer.millis(today) - 6 * DAY));
            JSONObject result = new JSONObject(true);
            int weekSteps = 0;
            for (JSONObject day : days(call.userId)) {
                String date = day.getString("activityDate");
                if (date.startsWith(today)) {
                    result.put("step_day", result.getIntValue("step_day") + ofDay(day, "step"));
                    result.put("cal_day", result.getIntValue("cal_day") + ofDay(day, "calories"));
                    result.put("heart_rate_basic", day.getIntValue("basicHeartrate"));
                    result.put("step_target", day.getIntValue("targetStepNumber"));
                }
                if (BackendServer.within(date, weekStart, today + " 23:59:59")) {
                    weekSteps += ofDay(day, "step");
                }
            }
            result.put("step_week_avg", weekSteps / 7);
            return result;
        });
        BackendServer.route("gather/user/sportdata/js.mvc", false, true, call -> {
            JSONObject json = call.json();
            JSONObject result = new JSONObject(true);
            for (JSONObject record : sports(call.userId, json.getString("startTime"), json.getString("endTime"), 999)) {
                for (String field : new String[]{"distance", "actTime", "calories"}) {
                    result.put(field, result.getIntValue(field) + record.getIntValue(field));
                }
                result.put("sportNumber", result.getIntValue("sportNumber") + 1);
            }
            for (JSONObject day : days(call.userId, json.getString("startTime"), json.getString("endTime"))) {
                result.put("step", result.getIntValue("step") + ofDay(day, "step"));
            }
            return result;
        });
        BackendServer.route("gather/user/sportdata/hz.mvc", false, true, Sports::total);
        BackendServer.route("gather/user/sportdata/best.mvc", false, true, Sports::best);
        BackendServer.route("gather/user/achievement/forecast.mvc", false, true, Sports::forecast);
        BackendServer.route("gather/user/sports/performance/qd.mvc", false, true, Sports::intensity);
        BackendServer.route("gather/user/sports/performance/sy.mvc", false, true, Sports::maxOxygen);
        BackendServer.route("gather/user/sports/performance/rs.mvc", false, true, Sports::lactateThreshold);
        BackendServer.route("movement/activityOfeveryWeek/list.mvc", call -> {
            JSONObject json = call.json();
            List<JSONObject> reports = new ArrayList<>();
            JSONArray deleted = BackendServer.array(store(call.userId), "deletedWeeks");
            for (Map.Entry<Integer, List<JSONObject>> week : weeks(call.userId).descendingMap().entrySet()) {
                if (!deleted.contains(week.getKey())) {
                    reports.add(week(week.getKey(), week.getValue(), call.userId, false));
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("data", BackendServer.page(reports, json.getIntValue("loadId"), json.getIntValue("pageSize"), result));
            return result;
        });
        BackendServer.route("movement/activityOfeveryWeek/info.mvc", call -> {
            int awid = call.json().getIntValue("awid");
            List<JSONObject> records = weeks(call.userId).get(awid);
            if (records == null) {
                throw BackendServer.missing("the week report");
            }
            return week(awid, records, call.userId, true);
        });
        BackendServer.route("movement/activityOfeveryWeek/delete.mvc", call -> {
            String awid = call.json().getString("awid");
            JSONArray deleted = BackendServer.array(store(call.userId), "deletedWeeks");
            for (Integer week : weeks(call.userId).keySet()) {
                if ((awid == null || awid.equals(String.valueOf(week))) && !deleted.contains(week)) {
                    deleted.add(week);
                }
            }
            return "";
        });
        BackendServer.route("movement/anyTimeNote/info.mvc", call -> {
            JSONObject note = BackendServer.object(store(call.userId), "notes").getJSONObject(noteKey(call.userId, call.json()));
            if (note == null) {
                note = new JSONObject(true);
                note.put("content", "");
                note.put("pictures", "");
                note.put("status", 0);
            }
            return note;
        });
        BackendServer.route("movement/anyTimeNote/save.mvc", call -> {
            JSONObject note = new JSONObject(true);
            note.put("content", call.json().getString("content"));
            note.put("pictures", call.json().getString("pictures"));
            note.put("status", 1);
            BackendServer.object(store(call.userId), "notes").put(noteKey(call.userId, call.json()), note);
            return note;
        });
        BackendServer.route("movement/anyTimeNote/delete.mvc", call -> {
            if (BackendServer.object(store(call.userId), "notes").remove(noteKey(call.userId, call.json())) == null) {
                throw BackendServer.missing("the note");
            }
            return "";
        });
        BackendServer.route("api/v1/monitorData/insert", call -> {
            JSONObject report = call.json();
            report.put("userId", call.userId);
            report.put("time", BackendServer.now());
            BackendServer.table("live").put(BackendServer.need(report, "macCode"), report);
            return new JSONObject();
        });
    }

    /** The body is the gzip+base64 text of a list of SportNewDTO; each day is kept under watch and date. */
    private static Object upload(Call call) throws Refusal {
        JSONArray dtos;
        try {
            dtos = JSON.parseArray(BackendServer.unzip(call.body()));
        } catch (RuntimeException e) {
            throw new Refusal(1000, "the body is not a list of day records");
        }
        String now = BackendServer.now();
        JSONObject kept = BackendServer.object(store(call.userId), "days");
        for (int i = 0; i < dtos.size(); i++) {
            JSONObject dto = dtos.getJSONObject(i);
            String key = dto.getString("watchId") + "|" + BackendServer.need(dto, "activityDate");
            JSONObject day = BackendServer.object(kept, key);
            for (String field : dto.keySet()) {
                if (!isList(field)) {
                    day.put(field, dto.get(field));
                }
            }
            day.put("userId", call.userId);
            day.put("createDateTime", now);
            for (String list : LISTS) {
                JSONArray records = BackendServer.array(day, list);
                JSONArray given = dto.getJSONArray(list);
                for (int j = 0; given != null && j < given.size(); j++) {
                    merge(records, given.getJSONObject(j), now);
                }
            }
        }
        store(call.userId).put("lastUpdateDate", now);
        Faces.done(call.userId, "uploadSport");
        JSONObject result = new JSONObject(true);
        result.put("createDatetime", now);
        result.put("score", "0");
        result.put("msg", "");
        return result;
    }

    /** Replaces the record of the same type, start and activity id, or adds it with a new sportId. */
    private static void merge(JSONArray records, JSONObject record, String now) {
        for (int i = 0; i < records.size(); i++) {
            JSONObject old = records.getJSONObject(i);
            if (old.getIntValue("sportType") == record.getIntValue("sportType")
                    && String.valueOf(old.getString("startDate")).equals(String.valueOf(record.getString("startDate")))
                    && old.getIntValue("activityId") == record.getIntValue("activityId")) {
                record.put("sportId", old.getLongValue("sportId"));
                record.put("delFlag", Math.max(old.getIntValue("delFlag"), record.getIntValue("delFlag")));
                record.put("createDateTime", now);
                records.set(i, record);
                return;
            }
        }
        record.put("sportId", BackendServer.nextId());
        record.put("createDateTime", now);
        records.add(record);
    }

    private static boolean isList(String field) {
        for (String list : LISTS) {
            if (list.equals(field)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject store(String userId) {
        return BackendServer.object(BackendServer.table("sports"), userId);
    }

    static List<JSONObject> days(String userId) {
        JSONObject kept = BackendServer.object(store(userId), "days");
        List<JSONObject> days = new ArrayList<>();
        for (String key : kept.keySet()) {
            days.add(kept.getJSONObject(key));
        }
        days.sort(Comparator.comparing(day -> day.getString("activityDate")));
        return days;
    }

    private static List<JSONObject> days(String userId, String start, String end) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject day : days(userId)) {
            if (BackendServer.within(day.getString("activityDate"), start, end)) {
                found.add(day);
            }
        }
        return found;
    }

    /** Every kept record of the user; with withSteps false only the sports (no step records). */
    static List<JSONObject> records(String userId, boolean withSteps) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject day : days(userId)) {
            for (String list : LISTS) {
                JSONArray kept = day.getJSONArray(list);
                for (int i = 0; kept != null && (withSteps || !"steps".equals(list)) && i < kept.size(); i++) {
                    records.add(kept.getJSONObject(i));
                }
            }
        }
        return records;
    }

    /** The user's sports (not deleted) that started in [start, end], of one type (999: all), newest first. */
    static List<JSONObject> sports(String userId, String start, String end, int type) {
        return sports(userId, start, end, type, false);
    }

    /**
     * As sports; as rows of the lists (listed), as the phone's own list has them: a triathlon's legs (activityType 1)
     * not on their own, and the race as its row (see race).
     */
    private static List<JSONObject> sports(String userId, String start, String end, int type, boolean listed) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject kept : records(userId, false)) {
            boolean triathlon = kept.getIntValue("sportType") == 6;
            JSONObject record = listed && triathlon ? race(userId, kept) : kept;
            if (listed && !triathlon && kept.getIntValue("activityType") == 1) {
                continue;
            }
            if (record.getIntValue("delFlag") == 0 && (type == 999 || record.getIntValue("sportType") == type)
                    && BackendServer.within(record.getString("startDate"), start, end)) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JSONObject record) -> record.getString("startDate")).reversed());
        return found;
    }

    /**
     * A triathlon (type 6) with the start of its first leg, the end of its last and its legs' distance, time and
     * calories summed, as the phone's list sums them: its legs are the records of activityType 1 (not type 6) of its
     * watch, activity id and day. The watch keeps no start, end or distance of the race itself. Without legs, as kept.
     */
    private static JSONObject race(String userId, JSONObject race) {
        JSONObject row = null;
        for (JSONObject leg : records(userId, false)) {
            if (leg.getIntValue("sportType") == 6 || leg.getIntValue("activityType") != 1
                    || leg.getIntValue("activityId") != race.getIntValue("activityId")
                    || !String.valueOf(leg.getString("watchId")).equals(race.getString("watchId"))
                    || BackendServer.millis(leg.getString("activityDate")) != BackendServer.millis(race.getString("activityDate"))) {
                continue;
            }
            if (row == null) {
                row = (JSONObject) race.clone();
                row.put("startDate", leg.getString("startDate"));
                row.put("endDate", leg.getString("endDate"));
                for (String field : new String[]{"distance", "actTime", "calories"}) {
                    row.put(field, 0);
                }
            }
            if (leg.getString("startDate").compareTo(row.getString("startDate")) < 0) {
                row.put("startDate", leg.getString("startDate"));
            }
            if (leg.getString("endDate").compareTo(row.getString("endDate")) > 0) {
                row.put("endDate", leg.getString("endDate"));
            }
            for (String field : new String[]{"distance", "actTime", "calories"}) {
                row.put(field, row.getIntValue(field) + leg.getIntValue(field));
            }
        }
        return row == null ? race : row;
    }

    private static JSONObject listBean(JSONObject record) {
        JSONObject bean = new JSONObject(true);
        bean.put("sportId", record.getLongValue("sportId"));
        bean.put("sportType", record.getIntValue("sportType"));
        bean.put("startTime", record.getString("startDate"));
        bean.put("endTime", record.getString("endDate"));
        bean.put("actTime", record.getIntValue("actTime"));
        bean.put("distance", record.getIntValue("distance"));
        bean.put("city", record.getString("city"));
        bean.put("subjective_evaluation", record.getIntValue("subjectiveEvaluation"));
        return bean;
    }

    /** Sum, average over the days with data, target and per-day (or per-month) entries of a day field. */
    private static JSONObject daily(Call call, String field, String sumKey, String avgKey, String targetKey,
                                    String arrayKey) throws Refusal {
        JSONObject json = call.json();
        TreeMap<String, Integer> byDate = new TreeMap<>();
        int target = 0;
        for (JSONObject day : days(call.userId, json.getString("startTime"), json.getString("endTime"))) {
            String date = day.getString("activityDate").substring(0, 10);
            byDate.merge(date, ofDay(day, field), "basicHeartrate".equals(field) ? Math::max : Integer::sum);
            target = "step".equals(field) ? day.getIntValue("targetStepNumber") : day.getIntValue("targetCaloriesNumber");
        }
        long sum = 0;
        int counted = 0;
        for (int value : byDate.values()) {
            sum += value;
            counted += value > 0 ? 1 : 0;
        }
        JSONObject result = new JSONObject(true);
        if (sumKey != null) {
            result.put(sumKey, sum);
        }
        result.put(avgKey, counted == 0 ? 0 : sum / counted);
        if (targetKey != null) {
            result.put(targetKey, target);
        }
        List<String> entries = new ArrayList<>();
        for (Map.Entry<Long, long[]> entry : group(byDate, json.getString("startTime"), json.getString("endTime")).entrySet()) {
            entries.add(entry.getValue()[0] + "&" + entry.getKey());
        }
        result.put(arrayKey, entries);
        return result;
    }

    /**
     * Groups values by day ("time in ms" keys) for a period of up to 62 days, else by month
     * ("month number" keys), as the charts read them.
     */
    private static TreeMap<Long, long[]> group(TreeMap<String, Integer> byDate, String start, String end) {
        boolean byDay = start == null || end == null || BackendServer.millis(end) - BackendServer.millis(start) <= 62 * DAY;
        TreeMap<Long, long[]> grouped = new TreeMap<>();
        for (Map.Entry<String, Integer> entry : byDate.entrySet()) {
            long key = byDay ? BackendServer.millis(entry.getKey()) : Integer.parseInt(entry.getKey().substring(5, 7));
            grouped.computeIfAbsent(key, k -> new long[1])[0] += entry.getValue();
        }
        return grouped;
    }

    /**
     * Sums of a period and a sport type (999: all) over the rows of its list, its share of time by type and its
     * distance and time by day.
     */
    private static Object total(Call call) throws Refusal {
        JSONObject json = call.json();
        List<JSONObject> found = sports(call.userId, json.getString("startTime"), json.getString("endTime"),
                json.containsKey("sportType") ? json.getIntValue("sportType") : 999, true);
        long distance = 0;
        long actTime = 0;
        TreeMap<Integer, Long> timeByType = new TreeMap<>();
        TreeMap<String, Integer> distanceByDate = new TreeMap<>();
        TreeMap<String, Integer> timeByDate = new TreeMap<>();
        for (JSONObject record : found) {
            distance += record.getIntValue("distance");
            actTime += record.getIntValue("actTime");
            timeByType.merge(record.getIntValue("sportType"), (long) record.getIntValue("actTime"), Long::sum);
            String date = record.getString("startDate").substring(0, 10);
            distanceByDate.merge(date, record.getIntValue("distance"), Integer::sum);
            timeByDate.merge(date, record.getIntValue("actTime"), Integer::sum);
        }
        List<String> shares = new ArrayList<>();
        for (Map.Entry<Integer, Long> type : timeByType.entrySet()) {
            shares.add(type.getKey() + "&" + (actTime == 0 ? 0 : (double) type.getValue() / actTime));
        }
        TreeMap<Long, long[]> distances = group(distanceByDate, json.getString("startTime"), json.getString("endTime"));
        TreeMap<Long, long[]> times = group(timeByDate, json.getString("startTime"), json.getString("endTime"));
        List<String> points = new ArrayList<>();
        for (Long key : distances.keySet()) {
            points.add(distances.get(key)[0] / 100000.0 + "&" + times.get(key)[0] / 60.0 + "&" + key);
        }
        JSONObject result = new JSONObject(true);
        result.put("distance", distance);
        result.put("actTime", actTime);
        result.put("sportNumber", found.size());
        result.put("sportTypePerc", shares);
        result.put("distanceActTimeArray", points);
        return result;
    }

    /**
     * The user's bests, from the kept days and sports, in the records' own units (distances and heights as
     * recorded, times in seconds): steps of the best day, week and month (maxStepz, maxStepm, maxStepy, as
     * the screen's day, week and month rows read them; a day's steps are its step plus activityStep); the
     * longest run, ride and swim and the highest climb; the best 5 km and 10 km run and 40 km ride: the
     * records keep no split times, so the time at the average pace of the fastest record at least that long;
     * the fastest half and full marathon (marathon records from 21 km and from 42 km, as the app counts them
     * itself) and how many of each; the best (lowest) swolf. A sport with no record is left out.
     */
    private static Object best(Call call) {
        TreeMap<String, Integer> stepsByDay = new TreeMap<>();
        TreeMap<String, Integer> stepsByMonth = new TreeMap<>();
        for (JSONObject day : days(call.userId)) {
            int steps = day.getIntValue("step") + day.getIntValue("activityStep");
            stepsByDay.merge(day.getString("activityDate").substring(0, 10), steps, Integer::sum);
            stepsByMonth.merge(day.getString("activityDate").substring(0, 7), steps, Integer::sum);
        }
        JSONObject result = new JSONObject(true);
        if (!stepsByDay.isEmpty()) {
            int week = 0;
            for (List<JSONObject> daysOfWeek : weeks(call.userId).values()) {
                int steps = 0;
                for (JSONObject day : daysOfWeek) {
                    steps += day.getIntValue("step") + day.getIntValue("activityStep");
                }
                week = Math.max(week, steps);
            }
            JSONObject stepData = new JSONObject(true);
            stepData.put("maxStepz", Collections.max(stepsByDay.values()));
            stepData.put("maxStepm", week);
            stepData.put("maxStepy", Collections.max(stepsByMonth.values()));
            result.put("stepData", stepData);
        }
        List<JSONObject> runs = sports(call.userId, null, null, 1);
        List<JSONObject> marathons = sports(call.userId, null, null, 12);
        if (!runs.isEmpty() || !marathons.isEmpty()) {
            JSONObject run = new JSONObject(true);
            run.put("maxDistance", (int) most(runs, "distance"));
            run.put("km5", bestTime(runs, 500000));
            run.put("km10", bestTime(runs, 1000000));
            int halves = 0;
            int fulls = 0;
            for (JSONObject marathon : marathons) {
                int time = marathon.getIntValue("actTime");
                if (marathon.getIntValue("distance") >= 4200000) {
                    fulls++;
                    run.put("qmt", run.getIntValue("qmt") == 0 ? time : Math.min(run.getIntValue("qmt"), time));
                } else if (marathon.getIntValue("distance") >= 2100000) {
                    halves++;
                    run.put("bmt", run.getIntValue("bmt") == 0 ? time : Math.min(run.getIntValue("bmt"), time));
                }
            }
            run.put("bmcs", halves);
            run.put("qmcs", fulls);
            result.put("runData", run);
        }
        List<JSONObject> rides = sports(call.userId, null, null, 2);
        if (!rides.isEmpty()) {
            JSONObject ride = new JSONObject(true);
            ride.put("maxDistance", String.valueOf((int) most(rides, "distance")));
            ride.put("time40km", String.valueOf(bestTime(rides, 4000000)));
            result.put("rideData", ride);
        }
        List<JSONObject> swims = sports(call.userId, null, null, 4);
        swims.addAll(sports(call.userId, null, null, 5));
        if (!swims.isEmpty()) {
            int swolf = 0;
            for (JSONObject swim : swims) {
                if (swim.getIntValue("swolf") > 0 && (swolf == 0 || swim.getIntValue("swolf") < swolf)) {
                    swolf = swim.getIntValue("swolf");
                }
            }
            JSONObject swim = new JSONObject(true);
            swim.put("maxDistance", String.valueOf((int) most(swims, "distance")));
            swim.put("bestSwolf", String.valueOf(swolf));
            result.put("swimData", swim);
        }
        List<JSONObject> climbs = sports(call.userId, null, null, 3);
        if (!climbs.isEmpty()) {
            JSONObject mountain = new JSONObject(true);
            double height = most(climbs, "maxHeight");
            mountain.put("maxHeight", height == (long) height ? String.valueOf((long) height) : String.valueOf(height));
            result.put("mountainData", mountain);
        }
        return result;
    }

    private static double most(List<JSONObject> records, String field) {
        double most = 0;
        for (JSONObject record : records) {
            most = Math.max(most, record.getDoubleValue(field));
        }
        return most;
    }

    /** The fewest seconds over this distance at the average pace of a record at least that long; 0 if none is. */
    private static int bestTime(List<JSONObject> records, int distance) {
        int best = 0;
        for (JSONObject record : records) {
            if (record.getIntValue("distance") >= distance && record.getIntValue("actTime") > 0) {
                int time = (int) Math.round(record.getIntValue("actTime") * (double) distance / record.getIntValue("distance"));
                best = best == 0 ? time : Math.min(best, time);
            }
        }
        return best;
    }

    /**
     * Forecast of the 5 km, 10 km, half and full marathon times in seconds. The real server's model is not
     * known: this is Riegel's scaling T2 = T1 * (D2 / D1)^1.06 from the user's best run (the outdoor run or
     * marathon of at least 1 km that scales to the fastest 5 km). All 0 (no forecast) without such a run.
     */
    private static Object forecast(Call call) {
        List<JSONObject> runs = sports(call.userId, null, null, 1);
        runs.addAll(sports(call.userId, null, null, 12));
        double bestTime = 0;
        double bestDistance = 0;
        for (JSONObject run : runs) {
            double distance = run.getIntValue("distance");
            double time = run.getIntValue("actTime");
            if (distance >= 100000 && time > 0
                    && (bestTime == 0 || riegel(time, distance, 500000) < riegel(bestTime, bestDistance, 500000))) {
                bestTime = time;
                bestDistance = distance;
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("km5", bestTime == 0 ? 0 : Math.round(riegel(bestTime, bestDistance, 500000)));
        result.put("km10", bestTime == 0 ? 0 : Math.round(riegel(bestTime, bestDistance, 1000000)));
        result.put("bm", bestTime == 0 ? 0 : Math.round(riegel(bestTime, bestDistance, 2109750)));
        result.put("qm", bestTime == 0 ? 0 : Math.round(riegel(bestTime, bestDistance, 4219500)));
        return result;
    }

    private static double riegel(double time, double distance, double to) {
        return time * Math.pow(to / distance, 1.06);
    }

    /**
     * Middle (aerobic) and high (anaerobic) intensity minutes of a period, from the day records: each day's
     * aerobic and anaerobic ExerciseIntensityMinutes, which the app's own charts read as seconds (and divide
     * by 60); the period's totals and averages over its days, and one "middle&high&day ms" entry a kept day.
     */
    private static Object intensity(Call call) throws Refusal {
        JSONObject json = call.json();
        String start = BackendServer.need(json, "startTime");
        String end = BackendServer.need(json, "endTime");
        TreeMap<String, int[]> byDate = new TreeMap<>();
        for (JSONObject day : days(call.userId, start, end)) {
            int[] seconds = byDate.computeIfAbsent(day.getString("activityDate").substring(0, 10), key -> new int[2]);
            seconds[0] += day.getIntValue("aerobicExerciseIntensityMinutes");
            seconds[1] += day.getIntValue("anaerobicExerciseIntensityMinutes");
        }
        int[] total = new int[2];
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, int[]> date : byDate.entrySet()) {
            total[0] += date.getValue()[0];
            total[1] += date.getValue()[1];
            entries.add(Math.round(date.getValue()[0] / 60.0) + "&" + Math.round(date.getValue()[1] / 60.0) + "&"
                    + BackendServer.millis(date.getKey()));
        }
        long periodDays = Math.max(1, Math.round((BackendServer.millis(end) - BackendServer.millis(start)) / (double) DAY) + 1);
        JSONObject result = new JSONObject(true);
        result.put("mStrength", Math.round(total[0] / 60.0));
        result.put("mStrengthAvg", Math.round(total[0] / 60.0 / periodDays));
        result.put("gStrength", Math.round(total[1] / 60.0));
        result.put("gStrengthAvg", Math.round(total[1] / 60.0 / periodDays));
        result.put("strengthData", entries);
        return result;
    }

    /**
     * The maximal oxygen uptake the watch measured (the day records' vo2max): the latest of the period, the
     * best of all the user's days, and one "vo2max&day ms" entry a day of the period with a measure.
     */
    private static Object maxOxygen(Call call) throws Refusal {
        JSONObject json = call.json();
        TreeMap<String, Integer> byDate = new TreeMap<>();
        for (JSONObject day : days(call.userId, BackendServer.need(json, "startTime"), BackendServer.need(json, "endTime"))) {
            if (day.getIntValue("vo2max") > 0) {
                byDate.merge(day.getString("activityDate").substring(0, 10), day.getIntValue("vo2max"), Math::max);
            }
        }
        int best = 0;
        for (JSONObject day : days(call.userId)) {
            best = Math.max(best, day.getIntValue("vo2max"));
        }
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, Integer> date : byDate.entrySet()) {
            entries.add(date.getValue() + "&" + BackendServer.millis(date.getKey()));
        }
        JSONObject result = new JSONObject(true);
        result.put("oxygenCurrent", byDate.isEmpty() ? 0 : byDate.lastEntry().getValue());
        result.put("oxygenHistory", best);
        result.put("oxygenData", entries);
        return result;
    }

    /**
     * The lactate threshold the watch measured (the day records' lactateThresholdHeartrate and
     * lactateThresholdSpeed): the latest of the period, the day of the highest threshold heart rate of all
     * the user's days, and one "speed&heart rate&day ms" entry a day of the period with a measure.
     */
    private static Object lactateThreshold(Call call) throws Refusal {
        JSONObject json = call.json();
        TreeMap<String, JSONObject> byDate = new TreeMap<>();
        for (JSONObject day : days(call.userId, BackendServer.need(json, "startTime"), BackendServer.need(json, "endTime"))) {
            String date = day.getString("activityDate").substring(0, 10);
            if (day.getIntValue("lactateThresholdHeartrate") > 0 && (!byDate.containsKey(date)
                    || day.getIntValue("lactateThresholdHeartrate") > byDate.get(date).getIntValue("lactateThresholdHeartrate"))) {
                byDate.put(date, day);
            }
        }
        JSONObject best = new JSONObject();
        for (JSONObject day : days(call.userId)) {
            if (day.getIntValue("lactateThresholdHeartrate") > best.getIntValue("lactateThresholdHeartrate")) {
                best = day;
            }
        }
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, JSONObject> date : byDate.entrySet()) {
            entries.add(date.getValue().getIntValue("lactateThresholdSpeed") + "&"
                    + date.getValue().getIntValue("lactateThresholdHeartrate") + "&" + BackendServer.millis(date.getKey()));
        }
        JSONObject current = byDate.isEmpty() ? new JSONObject() : byDate.lastEntry().getValue();
        JSONObject result = new JSONObject(true);
        result.put("heartRateC", current.getIntValue("lactateThresholdHeartrate"));
        result.put("paceC", current.getIntValue("lactateThresholdSpeed"));
        result.put("heartRateH", best.getIntValue("lactateThresholdHeartrate"));
        result.put("paceH", best.getIntValue("lactateThresholdSpeed"));
        result.put("latData", entries);
        return result;
    }

    /** The user's day records by week; a week's id (awid) is the day number of its Monday. */
    private static TreeMap<Integer, List<JSONObject>> weeks(String userId) {
        TreeMap<Integer, List<JSONObject>> weeks = new TreeMap<>();
        for (JSONObject day : days(userId)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(BackendServer.millis(day.getString("activityDate")));
            int back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            calendar.add(Calendar.DAY_OF_MONTH, -back);
            int awid = (int) ((calendar.getTimeInMillis() + TimeZone.getDefault().getRawOffset()) / DAY);
            weeks.computeIfAbsent(awid, key -> new ArrayList<>()).add(day);
        }
        return weeks;
    }

    private static JSONObject week(int awid, List<JSONObject> days, String userId, boolean detail) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long monday = awid * DAY - TimeZone.getDefault().getRawOffset() + DAY / 2;
        String start = format.format(new Date(monday));
        String end = format.format(new Date(monday + 6 * DAY));
        JSONObject week = new JSONObject(true);
        week.put("startDate", start);
        week.put("endDate", end);
        long distance = 0;
        long duration = 0;
        List<JSONObject> sports = sports(userId, start + " 00:00:00", end + " 23:59:59", 999);
        for (JSONObject record : sports) {
            distance += record.getIntValue("distance");
            duration += record.getIntValue("actTime");
        }
        week.put("activityDistance", distance);
        week.put("activityDuration", duration);
        if (!detail) {
            week.put("awid", awid);
            week.put("logo", "");
            return week;
        }
        int steps = stepsOfWeek(days);
        int beaten = 0;
        int others = 0;
        for (String other : BackendServer.table("sports").keySet()) {
            List<JSONObject> theirs = weeks(other).get(awid);
            if (!other.equals(userId) && theirs != null) {
                others++;
                beaten += stepsOfWeek(theirs) < steps ? 1 : 0;
            }
        }
        week.put("activityNumber", sports.size());
        week.put("steps", steps);
        week.put("avgSteps", steps / 7);
        week.put("targetSteps", days.get(days.size() - 1).getIntValue("targetStepNumber"));
        week.put("conquerPercent", others == 0 ? 0 : beaten * 100 / others);
        return week;
    }

    private static int stepsOfWeek(List<JSONObject> days) {
        int steps = 0;
        for (JSONObject day : days) {
            steps += ofDay(day, "step");
        }
        return steps;
    }

    /**
     * A day's steps, calories or distance as the app adds them up: the all-day count and the
     * activities' ("activityStep", ...); other fields as they are.
     */
    private static int ofDay(JSONObject day, String field) {
        return day.getIntValue(field) + day.getIntValue("activity" + Character.toUpperCase(field.charAt(0)) + field.substring(1));
    }

    /**
     * The key of a sport's note: its watch, day, the watch's activity id and its type. The record's detail and the
     * phone's own list name a sport by these; a row of the sport lists by the server's id (sportId) and the row's
     * date, its start; a detail opened from such a row, whose record has the watch's id 0, by the server's id and its
     * day, where no record of that watch and day has that watch's id: the record so named gives its own.
     */
    private static String noteKey(String userId, JSONObject json) throws Refusal {
        String watch = json.getString("watchId");
        String date = BackendServer.need(json, "activityDate");
        String activityId = json.getString("activityId");
        String day = date.substring(0, Math.min(10, date.length()));
        List<JSONObject> records = records(userId, false);
        boolean watchKeys = false;
        for (JSONObject record : records) {
            watchKeys |= String.valueOf(record.getString("activityId")).equals(activityId) && sameDay(record, watch, day)
                    && record.getIntValue("sportType") == json.getIntValue("setType");
        }
        for (JSONObject record : records) {
            if (String.valueOf(record.getLongValue("sportId")).equals(activityId)
                    && (date.equals(record.getString("startDate")) || !watchKeys && sameDay(record, watch, day))
                    && record.getIntValue("sportType") == json.getIntValue("setType")) {
                watch = record.getString("watchId");
                date = String.valueOf(record.getString("activityDate"));
                activityId = record.getString("activityId");
                break;
            }
        }
        return watch + "|" + date.substring(0, Math.min(10, date.length())) + "|" + activityId + "|" + json.getString("setType");
    }

    private static boolean sameDay(JSONObject record, String watch, String day) {
        return String.valueOf(record.getString("watchId")).equals(watch) && String.valueOf(record.getString("activityDate")).startsWith(day);
    }
}
