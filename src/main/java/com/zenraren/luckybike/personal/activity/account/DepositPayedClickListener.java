package com.zenraren.luckybike.personal.activity.account;

import android.view.View;

/**
 * Captures debt when the listener is built, so a click passes that value rather than any later
 * one.
 */
public final class DepositPayedClickListener implements View.OnClickListener {
    private final AccountActivity activity;
    private final int debt;

    public DepositPayedClickListener(AccountActivity activity, int debt) {
        this.activity = activity;
        this.debt = debt;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity.onPayDebtClicked(activity, debt, view);
    }
}
