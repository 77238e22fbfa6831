/*
 * An RxJava consumer that hands each ListNetworkResponse it receives to
 * LegacyMainActivity.startInputAfterConditionsCheckResponse, together with the activity captured
 * at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import com.zenraren.luckybike.utils.ListNetworkResponse;

import io.reactivex.functions.Consumer;

// LegacyMainActivity.startInputAfterConditionsCheck
public final class LegacyMainActivityTripsConsumer implements Consumer<ListNetworkResponse> {
    private final LegacyMainActivity activity;
    public LegacyMainActivityTripsConsumer(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    /**
     * The response arrives already wrapped, so on the success path the handler gets a value rather
     * than a raw stream error.
     */
    @Override public final void accept(final ListNetworkResponse value) throws Exception {
        LegacyMainActivity.startInputAfterConditionsCheckResponse(activity, value);
    }
}
