package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

/**
 * Consumer for the email change response. It keeps the String given at construction and passes it
 * with every response.
 */
public final class _$$Lambda$MyDepositActivity$tgYt0aV9uUcNIAtng58VWSAf4L0 implements Consumer {
    private final MyDepositActivity f$0;
    private final String f$1;

    public _$$Lambda$MyDepositActivity$tgYt0aV9uUcNIAtng58VWSAf4L0(MyDepositActivity myDepositActivity, String str) {
        this.f$0 = myDepositActivity;
        this.f$1 = str;
    }

    @Override
    public final void accept(Object obj) {
        // Handler throwables, checked or not, propagate unwrapped.
        try {
            MyDepositActivity._lambda$requestEmailChange$5(this.f$0, this.f$1, (BasicNetworkResponse) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
