package com.tordaren.base.http.wraper;

/**
 * 返回结果
 */
public  interface ResultBean {
}
