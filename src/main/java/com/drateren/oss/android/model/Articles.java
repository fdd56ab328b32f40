/*
 * Gson model of a page of articles: the "items" list and the "lastItemId" string, both exposed
 * through getters.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Articles {

    @SerializedName("items")
    private List<Article> items;

    @SerializedName("lastItemId")
    private String lastItemId;

    public List<Article> getItems() {
        return items;
    }
    public String getLastItemId() {
        return lastItemId;
    }
}
