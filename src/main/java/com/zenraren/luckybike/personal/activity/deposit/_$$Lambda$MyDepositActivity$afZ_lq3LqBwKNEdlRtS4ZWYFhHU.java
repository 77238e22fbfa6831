package com.zenraren.luckybike.personal.activity.deposit;

/**
 * Runnable bound to one activity. Each run calls the activity's static callback with that
 * activity.
 */
public final class _$$Lambda$MyDepositActivity$afZ_lq3LqBwKNEdlRtS4ZWYFhHU implements Runnable {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$afZ_lq3LqBwKNEdlRtS4ZWYFhHU(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void run() {
        MyDepositActivity._lambda$afZ_lq3LqBwKNEdlRtS4ZWYFhHU(this.f$0);
    }
}
