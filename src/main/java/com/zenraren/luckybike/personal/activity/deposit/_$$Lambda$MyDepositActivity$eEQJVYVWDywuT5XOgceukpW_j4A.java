package com.zenraren.luckybike.personal.activity.deposit;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that holds no state, so one shared INSTANCE serves every subscription.
 */
public final class _$$Lambda$MyDepositActivity$eEQJVYVWDywuT5XOgceukpW_j4A implements Consumer {
    public static final _$$Lambda$MyDepositActivity$eEQJVYVWDywuT5XOgceukpW_j4A INSTANCE = new _$$Lambda$MyDepositActivity$eEQJVYVWDywuT5XOgceukpW_j4A();

    private _$$Lambda$MyDepositActivity$eEQJVYVWDywuT5XOgceukpW_j4A() {
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Expects only Throwable input. Throwables raised by the handler itself propagate
            // unwrapped.
            MyDepositActivity._lambda$onDepositActionRequested$2((Throwable) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
