/*
 * Stateless RxJava function, shared through INSTANCE, that maps a Throwable to a PaymentResponse
 * via PaymentResponse.networkFailure so errors become response values.
 */
package com.zenraren.luckybike.personal.activity.payment;

import io.reactivex.functions.Function;

public final class PaymentResponseFailureFunction implements Function {
   public static final PaymentResponseFailureFunction INSTANCE = new PaymentResponseFailureFunction();

   private PaymentResponseFailureFunction() {
   }

   public final Object apply(Object throwable) {
      return PaymentResponse.networkFailure((Throwable)throwable);
   }
}
