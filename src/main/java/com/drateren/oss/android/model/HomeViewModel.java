/*
 * One entry on the home screen, read by Gson from category, data, type, path and imageURL. The
 * transient model and articles fields are skipped by both Java serialization and Gson, so loaded
 * content is never written out with the entry.
 */
package com.drateren.oss.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeViewModel implements Serializable {

    private static final long serialVersionUID = 718042442001046309L;

    @SerializedName("category")
    public String category;
    @SerializedName("data")
    public String data;
    @JsonIgnore
    private String name;
    @JsonIgnore
    private String image;
    @JsonIgnore
    private String title;

    @JsonIgnore
    public transient CollectionViewModel model = null;

    @JsonIgnore
    public transient Articles articles = null;

    @SerializedName("type")
    public String type;
    @SerializedName("path")
    public String path;
    @SerializedName("imageURL")
    public String imageURL;

    @JsonIgnore
    private boolean enabled;

    /**
     * Builds an ad slot. With i = 3 the entry gets type "home_ad", category "ad" and data "ad:3".
     */
    public HomeViewModel(int i) {
        this.type = "home_ad";
        this.data = "ad:" + i;
        this.category = "ad";
    }

    /**
     * Joins type, category and data with no separator, so the ad slot for 3 gives "home_adadad:3".
     */
    public String getId() {
        return String.format("%s%s%s", this.type, this.category, this.data);
    }

    public HomeViewModel() {}
}
