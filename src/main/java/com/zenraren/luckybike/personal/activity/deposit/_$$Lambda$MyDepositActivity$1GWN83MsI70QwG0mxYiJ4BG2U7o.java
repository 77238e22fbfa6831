package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

/**
 * Consumer that passes each BasicNetworkResponse to the deposit-action handler, along with the
 * activity and Runnable fixed at construction.
 */
public final class _$$Lambda$MyDepositActivity$1GWN83MsI70QwG0mxYiJ4BG2U7o implements Consumer {
    private final MyDepositActivity f$0;
    private final Runnable f$1;

    public _$$Lambda$MyDepositActivity$1GWN83MsI70QwG0mxYiJ4BG2U7o(MyDepositActivity myDepositActivity, Runnable runnable) {
        this.f$0 = myDepositActivity;
        this.f$1 = runnable;
    }

    @Override
    public final void accept(Object obj) {
        // Checked exceptions from the handler are rethrown unwrapped, so callers see the original
        // throwable rather than a wrapper.
        try {
            MyDepositActivity._lambda$onDepositActionRequested$3(this.f$0, this.f$1, (BasicNetworkResponse) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
