/*
 * Forwards each BasicNetworkResponse to MyDepositActivity.onCurrentEmailResponse together with the
 * activity captured at construction, turning that static handler into an RxJava Consumer for one
 * activity.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class CurrentEmailConsumer implements Consumer {
    private final MyDepositActivity activity;

    public CurrentEmailConsumer(MyDepositActivity myDepositActivity) {
        this.activity = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Any exception from the handler is caught only so that it can be rethrown unwrapped.
            MyDepositActivity.onCurrentEmailResponse(this.activity, (BasicNetworkResponse) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the erased T lets a checked throwable escape accept unchanged.
        throw (T) thrown;
    }
}
