/*
 * Converts an error Throwable into a BasicNetworkResponse through its networkFailure factory, so a
 * failure can be handed on as an ordinary response value.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Function;

public final class BasicNetworkResponseFailureFunction implements Function {
    /**
     * The function keeps no state, so one shared instance serves every caller.
     */
    public static final BasicNetworkResponseFailureFunction INSTANCE = new BasicNetworkResponseFailureFunction();

    private BasicNetworkResponseFailureFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Throwable; any other type fails the cast.
        return BasicNetworkResponse.networkFailure((Throwable) obj);
    }
}
