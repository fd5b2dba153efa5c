/*
 * Sends HTTP requests through one lazily built OkHttpClient whose interceptors run in order: an
 * optional backup-host rewrite, then signing and device headers, then full body logging. The
 * signing step builds a sorted parameter string from the body text, a timestamp and a random
 * 20-character string. When BASE_URL has no "https", it also adds the user id and session, and the
 * signature goes out in the sign header. The post helpers turn form pairs, raw strings or objects
 * into bodies and hand responses to CallbackAdapter; a URL not starting with "http" is dropped
 * with no callback.
 */
package com.tordaren.sport.rujun.community.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.Utils;
import com.tordaren.library.jni.JniTordaren;
import com.tordaren.sport.rujun.community.CommunityManager;

import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class NetTools {
    public static final String TAG = "NetTools";

    /**
     * The field is volatile so the double-checked creation in getOkHttpClient publishes a fully
     * built client; once set, it is reused for every call.
     */
    public static volatile OkHttpClient okHttpClient ;
    public static String BASE_URL_BAK; // 备链

    private static final Interceptor reUrlInterceptor = chain -> {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if(BASE_URL_BAK == null) return chain.proceed(request);
        String url = request.url().toString();
        url = url.replace(CommunityManager.Config.BASE_URL, BASE_URL_BAK);
        builder.url(url);
        return chain.proceed(builder.build());
    };

    //OkHttpClient
    private static OkHttpClient getOkHttpClient() {
        // Double-checked locking: the unsynchronized check keeps the common path lock-free, and
        // the second check stops two threads from each building a client.
        if (okHttpClient == null) {
            synchronized (NetTools.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    Interceptor headInterceptor = chain -> {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        HttpUrl.Builder urlBuilder = url.newBuilder();
                        Request.Builder builder1 = request.newBuilder();
                        RequestBody body = request.body();
                        Buffer buffer = new Buffer();
                        // 无请求体时按空字符串签名
                        if (body != null) {
                            // The body is written into a separate buffer so its text can be signed
                            // and logged, while the original body is reattached to the rebuilt
                            // request.
                            body.writeTo(buffer);
                        }
                        String reqBodyStr = buffer.readString(Charset.forName("UTF-8"));
                        long timestamp = System.currentTimeMillis();
                        String rnumbers = Utils.getRandomString(20);
                        // TreeMap orders keys by string comparison, so the signed string always
                        // reads reqBody, rnumbers and timestamp, followed by userId and
                        // userSession when present.
                        TreeMap<String,Object> signParams = new TreeMap<String,Object>();
                        signParams.put("timestamp",timestamp);
                        signParams.put("rnumbers",rnumbers);
                        signParams.put("reqBody", reqBodyStr);

                        // An empty user id posts a forced-logout event, but the request still goes
                        // out, signing and sending whatever id is present.
                        if(!CommunityManager.Config.BASE_URL.contains("https")){
                            String mUserId = CommonApp.getInstance().getmUserId();
                            String mUserSession = CommonApp.getInstance().getmUserSession();
                            if (TextUtils.isEmpty(mUserId)) {
                                HYLog.i(TAG, "<HY_HTTP>" + "SEND MESSAGE");
                                EventBus.getDefault().post(new EventAccount(EventAccount.FORCE_LOGOUT, EventAccount.SUCCESS));
                            }
                            signParams.put("userId", mUserId);
                            signParams.put("userSession", mUserSession);
                            builder1.addHeader("userId", mUserId);
                        }

                        String reqUrl = request.url() + "";
                        String logInfo = "<HY_HTTP>[REQ_URL - " + timestamp + "]:" + reqUrl + " ,";
                        logInfo += "[REQ_BODY]:"+reqBodyStr.replace("\\" , "");
                        HYLongLog.i(TAG, logInfo);
                        // With body {}, the string starts "reqBody={}&rnumbers=", followed by the
                        // random text, "&timestamp=" and the millis. It goes through done5m, and
                        // that result through asrEPriK, to give the sign header.
                        String formatStr = formatParamTreeMap(signParams);
                        String md5Str = JniTordaren.getInstance().done5m(formatStr);
                        String sign = JniTordaren.getInstance().asrEPriK(md5Str);

                        // formatStr 含用户会话, 不写入日志
                        HYLongLog.i(TAG, "<HY_HTTP>HYJni-"
                        +"md5Str:"+md5Str
                        +" , sign:"+sign);
                        String lg = (String) SPfUtils.getInstance().getValue("language","");
                        int lgType = 1;
                        // lgtype is 1 for a missing or "zh" language setting and 2 for any other
                        // value.
                        if(!TextUtils.isEmpty(lg) && !lg.equals("zh")){
                            lgType = 2;
                        }

                        //构造 请求headers
                        builder1
                                .addHeader("timestamp", "" + timestamp)
                                .addHeader("rnumbers", rnumbers)
                                .addHeader("sign", sign)
                                .addHeader("lgtype",""+lgType)
                                .addHeader("version", AndroidUtils.getVersion(CommonApp.getInstance()))
                                .addHeader("termType", "android")
                                .addHeader("termModel", android.os.Build.MODEL)
                                .addHeader("termVersion", android.os.Build.VERSION.RELEASE)
                                .addHeader("extInfo", android.os.Build.CPU_ABI)
                                .addHeader("netMode", "wifi")
                                .addHeader("deviceId", android.os.Build.SERIAL)
                                .addHeader("termManufacturer", android.os.Build.MANUFACTURER)
                                .addHeader("termBrand", android.os.Build.BRAND)
                                .addHeader("Content-Type", "application/json");
                        // The original method and body are kept, and the URL is rebuilt unchanged
                        // from the incoming one.
                        builder1.method(request.method(), request.body()).url(urlBuilder.build());
                        return chain.proceed(builder1.build());
                    };

                    /**
                     * 打印log
                     */
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            HYLongLog.d(TAG, message);
                        }
                    });
                    // BODY level logs request and response headers and bodies in full through
                    // HYLongLog.d, including headers added by the earlier interceptors.
                    logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    // Timeouts are in seconds here; DownloadManager multiplies the same TIME_OUT
                    // value into milliseconds.
                    builder.connectTimeout(CommunityManager.Config.TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(CommunityManager.Config.TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(CommunityManager.Config.TIME_OUT, TimeUnit.SECONDS)
                            .addInterceptor(reUrlInterceptor)
                            .addInterceptor(headInterceptor)
                            .addInterceptor(logInterceptor);
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * post请求 (key-value).
     *
     * @param actionUrl 后台URL
     * @param callback  回调
     * @param nameValuePair 请求参数
     */
    public static void post(final String actionUrl, final Callback callback, AbstractMap.SimpleEntry<String, Object>... nameValuePair) {
        if (!actionUrl.startsWith("http")) {
            return;
        }
        Request.Builder request = new Request.Builder();
        FormBody.Builder builder = new FormBody.Builder();
        if (nameValuePair != null) {
            for (AbstractMap.SimpleEntry entry : nameValuePair) {
                // Values are sent via toString(), so a null value throws NullPointerException
                // before the request is built.
                builder.add((String) entry.getKey(), entry.getValue().toString());
            }
        }
        request.url(actionUrl).post(builder.build());
        getOkHttpClient().newCall(request.build()).enqueue(new CallbackAdapter<>(callback));
    }

    /**
     * post 请求
     * @param actionUrl
     * @param callback
     * @param jsonStr
     */
    public static void postStr(final String actionUrl, final Callback callback, String jsonStr) {
        if (!actionUrl.startsWith("http")) {
            return;
        }
        Request.Builder request = new Request.Builder();
        request.url(actionUrl);
        // With a null or empty string, post() is never applied, so the request goes out as a GET,
        // which is Request.Builder's default.
        if (jsonStr!=null && !jsonStr.isEmpty()){
            RequestBody body = RequestBody.create(MediaType.parse("charset=utf-8"), jsonStr);
            request.post(body).build();
        }
        getOkHttpClient().newCall(request.build()).enqueue(new CallbackAdapter<>(callback));
    }

    /**
     * post请求 (json).
     *
     * @param actionUrl 后台URL
     * @param callback  回调
     * @param jsonStr 请求参数
     */
    public static void postJsonStr(final String actionUrl, final Callback callback, String jsonStr) {
        if (!actionUrl.startsWith("http")) {
            return;
        }
        Request.Builder request = new Request.Builder();
        request.url(actionUrl);
        // Null or empty input still posts, with "{}" as the body, so this request is always a
        // POST.
        if (jsonStr!=null && !jsonStr.isEmpty()) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            request.post(body).build();
        }else {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
            request.post(body).build();
        }
        getOkHttpClient().newCall(request.build()).enqueue(new CallbackAdapter<>(callback));
    }

    /**
     * @param actionUrl 后台URL
     * @param callback  回调
     * @param object 请求参数
     */
    public static void postJson(final String actionUrl, final Callback callback, Object object) {
        // A null object becomes a null string and therefore posts "{}" through postJsonStr.
        String jsonStr = object == null ? null : new Gson().toJson(object);
        postJsonStr(actionUrl, callback, jsonStr);
    }

    /**
     * Joins entries as key=value with & in the map's key order, then cuts the trailing &: {a=1,
     * b=2} gives "a=1&b=2". A null or empty map gives an empty string, and a null value is written
     * as "null".
     */
    private static String formatParamTreeMap(TreeMap<String, Object> params) {
        StringBuffer stringBuffer = new StringBuffer();
        if(null == params || params.size() <= 0){
            return stringBuffer.toString();
        }
        Iterator iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) iter.next();

            stringBuffer.append(entry.getKey());
            stringBuffer.append("=");
            stringBuffer.append(entry.getValue());
            stringBuffer.append("&");
        }
        String str = stringBuffer.toString();
        if (null != str && str.length() > 0) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }
}
