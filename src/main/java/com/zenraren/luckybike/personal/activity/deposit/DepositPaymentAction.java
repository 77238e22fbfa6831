/*
 * Wraps MyDepositActivity.proceedToDepositPayment as a Runnable bound to one activity.
 */
package com.zenraren.luckybike.personal.activity.deposit;

public final class DepositPaymentAction implements Runnable {
    private final MyDepositActivity activity;

    public DepositPaymentAction(MyDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each run call invokes the handler again; nothing limits it to one call.
        MyDepositActivity.proceedToDepositPayment(this.activity);
    }
}
