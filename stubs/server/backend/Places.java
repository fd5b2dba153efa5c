/*
 * Stand-in for the place search of AMap's servers (part of what BackendServer replaces), which the app's
 * stand-in for AMap's search service (stubs/java/com/amap/api/services) asks at places/search. The places are
 * published content: the catalogue "places" ({name, address, province, city, district, lat, lng}). A search
 * gives those whose name or address holds its keyword (all for none); around a point, those within its radius
 * in meters (no bound for 0), the nearest first; a page at a time (page 0 first).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class Places {
    private static final double EARTH_RADIUS = 6371000;

    private Places() {
    }

    static void routes() {
        BackendServer.route("places/search", true, false, call -> {
            JSONObject query = call.json();
            String keyword = query.getString("keyword") == null ? "" : query.getString("keyword").toLowerCase();
            boolean around = query.containsKey("lat") && query.containsKey("lng");
            int radius = query.getIntValue("radius");
            Map<JSONObject, Double> distances = new IdentityHashMap<>();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject place : BackendServer.catalogList("places")) {
                if (!keyword.isEmpty() && !String.valueOf(place.getString("name")).toLowerCase().contains(keyword)
                        && !String.valueOf(place.getString("address")).toLowerCase().contains(keyword)) {
                    continue;
                }
                if (around) {
                    double distance = distance(query.getDoubleValue("lat"), query.getDoubleValue("lng"),
                            place.getDoubleValue("lat"), place.getDoubleValue("lng"));
                    if (radius > 0 && distance > radius) {
                        continue;
                    }
                    distances.put(place, distance);
                }
                found.add(place);
            }
            if (around) {
                found.sort((a, b) -> Double.compare(distances.get(a), distances.get(b)));
            }
            int size = query.getIntValue("size") > 0 ? query.getIntValue("size") : 20;
            return BackendServer.page(found, Math.max(0, query.getIntValue("page")) * size, size, new JSONObject());
        });
    }

    /** Great-circle distance in meters. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
