/*
 * Wraps the AMap location and POI search SDKs for the location picker. startLocation listens
 * through the shared LocationManager until a fix with a non-empty address arrives, converts it to
 * a Location, stops the manager and reports it. SearchBound then queries POIs asynchronously, and
 * OnPoiSearchListenerImp turns the SDK result into a list of BaiduPoi objects handed to the
 * caller's callback.
 */
package com.tordaren.sport.rujun.community.app.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.beans.BaiduPoi;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.beans.Location;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.LocationManager;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

import java.util.ArrayList;
import java.util.List;

public class LocationModel extends BaseModel {
    public static final String TAG = "LocationModel";

    public LocationModel() {

    }
    /**
     * Null fixes and fixes without an address are skipped, so the callback fires only for a usable
     * fix; the manager is stopped before the callback runs.
     */
    public void startLocation(WeakViewCallback callback) {
        LocationManager.getInstance().start(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null == location) {
                    LogUtils.w("location == null");
                    return;
                }
                if (!TextUtils.isEmpty(location.getAddress())) {
                    final Location location1 = new Location();
                    location1.setLongitude(location.getLongitude());
                    location1.setLatitude(location.getLatitude());
                    location1.setProvince(location.getProvince());
                    location1.setCity(location.getCity());
                    location1.setAddr(location.getAddress());
                    LocationManager.getInstance().stop();
                    callback.onSuccess(location1);
                }
            }
        });
    }
    /**
     * Takes the city and coordinates from the Location, so location must be non-null.
     */
    public void SearchBound(Context context, Location location, final int radiusInMeters, final String keyword, final int pageSize, final int pageNum, final Callback<List<IPoi>> callback) {
        SearchBound(context, location.getCity(), new LatLonPoint(location.getLatitude(), location.getLongitude()), radiusInMeters, keyword, pageSize, pageNum, callback);
    }
    public void SearchBound(Context context, String city, LatLonPoint latLonPoint, final int radiusInMeters, final String keyword, final int pageSize, final int pageNum, final Callback<List<IPoi>> callback) {
        PoiSearch.Query query =  new PoiSearch.Query(keyword, "", city);//keyword表示搜索字符串，
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);
        try {
            PoiSearch poisearch = new PoiSearch(context, query);
            poisearch.setOnPoiSearchListener(new OnPoiSearchListenerImp(callback));
            // With an empty keyword the search is limited to a circle of radiusInMeters around the
            // point, listing nearby places; with a keyword no bound is set and the query runs
            // against the city given to the Query.
            if (TextUtils.isEmpty(keyword)) {
                poisearch.setBound(new PoiSearch.SearchBound(latLonPoint, radiusInMeters));//设置周边搜索的中心点以及区域
            }
            poisearch.searchPOIAsyn();
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.onFailed("AMapException");
        }
    }

    @Override
    public Object getNetDataWithLocal(Callback callback) {
        return null;
    }


    static class OnPoiSearchListenerImp implements PoiSearch.OnPoiSearchListener {

        private Callback<List<IPoi>> callback;

        public OnPoiSearchListenerImp(Callback<List<IPoi>> callback) {
            this.callback = callback;
        }

        @Override
        public void onPoiSearched(PoiResult poiResult, int rcode) {
            // A null result and any result code other than 1000 are both reported as failure with
            // an empty message; the presenter then shows the empty list.
            if (poiResult == null || 1000 != rcode) {
                callback.onFailed("");
                return;
            }
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            if (null == poiItems) {
                callback.onFailed("");
                return;
            }


            // An empty POI list still counts as success, so the screen shows its empty view
            // through setPoiList.
            ArrayList<IPoi> seachTeams = new ArrayList<>();
            for (PoiItem item : poiItems) {
                BaiduPoi poi = new BaiduPoi(item.getTitle());//标题
                poi.setAddressProvince(item.getProvinceName());
                poi.setAddressCity(item.getCityName());
                poi.setAddressPlace(item.getTitle());
                // The parts are joined with no separator: province "A", city "B", getAdName "C"
                // and snippet "D" give "ABCD".
                poi.setPoiDetail(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());

                LatLonPoint points = item.getLatLonPoint();
                // Coordinates are stored as strings, the form BaiduPoi's setters take.
                poi.setLat(String.valueOf(points.getLatitude()));
                poi.setLon(String.valueOf(points.getLongitude()));
                seachTeams.add(poi);
            }
            callback.onSuccess(seachTeams);
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rcode) {

        }

    }
}
