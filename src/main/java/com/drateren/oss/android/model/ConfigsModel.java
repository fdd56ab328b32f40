/*
 * Serializable Gson wrapper around the "configs" list. The list starts empty, so getConfigs
 * returns a list even when the key is absent.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigsModel implements Serializable {

    static final long serialVersionUID = 1232564587L;

    @SerializedName("configs")
    private List<Config> configs = new ArrayList<>();

    public List<Config> getConfigs() {
        return configs;
    }
}
