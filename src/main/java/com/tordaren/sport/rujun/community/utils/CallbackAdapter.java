/*
 * Turns OkHttp's asynchronous result into calls on the app's Callback<T>. Network errors, non-2xx
 * codes, empty bodies, unparseable JSON and unsuccessful server replies all reach onFailed. Only a
 * Response whose isSuccess() is true passes its data to onSuccess. Both run on OkHttp's dispatcher
 * thread, not the main thread.
 */
package com.tordaren.sport.rujun.community.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class CallbackAdapter<T> implements okhttp3.Callback {

    private Callback<T> callback;

    public CallbackAdapter(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // The message is the request URL, a comma, then the full stack trace.
        if (callback != null)
            callback.onFailed(call.request().url().toString() + "," + Log.getStackTraceString(e));
    }

    @Override
    public void onResponse(Call call, final Response resp) throws IOException {
        if(resp.isSuccessful()) {
            final String responseText = resp.body().string();
            if(responseText == null || responseText.isEmpty()) {
                onFailure(call, new IOException("responseText isEmpty "));
                return;
            }
            onResponseText(call, responseText);
        }
        else {
            // The body is closed because this path never reads it, which frees the connection.
            resp.body().close();
            onFailure(call,new IOException("!response.isSuccessful() code : " + resp.code()));
        }

    }

    private void onResponseText(final Call call, final String responseText) {
        // When the callback reports no type, the callback class's generic type is tried; if both
        // are null, the body parses as a plain Response with no type argument.
        Type dataType = callback.getDataType();
        if(dataType == null){
            dataType = Tools.getGenericType(callback.getClass());
            LogUtils.d("genericType : " + dataType);
        }
        try {
            // For example, data type User parses as Response<User>, so getData() already holds a
            // User.
            com.tordaren.sport.rujun.community.beans.Response response = new Gson().fromJson(responseText, dataType == null ? com.tordaren.sport.rujun.community.beans.Response.class : ((Type) $Gson$Types.newParameterizedTypeWithOwner(null, com.tordaren.sport.rujun.community.beans.Response.class, dataType)));
            if(response == null) { // 返回正确，数据为空;
                onFailure(call, new IOException("com.tordaren.sport.rujun.beans.Response == null ： " + responseText));
            }
            else {
                if(!response.isSuccess()) {
                    onFailure(call, new IOException("com.tordaren.sport.rujun.beans.Response ：!isSuccess  " + responseText));
                    // onFailed comes first; showFailedMsgFromServer then gets the server message,
                    // which the default implementation ignores.
                    callback.showFailedMsgFromServer(response.getMessage());
                }
                else {
                    Object data = response.getData();
                    if(callback != null) callback.onSuccess((T) data);
                }
            }
        }
        catch (JsonSyntaxException e) {
            onFailure(call, new IOException("JsonSyntaxException : " + responseText, e));
        }
        catch (ClassCastException e) {
            onFailure(call, new IOException("ClassCastException : " + responseText, e));
        }
    }
}
