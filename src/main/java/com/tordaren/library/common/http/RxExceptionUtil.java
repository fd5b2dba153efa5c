/*
 * Turns a Throwable from a request into either a numeric code or a user-facing message, with both
 * methods testing the same exception types in the same order.
 */
package com.tordaren.library.common.http;

import android.net.ParseException;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RxExceptionUtil {

    /**
     * Example: UnknownHostException or SocketTimeoutException gives 1, an HttpException with
     * status 503 gives 503 itself, an Android ParseException or either JSONException gives 4, and
     * any other throwable, including null, gives 0.
     */
    public static int exceptionHandler(Throwable e) {
        if (e instanceof UnknownHostException              //无网络
                || e instanceof SocketTimeoutException) {  //请求超时
            return ErrorCode.REQ_RESULT_NO_NETWORK;

        } else if (e instanceof HttpException) {             //请求失败
            return ((HttpException) e).code();

        } else if (e instanceof ParseException
                || e instanceof JSONException
                || e instanceof com.alibaba.fastjson.JSONException) {   //解析异常
            return ErrorCode.REQ_RESULT_PARSE_ERROR;
        } else {
            return 0;
        }
    }

    /**
     * Messages come from the app's string resources, with HTTP and parse failures sharing
     * hy_net_error; other throwables return getMessage(), which may be null.
     */
    public static String parseMessage(Throwable e) {
        if (e instanceof UnknownHostException) {                   //无网络
            return CommonApp.getInstance().getString(R.string.hy_net_set_error);
        } else if (e instanceof SocketTimeoutException) {        //请求超时
            return CommonApp.getInstance().getString(R.string.hy_net_work_timeout);
        } else if (e instanceof HttpException) {                   //请求失败
            return CommonApp.getInstance().getString(R.string.hy_net_error);  //均视为网络错误

        } else if ((e instanceof ParseException)
                || (e instanceof JSONException)
                || (e instanceof com.alibaba.fastjson.JSONException)) {       //解析异常
            return CommonApp.getInstance().getString(R.string.hy_net_error);

        } else {
            return e.getMessage();
        }
    }
}
