package com.zenraren.luckybike.personal.pricingplan;

import android.view.View;

/**
 * Forwards each click to the held fragment's makePricingPlanChoice.
 */
public final class PricingPlanFragmentClickListener implements View.OnClickListener {
    private final PricingPlanFragment value;
    public PricingPlanFragmentClickListener(PricingPlanFragment value) {
        this.value = value;
    }
    @Override
    public void onClick(View arg0) {
        this.value.makePricingPlanChoice();
    }
}
