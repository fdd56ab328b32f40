package com.drateren.oss.android.network;

import com.drateren.oss.android.configs.ConfigsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheHeaderInterceptor implements Interceptor {
    public static final CacheHeaderInterceptor INSTANCE = new CacheHeaderInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // With no cacheTime config this is "public, max-age=900", 900 seconds.
        String cacheHeader = "public, max-age=".concat(ConfigsManager.string("cacheTime", "900"));

        Response response = chain.proceed(request.newBuilder().build());

        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", cacheHeader)
                .build();
    }

    private CacheHeaderInterceptor() {
    }
}
