/*
 * Forwards each BasicNetworkResponse to MyDepositActivity.onMyDepositResponse with the captured
 * activity, adapting that static handler to an RxJava Consumer bound to one activity.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class MyDepositConsumer implements Consumer {
    private final MyDepositActivity activity;

    public MyDepositConsumer(MyDepositActivity myDepositActivity) {
        this.activity = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Any element that is not a BasicNetworkResponse fails this cast.
            MyDepositActivity.onMyDepositResponse(this.activity, (BasicNetworkResponse) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so a checked throwable escapes accept without
        // being wrapped.
        throw (T) thrown;
    }
}
