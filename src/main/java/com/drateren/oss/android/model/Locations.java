/*
 * Gson model with two strings, read from "dynamic_content" and "static_content", each with its own
 * getter.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

public class Locations {
    @SerializedName("dynamic_content")
    private String dynamicContent;
    @SerializedName("static_content")
    private String staticContent;

    public String getDynamicContent() {
        return dynamicContent;
    }
    public String getStaticContent() {
        return staticContent;
    }
}
