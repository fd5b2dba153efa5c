/*
 * Part of the stand-in for AMap's search service (com.amap.api:search, whose calls go to AMap's servers, which
 * cannot be had here). The places come from the back end named by the system property backend.url instead
 * (its call places/search, answered by the back-end stand-in from the places it holds). Searches run off the
 * main thread and their answers are handed to the listener on the main thread, as AMap's are.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaceService {
    /** AMap's code of a search that was answered. */
    public static final int SUCCESS = 1000;
    /** AMap's code of a search whose server could not be reached. */
    public static final int NETWORK_ERROR = 1804;

    /** What a search gives its listener. */
    public interface Answer<T> {
        void onAnswer(T result, int code);
    }

    private PlaceService() {
    }

    /**
     * The places whose name or address holds keyword (all, when it is empty); around a center, those within
     * radius meters (no bound when radius is 0 or less), the nearest first. Page 0 is the first. Blocks; null
     * when the back end cannot be reached.
     */
    public static ArrayList<PoiItem> search(String keyword, LatLonPoint center, int radius, int page, int size) {
        String base = System.getProperty("backend.url");
        if (base == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            JSONObject query = new JSONObject().put("keyword", keyword == null ? "" : keyword)
                    .put("radius", radius).put("page", page).put("size", size);
            if (center != null) {
                query.put("lat", center.getLatitude()).put("lng", center.getLongitude());
            }
            connection = (HttpURLConnection) new URL(base + "places/search").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject answer = new JSONObject(read(connection.getInputStream()));
            if (answer.optInt("result") != 1) {
                return null;
            }
            JSONArray places = answer.getJSONArray("data");
            ArrayList<PoiItem> items = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                items.add(new PoiItem(new LatLonPoint(place.getDouble("lat"), place.getDouble("lng")),
                        place.optString("name"), place.optString("address"), place.optString("province"),
                        place.optString("city"), place.optString("district")));
            }
            return items;
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Runs a search on a thread of its own and hands its result (NETWORK_ERROR when null) to the main thread. */
    public static <T> void answer(final Callable<T> search, final Answer<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = search.call();
                } catch (Exception e) {
                    result = null;
                }
                final T found = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAnswer(found, found == null ? NETWORK_ERROR : SUCCESS);
                        }
                    }
                });
            }
        }, "place-search").start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
