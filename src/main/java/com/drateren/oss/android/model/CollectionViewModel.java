/*
 * Gson model of a collection of articles with its display strings. Only the article list and
 * lastItemId have getters.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectionViewModel {

    /**
     * Starts as an empty list, so a reply with no "articles" key still yields a non-null list when
     * Gson builds the object through the no-argument constructor.
     */
    @SerializedName("articles")
    private ArrayList<Article> items = new ArrayList<>();

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("image")
    private String image;

    @SerializedName("lastItemId")
    private String lastItemId;

    @SerializedName("title")
    public String title;

    @SerializedName("titleColor")
    private String titleColor;

    public ArrayList<Article> getItems() {
        return items;
    }
    public String getLastItemId() {
        return lastItemId;
    }
}
