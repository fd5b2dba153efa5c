/*
 * Request wrapper whose URL and body are fixed at construction, plus a header map that callers
 * fill afterwards.
 */
package com.tordaren.base.http.wraper;

import java.util.HashMap;

/**
 * 网络请求
 */
public class Request<T extends BodyBean> {

    public final String mUrl;

    public final T mBody ;

    public final HashMap<String, String> mHeaders = new HashMap<>();

    public Request(final String url, final T body) {
        this.mUrl = url;
        this.mBody = body;
    }

    @Override
    public String toString() {
        // Needs a non-null body, since the body is serialised through toJson.
        return "url:" + mUrl + ";    "
                +"body:"+mBody.toJson();
    }
}
