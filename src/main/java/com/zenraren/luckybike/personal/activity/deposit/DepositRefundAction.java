package com.zenraren.luckybike.personal.activity.deposit;

/**
 * Runnable bound to one activity. Each run calls the activity's static callback with that
 * activity.
 */
public final class DepositRefundAction implements Runnable {
    private final MyDepositActivity f$0;

    public DepositRefundAction(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void run() {
        MyDepositActivity.proceedToDepositRefund(this.f$0);
    }
}
