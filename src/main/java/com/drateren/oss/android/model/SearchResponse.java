/*
 * Gson model of search results: a list of articles that starts empty when the key is absent, plus
 * the lastItemId string.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResponse {
    @SerializedName("items")
    private ArrayList<Article> items = new ArrayList<>();

    @SerializedName("lastItemId")
    private String lastItemId;

    public ArrayList<Article> getItems() {
        return items;
    }
    public String getLastItemId() {
        return lastItemId;
    }
}
