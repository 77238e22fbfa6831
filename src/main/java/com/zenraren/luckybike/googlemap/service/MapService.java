/*
 * Retrofit interface for the bike calls. Every call uses the same path, app/bike, and returns the
 * raw JSONObject, with the map's entries sent as query parameters. Between the bike calls only the
 * HTTP method and the map's entries differ. getRoute instead uses the relative path json.
 */
package com.zenraren.luckybike.googlemap.service;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MapService {

    @POST("app/bike")
    Call<JSONObject> subscribeBike(@QueryMap Map<String, String> map);

    @POST("app/bike")
    Call<JSONObject> cancelSubscribeBike(@QueryMap Map<String, String> map);

    @GET("app/bike")
    Call<JSONObject> getBikeUseInfo(@QueryMap Map<String, String> map);

    @POST("app/bike")
    Call<JSONObject> unlocking(@QueryMap Map<String, String> map);

    @GET("app/bike")
    Call<JSONObject> deblocking(@QueryMap Map<String, String> map);

    @POST("app/bike")
    Call<JSONObject> updateBikeWay(@QueryMap Map<String, String> map);

    /**
     * Google Directions, on the base url set in BaseMapActivity.
     */
    @GET("json")
    Call<JSONObject> getRoute(@QueryMap Map<String, String> map);
}
