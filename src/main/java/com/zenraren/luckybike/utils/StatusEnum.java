/*
 * Maps status codes that arrive as strings to constants, falling back to STATUS_UNKNOWN.
 */
package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public enum StatusEnum {
    STATUS_NO("0"),
    STATUS_PHONE("1"),
    STATUS_TRUE_NAME("2"),
    STATUS_DEPOSIT("3"),
    STATUS_BANK_CARD("4"),
    STATUS_APPLY_RETURN_DEPOSIT("5"),
    STATUS_RETURN_DEPOSIT("6"),
    STATUS_STOP_USE_BIKE("7"),
    STATUS_FROST("8"),
    STATUS_UNKNOWN("-");


    private String key;

    StatusEnum(String key) {
        this.key = key;
    }

    @NonNull
    public static StatusEnum parseStatus(@Nullable String data) {
        for (StatusEnum status : StatusEnum.values()) {
            if (status.key.equals(data)) {
                return status;
            }
        }
        return STATUS_UNKNOWN;
    }
}
