package com.tordaren.library.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to maxRetry more times, while it fails with an I/O error or gets an
 * unsuccessful reply. The last failure or reply is what the caller sees.
 */
public class RetryInterceptor implements Interceptor {

    private final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retry = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful() || retry >= maxRetry) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (retry >= maxRetry) {
                    throw e;
                }
            }
            retry++;
        }
    }
}
