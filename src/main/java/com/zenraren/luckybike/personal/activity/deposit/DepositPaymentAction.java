package com.zenraren.luckybike.personal.activity.deposit;

/**
 * Runnable bound to one activity. Each run calls the activity's static callback with that
 * activity.
 */
public final class DepositPaymentAction implements Runnable {
    private final MyDepositActivity f$0;

    public DepositPaymentAction(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void run() {
        MyDepositActivity.proceedToDepositPayment(this.f$0);
    }
}
