/*
 * Adapts MyDepositActivity.areBothSuccessful to the RxJava BiFunction interface, combining two
 * BasicNetworkResponse values into the single result that method returns.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.BiFunction;

public final class BothSuccessfulFunction implements BiFunction {
    public static final BothSuccessfulFunction INSTANCE = new BothSuccessfulFunction();

    private BothSuccessfulFunction() {
    }

    public final Object apply(Object obj, Object obj2) {
        try {
            // Both inputs must be BasicNetworkResponse, and they are passed on in the order
            // received.
            return MyDepositActivity.areBothSuccessful((BasicNetworkResponse) obj, (BasicNetworkResponse) obj2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable, checked or not, leaves
        // apply unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
