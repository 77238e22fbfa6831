package com.zenraren.luckybike.personal.activity.payment;

import io.reactivex.functions.Function;

public final class _$$Lambda$r8adChSurLWIxe67azLcHRSc9wc implements Function {
   /**
    * It keeps no state, so one shared instance serves every use.
    */
   public static final _$$Lambda$r8adChSurLWIxe67azLcHRSc9wc INSTANCE = new _$$Lambda$r8adChSurLWIxe67azLcHRSc9wc();

   private _$$Lambda$r8adChSurLWIxe67azLcHRSc9wc() {
   }

   public final Object apply(Object throwable) {
      // Turns a Throwable into PaymentResponse.networkFailure.
      return PaymentResponse.networkFailure((Throwable)throwable);
   }
}
