/*
 * Stand-in for the maker's watch face and bonus point services (part of the back end
 * BackendServer replaces). The faces and their types are the catalogue's "faces" ({wid, name,
 * imgUrl, file, model, version, createTime, typeId, free, costScore, descr, logo, supportVersion,
 * auto}) and "faceTypes"; the bonus tasks are its "bonusTasks" ({taskId, taskName, taskReward,
 * taskinfo, url, action}). The stand-in keeps downloads, praise and comments of faces, which
 * tasks each user has done (an action such as "releaseTrack" or "share") and claimed, each user's
 * points, and the faces bought with points.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Faces {

    private static final int DONE = 1;
    private static final int CLAIMED = 2;
    private static final int TO_DO = 3;

    private Faces() {
    }

    static void routes() {
        BackendServer.route("contact/dial/searchWatchDialType", call -> BackendServer.catalogList("faceTypes"));
        BackendServer.route("contact/dial/queryWatchDial.mvc", call -> {
            JSONObject json = call.json();
            String type = json.getString("typeId");
            String model = json.getString("watchModel");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject face : BackendServer.catalogList("faces")) {
                if ((type == null || type.isEmpty() || type.equals(face.getString("typeId")))
                        && (model == null || model.isEmpty() || model.equals(face.getString("model")))) {
                    found.add(bean(call, face));
                }
            }
            String order = new String[]{"createTime", "createTime", "downloadCount", "praiseCount", "commentCount"}
                    [Math.max(0, Math.min(4, json.getIntValue("orderby")))];
            found.sort(Comparator.comparing((JSONObject face) -> String.format("%20s", face.getString(order))).reversed());
            JSONObject result = new JSONObject(true);
            result.put("data", BackendServer.page(found, json.getIntValue("loadId"), json.getIntValue("pageSize"), result));
            return result;
        });
        BackendServer.route("contact/dial/details.mvc", call -> {
            JSONObject face = face(call);
            JSONObject bean = bean(call, face);
            JSONObject detail = new JSONObject(true);
            detail.put("name", face.getString("name"));
            detail.put("descr", face.getString("descr"));
            detail.put("logo", face.getString("logo"));
            detail.put("supportVersion", face.getString("supportVersion"));
            detail.put("watchModel", face.getString("model"));
            detail.put("userId", call.userId);
            detail.put("download", bean.getIntValue("downloadCount"));
            detail.put("praise", bean.getIntValue("praiseCount"));
            detail.put("isPraise", bean.getIntValue("isPraise"));
            return detail;
        });
        BackendServer.route("contact/dial/autots.mvc", call -> {
            JSONObject chosen = null;
            for (JSONObject face : BackendServer.catalogList("faces")) {
                if (face.getIntValue("auto") == 1 && (chosen == null || face.getIntValue("wid") > chosen.getIntValue("wid"))) {
                    chosen = face;
                }
            }
            if (chosen == null) {
                throw BackendServer.missing("an automatic watch face");
            }
            return bean(call, chosen);
        });
        BackendServer.route("contact/dial/givealike.mvc", call -> Tracks.praise(BackendServer.array(stats(face(call)), "praises"), call));
        BackendServer.route("contact/dial/download.mvc", call -> {
            JSONObject face = face(call);
            if (face.getIntValue("free") != 1 && !orders(call.userId).contains(face.getString("wid"))) {
                throw new Refusal(1000, "this watch face has to be bought with points first");
            }
            JSONObject stats = stats(face);
            stats.put("downloads", stats.getIntValue("downloads") + 1);
            JSONObject result = new JSONObject(true);
            result.put("count", stats.getIntValue("downloads"));
            return result;
        });
        BackendServer.route("contact/dial/addComment.mvc", call -> {
            JSONObject comment = new JSONObject(true);
            comment.put("id", BackendServer.nextId());
            comment.put("userId", call.userId);
            comment.put("comment", BackendServer.need(call.json(), "comment"));
            comment.put("replyUserId", call.json().getString("replyUserId"));
            comment.put("ctime", BackendServer.now());
            comment.put("praises", new JSONArray());
            BackendServer.array(stats(face(call)), "comments").add(comment);
            return "";
        });
        BackendServer.route("contact/dial/commentDelete.mvc", call -> {
            long id = call.json().getLongValue("commentId");
            if (!BackendServer.array(stats(face(call)), "comments").removeIf(comment -> ((JSONObject) comment).getLongValue("id") == id
                    && call.userId.equals(((JSONObject) comment).getString("userId")))) {
                throw BackendServer.missing("the comment");
            }
            return "";
        });
        BackendServer.route("contact/dial/commentList.mvc", call -> {
            List<JSONObject> comments = Tracks.comments(BackendServer.array(stats(face(call)), "comments"), call.userId);
            JSONObject result = new JSONObject(true);
            result.put("data", BackendServer.page(comments, call.json().getIntValue("loadId"), 10, result));
            return result;
        });
        BackendServer.route("contact/dial/commentCount.mvc", call -> {
            JSONObject result = new JSONObject(true);
            result.put("commentCount", BackendServer.array(stats(face(call)), "comments").size());
            return result;
        });
        BackendServer.route("contact/dial/commentPraise.mvc", call -> {
            long id = call.json().getLongValue("commentId");
            for (String wid : BackendServer.table("faceStats").keySet()) {
                for (Object comment : BackendServer.array(BackendServer.table("faceStats").getJSONObject(wid), "comments")) {
                    if (((JSONObject) comment).getLongValue("id") == id) {
                        return Tracks.praise(((JSONObject) comment).getJSONArray("praises"), call);
                    }
                }
            }
            throw BackendServer.missing("the comment");
        });
        BackendServer.route("score/myScoreTask.mvc", call -> {
            List<JSONObject> tasks = new ArrayList<>();
            for (JSONObject task : BackendServer.catalogList("bonusTasks")) {
                JSONObject bean = (JSONObject) task.clone();
                bean.remove("action");
                bean.put("statusMsg", status(call.userId, task.getString("taskId")));
                tasks.add(bean);
            }
            return tasks;
        });
        BackendServer.route("score/obtainTaskScore.mvc", call -> {
            JSONObject task = task(BackendServer.need(call.json(), "taskId"));
            if (status(call.userId, task.getString("taskId")) != DONE) {
                throw new Refusal(1000, "the task is not done or its points were already received");
            }
            claim(call.userId, task);
            JSONObject result = integral(call.userId);
            result.put("taskId", task.getString("taskId"));
            result.put("statusMsg", CLAIMED);
            result.put("resultMsg", "");
            return result;
        });
        BackendServer.route("score/obtainTaskScoreForShare.mvc", call -> {
            done(call.userId, "share");
            int score = 0;
            for (JSONObject task : BackendServer.catalogList("bonusTasks")) {
                if ("share".equals(task.getString("action")) && status(call.userId, task.getString("taskId")) == DONE) {
                    score += claim(call.userId, task);
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("score", String.valueOf(score));
            result.put("msg", "");
            return result;
        });
        BackendServer.route("score/scoreSummarizing.mvc", call -> integral(call.userId));
        BackendServer.route("score/integralExistFlag.mvc", call -> {
            int flag = 0;
            for (JSONObject task : BackendServer.catalogList("bonusTasks")) {
                flag |= status(call.userId, task.getString("taskId")) == DONE ? 1 : 0;
            }
            JSONObject result = new JSONObject(true);
            result.put("receiveFlag", flag);
            result.put("userScore", integral(call.userId).getIntValue("userScore"));
            return result;
        });
        BackendServer.route("score/userScoreRecordList.mvc", call -> {
            JSONArray ledger = BackendServer.array(bonus(call.userId), "ledger");
            List<Object> newest = new ArrayList<>(ledger);
            java.util.Collections.reverse(newest);
            JSONObject result = new JSONObject(true);
            result.put("pageSize", call.json().getIntValue("pageSize"));
            result.put("data", BackendServer.page(newest, call.json().getIntValue("loadId"), call.json().getIntValue("pageSize"), result));
            return result;
        });
        BackendServer.route("score/scoreLeaderboardInfo.mvc", call -> {
            List<JSONObject> ranking = new ArrayList<>();
            for (String userId : BackendServer.table("bonus").keySet()) {
                JSONObject entry = integral(userId);
                entry.put("userId", userId);
                JSONObject user = BackendServer.users().getJSONObject(userId);
                entry.put("userName", user == null ? "" : user.getString("userName"));
                ranking.add(entry);
            }
            ranking.sort(Comparator.comparing((JSONObject entry) -> entry.getIntValue("userScore")).reversed());
            JSONObject result = integral(call.userId);
            for (int i = 0; i < ranking.size(); i++) {
                ranking.get(i).put("rank", i + 1);
                if (call.userId.equals(ranking.get(i).getString("userId"))) {
                    result.put("rank", i + 1);
                }
            }
            result.put("IntergralRankingInfo", ranking);
            return result;
        });
        BackendServer.route("order/downloadDial.mvc", call -> {
            JSONObject face = face(call);
            JSONObject info = new JSONObject(true);
            info.put("goodsScore", face.getIntValue("costScore"));
            info.put("integral", integral(call.userId).getIntValue("userScore"));
            info.put("orderExist", orders(call.userId).contains(face.getString("wid")) ? 1 : 0);
            return info;
        });
        BackendServer.route("order/orderExpenses.mvc", call -> {
            JSONObject face = face(call);
            if (orders(call.userId).contains(face.getString("wid"))) {
                return "";
            }
            int cost = face.getIntValue("costScore");
            if (integral(call.userId).getIntValue("userScore") < cost) {
                throw new Refusal(1000, "not enough points");
            }
            JSONObject bonus = bonus(call.userId);
            bonus.put("used", bonus.getIntValue("used") + cost);
            ledger(bonus, "watch face " + face.getString("name"), cost, 2);
            orders(call.userId).add(face.getString("wid"));
            return "";
        });
    }

    /** Marks the catalogue tasks of an action done for the user, so their points can be received. */
    static void done(String userId, String action) {
        JSONObject tasks = BackendServer.object(bonus(userId), "tasks");
        for (JSONObject task : BackendServer.catalogList("bonusTasks")) {
            if (action.equals(task.getString("action")) && !tasks.containsKey(task.getString("taskId"))) {
                tasks.put(task.getString("taskId"), DONE);
            }
        }
    }

    private static JSONObject face(Call call) throws Refusal {
        String wid = BackendServer.need(call.json(), "wid");
        for (JSONObject face : BackendServer.catalogList("faces")) {
            if (wid.equals(face.getString("wid"))) {
                return face;
            }
        }
        throw BackendServer.missing("watch face " + wid);
    }

    private static JSONObject stats(JSONObject face) {
        return BackendServer.object(BackendServer.table("faceStats"), face.getString("wid"));
    }

    /** WatchFaceBean as the caller sees it. */
    private static JSONObject bean(Call call, JSONObject face) {
        JSONObject stats = stats(face);
        JSONObject bean = new JSONObject(true);
        for (String field : new String[]{"wid", "name", "imgUrl", "model", "version", "createTime", "free", "costScore"}) {
            bean.put(field, face.get(field));
        }
        bean.put("downloadUrl", face.getString("file") == null ? face.getString("downloadUrl") : call.base() + "files/" + face.getString("file"));
        bean.put("praiseCount", BackendServer.array(stats, "praises").size());
        bean.put("downloadCount", stats.getIntValue("downloads"));
        bean.put("commentCount", BackendServer.array(stats, "comments").size());
        bean.put("isPraise", BackendServer.array(stats, "praises").contains(call.userId) ? 1 : 0);
        return bean;
    }

    private static JSONObject bonus(String userId) {
        return BackendServer.object(BackendServer.table("bonus"), userId);
    }

    private static JSONArray orders(String userId) {
        return BackendServer.array(bonus(userId), "orders");
    }

    private static JSONObject task(String taskId) throws Refusal {
        for (JSONObject task : BackendServer.catalogList("bonusTasks")) {
            if (taskId.equals(task.getString("taskId"))) {
                return task;
            }
        }
        throw BackendServer.missing("task " + taskId);
    }

    private static int status(String userId, String taskId) {
        Integer status = BackendServer.object(bonus(userId), "tasks").getInteger(taskId);
        return status == null ? TO_DO : status;
    }

    /** Gives the task's points; answers them. */
    private static int claim(String userId, JSONObject task) {
        JSONObject bonus = bonus(userId);
        BackendServer.object(bonus, "tasks").put(task.getString("taskId"), CLAIMED);
        int reward = task.getIntValue("taskReward");
        bonus.put("got", bonus.getIntValue("got") + reward);
        ledger(bonus, task.getString("taskName"), reward, 1);
        return reward;
    }

    private static void ledger(JSONObject bonus, String remark, int score, int type) {
        JSONObject entry = new JSONObject(true);
        entry.put("ctime", BackendServer.now());
        entry.put("remark", remark);
        entry.put("score", score);
        entry.put("scoreType", type);
        BackendServer.array(bonus, "ledger").add(entry);
    }

    /** BonusIntegral of a user. */
    private static JSONObject integral(String userId) {
        JSONObject bonus = bonus(userId);
        JSONObject integral = new JSONObject(true);
        integral.put("accumulativeGetscore", bonus.getIntValue("got"));
        integral.put("accumulativeUsedscore", bonus.getIntValue("used"));
        integral.put("userScore", bonus.getIntValue("got") - bonus.getIntValue("used"));
        return integral;
    }
}
