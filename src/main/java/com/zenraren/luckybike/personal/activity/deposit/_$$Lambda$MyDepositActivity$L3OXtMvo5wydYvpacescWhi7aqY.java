package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

/**
 * Consumer for the deposit payment amount response, bound to one activity.
 */
public final class _$$Lambda$MyDepositActivity$L3OXtMvo5wydYvpacescWhi7aqY implements Consumer {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$L3OXtMvo5wydYvpacescWhi7aqY(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Any throwable from the handler escapes unwrapped, checked or not. An argument that is
        // not a BasicNetworkResponse fails with ClassCastException.
        try {
            MyDepositActivity._lambda$requestDepositPaymentAmount$10(this.f$0, (BasicNetworkResponse) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
