package com.zenraren.luckybike.core.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // A body can be read only once, so every path below must build a new body from this text.
        // A missing body is treated as empty text.
        val jsonString = response.body()?.string() ?: ""
        return try {
            val json = JSONObject(jsonString)
            // A missing "code" reads as 0, so it counts as not 200.
            val code = json.optInt("code")
            if (code != 200) {
                throw ApiException(code)
            }
            // On success only the "data" field is passed on, or "{}" when it is absent.
            val data = json.optString("data", "{}")
            response.newBuilder()
                .body(ResponseBody.create(MediaType.parse("application/json"), data))
                .build()
        } catch (e: JSONException) {
            // A body that is not a JSON object ends here, and the original text is passed on
            // unchanged. ApiException is not caught, so a non-200 code fails the call.
            response.newBuilder()
                .body(ResponseBody.create(MediaType.parse("application/json"), jsonString))
                .build()
        }
    }
}
