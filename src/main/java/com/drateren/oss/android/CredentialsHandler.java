/*
 * Holds an access id and key in a singleton created on first use, filling them from a Base64
 * secret and persisting them in SecurePreferences. The getters return the in-memory value, or fall
 * back to the stored one, or "", when it is empty.
 */
package com.drateren.oss.android;

import android.text.TextUtils;
import android.util.Base64;

import com.drateren.oss.android.model.Secret;

import de.adorsys.android.securestoragelibrary.SecurePreferences;
import de.adorsys.android.securestoragelibrary.SecureStorageException;

import java.nio.charset.StandardCharsets;

public class CredentialsHandler {
    private String accessId;
    private String accessKey;
    private static CredentialsHandler instance;

    public static String getAccessKeyId() {
        return TextUtils.isEmpty(getInstance().accessId) ? SecurePreferences.getStringValue(TheChokeApplication.getContext(), "Access_ID", "") : getInstance().accessId;
    }

    public static CredentialsHandler getInstance() {
        if (instance == null) {
            instance = new CredentialsHandler();
        }
        return instance;
    }

    public static String getSecretAccessKey() {
        return TextUtils.isEmpty(getInstance().accessKey) ? SecurePreferences.getStringValue(TheChokeApplication.getContext(), "Access_KEY", "") : getInstance().accessKey;
    }

    public static void setSecret(Secret secret) {
        // The decoded UTF-8 text is split on "::" into id then key; with fewer than two parts,
        // keys[1] throws after accessId has already been replaced.
        String secretString = new String(Base64.decode(secret.getSecret(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        String[] keys = secretString.split("::");

        getInstance().accessId = keys[0];
        getInstance().accessKey = keys[1];

        try {
            SecurePreferences.setValue(TheChokeApplication.getContext(), "Access_ID", keys[0]);
            SecurePreferences.setValue(TheChokeApplication.getContext(), "Access_KEY", keys[1]);
        } catch (SecureStorageException e) {
            e.printStackTrace();
        }
    }
}
