/*
 * A dialog button listener that sends the click to
 * LegacyMainActivity.onPaymentPlanNotSelectedOption with the activity captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.onPaymentPlanNotSelected
public final class LegacyMainActivityPaymentPlanClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityPaymentPlanClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    /**
     * The which value tells the static handler which button was pressed, and the held activity
     * tells it which screen to act on.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.onPaymentPlanNotSelectedOption(activity, dialog, which);
    }
}
