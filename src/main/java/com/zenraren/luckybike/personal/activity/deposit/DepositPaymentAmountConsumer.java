/*
 * Forwards each BasicNetworkResponse to MyDepositActivity.onDepositPaymentAmountResponse with the
 * captured activity, exposing that static handler as an RxJava Consumer bound to one activity.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class DepositPaymentAmountConsumer implements Consumer {
    private final MyDepositActivity activity;

    public DepositPaymentAmountConsumer(MyDepositActivity myDepositActivity) {
        this.activity = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // A non-BasicNetworkResponse element fails the cast; any throwable is rethrown without
            // wrapping.
            MyDepositActivity.onDepositPaymentAmountResponse(this.activity, (BasicNetworkResponse) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so checked exceptions escape accept without a
        // throws clause.
        throw (T) thrown;
    }
}
