/*
 * Builds the query parameters for bike requests. Each static method returns a new HashMap holding
 * a fixed requestType code for that method, the caller's token, and any fields the request needs.
 * Nothing is shared between calls, so the caller owns each returned map. Values go in as given and
 * nothing here checks them; HashMap accepts a null token or coordinate.
 */
package com.zenraren.luckybike.googlemap.service;

import android.content.Context;

import com.zenraren.luckybike.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public final class MapParameter {
    /**
     * These keys are shared so that every builder spells the same field the same way.
     */
    private final static String KEY_REQUEST_TYPE = "requestType";
    private final static String KEY_TOKEN = "token";
    private final static String KEY_NUMBER = "number";
    private final static String KEY_LATITUDE = "latitude";
    private final static String KEY_LONGITUDE = "longitude";

    private MapParameter() {}

    public static Map<String, String> getSubscribeBikeMap(String token, String bikeId) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "30002");
        map.put(KEY_TOKEN, token);
        // The bike id goes under the literal key bid, not under KEY_NUMBER like the later maps.
        map.put("bid", bikeId);
        return map;
    }

    public static Map<String, String> getCancelSubscribeBikeMap(String token) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "30003");
        map.put(KEY_TOKEN, token);
        return map;
    }

    public static Map<String, String> getBikeUseInfoMap(Context context, String token) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "30004");
        map.put(KEY_TOKEN, token);
        // The version code is read from the Context on every call, which is why only this builder
        // needs one.
        map.put("versionCode", CommonUtils.getVersionCode(context));
        return map;
    }

    public static Map<String, String> getUnlockingMap(String token, String number, String lat, String lng) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "30005");
        map.put(KEY_TOKEN, token);
        map.put(KEY_NUMBER, number);
        // Coordinates arrive as strings, so the caller's formatting is exactly what gets stored.
        map.put(KEY_LATITUDE, lat);
        map.put(KEY_LONGITUDE, lng);
        return map;
    }

    public static Map<String, String> getDeblockingMap(String token, String number) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "30006");
        map.put(KEY_TOKEN, token);
        map.put(KEY_NUMBER, number);
        return map;
    }

    public static Map<String, String> getUpdateBikeWayMap(String token, String number, String lat, String lng) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_REQUEST_TYPE, "30007");
        map.put(KEY_TOKEN, token);
        map.put(KEY_NUMBER, number);
        map.put(KEY_LATITUDE, lat);
        map.put(KEY_LONGITUDE, lng);
        return map;
    }
}
