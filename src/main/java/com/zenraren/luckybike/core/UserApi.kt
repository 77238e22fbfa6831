/*
 * Declares a Retrofit endpoint that fetches the user's info as a single RxJava result.
 */
package com.zenraren.luckybike.core

import com.zenraren.luckybike.core.models.user.UserDO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface UserApi {

    /**
     * requestType defaults to 20001, so callers pass only the token by name.
     */
    @GET("app/user")
    fun getUserInfo(@Query("requestType") requestType: Int = 20001, @Query("token") token: String): Single<UserDO>
}
