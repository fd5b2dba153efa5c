/*
 * Builds and caches Retrofit clients whose OkHttp interceptor signs each request, adds device
 * headers and logs request and response bodies. The public getters pick a base URL and https flag,
 * getRetrofit reuses or creates a Retrofit for that pair, and createRetrofit installs the signing
 * interceptor, a RetryInterceptor and timeouts. The interceptor gathers timestamp, random string,
 * body and, for non-https clients, user id and session into a sorted map, joins it with
 * formatParamTreeMap and passes it through JniTordaren to get the sign header. The cache is shared
 * by all callers of the singleton and destroy empties it.
 */
package com.tordaren.library.common.http;

import android.os.Build;
import android.text.TextUtils;

import com.tordaren.base.http.converter.FastJsonConverterFactory;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.Utils;
import com.tordaren.library.jni.JniTordaren;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxHttp {
    /**
     * Timeouts in seconds, applied in createRetrofit: 5 to connect, 30 to read.
     */
    private static final int CONNECT_TIME_OUT = 5;
    private static final int READ_TIME_OUT = 30;
    private static final String TAG_LOG = "HY_HTTP";

    /**
     * Keyed by base URL concatenated with the https flag, so one URL used with true and with false
     * gets two entries.
     */
    private Map<String, Retrofit> mRetrofitMap = new HashMap<>();

    private RxHttp() {
    }

    /**
     * Holder idiom: the JVM creates sInstance once, when the holder class is first loaded by
     * getInstance.
     */
    private static class RxHttpHolder {
        private static final RxHttp sInstance = new RxHttp();
    }

    public static RxHttp getInstance() {
        return RxHttpHolder.sInstance;
    }

    /**
     * A miss builds a new Retrofit and stores it, so the next call with the same URL and flag
     * reuses it.
     */
    private Retrofit getRetrofit(String url, boolean isHttps) {
        Retrofit retrofit = mRetrofitMap.containsKey(url + isHttps) ? mRetrofitMap.get(url + isHttps) : createRetrofit(url, isHttps);
        if (retrofit != null && !mRetrofitMap.containsKey(url + isHttps)) {
            mRetrofitMap.put(url + isHttps, retrofit);
        }
        return retrofit;
    }

    /**
     * False selects the interceptor path that signs userId and session and adds a userId header;
     * getHttpsServer skips that.
     */
    public <T> T getHttpServer(Class<T> service) {
        return getRetrofit(C.BASE_URL, false).create(service);
    }

    public <T> T getHttpsServer(Class<T> service) {
        return getRetrofit(C.BASE_HTTPS_URL, true).create(service);
    }

    /**
     * These two also pass false, so their requests carry the same user fields as getHttpServer.
     */
    public <T> T getHttpSportRealReportServer(Class<T> service) {
        return getRetrofit(C.backendUrl("http://203.0.113.57:7080/api/v1/", "api/v1/"), false).create(service);
    }

    public <T> T getHttpMockServer(Class<T> service) {
        return getRetrofit(C.backendUrl("https://mock.apifox.cn/m2/PROJECT_ID-0-default/API_ID/", "mock/"), false).create(service);
    }

    /**
     * After clearing, the next getter builds a new OkHttpClient and Retrofit.
     */
    public void destroy() {
        mRetrofitMap.clear();
    }

    private Retrofit createRetrofit(String url, boolean ifHttps) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // Runs on every call through this client, before RetryInterceptor, and rebuilds the
        // request with signing and device headers.
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
                Request.Builder requestBuilder = request.newBuilder();
                RequestBody body = request.body();
                Buffer buffer = new Buffer();
                // The body is copied into a buffer so its text can be signed and logged; the
                // original body object is reattached below.
                body.writeTo(buffer);
                String reqBodyStr = buffer.readString(Charset.forName("UTF-8"));
                long timestampStr = System.currentTimeMillis();
                String rnumbersStr = Utils.getRandomString(20);
                TreeMap<String, Object> httpHashMap = new TreeMap<String, Object>(); //构造按Key排序集合

                // Keys sort as reqBody, rnumbers, timestamp, then userId and userSession when
                // present, which fixes the order formatParamTreeMap joins them in.
                httpHashMap.put("timestamp", timestampStr);
                httpHashMap.put("rnumbers", rnumbersStr);
                httpHashMap.put("reqBody", reqBodyStr);

                if (!ifHttps) {
                    String userId = CommonApp.getInstance().getmUserId();
                    String sessionId = CommonApp.getInstance().getmUserSession();
                    // An empty userId posts a FORCE_LOGOUT EventAccount but does not return early;
                    // the code below still runs.
                    if (TextUtils.isEmpty(userId)) {
                        HYLog.i(TAG_LOG, "<HY_HTTP>SEND MESSAGE");
                        EventBus.getDefault().post(new EventAccount(EventAccount.FORCE_LOGOUT, EventAccount.SUCCESS));
                    }
                    httpHashMap.put("userId", userId);
                    // The session enters only the signature; unlike userId it is not sent as a
                    // header.
                    httpHashMap.put("userSession", sessionId);
                    requestBuilder.addHeader("userId", userId);
                }

                HYLongLog.i(TAG_LOG, "<HY_HTTP>[REQ_URL - " + timestampStr + "]:" + request.url() + " ,[REQ_BODY]:" + reqBodyStr.replace("\\", ""));

                // Example: body {} with time t and random r gives
                // reqBody={}&rnumbers=r&timestamp=t; done5m's output on that string goes through
                // asrEPriK to become the sign header.
                String formatStr = formatParamTreeMap(httpHashMap);
                String md5Str = JniTordaren.getInstance().done5m(formatStr);
                String sign = JniTordaren.getInstance().asrEPriK(md5Str);
                HYLongLog.i(TAG_LOG, "<HY_HTTP>HYJni-md5Str:" + md5Str + " , sign:" + sign);

                int lgtype;
                String currentLanguage = (String) SPfUtils.getInstance().getValue("language", "");
                // No stored language or zh gives lgtype 1; any other stored value, such as en,
                // gives 2.
                if (TextUtils.isEmpty(currentLanguage) || currentLanguage.equals("zh")) {
                    lgtype = 1;
                } else {
                    lgtype = 2;
                }

                requestBuilder.addHeader("timestamp", timestampStr + ""
                ).addHeader("rnumbers", rnumbersStr);
                requestBuilder.addHeader("sign", sign
                ).addHeader("lgtype", lgtype + "");

                // addHeader appends, so headers set on the service method stay alongside these;
                // the method and original body are kept.
                okhttp3.Request requestTemp = requestBuilder
                        .addHeader("version", AndroidUtils.getVersion(CommonApp.getInstance()))
                        .addHeader("termType", "android")
                        .addHeader("termModel", Build.MODEL)
                        .addHeader("termVersion", Build.VERSION.RELEASE)
                        .addHeader("extInfo", Build.CPU_ABI)
                        .addHeader("netMode", "wifi")
                        .addHeader("deviceId", Build.SERIAL)
                        .addHeader("termManufacturer", Build.MANUFACTURER)
                        .addHeader("termBrand", Build.BRAND)
                        .addHeader("Content-Type", "application/json")
                        .method(request.method(), request.body())
                        .url(httpUrlBuilder.build())
                        .build();

                // These are the outgoing request's headers, logged one per line.
                okhttp3.Headers responseHeaders = requestTemp.headers();
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    HYLog.d(TAG_LOG, "responseHeaders = " + responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }

                okhttp3.Response response = chain.proceed(requestTemp);
                BufferedSource source = response.body().source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                // Reading from a clone leaves the buffered bytes in the source, so Retrofit's
                // converter still gets the full body after logging.
                Buffer cloneBuffer = source.buffer();
                String rspData = cloneBuffer.clone().readString(Charset.forName("UTF-8"));
                HYLongLog.i(TAG_LOG, "<HY_HTTP>[RSP - " + timestampStr + "]:" + rspData);

                return response;
            }
        });

        // Added second, so the signing interceptor's chain.proceed hands the signed request to
        // RetryInterceptor.
        builder.addInterceptor(new RetryInterceptor(2));

        OkHttpClient okHttpClient = builder
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // Responses are parsed with FastJson and calls are returned as RxJava2 types; Retrofit
        // requires the base url to end in a slash.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Joins entries as key=value pairs separated by & in key order, then cuts the trailing &; e.g.
     * {a=1, b=2} gives a=1&b=2, and a null or empty map gives an empty string.
     */
    private String formatParamTreeMap(TreeMap<String, Object> paraMap) {
        StringBuffer buffer = new StringBuffer();
        String result = null;

        if (paraMap != null && paraMap.size() > 0) {
            Iterator<Map.Entry<String, Object>> it = paraMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                buffer.append(entry.getKey());
                buffer.append("=");
                buffer.append(entry.getValue());
                buffer.append("&");
            }
        }

        result = buffer.toString();
        if (result != null && result.length() > 0) {
            result = result.substring(0, result.length() - 1);
            return result;
        } else {
            return result;
        }
    }
}
