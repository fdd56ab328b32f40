/*
 * Holds one OkHttpClient with a 10 MiB disk cache under the cache directory, shared by every
 * Retrofit service built here. All results are delivered through a single main-thread executor.
 * Callers get the singleton and call getPath. s3Service and lambdaService return null until a
 * getPath run reports true, and after that they return services whose callbacks also arrive on the
 * main thread.
 */
package com.drateren.oss.android.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drateren.oss.android.FirstActivity;
import com.drateren.oss.android.R;
import com.drateren.oss.android.TheChokeApplication;
import com.drateren.oss.android.model.Locations;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton holding the HTTP client and the two services. The services exist only once getPath has read the
 * Locations document from the address in R.string.locations_url.
 */
public class RestClient {

    private static RestClient instance;

    private final OkHttpClient client;
    /**
     * The bound Handler::post turns posting to the main looper into an Executor, used by getPath
     * and as Retrofit's callback executor.
     */
    private final Executor mainThread = new Handler(Looper.getMainLooper())::post;
    private S3Service s3Service;
    private LambdaService lambdaService;

    private RestClient() {
        // The application context must already exist at the first getInstance, since the cache
        // directory comes from it.
        Context context = TheChokeApplication.getContext();
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024))
                .addNetworkInterceptor(CacheControlInterceptor.INSTANCE)
                .build();
    }

    /**
     * Synchronized so two first calls from different threads still build a single client and
     * cache.
     */
    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public S3Service s3Service() {
        return s3Service;
    }

    public LambdaService lambdaService() {
        return lambdaService;
    }

    /**
     * Each call builds a fresh Retrofit on the shared client, so both services share its cache,
     * connection pool and interceptor.
     */
    private Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Reads the Locations document and builds S3Service on its static_content and LambdaService on its
     * dynamic_content. The result is reported on the main thread: false when the call fails or either address is
     * missing.
     */
    public void getPath(FirstActivity.SyncInterface syncInterface) {
        Request request = new Request.Builder().url(TheChokeApplication.getContext().getString(R.string.locations_url)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reports false on the main thread and leaves both services as
                // they were, null on a first run.
                mainThread.execute(() -> syncInterface.synced(false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean synced = false;
                try {
                    // A non-2xx status skips parsing, so the null check below covers both a failed
                    // status and a parse that yields no object.
                    Locations locations = response.isSuccessful() ? new Gson().fromJson(response.body().string(), Locations.class) : null;
                    // Both addresses must be non-empty. For example, a document with only
                    // static_content sets neither service and reports false.
                    if (locations != null && !TextUtils.isEmpty(locations.getStaticContent()) && !TextUtils.isEmpty(locations.getDynamicContent())) {
                        s3Service = retrofit(locations.getStaticContent()).create(S3Service.class);
                        // If this builder throws, s3Service keeps the value just set, yet the
                        // report is false.
                        lambdaService = retrofit(locations.getDynamicContent()).create(LambdaService.class);
                        synced = true;
                    }
                } catch (IOException | JsonParseException | IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the response on every path, including after a
                    // parse or builder exception.
                    response.close();
                }
                // Copied into a final local so the posted lambda can capture it.
                final boolean result = synced;
                mainThread.execute(() -> syncInterface.synced(result));
            }
        });
    }
}
