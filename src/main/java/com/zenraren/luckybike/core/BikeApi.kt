/*
 * Retrofit interface for the bike service. Each call is an HTTP request to an app/... path, and
 * its requestType query selects the operation; every call except checkServer also sends the
 * session token.
 */
package com.zenraren.luckybike.core

import com.zenraren.luckybike.core.models.BikeDO
import com.zenraren.luckybike.core.models.CityDO
import com.zenraren.luckybike.core.models.ParkingPointDO
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BikeApi {

    /**
     * Completes when the server answers with code 200.
     */
    @GET("app/other")
    fun checkServer(@Query("requestType") requestType: Int = 50000): Completable

    /**
     * The requestType defaults only spare Kotlin callers from passing them. Retrofit still
     * receives a value for every parameter, so requestType is always sent.
     */
    @GET("app/city")
    fun getCityList(@Query("requestType") requestType: Int = 90001, @Query("token") token: String): Single<List<CityDO>>

    @POST("app/city")
    fun setUserCity(@Query("requestType") requestType: Int = 90003, @Query("token") token: String,
                    @Query("cityId") cityId: Long): Completable

    @GET("app/bike")
    fun getParkingPoints(@Query("requestType") requestType: Int = 30014, @Query("token") token: String,
                         @Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Single<List<ParkingPointDO>>

    /**
     * This is the only call whose requestType has no default, so the caller supplies it together
     * with industryType and version.
     */
    @GET("app/bike")
    fun getBikesNearby(@Query("requestType") requestType: Int, @Query("industryType") industryType: Int,
                       @Query("version") version: String, @Query("token") token: String,
                       @Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Single<List<BikeDO>>
}
