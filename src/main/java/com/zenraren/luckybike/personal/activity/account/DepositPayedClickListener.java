package com.zenraren.luckybike.personal.activity.account;

import android.view.View;

/**
 * Captures status when the listener is built, so a click passes that value rather than any later
 * one.
 */
public final class DepositPayedClickListener implements View.OnClickListener {
    private final AccountActivity activity;
    private final int status;

    public DepositPayedClickListener(AccountActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity._lambda$onDepositPayedStatusReceived$3(activity, status, view);
    }
}
