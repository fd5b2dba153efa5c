/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeSearch of AMap's search service (com.amap.api:search; see
 * core.PlaceService): the address of a point is that of the nearest place the back end holds (empty where it
 * holds none), handed to the listener on the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PlaceService;
import com.amap.api.services.core.PoiItem;

import java.util.List;
import java.util.concurrent.Callable;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        PlaceService.answer(new Callable<RegeocodeResult>() {
            @Override
            public RegeocodeResult call() {
                List<PoiItem> nearest = PlaceService.search("", query.getPoint(), 0, 0, 1);
                if (nearest == null) {
                    return null;
                }
                return new RegeocodeResult(query, nearest.isEmpty() ? new RegeocodeAddress("", "")
                        : new RegeocodeAddress(nearest.get(0).getProvinceName(), nearest.get(0).getCityName()));
            }
        }, new PlaceService.Answer<RegeocodeResult>() {
            @Override
            public void onAnswer(RegeocodeResult result, int code) {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
