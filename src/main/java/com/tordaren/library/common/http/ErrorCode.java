/*
 * Integer result codes for request outcomes: success, no network, request failure and parse
 * failure.
 */
package com.tordaren.library.common.http;

public class ErrorCode {
    //成功
    public static final int REQ_RESULT_SUCCESS = 0;
    //没有网络
    public static final int REQ_RESULT_NO_NETWORK = 1;
    //请求失败
    public static final int REQ_RESULT_FAIL_POST = 3;
    //解析失败
    public static final int REQ_RESULT_PARSE_ERROR = 4;
}
