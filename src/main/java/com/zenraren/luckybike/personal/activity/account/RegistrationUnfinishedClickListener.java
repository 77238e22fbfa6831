/*
 * Click listener bound to one AccountActivity; every click passes that activity and the clicked
 * view on to AccountActivity.onPayDepositClicked.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.view.View;

public final class RegistrationUnfinishedClickListener implements View.OnClickListener {
    private final AccountActivity activity;

    public RegistrationUnfinishedClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity.onPayDepositClicked(activity, view);
    }
}
