package com.zenraren.luckybike.utils;

import android.support.annotation.Nullable;

/**
 * Reads numbers that arrive as text from the server or the preferences.
 */
public final class Doubles {

    private Doubles() {
    }

    /**
     * null, "", "null" and any other text that is not a number read as 0.
     */
    public static double parse(@Nullable String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
