/*
 * Extends BasicRequestCallback with the success case, which receives the plans PricingPlanSource
 * parsed from a code-200 response.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.support.annotation.NonNull;

import com.zenraren.luckybike.personal.service.BasicRequestCallback;

import java.util.List;

public interface PricingPlansRequestCallback extends BasicRequestCallback {
    void onSuccess(@NonNull List<PricingPlan> pricingPlans);
}
