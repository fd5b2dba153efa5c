/*
 * Stand-in for the maker's training plan and questionnaire service (part of the back end
 * BackendServer replaces). The plans and questionnaires themselves are the catalogue's "plans",
 * "questionnaires" and "gtQuestionnaires"; the stand-in keeps who joined which plan, the results
 * of each training day, and the answers, and scores answers by the catalogue's option "score"s and
 * "evaluations" ({min, evaluateType, evaluateMsg, evaluateAdditionalInfo}). The training strength the
 * maker's analysis gives a user is the catalogue's "userStrengths" entry under the user's id
 * ({stregth, updateTime}): the app sends no strength of its own, it only reads it.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Plans {

    private static final long DAY = 24 * 3600 * 1000L;
    /** Names of UserTrainPlan fields and the JoinPlanReqBean / UpdatePlanReqBean fields that set them. */
    private static final String[][] PLAN_FIELDS = {{"tid", "tid"}, {"gid", "gid"}, {"start_date", "startDate"},
            {"train_reminder", "trainReminder"}, {"reminder_time", "reminderTime"},
            {"train_watch_id", "trainWatchId"}, {"train_watch_model", "trainWatchModel"}};

    private Plans() {
    }

    static void routes() {
        BackendServer.route("trainplan/queryAll.mvc", call -> BackendServer.catalogList("plans"));
        BackendServer.route("userTrainplan/join.mvc", Plans::join);
        BackendServer.route("userTrainplan/current.mvc", call -> {
            JSONObject plan = doing(call.userId);
            return plan == null ? null : answer(plan);
        });
        BackendServer.route("userTrainplan/update.mvc", call -> {
            JSONObject plan = plan(call);
            plan.put("train_reminder", call.json().get("trainReminder"));
            plan.put("reminder_time", call.json().get("reminderTime"));
            plan.put("changed", BackendServer.now());
            return answer(plan);
        });
        BackendServer.route("userTrainplan/upload.mvc", Plans::saveResults);
        BackendServer.route("userTrainplan/remedy.mvc", Plans::saveResults);
        BackendServer.route("userTrainplan/abandon.mvc", call -> {
            JSONObject plan = plan(call);
            plan.put("status", "3");
            plan.put("giveup_reason", call.json().getString("giveupReason"));
            return "";
        });
        BackendServer.route("userTrainplan/dayDetail.mvc", call -> {
            JSONObject plan = plan(call);
            List<JSONObject> days = new ArrayList<>();
            for (JSONObject day : schedules(plan)) {
                JSONObject history = new JSONObject(true);
                history.put("userId", call.userId);
                history.put("utid", plan.getString("utid"));
                history.put("trainDay", day.getString("train_day"));
                for (String field : new String[]{"type", "content", "skills", "duration", "distances", "completion"}) {
                    history.put(field, day.get(field));
                }
                history.put("trainActivityId", day.getIntValue("train_activity_id"));
                history.put("trainWatchId", day.getString("train_watch_id"));
                days.add(history);
            }
            return BackendServer.zip(days);
        });
        BackendServer.route("userTrainplan/history.mvc", call -> {
            List<JSONObject> ended = new ArrayList<>();
            JSONArray plans = plans(call.userId);
            for (int i = plans.size() - 1; i >= 0; i--) {
                if (!"1".equals(plans.getJSONObject(i).getString("status"))) {
                    ended.add(history(plans.getJSONObject(i)));
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("pageSize", 10);
            result.put("data", BackendServer.page(ended, call.json().getIntValue("loadId"), 10, result));
            return result;
        });
        BackendServer.route("qs/info/query.mvc", false, true, call -> {
            int type = call.json().getIntValue("questionnaireType");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject questionnaire : BackendServer.catalogList("questionnaires")) {
                if (type == 0 || type == 999 || questionnaire.getIntValue("questionnaireType") == type) {
                    found.add(questionnaire);
                }
            }
            return found;
        });
        BackendServer.route("qs/info/submit.mvc", false, true, call -> {
            JSONObject answers = call.json();
            int type = answers.getIntValue("questionnaireType");
            if (catalogQuestionnaire(type) == null) {
                throw BackendServer.missing("questionnaire " + type);
            }
            BackendServer.object(BackendServer.table("answers"), call.userId).put(String.valueOf(type), answers);
            return "";
        });
        BackendServer.route("qs/info/existence.mvc", false, true, call -> evaluations(call).isEmpty() ? 0 : 1);
        BackendServer.route("qs/result/query.mvc", false, true, Plans::evaluations);
        // Published per user (the app uploads no strength): the catalogue's "userStrengths" by user id.
        BackendServer.route("v2021gt/gtUserInfo/getUserStrength", call -> {
            JSONObject strength = BackendServer.object(BackendServer.catalog(), "userStrengths").getJSONObject(call.userId);
            if (strength == null) {
                throw BackendServer.missing("strength of user " + call.userId);
            }
            return strength;
        });
        BackendServer.route("v2021gt/gtQuestionnaire/get", call -> {
            int type = call.json().getIntValue("type");
            for (JSONObject questionnaire : BackendServer.catalogList("gtQuestionnaires")) {
                if (questionnaire.getIntValue("type") == type) {
                    return questionnaire;
                }
            }
            throw BackendServer.missing("questionnaire " + type);
        });
        BackendServer.route("v2021gt/gtQuestionnaire/submit", call -> {
            JSONArray given;
            try {
                given = JSON.parseArray(call.body());
            } catch (RuntimeException e) {
                throw new Refusal(1000, "the body is not a list of questionnaires");
            }
            JSONObject kept = BackendServer.object(BackendServer.table("gtAnswers"), call.userId);
            for (int i = 0; i < given.size(); i++) {
                kept.put(given.getJSONObject(i).getString("type"), given.getJSONObject(i));
            }
            return "";
        });
    }

    // ---------------------------------------------------------------- plans

    private static JSONArray plans(String userId) {
        return BackendServer.array(BackendServer.table("plans"), userId);
    }

    private static JSONObject doing(String userId) {
        for (Object plan : plans(userId)) {
            if ("1".equals(((JSONObject) plan).getString("status"))) {
                return (JSONObject) plan;
            }
        }
        return null;
    }

    /** The user's plan named by utid in the body. */
    private static JSONObject plan(Call call) throws Refusal {
        String utid = BackendServer.need(call.json(), "utid");
        for (Object plan : plans(call.userId)) {
            if (utid.equals(((JSONObject) plan).getString("utid"))) {
                return (JSONObject) plan;
            }
        }
        throw BackendServer.missing("plan " + utid);
    }

    private static List<JSONObject> schedules(JSONObject plan) {
        return BackendServer.array(plan, "schedules").toJavaList(JSONObject.class);
    }

    private static JSONObject catalogPlan(int tid) throws Refusal {
        for (JSONObject plan : BackendServer.catalogList("plans")) {
            if (plan.getIntValue("tid") == tid) {
                return plan;
            }
        }
        throw BackendServer.missing("plan " + tid);
    }

    private static JSONObject catalogGrade(int tid, int gid) throws Refusal {
        JSONArray grades = catalogPlan(tid).getJSONArray("trainPlanGrades");
        for (int i = 0; grades != null && i < grades.size(); i++) {
            if (grades.getJSONObject(i).getIntValue("gid") == gid) {
                return grades.getJSONObject(i);
            }
        }
        throw BackendServer.missing("grade " + gid + " of plan " + tid);
    }

    /** Starts a grade of a catalogue plan: its i-th schedule is the training of start day + i. Ends a plan still going. */
    private static Object join(Call call) throws Refusal {
        JSONObject json = call.json();
        JSONObject grade = catalogGrade(json.getIntValue("tid"), json.getIntValue("gid"));
        String start = BackendServer.need(json, "startDate").substring(0, 10);
        JSONObject old = doing(call.userId);
        if (old != null) {
            old.put("status", "3");
            old.put("giveup_reason", "another plan was joined");
        }
        JSONObject plan = new JSONObject(true);
        // The app names its plan (JoinPlanReqBean.utid) and asks for it by that name later.
        String utid = json.getString("utid");
        plan.put("utid", utid == null || utid.isEmpty() ? String.valueOf(BackendServer.nextId()) : utid);
        plan.put("user_id", call.userId);
        for (String[] field : PLAN_FIELDS) {
            plan.put(field[0], json.get(field[1]));
        }
        plan.put("start_date", start);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JSONArray given = grade.getJSONArray("trainPlanGradeSchedules");
        JSONArray days = BackendServer.array(plan, "schedules");
        for (int i = 0; given != null && i < given.size(); i++) {
            JSONObject day = (JSONObject) given.getJSONObject(i).clone();
            day.put("utid", plan.getString("utid"));
            day.put("user_id", call.userId);
            day.put("train_day", format.format(new Date(BackendServer.millis(start) + i * DAY + DAY / 2)));
            days.add(day);
        }
        long weeks = Math.max(1, grade.getIntValue("weeks"));
        plan.put("end_date", format.format(new Date(BackendServer.millis(start) + Math.max(days.size(), weeks * 7) * DAY - DAY / 2)));
        plan.put("status", "1");
        tally(plan);
        plans(call.userId).add(plan);
        return answer(plan);
    }

    /** Keeps the results of training days (TrainResultTO, by trainDay) and the plan's status. */
    private static Object saveResults(Call call) throws Refusal {
        JSONObject json = call.json();
        JSONObject plan = plan(call);
        JSONArray given = json.getJSONArray("userTrainPlanGradeSchedules");
        for (int i = 0; given != null && i < given.size(); i++) {
            JSONObject result = given.getJSONObject(i);
            for (Object day : BackendServer.array(plan, "schedules")) {
                JSONObject schedule = (JSONObject) day;
                if (schedule.getString("train_day").equals(result.getString("trainDay"))) {
                    schedule.put("train_watch_id", result.getString("trainWatchId"));
                    schedule.put("train_watch_model", result.getString("trainWatchModel"));
                    schedule.put("train_activity_id", result.getIntValue("trainActivityId"));
                    schedule.put("train_duration", result.getIntValue("trainDuration"));
                    schedule.put("train_distances", result.getIntValue("trainDistances"));
                    schedule.put("train_calories", result.getIntValue("trainCalories"));
                    schedule.put("train_time", result.getString("trainTime"));
                    schedule.put("completion", result.getIntValue("completion"));
                }
            }
        }
        if (json.getString("status") != null && !json.getString("status").isEmpty()) {
            plan.put("status", json.getString("status"));
            plan.put("giveup_reason", json.getString("giveupReason"));
        }
        tally(plan);
        return "";
    }

    /** Totals of the plan from its days: time, distance, calories, last training, share of days done. */
    private static void tally(JSONObject plan) {
        long duration = 0;
        long distance = 0;
        long calories = 0;
        int done = 0;
        String last = null;
        List<JSONObject> days = schedules(plan);
        for (JSONObject day : days) {
            duration += day.getIntValue("train_duration");
            distance += day.getIntValue("train_distances");
            calories += day.getIntValue("train_calories");
            if (day.getIntValue("completion") > 0) {
                done++;
                last = day.getString("train_time");
            }
        }
        plan.put("train_duration", duration);
        plan.put("train_distances", distance);
        plan.put("train_calories", calories);
        plan.put("train_time", last);
        plan.put("schedule", days.isEmpty() ? 0f : (float) done / days.size());
        plan.put("completion", days.isEmpty() ? 0 : done * 100 / days.size());
    }

    /** UserPlanTO: the plan, its catalogue plan (without grades) and its days. */
    private static JSONObject answer(JSONObject plan) throws Refusal {
        JSONObject answer = (JSONObject) plan.clone();
        answer.remove("schedules");
        JSONObject trainPlan = (JSONObject) catalogPlan(plan.getIntValue("tid")).clone();
        trainPlan.remove("trainPlanGrades");
        answer.put("trainPlan", trainPlan);
        answer.put("userTrainPlanGradeSchedules", plan.getJSONArray("schedules"));
        return answer;
    }

    /** PlanHistoryBean of an ended plan. */
    private static JSONObject history(JSONObject plan) throws Refusal {
        JSONObject history = new JSONObject(true);
        history.put("utid", plan.getString("utid"));
        history.put("userId", plan.getString("user_id"));
        for (String[] field : PLAN_FIELDS) {
            history.put(field[1], plan.get(field[0]));
        }
        history.put("endDate", plan.getString("end_date"));
        history.put("trainDuration", plan.getLongValue("train_duration"));
        history.put("trainDistances", plan.getLongValue("train_distances"));
        history.put("trainCalories", plan.getLongValue("train_calories"));
        history.put("trainTime", plan.getString("train_time"));
        history.put("schedule", plan.getString("schedule"));
        history.put("completion", plan.getIntValue("completion"));
        history.put("status", plan.getIntValue("status"));
        history.put("giveupReason", plan.getString("giveup_reason"));
        JSONObject trainPlan = (JSONObject) catalogPlan(plan.getIntValue("tid")).clone();
        trainPlan.remove("trainPlanGrades");
        history.put("trainPlan", trainPlan);
        JSONObject grade = (JSONObject) catalogGrade(plan.getIntValue("tid"), plan.getIntValue("gid")).clone();
        grade.remove("trainPlanGradeSchedules");
        history.put("trainPlanGrade", grade);
        return history;
    }

    // ---------------------------------------------------------------- questionnaires

    private static JSONObject catalogQuestionnaire(int type) {
        for (JSONObject questionnaire : BackendServer.catalogList("questionnaires")) {
            if (questionnaire.getIntValue("questionnaireType") == type) {
                return questionnaire;
            }
        }
        return null;
    }

    /** QuestionnaireResultBean of each answered questionnaire of the asked type (0 or 999: all). */
    private static List<JSONObject> evaluations(Call call) throws Refusal {
        int type = call.json().getIntValue("questionnaireType");
        JSONObject answered = BackendServer.object(BackendServer.table("answers"), call.userId);
        List<JSONObject> results = new ArrayList<>();
        for (String key : answered.keySet()) {
            JSONObject questionnaire = catalogQuestionnaire(Integer.parseInt(key));
            if (questionnaire != null && (type == 0 || type == 999 || type == Integer.parseInt(key))) {
                results.add(evaluate(questionnaire, answered.getJSONObject(key)));
            }
        }
        return results;
    }

    /** Adds the catalogue scores of the chosen options and takes the highest evaluation reached. */
    private static JSONObject evaluate(JSONObject questionnaire, JSONObject answers) {
        int score = 0;
        JSONArray questions = answers.getJSONArray("questionnaireList");
        for (int i = 0; questions != null && i < questions.size(); i++) {
            JSONObject question = questions.getJSONObject(i);
            String codes = "," + question.getString("answerCode") + ",";
            JSONArray options = question.getJSONArray("optionList");
            for (int j = 0; options != null && j < options.size(); j++) {
                JSONObject option = options.getJSONObject(j);
                if (option.getIntValue("selector") == 1 || codes.contains("," + option.getString("code") + ",")) {
                    score += catalogScore(questionnaire, question.getIntValue("g_id"), option.getString("code"));
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("questionnaireType", questionnaire.getIntValue("questionnaireType"));
        result.put("evaluateScore", score);
        JSONObject reached = null;
        JSONArray evaluations = questionnaire.getJSONArray("evaluations");
        for (int i = 0; evaluations != null && i < evaluations.size(); i++) {
            JSONObject evaluation = evaluations.getJSONObject(i);
            if (score >= evaluation.getIntValue("min") && (reached == null || evaluation.getIntValue("min") > reached.getIntValue("min"))) {
                reached = evaluation;
            }
        }
        if (reached != null) {
            result.put("evaluateType", reached.getIntValue("evaluateType"));
            result.put("evaluateMsg", reached.getString("evaluateMsg"));
            result.put("evaluateAdditionalInfo", reached.getString("evaluateAdditionalInfo"));
        }
        return result;
    }

    private static int catalogScore(JSONObject questionnaire, int question, String code) {
        JSONArray questions = questionnaire.getJSONArray("questionnaireList");
        for (int i = 0; questions != null && i < questions.size(); i++) {
            if (questions.getJSONObject(i).getIntValue("g_id") == question) {
                JSONArray options = questions.getJSONObject(i).getJSONArray("optionList");
                for (int j = 0; options != null && j < options.size(); j++) {
                    if (String.valueOf(code).equals(options.getJSONObject(j).getString("code"))) {
                        return options.getJSONObject(j).getIntValue("score");
                    }
                }
            }
        }
        return 0;
    }
}
