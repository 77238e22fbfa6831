/*
 * An RxJava consumer that hands each BasicNetworkResponse it receives to
 * LegacyMainActivity.onStartResponse, together with the activity captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

// LegacyMainActivity.onStart
public final class LegacyMainActivityStartConsumer implements Consumer<BasicNetworkResponse> {
    private final LegacyMainActivity activity;
    public LegacyMainActivityStartConsumer(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void accept(final BasicNetworkResponse value) throws Exception {
        LegacyMainActivity.onStartResponse(activity, value);
    }
}
