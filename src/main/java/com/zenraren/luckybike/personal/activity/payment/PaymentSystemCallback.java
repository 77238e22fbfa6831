/*
 * Receives a payment outcome: success, payment failure or a required 3-D Secure step with its auth
 * data, plus the cases BasicRequestCallback declares.
 */
package com.zenraren.luckybike.personal.activity.payment;

import android.support.annotation.NonNull;

import com.zenraren.luckybike.personal.service.BasicRequestCallback;

public interface PaymentSystemCallback extends BasicRequestCallback {

    void onSuccess();
    void onPaymentFailure();

    void on3DSecureAuthRequired(@NonNull PaymentSystem.D3SAuthData authData);

}
