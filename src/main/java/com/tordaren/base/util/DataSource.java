/*
 * Declares a generic callback that reports success with data, or failure with a code and a
 * message.
 */
package com.tordaren.base.util;

public interface DataSource {
    interface DataSourceCallback<T>{
        void onSuccess(T data);
        void onFail(int code, String msg);
    }

}
