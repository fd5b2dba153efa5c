/*
 * Stand-in for com.amap.api.services.help.InputtipsQuery of AMap's search service (com.amap.api:search; see
 * core.PlaceService): the text typed so far; the city and its limit narrow nothing here.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    public void setCityLimit(boolean limit) {
    }

    String getKeyword() {
        return keyword;
    }
}
