package com.zenraren.luckybike.utils;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * This class is for delivering a list of response to java data models.
 * </p>
 * The result of the response is contained under {@link #mResult}
 * and the method {@link #getResult()} tells us what the result of the
 * transaction between server and client was.
 * </p>
 * result could be:
 * <p><b>{@link Result#NEGATIVE_RESPONSE}</b>, here the server sent a response with
 * a non-success code, stored in {@link #mStatusCode}.
 * </p>
 * <p><b>{@link Result#NETWORK_FAILURE}</b>, here the request failed
 * with the {@code throwable} received.
 * </p>
 * <p><b>{@link Result#RESPONSE_PARSE_ERROR}</b>, here the response
 * could not be parsed.
 * </p>
 * <p><b>{@link Result#SUCCESS}</b>, here the list of data models is available.
 * </p>
 *
 */
public class ListNetworkResponse<T> implements NetworkResponse<List<T>> {

    private List<T> mData;

    private Result mResult;
    private Throwable mThrowable;

    private int mStatusCode;


    public static <T> ListNetworkResponse<T> negativeResponse(int statusCode) {

        ListNetworkResponse<T> listNetworkResponse = new ListNetworkResponse<>();

        listNetworkResponse.mStatusCode = statusCode;

        listNetworkResponse.mResult = Result.NEGATIVE_RESPONSE;
        return listNetworkResponse;
    }

    public static <T> ListNetworkResponse<T> networkFailure(@NonNull Throwable throwable) {
        ListNetworkResponse<T> response = new ListNetworkResponse<>();
        response.mThrowable = throwable;
        response.mResult = Result.NETWORK_FAILURE;
        return response;
    }

    public static <T> ListNetworkResponse<T> parseError() {
        ListNetworkResponse<T> response = new ListNetworkResponse<>();
        response.mResult = Result.RESPONSE_PARSE_ERROR;
        return response;
    }

    public static <T> ListNetworkResponse<T> success(@NonNull List<T> data) {
        ListNetworkResponse<T> response = new ListNetworkResponse<>();
        response.mData = data;
        response.mResult = Result.SUCCESS;
        return response;
    }


    @Override
    public List<T> getData() {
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
        return mResult == Result.SUCCESS;
    }


    public <D> NetworkResponse<List<D>> switchType() {
        if (isSuccessful())
            throw new IllegalStateException("Only negative resposes type can be switched");

        ListNetworkResponse<D> networkResponse = new ListNetworkResponse<>();
        networkResponse.mStatusCode = mStatusCode;
        networkResponse.mResult = mResult;
        networkResponse.mThrowable = mThrowable;
        return networkResponse;
    }
}
