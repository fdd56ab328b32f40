package com.drateren.oss.android.network;

import com.drateren.oss.android.configs.ConfigsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MaxAgeCacheInterceptor implements Interceptor {
    public static final MaxAgeCacheInterceptor INSTANCE = new MaxAgeCacheInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Default 900 seconds, so 15 minutes when cacheTime is unset.
        String cacheHeader = "public, max-age=".concat(ConfigsManager.string("cacheTime", "900"));

        Response response = chain.proceed(request.newBuilder().build());

        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", cacheHeader)
                .build();
    }

    private MaxAgeCacheInterceptor() {
    }
}
