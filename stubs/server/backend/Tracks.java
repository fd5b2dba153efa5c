/*
 * Stand-in for the maker's track service (part of the back end BackendServer replaces): tracks
 * published from an uploaded sport (with their markers), lists, search, hot tracks, details,
 * praise, comments, and the user's favourite folders.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class Tracks {

    /** The SportOnlineBean fields taken from the sport record a track is published from. */
    private static final String[] ACTIVITY = {"watchId", "watchModel", "activityId", "startDate", "endDate", "actTime",
            "distance", "avgSpeed", "maxSpeed", "avgFrequency", "maxFrequency", "calories", "upHeight", "downHeight",
            "maxHeight", "minHeight", "gpsData", "sportEventId"};

    private Tracks() {
    }

    static void routes() {
        BackendServer.route("locus/publish.mvc", Tracks::publish);
        BackendServer.route("locus/queryLocus.mvc", call -> {
            JSONObject json = call.json();
            String folder = json.getString("catalogId");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject track : all()) {
                boolean mine = folder == null || folder.isEmpty() || "0".equals(folder)
                        ? call.userId.equals(track.getString("userId")) : folderItems(call.userId, folder).contains(track.getString("tid"));
                if (mine && matches(json.getString("status"), track.getString("status"))
                        && matches(json.getString("setType"), track.getString("setType"))
                        && BackendServer.within(track.getString("ctime"), json.getString("startDate"), json.getString("endDate"))) {
                    found.add(track);
                }
            }
            return pageOf(call, found, json.getIntValue("pageSize"));
        });
        BackendServer.route("locus/searchLocus.mvc", call -> {
            JSONObject json = call.json();
            String name = json.getString("name");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject track : all()) {
                if ("1".equals(track.getString("status")) && matches(json.getString("setType"), track.getString("setType"))
                        && matches(json.getString("city"), track.getString("city"))
                        && (name == null || String.valueOf(track.getString("name")).contains(name))
                        && (!"1".equals(json.getString("boutique")) || track.getIntValue("boutique") == 1)) {
                    found.add(track);
                }
            }
            if (json.getIntValue("orderby") != 1) {
                found.sort(Comparator.comparing((JSONObject track) -> track.getJSONArray("praises").size()).reversed());
            }
            return pageOf(call, found, json.getIntValue("pageSize"));
        });
        BackendServer.route("locus/hotLocus.mvc", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject track : all()) {
                if ("1".equals(track.getString("status"))) {
                    found.add(track);
                }
            }
            found.sort(Comparator.comparing((JSONObject track) -> track.getJSONArray("praises").size()).reversed());
            return pageOf(call, found, call.json().getIntValue("pageSize"));
        });
        BackendServer.route("locus/detail.mvc", call -> bean(track(call, false), call.userId));
        BackendServer.route("locus/delete.mvc", call -> {
            for (String tid : ids(call.json().getString("trackIds"))) {
                JSONObject track = BackendServer.table("tracks").getJSONObject(tid);
                if (track != null && call.userId.equals(track.getString("userId"))) {
                    BackendServer.table("tracks").remove(tid);
                }
            }
            return "";
        });
        BackendServer.route("locus/praise.mvc", call -> praise(track(call, false).getJSONArray("praises"), call));
        BackendServer.route("locus/comment.mvc", call -> {
            JSONObject json = call.json();
            JSONObject comment = new JSONObject(true);
            comment.put("id", BackendServer.nextId());
            comment.put("userId", call.userId);
            comment.put("comment", BackendServer.need(json, "comment"));
            comment.put("replyUserId", json.getString("replyUserId"));
            comment.put("ctime", BackendServer.now());
            comment.put("praises", new JSONArray());
            BackendServer.array(track(call, false), "comments").add(comment);
            return "";
        });
        BackendServer.route("locus/commentDelete.mvc", call -> {
            JSONObject track = track(call, false);
            long id = call.json().getLongValue("commentId");
            boolean removed = track.getJSONArray("comments").removeIf(comment -> ((JSONObject) comment).getLongValue("id") == id
                    && (call.userId.equals(((JSONObject) comment).getString("userId")) || call.userId.equals(track.getString("userId"))));
            if (!removed) {
                throw BackendServer.missing("the comment");
            }
            return "";
        });
        BackendServer.route("locus/commentList.mvc", call -> {
            JSONObject json = call.json();
            List<JSONObject> comments = comments(track(call, false).getJSONArray("comments"), call.userId);
            JSONObject result = new JSONObject(true);
            result.put("data", BackendServer.page(comments, json.getIntValue("loadId"), json.getIntValue("pageSize"), result));
            return result;
        });
        BackendServer.route("locus/commentSum.mvc", call -> {
            JSONObject result = new JSONObject(true);
            result.put("commentCount", track(call, false).getJSONArray("comments").size());
            return result;
        });
        BackendServer.route("locus/commentPraise.mvc", call -> {
            long id = call.json().getLongValue("commentId");
            for (JSONObject track : all()) {
                for (Object comment : track.getJSONArray("comments")) {
                    if (((JSONObject) comment).getLongValue("id") == id) {
                        return praise(((JSONObject) comment).getJSONArray("praises"), call);
                    }
                }
            }
            throw BackendServer.missing("the comment");
        });
        BackendServer.route("locus/album/query.mvc", call -> folders(call.userId, false));
        BackendServer.route("locus/album/create.mvc", call -> {
            JSONObject folder = new JSONObject(true);
            folder.put("id", BackendServer.nextId());
            folder.put("name", BackendServer.need(call.json(), "name"));
            folder.put("items", new JSONArray());
            BackendServer.array(BackendServer.table("trackFolders"), call.userId).add(folder);
            return folders(call.userId, false);
        });
        BackendServer.route("locus/album/delete.mvc", call -> {
            JSONObject json = call.json();
            if (json.containsKey("trackCatalogIds")) {
                List<String> ids = ids(json.getString("trackCatalogIds"));
                BackendServer.array(BackendServer.table("trackFolders"), call.userId)
                        .removeIf(folder -> ids.contains(((JSONObject) folder).getString("id")));
                return new JSONObject();
            }
            if (!folderItems(call.userId, BackendServer.need(json, "catalogId")).removeAll(ids(json.getString("cids")))) {
                throw BackendServer.missing("the favourite");
            }
            return "";
        });
        BackendServer.route("locus/album/collection.mvc", call -> {
            JSONObject json = call.json();
            String tid = track(call, false).getString("tid");
            List<Object> items = folderItems(call.userId, BackendServer.need(json, "catalogId"));
            items.remove(tid);
            if (json.getIntValue("type") == 1) {
                items.add(tid);
            }
            return "";
        });
        BackendServer.route("locus/album/collectionMove.mvc", call -> {
            JSONObject json = call.json();
            List<Object> target = folderItems(call.userId, BackendServer.need(json, "catalogId"));
            List<String> moved = ids(json.getString("cids"));
            for (JSONObject folder : folders(call.userId, true)) {
                folder.getJSONArray("items").removeAll(moved);
            }
            target.addAll(moved);
            return "";
        });
    }

    /** Publishes (or, with a tid, changes) a track made from one of the user's uploaded sports. */
    private static Object publish(Call call) throws Refusal {
        JSONObject json = call.json();
        JSONObject track = json.getString("tid") != null ? track(call, true) : new JSONObject(true);
        JSONObject watch = json.getJSONObject("trackActivity");
        JSONObject record = null;
        for (JSONObject kept : Sports.records(call.userId, false)) {
            if (watch != null && String.valueOf(kept.getString("watchId")).equals(watch.getString("watchId"))
                    && date(kept.getString("activityDate")).equals(date(watch.getString("activityDate")))
                    && kept.getIntValue("activityId") == watch.getIntValue("activityId")) {
                record = kept;
            }
        }
        if (record == null) {
            throw BackendServer.missing("the uploaded sport of this track");
        }
        JSONObject activity = new JSONObject(true);
        for (String field : ACTIVITY) {
            activity.put(field, record.get(field));
        }
        activity.put("setType", record.getIntValue("sportType"));
        activity.put("sportScheduleIds", watch.getString("sportScheduleIds"));
        if (!track.containsKey("tid")) {
            track.put("tid", BackendServer.nextId());
            track.put("userId", call.userId);
            track.put("ctime", BackendServer.now());
            track.put("praises", new JSONArray());
            track.put("comments", new JSONArray());
        }
        for (String field : new String[]{"name", "descr", "city", "locateAddr", "thumbnail", "mapType", "status", "setType"}) {
            track.put(field, json.getString(field));
        }
        track.put("longitude", json.getDoubleValue("longitude"));
        track.put("latitude", json.getDoubleValue("latitude"));
        track.put("trackPlacemarks", json.getJSONArray("trackPlacemarks") != null ? json.getJSONArray("trackPlacemarks") : new JSONArray());
        track.put("trackActivity", activity);
        track.put("distance", record.getIntValue("distance"));
        track.put("actTime", record.getIntValue("actTime"));
        track.put("trackTime", record.getString("startDate"));
        BackendServer.table("tracks").put(track.getString("tid"), track);
        Faces.done(call.userId, "releaseTrack");
        JSONObject result = new JSONObject(true);
        result.put("score", "0");
        result.put("msg", "");
        return result;
    }

    /** All tracks, newest first. */
    private static List<JSONObject> all() {
        List<JSONObject> tracks = new ArrayList<>();
        for (String tid : BackendServer.table("tracks").keySet()) {
            tracks.add(BackendServer.table("tracks").getJSONObject(tid));
        }
        tracks.sort(Comparator.comparing((JSONObject track) -> track.getLongValue("tid")).reversed());
        return tracks;
    }

    /** The track named by tid in the body; with own, one of the caller's. */
    private static JSONObject track(Call call, boolean own) throws Refusal {
        JSONObject track = BackendServer.table("tracks").getJSONObject(BackendServer.need(call.json(), "tid"));
        if (track == null || (own && !call.userId.equals(track.getString("userId")))) {
            throw BackendServer.missing("the track");
        }
        return track;
    }

    private static boolean matches(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }

    private static JSONObject pageOf(Call call, List<JSONObject> tracks, int pageSize) throws Refusal {
        List<JSONObject> beans = new ArrayList<>();
        for (JSONObject track : tracks) {
            beans.add(bean(track, call.userId));
        }
        JSONObject result = new JSONObject(true);
        result.put("data", BackendServer.page(beans, call.json().getIntValue("loadId"), pageSize > 0 ? pageSize : 10, result));
        return result;
    }

    /** TrackReleaseBean as the given user sees it. */
    private static JSONObject bean(JSONObject track, String userId) {
        JSONObject bean = (JSONObject) track.clone();
        bean.remove("praises");
        bean.remove("comments");
        JSONObject owner = BackendServer.users().getJSONObject(track.getString("userId"));
        bean.put("userName", owner == null ? "" : owner.getString("userName"));
        bean.put("placemark", track.getJSONArray("trackPlacemarks").size());
        bean.put("praise", track.getJSONArray("praises").size());
        bean.put("isPraise", track.getJSONArray("praises").contains(userId) ? 1 : 0);
        boolean collected = false;
        for (JSONObject folder : folders(userId, true)) {
            collected |= folder.getJSONArray("items").contains(track.getString("tid"));
        }
        bean.put("isCollection", collected ? 1 : 0);
        // A track's id inside a favourites folder (cid) is its own id.
        bean.put("cid", track.getLongValue("tid"));
        return bean;
    }

    /** Praise (type 1) or take it back (other types); answers the count. */
    static JSONObject praise(JSONArray praises, Call call) throws Refusal {
        praises.remove(call.userId);
        if (call.json().getIntValue("type") == 1) {
            praises.add(call.userId);
        }
        JSONObject result = new JSONObject(true);
        result.put("count", praises.size());
        return result;
    }

    /** CommentBean list (newest first) as the given user sees it. */
    static List<JSONObject> comments(JSONArray kept, String userId) {
        List<JSONObject> comments = new ArrayList<>();
        for (int i = kept.size() - 1; i >= 0; i--) {
            JSONObject comment = (JSONObject) kept.getJSONObject(i).clone();
            JSONArray praises = comment.getJSONArray("praises");
            comment.remove("praises");
            comment.put("praise", praises.size());
            comment.put("isPraise", praises.contains(userId) ? 1 : 0);
            JSONObject author = BackendServer.users().getJSONObject(comment.getString("userId"));
            comment.put("userName", author == null ? "" : author.getString("userName"));
            comment.put("userAvatar", author == null ? "" : author.getString("userAvatar"));
            JSONObject replied = comment.getString("replyUserId") == null ? null
                    : BackendServer.users().getJSONObject(comment.getString("replyUserId"));
            comment.put("replyUserName", replied == null ? null : replied.getString("userName"));
            comments.add(comment);
        }
        return comments;
    }

    /** The user's folders; with items, the kept ones (with their track ids), else TrackFolderBeans. */
    private static List<JSONObject> folders(String userId, boolean items) {
        List<JSONObject> folders = new ArrayList<>();
        for (Object kept : BackendServer.array(BackendServer.table("trackFolders"), userId)) {
            JSONObject folder = (JSONObject) kept;
            if (items) {
                folders.add(folder);
            } else {
                JSONObject bean = new JSONObject(true);
                bean.put("id", folder.getLongValue("id"));
                bean.put("name", folder.getString("name"));
                folders.add(bean);
            }
        }
        return folders;
    }

    /** The track ids (as text) in one of the user's folders. */
    private static List<Object> folderItems(String userId, String folderId) throws Refusal {
        for (JSONObject folder : folders(userId, true)) {
            if (folder.getString("id").equals(folderId)) {
                return folder.getJSONArray("items");
            }
        }
        throw BackendServer.missing("folder " + folderId);
    }

    private static String date(String text) {
        return text == null ? "" : text.substring(0, Math.min(10, text.length()));
    }

    private static List<String> ids(String text) {
        return text == null || text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split("\\s*,\\s*"));
    }
}
