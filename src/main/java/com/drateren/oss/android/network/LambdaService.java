/*
 * Retrofit declarations of the paged article, search and video listings, the secret fetch and the
 * contact post; every path begins with an env segment, which the shown callers fill with "prod".
 */
package com.drateren.oss.android.network;

import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.ContactMessage;
import com.drateren.oss.android.model.ContactResponse;
import com.drateren.oss.android.model.SearchResponse;
import com.drateren.oss.android.model.Secret;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LambdaService {
    /**
     * Retrofit leaves out a query whose value is null, so a null next sends no next parameter at
     * all.
     */
    @GET("{env}/articles")
    Call<Articles> articles(@Path("env") String env, @Query("source") String source, @Query("category") String category, @Query("next") String next);

    @GET("{env}/search")
    Call<SearchResponse> search(@Path("env") String env, @Query("edition") String edition, @Query("term") String term, @Query("next") String next);

    @GET("{env}/videos")
    Call<Articles> videos(@Path("env") String env, @Query("channelId") String channel, @Query("next") String next);

    @GET("{env}/hello")
    Call<Secret> secret(@Path("env") String env);

    /**
     * The message is serialized as the request body by the converter set on the Retrofit instance.
     */
    @POST("{env}/contact")
    Call<ContactResponse> contact(@Path("env") String env, @Body ContactMessage contactMessage);
}
