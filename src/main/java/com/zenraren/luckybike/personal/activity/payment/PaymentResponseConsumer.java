/*
 * RxJava consumer that casts each emitted item to PaymentResponse and passes it, with the stored
 * RechargeActivity, to RechargeActivity.onPaymentResponse.
 */
package com.zenraren.luckybike.personal.activity.payment;

import io.reactivex.functions.Consumer;

public final class PaymentResponseConsumer implements Consumer {
   private final RechargeActivity activity;

   public PaymentResponseConsumer(RechargeActivity activity) {
      this.activity = activity;
   }

   public final void accept(Object response) {
      RechargeActivity.onPaymentResponse(this.activity, (PaymentResponse)response);
   }
}
