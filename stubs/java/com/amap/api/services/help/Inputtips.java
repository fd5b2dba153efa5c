/*
 * Stand-in for com.amap.api.services.help.Inputtips of AMap's search service (com.amap.api:search; see
 * core.PlaceService): the places of the back end whose name or address holds the text typed so far, as tips
 * handed to the listener on the main thread. No text gives no tips.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PlaceService;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Inputtips {
    private static final int TIPS = 10;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final String keyword = query.getKeyword();
        PlaceService.answer(new Callable<List<Tip>>() {
            @Override
            public List<Tip> call() {
                List<Tip> tips = new ArrayList<>();
                if (keyword == null || keyword.trim().isEmpty()) {
                    return tips;
                }
                List<PoiItem> places = PlaceService.search(keyword.trim(), null, 0, 0, TIPS);
                if (places == null) {
                    return null;
                }
                for (PoiItem place : places) {
                    tips.add(new Tip(place.getTitle(), place.getLatLonPoint()));
                }
                return tips;
            }
        }, new PlaceService.Answer<List<Tip>>() {
            @Override
            public void onAnswer(List<Tip> result, int code) {
                if (listener != null) {
                    listener.onGetInputtips(result, code);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
