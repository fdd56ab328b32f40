/*
 * Holds one article as Gson reads it from JSON under the shown keys. It is Serializable so it can
 * travel in a Bundle. The getters return the raw strings, and getStamp turns the timestamp text
 * into a number.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {

    /**
     * Fixed value, so an Article written into a Bundle is read back as the same class version.
     */
    private static final long serialVersionUID = -3180895224374666410L;

    @SerializedName("articleAction")
    private String articleAction;

    @SerializedName("articleId")
    private String articleId;

    @SerializedName("image")
    private String image;

    @SerializedName("source")
    private String source;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("title")
    private String title;
    @SerializedName("sourceDomain")
    private String sourceDomain;
    @SerializedName("sourceAction")
    private String sourceAction;

    public String getArticleAction() {
        return articleAction;
    }
    public String getArticleId() {
        return articleId;
    }
    public String getImage() {
        return image;
    }
    public String getSource() {
        return source;
    }
    /**
     * Parses timestamp as an int, so "1500" gives 1500. A null value, non-numeric text or a value
     * above 2147483647 gives 0.
     */
    public long getStamp() {
        int stamp;
        try {
            stamp = Integer.valueOf(timestamp);
        } catch (NumberFormatException e) {
            return 0;
        }
        return stamp;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public String getTitle() {
        return title;
    }

    private long added;
}
