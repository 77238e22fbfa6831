/*
 * Shows one pricing plan's description and a button that buys it. getFragment puts the plan into
 * the argument bundle, and onCreateView reads it back. If UserHolder reports trips due for
 * payment, the button is hidden. Otherwise it shows the subscription price and gets a click
 * listener. makePricingPlanChoice starts the recharge payment screen with the plan's name, price
 * and id. It is package-private, so the listener in this package can call it.
 */
package com.zenraren.luckybike.personal.pricingplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.personal.UserHolder;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;

public class PricingPlanFragment extends Fragment {
    private static final String ARGS_PRICING_PLAN = "com.zenraren.luckybike.personal.activity.pricingplan.ARGS_PRICING_PLAN";

    private PricingPlan mPricingPlan;

    /**
     * The plan travels in the arguments, which Android keeps when it recreates the fragment. A
     * plain field would not survive that.
     */
    public static Fragment getFragment(@NonNull PricingPlan pricingPlan) {
        Fragment rv = new PricingPlanFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_PRICING_PLAN, pricingPlan);
        rv.setArguments(args);
        return rv;
    }

    /**
     * This relies on onCreateView having set mPricingPlan. It does nothing once the fragment has
     * no context.
     */
    void makePricingPlanChoice() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String pricingPlanName = mPricingPlan.getName();
        int subscriptionPriceForMonth = mPricingPlan.getSubscriptionPrice();
        int pricingPlanId = mPricingPlan.getId();
        Intent intent = RechargeActivity.getPricingPlanPaymentIntent(
                context, pricingPlanName, subscriptionPriceForMonth, pricingPlanId);
        startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are missing only when the default constructor was used instead of getFragment.
        if (args == null) {
            throw new IllegalArgumentException("Should have used factory method instead of default constructor");
        }
        View rootView = inflater.inflate(R.layout.fragment_pricing_plan_layout, container, false);
        // The plan is set before the listener is attached, so a click always finds it.
        mPricingPlan = args.getParcelable(ARGS_PRICING_PLAN);
        TextView tvDescription = rootView.findViewById(R.id.pricingDescriptionTv);
        tvDescription.setText(mPricingPlan.getDescription());
        Button selectBtn = rootView.findViewById(R.id.pricingSelectBtn);
        if (UserHolder.areTripsDueForPayment()) {
            selectBtn.setVisibility(View.GONE);
        } else {
            selectBtn.setText(getString(R.string.ruble_sign_with_arg, mPricingPlan.getSubscriptionPrice()));
            selectBtn.setOnClickListener(new PricingPlanFragmentClickListener(this));
        }
        return rootView;
    }
}
