/*
 * An OkHttp interceptor that logs each request's URL at debug level, then forwards the request
 * unchanged.
 */
package com.zenraren.luckybike.core.di

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

private object LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        Log.d("ACHTUNG", chain.request().url().toString())
        return chain.proceed(chain.request())
    }
}
