package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in ECB mode with PKCS5 padding. The key is the 16 characters the caller passes, the
 * result is the cipher text in Base64 without line breaks.
 */
public final class AESUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private AESUtil() {
    }

    public static String aesEncrypt(@NonNull String text, @NonNull String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // A key of the wrong length is a programming error, not a user one.
            throw new IllegalArgumentException(e);
        }
    }
}
