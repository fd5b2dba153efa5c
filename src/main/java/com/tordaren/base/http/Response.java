package com.tordaren.base.http;

/**
 * Reply of the back end: a result code (1 is success), a message and the payload. The field
 * names are the JSON keys of the reply.
 */
public class Response<T> {

    public int result;

    public String message;

    public T data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Response{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
