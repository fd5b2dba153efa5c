/*
 * Stand-in for the maker's published content and file services (part of the back end
 * BackendServer replaces): app and watch versions (catalogue "versions", files for their
 * downloads), cities and weather (catalogue "cities" and "weather"), the global, launch and watch
 * configuration (catalogue "config", "launch", "watchConfig"), the offline ephemeris (catalogue
 * "ephemeris": {type, vid, file}), the online ephemeris host (files ephemeris/online.ubx and, on a
 * plain socket at port 2621 or backend.ephemerisPort, ephemeris/online-bds.ubx), share pages,
 * crash logs and the sensor file uploads; and the fitness reports the maker's analysis made of a
 * user's training (catalogue "fitnessReports": AiFitnessReportBean with userId, token, createTime,
 * the scores, and the benefit scores yynlScore, tjjwynlScore, lsyxtwynlScore, efficiencyScore),
 * a user's report by token or the latest, and the benefit charts summed over a time range.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Raw;
import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Content {

    /** The AiBenefitBean charts, each drawn from the report score of the same name. */
    private static final String[] BENEFITS = {"yynlScore", "tjjwynlScore", "lsyxtwynlScore", "finishPartScore",
            "benefitScore", "readyPartScore", "riskScore", "physicalLoad", "efficiencyScore"};
    private static ServerSocket socket;

    private Content() {
    }

    static void routes() {
        BackendServer.route("vsion/query.mvc", true, false, call -> {
            JSONObject result = new JSONObject(true);
            for (String key : call.json().keySet()) {
                JSONObject asked = call.json().getJSONObject(key);
                result.put(key, newest(call, asked.getString("packageName"), asked.getString("versionName")));
            }
            return result;
        });
        BackendServer.route("vsion/history.mvc", call -> {
            JSONObject json = call.json();
            List<JSONObject> found = versions(call, json.getString("packageName"));
            JSONObject history = new JSONObject(true);
            history.put("pageSize", json.getIntValue("pageSize"));
            history.put("data", BackendServer.page(found, json.getIntValue("loadId"), json.getIntValue("pageSize"), history));
            return BackendServer.zip(history);
        });
        BackendServer.route("weather/new/placeQuery.mvc", call -> {
            JSONObject json = call.json();
            String text = BackendServer.need(json, "location").toLowerCase();
            boolean chinese = json.getString("lang") == null || json.getString("lang").startsWith("zh");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject city : BackendServer.catalogList("cities")) {
                if (text.equals(city.getString("id")) || String.valueOf(city.getString("citycn")).toLowerCase().contains(text)
                        || String.valueOf(city.getString("cityen")).toLowerCase().contains(text)) {
                    JSONObject bean = new JSONObject(true);
                    bean.put("id", city.getString("id"));
                    bean.put("name", chinese ? city.getString("citycn") : city.getString("cityen"));
                    found.add(bean);
                }
            }
            return found;
        });
        BackendServer.route("weather/new/query.mvc", call -> {
            String city = BackendServer.need(call.json(), "location");
            JSONObject weather = BackendServer.object(BackendServer.catalog(), "weather").getJSONObject(city);
            if (weather == null) {
                throw BackendServer.missing("weather of " + city);
            }
            return weather;
        });
        BackendServer.route("weather/allcitydata.mvc", call -> {
            List<JSONObject> all = new ArrayList<>();
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject city : BackendServer.catalogList("cities")) {
                JSONObject bean = (JSONObject) city.clone();
                bean.put("areaid", city.getString("id"));
                bean.put("cityid", all.size() + 1);
                all.add(bean);
                if (city.getIntValue("hot") == 1) {
                    hot.add(bean);
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("weatherCityListHot", hot);
            result.put("weatherCityList", all);
            return result;
        });
        BackendServer.route("area/nowCity.mvc", call -> {
            Map<String, JSONObject> provinces = new LinkedHashMap<>();
            for (JSONObject city : BackendServer.catalogList("cities")) {
                JSONObject province = provinces.computeIfAbsent(String.valueOf(city.getString("provcn")), name -> {
                    JSONObject bean = new JSONObject(true);
                    bean.put("provcn", name);
                    bean.put("citys", new JSONArray());
                    return bean;
                });
                JSONObject bean = new JSONObject(true);
                bean.put("citycn", city.getString("citycn"));
                bean.put("gdcityname", city.getString("gdcityname"));
                province.getJSONArray("citys").add(bean);
            }
            return new ArrayList<>(provinces.values());
        });
        BackendServer.route("config/overallConfig.mvc", true, false, call -> {
            String key = call.json().getString("key");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject config : BackendServer.catalogList("config")) {
                if (key == null || key.isEmpty() || key.equals(config.getString("key"))) {
                    found.add(config);
                }
            }
            return found;
        });
        BackendServer.route("advertising/query.mvc", true, false, call -> entry("launch", call.json().getString("adType")));
        BackendServer.route("configuration/queryWatch.mvc", true, false, call -> entry("watchConfig", call.json().getString("watchModel")));
        BackendServer.route("ephemeris/select.mvc", true, false, call -> {
            JSONObject json = call.json();
            JSONObject newest = null;
            for (JSONObject ephemeris : BackendServer.catalogList("ephemeris")) {
                if (ephemeris.getIntValue("type") == json.getIntValue("type")
                        && (newest == null || ephemeris.getString("vid").compareTo(newest.getString("vid")) > 0)) {
                    newest = ephemeris;
                }
            }
            JSONObject answer = new JSONObject(true);
            byte[] file = newest == null ? null : BackendServer.file(newest.getString("file"));
            boolean isNew = file != null && !newest.getString("vid").equals(json.getString("vid"));
            answer.put("vid", newest == null ? "" : newest.getString("vid"));
            answer.put("downloadUrl", isNew ? call.base() + "files/" + newest.getString("file") : "");
            answer.put("crc", isNew ? String.valueOf(BackendServer.crc(file)) : "");
            return answer;
        });
        BackendServer.route("ephemeris/GetOnlineData.ashx", true, false, call -> {
            byte[] file = BackendServer.file("ephemeris/online.ubx");
            if (file == null) {
                throw new Refusal(404, "no online ephemeris is held");
            }
            return new Raw(file, "application/octet-stream");
        });
        BackendServer.route("share/get", call -> {
            String id = String.valueOf(BackendServer.nextId());
            BackendServer.table("shares").put(id, BackendServer.need(call.json(), "imgUrl"));
            return "share/view/" + id;
        });
        BackendServer.route("share/view/", true, false, call -> {
            String image = BackendServer.table("shares").getString(call.path.substring("share/view/".length()));
            if (image == null) {
                throw new Refusal(404, "no such share");
            }
            String html = "<!DOCTYPE html><html><body><img style=\"width:100%\" src=\""
                    + image.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"></body></html>";
            return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        });
        BackendServer.route("error/uploadCrumbleLogs.mvc", call -> {
            BackendServer.array(BackendServer.table("logs"), "crashes").add(call.json());
            return "";
        });
        BackendServer.route("fileHandle/upload/file.mvc", true, false, Content::upload);
        BackendServer.route("fileHandle/upload/file/info.mvc", call -> {
            BackendServer.array(BackendServer.table("sensorReports"), call.userId).add(call.json());
            return "";
        });
        BackendServer.route("fitness/query", false, true, call -> {
            String token = call.json().getString("token");
            List<JSONObject> reports = reports(call.userId, null, null);
            for (JSONObject report : reports) {
                if (String.valueOf(report.getString("token")).equals(token)) {
                    return report;
                }
            }
            if (token != null && !token.isEmpty()) {
                throw BackendServer.missing("fitness report " + token);
            }
            return reports.isEmpty() ? null : reports.get(reports.size() - 1);
        });
        BackendServer.route("fitness/benefit", false, true, call -> {
            List<JSONObject> reports = reports(call.userId, call.json().getString("startTime"), call.json().getString("endTime"));
            JSONObject benefit = new JSONObject(true);
            for (String name : BENEFITS) {
                List<String> scores = new ArrayList<>();
                float max = 0;
                float min = 0;
                float sum = 0;
                for (JSONObject report : reports) {
                    if (report.get(name) != null) {
                        float score = report.getFloatValue(name);
                        max = scores.isEmpty() ? score : Math.max(max, score);
                        min = scores.isEmpty() ? score : Math.min(min, score);
                        sum += score;
                        scores.add(report.getString(name) + "&" + seconds(report.getString("createTime")));
                    }
                }
                if (!scores.isEmpty()) {
                    JSONObject chart = new JSONObject(true);
                    chart.put("maxScore", Math.round(max));
                    chart.put("minScore", Math.round(min));
                    chart.put("avgScore", Math.round(sum / scores.size()));
                    chart.put("scores", scores);
                    benefit.put(name, chart);
                }
            }
            return benefit;
        });
    }

    // ---------------------------------------------------------------- fitness reports

    /** The user's catalogue fitness reports made in [start, end] (a missing bound is open), oldest first. */
    private static List<JSONObject> reports(String userId, String start, String end) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject report : BackendServer.catalogList("fitnessReports")) {
            if (String.valueOf(userId).equals(report.getString("userId")) && BackendServer.within(report.getString("createTime"), start, end)) {
                found.add(report);
            }
        }
        found.sort(Comparator.comparing((JSONObject report) -> report.getString("createTime")));
        return found;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in seconds, as the benefit scores carry it. */
    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject entry(String section, String key) throws Refusal {
        JSONObject entry = BackendServer.object(BackendServer.catalog(), section).getJSONObject(String.valueOf(key));
        if (entry == null) {
            throw BackendServer.missing(section + " " + key);
        }
        return entry;
    }

    // ---------------------------------------------------------------- versions

    /** The catalogue versions of a package, newest first, with the address and CRC32 of their file. */
    private static List<JSONObject> versions(Call call, String packageName) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject version : BackendServer.catalogList("versions")) {
            if (String.valueOf(packageName).equals(version.getString("packageName"))) {
                JSONObject bean = (JSONObject) version.clone();
                byte[] file = version.getString("file") == null ? null : BackendServer.file(version.getString("file"));
                if (file != null) {
                    bean.put("downloadUrl", call.base() + "files/" + version.getString("file"));
                    bean.put("crc", BackendServer.crc(file));
                }
                found.add(bean);
            }
        }
        found.sort(Comparator.comparing((JSONObject version) -> version.getString("versionName"), Content::compare).reversed());
        return found;
    }

    /** The newest version of a package, newVersion telling whether it is newer than the one asked about. */
    private static JSONObject newest(Call call, String packageName, String versionName) {
        List<JSONObject> found = versions(call, packageName);
        JSONObject newest;
        if (found.isEmpty()) {
            newest = new JSONObject(true);
            newest.put("packageName", packageName);
            newest.put("versionName", versionName);
        } else {
            newest = found.get(0);
        }
        newest.put("newVersion", compare(newest.getString("versionName"), versionName) > 0);
        return newest;
    }

    /** Compares version names number by number ("1.10.2" after "1.9"). */
    static int compare(String a, String b) {
        String[] left = String.valueOf(a).split("[^0-9]+");
        String[] right = String.valueOf(b).split("[^0-9]+");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long x = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long y = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- uploads

    /** A multipart/form-data upload of one file (ClientUploadUtils); answers its address and name. */
    private static Object upload(Call call) throws Refusal {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        String text = new String(call.bytes, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"");
        if (at < 0 || nameAt < 0) {
            throw new Refusal(1000, "no file in the upload");
        }
        String name = text.substring(nameAt + 10, text.indexOf('"', nameAt + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
        int start = text.indexOf("\r\n\r\n", nameAt) + 4;
        int end = text.indexOf("\r\n--" + type.substring(at + 9).replace("\"", ""), start);
        if (start < 4 || end < 0) {
            throw new Refusal(1000, "the upload is cut short");
        }
        String kept = "uploads/" + BackendServer.nextId() + "-" + name;
        BackendServer.table("files").put(kept, java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(call.bytes, start, end)));
        JSONObject answer = new JSONObject(true);
        answer.put("url", call.base() + "files/" + kept);
        answer.put("name", name);
        return answer;
    }

    // ---------------------------------------------------------------- BeiDou ephemeris socket

    /**
     * The BeiDou ephemeris host answers a request line with the ephemeris bytes and closes; with no
     * file held it resets the connection, which the app takes as a failed download.
     */
    static void startSocket() {
        try {
            int port = Integer.parseInt(System.getProperty("backend.ephemerisPort", "2621"));
            socket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        } catch (IOException | NumberFormatException e) {
            System.out.println("backend: no ephemeris socket: " + e.getMessage());
            return;
        }
        final ServerSocket listening = socket;
        Thread thread = new Thread(() -> {
            while (!listening.isClosed()) {
                try (Socket client = listening.accept()) {
                    new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    byte[] file;
                    synchronized (BackendServer.class) {
                        file = BackendServer.file("ephemeris/online-bds.ubx");
                    }
                    if (file == null) {
                        client.setSoLinger(true, 0);
                    } else {
                        OutputStream out = client.getOutputStream();
                        out.write(file);
                        out.flush();
                    }
                } catch (IOException e) {
                    // closed, or the client went away
                }
            }
        }, "backend-ephemeris");
        thread.setDaemon(true);
        thread.start();
    }

    static void stopSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
        socket = null;
    }
}
