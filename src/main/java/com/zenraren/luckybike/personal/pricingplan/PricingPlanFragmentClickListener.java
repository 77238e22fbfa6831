package com.zenraren.luckybike.personal.pricingplan;

import android.view.View;

/**
 * Forwards each click to PricingPlanFragment._lambda$onCreateView$0, together with the fragment it
 * holds.
 */
public final class PricingPlanFragmentClickListener implements View.OnClickListener {
    private final PricingPlanFragment value;
    public PricingPlanFragmentClickListener(PricingPlanFragment value) {
        this.value = value;
    }
    @Override
    public void onClick(View arg0) {
        PricingPlanFragment._lambda$onCreateView$0(this.value, arg0);
    }
}
