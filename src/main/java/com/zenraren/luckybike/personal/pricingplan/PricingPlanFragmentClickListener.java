/*
 * Bridges Android's click callback to PricingPlanFragment; the clicked view is ignored, so every
 * view sharing this listener triggers the same plan choice.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.view.View;

/**
 * Forwards each click to the held fragment's makePricingPlanChoice.
 */
public final class PricingPlanFragmentClickListener implements View.OnClickListener {
    private final PricingPlanFragment fragment;
    public PricingPlanFragmentClickListener(PricingPlanFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        this.fragment.makePricingPlanChoice();
    }
}
