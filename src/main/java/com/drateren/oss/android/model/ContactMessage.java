/*
 * Outgoing contact-form body for Gson. It has no getters or setters, so mail, subject, message and
 * app are fixed by the constructor and reach the JSON under the shown keys.
 */
package com.drateren.oss.android.model;

import com.google.gson.annotations.SerializedName;

public class ContactMessage {

    @SerializedName("mail")
    private String mail;

    @SerializedName("subject")
    private String subject;

    @SerializedName("message")
    private String message;

    @SerializedName("app")
    private String app;

    public ContactMessage(String mail, String subject, String message, String app) {
        this.app = app;
        this.mail = mail;
        this.subject = subject;
        this.message = message;
    }
}
