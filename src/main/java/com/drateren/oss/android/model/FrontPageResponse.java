/*
 * Gson model of the front page: a main article, secondary and trailing article lists, and several
 * display strings. Only the main item, the source and the secondary list are exposed.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FrontPageResponse {
    @SerializedName("color")
    private String color;
    @SerializedName("image")
    private String image;
    @SerializedName("mainItem")
    private Article mainItem;
    @SerializedName("next")
    private String next;
    @SerializedName("secondaryItems")
    private List<Article> secondaryItems = new ArrayList<>();
    @SerializedName("source")
    private String source;
    @SerializedName("sourceAction")
    private String sourceAction;

    public Article getMainItem() {
        return mainItem;
    }
    public String getSource() {
        return source;
    }
    @SerializedName("trailingItems")
    private List<Article> trailingItems = new ArrayList<>();

    /**
     * Returns the field itself, so changes made through it alter this response.
     */
    public List<Article> secondaryItems() {
        return this.secondaryItems;
    }
}
