package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;

/**
 * Seals card data for the payment service, so the card number, expiry and cvv are never sent in
 * clear.
 */
public final class EncryptionUtils {

    private static final String CRYPTOGRAM_VERSION = "02";

    private EncryptionUtils() {
    }

    /**
     * The packet is the version, the first 6 and last 4 digits of the number and the expiry as YYMM,
     * followed by "number@YYMM@cvv@publicId" encrypted by AESUtil with the first 16 hex characters
     * of md5(publicId) as key.
     *
     * @return the packet, or "" when the card data cannot be sealed
     */
    @NonNull
    public static String createCardCryptogram(String number, String month, String year, String cvv, String publicId) {
        if (number == null || !number.matches("[0-9]{10,19}")
                || month == null || !month.matches("[0-9]{2}")
                || year == null || !year.matches("[0-9]{2}")
                || cvv == null || !cvv.matches("[0-9]+")
                || publicId == null || publicId.isEmpty()) {
            return "";
        }
        String expiry = year + month;
        String key = CommonUtils.md5(publicId).substring(0, 16);
        String sealed = AESUtil.aesEncrypt(number + "@" + expiry + "@" + cvv + "@" + publicId, key);
        return CRYPTOGRAM_VERSION + number.substring(0, 6) + number.substring(number.length() - 4)
                + expiry + sealed;
    }
}
