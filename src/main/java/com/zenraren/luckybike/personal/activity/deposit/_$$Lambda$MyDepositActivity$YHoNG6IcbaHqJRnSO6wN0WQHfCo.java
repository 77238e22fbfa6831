package com.zenraren.luckybike.personal.activity.deposit;

import io.reactivex.functions.Consumer;

/**
 * Consumer for the Boolean result of the deposit info request, bound to one activity.
 */
public final class _$$Lambda$MyDepositActivity$YHoNG6IcbaHqJRnSO6wN0WQHfCo implements Consumer {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$YHoNG6IcbaHqJRnSO6wN0WQHfCo(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Boolean value fails at the cast. Throwables from the handler propagate unwrapped.
        try {
            MyDepositActivity._lambda$requestDepositInfo$8(this.f$0, (Boolean) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
