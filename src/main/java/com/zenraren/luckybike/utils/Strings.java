/*
 * Static string helpers for joining a list with commas, checking emptiness and email format, and
 * stripping a trailing decimal part.
 */
package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.List;

public final class Strings {

    public static final String EMPTY = "";
    public static final String NULL_STRING = "null";

    private Strings() {
        // единственный конструктор для статик-класса
    }

    public static String concatList(List<String> features) {
        // Sizes the buffer for one character per item plus commas. Math.max covers the empty list,
        // where size*2-1 would be -1 and the constructor would throw.
        StringBuilder sb = new StringBuilder(Math.max(0, features.size() * 2 - 1));

        for (String feature : features) {
            // The comma depends on the builder's length, so leading empty items add no comma: ["",
            // "a"] gives "a".
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(feature);
        }
        return sb.toString();
    }

    /**
     * Проверка валидности email адреса
     */
    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Проверка пустоты строки
     */
    public static boolean isEmpty(@Nullable String s) {
        // The literal text "null" also counts as empty.
        return s == null || s.isEmpty() || NULL_STRING.equals(s);
    }

    public static String removeDecimals(@NonNull String what) {
        // Removes a final '.' or ',' together with any digits after it: "12.50" becomes "12" and
        // "5." becomes "5". "1.5a" stays unchanged because the match must reach the end.
        return what.replaceAll("[\\.,]\\d*$", "");
    }

}
