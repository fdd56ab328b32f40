package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of configs.json. Keep serialVersionUID fixed so serialized copies stay readable.
 */
public class Config implements Serializable {

    private static final long serialVersionUID = 4108370120391727458L;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }
    public String getValue() {
        return value;
    }
}
