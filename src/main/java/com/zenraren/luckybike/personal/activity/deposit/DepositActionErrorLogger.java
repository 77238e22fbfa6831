/*
 * Adapts MyDepositActivity.logDepositActionError to an RxJava Consumer that receives Throwable
 * values, so it can serve as an error callback.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import io.reactivex.functions.Consumer;

public final class DepositActionErrorLogger implements Consumer {
    /**
     * The consumer holds no state, so one shared instance is used everywhere.
     */
    public static final DepositActionErrorLogger INSTANCE = new DepositActionErrorLogger();

    private DepositActionErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Any element that is not a Throwable fails this cast.
            MyDepositActivity.logDepositActionError((Throwable) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure lets a checked throwable leave accept unchanged.
        throw (T) thrown;
    }
}
