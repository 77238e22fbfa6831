/*
 * Adapts the static MyDepositActivity.applyConfirmButtonState to an RxJava Consumer bound to one
 * activity, forwarding each Boolean it receives together with the activity captured at
 * construction.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import io.reactivex.functions.Consumer;

public final class ConfirmButtonStateConsumer implements Consumer {
    private final MyDepositActivity activity;

    public ConfirmButtonStateConsumer(MyDepositActivity myDepositActivity) {
        this.activity = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Any element that is not a Boolean fails the cast, and the ClassCastException is
            // rethrown as is.
            MyDepositActivity.applyConfirmButtonState(this.activity, (Boolean) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure lets checked exceptions through without a throws clause on accept.
        throw (T) thrown;
    }
}
