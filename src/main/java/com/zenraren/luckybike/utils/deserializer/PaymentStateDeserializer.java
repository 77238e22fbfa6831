package com.zenraren.luckybike.utils.deserializer;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zenraren.luckybike.personal.activity.payment.PaymentResponse;
import com.zenraren.luckybike.personal.activity.payment.PaymentSystem;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * Reads a card payment's answer. Code 200 with data "1" is a payment made, with data
 * {"acsUrl", "paReq", "transactionId"} a 3-D Secure check to pass, with other data a refused
 * payment; another code is a negative response, anything unreadable a parse error.
 */
public class PaymentStateDeserializer implements JsonDeserializer<PaymentResponse> {

    private static final String PAID = "1";

    @Nullable
    private final Gson mGson;

    /**
     * @param gson reads the 3-D Secure data; null uses the Gson running this deserializer
     */
    public PaymentStateDeserializer(@Nullable Gson gson) {
        mGson = gson;
    }

    @Override
    public PaymentResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Integer code = Envelope.code(json);
        if (code == null) {
            return PaymentResponse.parseError();
        }
        if (code != Envelope.SUCCESS_CODE) {
            return PaymentResponse.negativeResponse(code);
        }
        JsonElement data = Envelope.data(json);
        if (data == null) {
            return PaymentResponse.parseError();
        }
        if (data.isJsonPrimitive()) {
            return PAID.equals(data.getAsString()) ? PaymentResponse.success() : PaymentResponse.paymentError();
        }
        if (!data.isJsonObject()) {
            return PaymentResponse.paymentError();
        }
        D3SData d3s;
        try {
            d3s = mGson != null ? mGson.fromJson(data, D3SData.class) : context.deserialize(data, D3SData.class);
        } catch (RuntimeException e) {
            return PaymentResponse.parseError();
        }
        if (d3s.acsUrl == null || d3s.paReq == null || d3s.transactionId == null) {
            return PaymentResponse.paymentError();
        }
        try {
            PaymentSystem.D3SAuthData authData = new PaymentSystem.D3SAuthData(d3s.acsUrl);
            authData.putParam(PaymentSystem.D3SAuthData.PARAMS_3DS_PAREQ, d3s.paReq);
            authData.putParam(PaymentSystem.D3SAuthData.PARAMS_TRANSACTION_ID, d3s.transactionId);
            return PaymentResponse.d3sAuthRequired(authData);
        } catch (UnsupportedEncodingException e) {
            return PaymentResponse.parseError();
        }
    }

    private static class D3SData {
        String acsUrl;
        String paReq;
        String transactionId;
    }
}
