/*
 * Carries the outcome of one payment request as a Result plus whichever detail that outcome needs.
 * Each static factory sets the Result and at most one detail field, leaving the others null or
 * zero. Callers switch on getResult() and read only the matching getter: getAuthData for
 * D3S_REQUIRED, getStatusCode for NEGATIVE_RESPONSE and getThrowable for NETWORK_FAILURE.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.support.annotation.NonNull;

public class PaymentResponse {

    private Result mResult;
    private PaymentSystem.D3SAuthData mAuthData;
    private int mStatusCode;
    private Throwable mThrowable;

    public static PaymentResponse d3sAuthRequired(@NonNull PaymentSystem.D3SAuthData authToken) {

        PaymentResponse response = new PaymentResponse();
        response.mAuthData = authToken;
        response.mResult = Result.D3S_REQUIRED;

        return response;

    }

    /**
     * statusCode is the server's non-success code, which RechargeActivity hands to
     * CommonUtils.onFailure.
     */
    public static PaymentResponse negativeResponse(int statusCode) {

        PaymentResponse response = new PaymentResponse();
        response.mStatusCode = statusCode;
        response.mResult = Result.NEGATIVE_RESPONSE;

        return response;

    }

    public static PaymentResponse networkFailure(@NonNull Throwable t) {

        PaymentResponse response = new PaymentResponse();
        response.mThrowable = t;
        response.mResult = Result.NETWORK_FAILURE;

        return response;

    }

    public static <T> PaymentResponse parseError() {

        PaymentResponse response = new PaymentResponse();
        response.mResult = Result.RESPONSE_PARSE_ERROR;

        return response;

    }

    public static <T> PaymentResponse paymentError() {

        PaymentResponse response = new PaymentResponse();
        response.mResult = Result.PAYMENT_FAILURE;

        return response;

    }

    public static PaymentResponse success() {

        PaymentResponse response = new PaymentResponse();
        response.mResult = Result.SUCCESS;

        return response;

    }

    public PaymentSystem.D3SAuthData getAuthData() {
        return mAuthData;
    }

    public Result getResult() {
        return mResult;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    /**
     * Only SUCCESS counts, so D3S_REQUIRED returns false even though the flow continues in the web
     * step.
     */
    public boolean isSuccessful() {
        return mResult == Result.SUCCESS;
    }

    public enum Result {
        /**
         * None of these factories sets NONE; RechargeActivity sends it, like any unmatched value,
         * to its logging default.
         */
        SUCCESS, D3S_REQUIRED, PAYMENT_FAILURE, NEGATIVE_RESPONSE, RESPONSE_PARSE_ERROR, NETWORK_FAILURE, NONE
    }

}
