// Backend replacement: the app's encodings read back (AES text, md5, card cryptogram), polyline encoding and distances.
package com.zenraren.luckybike.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Codec {

    private Codec() {
    }

    /** AES/ECB/PKCS5Padding with the 16-character key, Base64 text in; null when it does not decrypt. */
    static String aesDecrypt(String base64, String key) {
        if (base64 == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex md5 of the UTF-8 bytes, as the app's CommonUtils.md5. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A card read from a cryptogram packet. */
    static final class Card {
        String number;
        int month;
        int year;
        String publicId;
    }

    /**
     * Reads a packet "02" + BIN(6) + last 4 + YYMM + Base64(AES(number@YYMM@cvv@publicId)), the key being the
     * first 16 characters of md5(publicId) of one of the merchant's public ids. Null when it does not read.
     */
    static Card readCryptogram(String packet, List<String> publicIds) {
        if (packet == null || packet.length() <= 16 || !packet.startsWith("02")) return null;
        String bin = packet.substring(2, 8);
        String last = packet.substring(8, 12);
        String yymm = packet.substring(12, 16);
        for (String publicId : publicIds) {
            String plain = aesDecrypt(packet.substring(16), md5(publicId).substring(0, 16));
            if (plain == null) continue;
            String[] parts = plain.split("@", -1);
            if (parts.length != 4 || !parts[3].equals(publicId)) continue;
            String number = parts[0];
            if (!number.matches("\\d{10,19}") || !number.startsWith(bin) || !number.endsWith(last)
                    || !parts[1].equals(yymm) || !yymm.matches("\\d{4}") || !parts[2].matches("\\d{3,4}")) {
                return null;
            }
            Card card = new Card();
            card.number = number;
            card.year = 2000 + Integer.parseInt(yymm.substring(0, 2));
            card.month = Integer.parseInt(yymm.substring(2));
            card.publicId = publicId;
            return card;
        }
        return null;
    }

    /** Luhn check of a card number. */
    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Great-circle distance in metres. */
    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google's encoded polyline of {lat, lng} points. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
