/*
 * Turns a Throwable into a ListNetworkResponse through ListNetworkResponse.networkFailure, which
 * fits an operator such as onErrorReturn so subscribers get a response object instead of an error.
 */
package com.zenraren.luckybike.googlemap.activity;

import com.zenraren.luckybike.utils.ListNetworkResponse;

import io.reactivex.functions.Function;

public final class ListNetworkResponseFailureFunction implements Function<Throwable, ListNetworkResponse> {
    /**
     * It holds no state, so one shared instance can be reused in every chain.
     */
    public static final ListNetworkResponseFailureFunction INSTANCE = new ListNetworkResponseFailureFunction();
    private ListNetworkResponseFailureFunction() {}
    @Override public final ListNetworkResponse apply(final Throwable value) {
        return ListNetworkResponse.networkFailure(value);
    }
}
