package com.zenraren.luckybike.personal.activity.payment;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$RechargeActivity$D957LcEOxY7EYa7va9mKZFe6wXM implements Consumer {
   private final RechargeActivity f$0;

   public _$$Lambda$RechargeActivity$D957LcEOxY7EYa7va9mKZFe6wXM(RechargeActivity activity) {
      this.f$0 = activity;
   }

   public final void accept(Object response) {
      // Casts each item to PaymentResponse; an item of any other type fails here before
      // RechargeActivity sees it.
      RechargeActivity._lambda$D957LcEOxY7EYa7va9mKZFe6wXM(this.f$0, (PaymentResponse)response);
   }
}
