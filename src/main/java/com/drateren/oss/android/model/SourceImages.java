/*
 * Serves only as an outer scope for SourceImage. Gson fills each SourceImage from the JSON keys
 * "name" and "image", and getters read them back unchanged.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entries of images.json: which image belongs to which source name.
 */
public class SourceImages {

    public static class SourceImage implements Serializable {

        private static final long serialVersionUID = -6842015539128471122L;

        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        public String getName() {
            return name;
        }
        public String getImage() {
            return image;
        }
    }
}
