/*
 * Holds the outcome of a network call as one of four cases, built only through the static methods:
 * success with data, negative response with a status code, network failure with a throwable, or
 * parse error with nothing. Each static method sets the result and at most one payload field,
 * leaving the others at null or zero.
 */
package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;

public class BasicNetworkResponse<T> implements NetworkResponse<T> {
    private T mData;
    private Result mResult;
    private Throwable mThrowable;
    private int mStatusCode;

    /**
     * The status code is set only here, so every other case reports 0.
     */
    public static <T> BasicNetworkResponse<T> negativeResponse(int statusCode){
        BasicNetworkResponse<T> response = new BasicNetworkResponse<>();
        response.mStatusCode = statusCode;
        response.mResult = Result.NEGATIVE_RESPONSE;
        return response;
    }

    public static <T> BasicNetworkResponse<T> networkFailure(@NonNull Throwable throwable){
        BasicNetworkResponse<T> response = new BasicNetworkResponse<>();
        response.mThrowable = throwable;
        response.mResult = Result.NETWORK_FAILURE;
        return response;
    }

    public static <T> BasicNetworkResponse<T> parseError(){
        BasicNetworkResponse<T> response = new BasicNetworkResponse<>();
        response.mResult = Result.RESPONSE_PARSE_ERROR;
        return response;
    }

    public static <T> BasicNetworkResponse<T> success(@NonNull T data){
        BasicNetworkResponse<T> response = new BasicNetworkResponse<>();
        response.mData = data;
        response.mResult = Result.SUCCESS;
        return response;
    }

    @Override
    public T getData() {
        return mData;
    }

    @Override
    public Result getResult() {
        return mResult;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public Throwable getThrowable() {
        return mThrowable;
    }

    @Override
    public boolean isSuccessful() {
        // Depends only on the result, so a negative response counts as unsuccessful whatever its
        // status code.
        return mResult == Result.SUCCESS;
    }
}
