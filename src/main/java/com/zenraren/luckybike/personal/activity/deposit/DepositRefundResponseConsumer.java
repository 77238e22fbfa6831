/*
 * Forwards each BasicNetworkResponse to MyDepositActivity.onDepositRefundResponse together with
 * the captured activity, as an RxJava Consumer.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class DepositRefundResponseConsumer implements Consumer {
    private final MyDepositActivity activity;

    public DepositRefundResponseConsumer(MyDepositActivity myDepositActivity) {
        this.activity = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        // This override declares no exceptions, so only unchecked ones can leave here, and they
        // propagate as they are.
        MyDepositActivity.onDepositRefundResponse(this.activity, (BasicNetworkResponse) obj);
    }
}
