/*
 * Stand-in for com.amap.api.services.poisearch.PoiSearch of AMap's search service (com.amap.api:search; see
 * core.PlaceService): finds the back end's places by keyword, or around a point within a bound, a page at a
 * time, and hands them to its listener on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceService;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        final SearchBound around = bound;
        PlaceService.answer(new Callable<ArrayList<PoiItem>>() {
            @Override
            public ArrayList<PoiItem> call() {
                return PlaceService.search(asked.keyword, around == null ? null : around.center,
                        around == null ? 0 : around.radius, asked.pageNum, asked.pageSize);
            }
        }, new PlaceService.Answer<ArrayList<PoiItem>>() {
            @Override
            public void onAnswer(ArrayList<PoiItem> result, int code) {
                if (listener != null) {
                    listener.onPoiSearched(result == null ? null : new PoiResult(result), code);
                }
            }
        });
    }

    /** A keyword search; the type and the city narrow nothing here. */
    public static class Query {
        private final String keyword;
        private int pageNum;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle around a point, radius in meters. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
