/*
 * Read interface for a network call's outcome: data, Result category, status code, throwable and
 * success flag.
 */
package com.zenraren.luckybike.utils;

public interface NetworkResponse<T> {

    enum Result {
        SUCCESS,
        NEGATIVE_RESPONSE,
        RESPONSE_PARSE_ERROR,
        NETWORK_FAILURE,
        NONE
    }

    T getData();

    Result getResult();


    int getStatusCode();

    Throwable getThrowable();


    boolean isSuccessful();

}
