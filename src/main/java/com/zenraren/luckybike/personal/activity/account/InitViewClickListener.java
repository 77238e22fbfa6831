/*
 * Click listener that holds an AccountActivity and on each click passes it and the clicked view to
 * AccountActivity.onRefreshClicked.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.view.View;

public final class InitViewClickListener implements View.OnClickListener {
    private final AccountActivity activity;

    public InitViewClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity.onRefreshClicked(activity, view);
    }
}
