package com.tordaren.sport.rujun.community.beans;

/**
 * Envelope of every community server answer: result 1 means success and data holds the payload;
 * any other result is a failure described by message.
 */
public class Response<T> {
    private int result;
    private String message;
    private T data;

    public boolean isSuccess() {
        return result == 1;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
