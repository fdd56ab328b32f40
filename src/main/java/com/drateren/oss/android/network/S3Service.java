/*
 * Retrofit declarations of static JSON files: configs, home, news and video screen lists, source
 * images, colors, and per-source collection, front page and video documents. Only the env,
 * category, source and id segments vary; the rest of each path is fixed.
 */
package com.drateren.oss.android.network;

import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.CollectionViewModel;
import com.drateren.oss.android.model.ConfigsModel;
import com.drateren.oss.android.model.FrontPageResponse;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.model.SourceImages;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface S3Service {
    @GET("configs/news/android/MMA/2/{env}/configs.json")
    Call<ConfigsModel> configs(@Path("env") String env);

    @GET("support_data/{env}/MMA/9/home_screen.json")
    Call<List<HomeViewModel>> home(@Path("env") String env);

    @GET("support_data/{env}/MMA/9/news_list.json")
    Call<List<HomeViewModel>> newsList(@Path("env") String env);

    @GET("support_data/{env}/MMA/9/videos.json")
    Call<List<HomeViewModel>> videoList(@Path("env") String env);

    /**
     * These two paths have no env segment, so every environment reads the same file.
     */
    @GET("images/news/MMA/images.json")
    Call<List<SourceImages.SourceImage>> images();

    @GET("colors/news/MMA/colors.json")
    Call<Map<String, String>> colors();

    @GET("collection/news/{env}/MMA/{category}/{source}.json")
    Call<Articles> collection(@Path("env") String env, @Path("category") String category, @Path("source") String source);

    @GET("frontpage/news/{env}/MMA/{category}/{source}.json")
    Call<FrontPageResponse> frontpage(@Path("env") String env, @Path("category") String category, @Path("source") String source);

    /**
     * For example videos("prod", "abc") fetches videos/news/prod/MMA/abc.json; Retrofit
     * URL-encodes the id, so a slash in it cannot add path segments.
     */
    @GET("videos/news/{env}/MMA/{id}.json")
    Call<CollectionViewModel> videos(@Path("env") String env, @Path("id") String id);
}
