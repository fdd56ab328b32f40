/*
 * Gson model with message and secret strings; only secret is exposed, through getSecret.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

public class Secret {
    @SerializedName("message")
    private String message;

    public String getSecret() {
        return secret;
    }

    @SerializedName("secret")
    private String secret;
}
