/*
 * Wraps a private SharedPreferences file that keeps a saved email and a token. init must run once
 * with a Context before getInstance is called, or getInstance throws; later init calls are
 * ignored.
 */
package com.zenraren.luckybike;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public final class Storage {

    private static final String SP_NAME = "save_name";
    private static final String SP_KEY_TOKEN = "token";
    private static final String SP_KEY_INFO_EMAIL = "info_email";

    /**
     * When no token is saved, getToken returns the four-letter text "null", not a null reference.
     */
    private static final String DEFAULT_TOKEN_VALUE = "null";
    private static Storage sInstance;

    private SharedPreferences mSharedPreferences;

    /**
     * The Context is used only to open the file and is not kept.
     */
    private Storage(@NonNull Context context) {
        mSharedPreferences = context.getSharedPreferences(
                SP_NAME,
                Context.MODE_PRIVATE
        );
    }

    public static Storage getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("The instance haven't been initialized");
        }
        return sInstance;
    }

    public static void init(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new Storage(context);
        }
    }

    public String getEmail() {
        return mSharedPreferences.getString(SP_KEY_INFO_EMAIL, "");
    }

    public String getToken() {
        return mSharedPreferences.getString(SP_KEY_TOKEN, DEFAULT_TOKEN_VALUE);
    }

    /**
     * apply updates memory at once and writes to disk asynchronously, so a later getEmail sees the
     * new value right away.
     */
    public void saveEmail(@NonNull String email) {
        mSharedPreferences.edit().putString(SP_KEY_INFO_EMAIL, email).apply();
    }
}
