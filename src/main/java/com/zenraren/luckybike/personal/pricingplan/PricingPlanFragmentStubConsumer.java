package com.zenraren.luckybike.personal.pricingplan;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted item to PricingPlanFragmentStub.onDepositPaymentAmount. An item that is not a
 * BasicNetworkResponse fails the cast with a ClassCastException.
 */
public final class PricingPlanFragmentStubConsumer implements Consumer {
    private final PricingPlanFragmentStub stub;
    public PricingPlanFragmentStubConsumer(PricingPlanFragmentStub stub) {
        this.stub = stub;
    }
    @Override
    public final void accept(Object networkResponse) throws Exception {
        PricingPlanFragmentStub.onDepositPaymentAmount(this.stub, (BasicNetworkResponse) networkResponse);
    }

}
