package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

/**
 * Consumer for the current-email response, bound to one activity.
 */
public final class _$$Lambda$MyDepositActivity$YZgoP8FNu6LlCJg4LoXSuyW7XEo implements Consumer {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$YZgoP8FNu6LlCJg4LoXSuyW7XEo(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Throwables from the handler, including checked ones, reach the caller unwrapped. An
        // argument of the wrong type raises ClassCastException.
        try {
            MyDepositActivity._lambda$requestCurrentEmail$6(this.f$0, (BasicNetworkResponse) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
