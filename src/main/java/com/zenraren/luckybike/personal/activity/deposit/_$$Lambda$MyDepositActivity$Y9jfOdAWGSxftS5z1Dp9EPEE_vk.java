package com.zenraren.luckybike.personal.activity.deposit;

import com.zenraren.luckybike.utils.BasicNetworkResponse;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$MyDepositActivity$Y9jfOdAWGSxftS5z1Dp9EPEE_vk implements Consumer {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$Y9jfOdAWGSxftS5z1Dp9EPEE_vk(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void accept(Object obj) {
        // There is no try wrapper here, so the called method may throw only unchecked exceptions.
        // Adding a checked one breaks compilation.
        MyDepositActivity._lambda$Y9jfOdAWGSxftS5z1Dp9EPEE_vk(this.f$0, (BasicNetworkResponse) obj);
    }
}
