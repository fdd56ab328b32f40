package com.drateren.oss.android.network;

import com.drateren.oss.android.configs.ConfigsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The cacheTime config value, 900 by default, is joined as is, giving "public,
        // max-age=900".
        String cacheHeader = "public, max-age=".concat(ConfigsManager.string("cacheTime", "900"));

        Response response = chain.proceed(request.newBuilder().build());

        // Removing first leaves exactly one Cache-Control value, however many the server sent.
        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", cacheHeader)
                .build();
    }

    private CacheControlInterceptor() {
    }
}
