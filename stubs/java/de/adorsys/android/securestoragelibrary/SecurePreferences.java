// Replacement for adorsys' secure storage library, which no registry here serves: keeps the values in the app's
// private shared preferences, so they survive a restart of the app.
package de.adorsys.android.securestoragelibrary;

import android.content.Context;

public final class SecurePreferences {
    private static final String FILE = "secure_storage";

    private SecurePreferences() {
    }

    public static void setValue(Context context, String key, String value) throws SecureStorageException {
        if (!context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).commit()) {
            throw new SecureStorageException("Could not store " + key);
        }
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
