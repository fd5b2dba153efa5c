package com.tordaren.sport.rujun.community.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface Callback<T> {

    void onSuccess(T data);

    void onFailed(String errorMsg);

    /**
     * 默认不处理服务端的错误提示.
     */
    default void showFailedMsgFromServer(String errorMsg) {

    }

    /**
     * Uses reflection to read the first type argument of the second generic interface
     * implemented by this callback's class.
     *
     * @return the data type, or null if it cannot be determined
     */
    default Type getDataType() {
        Type[] interfaces = this.getClass().getGenericInterfaces();
        if (interfaces != null && interfaces.length > 1 && interfaces[1] instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) interfaces[1]).getActualTypeArguments();
            return types[0];
        }
        return null;
    }
}
