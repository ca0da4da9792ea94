/*
 * OkHttp interceptor that passes each request on unchanged and returns the response it gets back,
 * adding no headers or parameters.
 */
package com.zenrivia.user.retorfit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyInterceptor implements Interceptor {
    private static final String TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
