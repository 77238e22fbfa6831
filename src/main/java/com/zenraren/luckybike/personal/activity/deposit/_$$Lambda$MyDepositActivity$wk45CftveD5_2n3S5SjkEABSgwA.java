package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

/**
 * Consumer for the deposit response, bound to one activity.
 */
public final class _$$Lambda$MyDepositActivity$wk45CftveD5_2n3S5SjkEABSgwA implements Consumer {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$wk45CftveD5_2n3S5SjkEABSgwA(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Handler throwables propagate unwrapped. A non-BasicNetworkResponse argument raises
        // ClassCastException.
        try {
            MyDepositActivity._lambda$requestMyDeposit$9(this.f$0, (BasicNetworkResponse) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
