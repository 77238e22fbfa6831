/*
 * Binds an activity and a follow-up Runnable to MyDepositActivity.onDepositActionUserInfo, so each
 * BasicNetworkResponse received as an RxJava Consumer reaches that static handler with both
 * values.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class DepositActionUserInfoConsumer implements Consumer {
    private final MyDepositActivity activity;
    /**
     * The action handed to the handler with each response; the handler decides whether and when it
     * runs.
     */
    private final Runnable runnable;

    public DepositActionUserInfoConsumer(MyDepositActivity myDepositActivity, Runnable runnable) {
        this.activity = myDepositActivity;
        this.runnable = runnable;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Arguments go in the order activity, runnable, response; a non-BasicNetworkResponse
            // element fails the cast, and any thrown error is rethrown as is.
            MyDepositActivity.onDepositActionUserInfo(this.activity, this.runnable, (BasicNetworkResponse) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
