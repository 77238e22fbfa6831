/*
 * Wraps MyDepositActivity.proceedToDepositRefund as a Runnable bound to one activity.
 */
package com.zenraren.luckybike.personal.activity.deposit;

public final class DepositRefundAction implements Runnable {
    private final MyDepositActivity activity;

    public DepositRefundAction(MyDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyDepositActivity.proceedToDepositRefund(this.activity);
    }
}
