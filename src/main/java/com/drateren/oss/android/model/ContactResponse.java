/*
 * Reply to a contact message; isSucess returns the "sucess" flag, which is false when the key is
 * absent.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

public class ContactResponse {
    @SerializedName("sucess")
    private boolean sucess;
    public boolean isSucess() {
        return sucess;
    }
}
