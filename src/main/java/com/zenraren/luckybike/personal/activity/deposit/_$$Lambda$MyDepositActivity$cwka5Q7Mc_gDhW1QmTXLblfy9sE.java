package com.zenraren.luckybike.personal.activity.deposit;

/**
 * Runnable bound to one activity. Each run calls the activity's static callback with that
 * activity.
 */
public final class _$$Lambda$MyDepositActivity$cwka5Q7Mc_gDhW1QmTXLblfy9sE implements Runnable {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$cwka5Q7Mc_gDhW1QmTXLblfy9sE(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void run() {
        MyDepositActivity._lambda$cwka5Q7Mc_gDhW1QmTXLblfy9sE(this.f$0);
    }
}
